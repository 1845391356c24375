/*
 * Lists prescriptions in a RecyclerView inside PrescriptionListActivity, with null entries shown
 * as a loading spinner row and all others as cards with doctor details. Each card's view area
 * opens the item's PDF in a browser through an online document viewer. When AppUtils.isDoctor is
 * true, the edit area calls back into the activity's openPrescriptionForm, and the delete area
 * sends a delete request through Retrofit and removes the row if it succeeds. The adapter holds
 * the activity type itself, not a plain Context, because the edit action calls that activity's
 * method. updateRecyclerView appends pages to the list passed in at construction.
 */
package com.elvatia.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOPrescriptionList;
import com.elvatia.patient.PrescriptionListActivity;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.viewWidgets.CircleImageView;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder.
     */
    private final int SELF = 1, LOADING = 2;
    PrescriptionListActivity mContext;
    public List<DAOPrescriptionList.PrescriptionList> itemsData = new ArrayList<>();

    public OnLoadMoreListener mOnLoadMoreListener;

    public PrescriptionAdapter(PrescriptionListActivity mContext, ArrayList<DAOPrescriptionList.PrescriptionList> itemsData) {
        this.mContext = mContext;
        this.itemsData = itemsData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_prescription, parent, false);
            return new PrescriptionViewHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof PrescriptionViewHolder) {
            PrescriptionViewHolder mHolder = (PrescriptionViewHolder) holder;
            // The displayed ID is the row's one-based position, not a stored id: position 0 reads
            // "ID: 1", and after a removal the rows below renumber.
            mHolder.tvId.setText("ID: " + (position+1));
            mHolder.tvDoctorName.setText(itemsData.get(position).getDoctorName());
            mHolder.tvDate.setText(itemsData.get(position).getCreatedDate());
            mHolder.tvSpecialist.setText(itemsData.get(position).getSpecialization());

            Glide.with(mContext).load(AppConstants.BASE_URL + itemsData.get(position).getDoctorImage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder)).into(mHolder.ivMypatients);

            // holder row onClick listener
            mHolder.ViewLayout.setOnClickListener(view -> {
                // The PDF link is appended as the url query parameter of a web document viewer,
                // and the result is opened with ACTION_VIEW.
                String url = "https://docs.google.com/gview?embedded=true&url=" + itemsData.get(position).getPdf_link();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setPackage limits the first attempt to a single browser app; the catch clears
                // the package so any app that handles ACTION_VIEW can receive the same intent.
                i.setPackage("com.android.chrome");
                try {
                    mContext.startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead

                    i.setPackage(null);
                    mContext.startActivity(i);
                }
            });

            // Both branches set visibility so that a recycled holder never keeps the state from
            // its previous binding.
            if (AppUtils.isDoctor()) {
                mHolder.EditLayout.setVisibility(View.VISIBLE);
                mHolder.EditLayout.setOnClickListener(view -> {
                    // Editing is handed to the hosting activity, which receives the prescription's
                    // id.
                    mContext.openPrescriptionForm(itemsData.get(position).getId());
                });
            } else {
                mHolder.EditLayout.setVisibility(View.GONE);
            }
            if (AppUtils.isDoctor()) {
                mHolder.DeleteLayout.setVisibility(View.VISIBLE);
                mHolder.DeleteLayout.setOnClickListener(view -> {
                    try {
                        // Without a network the request is not sent; only a toast with
                        // txt_enable_internet is shown.
                        if (AppUtils.isNetworkAvailable(mContext)) {
                            // clearDialog runs before showProgressDialog, and both onResponse and
                            // onFailure dismiss the dialog, so it stays up only while the call is
                            // pending.
                            ProgressDlg.clearDialog();
                            ProgressDlg.showProgressDialog(mContext, null, null);

                            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                            Call<BaseResponse> call = apiService.postPrescriptionDelete(itemsData.get(position).getId());
                            // enqueue runs the request asynchronously, and Retrofit on Android
                            // delivers these callbacks on the main thread, so the list can be
                            // changed and redrawn directly inside them.
                            call.enqueue(new Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    try {
                                        ProgressDlg.dismissProgressDialog();
                                        // The item is removed only for a successful HTTP status
                                        // with a non-null body; any other status just closes the
                                        // dialog and keeps the row.
                                        if (response.isSuccessful()) {
                                            BaseResponse baseResponse = response.body();
                                            if (baseResponse != null) {
                                                AppUtils.showToast(PrescriptionAdapter.this.mContext, baseResponse.getResponseHeader().getResponseMessage());
                                                // The item at the position captured when this row
                                                // was bound is removed. notifyDataSetChanged then
                                                // rebinds every row, so each listener captures its
                                                // new position.
                                                PrescriptionAdapter.this.itemsData.remove(position);
                                                PrescriptionAdapter.this.notifyDataSetChanged();
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<BaseResponse> mCall, @NonNull Throwable t) {
                                    // On a network failure the dialog is closed, no message is
                                    // shown and the row stays.
                                    ProgressDlg.dismissProgressDialog();
                                }
                            });
                        } else {
                            AppUtils.showToast(mContext, mContext.getString(R.string.txt_enable_internet));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                mHolder.DeleteLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects LOADING, so the spinner row appears wherever a null sits in
        // itemsData.
        return itemsData.get(position) == null ? LOADING : SELF;
    }

    @Override
    public int getItemCount() {
        return itemsData == null ? 0 : itemsData.size();
    }

    /**
     * Appends a page to the existing list and redraws all rows; unlike the patient adapter, it
     * keeps the activity passed in at construction.
     */
    public void updateRecyclerView(List<DAOPrescriptionList.PrescriptionList> arrList) {
        this.itemsData.addAll(arrList);
        notifyDataSetChanged();
    }

    /**
     * A static nested holder, so it keeps no reference to the adapter; ButterKnife.bind fills its
     * fields through the matching _ViewBinding class.
     */
    static class PrescriptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_id)
        CustomTextView tvId;
        @BindView(R.id.tv_date)
        CustomTextView tvDate;
        @BindView(R.id.iv_mypatients)
        CircleImageView ivMypatients;
        @BindView(R.id.tvDoctorName)
        CustomTextView tvDoctorName;
        @BindView(R.id.tv_specialist)
        CustomTextView tvSpecialist;
        @BindView(R.id.ViewLayout)
        LinearLayout ViewLayout;
        @BindView(R.id.EditLayout)
        LinearLayout EditLayout;
        @BindView(R.id.DeleteLayout)
        LinearLayout DeleteLayout;


        public PrescriptionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
