/*
 * Runs the main screen: a navigation drawer whose entries depend on the stored role and login
 * state, a header showing the signed-in user or a guest label, and a content frame whose fragment
 * is swapped as entries are picked. onCreate reads the role from SessionHandler before initViews
 * builds the drawer, because both the adapter's item list and selectItem's switch branch on that
 * role string. Some entries open another activity, a web link or a share sheet instead of a
 * fragment. Logout goes through a confirmation dialog, then a Retrofit call whose success callback
 * clears the session and restarts this activity.
 */
package com.elvatia;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.adapter.DrawerItemCustomAdapter;
import com.elvatia.fragment.DoctorDashboardFragment;
import com.elvatia.fragment.DoctorProfileSettings;
import com.elvatia.fragment.DoctorReviewsListFragment;
import com.elvatia.fragment.FavoriteListFragment;
import com.elvatia.fragment.HomeFragment;
import com.elvatia.fragment.MesssagesFragment;
import com.elvatia.fragment.MyDoctorsFragment;
import com.elvatia.fragment.PatientDashboardFragment;
import com.elvatia.fragment.ProfileSettingsActivity;
import com.elvatia.fragment.SettingsFragment;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DataModel;
import com.elvatia.patient.PatientAppointmentsMenuFragment;
import com.elvatia.scheduleTimings.ActivityScheduleTimings;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.viewWidgets.CircleImageView;
import com.elvatia.views.LoginActivity;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

/**
 * Implements RetrofitHandler.RetrofitResHandler so the logout request started in logoutSession
 * reports back through onSuccess, onRequestFailure or onResponseFailure, each told apart by the
 * tag string passed with the call.
 */
