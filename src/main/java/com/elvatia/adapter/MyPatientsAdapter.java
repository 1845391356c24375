/*
 * Shows a paged list of patients in a RecyclerView, where a null entry stands for a loading row
 * with a progress spinner and every other entry is drawn as a patient card. getItemViewType picks
 * the row kind, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills
 * patient cards from itemsData and opens the patient dashboard when a card is tapped.
 * updateRecyclerView appends a page and redraws the whole list. The list passed to the constructor
 * is stored by reference, so the caller and the adapter share it.
 */
package com.elvatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.PatientDashboardActivity;
import com.elvatia.R;
import com.elvatia.model.DAOMyPatients;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class MyPatientsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int SELF = 1, LOADING = 2;
    Context mContext;
    Activity mActivity;
    public List<DAOMyPatients.PatientList> itemsData = new ArrayList<>();

    public OnLoadMoreListener mOnLoadMoreListener;

    public MyPatientsAdapter(Context mContext, ArrayList<DAOMyPatients.PatientList> itemsData) {
        this.mContext = mContext;
        this.itemsData = itemsData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than LOADING, including SELF, yields a patient card.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_mypatients, parent, false);
            return new PatientsViewHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  final int position) {
        if (holder instanceof PatientsViewHolder) {
            PatientsViewHolder mHolder = (PatientsViewHolder) holder;
            mHolder.tvPatientname.setText(itemsData.get(position).getFirstName() + " " + itemsData.get(position).getLastName());
            // Each line is a label from AppUtils common data joined directly to the value, with no
            // separator added here, so any spacing has to come from the label string itself.
            mHolder.tvAge.setText(AppUtils.getCommonData(mContext).getLblAge() + itemsData.get(position).getAge());
            mHolder.tvBloodGroup.setText(AppUtils.getCommonData(mContext).getLblBloodgroup() + itemsData.get(position).getBloodGroup());
            mHolder.tvPatientid.setText(AppUtils.getCommonData(mContext).getLblPatientid() + itemsData.get(position).getPatientId());
            // City and country are joined by a bare comma, e.g. CityA and CountryB give
            // "CityA,CountryB"; a null field prints as the word null.
            mHolder.tvLocation.setText(itemsData.get(position).getCityname() + "," + itemsData.get(position).getCountryname());
            mHolder.tvPhoneno.setText(itemsData.get(position).getMobileno());

            // The item's image path is appended to AppConstants.BASE_URL; Glide shows
            // ic_placeholder while loading and on error, with corners rounded by 18 pixels.
            Glide.with(mContext).load(AppConstants.BASE_URL + itemsData.get(position).getProfileimage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder)).into(mHolder.ivMypatients);

            // holder row onClick listener
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(mContext, PatientDashboardActivity.class);
                    // The dashboard receives the patient id under the PATIENTID extra key.
                    mIntent.putExtra("PATIENTID", itemsData.get(position).getPatientId());
                    mContext.startActivity(mIntent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects LOADING, so the spinner row appears wherever a null sits in
        // itemsData.
        return itemsData.get(position) == null ? LOADING : SELF;
    }

    @Override
    public int getItemCount() {

        return itemsData == null ? 0 : itemsData.size();
    }

    /**
     * Appends the new page to the existing list instead of replacing it, and also replaces the
     * stored context used for inflating and image loading; notifyDataSetChanged then rebinds every
     * row.
     */
    public void updateRecyclerView(Context mContext, List<DAOMyPatients.PatientList> arrList) {
        this.mContext = mContext;
        this.itemsData.addAll(arrList);
        notifyDataSetChanged();
    }


    public class PatientsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_patientid)
        CustomTextView tvPatientid;
        @BindView(R.id.tv_location)
        CustomTextView tvLocation;
        @BindView(R.id.iv_mypatients)
        ImageView ivMypatients;
        @BindView(R.id.tv_patientname)
        CustomTextView tvPatientname;
        @BindView(R.id.tv_age)
        CustomTextView tvAge;
        @BindView(R.id.tv_blood_group)
        CustomTextView tvBloodGroup;
        @BindView(R.id.tv_phoneno)
        CustomTextView tvPhoneno;

        public PatientsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
