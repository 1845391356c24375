/*
 * Shows a fixed list of reviews from a doctor's profile, one adapter_reviews row per review, with
 * no loading rows or paging. Each row shows the reviewer's name, review text, rating, creation
 * time and a rounded avatar loaded with Glide.
 */
package com.elvatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.R;
import com.elvatia.model.DAODoctorProfile;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * The constructor replaces this default with the caller's list, which must not be null because
     * getItemCount calls size on it.
     */
    public List<DAODoctorProfile.Review> itemsData = new ArrayList<>();

    public DoctorReviewsAdapter(Context mContext, List<DAODoctorProfile.Review> itemsData) {

        this.mContext = mContext;
        this.itemsData = itemsData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_reviews, parent, false);
        return new ReviewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates ReviewsViewHolder.
        ReviewsViewHolder mHolder = (ReviewsViewHolder) holder;

        mHolder.tvName.setText(itemsData.get(position).getFirstName() + " " + itemsData.get(position).getLastName());
        mHolder.ctvReviews.setText(itemsData.get(position).getReview());
        // getRating must hold a number as text, or Float.parseFloat throws NumberFormatException.
        mHolder.rbRating.setRating(Float.parseFloat(itemsData.get(position).getRating()));


        try {
            SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Only the 12-hour clock time is shown, so a stored 09:30:00 becomes "09:30 AM".
            SimpleDateFormat sdfDestination = new SimpleDateFormat("hh:mm aa");


            Date date = sdfSource.parse(itemsData.get(position).getCreatedDate());

            mHolder.tvDays.setText(sdfDestination.format(date));
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        // The avatar comes from BASE_URL plus the profile image path, with 18-pixel rounded
        // corners and a placeholder while loading and on error.
        Glide.with(mContext).load(AppConstants.BASE_URL + itemsData.get(position).getProfileimage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(mHolder.ivProfileimg);

    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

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

        /**
         * ButterKnife.bind fills the annotated fields through
         * DoctorReviewsAdapter$ReviewsViewHolder_ViewBinding.
         */
        public ReviewsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
