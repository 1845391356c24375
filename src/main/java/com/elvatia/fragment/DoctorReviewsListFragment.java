/*
 * Displays a doctor's reviews in a vertical RecyclerView and loads further pages as the user
 * scrolls to the bottom. onCreateView wires the adapter, a load-more listener and a scroll
 * listener, then requests the first page. The scroll listener triggers the load-more listener,
 * which adds a footer and posts a delayed request. RetrofitHandler reports back through onSuccess,
 * onResponseFailure or onRequestFailure, and each of these either places the page or falls into
 * noDataHandling. isLoading keeps page requests from overlapping, and providerNextPage holds the
 * page number sent next.
 */
package com.elvatia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.adapter.DoctorAllReviewsAdapter;
import com.elvatia.model.DAODoctorProfile;
import com.elvatia.model.DAODoctorReviews;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Shows a doctor's reviews one page at a time. Requests go through RetrofitHandler with code
 * "REVIEWLIST". isLoadMore is false for the first load and true for a scroll-triggered page load.
 */
public class DoctorReviewsListFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {
    Unbinder unbinder;
    /**
     * Set true when a scroll-driven load starts and reset in onSuccess and noDataHandling; while
     * it is true the scroll listener starts no further load.
     */
    public boolean isLoading = false;
    /**
     * Set once a review response arrives through onSuccess, or through onResponseFailure when the
     * body carries response code "0".
     */
    public boolean isInitiated = false;
    RecyclerView rvReviews;
    LinearLayoutManager mLayoutManager;
    DAODoctorProfile.Data mDataList;
    CustomTextView ctvNoData;
    private DoctorAllReviewsAdapter doctorAllReviewsAdapter;
    private int visibleItemCount;
    private int firstVisibleItemPosition;
    private int totalItemCount;

