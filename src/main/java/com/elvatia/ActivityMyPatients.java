/*
 * Shows a doctor's paginated patient list: onCreate sets up the list and fetches the first page,
 * then scrolling to the end fetches further pages. A scroll listener detects the bottom and calls
 * the adapter's load-more listener. That listener appends a null loading row and, a second later,
 * calls postMyPatients(true). Responses come back through the RetrofitHandler callbacks under the
 * "MYPATIENTS" tag. onSuccess and noDataHandling remove the loading row, clear isLoading and
 * switch between the list and the no-data text. isLoading and providerNextPage are the shared
 * state that blocks a second scroll-triggered request while one is pending and stops loading once
 * the reported next page is not positive.
 */
package com.elvatia;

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
import com.elvatia.adapter.MyPatientsAdapter;
import com.elvatia.model.DAOMyPatients;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.util.ArrayList;

public class ActivityMyPatients extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    private RecyclerView rvMyPatients;
    MyPatientsAdapter myPatientsAdapter;
    Toolbar tbToolbar;
    private DAOMyPatients daoMyPatients;
    /*Initialize variables for pagination*/
    public boolean isLoading = false;
    /**
     * Set when a list response arrives, either with data or as a failure response whose code is
     * "0".
     */
    public boolean isInitiated = false;
    /**
     * Page number sent with the next request; it starts at 1 for the first load and is replaced by
     * the response's next page whenever a non-empty page arrives, and a value of 0 or less stops
     * the scroll listener from asking for more.
     */
    int providerNextPage=1; // for calling api
    /**
     * Current page as reported by the server; a value of 1 makes even a load-more response replace
     * the list.
     */
    int providerPageNo;

    //For Pagination
    LinearLayoutManager mLayoutManager;
    /**
     * Scratch values from the last bottom-of-list check, used only by that check and its log line.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItemPosition;

    @BindView(R.id.tv_mypatient)
    CustomTextView tvMypatient;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypatients);
        ButterKnife.bind(this);
        rvMyPatients = findViewById(R.id.rv_mypatientlist);
        tbToolbar = findViewById(R.id.tb_toolbar);
        tbToolbar.setTitle(AppUtils.getDoctorDashboardScreenData(ActivityMyPatients.this).getLblMyPatients());
        setSupportActionBar(tbToolbar);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMyPatients.setLayoutManager(mLayoutManager);

        // A freshly inflated RecyclerView has no adapter, so an empty one is created here and the
        // listener below can use myPatientsAdapter.
        if (rvMyPatients.getAdapter() == null) {
            myPatientsAdapter = new MyPatientsAdapter(ActivityMyPatients.this, new ArrayList<>());
            rvMyPatients.setAdapter(myPatientsAdapter);
        }
        myPatientsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // The null entry is the loading row and must be the last item, because both
                // onSuccess and noDataHandling remove the last entry when a load-more call ends.
                myPatientsAdapter.itemsData.add(null);
                myPatientsAdapter.notifyItemInserted(myPatientsAdapter.itemsData.size() - 1);

                // Load the next page after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler was created on the main thread, so this runs on the UI
                        // thread about 1000 ms after the loading row is inserted; true skips the
                        // progress dialog.
                        postMyPatients(true);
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
                    // Only checks while scrolling down (dy > 0), when the last adapter item is
                    // fully visible, no load is pending and a next page is known.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == myPatientsAdapter.itemsData.size() - 1
                            && !isLoading && providerNextPage > 0 && dy > 0) {
                        visibleItemCount = mLayoutManager.getChildCount();

                        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();



                        // The visible window must reach the end: 6 visible children starting at
                        // position 19 with 25 items gives 6 + 19 = 25 >= 25, so a load starts; the
                        // first visible position is -1 when nothing is laid out, which the second
                        // condition excludes.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                                && firstVisibleItemPosition >= 0) {


                            // Setting the flag before calling the listener stops later onScrolled
                            // calls from firing a second load for the same page.
                            isLoading = true;

// It detects when the end of the list is reached.
                            Log.v("TAG", " Reached Last Item" + " visibleItemCount == " + visibleItemCount + " && firstVisibleItemPosition == " + firstVisibleItemPosition + " && totalItemCount == " + totalItemCount);
                            if (myPatientsAdapter.mOnLoadMoreListener != null) {

                                myPatientsAdapter.mOnLoadMoreListener.onLoadMore();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // First load, with providerNextPage still 1 and the progress dialog shown.
        postMyPatients(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item closes the screen.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * isload true marks a scroll-triggered page load, which skips the progress dialog. The
     * callbacks treat isLoadMore true as a page load and remove the trailing
     * loading row.
     */
    private void postMyPatients(boolean isload) {
        if (AppUtils.isNetworkAvailable(ActivityMyPatients.this)) {
            // Only the first load shows a blocking progress dialog, clearing any earlier one
            // first; page loads rely on the loading row instead.
            if (!isload) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                // Sends "25" and the current page number as strings; isload travels through
                // RetrofitHandler and comes back as isLoadMore in the callbacks.
                RetrofitHandler.executeRetrofit(this, apiService.postMyPatients("25", String.valueOf(providerNextPage)), "MYPATIENTS", this, isload);
            } catch (Exception e) {
                // If starting the call throws, the dialog opened above is dismissed here.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
            // A page load offline drops its loading row and lets scrolling ask again.
            if (isload) noDataHandling(null, true, "MYPATIENTS");
        }
    }
    @Override
    public void onRequestFailure(Object failureReponse, boolean isLoadMore, String tag) {
        // No response arrived, so the dialog is dismissed and the list handled as for any failure.
        ProgressDlg.dismissProgressDialog();
        noDataHandling(failureReponse, isLoadMore, tag);

    }

    @Override
    public void onResponseFailure(Object failureReponse, boolean isLoadMore, String tag) {
        // A failure body that still parses as DAOMyPatients with response code "0" marks the
        // screen as initiated; list handling is then the same as for other failures.
        if (failureReponse instanceof DAOMyPatients) {
            daoMyPatients = (DAOMyPatients) failureReponse;
            if (daoMyPatients != null && daoMyPatients.getResponseHeader() != null
                    && daoMyPatients.getResponseHeader().getResponseCode() != null
                    && daoMyPatients.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                isInitiated = true;
            }
        }
        noDataHandling(failureReponse, isLoadMore, tag);
    }

    @Override
    public void onSuccess(Object successObject, boolean isLoadMore, String tag) {
        switch (tag) {
            case "MYPATIENTS":
                daoMyPatients = (DAOMyPatients) successObject;
                tvMypatient.setText(daoMyPatients.getData().getPatientCount()+"Patients");
                // Removes the trailing null row added by onLoadMore: with 10 patients plus that
                // row the size is 11, index 10 is removed and notifyItemRemoved(10) reports that
                // position.
                if (isLoadMore) {
                    myPatientsAdapter.itemsData.remove(myPatientsAdapter.itemsData.size() - 1);
                    myPatientsAdapter.notifyItemRemoved(myPatientsAdapter.itemsData.size());
                }
                isInitiated = true;
                isLoading = false;
                if (daoMyPatients.getData() != null && (daoMyPatients.getData().getPatientList() != null &&
                        daoMyPatients.getData().getPatientList().size() > 0)) {
                    // The current page arrives as a string and is parsed; the next page becomes
                    // the page for the next scroll-triggered request, so current "2" with next 3
                    // makes the next call send "3".
                    providerPageNo = Integer.parseInt(daoMyPatients.getData().getCurrentPage());

                    providerNextPage = daoMyPatients.getData().getNextPage();
                    // A first load, or a load-more answer for page 1, starts from a new empty list
                    // so earlier items are dropped before the new patients are handed to the
                    // adapter.
                    if (!isLoadMore || providerPageNo==1) {
                        myPatientsAdapter.itemsData = new ArrayList<>();
                        rvMyPatients.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    myPatientsAdapter.updateRecyclerView(ActivityMyPatients.this, daoMyPatients.getData().getPatientList());
                } else {
                    // An empty page leaves providerNextPage unchanged; on load-more the list stays
                    // visible if it already holds patients, otherwise, and on any first load, the
                    // no-data text replaces it.
                    if (isLoadMore) {
                        if (myPatientsAdapter.itemsData.size() > 0) {
                            rvMyPatients.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            rvMyPatients.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rvMyPatients.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
    /**
     * Shared failure path: clears isLoading so scrolling can request again, then for the
     * "MYPATIENTS" tag either drops the trailing loading row of a load-more call or shows the
     * no-data text.
     */
    private void noDataHandling(Object failureReponse,boolean isLoadMore,String tag){
        isLoading = false;

        if (tag.equalsIgnoreCase("MYPATIENTS")) {
            if (isLoadMore) {
                // On a load-more call the last entry is the null loading row; with an empty list
                // there is nothing to remove and the no-data text is shown instead.
                if (myPatientsAdapter != null  && myPatientsAdapter.itemsData != null && myPatientsAdapter.itemsData.size() > 0) {
                    //if any error occurs remove progress item
                    myPatientsAdapter.itemsData.remove(myPatientsAdapter.itemsData.size() - 1);
                    myPatientsAdapter.notifyItemRemoved(myPatientsAdapter.itemsData.size());
                } else {
                    rvMyPatients.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // A failed first load hides the list entirely, whatever it held.
                rvMyPatients.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }

    }
}
