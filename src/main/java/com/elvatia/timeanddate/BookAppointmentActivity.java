/*
 * Opens the patient appointments layout and pairs its tab bar with a custom view pager fed by
 * ViewPagerAdapter, starting on the first page. The tab-selection callbacks are registered but
 * take no action.
 */
package com.elvatia.timeanddate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.elvatia.R;
import com.elvatia.adapter.ViewPagerAdapter;
import com.elvatia.viewWidgets.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class BookAppointmentActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    CustomViewPager mainViewpager;
    TabLayout tabLayout;
    private FragmentActivity myContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_appointments);
        uiInit();
    }

    private void uiInit() {
        tabLayout =  findViewById(R.id.tabLayout);
        mainViewpager = findViewById(R.id.main_viewpager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mainViewpager.setAdapter(viewPagerAdapter);
        // Keeps one page on each side of the current one alive, so moving to a neighbouring tab
        // doesn't rebuild its fragment.
        mainViewpager.setOffscreenPageLimit(1);
        mainViewpager.disableScroll(false);
        // Builds the tabs from the adapter's pages and their titles, and keeps tab taps and page
        // swipes in step.
        tabLayout.setupWithViewPager(mainViewpager);
        tabLayout.addOnTabSelectedListener(this);
        mainViewpager.setCurrentItem(0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
