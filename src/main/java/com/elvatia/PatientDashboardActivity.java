/*
 * Shows one patient's dashboard for the ID passed in the "PATIENTID" intent extra. onCreate fills
 * the static labels from the screen label data in AppUtils, then posts that ID to the dashboard
 * endpoint through RetrofitHandler. This activity is its own RetrofitResHandler, so the reply
 * arrives in onSuccess under the "DASHBOARD" identifier. onSuccess fills the profile image, name,
 * birth date, location, blood group, speciality and the four item counts. patientID is the shared
 * state: each of the four View links hands it on unchanged to its list screen, and both failure
 * callbacks only close the progress dialog.
 */
package com.elvatia;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.model.DAODashboard;
import com.elvatia.patient.AppointmentsHistoryActivity;
import com.elvatia.patient.BillingActivity;
import com.elvatia.patient.MedicalRecordsListActivity;
import com.elvatia.patient.PrescriptionListActivity;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

public class PatientDashboardActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.iv_doctor)
    ImageView ivDoctor;
    @BindView(R.id.tv_doctorname)
    CustomTextView tvDoctorname;
    @BindView(R.id.tv_doctoredu)
    CustomTextView tvDoctoredu;
    @BindView(R.id.tv_doctortype)
    CustomTextView tvDoctortype;
    @BindView(R.id.tv_doctorexp)
    CustomTextView tvDoctorexp;
    @BindView(R.id.tv_doctorloc)
    CustomTextView tvDoctorloc;
    @BindView(R.id.ctv_all_apnts_count)
    CustomTextView ctvAllApntsCount;
    @BindView(R.id.ctv_all_pres_count)
    CustomTextView ctvAllPresCount;
    @BindView(R.id.ctv_all_med_count)
    CustomTextView ctvAllMedCount;
    @BindView(R.id.ctv_all_bill_count)
    CustomTextView ctvAllBillCount;
    LinearLayout llMyPatients;
    LinearLayout llTotalPatients;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    Unbinder unbinder;
    @BindView(R.id.tv_apnts)
    CustomTextView tvApnts;
    @BindView(R.id.ctv_appointments)
    CustomTextView ctvAppointments;
    @BindView(R.id.tv_prescriptions)
    CustomTextView tvPrescriptions;
    @BindView(R.id.ctv_prescriptions)
    CustomTextView ctvPrescriptions;
    @BindView(R.id.tv_medicalrecords)
    CustomTextView tvMedicalrecords;
    @BindView(R.id.ctv_medicalrecords)
    CustomTextView ctvMedicalrecords;
    @BindView(R.id.tv_billing)
    CustomTextView tvBilling;
    @BindView(R.id.ctv_billing)
    CustomTextView ctvBilling;
    /**
     * Starts empty, then onCreate replaces it with the extra, which is null when the caller set
     * none; that value is sent to the server and forwarded by every link as it is.
     */
    String patientID="";


    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.fragment_patient_dashboard);
        // Must come after setContentView so the annotated fields are found in the inflated layout;
        // ButterKnife.bind uses PatientDashboardActivity_ViewBinding to fill them and to route the
        // four View links to onViewClicked.
        ButterKnife.bind(this);
        // tbToolbar is null until the bind above has run, so this order matters.
        setSupportActionBar(tbToolbar);
        tbToolbar.setVisibility(View.VISIBLE);

        llMyPatients = findViewById(R.id.ll_mypatients);
        llTotalPatients = findViewById(R.id.ll_todaypatients);


        // Each label is fetched through a separate getPatienDashboardScreenData call; the four
        // View links below all show the same lblView text.
        tvApnts.setText(AppUtils.getPatienDashboardScreenData(this).getLblAppointments());
        tvBilling.setText(AppUtils.getPatienDashboardScreenData(this).getLblBilling());
        tvPrescriptions.setText(AppUtils.getPatienDashboardScreenData(this).getLblPrescriptions());
        tvMedicalrecords.setText(AppUtils.getPatienDashboardScreenData(this).getLblMedicalRecords());

        ctvAppointments.setText(AppUtils.getPatienDashboardScreenData(this).getLblView());
        ctvBilling.setText(AppUtils.getPatienDashboardScreenData(this).getLblView());
        ctvMedicalrecords.setText(AppUtils.getPatienDashboardScreenData(this).getLblView());
        ctvPrescriptions.setText(AppUtils.getPatienDashboardScreenData(this).getLblView());

        patientID = getIntent().getStringExtra("PATIENTID");
        // The request starts at once, and the views keep their layout text until onSuccess fills
        // them.
        postDashboard(patientID);
    }

    /**
     * The four View links share one handler; each opens its own list screen and passes patientID
     * under the same PATIENTID key, so the next screen reads the same patient this one was started
     * with.
     */
    @OnClick({R.id.ctv_appointments, R.id.ctv_prescriptions, R.id.ctv_medicalrecords, R.id.ctv_billing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_appointments:
                Intent intent = new Intent(PatientDashboardActivity.this, AppointmentsHistoryActivity.class);
                intent.putExtra("PATIENTID", patientID);
                startActivity(intent);
                break;
            case R.id.ctv_prescriptions:
                Intent intent1 = new Intent(PatientDashboardActivity.this, PrescriptionListActivity.class);
                intent1.putExtra("PATIENTID", patientID);
                startActivity(intent1);
                break;
            case R.id.ctv_medicalrecords:
                Intent intent2 = new Intent(PatientDashboardActivity.this, MedicalRecordsListActivity.class);
                intent2.putExtra("PATIENTID", patientID);
                startActivity(intent2);

                break;
            case R.id.ctv_billing:
                Intent intent3 = new Intent(PatientDashboardActivity.this, BillingActivity.class);
                intent3.putExtra("PATIENTID", patientID);
                startActivity(intent3);
                break;
        }
    }

    // Requests the dashboard data for the given patient

    public void postDashboard(String patientId) {
        // When offline, only a toast is shown and no request is made, so the dashboard keeps its
        // layout text.
        if (AppUtils.isNetworkAvailable(PatientDashboardActivity.this)) {
            // Any earlier dialog is cleared before a new one opens; the catch below and both
            // failure callbacks dismiss it.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(PatientDashboardActivity.this, null, null);
            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);

            try {
                // "DASHBOARD" is the identifier onSuccess matches on, so the two strings must stay
                // equal.
                RetrofitHandler.executeRetrofit(PatientDashboardActivity.this, ai.postDashboard(patientId), "DASHBOARD", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(PatientDashboardActivity.this, getString(R.string.txt_enable_internet));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow closes this screen, and the call is still passed on to the superclass
            // afterwards.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestFailure(Object errorObj, boolean isLoadMore, String identifier) {
        // Only the progress dialog is closed; no message is shown and the views keep their layout
        // text.
        ProgressDlg.dismissProgressDialog();

    }

    /**
     * To handle all Response error
     */

    @Override
    public void onResponseFailure(Object errorObj, boolean isLoadMore, String identifier) {
        ProgressDlg.dismissProgressDialog();

    }

    /**
     * To handle all Reponse Success
     */
    @Override
    public void onSuccess(Object serviceObj, boolean isLoadMore, String identifier) {


        // Only the "DASHBOARD" identifier is handled; a reply under any other identifier changes
        // nothing.
        switch (identifier) {

            case "DASHBOARD":
                // The cast needs the dashboard call to deliver a DAODashboard; all the fields
                // below are read from its data, mostly from patients and patientDetails.
                DAODashboard daoDashboard = (DAODashboard) serviceObj;
                // The image path from the server is appended to AppConstants.BASE_URL, so it must
                // be relative to it; the image gets 18-pixel rounded corners, and ic_placeholder
                // is shown while loading and on error.
                Glide.with(this)
                        .load(AppConstants.BASE_URL+ daoDashboard.getData().getPatients().getPatientDetails().getProfileimage())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(18)).placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder))
                        .into(ivDoctor);
                // The doctor-named views show patient data: the full name is first name, one
                // space, then last name, and tvDoctoredu gets the birth date.
                tvDoctorname.setText(daoDashboard.getData().getPatients().getPatientDetails().getFirstName()+" "+daoDashboard.getData().getPatients().getPatientDetails().getLastName());
                tvDoctoredu.setText(daoDashboard.getData().getPatients().getPatientDetails().getDob());
                // Location is written as "(country,city)" with no space, e.g. country "A" and city
                // "B" give "(A,B)".
                tvDoctorloc.setText("("+daoDashboard.getData().getPatients().getPatientDetails().getCountryname()+","+daoDashboard.getData().getPatients().getPatientDetails().getCityname()+")");
                // The localized blood-group label, a space, then the value, e.g. label "Blood
                // Group" and value "O+" give "Blood Group O+".
                tvDoctorexp.setText(AppUtils.getPatienDashboardScreenData(this).getLblBloodgroup()+" "+daoDashboard.getData().getPatients().getPatientDetails().getBloodGroup());
                // Unlike the other fields, the speciality comes from the doctor details, not from
                // the patient.
                tvDoctortype.setText(daoDashboard.getData().getDoctors().getDoctorDetails().getSpeciality());
                // The four counts go to the badges that sit beside their View links.
                ctvAllApntsCount.setText(daoDashboard.getData().getPatients().getAppoinmentsCount());
                ctvAllPresCount.setText(daoDashboard.getData().getPatients().getPrescriptionsCount());
                ctvAllBillCount.setText(daoDashboard.getData().getPatients().getBillingCount());
                ctvAllMedCount.setText(daoDashboard.getData().getPatients().getMedicalCount());

                break;

        }
    }
}
