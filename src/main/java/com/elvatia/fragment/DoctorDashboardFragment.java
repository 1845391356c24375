/*
 * Fills a doctor dashboard with a profile card and four count cards, and opens the matching list
 * screen when a card's link is tapped. onCreateView binds the views, writes captions from the
 * screen text held by AppUtils and calls postDashboard. postDashboard shows a progress dialog and
 * sends the request tagged "DASHBOARD". onSuccess then writes the profile image, name, services,
 * location, speciality and the four counts from the answer, while both failure callbacks only
 * close the dialog.
 */
package com.elvatia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.ActivityMyPatients;
import com.elvatia.R;
import com.elvatia.model.DAODashboard;
import com.elvatia.patient.AppointmentsHistoryActivity;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import retrofit2.Call;

public class DoctorDashboardFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {
    /**
     * The count-card fields come in threes: a caption, a count, and a link showing the shared view
     * label. This holds for all appointments, today, upcoming and my patients, and only the four
     * links take clicks.
     */
    @BindView(R.id.ctv_allapnts)
    CustomTextView ctvAllapnts;
    @BindView(R.id.ctv_allapnt_count)
    CustomTextView ctvAllapntCount;
    @BindView(R.id.ctv_all_apnts)
    CustomTextView ctvAllApnts;
    @BindView(R.id.ctv_tdyapnts_count)
    CustomTextView ctvTdyapntsCount;
    @BindView(R.id.ctv_upapnts_count)
    CustomTextView ctvUpapntsCount;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.ctv_totalpatients)
    CustomTextView ctvTotalpatients;
    @BindView(R.id.ctv_patient_count)
    CustomTextView ctvPatientCount;
    @BindView(R.id.ctv_todayapnts)
    CustomTextView ctvTodayapnts;
    @BindView(R.id.ctv_upcomingapnts)
    CustomTextView ctvUpcomingapnts;
    @BindView(R.id.ctv_tdy_apnts)
    CustomTextView ctvTdyApnts;
    @BindView(R.id.ctv_upcoming_apnts)
    CustomTextView ctvUpcomingApnts;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which
     * every bound field is null.
     */
    Unbinder unbinder;
    @BindView(R.id.ctv_mypatients)
    CustomTextView ctvMypatients;
    @BindView(R.id.tv_doctorname)
    CustomTextView tvDoctorname;
    @BindView(R.id.tv_doctoredu)
    CustomTextView tvDoctoredu;
    @BindView(R.id.tv_doctorexp)
    CustomTextView tvDoctorexp;
    @BindView(R.id.tv_doctorloc)
    CustomTextView tvDoctorloc;
    @BindView(R.id.iv_doctor)
    ImageView ivDoctor;
    @BindView(R.id.tv_doctortype)
    CustomTextView tvDoctortype;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        unbinder = ButterKnife.bind(this, view);
        // All four links show the same view label, and the four captions come from the same screen
        // data, which is looked up again for each line.
        ctvAllApnts.setText(AppUtils.getDoctorDashboardScreenData(getActivity()).getLblView());
        ctvTdyApnts.setText(AppUtils.getDoctorDashboardScreenData(getActivity()).getLblView());
        ctvUpcomingApnts.setText(AppUtils.getDoctorDashboardScreenData(getActivity()).getLblView());
        ctvMypatients.setText(AppUtils.getDoctorDashboardScreenData(getActivity()).getLblView());
        ctvAllapnts.setText(AppUtils.getDoctorDashboardScreenData(getActivity()).getLblAllAppointments());
        ctvTodayapnts.setText(AppUtils.getDoctorDashboardScreenData(getActivity()).getLblTodayAppointments());
        ctvTotalpatients.setText(AppUtils.getDoctorDashboardScreenData(getActivity()).getLblMyPatients());
        ctvUpcomingapnts.setText(AppUtils.getDoctorDashboardScreenData(getActivity()).getLblUpcomingAppointments());
        // Each view creation sends a new request, so the counts are fetched again whenever the
        // view is rebuilt.
        postDashboard("");
        return view;
    }


    /**
     * The three appointment links open one history screen with TYPE "DOCTOR" and HISTORYTYPE "0"
     * for all, "1" for today and "2" for upcoming. The patients link opens its own screen with no
     * extras. Clicks reach this method through the listeners set in the binding class.
     */
    @OnClick({R.id.ctv_upcoming_apnts,R.id.ctv_tdy_apnts,R.id.ctv_mypatients,R.id.ctv_all_apnts})
    public void onViewClicked(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.ctv_all_apnts:
                mIntent = new Intent(getActivity(), AppointmentsHistoryActivity.class);
                mIntent.putExtra("TYPE","DOCTOR");
                mIntent.putExtra("HISTORYTYPE", "0");
                startActivity(mIntent);
                break;
            case R.id.ctv_tdy_apnts:
                mIntent = new Intent(getActivity(), AppointmentsHistoryActivity.class);
                mIntent.putExtra("TYPE","DOCTOR");
                mIntent.putExtra("HISTORYTYPE", "1");
                startActivity(mIntent);
                break;
            case R.id.ctv_upcoming_apnts:
                mIntent = new Intent(getActivity(), AppointmentsHistoryActivity.class);
                mIntent.putExtra("TYPE","DOCTOR");
                mIntent.putExtra("HISTORYTYPE", "2");
                startActivity(mIntent);
                break;
            case R.id.ctv_mypatients:
                startActivity(new Intent(getActivity(), ActivityMyPatients.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Without a network, only a toast is shown and no request or dialog starts. Otherwise any
     * earlier dialog is cleared before a new one opens, and the answer arrives in onSuccess under
     * "DASHBOARD" with isLoadMore false.
     */
    public void postDashboard(String tag) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<DAODashboard> dashboardCall = ai.postDashboard("");
                RetrofitHandler.executeRetrofit(getActivity(), dashboardCall, "DASHBOARD", this,false);
            } catch (Exception e) {
                // An exception while building or handing off the call closes the dialog opened
                // above.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            // Unlike the captions, this message comes from string resources.
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
        }
    }
    /**
     * Both failure callbacks only close the dialog. The cards keep their current text, which on a
     * first load is what the layout and captions set.
     */
    @Override
    public void onRequestFailure(Object obj, boolean isLoadMore, String from) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object obj, boolean isLoadMore, String from) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object obj, boolean isLoadMore, String from) {
        // An answer that arrives after the view is gone has nothing to show.
        if (getView() == null) return;
        switch (from) {
            case "DASHBOARD":
                DAODashboard dashboard = (DAODashboard) obj;
                // The image path is appended to AppConstants.BASE_URL. The placeholder shows while
                // loading and on error, and the corners are rounded by 18 pixels. Glide.with(this)
                // ties the load to this fragment's lifecycle.
                Glide.with(this).load(AppConstants.BASE_URL + dashboard.getData().getDoctors().getDoctorDetails().getProfileimage())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder)).into(ivDoctor);
                // Reads as the shared doctor label, first name, a space and last name, with no
                // separator added after the label.
                tvDoctorname.setText(AppUtils.getCommonData(getActivity()).getLblDr() + dashboard.getData().getDoctors().getDoctorDetails().getFirstName() + " " + dashboard.getData()
                        .getDoctors().getDoctorDetails().getLastName());

                tvDoctoredu.setText(dashboard.getData().getDoctors().getDoctorDetails().getServices());

                // Written as "(country,city)" with no space after the comma.
                tvDoctorloc.setText("(" + dashboard.getData().getDoctors().getDoctorDetails().getCountryname() + "," + dashboard.getData()
                        .getDoctors().getDoctorDetails().getCityname() + ")");
                tvDoctortype.setText(dashboard.getData().getDoctors().getDoctorDetails().getSpeciality());
                // The four counts are set straight from the answer's doctor record, with no
                // formatting.
                ctvPatientCount.setText(dashboard.getData().getDoctors().getMyPatientsCount());
                ctvAllapntCount.setText(dashboard.getData().getDoctors().getAppoinmentsCount());
                ctvTdyapntsCount.setText(dashboard.getData().getDoctors().getTodayAppoinmentsCount());
                ctvUpapntsCount.setText(dashboard.getData().getDoctors().getUpcomingAppoinmentsCount());
                break;
        }
    }
}
