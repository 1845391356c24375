/*
 * Shows a paged three-column grid of specializations and a bottom-sheet filter with a specialty
 * grid and a date picker. onCreate wires up the adapter and a scroll listener, then requests the
 * first page with a progress dialog. Scrolling to the last row adds a null loading row, waits one
 * second and requests providerNextPage. RetrofitHandler answers through onSuccess,
 * onRequestFailure or onResponseFailure under the tag "SPECIALIZATIONVIEWALL": onSuccess removes
 * the loading row and fills the list, and both failure paths end in noDataHandling. The isLoading
 * flag is shared by the scroll listener and every response path, and it stops the scroll listener
 * from starting another page while one is pending.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.adapter.FIlterSpecialtiesAdapter;
import com.elvatia.adapter.SpecialistViewAllAdapter;
import com.elvatia.model.DAOSpecializationViewAll;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Receives the results of the requests it starts, because it passes itself to RetrofitHandler as
 * the handler.
 */
public class ViewAllSpecialistActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Set when a load-more starts and cleared by onSuccess and noDataHandling; while it is true
     * the scroll listener starts no new page.
     */
    public boolean isLoading = false;
    /**
     * Set after a successful page, or after a failure response whose header code is "0".
     */
    public boolean isInitiated = false;
    Toolbar tbToolbar;
    RecyclerView rvSpecialist,rvSortList;
    private BottomSheetDialog filterSheet;
    private SpecialistViewAllAdapter specialistViewAllAdapter;
    /**
     * Scratch values for the end-of-list test in the scroll listener, refreshed on each scroll
     * event.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItemPosition;
    GridLayoutManager mLayoutManager;
    /**
     * Page number reported by the last non-empty response; a value of 1 makes onSuccess start a
     * fresh list even during a load-more.
     */
    int providerPageNo;
    /**
     * Page to request next, starting at 1 and replaced by the response's next page; the scroll
     * listener only pages while this is above zero.
     */
    int providerNextPage = 1;
    /**
     * Most recent response body, replaced on each success and on each failure whose body has this
     * type.
     */
    DAOSpecializationViewAll daoSpecializationViewAll= new DAOSpecializationViewAll();
    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_viewall_specialist);
        ButterKnife.bind(this);
        // Get views.
        rvSpecialist = findViewById(R.id.rv_specialities);
        rvSortList = findViewById(R.id.rv_sortlist);
        tbToolbar = findViewById(R.id.tb_toolbar);
        setSupportActionBar(tbToolbar);
        mLayoutManager = new GridLayoutManager(ViewAllSpecialistActivity.this,3);
        rvSpecialist.setLayoutManager(mLayoutManager);
        // The RecyclerView has just been inflated and has no adapter yet, so one is created here
        // with an empty list; the listener set below needs specialistViewAllAdapter to be
        // non-null.
        if (rvSpecialist.getAdapter() == null) {
            specialistViewAllAdapter = new SpecialistViewAllAdapter(ViewAllSpecialistActivity.this, new ArrayList<>());
            rvSpecialist.setAdapter(specialistViewAllAdapter);
        }

        specialistViewAllAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // The null entry is the loading row, which onSuccess or noDataHandling later
                // removes from the end. After the add, size minus one is its index: with 25 items
                // it sits at index 25.
                specialistViewAllAdapter.specializationList.add(null);
                specialistViewAllAdapter.notifyItemInserted(specialistViewAllAdapter.specializationList.size() - 1);
                // The one-second delay keeps the loading row on screen before the request is made.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postViewAllSpecialization(true);
                    }
                }, 1000);
            }
        });

        rvSpecialist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    totalItemCount= mLayoutManager.getItemCount();
                    // Triggers only when scrolling down (dy > 0), the last list entry is fully
                    // visible, no page is loading and a next page exists.
                    if(mLayoutManager.findLastCompletelyVisibleItemPosition()==specialistViewAllAdapter.specializationList.size()-1 && !isLoading && providerNextPage > 0 && dy > 0)
                    {
                        visibleItemCount = mLayoutManager.getChildCount();
                        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        // Example: 9 children shown from position 16 with 25 items gives 9 + 16 =
                        // 25 >= 25, so the next page is requested; a negative first position means
                        // no child is laid out.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            isLoading = true;
                            Log.v("TAG", " Reached Last Item visibleItemCount == " + visibleItemCount + " && firstVisibleItemPosition == " + firstVisibleItemPosition + " && totalItemCount == " + totalItemCount);
                            if (specialistViewAllAdapter.mOnLoadMoreListener != null) {
                                specialistViewAllAdapter.mOnLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // First page, with a progress dialog because isLoadMore is false.
        postViewAllSpecialization(false);
    }



    private void showFilterSheet() {
        // A new sheet is built on every call, so the chosen date and specialties are not kept from
        // one opening to the next.
        filterSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        // With a non-null root, the inflated layout is attached to the new RelativeLayout, and
        // that RelativeLayout becomes the sheet's content.
        filterSheet.setContentView(getLayoutInflater().inflate(R.layout.list_doctor_filter, new RelativeLayout(this)));
        RecyclerView rvFilterSpecialities = filterSheet.findViewById(R.id.rv_specialities);
        CustomTextView tvDate = filterSheet.findViewById(R.id.tv_date);
        rvFilterSpecialities.setLayoutManager(new GridLayoutManager(this,2));
        rvFilterSpecialities.setAdapter(new FIlterSpecialtiesAdapter(this));
        // Shared by the picker and the listener, so reopening the picker within one sheet starts
        // at the last chosen date.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Day, short English month name and four-digit year.
                String myFormat = "dd-MMM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                tvDate.setText(sdf.format(myCalendar.getTime()));
            }

        };

        filterSheet.show();
        tvDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(ViewAllSpecialistActivity.this, dateSetListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is one second before now, so today stays selectable while earlier
                // days do not.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();

            }
        });
    }


    public void onFilterClick(View view)
    {
        showFilterSheet();
    }

    /**
     * The Up arrow closes the activity; every item still goes on to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hit Api To get Specialization List
     *
     * @param isLoadMore defines either to show the progress dialog or not
     */
    private void postViewAllSpecialization(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(this)) {
            ApiInterface apiInterface;

            // A load-more shows the loading row instead, so only the first request uses the
            // dialog; any earlier dialog is cleared before the new one is shown.
            if (!isLoadMore) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
            }

            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                // Passes "25" and providerNextPage as strings; the tag "SPECIALIZATIONVIEWALL"
                // selects the handling in onSuccess and noDataHandling.
                RetrofitHandler.executeRetrofit(this, apiInterface.postViewAllSpecialization("25",String.valueOf(providerNextPage)), "SPECIALIZATIONVIEWALL", this, isLoadMore);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
            // A load-more has already added the loading row and set isLoading.
            if (isLoadMore) noDataHandling(null, true, "SPECIALIZATIONVIEWALL");
        }
    }
    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        // Unlike onResponseFailure, this path also dismisses the progress dialog.
        ProgressDlg.dismissProgressDialog();
        noDataHandling(response, isLoadMore, tag);
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String tag) {

        // A body of this type whose header code is "0" (compared case-insensitively, with null
        // checks at each level) still marks the screen as initiated.
        if (response instanceof DAOSpecializationViewAll) {
             daoSpecializationViewAll=(DAOSpecializationViewAll)response;
            if (daoSpecializationViewAll!= null && daoSpecializationViewAll.getResponseHeader()!= null && daoSpecializationViewAll.getResponseHeader().getResponseCode()!= null && daoSpecializationViewAll.getResponseHeader().getResponseCode().equalsIgnoreCase("0"))
                isInitiated = true;
        }
        // noDataHandling only changes views for the "SPECIALIZATIONVIEWALL" tag; for other tags it
        // just clears isLoading.
        noDataHandling(response, isLoadMore, tag);
    }

    @Override
    public void onSuccess(Object body, boolean isLoadMore, String tag) {
        switch (tag) {
            case "SPECIALIZATIONVIEWALL":
                // This tag's body is handled as a DAOSpecializationViewAll.
                daoSpecializationViewAll = (DAOSpecializationViewAll) body;
                if (isLoadMore) {
                    // Drops the loading row added by onLoadMore. After removal the size equals the
                    // row's old index: 26 rows become 25, and row 25 is reported as removed.
                    specialistViewAllAdapter.specializationList.remove(specialistViewAllAdapter.specializationList.size() - 1);
                    specialistViewAllAdapter.notifyItemRemoved(specialistViewAllAdapter.specializationList.size());
                }
                isInitiated = true;
                isLoading = false;
                // Null data, a null list or an empty list all count as no more items.
                if ( daoSpecializationViewAll.getData() == null || (daoSpecializationViewAll.getData().getSpecializationList() == null || daoSpecializationViewAll.getData().getSpecializationList().size() <= 0)) {

                    // No more data
                    if (isLoadMore && specialistViewAllAdapter.specializationList.size() > 0) {
                        rvSpecialist.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvSpecialist.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // parseInt throws NumberFormatException if the current page is not a whole
                    // number.
                    providerPageNo = Integer.parseInt(daoSpecializationViewAll.getData().getCurrentPage());
                    providerNextPage = daoSpecializationViewAll.getData().getNextPage();
                    // The first page, or any reply that reports page 1, starts from a fresh
                    // adapter list.
                    if (!isLoadMore || providerPageNo == 1) {
                        specialistViewAllAdapter.specializationList = new ArrayList<>();
                        rvSpecialist.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    specialistViewAllAdapter.updateRecyclerView(this, daoSpecializationViewAll.getData().getSpecializationList());
                }
                break;
        }
    }

    /**
     * Data handling.
     */
    private void noDataHandling(Object response, boolean isLoadMore, String tag) {
        // Cleared first, so the scroll listener can try again after any failure.
        isLoading = false;
        if (tag.equalsIgnoreCase("SPECIALIZATIONVIEWALL")) {
            // During a load-more the last entry is the loading row, so it is removed and the
            // loaded items stay; otherwise the grid is hidden and the no-data text is shown.
            if (isLoadMore && specialistViewAllAdapter!= null && specialistViewAllAdapter.specializationList != null &&
                    specialistViewAllAdapter.specializationList.size() > 0) {
                specialistViewAllAdapter.specializationList.remove(specialistViewAllAdapter.specializationList.size() - 1);
                specialistViewAllAdapter.notifyItemRemoved(specialistViewAllAdapter.specializationList.size());
            } else {
                rvSpecialist.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }

    }
}
