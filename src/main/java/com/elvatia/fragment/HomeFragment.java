/*
 * Builds the home screen. Labels and hints come from the stored home screen data, and one
 * "HOMEPAGE" request through RetrofitHandler fills the specialities and doctors lists in
 * onSuccess. The blogs list gets an adapter built only from the activity. Clicks on the two
 * view-all labels and the search button start other activities, and the search passes along the
 * text of the two input fields. postFavorites sends a favorite request for one doctor, and the
 * doctors adapter is given this fragment.
 */
package com.elvatia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvatia.R;
import com.elvatia.SearchDoctorListActivity;
import com.elvatia.ViewAllDoctorListActivity;
import com.elvatia.ViewAllSpecialistActivity;
import com.elvatia.adapter.HomeBlogsAdapter;
import com.elvatia.adapter.HomeDoctorsAdapter;
import com.elvatia.adapter.HomeSpecialtiesAdapter;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOHomePage;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.facebook.FacebookSdk;

import retrofit2.Call;

public class HomeFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {
    RecyclerView rvBlogs, rvSpecialities, rvDoctors;
    CustomButton btnSearchnow;
    Unbinder unbinder;
    @BindView(R.id.doctors_viewall)
    CustomTextView doctorsViewall;
    @BindView(R.id.viewall_specialist)
    CustomTextView viewallSpecialist;
    @BindView(R.id.et_location)
    CustomEditext etLocation;
    @BindView(R.id.et_hospital)
    CustomEditext etHospital;
    @BindView(R.id.ctv_finddoctors)
    CustomTextView ctvFinddoctors;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before initview, which writes text into the bound fields doctorsViewall,
        // viewallSpecialist, ctvFinddoctors, etLocation and etHospital.
        unbinder = ButterKnife.bind(this, root);
        initview(root);
        getHomeDataList();
        rvBlogs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvBlogs.setAdapter(new HomeBlogsAdapter(getActivity()));
        return root;
    }

    /**
     * The RecyclerViews and the button are found by id here, while the other views come from the
     * ButterKnife bindings. Each label and hint line calls AppUtils.getHomeScreenData again.
     */
    public void initview(View v) {
        rvDoctors = v.findViewById(R.id.rv_doctors);
        rvBlogs = v.findViewById(R.id.rv_blogs);
        rvSpecialities = v.findViewById(R.id.rv_specialities);
        btnSearchnow = v.findViewById(R.id.btn_searchnow);
        doctorsViewall.setText(AppUtils.getHomeScreenData(getActivity()).getLblViewall());
        viewallSpecialist.setText(AppUtils.getHomeScreenData(getActivity()).getLblViewall());
        ctvFinddoctors.setText(AppUtils.getHomeScreenData(getActivity()).getLblFindDoctors());
        btnSearchnow.setText(AppUtils.getHomeScreenData(getActivity()).getBtnSearchnow());
        etLocation.setHint(AppUtils.getHomeScreenData(getActivity()).getTxtfldSearchcityPlaceholder());
        etHospital.setHint(AppUtils.getHomeScreenData(getActivity()).getTxtfldSearchDoctorPlaceholder());
    }

    /**
     * Both failure callbacks only dismiss the progress dialog; the lists stay empty and nothing is
     * shown in their place.
     */
    @Override
    public void onRequestFailure(Object failureRes, boolean isLoadMore, String callType) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object errorRes, boolean isLoadMore, String callType) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object body, boolean isLoadMore, String callType) {
        // An empty specialization or doctor list leaves that RecyclerView without a layout manager
        // or adapter. The doctors adapter also receives this fragment.
        switch (callType) {
            case "HOMEPAGE":
                DAOHomePage daoHomePage = (DAOHomePage) body;
                if (daoHomePage.getData().getSpecializationList().size() > 0) {
                    rvSpecialities.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    rvSpecialities.setAdapter(new HomeSpecialtiesAdapter(getActivity(), daoHomePage.getData().getSpecializationList()));
                }
                if (daoHomePage.getData().getDoctorList().size() > 0) {
                    rvDoctors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    rvDoctors.setAdapter(new HomeDoctorsAdapter(getActivity(), daoHomePage.getData().getDoctorList(),this));
                }
                break;
        }
    }

    /**
     * Shows a progress dialog and requests the home data under "HOMEPAGE"; the failure callbacks
     * and the catch block dismiss it. Offline, the toast text comes from the common data label
     * rather than a string resource and is shown with the FacebookSdk application context.
     */
    private void getHomeDataList() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<DAOHomePage> call;
            try {
                call = apiService.getHomeServices();
                RetrofitHandler.executeRetrofit(getActivity(), call, "HOMEPAGE", HomeFragment.this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(FacebookSdk.getApplicationContext(), AppUtils.getCommonData(getActivity()).getLblEnableInternet());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and removes the click listeners set during binding.
        unbinder.unbind();
    }

    /**
     * One handler serves all three ids and branches on the clicked view's id.
     */
    @OnClick({R.id.doctors_viewall, R.id.viewall_specialist, R.id.btn_searchnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.doctors_viewall:
                startActivity(new Intent(getActivity(), ViewAllDoctorListActivity.class));
                break;
            case R.id.viewall_specialist:
                startActivity(new Intent(getActivity(), ViewAllSpecialistActivity.class));
                break;
            case R.id.btn_searchnow:
                // Passes etLocation's text as "DOCTORCITY" and etHospital's text as "DOCTORNAME";
                // each is an empty string when nothing was typed.
                Intent intent = new Intent(getActivity(), SearchDoctorListActivity.class);
                intent.putExtra("DOCTORCITY", etLocation.getText().toString());
                intent.putExtra("DOCTORNAME", etHospital.getText().toString());
                startActivity(intent);
                break;
        }
    }
    /**
     * Same favorite request as in FavoriteListFragment, under the tag "FAVORITES" and with no
     * progress dialog. onSuccess has no case for this tag, so a success changes no view.
     */
    public void postFavorites(String doctorId) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<BaseResponse> call;
            try {
                call = apiService.postFavorites(doctorId);
                RetrofitHandler.executeRetrofit(getActivity(), call, "FAVORITES", HomeFragment.this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(FacebookSdk.getApplicationContext(), AppUtils.getCommonData(getActivity()).getLblEnableInternet());
        }
    }
}