public class HomeActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    ImageView imageHeader;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * The drawer panel that every closeDrawer call in selectItem closes.
     */
    RelativeLayout rlDrawer;
    Toolbar toolbar;
    /**
     * Starts as an empty string so the equalsIgnoreCase calls in initViews and selectItem never
     * run on null when no role is stored. Role "1" picks the doctor branch; any other value, empty
     * included, falls to the patient branch.
     */
    String role = "";
    /**
     * These four fields are package-private so the binding class can assign them, and they stay
     * null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.profile_icon)
    CircleImageView profileIcon;
    @BindView(R.id.username)
    CustomTextView username;
    @BindView(R.id.profession)
    CustomTextView profession;
    @BindView(R.id.tv_logout)
    CustomButton tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must come after setContentView, since binding looks the annotated views up in the
        // inflated layout; it also wires the logout button's click to onViewClicked.
        ButterKnife.bind(this);
        // Read before initViews because the drawer list chosen there and the first selectItem(0)
        // both depend on role.
        if (SessionHandler.getInstance().get(this, "ROLE") != null)
            role = SessionHandler.getInstance().get(this, "ROLE");
        initViews();
        if (AppUtils.isLoggedIn()) {
            // AppUtils.getCommonData supplies the label strings. A stored role of "2" labels the
            // user as a patient, and any other stored role labels the user as a doctor.
            tvLogout.setText(AppUtils.getCommonData(this).getLblLogout());
            username.setText(SessionHandler.getInstance().get(this, "FIRSTNAME"));
            if (SessionHandler.getInstance().get(this, "ROLE").equalsIgnoreCase("2"))
                profession.setText(AppUtils.getCommonData(this).getLblPatient());
            else {
                username.setText(SessionHandler.getInstance().get(this, "FIRSTNAME"));
                profession.setText(AppUtils.getCommonData(this).getLblDoctor());
            }
            // The stored image path is appended to BASE_URL to form the URL, and the placeholder
            // shows while the image loads.
            Glide.with(this)
                    .load(AppConstants.BASE_URL + SessionHandler.getInstance().get(this, "PROFILEIMAGE"))
                    .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder))
                    .into(profileIcon);

        } else {
            // For a guest the same button becomes a login button, because onViewClicked then goes
            // to LoginActivity, and the profession line is hidden.
            tvLogout.setText(AppUtils.getCommonData(this).getLblLogin());
            username.setText(AppUtils.getCommonData(this).getLblGuest());
            profession.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        rlDrawer = findViewById(R.id.rl_navigation);
        imageHeader = findViewById(R.id.imageHeader);
        // The toolbar has to be the support action bar before the getSupportActionBar calls below,
        // and before setupDrawerToggle passes it to ActionBarDrawerToggle.
        setupToolbar();
        // Drawer items for the doctor and the patient roles
        DataModel[] drawerItem = {
                new DataModel(R.drawable.ic_dashboard, AppUtils.getNavDoctorScreenData(HomeActivity.this).getLblDashboard()),
                new DataModel(R.drawable.ic_appointment_100, AppUtils.getNavDoctorScreenData(HomeActivity.this).getLblAppointments()),
                new DataModel(R.drawable.ic_scheduletimings, AppUtils.getNavDoctorScreenData(HomeActivity.this).getLblSchedulePatients()),
                new DataModel(R.drawable.ic_reviews, AppUtils.getNavDoctorScreenData(HomeActivity.this).getLblReviews()),
                new DataModel(R.drawable.ic_message, AppUtils.getNavDoctorScreenData(HomeActivity.this).getLblMessage()),
                new DataModel(R.drawable.ic_profilesettings, AppUtils.getNavPatientScreenData(HomeActivity.this).getLblProfileSettings()),
                new DataModel(R.drawable.ic_accounts_web, "Accounts"),
                new DataModel(R.drawable.ic_settings, AppUtils.getNavPatientScreenData(HomeActivity.this).getLblSettings()),
                new DataModel(R.drawable.ic_app_share, "Share the App")
        };
        // Positions in these two arrays must match the case numbers in selectItem's matching
        // branch (doctor 0 to 8, patient 0 to 12). The clicked position indexes both the adapter,
        // for the title, and the switch, for the action.
        DataModel[] drawerItemPatient = {
                new DataModel(R.drawable.ic_home, AppUtils.getNavPatientScreenData(HomeActivity.this).getLblHome()),
                new DataModel(R.drawable.ic_dashboard, AppUtils.getNavPatientScreenData(HomeActivity.this).getLblDashboard()),
                new DataModel(R.drawable.ic_appointment_100, AppUtils.getNavPatientScreenData(HomeActivity.this).getLblAppointments()),
                new DataModel(R.drawable.ic_mypatients, AppUtils.getNavPatientScreenData(HomeActivity.this).getLblMydoctors()),
                new DataModel(R.drawable.ic_favorites, AppUtils.getNavPatientScreenData(HomeActivity.this).getLblFavorites()),
                new DataModel(R.drawable.ic_message, AppUtils.getNavPatientScreenData(HomeActivity.this).getLblMessage()),
                new DataModel(R.drawable.ic_profilesettings, AppUtils.getNavPatientScreenData(HomeActivity.this).getLblProfileSettings()),
                new DataModel(R.drawable.ic_accounts_web, "Accounts"),
                new DataModel(R.drawable.ic_settings, AppUtils.getNavPatientScreenData(HomeActivity.this).getLblSettings()),
                new DataModel(R.drawable.ic_login_menu, "Promoter Login"),
                new DataModel(R.drawable.ic_health_menu, "Health Plans"),
                new DataModel(R.drawable.ic_health_menu, "Home Healthcare"),
                new DataModel(R.drawable.ic_app_share, "Share the App")
        };
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Doctor items need both a login and role "1"; every other case, guests included, gets the
        // patient list.
        adapter = new DrawerItemCustomAdapter(this,
                R.layout.list_view_item_row, ((AppUtils.isLoggedIn() && role.equalsIgnoreCase("1"))) ?
                drawerItem : drawerItemPatient);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerLayout = findViewById(R.id.drawer_layout);
        setupDrawerToggle();
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Opens the first entry on launch: the doctor dashboard for role "1", otherwise
        // HomeFragment.
        selectItem(0);
    }

    /**
     * Logged-in users get a Yes/No dialog that back or an outside touch cannot dismiss; Yes calls
     * logoutSession and No only closes it. Guests go straight to LoginActivity.
     */
    @OnClick(R.id.tv_logout)
    public void onViewClicked() {
        if (AppUtils.isLoggedIn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(AppUtils.getCommonData(this).getLblLogoutSure()).setCancelable(false)
                    .setPositiveButton(AppUtils.getCommonData(this).getLblYes(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logoutSession();
                        }
                    })
                    .setNegativeButton(AppUtils.getCommonData(this).getLblNo(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        } else
            gotoLoginAct();
    }

    /**
     * Starts LoginActivity without finishing this activity, so back returns here.
     */
    public void gotoLoginAct() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Passes the tapped row's position straight to selectItem, so row order and case numbers must
     * agree.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Assigned in initViews before selectItem(0) runs, which reads the entry title from it.
     */
    DrawerItemCustomAdapter adapter;

    /**
     * Swaps fragments in the main content view
     */
    private void selectItem(int position) {
        // The role picks the branch, then the position picks the entry. Only cases that set
        // fragment replace the content, check the row, set the title and close the drawer. For a
        // guest, patient entries 1 to 6 and 8 open LoginActivity instead. Example: a patient
        // tapping position 10 opens HEALTH_PLANS and closes the drawer, then reaches the log line
        // because fragment stays null.
        Fragment fragment = null;
        if (role.equalsIgnoreCase("1")) {
            switch (position) {
                case 0:
                    // updateTopLogo runs before setTitle further down, and setTitle blanks the
                    // title while the header image is visible, so dashboard entries show the logo
                    // with no title text.
                    updateTopLogo(true);
                    fragment = new DoctorDashboardFragment();
                    break;
                case 1:
                    updateTopLogo(false);
                    fragment = new PatientAppointmentsMenuFragment();
                    break;
                case 2:
                    updateTopLogo(false);
                    // Schedule timings is its own activity, so fragment stays null and nothing in
                    // this case closes the drawer.
                    startActivity(new Intent(this, ActivityScheduleTimings.class));
                    break;
                case 3:
                    updateTopLogo(false);
                    fragment = new DoctorReviewsListFragment();
                    break;
                case 4:
                    updateTopLogo(false);
                    fragment = new MesssagesFragment();
                    break;
                case 5:
                    updateTopLogo(false);
                    fragment = new DoctorProfileSettings();
                    break;
                case 6:
                    // The link is BASE_URL plus a signin path with a page query. The drawer is
                    // closed here because the shared close further down runs only when a fragment
                    // was made.
                    String url = AppConstants.BASE_URL + "signin?page=accounts";
                    openLinkInChrome(url);
                    mDrawerLayout.closeDrawer(rlDrawer);
                    break;
                case 7:
                    updateTopLogo(false);
                    fragment = new SettingsFragment();
                    break;
                case 8:
                    shareApp();
                    mDrawerLayout.closeDrawer(rlDrawer);
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    updateTopLogo(true);
                    fragment = new HomeFragment();
                    break;
                case 1:
                    // AppUtils.isGuest gates each of these entries; a guest is sent to login and
                    // the current content stays in place.
                    if (!AppUtils.isGuest()) {
                        updateTopLogo(true);
                        fragment = new PatientDashboardFragment();
                    } else {
                        gotoLoginAct();
                    }
                    break;
                case 2:
                    if (!AppUtils.isGuest()) {
                        updateTopLogo(false);
                        fragment = new PatientAppointmentsMenuFragment();
                    } else {
                        gotoLoginAct();
                    }
                    break;
                case 3:
                    if (!AppUtils.isGuest()) {
                        updateTopLogo(false);
                        fragment = new MyDoctorsFragment();
                    } else {
                        gotoLoginAct();
                    }
                    break;
                case 4:
                    if (!AppUtils.isGuest()) {
                        updateTopLogo(false);
                        fragment = new FavoriteListFragment();
                    } else {
                        gotoLoginAct();
                    }
                    break;
                case 5:
                    if (!AppUtils.isGuest()) {
                        updateTopLogo(false);
                        fragment = new MesssagesFragment();
                    } else {
                        gotoLoginAct();
                    }
                    break;
                case 6:
                    if (!AppUtils.isGuest()) {
                        updateTopLogo(false);
                        fragment = new ProfileSettingsActivity();
                    } else {
                        gotoLoginAct();
                    }
                    break;
                case 7:
                    String url = AppConstants.BASE_URL + "signin?page=accounts";
                    openLinkInChrome(url);
                    mDrawerLayout.closeDrawer(rlDrawer);
                    break;
                case 8:
                    if (!AppUtils.isGuest()) {
                        updateTopLogo(false);
                        fragment = new SettingsFragment();
                    } else {
                        gotoLoginAct();
                    }
                    break;
                case 9:
                    // Cases 9 to 11 open fixed AppConstants links and need no login.
                    openLinkInChrome(AppConstants.AFFILIATE_LOGIN);
                    mDrawerLayout.closeDrawer(rlDrawer);
                    break;
                case 10:
                    openLinkInChrome(AppConstants.HEALTH_PLANS);
                    mDrawerLayout.closeDrawer(rlDrawer);
                    break;
                case 11:
                    openLinkInChrome(AppConstants.HEALTH_PRODUCTS);
                    mDrawerLayout.closeDrawer(rlDrawer);
                    break;
                case 12:
                    shareApp();
                    mDrawerLayout.closeDrawer(rlDrawer);
                    break;
            }
        }
        // fragment stays null for every link, share, activity and guest-redirect case, so the log
        // line below is reached on those normal paths too, not only on failures.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // replace drops the previous fragment in content_frame, and no back stack entry is
            // added, so back does not restore the prior screen.
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                    .commit();
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);
            // The title comes from the adapter's item at the same position, so the drawer array
            // order must match the switch.
            setTitle(((DataModel) adapter.getItem(position)).name);
            mDrawerLayout.closeDrawer(rlDrawer);
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Sends a fixed plain-text message through ACTION_SEND and leaves it to the system to pick the
     * receiving app.
     */
    private void shareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                "Install the e-Health Reach app on your phone and get instant access to the qualified and experienced doctors for any health issues, online blood test booking, online doctor/ Clinic appointment booking, e-Health Reach brings together Telemedicine and digital Heath technology together to provide easy and affordable access to healthcare services at your fingertips.\n\nhttps://play.google.com/store/apps/details?id=com.elvatia");
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * setTitle reads this visibility, so call this before setTitle whenever both change.
     */
    private void updateTopLogo(boolean isVisible) {
        imageHeader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Tries the package set on the intent first. If no activity matches, the caught
     * ActivityNotFoundException clears the package so any app handling ACTION_VIEW for the URL can
     * open it. NEW_TASK starts the target in its own task.
     */
    private void openLinkInChrome(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            intent.setPackage(null);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the title to the support action bar, but sets an empty title while the header logo is
     * visible.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (imageHeader.getVisibility() != View.VISIBLE)
            getSupportActionBar().setTitle(title);
        else
            getSupportActionBar().setTitle("");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    /**
     * Must run before setupDrawerToggle, which passes this toolbar to ActionBarDrawerToggle.
     */
    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    void setupDrawerToggle() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);
        // With the built-in indicator off, the toolbar shows the menu drawable set below, and taps
        // on it go to this listener, which opens or closes the start drawer by hand.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
        mDrawerToggle.syncState();
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu);
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * The first press shows a snack message and sets the flag. Example: a second press at 1500 ms
     * calls super.onBackPressed, while one at 2500 ms finds the flag already reset and shows the
     * message again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        AppUtils.showSnackMessage(this, mDrawerLayout);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    // The profile screens ask for the camera and gallery through this activity; their answer goes on to them.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // findFragmentById returns the fragment now in content_frame; if there is none, the result
        // goes no further.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Without a network this only shows a toast and leaves the session as it is. Otherwise it
     * shows a progress dialog and sends getLogout tagged "LOGOUT". The dialog is dismissed by
     * either failure callback, or in the catch below if executeRetrofit throws.
     */
    public void logoutSession() {
        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(HomeActivity.this, null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(HomeActivity.this,
                        apiInterface.getLogout(), "LOGOUT", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
        }
    }

    /**
     * Both failure callbacks only dismiss the progress dialog, so the session is kept and the user
     * stays logged in.
     */
    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        switch (tag) {
            case "LOGOUT":
                BaseResponse baseResponse = (BaseResponse) response;
                AppUtils.clearSession(this);
                startActivity(new Intent(this, HomeActivity.class));
                Toast.makeText(this, baseResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}
