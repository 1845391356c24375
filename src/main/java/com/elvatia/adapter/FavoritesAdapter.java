/*
 * Shows a list of doctors in a RecyclerView, where a null entry in doctorList stands for a loading
 * row. getItemViewType turns null entries into LOADING and all others into SELF, and
 * onCreateViewHolder inflates either the loading layout or the doctor row from that type.
 * onBindViewHolder fills only doctor rows from the entry at its position. Toggling the heart
 * reports the doctor id to the FavoriteListFragment, and tapping the row or its button opens
 * ActivityDoctorProfile with a DOCTORID extra. updateRecyclerView appends a page of entries to the
 * same list and redraws every row.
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

import androidx.annotation.NonNull;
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
import com.elvatia.fragment.FavoriteListFragment;
import com.elvatia.model.DAODoctorViewAll.DoctorList;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    private final int SELF = 1;
    private final int LOADING = 2;
    Context context;
    ArrayList<DoctorList> tempData;
    /**
     * The constructor replaces this empty list with the caller's own list object, so this adapter
     * and the caller share one list.
     */
    public ArrayList<DoctorList> doctorList = new ArrayList<>();
    public OnLoadMoreListener mOnLoadMoreListener;
    FavoriteListFragment favoriteListFragment;

    HashMap<String, ArrayList<DoctorList>> hashMap = new HashMap<>();
    String key = "";

    /**
     * The fragment is kept so that heart toggles can call its postFavorites.
     */
    public FavoritesAdapter(Context context, ArrayList<DoctorList> doctorList, FavoriteListFragment favoriteListFragment) {
        this.context = context;
        this.doctorList = doctorList;
        this.favoriteListFragment = favoriteListFragment;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        // Loading rows are inflated with the stored context, while doctor rows use the parent's
        // context.
        if (viewType == LOADING) {
            View v1 = LayoutInflater.from(context).inflate(R.layout.layout_loading_item, parent, false);
            vh = new LoadingViewHolder(v1);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_doctors, parent, false);
            vh = new BookingViewHolder(view);

        }
        return vh;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Loading rows skip binding entirely and show their layout as inflated.
            if (holder instanceof BookingViewHolder) {
                BookingViewHolder bookingHolder = (BookingViewHolder) holder;
                // The image URL is BASE_URL followed by the entry's stored path, drawn with 18 px
                // rounded corners; the placeholder shows while loading and when loading fails.
                Glide.with(context)
                        .load(AppConstants.BASE_URL + doctorList.get(position).getProfileimage())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder))
                        .into(bookingHolder.ivDoctor);
                Glide.with(context).load(AppConstants.BASE_URL + doctorList.get(position).getSpecializationImg()).into(bookingHolder.ivSpecializationImg);
                // The name is the localized doctor label followed by the first name, a space and
                // the last name.
                bookingHolder.tvDoctorname.setText(AppUtils.getCommonData(context).getLblDr() + doctorList.get(position).getFirstName() + " " + doctorList.get(position).getLastName());
                bookingHolder.tvDoctoredu.setText(doctorList.get(position).getServices());
                bookingHolder.tvDoctorexp.setText(doctorList.get(position).getUsername());
                bookingHolder.tvDoctorloc.setText("(" + doctorList.get(position).getCountryname() + "," + doctorList.get(position).getCityname() + ")");
                // The rating count is wrapped in parentheses; a count of 12 shows as "(12)".
                bookingHolder.tvDoctorrating.setText("(" + doctorList.get(position).getRatingCount() + ")");
                bookingHolder.tvDoctortype.setText(doctorList.get(position).getSpeciality());
                // A price type equal to "Free" (ignoring case) is shown as-is; any other type
                // shows currency, amount and slot type, so "$", "50" and "hour" give "$50/hour".
                if (doctorList.get(position).getPriceType().equalsIgnoreCase("Free")) {
                    bookingHolder.tvPrice.setText(doctorList.get(position).getPriceType());
                } else {
                    bookingHolder.tvPrice.setText(doctorList.get(position).getCurrency() + doctorList.get(position).getAmount() + "/" + doctorList.get(position).getSlotType());
                }
                // The rating arrives as a string and is parsed to a float, so "4.5" fills four and
                // a half stars; text that is not a number throws NumberFormatException here.
                bookingHolder.rbRating.setRating(Float.parseFloat(doctorList.get(position).getRatingValue()));
                // The button starts with the "view" label; only signed-in users who are not
                // doctors get the book-appointment label and a visible heart.
                bookingHolder.btnBookapnt.setText(AppUtils.getCommonData(context).getBtnView());

                if (!AppUtils.isDoctor() && !AppUtils.isGuest()) {
                    bookingHolder.btnBookapnt.setText(AppUtils.getCommonData(context).getBtnBookAppointment());
                    bookingHolder.heartButton.setVisibility(View.VISIBLE);
                }

                // The heart starts liked only when is_favourite is "1".
                bookingHolder.heartButton.setLiked(doctorList.get(position).getIs_favourite().equalsIgnoreCase("1"));

                // Both callbacks make the same call, so postFavorites receives only the doctor id
                // and never learns whether the heart was liked or unliked.
                bookingHolder.heartButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        favoriteListFragment.postFavorites(doctorList.get(position).getId());
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        favoriteListFragment.postFavorites(doctorList.get(position).getId());
                    }
                });

                // The whole row and the button below open the same profile screen with the
                // doctor's id under the key DOCTORID.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, ActivityDoctorProfile.class);
                        intent.putExtra("DOCTORID", doctorList.get(position).getId());
                        context.startActivity(intent);
                    }
                });


                bookingHolder.btnBookapnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, ActivityDoctorProfile.class);
                        intent.putExtra("DOCTORID", doctorList.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            }


    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading placeholder row.
        if (doctorList.get(position) == null)
            return LOADING;
        else
            return SELF;

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return doctorList == null ? 0 : doctorList.size();
    }

    /**
     * Replaces the stored context and appends the items to the shared list. notifyDataSetChanged
     * then rebinds every row; any null in items becomes a loading row.
     */
    public void updateRecyclerView(Context context, List<DoctorList> items) {
        this.context = context;
        doctorList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Fields are package-private so that the binding class can assign them when ButterKnife.bind
     * runs.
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

        public BookingViewHolder(View view) {
            super(view);
            // This fills every @BindView field and must finish before onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the progress bar found by id progressBar1; this class does nothing else with it.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }


}
