/*
 * Shows a pageable appointment list in a RecyclerView and loads it from the server page by page.
 * onCreateView builds an empty adapter, installs a load-more listener and a scroll listener, and
 * requests the first page. Scrolling to the end fires the listener, which appends a footer and
 * after a second calls postAppointmentList(true). Every answer comes back through the
 * RetrofitResHandler callbacks under the tag "APPOINTMENTLIST", where onSuccess either replaces
 * the adapter or appends to it. isLoading, providerNextPage and the adapter's itemsData are shared
 * between the listeners and callbacks, and together they decide when another page may be
 * requested.
 */
package com.elvatia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class AppointmentsOnlineFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    public AppointmentsOnlineAdapter appointmentsAdapter;
    LinearLayoutManager mLayoutManager;

    private RecyclerView rvMyPatients;
    Unbinder unbinder;
    /**
     * Sent as the patient filter with every list request; it defaults to empty.
     */
    public String patientID = "";
    /**
     * Set before a page is requested and cleared in onSuccess or a failed load-more, so a second
     * load cannot start while one is pending.
     */
    public boolean isLoading = false;
    /**
     * providerNextPage is the page number sent next; it starts at 1 and is then copied from each
     * non-empty answer, and a value of 0 or less stops the scroll listener from asking for more.
     * providerPageNo is the answer's current page, which decides whether the answer replaces the
     * list or is appended to it.
     */
    public int providerNextPage = 1,providerPageNo;
    public boolean isInitiated = false;
    private int totalItemCount, visibleItemCount, firstVisibleItemPosition;
    /**
     * Holds the last list answer and is replaced on each success.
     */
    DAOAppointmentLsit daoAppointmentLsit = new DAOAppointmentLsit();
/**
 * A non-empty type selects postAppointmentList with the type passed along, while an empty one
 * selects postPatientAppointmentList. bookingType is sent with both calls.
 */
