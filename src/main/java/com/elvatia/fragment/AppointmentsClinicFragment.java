/*
 * Shows a paged list of appointments in a RecyclerView. It requests the first page when the view
 * is created and each later page when the user scrolls down to the last row. The scroll listener
 * calls the adapter's load-more listener, which appends a null placeholder row and, one second
 * later, calls postAppointmentList(true). onSuccess or onResponseFailure then removes that row and
 * clears isLoading. Each non-empty response sets providerNextPage, which the next request sends,
 * and scrolling requests nothing once that value is zero or less. The type field chooses which of
 * two request methods is used.
 */
package com.elvatia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.adapter.AppointmentsClinicAdapter;
import com.elvatia.model.DAOAppointmentLsit;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.util.ArrayList;

import retrofit2.Call;

public class AppointmentsClinicFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {

    private RecyclerView rvMyPatients;
    LinearLayoutManager mLayoutManager;
    Toolbar tbToolbar;
    public AppointmentsClinicAdapter appointmentsAdapter;
    /**
     * Sent with both kinds of request; stays empty unless assigned.
     */
    public String patientID = "";

    /**
     * Page number the server reported in the last non-empty response; a value of 1 makes onSuccess
     * replace the list rather than append to it.
     */
    public int providerPageNo;
    /**
     * Set when a page request starts and cleared in onSuccess or a failed next-page load. While it
     * is set, the scroll listener sends no further request.
     */
    public boolean isLoading = false;
    /**
     * Page number sent by the next request. It starts at 1 and is taken from each non-empty
     * response; scrolling asks for more only while it is above zero.
     */
    public int providerNextPage = 1;
    public boolean isInitiated = false;
    /**
     * When non-empty, it selects postAppointmentList and is sent with it; when empty,
     * postPatientAppointmentList is used instead.
     */
    public String type = "";
    public String bookingType = "";
    /**
     * Scroll measurements refreshed in onScrolled and read only there.
     */
    private int firstVisibleItemPosition;
    private int visibleItemCount;
    private int totalItemCount;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Holds the last response passed to onSuccess.
     */
    DAOAppointmentLsit daoAppointmentLsit = new DAOAppointmentLsit();
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_appointments, container, false);
        // Fills tvNoData from the inflated layout; the returned Unbinder is kept so onDestroyView
        // can clear the field.
        unbinder = ButterKnife.bind(this, view);

        rvMyPatients = (RecyclerView) view.findViewById(R.id.rv_mypatientlist);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMyPatients.setLayoutManager(mLayoutManager);

        appointmentsAdapter = new AppointmentsClinicAdapter(getActivity(), new ArrayList<>());
        rvMyPatients.setAdapter(appointmentsAdapter);
        appointmentsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // The null entry is the loading row and is always the last element, which is why
                // both callbacks remove index size - 1.
                appointmentsAdapter.itemsData.add(null);
                appointmentsAdapter.notifyItemInserted(appointmentsAdapter.itemsData.size() - 1);
                // A Handler built without a Looper uses the calling thread's, here the UI thread
                // that delivers scroll callbacks, so the request starts there after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postAppointmentList(true);
                    }
                }, 1000);
            }
        });
        rvMyPatients.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    totalItemCount = mLayoutManager.getItemCount();
                    int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    // All four must hold: the last completely visible row is the last list entry,
                    // no page is loading, the server gave a next page, and the user scrolled down
                    // (dy above zero).
                    if (lastVisibleItem == appointmentsAdapter.itemsData.size() - 1 && !isLoading && providerNextPage > 0 && dy > 0) //check for scroll down
                    {
                        visibleItemCount = mLayoutManager.getChildCount();
                        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();


                        // Example: 8 attached rows starting at position 12 with 20 items gives 8 +
                        // 12 = 20, which meets 20 and triggers; a first position of -1 (nothing
                        // laid out) never does.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                                && firstVisibleItemPosition >= 0) {
                            // Set before calling the listener so that following scroll events
                            // start no second request.
                            isLoading = true;
                            Log.v("TAG", " Reached Last Item " + "visibleItemCount == " + visibleItemCount +
                                    " && firstVisibleItemPosition == " + firstVisibleItemPosition + " && totalItemCount == " + totalItemCount);

                            if (appointmentsAdapter.mOnLoadMoreListener != null) {
                                appointmentsAdapter.mOnLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the check is only printed, and the scroll continues without
                    // loading.
                    e.printStackTrace();
                }
            }
        });


        // First page, shown behind a progress dialog.
        postAppointmentList(false);
        return view;
    }


    @Override
    public void onRequestFailure(Object responseData, boolean isNextPage, String callType) {

    }


    @Override
    public void onResponseFailure(Object responseData, boolean isNextPage, String callType) {
        // A failed next-page load drops its placeholder row and lets scrolling request again.
        if (isNextPage) {
            // After the removal the size equals the index the placeholder had. For example, 11
            // entries with the placeholder at 10 leave 10 entries, and position 10 is notified.
            appointmentsAdapter.itemsData.remove(appointmentsAdapter.itemsData.size() - 1);
            appointmentsAdapter.notifyItemRemoved(appointmentsAdapter.itemsData.size());
            isLoading = false;
        }
    }

    @Override
    public void onSuccess(Object responseData, boolean isNextPage, String callType) {
        // An answer that arrives after the view is gone has nothing to show.
        if (getView() == null) return;
        switch (callType) {
            case "APPOINTMENTLIST":
                daoAppointmentLsit = (DAOAppointmentLsit) responseData;
                if (isNextPage) {
                    // Same index arithmetic as in onResponseFailure: the placeholder was last, so
                    // the new size is its old position.
                    appointmentsAdapter.itemsData.remove(appointmentsAdapter.itemsData.size() - 1);
                    appointmentsAdapter.notifyItemRemoved(appointmentsAdapter.itemsData.size());
                }
                isInitiated = true;
                // Cleared here so the next downward scroll to the end may request again.
                isLoading = false;

                // A response counts as a page only if its data and list are present and the list
                // has at least one entry.
                if (daoAppointmentLsit.getData() != null && daoAppointmentLsit.getData().getAppointmentsList() != null
                        && daoAppointmentLsit.getData().getAppointmentsList().size() > 0) {
                    // Integer.parseInt throws NumberFormatException if the current page is not a
                    // decimal integer.
                    providerPageNo = Integer.parseInt(daoAppointmentLsit.getData().getCurrentPage());
                    providerNextPage = daoAppointmentLsit.getData().getNextPage();

                    // A first load, or any response for page 1, replaces the list instead of
                    // appending to it. The new adapter keeps the list's load-more listener.
                    if (!isNextPage || providerPageNo == 1) {
                        appointmentsAdapter.itemsData = new ArrayList<>();
                        appointmentsAdapter = new AppointmentsClinicAdapter(getActivity(), new ArrayList<>());
                        // The listener is read from the adapter still attached to the RecyclerView
                        // before setAdapter swaps in the new one, so these two calls must stay in
                        // this order.
                        appointmentsAdapter.setOnLoadMoreListener(((AppointmentsClinicAdapter) rvMyPatients.getAdapter()).mOnLoadMoreListener);
                        rvMyPatients.setAdapter(appointmentsAdapter);
                        rvMyPatients.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    // Adds this page's entries to whichever adapter is now attached, which is the
                    // fresh one after a reset.
                    appointmentsAdapter.updateRecyclerView(getActivity(), daoAppointmentLsit.getData().getAppointmentsList());
                } else if (isNextPage && appointmentsAdapter.itemsData.size() > 0) {
                    rvMyPatients.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                } else {
                    rvMyPatients.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
                break;
        }
    }



    public void postAppointmentList(boolean nextPage) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // Only a first load shows the dialog; a next-page load shows the placeholder row
            // instead.
            if (!nextPage) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(getActivity(), null, null);
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            if (!type.isEmpty()) {
                try {
                    // Page size is sent as the string "1000" and the page as providerNextPage. The
                    // answer comes back to this fragment tagged "APPOINTMENTLIST", with nextPage
                    // passed on as isNextPage.
                    Call<DAOAppointmentLsit> call = apiService.postAppointmentList(AppUtils.getTimeZone(),  type, patientID,
                            "1000", String.valueOf(providerNextPage), bookingType);
                    RetrofitHandler.executeRetrofit(getActivity(), call, "APPOINTMENTLIST", this, nextPage);
                } catch (Exception e) {
                    // Dismisses the dialog if building or sending the call throws.
                    ProgressDlg.dismissProgressDialog();
                    e.printStackTrace();
                }

            } else {
                try {
                    Call<DAOAppointmentLsit> call = apiService.postPatientAppointmentList(AppUtils.getTimeZone(), patientID,
                            "1000", String.valueOf(providerNextPage), bookingType);
                    RetrofitHandler.executeRetrofit(getActivity(), call, "APPOINTMENTLIST", this, nextPage);
                } catch (Exception e) {
                    ProgressDlg.dismissProgressDialog();
                    e.printStackTrace();
                }

            }

        } else {
            // Without network, no request is sent and only a toast is shown; a next-page load also
            // drops its placeholder row.
            AppUtils.showToast(getActivity(), AppUtils.getCommonData(getActivity()).getLblEnableInternet());
            if (nextPage) onResponseFailure(null, true, "APPOINTMENTLIST");
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets tvNoData to null; calling it a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
