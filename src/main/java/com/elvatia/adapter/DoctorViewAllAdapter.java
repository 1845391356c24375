/*
 * Fills a scrolling list of doctor cards from a list of doctor records, where a null entry stands
 * for a loading row drawn with a progress bar. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder copies one record's photo,
 * name, services, location, rating, price and favourite state into the card. Taps on the card or
 * its button open the doctor profile screen. Heart toggles go back to the owning list activity.
 * updateRecyclerView appends further pages to the same list and redraws every row.
 */
package com.elvatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.ActivityDoctorProfile;
import com.elvatia.FavouriteAnimationLib.LikeButton;
import com.elvatia.FavouriteAnimationLib.OnLikeListener;
import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.R;
import com.elvatia.ViewAllDoctorListActivity;
import com.elvatia.model.DAODoctorViewAll.DoctorList;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the same list object the caller passes in, so appending here also grows the caller's
     * list.
     */
    public ArrayList<DoctorList> doctorList = new ArrayList<>();
    Context mContext;
    /**
     * View-type codes: SELF is a doctor card, LOADING is the progress row used for null entries.
     */
    private final int SELF = 1, LOADING = 2;
    /**
     * Set through setOnLoadMoreListener and left public for other code to read.
     */
    public OnLoadMoreListener mOnLoadMoreListener;
    ViewAllDoctorListActivity viewAllDoctorListActivity;
    ArrayList<DoctorList> tempData;
    HashMap<String, ArrayList<DoctorList>> hashMap = new HashMap<>();
    String key = "";

    /**
     * The activity is kept separately from the context because favourite toggles call its
     * postFavorites method.
     */
    public DoctorViewAllAdapter(Context context, ArrayList<DoctorList> doctorList, ViewAllDoctorListActivity viewAllDoctorListActivity) {

        this.mContext = context;
        this.doctorList = doctorList;
        this.viewAllDoctorListActivity = viewAllDoctorListActivity;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A loading row is inflated from the stored context, while a doctor card is inflated from
        // the parent's context.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_doctors, parent, false);
            return new BookingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Loading holders pass through untouched, so their progress bar is shown just as the
        // layout defines it.
        if (viewHolder instanceof BookingViewHolder) {
            BookingViewHolder holder = (BookingViewHolder) viewHolder;

            // The image URL is BASE_URL joined with the record's relative path. The corners are
            // rounded with a radius of 18, and the placeholder is shown while loading and again if
            // the load fails. The specialization image below has no placeholder.
            Glide.with(mContext).load(AppConstants.BASE_URL + doctorList.get(position).getProfileimage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                            .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                    .into(holder.ivDoctor);
            Glide.with(mContext).load(AppConstants.BASE_URL + doctorList.get(position).getSpecializationImg())
                    .into(holder.ivSpecializationImg);

            // The text is the label from the common data, then the first name, a space and the
            // last name; first "Ann" and last "Lee" give a text ending in "Ann Lee".
            holder.tvDoctorname.setText(AppUtils.getCommonData(mContext).getLblDr() + doctorList.get(position).getFirstName() + " " + doctorList.get(position).getLastName());
            holder.tvDoctoredu.setText(doctorList.get(position).getServices());
            holder.tvDoctorexp.setText(doctorList.get(position).getUsername());
            // Country and city go inside parentheses with a comma and no space, for example
            // "(France,Lyon)".
            holder.tvDoctorloc.setText("(" + doctorList.get(position).getCountryname() + "," + doctorList.get(position).getCityname() + ")");
            holder.tvDoctorrating.setText("(" + doctorList.get(position).getRatingCount() + ")");
            holder.tvDoctortype.setText(doctorList.get(position).getSpeciality());


            // The price type must not be null. When it reads "Free" in any case, it is shown as
            // stored. Otherwise the text is currency, amount, a slash and slot type, so "$", "20"
            // and "30 min" give "$20/30 min".
            if (doctorList.get(position).getPriceType().equalsIgnoreCase("Free"))
                holder.tvPrice.setText(doctorList.get(position).getPriceType());
            else
                holder.tvPrice.setText(doctorList.get(position).getCurrency() + doctorList.get(position).getAmount() + "/" + doctorList.get(position).getSlotType());

            // The rating value must be a numeric string; null or other text makes parseFloat throw
            // and stops the bind.
            holder.rbRating.setRating(Float.parseFloat(doctorList.get(position).getRatingValue()));

            holder.btnBookapnt.setText(AppUtils.getCommonData(mContext).getBtnView());

            // Every card first gets the view label. Only users who are neither doctors nor guests
            // get the booking label, and only they have the heart made visible here.
            if (!AppUtils.isDoctor() && !AppUtils.isGuest()) {
                holder.btnBookapnt.setText(AppUtils.getCommonData(mContext).getBtnBookAppointment());
                holder.heartButton.setVisibility(View.VISIBLE);
            }

            // The heart is marked liked only when the record's flag equals "1", ignoring case.
            holder.heartButton.setLiked(doctorList.get(position).getIs_favourite().equalsIgnoreCase("1"));
            // Liking and unliking both make the same call with the doctor's id, so the activity
            // gets no sign of which way the heart moved.
            holder.heartButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    viewAllDoctorListActivity.postFavorites(doctorList.get(position).getId());
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    viewAllDoctorListActivity.postFavorites(doctorList.get(position).getId());
                }
            });

            // A tap on the card and a tap on the button both start the profile screen with the
            // doctor id under the "DOCTORID" extra.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityDoctorProfile.class);
                    intent.putExtra("DOCTORID", doctorList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });


            holder.btnBookapnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ActivityDoctorProfile.class);
                    intent.putExtra("DOCTORID", doctorList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each null entry becomes a loading row: a list of two doctors then null shows two cards
        // and a spinner in third place.
        return doctorList.get(position) == null ? LOADING : SELF;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return doctorList == null ? 0 : doctorList.size();
    }

    //load data
    public void updateRecyclerView(Context context, List<DoctorList> items) {
        // The passed context replaces the stored one and is used for later inflation, image loads
        // and screen starts.
        mContext = context;
        doctorList.addAll(items);
        // Every row is rebound, not just the appended range.
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills each annotated field from the row view by its id, and fails if any id
     * is missing from the layout.
     */
    static class BookingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_doctor)
        ImageView ivDoctor;
        @BindView(R.id.tv_doctorname)
        CustomTextView tvDoctorname;
        @BindView(R.id.tv_doctoredu)
        CustomTextView tvDoctoredu;
        @BindView(R.id.tv_doctortype)
        CustomTextView tvDoctortype;
        @BindView(R.id.tv_doctorexp)
        CustomTextView tvDoctorexp;
        @BindView(R.id.ll_doctor)
        LinearLayout llDoctor;
        @BindView(R.id.rb_rating)
        RatingBar rbRating;
        @BindView(R.id.tv_doctorrating)
        CustomTextView tvDoctorrating;
        @BindView(R.id.tv_doctorloc)
        CustomTextView tvDoctorloc;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_likes)
        CustomTextView tvLikes;
        @BindView(R.id.tv_price)
        CustomTextView tvPrice;
        @BindView(R.id.ll_doctor_details)
        LinearLayout llDoctorDetails;
        @BindView(R.id.iv_specialization_img)
        CircleImageView ivSpecializationImg;
        @BindView(R.id.btn_bookapnt)
        Button btnBookapnt;
        @BindView(R.id.heart_button)
        LikeButton heartButton;

        public BookingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a null entry; it only finds the progress bar and is never rebound with data.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
