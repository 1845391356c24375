/*
 * Declares the app's backend calls as a Retrofit service. Each method names a path relative to the
 * base URL of the Retrofit instance from ApiClient.getClient(), whose create(ApiInterface.class)
 * returns the implementation, as LoginActivity does before passing the resulting Call to
 * RetrofitHandler. Three request shapes appear: form-encoded POSTs whose @Field or @FieldMap
 * values become body fields, multipart POSTs whose @Part and @PartMap entries carry text and a
 * file, and parameterless GETs. Every value, numbers included, is passed as a String, and each
 * path string is sent exactly as written, so renaming one changes the URL.
 */
package com.elvatia.webservice;

import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOAppointmentLsit;
import com.elvatia.model.DAOAppointmentSlots;
import com.elvatia.model.DAOAvailableTimeslots;
import com.elvatia.model.DAOBilling;
import com.elvatia.model.DAOCalculateApnt;
import com.elvatia.model.DAOChatDetail;
import com.elvatia.model.DAOChatList;
import com.elvatia.model.DAOCouponList;
import com.elvatia.model.DAODashboard;
import com.elvatia.model.DAODoctorProfile;
import com.elvatia.model.DAODoctorReviews;
import com.elvatia.model.DAODoctorSearchList;
import com.elvatia.model.DAODoctorViewAll;
import com.elvatia.model.DAOHomePage;
import com.elvatia.model.DAOLanguageList;
import com.elvatia.model.DAOLogin;
import com.elvatia.model.DAOMedicalRecords;
import com.elvatia.model.DAOMultiLanguage;
import com.elvatia.model.DAOMyPatients;
import com.elvatia.model.DAOOutgoingCall;
import com.elvatia.model.DAOPatientProfile;
import com.elvatia.model.DAOPrescriptionDetail;
import com.elvatia.model.DAOPrescriptionList;
import com.elvatia.model.DAOProfileInfo;
import com.elvatia.model.DAOSendMessage;
import com.elvatia.model.DAOSessionSlots;
import com.elvatia.model.DAOSpecializationViewAll;
import com.elvatia.model.DAOUpdateProfile;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiInterface {

    /**
     * Each map entry becomes one form field; LoginActivity fills email, password, device_id and
     * device_type.
     */
    @FormUrlEncoded
    @POST("signin")
    Call<DAOLogin> postLogin(
            @FieldMap HashMap<String, String> map
    );
    /**
     * Takes its fields from a map the caller builds, so the field names sent depend on the caller
     * rather than on this declaration.
     */
    @FormUrlEncoded
    @POST("signup")
    Call<BaseResponse> postRegister(
            @FieldMap HashMap<String, String> map
    );
    /**
     * Sends only the email field, and the result is parsed as a plain BaseResponse.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Call<BaseResponse> postForgotpassword(
            @Field("email") String email
    );
    @FormUrlEncoded
    @POST("change_password")
    Call<BaseResponse> postChangepassword(
            @FieldMap HashMap<String, String> map
    );
    @GET("home")
    Call<DAOHomePage> getHomeServices();

    @GET("language_list")
    Call<DAOMultiLanguage> getLanguageList();

    @GET("logout")
    Call<BaseResponse> getLogout();

    /**
     * The master endpoint returns DAOProfileInfo for a type and id pair sent as two form fields.
     */
    @FormUrlEncoded
    @POST("master")
    Call<DAOProfileInfo> postProfileReq(
            @Field("type") String type,
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("coupon_list")
    Call<DAOCouponList> getCouponList(
            @Field("role") String role
    );
    @GET("chat_users")
    Call<DAOChatList> getChatList();

    @FormUrlEncoded
    @POST("dashboard_count")
    Call<DAODashboard> postDashboard(
        @Field("patient_id") String patient_id
    );
    /**
     * Paging values go as text, for example limit "10" and page "2"; the same DAOAppointmentLsit
     * type also serves appointments_history below.
     */
    @FormUrlEncoded
    @POST("appointments_list")
    Call<DAOAppointmentLsit> postAppointmentList(
            @Field("time_zone") String time_zone,
            @Field("type") String type,
            @Field("patient_id") String patient_id,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("payment_method") String payment_method
    );
    /**
     * Like postAppointmentList without the type field, posted to appointments_history.
     */
    @FormUrlEncoded
    @POST("appointments_history")
    Call<DAOAppointmentLsit> postPatientAppointmentList(
            @Field("time_zone") String time_zone,
            @Field("patient_id") String patient_id,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("payment_method") String payment_method
    );
    /**
     * doctor_preview and doctor_details both map to DAODoctorProfile and take only doctor_id.
     */
    @FormUrlEncoded
    @POST("doctor_preview")
    Call<DAODoctorProfile> postDoctorProfile(
            @Field("doctor_id") String doctor_id
    );
    @FormUrlEncoded
    @POST("doctor_details")
    Call<DAODoctorProfile> postDoctorProfileDetail(
            @Field("doctor_id") String doctor_id
    );
    /**
     * All four review values are separate form fields, and any of them passed as null is dropped
     * from the body.
     */
    @FormUrlEncoded
    @POST("add_reviews")
    Call<BaseResponse> postAddReview(
            @Field("doctor_id") String doctor_id,
            @Field("rating") String rating,
            @Field("title") String title,
            @Field("review") String review
    );
    @FormUrlEncoded
    @POST("reviews_list")
    Call<DAODoctorReviews> postDoctorReviews(
            @Field("limit") String limit,
            @Field("page") String page
    );


    /**
     * The path appoinments_calculation is sent as spelled; postCheckCoupon below returns the same
     * DAOCalculateApnt type.
     */
    @FormUrlEncoded
    @POST("appoinments_calculation")
    Call<DAOCalculateApnt> postCalAmount(
            @Field("hourly_rate") String hourly_rate
    );
    @FormUrlEncoded
    @POST("check_coupon")
    Call<DAOCalculateApnt> postCheckCoupon(
            @Field("hourly_rate") String hourly_rate,
            @Field("coupon_code") String coupon_code,
            @Field("doctor_id") String doctor_id
    );
    /**
     * get_token is posted with the time zone, doctor and date and returns DAOAppointmentSlots.
     */
    @FormUrlEncoded
    @POST("get_token")
    Call<DAOAppointmentSlots> postGetToken(
            @Field("time_zone") String time_zone,
            @Field("doctor_id") String doctor_id,
            @Field("schedule_date") String schedule_date
    );



    /**
     * Fifteen form fields go in one body, and several names use the appoinment_ or transcation_
     * spelling, sent as written. All parameters share the String type, so callers must pass values
     * in exactly this order; the compiler cannot catch a swap.
     */
    @FormUrlEncoded
    @POST("checkout")
    Call<BaseResponse> postBookApnt(
            @Field("payment_type") String payment_type,
            @Field("doctor_id") String doctor_id,
            @Field("appoinment_date") String appoinment_date,
            @Field("appoinment_start_time") String appoinment_start_time,
            @Field("appoinment_end_time") String appoinment_end_time,
            @Field("appoinment_token") String appoinment_token,
            @Field("appoinment_session") String appoinment_session,
            @Field("appoinment_timezone") String appoinment_timezone,
            @Field("amount") String amount,
            @Field("access_token") String access_token,
            @Field("hourly_rate") String hourly_rate,
            @Field("tax_amount") String tax_amount,
            @Field("payment_method") String payment_method,
            @Field("transcation_charge") String transcation_charge,
            @Field("appointment_type") String appointment_type
    );
    /**
     * Changes an appointment's status by id; both field names use the appoinments_ spelling.
     */
    @FormUrlEncoded
    @POST("change_appoinments_status")
    Call<BaseResponse> postChangeAppointmentStatus(
            @Field("appoinments_id") String appoinments_id,
            @Field("appoinments_status") String appoinments_status
    );

    /**
     * Eleven named text parts plus a file part. The text part names come from the annotations,
     * while the file part carries its own name inside MultipartBody.Part.
     */
    @Multipart
    @POST("update_patient_profile")
    Call<DAOUpdateProfile> postPatientUpdateProfile(@Part("first_name") RequestBody first_name,
                                               @Part("last_name") RequestBody last_name,
                                               @Part("gender") RequestBody gender,
                                               @Part("dob") RequestBody dob,
                                               @Part("city") RequestBody city,
                                               @Part("state") RequestBody state,
                                               @Part("country") RequestBody country,
                                               @Part("blood_group") RequestBody blood_group,
                                               @Part("address1") RequestBody address1,
                                               @Part("address2") RequestBody address2,
                                               @Part("postal_code") RequestBody postal_code,

                                                    @Part MultipartBody.Part file
    );



    /**
     * The doctor variant takes its text parts from a map whose keys become part names, followed by
     * the file part.
     */
    @Multipart
    @POST("update_doctor_profile")
    Call<DAOUpdateProfile> postDoctorUpdateProfile(@PartMap Map<String, RequestBody> params,
                                                    @Part MultipartBody.Part file
    );
    @FormUrlEncoded
    @POST("medical_records_list")
    Call<DAOMedicalRecords> postMedicalRecordsList(
            @Field("patient_id") String patient_id,
            @Field("limit") String limit,
            @Field("page") String page
    );

    /**
     * Same map-plus-file shape as postDoctorUpdateProfile, returning BaseResponse.
     */
    @Multipart
    @POST("upload_medical_record")
    Call<BaseResponse> postMedicalRecord(@PartMap Map<String, RequestBody> params,
                                  @Part MultipartBody.Part file
    );


    @FormUrlEncoded
    @POST("prescription_list")
    Call<DAOPrescriptionList> postPrescriptionList(
            @Field("patient_id") String patient_id,
            @Field("limit") String limit,
            @Field("page") String page
    );
    @FormUrlEncoded
    @POST("prescription_delete")
    Call<BaseResponse> postPrescriptionDelete(
            @Field("prescription_id") String prescription_id
    );
    @FormUrlEncoded
    @POST("prescription_detail")
    Call<DAOPrescriptionDetail> postPrescriptionDetail(
            @Field("prescription_id") String prescription_id
    );
    /**
     * Insert and update share the multipart shape and the DAOUpdateProfile response type.
     */
    @Multipart
    @POST("prescription_insert")
    Call<DAOUpdateProfile> postPrescriptionInsert(@PartMap Map<String, RequestBody> params,
                                          @Part MultipartBody.Part file
    );
    @Multipart
    @POST("prescription_update")
    Call<DAOUpdateProfile> postPrescriptionUpdate(@PartMap Map<String, RequestBody> params,
                                                  @Part MultipartBody.Part file
    );
    /**
     * Deletes, like prescription_delete above, take only the record's id.
     */
    @FormUrlEncoded
    @POST("medicalrecord_delete")
    Call<BaseResponse> deleteMedicalRecord(
            @Field("medical_record_id") String medical_record_id
    );
    @FormUrlEncoded
    @POST("billing_list")
    Call<DAOBilling> postBillingList(
            @Field("patient_id") String patient_id,
            @Field("limit") String limit,
            @Field("page") String page
    );
    /**
     * Two overloads named postFavorites hit different paths: the two-String form lists favourites
     * with paging, and the one-String form adds a doctor; Java picks between them by argument
     * count.
     */
    @FormUrlEncoded
    @POST("favourities_list")
    Call<DAODoctorViewAll> postFavorites(
            @Field("limit") String limit,
            @Field("page") String page
    );
    @FormUrlEncoded
    @POST("add_favourities")
    Call<BaseResponse> postFavorites(
            @Field("doctor_id") String doctor_id
    );
    @FormUrlEncoded
    @POST("my_patients")
    Call<DAOMyPatients> postMyPatients(
            @Field("limit") String limit,
            @Field("page") String page
    );
    @FormUrlEncoded
    @POST("my_doctors")
    Call<DAODoctorViewAll> postMyDoctors(
            @Field("limit") String limit,
            @Field("page") String page
    );
    @FormUrlEncoded
    @POST("doctor_list")
    Call<DAODoctorViewAll> postViewAllDoctors(
            @Field("limit") String limit,
            @Field("page") String page
    );
    @FormUrlEncoded
    @POST("specialization_list")
    Call<DAOSpecializationViewAll> postViewAllSpecialization(
            @Field("limit") String limit,
            @Field("page") String page
    );
    /**
     * Ten search filters, all Strings in a fixed order; a null filter is omitted from the body
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("doctor_search")
    Call<DAODoctorSearchList> postSearchDoctors(
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("keywords") String keywords,
            @Field("city") String city,
            @Field("state") String state,
            @Field("country") String country,
            @Field("gender") String gender,
            @Field("specialization") String specialization,
            @Field("order_by") String order_by,
            @Field("cities") String cities
    );
    @FormUrlEncoded
    @POST("get_schedule")
    Call<DAOSessionSlots> postSessionSlots(
            @Field("day_id") String day_id
    );
    /**
     * start_time and start_times are separate fields; swapping them still compiles because both
     * are Strings.
     */
    @FormUrlEncoded
    @POST("available_time_slots")
    Call<DAOAvailableTimeslots> postAvailableSlots(
            @Field("day_id") String day_id,
            @Field("slot") String slot,
            @Field("start_time") String start_time,
            @Field("end_time") String end_time,
            @Field("start_times") String start_times
    );
    /**
     * booking_details travels as one String field, so the caller must serialize any structured
     * schedule into it.
     */
    @FormUrlEncoded
    @POST("add_schedule")
    Call<BaseResponse> postSaveSessionSlots(
            @Field("booking_details") String booking_details,
            @Field("day_id") String day_id,
            @Field("time_zone") String time_zone
    );
    @FormUrlEncoded
    @POST("conversation")
    Call<DAOChatDetail> postChatDetail(
            @Field("user_id") String user_id
    );
    /**
     * Two postSendChat overloads share the send_message path: this one form-encodes user_id and
     * message, and the next sends multipart parts with a file.
     */
    @FormUrlEncoded
    @POST("send_message")
    Call<DAOSendMessage> postSendChat(
            @Field("user_id") String user_id,
            @Field("message") String message
    );
    @Multipart
    @POST("send_message")
    Call<DAOSendMessage> postSendChat(@PartMap Map<String, RequestBody> params,
                                          @Part MultipartBody.Part file
    );
    @FormUrlEncoded
    @POST("end_call")
    Call<BaseResponse> postEndCall(
            @Field("appoinment_id") String appoinment_id
    );

    /**
     * The outgoing call returns DAOOutgoingCall, while the incoming variant returns only
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("make_outgoing_call")
    Call<DAOOutgoingCall> postOutgoingCall(
            @Field("appoinment_id") String appoinment_id,
            @Field("call_type") String call_type
    );
    @FormUrlEncoded
    @POST("make_incoming_call")
    Call<BaseResponse> postIncomingCall(
            @Field("appoinment_id") String appoinment_id,
            @Field("call_type") String call_type
    );
    /**
     * Takes one language field and returns DAOLanguageList, a different type from the
     * DAOMultiLanguage of getLanguageList.
     */
    @FormUrlEncoded
    @POST("language_keywords")
    Call<DAOLanguageList> postLanguageList(
            @Field("language") String language
    );

    /**
     * A parameterless GET returning DAOPatientProfile.
     */
    @GET("patient_profile")
    Call<DAOPatientProfile> getPatientProfile();

}
