/*
 * Shows a paged list of doctors and fetches more pages as the user scrolls. onCreate sets up the
 * list and requests the first page with a progress dialog. Near the bottom, the scroll listener
 * calls onLoadMore, which appends a null footer row and requests the next page after one second.
 * Replies come back through the RetrofitHandler callbacks: onSuccess merges the page, while the
 * failure callbacks go through noDataHandling, which removes the footer or shows the empty text. A
 * bottom sheet offers a two-column specialties grid and a date picker.
 */
package com.elvatia;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.adapter.DoctorViewAllAdapter;
import com.elvatia.adapter.FIlterSpecialtiesAdapter;
import com.elvatia.model.DAODoctorViewAll;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class ViewAllDoctorListActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    /**
     * Guards against overlapping page requests. It is set before a load-more starts and cleared by
     * onSuccess or noDataHandling.
     */
    public boolean isLoading = false;
    public boolean isInitiated = false;
    LinearLayoutManager mLayoutManager;
    private DoctorViewAllAdapter doctorViewAllAdapter;

    private int firstVisibleItemPosition;
    private int visibleItemCount;
    private int totalItemCount;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    HashMap<String, String> postViewAllDoctors = new HashMap<>();
    /**
     * providerNextPage starts at 1 so the first request asks for page 1. Later it holds the next
     * page number from each reply, and any value of 0 or less stops further load-more.
     */
    int providerPageNo, providerNextPage = 1;
    DAODoctorViewAll daoDoctorViewAll = new DAODoctorViewAll();

    RecyclerView rvDoctorList, rvSortList;
    Toolbar tbToolbar;
    BottomSheetBehavior bottomSheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_viewall_doctorlist);
        ButterKnife.bind(this);
        rvDoctorList = findViewById(R.id.rv_doctors);
        rvSortList = findViewById(R.id.rv_sortlist);

        tbToolbar = findViewById(R.id.tb_toolbar);
        setSupportActionBar(tbToolbar);

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvDoctorList.setLayoutManager(mLayoutManager);
        if (rvDoctorList.getAdapter() == null) {
            doctorViewAllAdapter = new DoctorViewAllAdapter(this, new ArrayList<>(), this);
            rvDoctorList.setAdapter(doctorViewAllAdapter);
        }
        doctorViewAllAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //add progress item
                isLoading = true;
                // The null entry is the footer placeholder. onSuccess and noDataHandling both
                // remove the last list item, so this placeholder must stay last until the reply
                // arrives.
                doctorViewAllAdapter.doctorList.add(null);
                doctorViewAllAdapter.notifyItemInserted(doctorViewAllAdapter.doctorList.size() - 1);
                // Waits 1000 ms after showing the footer before sending the request for the next
                // page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postViewAllDoctors(true);
                    }
                }, 1000);
            }
        });

        rvDoctorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    totalItemCount = mLayoutManager.getItemCount();
                    // Fires only when the last fully visible row is the last list entry and the
                    // user is scrolling down (dy > 0).
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == doctorViewAllAdapter.doctorList.size() - 1) {
                        if (!isLoading && providerNextPage > 0 && dy > 0) {
                            visibleItemCount = mLayoutManager.getChildCount();
                            firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                            // Example: 5 visible children starting at position 20 with 25 items
                            // gives 5 + 20 >= 25, so the next page loads.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                                    && firstVisibleItemPosition >= 0) {
                                // Set here before onLoadMore so that further scroll events cannot
                                // trigger a second request before the first one finishes.
                                isLoading = true;
                                Log.v("TAG", " Reached Last Item visibleItemCount == "
                                        + "" + visibleItemCount + " && firstVisibleItemPosition == "
                                        + "" + firstVisibleItemPosition + " && totalItemCount == "
                                        + "" + totalItemCount);
                                if (doctorViewAllAdapter.mOnLoadMoreListener != null) {
                                    doctorViewAllAdapter.mOnLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the scroll check is only printed, so a failed check skips
                    // this load-more without crashing.
                    e.printStackTrace();
                }
            }
        });
        postViewAllDoctors(false);
    }

    private BottomSheetDialog filterSheet;

    private void showFilterSheet() {
        filterSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        // The inflated layout is attached to a new RelativeLayout, and that wrapper becomes the
        // sheet's content.
        filterSheet.setContentView(getLayoutInflater().inflate(R.layout.list_doctor_filter, new RelativeLayout(this)));
        RecyclerView rvSpecialities = filterSheet.findViewById(R.id.rv_specialities);
        CustomTextView tvDate = filterSheet.findViewById(R.id.tv_date);
        rvSpecialities.setLayoutManager(new GridLayoutManager(this, 2));
        rvSpecialities.setAdapter(new FIlterSpecialtiesAdapter(this));

        // Shared by the date listener and the click handler, so the picker reopens on the last
        // chosen date.
        Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MMM-yyyy";
                // With the US locale this gives a two-digit day, an English abbreviated month and
                // a four-digit year, joined by dashes.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                tvDate.setText(sdf.format(myCalendar.getTime()));
            }

        };
        filterSheet.show();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(ViewAllDoctorListActivity.this, dateSetListener,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum date is one second before now, so today can be picked but earlier
                // days cannot.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });
    }


    public void onFilterClick(View view) {
        showFilterSheet();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up button closes the screen, and super is still called afterwards.
            case android.R.id.home:
                ViewAllDoctorListActivity.this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void postViewAllDoctors(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(ViewAllDoctorListActivity.this)) {
            // Only the first load shows a blocking progress dialog. A load-more shows the footer
            // row instead.
            if (!isLoadMore) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                // Asks for 25 doctors on page providerNextPage. The "DOCTORSVIEWALL" tag and the
                // isLoadMore flag are passed back to the callbacks, which use them to choose how
                // to update the list.
                RetrofitHandler.executeRetrofit(this, apiService.postViewAllDoctors("25", String.valueOf(providerNextPage)), "DOCTORSVIEWALL", this, isLoadMore);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
            // A load-more has already added the footer row and set isLoading.
            if (isLoadMore) noDataHandling(null, true, "DOCTORSVIEWALL");
        }
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String type) {
        // Dismisses the progress dialog first so that a failed first load does not leave it on
        // screen.
        ProgressDlg.dismissProgressDialog();
        noDataHandling(response, isLoadMore, type);
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String type) {
        if (response instanceof DAODoctorViewAll) {
            daoDoctorViewAll = (DAODoctorViewAll) response;

            // A reply carrying response code "0" still counts as initiated, even though it arrived
            // through the failure path.
            if (daoDoctorViewAll != null && daoDoctorViewAll.getResponseHeader() != null && daoDoctorViewAll.getResponseHeader().getResponseCode() != null && daoDoctorViewAll.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                isInitiated = true;
            }

        }
        noDataHandling(response, isLoadMore, type);
    }


    /******* OnSuccess of the Webservice ********/
    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        switch (tag) {
            case "DOCTORSVIEWALL": {
                daoDoctorViewAll = (DAODoctorViewAll) response;
                if (isLoadMore) {
                    //remove progress item
                    doctorViewAllAdapter.doctorList.remove(doctorViewAllAdapter.doctorList.size() - 1);
                    // After the removal, size() equals the footer's old index. For example, 26
                    // rows including the footer become 25 rows, and index 25 is the one reported
                    // as removed.
                    doctorViewAllAdapter.notifyItemRemoved(doctorViewAllAdapter.doctorList.size());
                }
                isInitiated = true;
                isLoading = false;
                if ((daoDoctorViewAll.getData() == null) || (daoDoctorViewAll.getData().getDoctorList() == null || daoDoctorViewAll.getData().getDoctorList().size() <= 0)) {
                    // An empty later page keeps the rows already shown. An empty first load shows
                    // the no-data text instead.
                    if (isLoadMore && doctorViewAllAdapter.doctorList.size() > 0) {
                        rvDoctorList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvDoctorList.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // currentPage arrives as a string and is parsed here, so a non-numeric value
                    // throws NumberFormatException.
                    providerPageNo = Integer.parseInt(daoDoctorViewAll.getData().getCurrentPage());
                    providerNextPage = daoDoctorViewAll.getData().getNextPage();
                    // A first load, or any reply for page 1, replaces the list so that rows are
                    // not duplicated. Other pages are appended to the existing list.
                    if (!isLoadMore || providerPageNo == 1) {
                        doctorViewAllAdapter.doctorList = new ArrayList<>();
                        rvDoctorList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    doctorViewAllAdapter.updateRecyclerView(this, daoDoctorViewAll.getData().getDoctorList());
                }
            }
            break;
        }
    }

    /**
     * No data alert if the response returns null.
     */
    private void noDataHandling(Object object, boolean isLoadMore, String type) {

        // Cleared on every failure so that scrolling can trigger another load-more later.
        isLoading = false;
        if (type.equalsIgnoreCase("DOCTORSVIEWALL")) {
            // On a load-more with rows present, the last row is the footer added by onLoadMore, so
            // it is removed. Any other failure hides the list and shows the no-data text, even if
            // rows were loaded earlier.
            if (isLoadMore && doctorViewAllAdapter != null && doctorViewAllAdapter.doctorList != null && doctorViewAllAdapter.doctorList.size() > 0) {
                doctorViewAllAdapter.doctorList.remove(doctorViewAllAdapter.doctorList.size() - 1);
                doctorViewAllAdapter.notifyItemRemoved(doctorViewAllAdapter.doctorList.size());
            } else {
                rvDoctorList.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends a favourite request for one provider with the tag "FAVORITES" and no progress dialog.
     * onSuccess has no case for that tag, so a successful reply changes nothing on this screen.
     */
    public void postFavorites(String providerId) {
        if (AppUtils.isNetworkAvailable(ViewAllDoctorListActivity.this)) {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(this, apiService.postFavorites(providerId), "FAVORITES", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }

}
