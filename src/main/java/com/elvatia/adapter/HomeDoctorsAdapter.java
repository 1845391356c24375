/*
 * Shows doctors as cards in a RecyclerView, inflating each card from adapter_doctors and filling
 * it from one DAOHomePage.DoctorList entry. Binding loads the profile and specialization images
 * with Glide, writes the text fields, and sets up the booking button and the heart button
 * according to the user's role. Heart toggles go to the owning HomeFragment through postFavorites.
 * Taps on the card or its button open ActivityDoctorProfile with the doctor's id.
 */
package com.elvatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elvatia.R;
import com.elvatia.fragment.HomeFragment;
import com.elvatia.model.DAOHomePage;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

import java.util.List;

public class HomeDoctorsAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    /**
     * Source of every row: getItemCount returns its size, and each bind reads the entry at the
     * given position.
     */
    List<DAOHomePage.DoctorList> doctorList;
    Activity mActivity;
    Context mContext;
    /**
     * Receives favourite toggles, so it must be non-null whenever a heart button can be pressed.
     */
    HomeFragment homeFragment;

    public HomeDoctorsAdapter(Context mContext, List<DAOHomePage.DoctorList> doctorList, HomeFragment homeFragment) {
        this.mContext = mContext;
        this.doctorList = doctorList;
        this.homeFragment = homeFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row to itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_doctors, parent, false);
        return new BookingViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookingViewHolder bookingHolder = (BookingViewHolder) holder;
        // Image paths are joined onto AppConstants.BASE_URL; the placeholder shows while the image
        // loads and again if the load fails, and the corners are rounded by 18 pixels.
        Glide.with(mContext).load(AppConstants.BASE_URL + doctorList.get(position).getProfileimage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder))
                .into(bookingHolder.ivDoctor);

        Glide.with(mContext).load(AppConstants.BASE_URL + doctorList.get(position).getSpecializationImg()).into(bookingHolder.ivSpecializationImg);

        // The prefix label comes from the shared common data: a label of "Dr. " with names Ana and
        // Ruiz gives "Dr. Ana Ruiz", so any space after the prefix must come from the label.
        bookingHolder.tvDoctorname.setText(AppUtils.getCommonData(mContext).getLblDr() + doctorList.get(position).getFirstName() + " " + doctorList.get(position).getLastName());
        bookingHolder.tvDoctoredu.setText(doctorList.get(position).getServices());
        bookingHolder.tvDoctorexp.setText(doctorList.get(position).getUsername());
        // Country and city go inside parentheses, joined by a comma with no space, e.g.
        // "(Spain,Madrid)".
        bookingHolder.tvDoctorloc.setText("(" + doctorList.get(position).getCountryname() + "," + doctorList.get(position).getCityname() + ")");
        bookingHolder.tvDoctorrating.setText("(" + doctorList.get(position).getRatingCount() + ")");
        bookingHolder.tvDoctortype.setText(doctorList.get(position).getSpeciality());
        // Price type is compared case-insensitively, so "free" or "FREE" shows the type itself;
        // any other type shows currency, amount and slot, e.g. "$", "50" and "hour" give
        // "$50/hour".
        if (doctorList.get(position).getPriceType().equalsIgnoreCase("Free")) {
            bookingHolder.tvPrice.setText(doctorList.get(position).getPriceType());
        } else {
            bookingHolder.tvPrice.setText(doctorList.get(position).getCurrency() + doctorList.get(position).getAmount() + "/" + doctorList.get(position).getSlotType());
        }
        // The rating arrives as a string and must parse as a float; "4.5", for example, sets a
        // rating of 4.5.
        bookingHolder.rbRating.setRating(Float.parseFloat(doctorList.get(position).getRatingValue()));
        // Default label, kept for doctors and guests; the branch below replaces it for every other
        // user.
        bookingHolder.btnBookapnt.setText(AppUtils.getCommonData(mContext).getBtnView());

        // Only users who are neither doctors nor guests get the booking label and a visible heart;
        // for the rest, the heart keeps whatever visibility the layout gives it.
        if (!AppUtils.isDoctor() && !AppUtils.isGuest()) {
            bookingHolder.btnBookapnt.setText(AppUtils.getCommonData(mContext).getBtnBookAppointment());
            bookingHolder.heartButton.setVisibility(View.VISIBLE);
        }

        // Only a stored value of "1" shows the heart as liked.
        bookingHolder.heartButton.setLiked(doctorList.get(position).getIs_favourite().equalsIgnoreCase("1"));
        bookingHolder.heartButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Both callbacks send the same doctor id, so the fragment is not told which way
                // the heart changed.
                homeFragment.postFavorites(doctorList.get(position).getId());
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                homeFragment.postFavorites(doctorList.get(position).getId());
            }
        });

        // Card taps and button taps do the same thing: both open the profile screen with the
        // doctor id under the "DOCTORID" extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityDoctorProfile.class);
                intent.putExtra("DOCTORID", doctorList.get(position).getId());
                mContext.startActivity(intent);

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

    @Override
    public int getItemCount() {
        return doctorList.size();
    }

    /**
     * The class is static, so rows hold no reference to the adapter; ButterKnife fills the
     * annotated fields from the row view inside the constructor.
     */
    public static class BookingViewHolder extends RecyclerView.ViewHolder {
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

        public BookingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
