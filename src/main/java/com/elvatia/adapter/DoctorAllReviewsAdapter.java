/*
 * Shows a paged list of doctor reviews in which a null entry stands for a loading row with a
 * progress spinner. Review rows show the reviewer's name, review text, rating, creation time and a
 * rounded avatar loaded with Glide. updateRecyclerView appends the next page to the shared list
 * and rebinds everything. The load-more listener is stored for callers to read.
 */
package com.elvatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.fragment.DoctorReviewsListFragment;
import com.elvatia.model.DAODoctorReviews;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorAllReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    Activity mActivity;

    /**
     * LOADING marks null entries, and SELF marks every non-null review.
     */
    private final int SELF = 1, LOADING = 2;

    /**
     * The constructor replaces this empty list with the caller's list, so both hold the same list
     * object.
     */
    public List<DAODoctorReviews.ReviewsList> itemsData = new ArrayList<>();

    public OnLoadMoreListener mOnLoadMoreListener;

    public DoctorAllReviewsAdapter(Context mContext, List<DAODoctorReviews.ReviewsList> reviews, DoctorReviewsListFragment doctorReviewsListFragment) {

        this.mContext = mContext;
        this.itemsData = reviews;

    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The spinner row is inflated with mContext, and review rows with the parent's context.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reviews, parent, false);
            return new ReviewsViewHolder(view);
        }

    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Loading rows have nothing to bind
        if (holder instanceof ReviewsViewHolder) {

            ReviewsViewHolder mHolder = (ReviewsViewHolder) holder;

            mHolder.tvName.setText(itemsData.get(position).getFirstName() + " " + itemsData.get(position).getLastName());
            mHolder.ctvReviews.setText(itemsData.get(position).getReview());
            // getRating must hold a number as text, because Float.parseFloat throws on anything
            // else and nothing here catches that.
            mHolder.rbRating.setRating(Float.parseFloat(itemsData.get(position).getRating()));


            try {
                // Only the clock time is kept, in 12-hour form: a stored 14:05:00 is shown as
                // "02:05 PM", and the date part is dropped.
                SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdfDestination = new SimpleDateFormat("hh:mm aa");


                Date date = sdfSource.parse(itemsData.get(position).getCreatedDate());

                mHolder.tvDays.setText(sdfDestination.format(date));
            } catch (ParseException pe) {
                pe.printStackTrace();
                // A recycled row must not keep the previous review's time
                mHolder.tvDays.setText("");
            }
            // The avatar URL is BASE_URL plus the profile image path. Corners are rounded by 18
            // pixels, and the placeholder shows while loading and if loading fails.
            Glide.with(mContext).load(AppConstants.BASE_URL + itemsData.get(position).getProfileimage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                    .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(mHolder.ivProfileimg);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return itemsData == null ? 0 : itemsData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes a loading row, so a spinner can be shown by adding null to the
        // list.
        if (itemsData.get(position) == null)
            return LOADING;
        else
            return SELF;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching binding class.
     */
    public class ReviewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profileimg)
        ImageView ivProfileimg;
        @BindView(R.id.tv_name)
        CustomTextView tvName;
        @BindView(R.id.tv_days)
        CustomTextView tvDays;
        @BindView(R.id.rb_rating)
        RatingBar rbRating;
        @BindView(R.id.ctv_reviews)
        CustomTextView ctvReviews;

        public ReviewsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Also replaces the stored context used for inflating spinner rows and for Glide. A null
     * loading entry already in the list stays there unless the caller removes it.
     */
    public void updateRecyclerView(Context context, List<DAODoctorReviews.ReviewsList> list) {
        mContext = context;
        itemsData.addAll(list);
        notifyDataSetChanged();
    }

}
