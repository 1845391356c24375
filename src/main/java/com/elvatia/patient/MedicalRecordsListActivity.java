/*
 * Shows a patient's medical records in a paged list and opens the upload screen from a button.
 * onCreate builds the list, reads the patient ID from the intent and requests page 1. Scrolling to
 * the last row calls the adapter's load-more listener, which adds a null footer row and posts the
 * next-page request a second later. Responses come back through onSuccess or the failure
 * callbacks, which remove the footer, clear isLoading and either reset or extend the list. A
 * successful upload reloads from page 1.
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
import com.elvatia.activities.MedicalRecordUploadActivity;
import com.elvatia.adapter.MedicalRecordsAdapter;
import com.elvatia.model.DAOMedicalRecords;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class MedicalRecordsListActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.addPrescription)
    FloatingActionButton addPrescription;
    private RecyclerView rvAppointmentList;
    LinearLayoutManager mLayoutManager;

    /**
     * Page number the server reported in the last response; a value of 1 makes onSuccess start a
     * fresh list even on a load-more.
     */
    int providerPageNo;
    private int firstVisibleItemPosition;
    private int totalItemCount, visibleItemCount;
    /**
     * isLoading is set before a load starts and cleared in onSuccess or onResponseFailure, so
     * scrolling cannot start a second request while one is pending.
     */
    public boolean isLoading = false, isInitiated = false;
    DAOMedicalRecords daoMedicalRecords = new DAOMedicalRecords();
    MedicalRecordsAdapter medicalRecordsAdapter;
    /**
     * Page sent with the next request. It starts at 1, is set back to 1 after an upload, and is
     * then taken from each response's next page; zero or below stops onScrolled from loading more.
     */
    int providerNextPage = 1;

    /**
     * Stays empty when the intent has no PATIENTID extra; it is sent with every list request and
     * passed on to the upload screen.
     */
    String patientID ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_patient_appointments);
        ButterKnife.bind(this);
        tbToolbar.setTitle("Medical Records");
        setSupportActionBar(tbToolbar);
        rvAppointmentList = findViewById(R.id.rvAppointmentList);

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        rvAppointmentList.setLayoutManager(mLayoutManager);
        // Starts with an empty list; rows arrive only through onSuccess.
        medicalRecordsAdapter = new MedicalRecordsAdapter(this, new ArrayList<>());
        rvAppointmentList.setAdapter(medicalRecordsAdapter);
        if (getIntent().getStringExtra("PATIENTID") != null) {
            patientID = getIntent().getStringExtra("PATIENTID");
        }
        medicalRecordsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // The null entry is the progress footer row; onSuccess and onResponseFailure
                // remove it as the last element, so nothing else may be appended while it is
                // there.
                medicalRecordsAdapter.itemsData.add(null);

                medicalRecordsAdapter.notifyItemInserted(medicalRecordsAdapter.itemsData.size()-1);

                //Load more data for reyclerview
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs one second later through a Handler created on this thread; true
                        // marks it as a load-more, so no blocking dialog is shown.
                        postMedicalRecordsList(true);
                    }
                }, 1000);
            }

        });
        // Below gets call when user scrolled the recyclerview
        rvAppointmentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    totalItemCount = mLayoutManager.getItemCount();
                    // Loads only when the last row is fully visible, no load is pending and a next
                    // page exists.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == medicalRecordsAdapter.itemsData.size()- 1 && !isLoading && providerNextPage > 0) {
                        // Only downward scrolls count, so layout passes (dy of 0) and scrolling up
                        // never start a load.
                        if (dy > 0) {
                            visibleItemCount = mLayoutManager.getChildCount();
                            firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                            // With 25 rows, 6 attached children and first visible position 19, 6 +
                            // 19 = 25 reaches the total and a load starts; the non-negative check
                            // skips the case where no position is known (-1).
                            if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount) && firstVisibleItemPosition >= 0) {
                                isLoading = true;
                                Log.v("TAG", " Reached Last Item visibleItemCount == " + visibleItemCount + " && " + "firstVisibleItemPosition == " + firstVisibleItemPosition + " && " + "totalItemCount == " + totalItemCount);
                                if (medicalRecordsAdapter.mOnLoadMoreListener != null) {
                                    medicalRecordsAdapter.mOnLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from these checks is printed and the scroll is otherwise
                    // ignored.
                    e.printStackTrace();
                }
            }
        });
        addPrescription.setVisibility(View.VISIBLE);
        addPrescription.setOnClickListener(view -> {
            Intent intent = new Intent(MedicalRecordsListActivity.this, MedicalRecordUploadActivity.class);
            intent.putExtra("patientID",patientID);
            // Request code 1001 is matched in onActivityResult to reload the list.
            startActivityForResult(intent,1001);
        });
        postMedicalRecordsList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Restarts at page 1 and loads with isMore false, so onSuccess replaces the list
            // instead of extending it.
            providerNextPage = 1;
            postMedicalRecordsList(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button closes the screen; the item is still passed to the
            // superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(Object data, boolean isMore, String apiType) {
        switch (apiType) {
            case "MEDICALLIST":
                daoMedicalRecords = (DAOMedicalRecords) data;
                if (isMore) {
                    // Removes the footer added by onLoadMore; after removal size() equals the
                    // footer's old index, e.g. 26 rows shrink to 25 and position 25 is reported
                    // removed.
                    medicalRecordsAdapter.itemsData.remove(medicalRecordsAdapter.itemsData.size()- 1);
                    medicalRecordsAdapter.notifyItemRemoved(medicalRecordsAdapter.itemsData.size());
                }
                isInitiated = true;
                isLoading = false;
                // A response with no data keeps the current rows on a load-more if any exist, and
                // otherwise shows the empty-state text.
                if (daoMedicalRecords.getData() != null) {
                    // getCurrentPage returns a string that is parsed here, so a non-numeric value
                    // throws NumberFormatException.
                    providerPageNo = Integer.parseInt(daoMedicalRecords.getData().getCurrentPage());
                    providerNextPage = daoMedicalRecords.getData().getNextPage();
                    // A first load, a reload after upload or a server page of 1 starts from a new
                    // empty list before this page's records are handed to the adapter.
                    if(!isMore || providerPageNo == 1){
                        medicalRecordsAdapter.itemsData = new ArrayList<>();
                        rvAppointmentList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    medicalRecordsAdapter.updateRecyclerView(daoMedicalRecords.getData().getMedicalRecordsList());
                } else {
                    if(isMore && medicalRecordsAdapter.itemsData.size()>0) {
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
    public void onResponseFailure(Object data, boolean isMore, String apiType) {
        // A failed load-more drops its footer row, so a later scroll can ask again.
        if (isMore) {
            medicalRecordsAdapter.itemsData.remove(medicalRecordsAdapter.itemsData.size()- 1);
            medicalRecordsAdapter.notifyItemRemoved(medicalRecordsAdapter.itemsData.size());
        }
        isLoading = false;
    }

    @Override
    public void onRequestFailure(Object data, boolean isMore, String apiType) {
        // Request failures and response failures share the same cleanup.
        onResponseFailure(data, isMore, apiType);
    }

    /**
     * This parameter shadows the field. It is true for load-more calls, which skip the blocking
     * dialog because the footer row shows progress. Without network a toast is shown, and a
     * load-more also drops its footer row.
     */
    private void postMedicalRecordsList(boolean isLoading) {
        if (AppUtils.isNetworkAvailable(this)) {
            if(!isLoading) {
                // Clears any existing dialog before showing a new one.
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                // Asks for 25 records per page for this patient at providerNextPage; the result
                // comes back to onSuccess or a failure callback under the MEDICALLIST type.
                RetrofitHandler.executeRetrofit(this, apiInterface.postMedicalRecordsList(patientID,"25", String.valueOf(providerNextPage)), "MEDICALLIST", this, isLoading);
            } catch (Exception e) {
                // If building or starting the call throws, the dialog shown above is dismissed.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(this, getString(R.string.txt_enable_internet));
            // Clearing isLoading through the failure handler lets a later scroll retry.
            if (isLoading) onResponseFailure(null, true, "MEDICALLIST");
        }
    }
}
