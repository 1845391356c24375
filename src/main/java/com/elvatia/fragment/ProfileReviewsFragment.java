/*
 * Shows a doctor's reviews as a vertical list. onCreateView parses the "DATA" argument back into
 * mDataList, finds the list and the empty-state text by id, and hands the reviews to
 * DoctorReviewsAdapter.
 */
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
import com.google.gson.Gson;

/**
 * Reviews tab of a doctor profile, built from the Data given at construction, which is kept as JSON
 * in the arguments so a recreated fragment has it too.
 */
public class ProfileReviewsFragment extends Fragment {

    RecyclerView rvReviews;
    CustomTextView ctvNoData;
    DAODoctorProfile.Data mDataList;

    public ProfileReviewsFragment() {
    }

    public ProfileReviewsFragment(DAODoctorProfile.Data mDataList) {
        Bundle args = new Bundle();
        args.putString("DATA", new Gson().toJson(mDataList));
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviews, container, false);
        // getArguments() is non-null only when the one-argument constructor set it. The Data is
        // parsed again on each view creation.
        mDataList = new Gson().fromJson(getArguments().getString("DATA"), DAODoctorProfile.Data.class);
        rvReviews = view.findViewById(R.id.rv_reviews);
        ctvNoData = view.findViewById(R.id.tv_no_data);
        // With no reviews the list is hidden and the no-data text is shown instead. getReviews
        // must not return null.
        if (mDataList.getReviews().size() > 0) {
            rvReviews.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvReviews.setAdapter(new DoctorReviewsAdapter(getActivity(), mDataList.getReviews()));
        } else {
            rvReviews.setVisibility(View.GONE);
            ctvNoData.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
