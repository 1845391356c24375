/*
 * Shows a paged list of favorite doctors and loads later pages as the user scrolls. onCreateView
 * wires the adapter and a scroll listener, then requests the first page. postViewAllDoctors sends
 * each page request through RetrofitHandler under the tag "FAVORITESLIST", and the result comes
 * back through onSuccess, onResponseFailure or onRequestFailure. The scroll listener and these
 * callbacks share isLoading, which holds back a second request while one is pending, and
 * providerNextPage, the page to ask for next. A load-more cycle appends a null placeholder row
 * that the success or failure path then removes.
 */
package com.elvatia.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.adapter.FIlterSpecialtiesAdapter;
import com.elvatia.adapter.FavoritesAdapter;
import com.elvatia.model.BaseResponse;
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

import retrofit2.Call;

public class FavoriteListFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {
    RecyclerView rvDoctorList, rvSortList;
    Toolbar tbToolbar;
    /**
     * Page number parsed from the current page of the last non-empty response.
     */
    int providerPageNo ;
    private BottomSheetDialog filterSheet;
    BottomSheetBehavior bottomSheetBehavior;
    LinearLayoutManager mLayoutManager;
    private FavoritesAdapter favoritesAdapter;
    /**
     * Set before any page request caused by scrolling and cleared in onSuccess and noDataHandling,
     * so at most one load-more is pending at a time.
     */
    public boolean isLoading = false;
    public boolean isInitiated = false;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItemPosition;
    HashMap<String, String> postViewAllDoctors = new HashMap<>();
    /**
     * Next page to request. It starts at 1 for the first load and is replaced by the response's
     * next page whenever a non-empty page arrives. The scroll listener only triggers loading while
     * it is above 0.
     */
    int providerNextPage = 1;
    /**
     * Holds the most recent response body. It is replaced on each success and on a failure whose
     * body has this type.
     */
    DAODoctorViewAll daoDoctorViewAll = new DAODoctorViewAll();
    Unbinder unbinder;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.actvity_viewall_doctorlist, container, false);
        // Binding must happen before any callback touches tvNoData; the returned Unbinder is
        // released in onDestroyView.
        unbinder= ButterKnife.bind(this, root);
        rvDoctorList = root.findViewById(R.id.rv_doctors);
        rvSortList = root.findViewById(R.id.rv_sortlist);
        tbToolbar = root.findViewById(R.id.tb_toolbar);
        tbToolbar.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvDoctorList.setLayoutManager(mLayoutManager);
        if (rvDoctorList.getAdapter() == null) {
            favoritesAdapter = new FavoritesAdapter(getActivity(), new ArrayList<>(),this);
            rvDoctorList.setAdapter(favoritesAdapter);
        }
        // Runs when the scroll listener reaches the end of the list. The null entry appended to
        // doctorList is the loading row, and it stays until onSuccess or noDataHandling removes
        // the last element. The page request is posted 1000 ms later on a Handler bound to the
        // current thread's looper.
        favoritesAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                favoritesAdapter.doctorList.add(null);
                favoritesAdapter.notifyItemInserted(favoritesAdapter.doctorList.size() - 1);
                //Load more data for reyclerview
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        postViewAllDoctors(true);
                    }
                }, 1000);
            }
        });
        //Adding Scroll Listener
        rvDoctorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    totalItemCount = mLayoutManager.getItemCount();
                    // Acts only when the last fully visible row is the last list item, the user is
                    // scrolling down (dy > 0), no load is pending and providerNextPage is above 0.
                    // Example: with 25 rows, position 24 fully visible, first visible 18 and 7
                    // children, 18 + 7 >= 25, so loading starts.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == favoritesAdapter.doctorList.size() - 1) {
                        if (!isLoading && providerNextPage > 0 && dy > 0) {
                            visibleItemCount = mLayoutManager.getChildCount();
                            firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                                // isLoading is set here and again in onLoadMore. Setting it here
                                // first keeps further scroll events from starting another load
                                // before the listener runs.
                                isLoading = true;
                                Log.v("TAG", " Reached Last Item visibleItemCount == " + visibleItemCount + " && " +
                                        "firstVisibleItemPosition == " + firstVisibleItemPosition + " && " +
                                        "totalItemCount == " + totalItemCount);
                                if ((favoritesAdapter.mOnLoadMoreListener != null)) {
                                    // Notify the parent fragment/activity to load more items to the adapter
                                    favoritesAdapter.mOnLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in these checks is printed and swallowed, so scrolling goes on
                    // without a load.
                    e.printStackTrace();
                }
            }
        });
        // First page load: isLoadMore false shows a progress dialog and makes onSuccess start a
        // new list.
        postViewAllDoctors(false);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; tvNoData is null after this.
        unbinder.unbind();
    }



    /**
     * Builds and shows a bottom sheet with a two-column grid of specialities and a date field.
     * myCalendar starts at the current time, and the date listener writes the picked day back into
     * it, so reopening the picker starts from the last chosen date.
     */
    private void showFilterSheet() {
        filterSheet = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        filterSheet.setContentView(getActivity().getLayoutInflater().inflate(R.layout.list_doctor_filter, new RelativeLayout(getActivity())));
        RecyclerView rvSpecialities = filterSheet.findViewById(R.id.rv_specialities);
        CustomTextView tvDate = filterSheet.findViewById(R.id.tv_date);
        rvSpecialities.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvSpecialities.setAdapter(new FIlterSpecialtiesAdapter(getActivity()));
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Formats the date as a two-digit day, a US English short month name and a
                // four-digit year, joined by dashes.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                tvDate.setText(sdf.format(myCalendar.getTime()));
            }
        };
        filterSheet.show();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), dateSetListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is one second before now, so today stays selectable while earlier
                // days are blocked.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });
    }

    /**
     * Public entry to showFilterSheet; it takes a View, which matches a click handler signature.
     */
    public void onFilterClick(View view) {
        showFilterSheet();
    }

    /**
     * Sends one page request, passing the string "25" and providerNextPage. The first load shows a
     * blocking progress dialog, while a load-more relies on the placeholder row instead.
     */
    private void postViewAllDoctors(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            if (!isLoadMore) {
                // clearDialog runs before showProgressDialog so that an earlier dialog does not
                // stay on screen.
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(getActivity(), null, null);
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<DAODoctorViewAll> call;
            try {
                call = apiService.postFavorites("25",String.valueOf(providerNextPage));
                RetrofitHandler.executeRetrofit(getActivity(), call, "FAVORITESLIST", FavoriteListFragment.this, isLoadMore);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
            // Offline during a load-more, noDataHandling still removes the placeholder added by
            // onLoadMore and clears isLoading. An offline first load only shows the toast.
            if (isLoadMore) noDataHandling(null, isLoadMore, "FAVORITESLIST");
        }
    }

    @Override
    public void onRequestFailure(Object failureRes, boolean isLoadMore, String callType) {
        // The dialog is dismissed here because noDataHandling does not touch it.
        ProgressDlg.dismissProgressDialog();
        noDataHandling(failureRes, isLoadMore, callType);
    }

    @Override
    public void onResponseFailure(Object errorRes, boolean isLoadMore, String callType) {
        // An error body of the list type whose response code is "0" still sets isInitiated. The
        // list then goes through the same no-data handling as any other failure.
        if (errorRes instanceof DAODoctorViewAll) {
            daoDoctorViewAll = (DAODoctorViewAll) errorRes;
            if (daoDoctorViewAll != null && daoDoctorViewAll.getResponseHeader() != null && daoDoctorViewAll.getResponseHeader().getResponseCode() != null) {
                if (daoDoctorViewAll.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) isInitiated = true;
            }
        }
        noDataHandling(errorRes, isLoadMore, callType);

    }

    /**
     * Only the "FAVORITESLIST" tag is handled; a response tagged "FAVORITES" from postFavorites
     * matches no case and changes nothing.
     */
    @Override
    public void onSuccess(Object body, boolean isLoadMore, String callType) {
        switch (callType) {
            case "FAVORITESLIST":
                daoDoctorViewAll = (DAODoctorViewAll) body;
                // The placeholder is the last element, so after it is removed the new size equals
                // its old index. Example: 25 doctors plus the null at index 25; removing index 25
                // leaves size 25, so notifyItemRemoved(25) is called.
                if (isLoadMore) {
                    //Remove loading item
                    favoritesAdapter.doctorList.remove(favoritesAdapter.doctorList.size() - 1);
                    favoritesAdapter.notifyItemRemoved(favoritesAdapter.doctorList.size());
                }
                isInitiated = true;
                isLoading = false;
                // A page counts only when the data, its doctor list and at least one doctor are
                // present. Only then do the page numbers advance, so an empty page leaves
                // providerNextPage unchanged.
                if (daoDoctorViewAll.getData() != null && daoDoctorViewAll.getData().getDoctorList() != null && daoDoctorViewAll.getData().getDoctorList().size() > 0) {
                    providerPageNo = Integer.parseInt(daoDoctorViewAll.getData().getCurrentPage());
                    providerNextPage = daoDoctorViewAll.getData().getNextPage();
                    // The first load, or any response reporting page 1, starts a new list before
                    // rows are appended, so a reload does not repeat earlier pages.
                    if (!isLoadMore || providerPageNo == 1) {
                        favoritesAdapter.doctorList = new ArrayList<>();
                        rvDoctorList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    favoritesAdapter.updateRecyclerView(getActivity(), daoDoctorViewAll.getData().getDoctorList());
                } else {
                    // An empty load-more page keeps the rows already shown, while an empty first
                    // load shows the no-data text instead.
                    if (isLoadMore && favoritesAdapter.doctorList.size() > 0) {
                        rvDoctorList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvDoctorList.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                }
                // The response message is set on every success, even when the no-data view stays
                // hidden.
                tvNoData.setText(daoDoctorViewAll.getResponseHeader().getResponseMessage());
                break;
        }
    }
    /**
     * Shared failure path. It clears isLoading so that scrolling can trigger another try. For a
     * load-more with rows present, it removes the last element, which is the placeholder;
     * otherwise it hides the list and shows the no-data text. Any other call type only resets
     * isLoading.
     */
    private void noDataHandling(Object errorRes, boolean isLoadMore, String callType) {
        isLoading = false;
        if(callType.equalsIgnoreCase("FAVORITESLIST")) {
            if (isLoadMore && favoritesAdapter != null && favoritesAdapter.doctorList != null && favoritesAdapter.doctorList.size() > 0) {
                //Remove loading item
                favoritesAdapter.doctorList.remove(favoritesAdapter.doctorList.size() - 1);
                favoritesAdapter.notifyItemRemoved(favoritesAdapter.doctorList.size());
            } else {
                rvDoctorList.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Sends a favorite request for one doctor under the tag "FAVORITES", with no progress dialog;
     * onSuccess has no case for that tag.
     */
    public void postFavorites(String doctorId) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<BaseResponse> call;
            try {
                call = apiService.postFavorites(doctorId);
                RetrofitHandler.executeRetrofit(getActivity(), call, "FAVORITES", FavoriteListFragment.this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
        }
    }

}
