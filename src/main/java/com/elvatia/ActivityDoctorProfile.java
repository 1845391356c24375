/*
 * Shows one doctor's profile, chosen by the DOCTORID intent extra, and lets the user start booking
 * with that doctor. onCreate binds the views, hides the booking button for doctors and calls
 * getDoctorProfile. That method shows a progress dialog and sends postDoctorProfile through
 * RetrofitHandler, with this activity receiving the callbacks. onSuccess stores the parsed
 * DAODoctorProfile and builds the overview and reviews tabs from its data, while both failure
 * callbacks only dismiss the dialog. onViewClicked reads the stored profile, so a non-guest
 * booking tap does nothing until onSuccess has run.
 */
package com.elvatia;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvatia.adapter.ViewPagerAdapter;
import com.elvatia.fragment.ProfileOverviewFragment;
import com.elvatia.fragment.ProfileReviewsFragment;
import com.elvatia.model.DAODoctorProfile;
import com.elvatia.timeanddate.TimeAndDateActivity;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.viewWidgets.CustomViewPager;
import com.elvatia.views.LoginActivity;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.google.android.material.tabs.TabLayout;

public class ActivityDoctorProfile extends AppCompatActivity implements TabLayout.OnTabSelectedListener, RetrofitHandler.RetrofitResHandler {

    /**
     * Overwritten in onCreate by the DOCTORID extra, which is null when the extra is absent; the
     * value is sent unchanged to postDoctorProfile.
     */
    String doctor_id = "";
    @BindView(R.id.tv_bookapnt)
    CustomButton tvBookapnt;
    /**
     * Stays null until onSuccess runs; onViewClicked checks it before reading any doctor details.
     */
    DAODoctorProfile daoDoctorProfile;
    TabLayout tabLayout;
    CustomViewPager mainViewpager;
    Toolbar tbToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_profile);
        // Binding must follow setContentView so that tvBookapnt exists before its text is set
        // below.
        ButterKnife.bind(this);

        tabLayout = findViewById(R.id.tabLayout);
        mainViewpager = findViewById(R.id.main_viewpager);
        tbToolbar=findViewById(R.id.tb_toolbar);

        // Making the toolbar the action bar routes its menu items, including home, to
        // onOptionsItemSelected.
        setSupportActionBar(tbToolbar);

        tvBookapnt.setText(AppUtils.getDoctorProfileScreenData(this).getBtnBookAppointment());

        doctor_id = getIntent().getStringExtra("DOCTORID");

        // Doctors cannot book appointments with other doctors
        if (AppUtils.isDoctor()) {
            tvBookapnt.setVisibility(View.GONE);
        }

        // Runs after doctor_id is read, because the request sends that id.
        getDoctorProfile();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The home item closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        // The tabs are never built on failure, so the profile screen stays empty apart from the
        // toolbar and button.
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        // response holds the parsed body of the postDoctorProfile request, so it is cast to
        // DAODoctorProfile.
        daoDoctorProfile = (DAODoctorProfile) response;

       // Pages are added in order, so index 0 is the overview and index 1 is the reviews; their
       // titles come from the screen data.
       ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ProfileOverviewFragment(daoDoctorProfile.getData()), AppUtils.getDoctorProfileScreenData(this).getLblOverview());
        adapter.addFragment(new ProfileReviewsFragment(daoDoctorProfile.getData()), AppUtils.getDoctorProfileScreenData(this).getLblReviews());
        mainViewpager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        mainViewpager.setOffscreenPageLimit(2);
        mainViewpager.disableScroll(false);
        tabLayout.setupWithViewPager(mainViewpager);
        // The three tab callbacks below are empty, so this listener adds no behaviour; switching
        // pages comes from setupWithViewPager.
        tabLayout.setOnTabSelectedListener(this);
        // Opens on the overview page, index 0.
        mainViewpager.setCurrentItem(0);
    }

    private void getDoctorProfile() {

        // When offline, only a toast is shown: no dialog, no request, and the tabs are never
        // created.
        if (AppUtils.isNetworkAvailable(this)) {

            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                // The tag "DOCTORPROFILE" and isLoadMore false are passed back to the callbacks,
                // which ignore both.
                RetrofitHandler.executeRetrofit(ActivityDoctorProfile.this, apiService.postDoctorProfile(doctor_id), "DOCTORPROFILE", ActivityDoctorProfile.this, false);
            } catch (Exception e) {
                // If building or sending the call throws, the dialog shown above is closed so that
                // it does not stay on screen.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {

            AppUtils.showToast(this.getApplicationContext(), AppUtils.getCommonData(this).getLblEnableInternet());

        }
    }

    /**
     * Guests are sent to login. Other users go to TimeAndDateActivity with the doctor details
     * copied from the loaded profile; until the profile has loaded, their tap does nothing.
     */
    @OnClick(R.id.tv_bookapnt)
    public void onViewClicked() {
        // Guests must log in before booking
        if (AppUtils.isGuest()) {
            // Guests are sent to login whether or not the profile has loaded.
            startActivity(new Intent(this, LoginActivity.class));
        } else if (daoDoctorProfile != null) {
            Intent it = new Intent(this, TimeAndDateActivity.class);
            it.putExtra("DOCTORID", daoDoctorProfile.getData().getDoctorDetails().getUserid());
            it.putExtra("DOCTORPRICETYPE", daoDoctorProfile.getData().getDoctorDetails().getPriceType());
            it.putExtra("DOCTORAMOUNT", daoDoctorProfile.getData().getDoctorDetails().getAmount());
            // The label is joined directly to the first name, so it must carry its own trailing
            // space. For example, "Dr. " + "Ana" + " " + "Lee" gives "Dr. Ana Lee".
            it.putExtra("DOCTORNAME", AppUtils.getCommonData(this).getLblDr() + daoDoctorProfile.getData().getDoctorDetails().getFirstName() + " " + daoDoctorProfile.getData().getDoctorDetails().getLastName());
            it.putExtra("DOCTORPROIMG", daoDoctorProfile.getData().getDoctorDetails().getProfileimage());

            it.putExtra("DOCTORRATING", daoDoctorProfile.getData().getDoctorDetails().getRatingValue());
            it.putExtra("DOCTORRATINGCOUNT", daoDoctorProfile.getData().getDoctorDetails().getRatingCount());

            it.putExtra("CURRENCY", daoDoctorProfile.getData().getDoctorDetails().getCurrency());

            // Joined with a bare comma and no space, for example "Spain,Madrid".
            it.putExtra("DOCTORLOCATION", daoDoctorProfile.getData().getDoctorDetails().getCountryname() + "," + daoDoctorProfile.getData().getDoctorDetails().getCityname());
            it.putExtra("DOCTOR_AVAILABILITY_ONLINE", daoDoctorProfile.getData().getDoctorDetails().getOnline());
            it.putExtra("DOCTOR_AVAILABILITY_CLINIC", daoDoctorProfile.getData().getDoctorDetails().getClinic());
            startActivity(it);
        }
    }

    /**
     * The three tab callbacks are empty and exist only to satisfy TabLayout.OnTabSelectedListener.
     */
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
