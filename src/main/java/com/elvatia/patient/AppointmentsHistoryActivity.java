/*
 * Shows a patient's appointments in two tabs, online first and clinic second, each a fragment
 * given the same history type and patient id from the launching intent. onCreate reads the TYPE,
 * HISTORYTYPE and PATIENTID extras and picks the toolbar title from the history type. uiInit then
 * builds both fragments and attaches them to a ViewPager with swiping turned off, so the user
 * changes page only through the tabs. Selecting a tab resets that fragment to page 1 and makes it
 * reload its list.
 */
package com.elvatia.patient;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class AppointmentsHistoryActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Empty defaults mean the equalsIgnoreCase checks below never meet null when an extra is
     * absent.
     */
    String type = "", historyType = "", patientID = "";
    AppointmentsOnlineFragment appointmentsOnlineFragment;
    AppointmentsClinicFragment appointmentsClinicFragment;
    CustomViewPager mainViewpager;
    TabLayout tabLayout;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    private FragmentActivity myContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_appointments);
        ButterKnife.bind(this);
        tbToolbar.setVisibility(View.VISIBLE);
        if (getIntent().getStringExtra("TYPE") != null) {
            type = getIntent().getStringExtra("TYPE");
        }
        if (getIntent().getStringExtra("HISTORYTYPE") != null) {
            historyType = getIntent().getStringExtra("HISTORYTYPE");
        }
        if (getIntent().getStringExtra("PATIENTID") != null) {
            patientID = getIntent().getStringExtra("PATIENTID");
        }
        // HISTORYTYPE "1" gives today's title, "2" upcoming, and "0" or any other value all
        // appointments; the labels come from dashboard screen data through AppUtils.
        if (historyType.equalsIgnoreCase("0")) {
            tbToolbar.setTitle(AppUtils.getDoctorDashboardScreenData(this).getLblAllAppointments());
        } else if (historyType.equalsIgnoreCase("1")) {
            tbToolbar.setTitle(AppUtils.getDoctorDashboardScreenData(this).getLblTodayAppointments());
        } else if (historyType.equalsIgnoreCase("2")) {
            tbToolbar.setTitle(AppUtils.getDoctorDashboardScreenData(this).getLblUpcomingAppointments());
        } else {
            tbToolbar.setTitle(AppUtils.getDoctorDashboardScreenData(this).getLblAllAppointments());
        }
        setSupportActionBar(tbToolbar);
        uiInit();
    }

    private void uiInit() {
        tabLayout = findViewById(R.id.tabLayout);
        mainViewpager = findViewById(R.id.main_viewpager);
        appointmentsClinicFragment = new AppointmentsClinicFragment();
        appointmentsOnlineFragment = new AppointmentsOnlineFragment();
        // These public fields are set directly on the new fragments before the adapter attaches
        // them. bookingType "1" marks online and "2" clinic, in the same order as the tabs.
        appointmentsOnlineFragment.type = historyType;
        appointmentsClinicFragment.type = historyType;
        appointmentsOnlineFragment.bookingType = "1";
        appointmentsOnlineFragment.patientID = patientID;
        appointmentsClinicFragment.patientID = patientID;
        appointmentsClinicFragment.bookingType = "2";
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(appointmentsOnlineFragment, AppUtils.getApntsScreenData(this).getLblOnline());
        adapter.addFragment(appointmentsClinicFragment, AppUtils.getApntsScreenData(this).getLblClinic());
        mainViewpager.setAdapter(adapter);
        // disableScroll(true) stops swipe paging; once setupWithViewPager runs, tapping a tab
        // still moves the pager.
        mainViewpager.disableScroll(true);
        tabLayout.setupWithViewPager(mainViewpager);
        // Added after setupWithViewPager, so this listener works alongside the one that method
        // installs.
        tabLayout.addOnTabSelectedListener(this);
        mainViewpager.setCurrentItem(0);
    }



    /**
     * Position 0 is the online fragment and 1 the clinic fragment, the order they were added. Each
     * branch restarts paging at 1, may swap in a fresh empty adapter, restores bookingType and
     * type, and calls postAppointmentList(false) for a first-page load. Any exception is printed
     * and the switch ends.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                try {
                    appointmentsOnlineFragment.providerNextPage = 1;
                    if (AppointmentsOnlineAdapter.itemsData != null) {
                        appointmentsOnlineFragment.appointmentsAdapter = new AppointmentsOnlineAdapter(this, new ArrayList());
                    }
                    appointmentsOnlineFragment.bookingType = "1";
                    appointmentsOnlineFragment.type = historyType;
                    appointmentsOnlineFragment.postAppointmentList(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    appointmentsClinicFragment.providerNextPage = 1;
                    if (appointmentsClinicFragment.appointmentsAdapter.itemsData != null) {
                        appointmentsClinicFragment.appointmentsAdapter = new AppointmentsClinicAdapter(this, new ArrayList());
                    }
                    appointmentsClinicFragment.bookingType = "2";
                    appointmentsClinicFragment.type = historyType;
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


    /**
     * The toolbar's home arrow closes this screen; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
