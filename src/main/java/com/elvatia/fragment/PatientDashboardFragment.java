/*
 * Shows a patient's home screen: onCreateView inflates the layout, binds views through
 * ButterKnife, fills headings and link labels from the screen's label data, then starts the
 * dashboard request. postDashboard sends the call through RetrofitHandler with the "DASHBOARD"
 * tag, and the handler reports back to this fragment through onSuccess or one of the two failure
 * methods. onSuccess writes the patient's photo, name, birth date, location and blood group, a
 * doctor's speciality and four record counts into the bound views. The four link labels open list
 * screens through onViewClicked, and onDestroyView releases the bindings.
 */
package com.elvatia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.R;
import com.elvatia.model.DAODashboard;
import com.elvatia.patient.AppointmentsHistoryActivity;
import com.elvatia.patient.BillingActivity;
import com.elvatia.patient.MedicalRecordsListActivity;
import com.elvatia.patient.PrescriptionListActivity;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import retrofit2.Call;

public class PatientDashboardFragment extends Fragment implements View.OnClickListener, RetrofitHandler.RetrofitResHandler {
    /**
     * The header views carry doctor names, but onSuccess fills them with the patient's own
     * details; only tvDoctortype gets a doctor value, the speciality.
     */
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
    /**
     * Counters filled from the patient part of the dashboard response, one per section.
     */
    @BindView(R.id.ctv_all_apnts_count)
    CustomTextView ctvAllApntsCount;
    @BindView(R.id.ctv_all_pres_count)
    CustomTextView ctvAllPresCount;
    @BindView(R.id.ctv_all_med_count)
    CustomTextView ctvAllMedCount;
    @BindView(R.id.ctv_all_bill_count)
    CustomTextView ctvAllBillCount;
    /**
     * Section headings, set from label data in onCreateView.
     */
    @BindView(R.id.tv_apnts)
    CustomTextView tvApnts;
    @BindView(R.id.tv_prescriptions)
    CustomTextView tvPrescriptions;
    @BindView(R.id.tv_medicalrecords)
    CustomTextView tvMedicalrecords;
    @BindView(R.id.tv_billing)
    CustomTextView tvBilling;
    /**
     * Clickable view links; ButterKnife routes taps on these four to onViewClicked.
     */
    @BindView(R.id.ctv_appointments)
    CustomTextView ctvAppointments;
    @BindView(R.id.ctv_prescriptions)
    CustomTextView ctvPrescriptions;
    @BindView(R.id.ctv_medicalrecords)
    CustomTextView ctvMedicalrecords;
    @BindView(R.id.ctv_billing)
    CustomTextView ctvBilling;

