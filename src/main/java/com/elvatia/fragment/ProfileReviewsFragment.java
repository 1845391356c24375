package com.elvatia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;
import com.elvatia.adapter.DoctorReviewsAdapter;
import com.elvatia.model.DAODoctorProfile;
import com.elvatia.utils.CustomTextView;

/**
 * Reviews tab of a doctor profile, built from the Data given at construction.
 */
public class ProfileReviewsFragment extends Fragment {

    RecyclerView rvClinicImages;
    CustomTextView ctvNoData;
    DAODoctorProfile.Data mDataList;

    public ProfileReviewsFragment(DAODoctorProfile.Data mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviews, container, false);
        rvClinicImages = view.findViewById(R.id.rv_reviews);
        ctvNoData = view.findViewById(R.id.tv_no_data);
        // Reviews must be non-null. An empty list hides the list and shows the no-data label
        // instead. The layout manager and adapter are set only when there are entries.
        if (mDataList.getReviews().size() > 0) {
            // Vertical and not reversed, so rows follow list order.
            rvClinicImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvClinicImages.setAdapter(new DoctorReviewsAdapter(getActivity(), mDataList.getReviews()));
        } else {
            rvClinicImages.setVisibility(View.GONE);
            ctvNoData.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
