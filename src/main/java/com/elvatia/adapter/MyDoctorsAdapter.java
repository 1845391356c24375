/*
 * Lists doctors in a RecyclerView in which any null entry becomes a loading row. getItemViewType
 * maps null entries to the loading type and all others to a doctor row, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills doctor rows with images, name, services,
 * location, rating, price and a role-dependent booking button. It also sends favourite toggles and
 * review requests to the owning MyDoctorsFragment and opens ActivityDoctorProfile on a row or
 * button tap. updateRecyclerView appends a further batch of doctors and redraws every row.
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
import com.elvatia.fragment.MyDoctorsFragment;
import com.elvatia.model.DAODoctorViewAll;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyDoctorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the caller's list in the constructor; a null entry stands for the loading row.
     */
    public ArrayList<DAODoctorViewAll.DoctorList> doctorList = new ArrayList<>();
    Context mContext;
    /**
     * Receives favourite and review actions triggered from the rows.
     */
    MyDoctorsFragment myDoctorsFragment;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int SELF = 1, LOADING = 2;
    public OnLoadMoreListener mOnLoadMoreListener;
    HashMap<String, ArrayList<DAODoctorViewAll.DoctorList>> hashMap = new HashMap<>();
    String key = "";
    ArrayList<DAODoctorViewAll.DoctorList> tempData;

    public MyDoctorsAdapter(Context mContext, ArrayList<DAODoctorViewAll.DoctorList> doctorList, MyDoctorsFragment myDoctorsFragment) {
        this.mContext = mContext;
        this.doctorList = doctorList;
        this.myDoctorsFragment = myDoctorsFragment;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Loading entries get the progress layout; any other type gets a doctor row.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mydoctors, parent, false);
            return new BookingViewHolder(layoutView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind, so only doctor holders are filled.
        if (holder instanceof BookingViewHolder) {
            BookingViewHolder bookingHolder = (BookingViewHolder) holder;

            // The profile image path is relative to BASE_URL, with corners rounded by 18 pixels
            // and the placeholder shown while loading and on failure.
            Glide.with(mContext).load(AppConstants.BASE_URL + doctorList.get(position).getProfileimage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(18)).placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder))
                    .into(bookingHolder.ivDoctor);

            // The specialization icon loads with no placeholder or transform.
            Glide.with(mContext).load(AppConstants.BASE_URL + doctorList.get(position).getSpecializationImg())
                    .into(bookingHolder.ivSpecializationImg);

            // The name is the localized doctor prefix from the common data, followed by the first
            // and last name joined by one space.
            bookingHolder.tvDoctorname.setText(AppUtils.getCommonData(mContext).getLblDr() + doctorList.get(position).getFirstName() + " " + doctorList.get(position).getLastName());
            bookingHolder.tvDoctoredu.setText(doctorList.get(position).getServices());
            bookingHolder.tvDoctorexp.setText(doctorList.get(position).getUsername());
            // The location is shown as "(country,city)", with no space after the comma.
            bookingHolder.tvDoctorloc.setText("(" + doctorList.get(position).getCountryname() + "," + doctorList.get(position).getCityname() + ")");
            bookingHolder.tvDoctorrating.setText("(" + doctorList.get(position).getRatingCount() + ")");
            bookingHolder.tvDoctortype.setText(doctorList.get(position).getSpeciality());

            // Price types matching "Free" in any case show only that text; otherwise currency,
            // amount and slot type combine, so "$", "50" and "hour" read "$50/hour".
            if (doctorList.get(position).getPriceType().equalsIgnoreCase("Free")) {
                bookingHolder.tvPrice.setText(doctorList.get(position).getPriceType());
            } else {
                bookingHolder.tvPrice.setText(doctorList.get(position).getCurrency() + doctorList.get(position).getAmount() + "/" + doctorList.get(position).getSlotType());
            }

            // The rating arrives as a string and is parsed to a float for the rating bar.
            bookingHolder.rbRating.setRating(Float.parseFloat(doctorList.get(position).getRatingValue()));

            // The default label is the "view" text. Users who are neither doctor nor guest get the
            // booking label and a visible heart instead.
            bookingHolder.btnBookapnt.setText(AppUtils.getCommonData(mContext).getBtnView());

            if (!(AppUtils.isDoctor() || AppUtils.isGuest())) {
                bookingHolder.btnBookapnt.setText(AppUtils.getCommonData(mContext).getBtnBookAppointment());
                bookingHolder.heartButton.setVisibility(View.VISIBLE);
            }

            // Liked only when is_favourite equals "1"; any other value shows the heart as not
            // liked.
            bookingHolder.heartButton.setLiked(doctorList.get(position).getIs_favourite().equalsIgnoreCase("1"));

            // Liking and unliking make the same call, so the fragment receives only the doctor id
            // and not the new state.
            bookingHolder.heartButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    myDoctorsFragment.postFavorites(doctorList.get(position).getId());
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    myDoctorsFragment.postFavorites(doctorList.get(position).getId());
                }
            });

            // A tap on the row and a tap on the booking button both open the profile screen with
            // the doctor id under the DOCTORID extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityDoctorProfile.class);
                    intent.putExtra("DOCTORID", doctorList.get(position).getId());
                    mContext.startActivity(intent);

                }
            });

            bookingHolder.btnRatenow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the fragment to show the review dialog for this row's doctor.
                    myDoctorsFragment.showReviewDialog(doctorList.get(position).getId());
                }
            });

            bookingHolder.btnBookapnt.setOnClickListener(new View.OnClickListener() {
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
        // A null entry marks the loading row, which is why onBindViewHolder checks the holder's
        // class before binding.
        if (doctorList.get(position) == null) {
            return LOADING;
        }
        return SELF;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no position is ever requested from it.
        return doctorList == null ? 0 : doctorList.size();
    }

    /**
     * Holder for the loading row; it keeps only the progress bar.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Appends rather than replaces, and swaps in the context used for later inflation and image
     * loads. Because the constructor kept the caller's list, the appended items appear in that
     * list too. notifyDataSetChanged then rebinds every row.
     */
    public void updateRecyclerView(Context mContext, List<DAODoctorViewAll.DoctorList> list) {
        this.mContext = mContext;
        doctorList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holder for one doctor row; ButterKnife fills its annotated fields from itemView when the
     * holder is constructed.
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

        @BindView(R.id.btn_ratenow)
        Button btnRatenow;

        public BookingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
