/*
 * Feeds a RecyclerView with specialization rows and loading rows. getItemViewType returns LOADING
 * for a null list entry and SELF for any other entry, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills only specialization rows, with an image loaded by Glide and the
 * entry's name, and tapping a row opens SearchDoctorListActivity with that entry's id. The list is
 * shared with the caller and grows through updateRecyclerView, which appends entries and redraws
 * every row.
 */
package com.elvatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.SearchDoctorListActivity;
import com.elvatia.model.DAOSpecializationViewAll;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists specializations. A null entry in specializationList stands for a loading row; every other entry is
 * a tappable specialization row.
 */
public class SpecialistViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int SELF = 1;
    private final int LOADING = 2;
    /**
     * The constructor replaces this empty list with its argument, so the adapter and its caller
     * work on the same list object.
     */
    public ArrayList<DAOSpecializationViewAll.SpecializationList> specializationList = new ArrayList<>();
    Context mContext;
    public OnLoadMoreListener mOnLoadMoreListener;

    public SpecialistViewAllAdapter(Context context, ArrayList<DAOSpecializationViewAll.SpecializationList> specializationList) {
        mContext = context;
        this.specializationList = specializationList;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only LOADING gets the progress layout; SELF and any other type fall through to the
        // specialization layout.
        if (viewType == LOADING) {
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view1);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_specialities_viewall, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind, so they are skipped.
        if (holder instanceof BookingViewHolder) {
            BookingViewHolder bookingHolder = (BookingViewHolder) holder;
            // The entry's image path is appended to AppConstants.BASE_URL, and the placeholder
            // drawable fills the circle until Glide delivers the image.
            Glide.with(mContext)
                    .load(AppConstants.BASE_URL + specializationList.get(position).getSpecializationImg())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_specialist_placeholder))
                    .into(bookingHolder.ivSpecializationImg);

            bookingHolder.tvName.setText(specializationList.get(position).getSpecialization());
            bookingHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchDoctorListActivity.class);
                    // The "specializationID" extra carries the tapped entry's id to
                    // SearchDoctorListActivity.
                    intent.putExtra("specializationID", specializationList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Example: for a list [A, B, null] this returns SELF, SELF, LOADING, so the third row
        // shows the progress layout.
        return specializationList.get(position) == null ? LOADING : SELF;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return specializationList == null ? 0 : specializationList.size();
    }

    /**
     * Appends instead of replacing, so passing the same page twice doubles those rows. The context
     * also replaces mContext for later inflation, Glide loads and click intents.
     */
    public void updateRecyclerView(Context context, List<DAOSpecializationViewAll.SpecializationList> list) {
        this.mContext = context;
        specializationList.addAll(list);
        // Every row is redrawn because no range of inserted positions is reported.
        notifyDataSetChanged();
    }


    static class BookingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_specialization_img)
        CircleImageView ivSpecializationImg;
        @BindView(R.id.tv_name)
        CustomTextView tvName;

        public BookingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the loading layout; its progressBar is found by id directly, without ButterKnife.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
