/*
 * Hosts two appointment tabs, online at index 0 and clinic at index 1, in a view pager whose tab
 * labels come from the appointments screen data. Both child fragments start with type "0" and
 * booking type "1". Selecting a tab resets that fragment to page 1, gives it a new empty adapter
 * when its current one has a list, sets its type fields and calls postAppointmentList(false) to
 * fetch again. Reselecting or leaving a tab does nothing.
 */
package com.elvatia.patient;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvatia.R;
import com.elvatia.adapter.AppointmentsClinicAdapter;
import com.elvatia.adapter.AppointmentsOnlineAdapter;
import com.elvatia.adapter.ViewPagerAdapter;
import com.elvatia.fragment.AppointmentsClinicFragment;
import com.elvatia.fragment.AppointmentsOnlineFragment;
import com.elvatia.utils.AppUtils;
import com.elvatia.viewWidgets.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class PatientAppointmentsMenuFragment extends Fragment implements TabLayout.OnTabSelectedListener  {
    CustomViewPager mainViewpager;
    TabLayout tabLayout;
    AppointmentsOnlineFragment appointmentsOnlineFragment;
    AppointmentsClinicFragment appointmentsClinicFragment;
    private FragmentActivity myContext;

    @Override
    public void onAttach(Activity activity) {
        // The host activity must be a FragmentActivity, or this cast throws ClassCastException.
        myContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_patient_appointments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiInit(view);
    }

    private void uiInit(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        mainViewpager = view.findViewById(R.id.main_viewpager);
        appointmentsClinicFragment = new AppointmentsClinicFragment();
        appointmentsOnlineFragment = new AppointmentsOnlineFragment();
        // Defaults given before the pages are added; onTabSelected sets the values again on each
        // tab change.
        appointmentsOnlineFragment.type = "0";
        appointmentsOnlineFragment.bookingType = "1";
        appointmentsClinicFragment.type = "0";
        appointmentsClinicFragment.bookingType = "1";
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Order of addFragment fixes the tab indexes that onTabSelected switches on.
        adapter.addFragment(appointmentsOnlineFragment, AppUtils.getApntsScreenData(getActivity()).getLblOnline());
        adapter.addFragment(appointmentsClinicFragment, AppUtils.getApntsScreenData(getActivity()).getLblClinic());

        mainViewpager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so the fragment fields stay valid when switching
        // tabs.
        mainViewpager.setOffscreenPageLimit(2);
        mainViewpager.disableScroll(true);
        tabLayout.setupWithViewPager(mainViewpager);
        // Added after setupWithViewPager, so this fragment's listener runs alongside the one that
        // setup installs.
        tabLayout.addOnTabSelectedListener(this);
        mainViewpager.setCurrentItem(0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        switch (tab.getPosition()) {
            case 0:
                try {
                    // Each tab change restarts paging at page 1 with a non-more load.
                    appointmentsOnlineFragment.providerNextPage = 1;
                    // Checks the list held statically on AppointmentsOnlineAdapter rather than on
                    // the fragment's own adapter.
                    if (AppointmentsOnlineAdapter.itemsData != null)
                        appointmentsOnlineFragment.appointmentsAdapter = new AppointmentsOnlineAdapter(getActivity(), new ArrayList<>());
                    appointmentsOnlineFragment.bookingType = "1";
                    appointmentsOnlineFragment.type = "0";

                    appointmentsOnlineFragment.postAppointmentList(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    appointmentsClinicFragment.providerNextPage = 1;
                    if (appointmentsClinicFragment.appointmentsAdapter.itemsData != null)
                        appointmentsClinicFragment.appointmentsAdapter = new AppointmentsClinicAdapter(getActivity(), new ArrayList<>());
                    // The clinic tab asks with booking type "2", while the online tab keeps "1".
                    appointmentsClinicFragment.bookingType = "2";
                    appointmentsClinicFragment.type = "0";
                    appointmentsClinicFragment.postAppointmentList(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
