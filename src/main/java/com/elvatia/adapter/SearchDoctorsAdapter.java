/*
 * Shows doctor search results in a RecyclerView, where a null entry in the list stands for a
 * loading row. getItemViewType chooses between the loading layout and the doctor layout,
 * onCreateViewHolder inflates the chosen one, and onBindViewHolder fills a doctor row from the
 * entry at its position and wires that row's clicks. Tapping the row or its button opens the
 * doctor profile for that doctor's id, and the heart button passes the id to the search activity.
 * updateRecyclerView appends a further page to the same list and redraws every row.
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
import com.elvatia.SearchDoctorListActivity;
import com.elvatia.model.DAODoctorSearchList;
import com.elvatia.model.DAODoctorViewAll;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchDoctorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * View type codes: getItemViewType returns one of them, and onCreateViewHolder gives every
     * type other than LOADING a doctor row.
     */
    private final int SELF = 1, LOADING = 2;
    /**
     * Entries may be null; a null entry is shown as a loading row rather than as a doctor.
     */
    public List<DAODoctorSearchList.DoctorList> doctorList = new ArrayList<>();
    SearchDoctorListActivity searchDoctorListActivity;
    public OnLoadMoreListener mOnLoadMoreListener;
    HashMap<String, ArrayList<DAODoctorViewAll.DoctorList>> hashMap = new HashMap<>();
    ArrayList<DAODoctorViewAll.DoctorList> tempData;
    String key = "";

    /**
     * The caller's list is kept by reference, not copied, so later appends through
     * updateRecyclerView also change that list.
     */
    public SearchDoctorsAdapter(Context context, ArrayList<DAODoctorSearchList.DoctorList> doctorDetailList, SearchDoctorListActivity searchDoctorListActivity) {
        this.mContext = context;
        this.doctorList = doctorDetailList;
        this.searchDoctorListActivity = searchDoctorListActivity;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Loading rows inflate with the adapter's context, while doctor rows inflate with the
        // parent's context.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_doctors, parent, false);
            viewHolder = new BookingViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Loading rows are only inflated and need no binding.
        if (holder instanceof BookingViewHolder) {
            final BookingViewHolder bookingHolder = (BookingViewHolder) holder;
            // Image paths are appended to AppConstants.BASE_URL; the placeholder drawable shows
            // while loading and also if the load fails, and corners are rounded with a radius of
            // 18.
            Glide.with(mContext).load(AppConstants.BASE_URL + doctorList.get(position).getProfileimage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(18)).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                    .into(bookingHolder.ivDoctor);
            Glide.with(mContext).load(AppConstants.BASE_URL + doctorList.get(position).getSpecializationImg()).into(bookingHolder.ivSpecializationImg);

            // The name is the common-data doctor label followed by first name, a space and last
            // name.
            bookingHolder.tvDoctorname.setText(AppUtils.getCommonData(mContext).getLblDr() + doctorList.get(position).getFirstName() + " " + doctorList.get(position).getLastName());
            bookingHolder.tvDoctoredu.setText(doctorList.get(position).getServices());
            bookingHolder.tvDoctorexp.setText(doctorList.get(position).getUsername());
            // Location is shown as "(country,city)", for example country "India" and city "Pune"
            // give "(India,Pune)".
            bookingHolder.tvDoctorloc.setText("(" + doctorList.get(position).getCountryname() + "," + doctorList.get(position).getCityname() + ")");
            bookingHolder.tvDoctorrating.setText("(" + doctorList.get(position).getRatingCount() + ")");
            bookingHolder.tvDoctortype.setText(doctorList.get(position).getSpeciality());
            // A price type of "Free" in any letter case is shown as it is; any other type is shown
            // as currency, amount and slot type, for example "$", "50" and "Session" give
            // "$50/Session".
            if (doctorList.get(position).getPriceType().equalsIgnoreCase("Free")) {
                bookingHolder.tvPrice.setText(doctorList.get(position).getPriceType());
            } else {
                bookingHolder.tvPrice.setText(doctorList.get(position).getCurrency() + doctorList.get(position).getAmount() + "/" + doctorList.get(position).getSlotType());
            }
            // The rating arrives as a string and is parsed here; a value that is not a number
            // throws NumberFormatException.
            bookingHolder.rbRating.setRating(Float.parseFloat(doctorList.get(position).getRatingValue()));
            // The view label is the default; only a user who is neither a doctor nor a guest gets
            // the book-appointment label and a visible heart.
            bookingHolder.btnBookapnt.setText(AppUtils.getCommonData(mContext).getBtnView());
            if (!AppUtils.isDoctor() && !AppUtils.isGuest()) {
                bookingHolder.btnBookapnt.setText(AppUtils.getCommonData(mContext).getBtnBookAppointment());
                bookingHolder.heartButton.setVisibility(View.VISIBLE);
            }
            // The row and its button both open the same profile screen, passing the doctor id
            // under the extra key "DOCTORID".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActivityDoctorProfile.class);
                    intent.putExtra("DOCTORID", doctorList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
            // An is_favourite value of "1" in any case shows the heart as liked; any other value
            // shows it as not liked.
            bookingHolder.heartButton.setLiked(doctorList.get(position).getIs_favourite().equalsIgnoreCase("1"));

            // Liking and unliking make the same call with the doctor id, so the call itself does
            // not say which way the heart moved.
            bookingHolder.heartButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    searchDoctorListActivity.postFavorites(doctorList.get(position).getId());
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    searchDoctorListActivity.postFavorites(doctorList.get(position).getId());
                }
            });

            bookingHolder.btnBookapnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActivityDoctorProfile.class);
                    intent.putExtra("DOCTORID", doctorList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is what marks the loading row.
        return doctorList.get(position) == null ? LOADING : SELF;
    }

    @Override
    public int getItemCount() {
        return doctorList == null ? 0 : doctorList.size();
    }

    /**
     * Adds the new page to the end of the existing list and replaces the stored context;
     * notifyDataSetChanged then rebinds every row, not just the new ones.
     */
    public void updateRecyclerView(Context context, List<DAODoctorSearchList.DoctorList> doctorList) {
        this.mContext = context;
        this.doctorList.addAll(doctorList);
        notifyDataSetChanged();
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            // The progress bar is found with findViewById instead of an annotated field.
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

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

        public BookingViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view, so they are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
