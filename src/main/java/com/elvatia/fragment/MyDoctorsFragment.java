/*
 * Shows the user's doctors in a paged list, with a filter sheet, a review dialog and a favorites
 * request. onCreateView sets up an empty MyDoctorsAdapter and a scroll listener that spots the end
 * of the list, then loads the first page. Reaching the end adds a null placeholder row and, a
 * second later, requests providerNextPage. onSuccess removes that row and adds the page, while
 * noDataHandling undoes it on failure. isLoading is shared by the scroll listener, the load-more
 * listener and the callbacks to hold off further page requests while one is pending.
 */
package com.elvatia.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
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
import com.elvatia.adapter.MyDoctorsAdapter;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAODoctorViewAll;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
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

public class MyDoctorsFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {

    Toolbar tbToolbar;
    RecyclerView rvDoctorList;
    RecyclerView rvSortList;
    private BottomSheetDialog filterSheet;
    AlertDialog dialog;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    Unbinder unbinder;
    /**
     * isLoading is set before each load-more and cleared in onSuccess and noDataHandling.
     * isInitiated is set once a list response, or a failure with response code "0", comes back.
     */
    public boolean isLoading = false, isInitiated = false;
    /**
     * providerPageNo holds the page number the server last reported. providerNextPage starts at 1
     * and is the page sent with the next request; a value of 0 or less stops the scroll listener
     * from loading more.
     */
    int providerPageNo;
    HashMap<String, String> postViewAllDoctors = new HashMap<>();
    int providerNextPage = 1;
    /**
     * Holds the last list response; it is replaced on each MYDOCTORS success and on any failure
     * that carries a DAODoctorViewAll.
     */
    DAODoctorViewAll daoDoctorViewAll = new DAODoctorViewAll();
    BottomSheetBehavior bottomSheetBehavior;
    LinearLayoutManager mLayoutManager;
    private MyDoctorsAdapter myDoctorsAdapter;
    /**
     * Scratch values for the end-of-list check in onScrolled.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItemPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mydoctors, container, false);
        unbinder = ButterKnife.bind(this, view);

        rvDoctorList = view.findViewById(R.id.rv_doctors);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvDoctorList.setLayoutManager(mLayoutManager);

        // A freshly inflated RecyclerView has no adapter, so this branch runs on every
        // onCreateView and sets myDoctorsAdapter, which the listeners below need.
        if (rvDoctorList.getAdapter() == null) {
            myDoctorsAdapter = new MyDoctorsAdapter(getActivity(), new ArrayList<>(), MyDoctorsFragment.this);
            rvDoctorList.setAdapter(myDoctorsAdapter);
        }

        myDoctorsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // The null entry is a placeholder row at the end of the list. onSuccess and
                // noDataHandling remove the last entry to take it away again.
                myDoctorsAdapter.doctorList.add(null);
                myDoctorsAdapter.notifyItemInserted(myDoctorsAdapter.doctorList.size() - 1);
                // The request is posted 1000 ms later on a Handler for the calling thread, so the
                // placeholder row is inserted before the page is asked for.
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
                    // The end check compares the last completely visible position with the
                    // adapter's last index. With 25 doctors loaded, that index is 24.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == myDoctorsAdapter.doctorList.size() - 1) {
                        //bottom of list!
                        {
                            // An upward or zero scroll (dy <= 0), a pending load, or a
                            // providerNextPage of 0 or less each skip loading.
                            if (!isLoading && providerNextPage > 0 && dy > 0) {
                                visibleItemCount = mLayoutManager.getChildCount();
                                firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                                // With 25 items, 5 visible children and the first visible at 20, 5
                                // + 20 >= 25, so a load starts. firstVisibleItemPosition is -1
                                // when no item is visible, which the second test rejects.
                                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount  && firstVisibleItemPosition >= 0) {
                                    isLoading = true;
                                    Log.v("TAG", " Reached Last Item visibleItemCount == "
                                            + visibleItemCount + " && firstVisibleItemPosition == "
                                            + firstVisibleItemPosition + " && totalItemCount == "
                                            + totalItemCount);
                                    if (myDoctorsAdapter.mOnLoadMoreListener != null) {
                                        myDoctorsAdapter.mOnLoadMoreListener.onLoadMore();
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    // Any exception in the check is printed, and that scroll event is otherwise
                    // ignored.
                    e.printStackTrace();
                }
            }
        });

        // First load: isLoadMore is false, so the progress dialog is shown and the list is rebuilt
        // rather than extended.
        postViewAllDoctors(false);

        return view;
    }

    private void showFilterSheet() {
        filterSheet = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        // The sheet holds a two-column grid of specialities and a date field; the chosen date is
        // only written into tvDate.
        filterSheet.setContentView(getActivity().getLayoutInflater().inflate(R.layout.list_doctor_filter,new RelativeLayout(getActivity())));

        RecyclerView rvSpecialities = filterSheet.findViewById(R.id.rv_specialities);
        final CustomTextView tvDate = filterSheet.findViewById(R.id.tv_date);
        rvSpecialities.setLayoutManager(new GridLayoutManager(getActivity(),2));
        rvSpecialities.setAdapter(new FIlterSpecialtiesAdapter(getActivity()));

        // myCalendar outlives each picker, so a reopened picker starts on the last chosen date, or
        // on today the first time.
        final Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                // Formats as a two-digit day, a short month name and a four-digit year, joined by
                // hyphens. Locale.US keeps the month name in English whatever the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

                tvDate.setText(sdf.format(myCalendar.getTime()));

            }

        };

        filterSheet.show();
        tvDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar
                        .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

                // The minimum is set just before the current time, so past days cannot be picked.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
                dialog.show();



            }
        });
    }

    /**
     * Takes a View only to fit a click-handler signature; the View is ignored.
     */
    public void onFilterClick(View view){
        showFilterSheet();
    }