    /**
     * Held from bind until onDestroyView, where unbind clears every bound field.
     */
    Unbinder unbinder;
    LinearLayout llMyPatients, llTotalPatients;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_patient_dashboard, container, false);
        // Binding has to run before any annotated field below is used, otherwise those fields are
        // still null.
        unbinder = ButterKnife.bind(this, view);

        // These two are looked up by hand rather than bound, and their taps go to onClick below.
        llMyPatients = view.findViewById(R.id.ll_mypatients);
        llTotalPatients = view.findViewById(R.id.ll_todaypatients);

        // Labels come from the AppUtils screen data for the activity, so the texts follow that
        // data rather than fixed strings.
        tvApnts.setText(AppUtils.getPatienDashboardScreenData(getActivity()).getLblAppointments());
        tvBilling.setText(AppUtils.getPatienDashboardScreenData(getActivity()).getLblBilling());
        tvPrescriptions.setText(AppUtils.getPatienDashboardScreenData(getActivity()).getLblPrescriptions());
        tvMedicalrecords.setText(AppUtils.getPatienDashboardScreenData(getActivity()).getLblMedicalRecords());

        ctvAppointments.setText(AppUtils.getPatienDashboardScreenData(getActivity()).getLblView());
        ctvBilling.setText(AppUtils.getPatienDashboardScreenData(getActivity()).getLblView());
        ctvMedicalrecords.setText(AppUtils.getPatienDashboardScreenData(getActivity()).getLblView());
        ctvPrescriptions.setText(AppUtils.getPatienDashboardScreenData(getActivity()).getLblView());

        llMyPatients.setOnClickListener(this);
        llTotalPatients.setOnClickListener(this);

        // An empty request is sent; the answer arrives later through onSuccess, so until then the
        // views show what the layout gives them.
        postDashboard("");

        return view;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the four click listeners; a second call throws
        // IllegalStateException, so each bind must be matched by exactly one unbind.
        unbinder.unbind();
    }

    /**
     * One handler serves the four link views, and the case is chosen by view id.
     */
    @OnClick({R.id.ctv_appointments, R.id.ctv_prescriptions, R.id.ctv_medicalrecords, R.id.ctv_billing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_appointments:
                Intent appHis = new Intent(getActivity(), AppointmentsHistoryActivity.class);
                // Appointments history gets history type "0" and, as patient id, the session value
                // stored under "USERID"; the other three screens start with no extras.
                appHis.putExtra("HISTORYTYPE", "0");
                appHis.putExtra("PATIENTID", SessionHandler.getInstance().get(getActivity(),
                        "USERID"));
                startActivity(appHis);
                break;
            case R.id.ctv_prescriptions:
                Intent presList = new Intent(getActivity(), PrescriptionListActivity.class);
                startActivity(presList);
                break;
            case R.id.ctv_medicalrecords:
                Intent medList = new Intent(getActivity(), MedicalRecordsListActivity.class);
                startActivity(medList);
                break;
            case R.id.ctv_billing:
                Intent billingList = new Intent(getActivity(), BillingActivity.class);
                startActivity(billingList);
                break;

        }
    }

    /*Patient dashboard API*/

    public void postDashboard(String request) {
        // Without a network only a toast is shown and no request is made, so the dashboard keeps
        // its empty values.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<DAODashboard> call = ai.postDashboard(request);
                // The "DASHBOARD" tag passed here is the value onSuccess switches on.
                RetrofitHandler.executeRetrofit(getActivity(), call, "DASHBOARD", this, false);
            } catch (Exception e) {
                // If building or sending the call throws, the spinner is closed here so it does
                // not stay on screen.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
        }
    }

    /*Retrofit response handler*/

    @Override
    public void onRequestFailure(Object t, boolean isLoadMore, String callbackTag) {
        // Both failure callbacks only close the spinner, and the views keep whatever they showed
        // before.
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object t, boolean isLoadMore, String callbackTag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String callbackTag) {
        // An answer that arrives after the view is gone has nothing to show.
        if (getView() == null) return;
        // Only the "DASHBOARD" tag is handled; any other tag leaves the views unchanged.
        switch (callbackTag) {
            case "DASHBOARD":
                DAODashboard daoDashboard = (DAODashboard) response;
                // The profile image path from the response is appended to AppConstants.BASE_URL
                // and loaded with 18-pixel rounded corners, with the placeholder shown while
                // loading and on error.
                Glide.with(this).load(AppConstants.BASE_URL + daoDashboard.getData().getPatients().getPatientDetails().getProfileimage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(18)).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(ivDoctor);
                tvDoctorname.setText(daoDashboard.getData().getPatients().getPatientDetails().getFirstName() + " " + daoDashboard.getData().getPatients().getPatientDetails().getLastName());
                tvDoctoredu.setText(daoDashboard.getData().getPatients().getPatientDetails().getDob());
                // The location is written as "(country,city)", so country X and city Y show as
                // "(X,Y)".
                tvDoctorloc.setText("(" + daoDashboard.getData().getPatients().getPatientDetails().getCountryname() + "," + daoDashboard.getData().getPatients().getPatientDetails().getCityname() + ")");
                // Joins the screen's blood-group label and the value with one space, so label
                // "Blood Group" and value "O+" give "Blood Group O+".
                tvDoctorexp.setText(AppUtils.getPatienDashboardScreenData(getActivity()).getLblBloodgroup() + " " + daoDashboard.getData().getPatients().getPatientDetails().getBloodGroup());
                tvDoctortype.setText(daoDashboard.getData().getDoctors().getDoctorDetails().getSpeciality());

                ctvAllApntsCount.setText(daoDashboard.getData().getPatients().getAppoinmentsCount());
                ctvAllPresCount.setText(daoDashboard.getData().getPatients().getPrescriptionsCount());
                ctvAllBillCount.setText(daoDashboard.getData().getPatients().getBillingCount());
                ctvAllMedCount.setText(daoDashboard.getData().getPatients().getMedicalCount());
                break;
        }
    }
}
