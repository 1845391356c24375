/*
 * Lists medical specializations in a RecyclerView, one adapter_specialities row per
 * DAOHomePage.SpecializationList entry. Each row shows the specialization's image and name.
 * Tapping a row opens SearchDoctorListActivity with that specialization's id.
 */
package com.elvatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.R;
import com.elvatia.SearchDoctorListActivity;
import com.elvatia.model.DAOHomePage;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

import java.util.List;

public class HomeSpecialtiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; its size is the row count.
     */
    List<DAOHomePage.SpecializationList> specializationList;
    Activity mActivity;
    Context mContext;

    public HomeSpecialtiesAdapter(Context mContext, List<DAOHomePage.SpecializationList> specializationList) {
        this.mContext = mContext;
        this.specializationList = specializationList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_specialities, parent, false);
        return new BookingViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookingViewHolder bookingHolder = (BookingViewHolder) holder;
        // The image string goes to Glide as given, with no base URL prepended, unlike the doctor
        // images; the placeholder shows until the image loads.
        Glide.with(mContext).load(specializationList.get(position).getSpecializationImg()).apply(new RequestOptions()
                .placeholder(R.drawable.ic_specialist_placeholder))
                .into(bookingHolder.ivSpecializationImg);
        bookingHolder.tvName.setText(specializationList.get(position).getSpecialization());
        // The whole row takes the click, not just the image or the text.
        bookingHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchDoctorListActivity.class);
                // The receiving screen must read the key "specializationID"; the id comes from the
                // entry at the position this row was bound with.
                intent.putExtra("specializationID", specializationList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return specializationList.size();
    }

    /**
     * Unlike the doctor holder, this is an inner class, so each holder keeps a reference to its
     * adapter.
     */
    public class BookingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_specialization_img)
        CircleImageView ivSpecializationImg;
        @BindView(R.id.tv_name)
        CustomTextView tvName;

        public BookingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
