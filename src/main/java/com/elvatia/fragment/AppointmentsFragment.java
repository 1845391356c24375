/*
 * Shows a paged list of appointments in a RecyclerView. It requests the first page when the view
 * is created and the next page when the user scrolls to the last row. The scroll listener calls
 * the adapter's load-more listener, which appends a null placeholder row and one second later
 * calls postAppointmentList(true). onSuccess then removes that row, clears isLoading, and adds or
 * replaces rows. providerNextPage from each non-empty response is the page the next request sends,
 * and scrolling stops requesting once it is zero or less.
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
import com.elvatia.adapter.AppointmentsOnlineAdapter;
import com.elvatia.model.DAOAppointmentLsit;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.util.ArrayList;

import retrofit2.Call;

public class AppointmentsFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {

    private RecyclerView rvMyPatients;
    LinearLayoutManager mLayoutManager;
    Toolbar tbToolbar;
    AppointmentsOnlineAdapter appointmentsAdapter;

    /**
     * Page number from the last non-empty response; a value of 1 makes onSuccess start a new list.
     */
    public int providerPageNo;
    /**
     * Set when a page request starts and cleared in onSuccess; while it is set, the scroll
     * listener requests nothing.
     */
    public boolean isLoading = false;
    /**
     * Page sent by the next request. It starts at 1, and scroll loading happens only while it is
     * above zero.
     */
    public int providerNextPage = 1;
    public boolean isInitiated = false;
    /**
     * Sent with every request; null unless assigned.
     */
    public String bookingType;
    private int firstVisibleItemPosition;
    private int visibleItemCount;


    private int totalItemCount;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    DAOAppointmentLsit daoAppointmentLsit = new DAOAppointmentLsit();
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_appointments, container, false);
        unbinder = ButterKnife.bind(this, view);


        rvMyPatients = (RecyclerView) view.findViewById(R.id.rv_mypatientlist);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMyPatients.setLayoutManager(mLayoutManager);

        appointmentsAdapter = new AppointmentsOnlineAdapter(getActivity(), new ArrayList<>());
        rvMyPatients.setAdapter(appointmentsAdapter);
        appointmentsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // The null entry is the loading row, placed last; onSuccess removes the last
                // element on that basis.
                appointmentsAdapter.itemsData.add(null);
                appointmentsAdapter.notifyItemInserted(appointmentsAdapter.itemsData.size() - 1);
                // Runs the request on the thread that called onLoadMore, after a 1000 ms delay.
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
                    // Needs four things: the last completely visible row is the last entry, no
                    // load is running, the next page is above zero, and the scroll is downward.
                    if (lastVisibleItem == appointmentsAdapter.itemsData.size() - 1 && !isLoading && providerNextPage > 0 &&dy>0) //check for scroll down
                    {
                        visibleItemCount = mLayoutManager.getChildCount();
                        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();


                        // Example: 5 attached rows from position 20 with 25 items gives 5 + 20 =
                        // 25, which meets 25 and triggers; a first position of -1 from an empty
                        // layout never does.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                                && firstVisibleItemPosition >= 0) {
                            // Set before calling the listener so that following scroll events
                            // start no second request.
                            isLoading = true;
                            Log.v("TAG", " Reached Last Item " + "visibleItemCount == " + visibleItemCount + " && firstVisibleItemPosition == "
                                    + firstVisibleItemPosition + " && totalItemCount == " + totalItemCount);

                            if (appointmentsAdapter.mOnLoadMoreListener != null) {
                                appointmentsAdapter.mOnLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                } catch (Exception e) {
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

    }

    @Override
    public void onSuccess(Object responseData, boolean isNextPage, String callType) {
        switch (callType) {
            case "APPOINTMENTLIST":
                daoAppointmentLsit = (DAOAppointmentLsit) responseData;
                if (isNextPage) {
                    appointmentsAdapter.itemsData.remove(appointmentsAdapter.itemsData.size() - 1);
                    appointmentsAdapter.notifyItemRemoved(appointmentsAdapter.itemsData.size() - 1);
                }
                isInitiated = true;
                // Cleared so the next scroll to the end can request again.
                isLoading = false;

                // A response counts as a page only if its data and list exist and the list is not
                // empty.
                if (daoAppointmentLsit.getData() != null && daoAppointmentLsit.getData().getAppointmentsList() != null
                        && daoAppointmentLsit.getData().getAppointmentsList().size() > 0) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric current page.
                    providerPageNo = Integer.parseInt(daoAppointmentLsit.getData().getCurrentPage());
                    providerNextPage = daoAppointmentLsit.getData().getNextPage();

                    if (!isNextPage || providerPageNo == 1) {
                        // A first load or a page-1 response gives the adapter a new empty list, so
                        // the entries below replace the old ones instead of following them; the
                        // adapter itself is kept.
                        appointmentsAdapter.itemsData = new ArrayList<>();
                        rvMyPatients.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    // Appends this page's entries through the adapter.
                    appointmentsAdapter.updateRecyclerView(daoAppointmentLsit.getData().getAppointmentsList());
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
            // Only the first load shows the dialog; later pages show the placeholder row.
            if (!nextPage) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(getActivity(), null, null);
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                // Sends empty type and patient values, a page size of "25" and providerNextPage as
                // the page. The answer comes back to this fragment tagged "APPOINTMENTLIST", with
                // nextPage as isNextPage.
                Call<DAOAppointmentLsit> call = apiService.postAppointmentList(AppUtils.getTimeZone(),  "", "",
                        "25", String.valueOf(providerNextPage), bookingType);
                RetrofitHandler.executeRetrofit(getActivity(), call, "APPOINTMENTLIST", this, nextPage);
            } catch (Exception e) {
                // Dismisses the dialog if building or sending the call throws.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }

        } else {
            // Without network, only a toast is shown and no request is sent.
            AppUtils.showToast(getActivity(), AppUtils.getCommonData(getActivity()).getLblEnableInternet());
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets tvNoData to null; a second call throws IllegalStateException.
        unbinder.unbind();
    }
}
