/*
 * Fetches and lists the coupons for one role. onCreateView reads the role from the arguments into
 * the role field, then calls getCouponList. getCouponList sends the role with the request under
 * the tag "COUPONLIST" while a progress dialog shows. onSuccess fills the RecyclerView only when
 * the returned list has entries, and both failure callbacks just dismiss the progress dialog.
 */
package com.elvatia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;
import com.elvatia.adapter.MyCouponsAdapter;
import com.elvatia.model.DAOCouponList;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import retrofit2.Call;

/**
 * Lists the coupons for the role given at construction, which is kept in the arguments so a
 * recreated fragment has it too. The role is the only argument sent with the coupon list request.
 */
public class MyCouponsFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {

    RecyclerView rvCoupons;
    String role ;

    public MyCouponsFragment() {
    }

    public MyCouponsFragment(String role) {
        Bundle args = new Bundle();
        args.putString("ROLE", role);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycoupons, container, false);
        rvCoupons = view.findViewById(R.id.rv_couponlist);
        // Must run before getCouponList below, because the request reads this field. Arguments
        // without a "ROLE" entry leave role null.
        role = getArguments().getString("ROLE");

        getCouponList();

        return view;

    }

    public void getCouponList(){
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null,null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            try {
                // role is passed exactly as read in onCreateView, including null.
                Call<DAOCouponList> call = apiInterface.getCouponList(role);
                RetrofitHandler.executeRetrofit(getActivity(), call, "COUPONLIST", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
        }
    }

    @Override
    public void onRequestFailure(Object object, boolean isLoadmore, String tagName) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object object, boolean isLoadmore, String tagName) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object object, boolean isLoadmore, String tagName) {
        switch (tagName) {
            case "COUPONLIST":
                try {
                    DAOCouponList objDAOCouponList = (DAOCouponList) object;
                    // With an empty list no layout manager or adapter is set, so the RecyclerView
                    // stays as it was. A null data block, a null list or a failed cast throws, is
                    // caught below and printed, and the screen is left unchanged.
                    if (objDAOCouponList.getData().getCouponList().size() > 0) {
                        rvCoupons.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        rvCoupons.setAdapter(new MyCouponsAdapter(getActivity(), objDAOCouponList.getData().getCouponList()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