public String type="",bookingType="";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_appointments, container, false);
        unbinder = ButterKnife.bind(this, view);
        rvMyPatients = view.findViewById(R.id.rv_mypatientlist);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMyPatients.setLayoutManager(mLayoutManager);
        // Starts empty. The listener installed on this adapter is the one onSuccess later copies
        // onto each replacement adapter.
        appointmentsAdapter = new AppointmentsOnlineAdapter(getActivity(), new ArrayList<>());
        rvMyPatients.setAdapter(appointmentsAdapter);
        appointmentsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // A null entry is the loading footer. onSuccess and onResponseFailure remove it
                // from the end of itemsData, so nothing else may be appended while a page is
                // pending.
                appointmentsAdapter.itemsData.add(null);
                appointmentsAdapter.notifyItemInserted(appointmentsAdapter.itemsData.size() - 1);
                // The request waits 1000 ms after the footer appears, and isLoading stays true
                // during the wait so further scrolling cannot queue a second call.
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
                    // Four conditions gate a load: the last row is fully visible, nothing is
                    // loading, the server named a next page, and the user is scrolling down (dy >
                    // 0). Upward scrolls therefore never fire it.
                    if ((mLayoutManager.findLastCompletelyVisibleItemPosition() == appointmentsAdapter.itemsData.size() - 1)
                            && (!isLoading) && providerNextPage > 0 && dy > 0) {
                        visibleItemCount = mLayoutManager.getChildCount();
                        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        // This is a second check on child counts. With 10 items, 4 attached
                        // children and the first visible row at position 6, 4 + 6 = 10 >= 10, so
                        // loading starts; a negative first position, meaning no row is visible, is
                        // rejected.
                        if ((visibleItemCount + firstVisibleItemPosition)
                                >= totalItemCount && firstVisibleItemPosition >= 0) {
                            isLoading = true;
                            Log.v("TAG", " Reached Last Item " + "visibleItemCount == " + visibleItemCount + " && firstVisibleItemPosition ==" + " " + firstVisibleItemPosition + " && totalItemCount == " + totalItemCount);
                            // The listener is read from the adapter field, and onSuccess keeps
                            // that field supplied with the same listener after each replacement.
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
        postAppointmentList(false);
        return view;
    }

    /**
     * isLoadMore false shows the blocking progress dialog, while a load-more relies on the list
     * footer instead. Both branches request providerNextPage, so the first call asks for page 1.
     */
    public void postAppointmentList(boolean isLoadMore) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            if (!isLoadMore) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(getActivity(), null, null);
            }
            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
            if(!type.isEmpty())
            {
                try {
                    Call<DAOAppointmentLsit> appointmentListCall = ai.postAppointmentList(AppUtils.getTimeZone(),type, patientID, "1000", String.valueOf(providerNextPage),bookingType);
                    RetrofitHandler.executeRetrofit(getActivity(), appointmentListCall, "APPOINTMENTLIST", this, isLoadMore);
                } catch (Exception e) {
                    ProgressDlg.dismissProgressDialog();
                    e.printStackTrace();
                }
            } else {
                try {
                    Call<DAOAppointmentLsit> appointmentListCall = ai.postPatientAppointmentList(AppUtils.getTimeZone(), patientID, "1000", String.valueOf(providerNextPage),bookingType);
                    RetrofitHandler.executeRetrofit(getActivity(), appointmentListCall, "APPOINTMENTLIST", this, isLoadMore);
                } catch (Exception e) {
                    ProgressDlg.dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        } else {
            AppUtils.showToast(getActivity(), AppUtils.getCommonData(getActivity()).getLblEnableInternet());
            // Going through onResponseFailure removes the footer and clears isLoading. Without it,
            // the list would keep a loading row and refuse every later load.
            if (isLoadMore) onResponseFailure(null, true, "APPOINTMENTLIST");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // tvNoData is null after this call. Letting the list's adapter go stops its countdown timer.
        unbinder.unbind();
        rvMyPatients.setAdapter(null);
    }

    @Override
    public void onRequestFailure(Object obj, boolean isLoadMore, String from) {

    }

    @Override
    public void onResponseFailure(Object obj, boolean isLoadMore, String from) {
        // A failed load-more drops its loading footer and lets scrolling ask again.
        if (isLoadMore) {
            appointmentsAdapter.itemsData.remove(appointmentsAdapter.itemsData.size() - 1);
            // After the removal the size equals the footer's old index. For example, 5 items plus
            // the footer make 6 entries; index 5 is removed, and position 5 is reported.
            appointmentsAdapter.notifyItemRemoved(appointmentsAdapter.itemsData.size());
            isLoading = false;
        }
    }

    @Override
    public void onSuccess(Object obj, boolean isLoadMore, String from) {
        // An answer that arrives after the view is gone has nothing to show.
        if (getView() == null) return;
        switch (from) {
            case "APPOINTMENTLIST":
                // The cast relies on the call sent with this tag being typed DAOAppointmentLsit,
                // as postAppointmentList builds it.
                daoAppointmentLsit = (DAOAppointmentLsit) obj;
                if (isLoadMore) {
                    // Drop the loading footer added by onLoadMore
                    appointmentsAdapter.itemsData.remove(appointmentsAdapter.itemsData.size() - 1);
                    appointmentsAdapter.notifyItemRemoved(appointmentsAdapter.itemsData.size());
                }
                // isInitiated is set by any list answer, empty or not.
                isInitiated = true;
                isLoading = false;
                if (daoAppointmentLsit.getData() != null && daoAppointmentLsit.getData().getAppointmentsList() != null && daoAppointmentLsit.getData().getAppointmentsList().size() > 0) {
                    // currentPage arrives as text and is parsed, while nextPage is kept as the
                    // next number to send. An answer with current 1 and next 2 lets the next
                    // scroll fetch page 2; a next page of 0 ends paging.
                    providerPageNo = Integer.parseInt(daoAppointmentLsit.getData().getCurrentPage());
                    providerNextPage = daoAppointmentLsit.getData().getNextPage();
                    // A first load or page 1 starts a fresh empty adapter, with the list's load-more
                    // listener, so results replace the list. Later pages are appended to the
                    // current adapter.
                    if (!isLoadMore || providerPageNo == 1) {
                        appointmentsAdapter = new AppointmentsOnlineAdapter(getActivity(), new ArrayList<>());
                        // The listener is read from the adapter still attached, before setAdapter
                        // replaces it, which carries the listener from onCreateView onto the new
                        // adapter. Swapping this line with the next would copy the new adapter's
                        // empty listener instead.
                        appointmentsAdapter.setOnLoadMoreListener(((AppointmentsOnlineAdapter) rvMyPatients.getAdapter()).mOnLoadMoreListener);
                        rvMyPatients.setAdapter(appointmentsAdapter);
                        rvMyPatients.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    // On a first load the entries go to the fresh adapter; on a later page they go
                    // to the adapter already holding earlier pages.
                    appointmentsAdapter.updateRecyclerView(daoAppointmentLsit.getData().getAppointmentsList());
                } else {
                    // An empty answer keeps the list visible only when a load-more already has
                    // rows to show. An empty first load shows the no-data label even if rows were
                    // shown before.
                    if (isLoadMore && appointmentsAdapter.itemsData.size() > 0) {
                        rvMyPatients.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvMyPatients.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
