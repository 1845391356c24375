/*
 * Inflates the fragment_hours layout without attaching it to the container; the second constructor
 * keeps a doctor-profile data object in mDataList.
 */
package com.elvatia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elvatia.R;
import com.elvatia.model.DAODoctorProfile;

public class ProfileHoursFragment extends Fragment {

    DAODoctorProfile.Data mDataList;

    /**
     * The framework recreates fragments through this empty constructor, and an instance made that
     * way has a null mDataList.
     */
    public ProfileHoursFragment() {
    }

    public ProfileHoursFragment(DAODoctorProfile.Data mDataList) {
        this.mDataList = mDataList;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_hours, container, false);
    }
}