    private void postViewAllDoctors(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // Only the first load shows the progress dialog; load-more requests rely on the
            // placeholder row added in onLoadMore.
            if (!isLoadMore)
            {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(getActivity(), null, null);
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                // Sends the literal "25" and the page number as strings. providerNextPage is 1 on
                // the first call and afterwards whatever the last non-empty page reported.
                Call<DAODoctorViewAll> call = apiInterface.postMyDoctors("25", String.valueOf(providerNextPage));
                // isLoadMore is passed through RetrofitHandler and comes back as isNextPage in the
                // callbacks, where it decides whether a placeholder must be removed.
                RetrofitHandler.executeRetrofit(getActivity(), call, "MYDOCTORS", this, isLoadMore);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
            // Offline during a load-more, this drops the placeholder row and clears isLoading so a
            // later scroll can try again. Offline on the first load, the code only shows the
            // toast.
            if (isLoadMore) noDataHandling(null, isLoadMore, "MYDOCTORS");
        }
    }

    @Override
    public void onRequestFailure(Object t, boolean isNextPage, String tagName) {
        ProgressDlg.dismissProgressDialog();
        // Passes the failure on, so a pending placeholder is removed or the no-data view is shown.
        noDataHandling(t, isNextPage, tagName);
    }

    @Override
    public void onResponseFailure(Object response, boolean isNextPage, String tagName) {
        // A list response is kept even on failure, and a response code of "0" still marks the
        // screen as initiated.
        if (response instanceof DAODoctorViewAll) {
            daoDoctorViewAll = (DAODoctorViewAll) response;
            if (daoDoctorViewAll != null && daoDoctorViewAll.getResponseHeader() != null && daoDoctorViewAll.getResponseHeader().getResponseCode() != null && daoDoctorViewAll.getResponseHeader().getResponseCode().equalsIgnoreCase("0"))
                isInitiated = true;
        } else if (tagName.equalsIgnoreCase("ADDREVIEW") && response instanceof BaseResponse) {
            // A network failure passes its Throwable, already toasted; the dialog then stays open.
            BaseResponse baseResponse = (BaseResponse) response;
            Toast.makeText(getActivity(), baseResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
        // Runs for every tag, but noDataHandling acts only on "MYDOCTORS", so a failed review or
        // favorite leaves the list as it is.
        noDataHandling(response, isNextPage, tagName);
    }

    @Override
    public void onSuccess(Object response, boolean isNextPage, String tagName) {
        switch (tagName) {
            case "MYDOCTORS":

                daoDoctorViewAll = (DAODoctorViewAll) response;
                if (isNextPage) {
                    // Removes the null placeholder added in onLoadMore. After the removal, size()
                    // equals the old index: with 25 doctors plus the placeholder, index 25 is
                    // removed and notifyItemRemoved(25) is sent.
                    myDoctorsAdapter.doctorList.remove(myDoctorsAdapter.doctorList.size() - 1);
                    myDoctorsAdapter.notifyItemRemoved(myDoctorsAdapter.doctorList.size());
                }

                isInitiated = true;
                isLoading = false;
                // The no-data text takes the server's message on every list response, so the text
                // is ready if the empty branch below shows it.
                tvNoData.setText(daoDoctorViewAll.getResponseHeader().getResponseMessage());
                if (daoDoctorViewAll.getData() != null && daoDoctorViewAll.getData().getDoctorList() != null && daoDoctorViewAll.getData().getDoctorList().size() > 0) {
                    // currentPage arrives as a string and is parsed here, and getNextPage()
                    // becomes the page for the next request.
                    providerPageNo = Integer.parseInt(daoDoctorViewAll.getData().getCurrentPage());
                    providerNextPage = daoDoctorViewAll.getData().getNextPage();
                    // A first load, or any response reporting page 1, starts from a new empty
                    // list, so earlier rows are dropped before this page goes in. Later pages are
                    // handed to updateRecyclerView with the existing list kept.
                    if (!isNextPage || providerPageNo == 1) {
                        myDoctorsAdapter.doctorList = new ArrayList<>();
                        rvDoctorList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    myDoctorsAdapter.updateRecyclerView(getActivity(), daoDoctorViewAll.getData().getDoctorList());
                } else if (isNextPage && myDoctorsAdapter.doctorList.size() > 0) {
                    rvDoctorList.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }

                else {
                    rvDoctorList.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);

                }
                break;

            case "ADDREVIEW":
                // When the review is sent, the server message is toasted and the dialog from
                // showReviewDialog is closed through the shared dialog field.
                BaseResponse baseResponse = (BaseResponse) response;
                Toast.makeText(getActivity(), baseResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                break;

        }
    }

    /**
     * Undoes a failed or skipped page load. isLoading is cleared first so the scroll listener can
     * retry. For "MYDOCTORS", a load-more with rows present removes the last entry, which is the
     * placeholder; anything else, including a failed first load, hides the list and shows
     * tvNoData.
     */
    private void noDataHandling(Object response, boolean isNextPage, String tagName) {
        isLoading = false;
        if (tagName.equalsIgnoreCase("MYDOCTORS")) {
            if (isNextPage && myDoctorsAdapter != null && myDoctorsAdapter.doctorList != null && myDoctorsAdapter.doctorList.size() > 0) {
                myDoctorsAdapter.doctorList.remove(myDoctorsAdapter.doctorList.size() - 1);
                myDoctorsAdapter.notifyItemRemoved(myDoctorsAdapter.doctorList.size());
            } else {
                rvDoctorList.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts doctorId under the tag "FAVORITES". onSuccess has no case for this tag, so success
     * changes nothing on screen.
     */
    public void postFavorites(String doctorId) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<BaseResponse> call = apiInterface.postFavorites(doctorId);
                RetrofitHandler.executeRetrofit(getActivity(), call, "FAVORITES", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
        }
    }

    /**
     * Builds the rating dialog for one doctor, with labels from AppUtils.getReviewScreenData. The
     * dialog is stored in the dialog field so the ADDREVIEW callbacks can close it, and the review
     * is sent only after the form checks pass.
     */
    public void showReviewDialog(String doctorID) {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.dialog_rate_provider, null);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        final AppCompatRatingBar ratingBar = dialogView.findViewById(R.id.rb_rating);
        CustomTextView tvRateAndReview = dialogView.findViewById(R.id.tv_rateandreview);
        CustomTextView tvWriteReview = dialogView.findViewById(R.id.tv_writereview);
        CustomTextView tvRateExp = dialogView.findViewById(R.id.tv_rate_exp);
        CustomTextView tvTitle = dialogView.findViewById(R.id.tv_title);
        CustomTextView tvTypeReview = dialogView.findViewById(R.id.tv_type_review);

        final CustomEditext etTitle = dialogView.findViewById(R.id.et_title);
        final CustomEditext etCommentts = dialogView.findViewById(R.id.et_comments);
        CustomButton btnAddReview = dialogView.findViewById(R.id.btn_send_feeedback);


        tvRateAndReview.setText(AppUtils.getReviewScreenData(getActivity()).getLblRateReview());
        tvWriteReview.setText(AppUtils.getReviewScreenData(getActivity()).getLblWriteReview());
        tvRateExp.setText(AppUtils.getReviewScreenData(getActivity()).getLblRateYourExperience());
        tvTitle.setText(AppUtils.getReviewScreenData(getActivity()).getLblTitleReview());
        tvTypeReview.setText(AppUtils.getReviewScreenData(getActivity()).getLblTypeYourValuable());
        btnAddReview.setText(AppUtils.getReviewScreenData(getActivity()).getLblAddReview());

        // The dialog width is 90% of the screen width, truncated: 1080 px gives 972.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // These window settings are applied after show(), to the window the shown dialog uses: a
        // dim behind it, the computed width with wrap-content height, and a transparent
        // background.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnAddReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order and stop at the first problem: a rating of 0, then an
                // empty title, then empty comments. Only a complete form reaches postAddReview.
                if (ratingBar.getRating() == 0) {
                    Toast.makeText(getActivity(), "Enter Ratings", Toast.LENGTH_SHORT).show();
                } else if (etTitle.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Enter Title for review", Toast.LENGTH_SHORT).show();
                } else if (etCommentts.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Enter Comments for review", Toast.LENGTH_SHORT).show();
                } else {
                    // The float rating is sent as text, so 4.0 becomes "4.0".
                    postAddReview(doctorID, String.valueOf(ratingBar.getRating()), etTitle.getText().toString(), etCommentts.getText().toString());
                }

            }
        });

    }

    /**
     * Sends the review under the tag "ADDREVIEW" with a progress dialog. onSuccess then toasts the
     * result and closes the review dialog. When offline, only a toast appears and the dialog stays
     * open.
     */
    public void postAddReview(String doctor_id, String rating, String title, String commnts) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<BaseResponse> call = apiInterface.postAddReview(doctor_id, rating, title, commnts);
                RetrofitHandler.executeRetrofit(getActivity(), call, "ADDREVIEW", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
        }
    }

}
