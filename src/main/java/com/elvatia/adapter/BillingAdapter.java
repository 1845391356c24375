/*
 * Lists billing entries in a RecyclerView. A null entry is drawn as a loading row, and any other
 * entry as a billing row with a running ID, doctor name, date, specialization and doctor image.
 * updateRecyclerView appends more entries to the same list and redraws everything. A tap on a
 * billing row only shows a short toast.
 */
package com.elvatia.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.model.DAOBilling;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BillingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Handler mHandler = new Handler();
    private final int SELF = 1;
    private final int LOADING = 2;
    /**
     * The initializer is replaced by the constructor's argument, so a null billingData leaves this
     * null, and getItemCount then reports zero rows.
     */
    public List<DAOBilling.BillingList> itemsData = new ArrayList<>();
    Context mContext;
    public OnLoadMoreListener mOnLoadMoreListener;

    public BillingAdapter(Context context, ArrayList<DAOBilling.BillingList> billingData) {
        mContext = context;
        // Keeps the caller's list rather than a copy, so appended pages also appear in it.
        this.itemsData = billingData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // LOADING rows inflate the loading layout; every other type inflates the billing row
        // layout.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_billing, parent, false);
            return new BillingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows fail this check and are left unbound.
        if (holder instanceof BillingViewHolder) {
            final BillingViewHolder holderNew = (BillingViewHolder) holder;
            // The shown ID is the row's position plus one, not a value from the data, e.g. the
            // third row reads "ID: 3".
            holderNew.tvbillingid.setText("ID: " + (position + 1));
            holderNew.tvDoctorName.setText(itemsData.get(position).getDoctorName());
            holderNew.tvDate.setText(itemsData.get(position).getCreatedDate());
            holderNew.tvprofession.setText(itemsData.get(position).getSpecialization());

            // The image URL is BASE_URL followed by the doctor image path, with corner radius 18
            // and the placeholder both while loading and on error.
            Glide.with(mContext)
                    .load(AppConstants.BASE_URL + itemsData.get(position).getDoctorImage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(18)).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                    .into(holderNew.ivDoctorImg);

            holderNew.ViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap shows a fixed short toast and opens nothing.
                    Toast.makeText(mContext, "Coming Soon", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become loading rows; all others are billing rows.
        return itemsData.get(position) == null ? LOADING : SELF;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (null != itemsData ? itemsData.size() : 0);
    }


    static class BillingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvbillingid)
        CustomTextView tvbillingid;
        @BindView(R.id.tvDate)
        CustomTextView tvDate;
        @BindView(R.id.iv_doctor_img)
        CircleImageView ivDoctorImg;
        @BindView(R.id.tvDoctorName)
        CustomTextView tvDoctorName;
        @BindView(R.id.tvprofession)
        CustomTextView tvprofession;
        @BindView(R.id.ViewLayout)
        LinearLayout ViewLayout;

        public BillingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adding Footer
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            // Found by id in the loading layout and not changed elsewhere in this adapter.
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Add More Items to an existing list
     */
    public void updateRecyclerView(Context context, List<DAOBilling.BillingList> newItemsData) {
        // Swaps in the given context, appends the new entries and redraws every row with
        // notifyDataSetChanged.
        mContext = context;
        itemsData.addAll(newItemsData);
        notifyDataSetChanged();
    }
}
