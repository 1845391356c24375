/*
 * Shows one patient's prescriptions in a RecyclerView, fetched 25 per page through
 * RetrofitHandler, with the adapter's item list edited directly here. The first page loads on
 * create, and again on resume when the static refresh flag is set; later pages load when the user
 * scrolls down to the last row, with a null item appended as a progress row until the reply
 * arrives. onSuccess and the failure callbacks remove that row, reset isLoading and replace or
 * extend the list, while providerNextPage carries the page to request next.
 */
package com.elvatia.patient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.adapter.PrescriptionAdapter;
import com.elvatia.model.DAOPrescriptionList;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class PrescriptionListActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    /**
     * When set true, the next onResume of this screen clears it and reloads from page one.
     */
    public static boolean isNeedRefresh;
    /**
     * Guards against starting a second page request while one is pending; set before the delayed
     * request and cleared in onSuccess and onResponseFailure.
     */
    public boolean isLoading = false;
    public boolean isInitiated = false;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.addPrescription)
    FloatingActionButton addPrescription;
    /**
     * Page number sent with the next request; each non-empty response replaces it with the
     * server's next page value, and a value of 0 or below stops scroll loading.
     */
    int providerNextPage = 1;
    private int visibleItemCount, firstVisibleItemPosition, totalItemCount;
    int providerPageNo;
    String patientID = "";
    PrescriptionAdapter prescriptionAdapter;
    private RecyclerView rvAppointmentList;
    LinearLayoutManager mLayoutManager;

    DAOPrescriptionList daoPrescriptionList = new DAOPrescriptionList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_patient_appointments);
        ButterKnife.bind(this);
        tbToolbar.setTitle("Prescription List");
        setSupportActionBar(tbToolbar);

        rvAppointmentList = findViewById(R.id.rvAppointmentList);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAppointmentList.setLayoutManager(mLayoutManager);

        prescriptionAdapter = new PrescriptionAdapter(this, new ArrayList<>());
        rvAppointmentList.setAdapter(prescriptionAdapter);

        if (getIntent().getStringExtra("PATIENTID") != null) {
            patientID = getIntent().getStringExtra("PATIENTID");
        }

        // Appends a null item as a progress row at the end, then waits one second on the main
        // thread before requesting the next page; onSuccess or onResponseFailure removes that last
        // item again.
        prescriptionAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                //Add progress item
                prescriptionAdapter.itemsData.add(null);
                prescriptionAdapter.notifyItemInserted(prescriptionAdapter.itemsData.size() - 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postPrescriptionList(true);
                    }
                }, 1000);
            }
        });

        rvAppointmentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    {
                        totalItemCount = mLayoutManager.getItemCount();
                        // Only reacts when the last completely visible row is the list's last
                        // item, the user is scrolling down, no request is pending and a next page
                        // exists.
                        if (mLayoutManager.findLastCompletelyVisibleItemPosition() == prescriptionAdapter.itemsData.size() - 1) {
                            if (!isLoading && providerNextPage > 0 && dy > 0) {
                                visibleItemCount = mLayoutManager.getChildCount();
                                firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                                // Worked case: with 25 rows, 8 visible children and first visible
                                // position 17, 17 + 8 = 25 reaches the total of 25, so the next
                                // page is requested.
                                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                                    isLoading = true;
                                    Log.v("TAG", " Reached Last Item visibleItemCount == " + visibleItemCount + " && firstVisibleItemPosition == " + firstVisibleItemPosition + " && totalItemCount == " + totalItemCount);
                                    if (prescriptionAdapter.mOnLoadMoreListener != null) {
                                        prescriptionAdapter.mOnLoadMoreListener.onLoadMore();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (AppUtils.isDoctor()) {
            addPrescription.setVisibility(View.VISIBLE);
            addPrescription.setOnClickListener(view -> {
                openPrescriptionForm("");
            });
        } else {
            addPrescription.setVisibility(View.GONE);
        }

        postPrescriptionList(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the page to 1 before a non-load-more request makes onSuccess replace the
        // current list rather than extend it.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            // Refresh view
            providerNextPage = 1;
            postPrescriptionList(false);
        }
    }

    /**
     * The add button passes an empty prescriptionId; the current patientID is passed along in both
     * cases.
     */
    public void openPrescriptionForm(String prescriptionId) {
        Intent intent = new Intent(PrescriptionListActivity.this, PrescriptionFormActivity.class);
        intent.putExtra("PRESCRIPTION_ID", prescriptionId);
        intent.putExtra("PATIENTID", patientID);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Check which menu item is selected
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String objTag) {
        switch (objTag) {
            case "APPOINTMENTLIST":
                daoPrescriptionList = (DAOPrescriptionList) response;
                if (isLoadMore) {
                    // A load-more reply first drops the trailing null progress row; after removal
                    // the size equals the removed row's index, so 26 items become 25 and position
                    // 25 is notified.
                    prescriptionAdapter.itemsData.remove(prescriptionAdapter.itemsData.size() - 1);
                    prescriptionAdapter.notifyItemRemoved(prescriptionAdapter.itemsData.size());
                }
                isInitiated = true;
                isLoading = false;
                // An empty or missing page keeps existing rows visible on load-more if any remain,
                // and otherwise hides the list and shows the no-data text.
                if (daoPrescriptionList.getData() == null || (daoPrescriptionList.getData().getPrescriptionList() == null || daoPrescriptionList.getData().getPrescriptionList().size() <= 0)) {
                    if (isLoadMore && prescriptionAdapter.itemsData.size() > 0) {
                        rvAppointmentList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvAppointmentList.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    providerPageNo = Integer.parseInt(daoPrescriptionList.getData().getCurrentPage());
                    providerNextPage = daoPrescriptionList.getData().getNextPage();
                    // A first load, a refresh or a page-one reply gets a fresh adapter list before
                    // the page's rows are handed to updateRecyclerView; later pages keep the
                    // existing list.
                    if (!isLoadMore || providerPageNo == 1) {
                        prescriptionAdapter.itemsData = new ArrayList<>();
                        rvAppointmentList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    prescriptionAdapter.updateRecyclerView(daoPrescriptionList.getData().getPrescriptionList());
                }

                break;

        }
    }

    @Override
    public void onResponseFailure(Object object, boolean isLoadMore, String objTag) {
        // A failed load-more drops its progress row, so a later scroll can ask again.
        if (isLoadMore) {
            prescriptionAdapter.itemsData.remove(prescriptionAdapter.itemsData.size() - 1);
            prescriptionAdapter.notifyItemRemoved(prescriptionAdapter.itemsData.size());
        }
        isLoading = false;
    }

    @Override
    public void onRequestFailure(Object t, boolean isLoadMore, String objTag) {
        // Network-level failures take the same path as failed responses, removing any progress row
        // and clearing isLoading.
        onResponseFailure(t, isLoadMore, objTag);
    }

    private void postPrescriptionList(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(this)) {

            // Only the first load or a refresh shows the blocking progress dialog, clearing any
            // earlier one first; load-more relies on the progress row instead.
            if (!isLoadMore)
            {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            try {

                // Requests page providerNextPage with a page size of 25 for patientID, tagged
                // APPOINTMENTLIST and carrying isLoadMore so the callbacks know whether a progress
                // row exists.
                RetrofitHandler.executeRetrofit(this, apiInterface.postPrescriptionList(patientID, "25", String.valueOf(providerNextPage)), "APPOINTMENTLIST", this, isLoadMore);

            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }

        } else {
            AppUtils.showToast(this, getString(R.string.txt_enable_internet));
            // Without a network a load-more is failed at once, so its progress row is removed and
            // a later scroll can retry.
            if (isLoadMore) onResponseFailure(null, true, "APPOINTMENTLIST");
        }
    }

}
