/*
 * Lists a patient's billing records with endless scrolling. onCreate binds views, reads PATIENTID,
 * installs a load-more listener and a scroll listener, then asks for the first page through
 * postBillingList(false). When the last row is reached, no load is running and a next page exists,
 * a null footer row is appended and the next page is requested a second later. onSuccess resets or
 * extends the adapter's list and records page numbers, and both failure paths remove the footer
 * and clear isLoading. isLoading and providerNextPage together keep one page request in flight at
 * a time.
 */
package com.elvatia.patient;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.adapter.BillingAdapter;
import com.elvatia.model.DAOBilling;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.util.ArrayList;

import retrofit2.Call;

public class BillingActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    LinearLayoutManager mLayoutManager;
    private RecyclerView rvAppointmentList;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private Context context;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItemPosition;
    /**
     * Set true when a page load starts and false on any response; while it is true the scroll
     * listener starts no new load.
     */
    public boolean isLoading = false;
    /**
     * Becomes true once a billing response has succeeded.
     */
    public boolean isInitiated = false;
    DAOBilling daoBilling = new DAOBilling();
    int providerPageNo;
    /**
     * Sent as the page to fetch and replaced by the server's next page after each non-empty
     * response; zero or less stops further scroll loads.
     */
    int providerNextPage = 1;
    String patientID = "";
    BillingAdapter billingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_patient_appointments);
        ButterKnife.bind(this);
        tbToolbar.setTitle("Billings");
        setSupportActionBar(tbToolbar);
        if (getIntent().getStringExtra("PATIENTID") != null) {
            patientID = getIntent().getStringExtra("PATIENTID");
        }
        rvAppointmentList = findViewById(R.id.rvAppointmentList);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAppointmentList.setLayoutManager(mLayoutManager);

        billingAdapter = new BillingAdapter(context, new ArrayList());

        rvAppointmentList.setAdapter(billingAdapter);
        billingAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The null entry is the footer row. It must be removed, as the last element,
                // before new rows arrive, which onSuccess and onResponseFailure both do.
                isLoading = true;
                billingAdapter.itemsData.add(null);
                billingAdapter.notifyItemInserted(billingAdapter.itemsData.size() - 1);
                // The one-second delay lets the footer appear before the request; the Handler
                // posts to the looper of the thread that calls onLoadMore, the main thread here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postBillingList(true);
                    }
                }, 1000);
            }
        });
        rvAppointmentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    totalItemCount = mLayoutManager.getItemCount();
                    // Every condition must hold: the last fully visible row is the list's last
                    // entry, no load is running, a next page exists, and the scroll is downward.
                    // Example: 25 rows, last visible index 24, providerNextPage 2 and dy 12 start
                    // a load.
                    if ((mLayoutManager.findLastCompletelyVisibleItemPosition() == billingAdapter.itemsData.size() - 1) && !isLoading && providerNextPage > 0 && dy > 0) {
                        visibleItemCount = mLayoutManager.getChildCount();
                        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        // A second check with layout counts: 6 visible children from index 19 give
                        // 25, which reaches a total of 25.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            isLoading = true;
                            Log.v("TAG", " Reached Last Item visibleItemCount == " + visibleItemCount + " && firstVisibleItemPosition == " + firstVisibleItemPosition + " && totalItemCount == " + totalItemCount);
                            if (billingAdapter.mOnLoadMoreListener != null) {
                                billingAdapter.mOnLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        postBillingList(false);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(Object responsePojo, boolean isLoadMore, String tag) {
        switch (tag) {
            case "BILLINGLIST":
                daoBilling = (DAOBilling) responsePojo;
                if (isLoadMore) {
                    // Removes the footer added in onLoadMore before the list changes; after
                    // removal the size equals the footer's old index, which notifyItemRemoved
                    // receives.
                    billingAdapter.itemsData.remove(billingAdapter.itemsData.size() - 1);
                    billingAdapter.notifyItemRemoved(billingAdapter.itemsData.size());
                }
                isInitiated = true;
                isLoading = false;
                // Only a non-empty billing list updates the page state; an empty one leaves
                // providerNextPage unchanged.
                if (daoBilling.getData() != null && (daoBilling.getData().getBillingList() != null && daoBilling.getData().getBillingList().size() > 0)) {
                    // currentPage arrives as a string; a non-numeric value throws
                    // NumberFormatException here.
                    providerPageNo = Integer.parseInt(daoBilling.getData().getCurrentPage());
                    providerNextPage = daoBilling.getData().getNextPage();
                    // The list is replaced on a first load or whenever the server reports page 1,
                    // so a reload does not build on old rows; otherwise the existing list stays
                    // before updateRecyclerView receives the new page.
                    if (!isLoadMore || providerPageNo == 1) {
                        billingAdapter.itemsData = new ArrayList<>();
                        rvAppointmentList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    billingAdapter.updateRecyclerView(this, daoBilling.getData().getBillingList());
                } else {
                    // An empty page after earlier pages keeps the list visible; an empty first
                    // load shows the no-data text instead.
                    if (isLoadMore && billingAdapter.itemsData.size() > 0) {
                        rvAppointmentList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvAppointmentList.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onResponseFailure(Object responsePojo, boolean isLoadMore, String tag) {
        // A failed load-more drops its footer, so a later scroll can ask again.
        if (isLoadMore) {
            billingAdapter.itemsData.remove(billingAdapter.itemsData.size() - 1);
            billingAdapter.notifyItemRemoved(billingAdapter.itemsData.size());
        }
        isLoading = false;
    }

    @Override
    public void onRequestFailure(Object responsePojo, boolean isLoadMore, String tag) {
        // Request failures take the same path as response failures.
        onResponseFailure(responsePojo, isLoadMore, tag);
    }

    /**
     * Requests page providerNextPage with a page size of 25. Only a first load shows a progress
     * dialog, since load-more shows the footer row. When offline, a toast appears and a pending
     * load-more is failed at once so its footer is removed and isLoading is cleared.
     */
    private void postBillingList(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(this)) {
            if (!isLoadMore) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            try {
                Call<DAOBilling> billingCall = apiInterface.postBillingList(patientID, "25", String.valueOf(providerNextPage));
                // The BILLINGLIST tag passed here is the case that onSuccess switches on.
                RetrofitHandler.executeRetrofit(this, billingCall, "BILLINGLIST", this, isLoadMore);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(this, getString(R.string.txt_enable_internet));
            if (isLoadMore) onResponseFailure(null, true, "BILLINGLIST");
        }
    }
}
