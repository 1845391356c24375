/*
 * Shows the location layout with a horizontal, scrolling list of clinic images, and builds that
 * list's adapter from the host activity alone.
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
import com.elvatia.adapter.ClinicImagesAdapter;

public class ProfileLocationFragment extends Fragment {

    RecyclerView rvClinicImages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_location, container, false);

        rvClinicImages = view.findViewById(R.id.rv_clinicimages);
        // Horizontal orientation with false for reverse layout, so the images run from start to
        // end in a single row.
        rvClinicImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvClinicImages.setAdapter(new ClinicImagesAdapter(getActivity()));

        return view;
    }
}