    /**
     * providerPageNo is the page number the server reported for the last non-empty page;
     * providerNextPage starts at 1, is overwritten from getNextPage, and scroll loading fires only
     * while it is above zero.
     */
    int providerPageNo;
    int providerNextPage = 1;
    DAODoctorReviews daoDoctorReviews = new DAODoctorReviews();

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_reviews, container, false);
        unbinder = ButterKnife.bind(this, root);
        rvReviews = root.findViewById(R.id.rv_reviews);
        ctvNoData = root.findViewById(R.id.tv_no_data);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvReviews.setLayoutManager(mLayoutManager);
        if (rvReviews.getAdapter() == null) {
            doctorAllReviewsAdapter = new DoctorAllReviewsAdapter(getActivity(), new ArrayList<>(),DoctorReviewsListFragment.this);
            rvReviews.setAdapter(doctorAllReviewsAdapter);
        }

        doctorAllReviewsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // null item acts as the loading footer
                doctorAllReviewsAdapter.itemsData.add(null);
                doctorAllReviewsAdapter.notifyItemInserted(doctorAllReviewsAdapter.itemsData.size() - 1);
                // The request waits 1000 ms, so the footer is on screen before the page is
                // fetched; the Handler runs the Runnable on the looper of the thread that created
                // it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postReviewList(true);
                    }
                }, 1000);
            }

        });

        rvReviews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    totalItemCount = mLayoutManager.getItemCount();
                    int lastCompleteVisible = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    // A load starts only when the last row is completely visible, no load is
                    // running, another page exists and the scroll is downward. With 10 rows, a
                    // last complete position of 9 equals 10 minus 1; with 5 children from position
                    // 5, 5 + 5 >= 10 passes, and onLoadMore adds a footer at index 10.
                    if ((lastCompleteVisible == (doctorAllReviewsAdapter.itemsData.size() - 1)) && !isLoading && providerNextPage > 0 && dy > 0) {
                        visibleItemCount = mLayoutManager.getChildCount();
                        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                            // isLoading is set before the listener runs, so scroll events arriving
                            // before the request finishes do not start a second load.
                            isLoading = true;
                            Log.v("TAG", " Reached Last Item visibleItemCount == " + visibleItemCount + " && firstVisibleItemPosition == " + firstVisibleItemPosition + " && totalItemCount == " + totalItemCount);
                            if (doctorAllReviewsAdapter.mOnLoadMoreListener != null) {
                                doctorAllReviewsAdapter.mOnLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the paging check is printed and swallowed, so a scroll
                    // event does not propagate it.
                    e.printStackTrace();
                }
            }
        });

        // The first page is requested as a non-load-more call, which shows the progress dialog
        // instead of a footer.
        postReviewList(false);
        return root;
    }

    private void postReviewList(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // Only the first load shows a progress dialog; later pages rely on the footer row
            // instead.
            if (!isLoadMore) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(getActivity(), null, null);
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                // The second argument is the page number taken from providerNextPage; the first is
                // a fixed string passed as is.
                Call<DAODoctorReviews> call = apiInterface.postDoctorReviews("25", String.valueOf(providerNextPage));
                RetrofitHandler.executeRetrofit(getActivity(), call, "REVIEWLIST", this, isLoadMore);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
            // Without network, a load-more call still goes through noDataHandling, so the footer
            // added by onLoadMore is removed and isLoading resets; a first load only shows the
            // toast.
            if (isLoadMore) noDataHandling(null, isLoadMore, "REVIEWLIST");
        }
    }

    @Override
    public void onRequestFailure(Object failureCause, boolean isLoadMore, String reqCode) {
        ProgressDlg.dismissProgressDialog();
        noDataHandling(failureCause, isLoadMore, reqCode);
    }

    @Override
    public void onResponseFailure(Object failureCause, boolean isLoadMore, String reqCode) {

        // The body of a non-success response is inspected only when it is a DAODoctorReviews; in
        // every case the call then continues into noDataHandling.
        if (failureCause instanceof DAODoctorReviews) {
            daoDoctorReviews = (DAODoctorReviews) failureCause;
            if (daoDoctorReviews != null && daoDoctorReviews.getResponseHeader() != null && daoDoctorReviews.getResponseHeader().getResponseCode() != null && daoDoctorReviews.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                isInitiated = true;
            }
        }
        noDataHandling(failureCause, isLoadMore, reqCode);
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String reqCode) {
        if (reqCode.equals("REVIEWLIST")) {
            daoDoctorReviews = (DAODoctorReviews) response;
            if (isLoadMore) {
                // When isLoadMore is true, the null footer is the last item and must go before new
                // rows are appended.
                doctorAllReviewsAdapter.itemsData.remove(doctorAllReviewsAdapter.itemsData.size() - 1);
                // After the removal, the footer's former index equals the new size, which is why
                // size() is passed to notifyItemRemoved.
                doctorAllReviewsAdapter.notifyItemRemoved(doctorAllReviewsAdapter.itemsData.size());

            }
            isInitiated = true;
            isLoading = false;
            ctvNoData.setText(daoDoctorReviews.getResponseHeader().getResponseMessage());
            if (daoDoctorReviews.getData() != null && daoDoctorReviews.getData().getReviewsList() != null && daoDoctorReviews.getData().getReviewsList().size() > 0) {
                providerPageNo = Integer.parseInt(daoDoctorReviews.getData().getCurrentPage());
                providerNextPage = daoDoctorReviews.getData().getNextPage();
                // A first load, or a response reporting page 1, replaces the adapter's list with a
                // new empty one before the page is handed to updateRecyclerView, so rows shown
                // earlier are dropped.
                if (!isLoadMore || providerPageNo == 1) {
                    doctorAllReviewsAdapter.itemsData = new ArrayList<>();
                    rvReviews.setVisibility(View.VISIBLE);
                    ctvNoData.setVisibility(View.GONE);
                }
                doctorAllReviewsAdapter.updateRecyclerView(getActivity(), daoDoctorReviews.getData().getReviewsList());
            } else if (isLoadMore && doctorAllReviewsAdapter.itemsData.size() > 0) {
                rvReviews.setVisibility(View.VISIBLE);
                ctvNoData.setVisibility(View.GONE);
            } else {
                rvReviews.setVisibility(View.GONE);
                ctvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ends any load. For REVIEWLIST, a load-more with rows present only needs its last item, the
     * footer, removed; any other case hides the list and shows the no-data text.
     */
    private void noDataHandling(Object failureCause, boolean isLoadMore, String reqCode) {
        isLoading = false;
        if (reqCode.equalsIgnoreCase("REVIEWLIST")) {
            if (isLoadMore && doctorAllReviewsAdapter != null && doctorAllReviewsAdapter.itemsData != null && doctorAllReviewsAdapter.itemsData.size() > 0) {
                doctorAllReviewsAdapter.itemsData.remove(doctorAllReviewsAdapter.itemsData.size() - 1);
                doctorAllReviewsAdapter.notifyItemRemoved(doctorAllReviewsAdapter.itemsData.size());
            } else {
                rvReviews.setVisibility(View.GONE);
                ctvNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
