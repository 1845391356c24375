/*
 * Shows a paged list of doctors from a search request and lets the user narrow it with a
 * bottom-sheet filter of specialist, country, state, city and gender. onCreate wires a
 * RecyclerView whose scroll listener, on reaching the last row, fires the adapter's load-more
 * listener; that listener appends a null footer row and, one second later, requests the next page.
 * searchDoctorList sends the request, and RetrofitHandler reports back through onSuccess,
 * onRequestFailure or onResponseFailure with a string tag that picks the branch. The filter
 * selections live in shared fields: picker lists come from getCountryList, are shown in a
 * searchable dialog backed by ListAdapter, and a tapped row writes its label and id into those
 * fields. Apply then restarts the search from page 1.
 */
package com.elvatia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.Interface.OnLoadMoreListener;
import com.elvatia.adapter.SearchDoctorsAdapter;
import com.elvatia.model.DAODoctorSearchList;
import com.elvatia.model.DAODoctorViewAll;
import com.elvatia.model.DAOProfileInfo;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorListActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    Toolbar tbToolbar;
    private final String order_by = "";
    RecyclerView rvDoctorList, rvSortList;
    LinearLayoutManager mLayoutManager;
    SearchDoctorsAdapter searchDoctorsAdapter;
    /**
     * Scroll metrics written by onScrolled; they are used only for the last-item check and its log
     * line.
     */
    private int visibleItemCount, firstVisibleItemPosition, totalItemCount;
    /**
     * isLoading is set when a page request is scheduled and cleared by onSuccess or
     * noDataHandling, which keeps a second load-more from starting while a footer row is pending.
     * isInitiated is set once a search response has been handled.
     */
    public boolean isLoading = false, isInitiated = false;
    /**
     * providerNextPage is the page number sent with each search. It starts at 1, is reset to 1 by
     * Apply, and is replaced by the server's next-page value, so a value of 0 or below stops
     * further loading through the check in onScrolled. providerPageNo holds the current page of
     * the last non-empty response.
     */
    int providerPageNo, providerNextPage = 1;
    DAODoctorSearchList daoDoctorSearchList = new DAODoctorSearchList();
    /**
     * type records which picker list is open ("1" country, "2" state, "3" city, "4" specialist)
     * and is read both when titling the dialog and when a row is tapped. The *ID fields are the
     * ids that searchDoctorList sends.
     */
    String type = "", id = "", countryId = "", stateID = "", cityID = "", specializationID = "";
    /**
     * The display labels of the current selections, used to refill the filter sheet each time it
     * opens. keyword and cities can come from the launching intent and are emptied by Apply and
     * Clear.
     */
    private String keyword = "", city = "", state = "", country = "", gender = "",
            specialization = "", cities = "";
    RadioButton rbMale, rbFemale;
    RadioGroup rgGender;
    private ListView vCountryList;
    SearchView searchView;
    private AlertDialog mCountryDialog;
    ListAdapter adapter;
    TextView tvNoData;
    private BottomSheetDialog filterSheet;
    CustomTextView tvSpecialist, tvCountry, tvState, tvCity;
    CustomButton applyFilter, clear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_search_doctorlist);

        if (getIntent() != null) {
            // A specialization id passed in the intent filters the first search. Its label stays
            // empty, so the sheet still shows the specialist placeholder.
            if (getIntent().hasExtra("specializationID"))
                specializationID = getIntent().getStringExtra("specializationID");
        }

        rvDoctorList = findViewById(R.id.rv_doctors);
        rvSortList = findViewById(R.id.rv_sortlist);
        tvNoData = findViewById(R.id.tv_no_data);
        tbToolbar = findViewById(R.id.tb_toolbar);
        tbToolbar.setTitle(AppUtils.getCommonData(this).getLblSearchByDoctor());
        setSupportActionBar(tbToolbar);

        if (getIntent().getStringExtra("DOCTORCITY") != null)
            cities = getIntent().getStringExtra("DOCTORCITY");
        if (getIntent().getStringExtra("DOCTORNAME") != null)
            keyword = getIntent().getStringExtra("DOCTORNAME");

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvDoctorList.setLayoutManager(mLayoutManager);
        searchDoctorsAdapter = new SearchDoctorsAdapter(this, new ArrayList<>(), this);
        rvDoctorList.setAdapter(searchDoctorsAdapter);
        // Load-more sequence: mark loading, add a null placeholder as the last row, then fetch the
        // next page after a delay. Both response paths remove the last element, so the placeholder
        // must be the final item added before the response arrives.
        searchDoctorsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                searchDoctorsAdapter.doctorList.add(null);
                searchDoctorsAdapter.notifyItemInserted(searchDoctorsAdapter.doctorList.size() - 1);
                // The Handler is created on the main thread here, so the delayed searchDoctorList
                // call also runs on the UI thread.
                Handler handler = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        searchDoctorList(true);

                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        });

        rvDoctorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    totalItemCount = mLayoutManager.getItemCount();
                    // The check fires only when the fully visible last row is the last index of
                    // doctorList. When a footer is present, that index is the footer.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == searchDoctorsAdapter.doctorList.size() - 1) {
                        // dy > 0 limits triggering to downward scrolls, and isLoading blocks a
                        // repeat while a page is in flight.
                        if (!isLoading && providerNextPage > 0 && dy > 0) {
                            visibleItemCount = mLayoutManager.getChildCount();
                            firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                            // Example: with 10 items, 4 attached children and the first visible at
                            // 6, 4 + 6 >= 10, so the next page is requested.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                                isLoading = true;
                                Log.v("TAG", " Reached Last Item visibleItemCount == "
                                        + visibleItemCount + " && " + "firstVisibleItemPosition == "
                                        + firstVisibleItemPosition + " && " + "totalItemCount == " + totalItemCount);
                                if (searchDoctorsAdapter.mOnLoadMoreListener != null) {
                                    searchDoctorsAdapter.mOnLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The first page loads with isLoad false, so a full progress dialog is shown and onSuccess
        // replaces the list.
        searchDoctorList(false);
    }

    private void showFilterSheet() {
        // A new sheet and new views are built on each open, so every listener below is bound
        // again. The selections survive only through the activity fields.
        filterSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        filterSheet.setContentView(getLayoutInflater().inflate(R.layout.list_doctor_filter, new RelativeLayout(this)));

        tvSpecialist = filterSheet.findViewById(R.id.tv_specialist);
        tvCountry = filterSheet.findViewById(R.id.ctv_country);
        tvState = filterSheet.findViewById(R.id.ctv_state);
        tvCity = filterSheet.findViewById(R.id.ctv_city);
        applyFilter = filterSheet.findViewById(R.id.tv_applyfilter);
        clear = filterSheet.findViewById(R.id.btn_clear);

        rgGender = filterSheet.findViewById(R.id.rg_gender);
        rbMale = filterSheet.findViewById(R.id.rb_male);
        rbFemale = filterSheet.findViewById(R.id.rb_female);

        CustomTextView searchFilter = filterSheet.findViewById(R.id.ctv_search_filter);
        CustomTextView selectSpecialist = filterSheet.findViewById(R.id.ctv_select_specialist);
        CustomTextView selectCountry = filterSheet.findViewById(R.id.ctv_select_country);
        CustomTextView selectState = filterSheet.findViewById(R.id.ctv_select_state);
        CustomTextView selectCity = filterSheet.findViewById(R.id.ctv_select_city);

        searchFilter.setText(AppUtils.getSearchDoctorScreenData(this).getLblSearchFilter());
        selectSpecialist.setText(AppUtils.getSearchDoctorScreenData(this).getLblSelectSpecialist());
        selectCountry.setText(AppUtils.getSearchDoctorScreenData(this).getLblSelectCountry());
        selectState.setText(AppUtils.getSearchDoctorScreenData(this).getLblSelectState());
        selectCity.setText(AppUtils.getSearchDoctorScreenData(this).getLblSelectCity());
        clear.setText(AppUtils.getSearchDoctorScreenData(this).getBtnClear());
        tvSpecialist.setText(AppUtils.getSearchDoctorScreenData(this).getLblSelectSpecialist());
        tvCountry.setText(AppUtils.getSearchDoctorScreenData(this).getLblSelectCountry());
        tvState.setText(AppUtils.getSearchDoctorScreenData(this).getLblSelectState());
        tvCity.setText(AppUtils.getSearchDoctorScreenData(this).getLblSelectCity());
        applyFilter.setText(AppUtils.getSearchDoctorScreenData(this).getBtnSearch());
        rbMale.setText(AppUtils.getSearchDoctorScreenData(this).getLblMale());
        rbFemale.setText(AppUtils.getSearchDoctorScreenData(this).getLblFemale());

        // These calls overwrite the placeholders set just above with any stored selection, so a
        // reopened sheet shows the previous choices.
        tvCountry.setText(country.isEmpty() ?
                AppUtils.getSearchDoctorScreenData(this).getLblSelectCountry() : country);
        tvState.setText(state.isEmpty() ?
                AppUtils.getSearchDoctorScreenData(this).getLblSelectState() : state);
        tvCity.setText(city.isEmpty() ?
                AppUtils.getSearchDoctorScreenData(this).getLblSelectCity() : city);
        tvSpecialist.setText(specialization.isEmpty() ?
                AppUtils.getSearchDoctorScreenData(this).getLblSelectSpecialist() : specialization);

        // Restores the radio state from the stored gender before the listener is attached, so
        // restoring does not write back through it.
        if (gender.equalsIgnoreCase("Male")) {
            rgGender.check(R.id.rb_male);
        } else if (gender.equalsIgnoreCase("Female")) {
            rgGender.check(R.id.rb_female);
        }

        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // After clearCheck the group reports -1, which matches no case and leaves gender
                // unchanged.
                switch (checkedId) {
                    case R.id.rb_male:
                        gender = "Male";
                        break;

                    case R.id.rb_female:
                        gender = "Female";
                        break;
                }
            }
        });

        tvSpecialist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Specialist and country lists have no parent, so the request is made with an
                // empty id.
                type = "4";
                id = "";
                getCountryList(type, "");
            }
        });
        tvCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "1";
                id = "";
                getCountryList(type, "");
            }
        });
        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state list is requested with the selected country's id as parent. If no
                // country has been chosen, that id is empty.
                type = "2";
                getCountryList(type, countryId);
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The city list is requested with the selected state's id as parent.
                type = "3";
                getCountryList(type, stateID);
            }
        });
        applyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply drops the intent's keyword and cities so only the sheet's filters are
                // sent. Resetting providerNextPage to 1 together with isLoad false makes onSuccess
                // replace the list rather than append.
                keyword = "";
                cities = "";
                providerNextPage = 1;
                searchDoctorList(false);
                filterSheet.hide();
            }
        });

        applyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyword = "";
                cities = "";
                providerNextPage = 1;
                searchDoctorList(false);
                filterSheet.hide();
            }
        });

        // Clear resets every filter field and label but does not run a search; the current results
        // stay until Apply is pressed.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyword = "";
                cities = "";
                country = "";
                state = "";
                city = "";
                countryId = "";
                stateID = "";
                cityID = "";
                specialization = "";
                specializationID = "";
                rbFemale.setChecked(false);
                rbMale.setChecked(false);

                tvCountry.setText(country.isEmpty() ?
                        AppUtils.getSearchDoctorScreenData(SearchDoctorListActivity.this).getLblSelectCountry() : country);
                tvState.setText(state.isEmpty() ?
                        AppUtils.getSearchDoctorScreenData(SearchDoctorListActivity.this).getLblSelectState() : state);
                tvCity.setText(city.isEmpty() ?
                        AppUtils.getSearchDoctorScreenData(SearchDoctorListActivity.this).getLblSelectCity() : city);
                tvSpecialist.setText(specialization.isEmpty() ?
                        AppUtils.getSearchDoctorScreenData(SearchDoctorListActivity.this).getLblSelectSpecialist() : specialization);
                // Unchecking a button fires the listener with that button's id, so gender is
                // reset after the buttons.
                rgGender.clearCheck();
                gender = "";
            }
        });
        filterSheet.show();
    }

    /**
     * Opens the filter sheet; the View argument is not read.
     */
    public void onFilterClick(View view) {
        showFilterSheet();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar home button closes the activity, then the event still passes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * isLoad false means a fresh search with a blocking progress dialog. isLoad true means a
     * next-page fetch whose footer row is already in the list. The flag is passed through to the
     * response callbacks, which use it to decide between replacing and appending.
     */
    private void searchDoctorList(boolean isLoad) {

        if (AppUtils.isNetworkAvailable(this)) {
            if (!isLoad) {
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                // The request carries providerNextPage and every filter id. The "SEARCHDOCTORS"
                // tag routes the result to the matching case in onSuccess and noDataHandling.
                RetrofitHandler.executeRetrofit(this, apiInterface.postSearchDoctors("25",
                                String.valueOf(providerNextPage), keyword, cityID, stateID, countryId, gender,
                                specializationID, "", cities),
                        "SEARCHDOCTORS", this, isLoad);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.getCommonData(this).getLblEnableInternet());
            // A load-more has already added the footer row and set isLoading.
            if (isLoad) noDataHandling(null, true, "SEARCHDOCTORS");
        }
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoad, String callMethod) {
        // Transport-level failure: the dialog is dismissed, then noDataHandling removes the footer
        // or shows the empty view.
        ProgressDlg.dismissProgressDialog();
        noDataHandling(response, isLoad, callMethod);
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoad, String callMethod) {
        if (response instanceof DAODoctorViewAll) {
            daoDoctorSearchList = (DAODoctorSearchList) response;
            if (daoDoctorSearchList != null && daoDoctorSearchList.getResponseHeader() != null
                    && daoDoctorSearchList.getResponseHeader().getResponseCode() != null
                    && daoDoctorSearchList.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                isInitiated = true;
            }
        }
        // A failed response is handled like a failed request: noDataHandling clears isLoading and
        // removes the footer or shows the empty text.
        noDataHandling(response, isLoad, callMethod);

    }

    @Override
    public void onSuccess(Object response, boolean isLoad, String callMethod) {
        ProgressDlg.dismissProgressDialog();
        switch (callMethod) {
            case "SEARCHDOCTORS":

                // This cast assumes every "SEARCHDOCTORS" success carries a DAODoctorSearchList.
                daoDoctorSearchList = (DAODoctorSearchList) response;
                if (isLoad) {
                    // The footer is removed before new rows arrive. Example: 26 entries including
                    // the footer remove index 25, leaving size 25, which is the removed position
                    // passed to notifyItemRemoved.
                    searchDoctorsAdapter.doctorList.remove(searchDoctorsAdapter.doctorList.size() - 1);
                    searchDoctorsAdapter.notifyItemRemoved(searchDoctorsAdapter.doctorList.size());
                }
                isInitiated = true;
                isLoading = false;

                if (daoDoctorSearchList.getData() != null && daoDoctorSearchList.getData().getDoctorList() != null
                        && daoDoctorSearchList.getData().getDoctorList().size() > 0) {
                    // The current page arrives as a string and is parsed, while the next page
                    // arrives as an int. The next page drives the following load-more request.
                    providerPageNo = Integer.parseInt(daoDoctorSearchList.getData().getCurrentPage());
                    providerNextPage = daoDoctorSearchList.getData().getNextPage();
                    // A fresh search, or a page-1 response, starts from a new empty list before
                    // the page's doctors go to updateRecyclerView, and it also hides the no-data
                    // text.
                    if (!isLoad || providerPageNo == 1) {
                        searchDoctorsAdapter.doctorList = new ArrayList<>();
                        rvDoctorList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    searchDoctorsAdapter.updateRecyclerView(this, daoDoctorSearchList.getData().getDoctorList());
                } else {
                    // An empty page during load-more keeps the existing rows visible. An empty
                    // fresh search shows the no-data text instead.
                    if (isLoad && searchDoctorsAdapter.doctorList.size() > 0) {
                        rvDoctorList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvDoctorList.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }

                break;

            case "PROFILEINFO":
                // Picker options for the open list type go straight into the selection dialog.
                List<DAOProfileInfo.itemList> countryList = ((DAOProfileInfo) response).getData().getItemList();
                showCountrycodeDialog(countryList);
                break;


        }
    }

    /**
     * For a search, a load-more with rows removes the last element, which is the footer added by
     * onLoadMore; otherwise the list is hidden and the no-data text shown. For any other tag, only
     * isLoading is cleared.
     */
    private void noDataHandling(Object response, boolean isLoad, String callMethod) {
        isLoading = false;
        if (callMethod.equalsIgnoreCase("SEARCHDOCTORS")) {
            if (isLoad && searchDoctorsAdapter != null && searchDoctorsAdapter.doctorList != null
                    && searchDoctorsAdapter.doctorList.size() > 0) {
                searchDoctorsAdapter.doctorList.remove(searchDoctorsAdapter.doctorList.size() - 1);
                searchDoctorsAdapter.notifyItemRemoved(searchDoctorsAdapter.doctorList.size());
            } else {
                rvDoctorList.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * type chooses which list the server returns and id is its parent (a country for states, a
     * state for cities). A progress dialog is shown, and the result comes back to onSuccess under
     * "PROFILEINFO".
     */
    private void getCountryList(String type, String id) {
        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(this, apiInterface.postProfileReq(type, id), "PROFILEINFO",
                        this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.getCommonData(this).getLblEnableInternet());
        }
    }

    public void showCountrycodeDialog(List<DAOProfileInfo.itemList> countryList) {
        AlertDialog.Builder countryDialogBuilder = new AlertDialog.Builder(this);
        // The dialog is rebuilt on each call, so adapter, vCountryList and searchView always refer
        // to the most recent picker.
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_country, null);
        countryDialogBuilder.setView(dialogView);

        CustomTextView tvTitle = dialogView.findViewById(R.id.tv_title);
        vCountryList = dialogView.findViewById(R.id.inputcountrylists);
        searchView = dialogView.findViewById(R.id.searchview);

        adapter = new ListAdapter(this, countryList);
        vCountryList.setAdapter(adapter);

        // The dialog window is 90% of screen width by 50% of height. On a 1080×1920 screen that is
        // 972×960.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.50);

        // title and search hint depend on the selected list type
        if (type.equalsIgnoreCase("1")) {
            tvTitle.setText(AppUtils.getSearchDoctorScreenData(this).getLblChooseCountry());
            searchView.setQueryHint(AppUtils.getSearchDoctorScreenData(this).getLblSearchCountry());
        } else if (type.equalsIgnoreCase("2")) {
            tvTitle.setText(AppUtils.getSearchDoctorScreenData(this).getLblChooseState());
            searchView.setQueryHint(AppUtils.getSearchDoctorScreenData(this).getLblSearchState());
        } else if (type.equalsIgnoreCase("3")) {
            tvTitle.setText(AppUtils.getSearchDoctorScreenData(this).getLblChooseCity());
            searchView.setQueryHint(AppUtils.getSearchDoctorScreenData(this).getLblSearchCity());
        } else if (type.equalsIgnoreCase("4")) {
            tvTitle.setText(AppUtils.getSearchDoctorScreenData(this).getLblChooseSpecialist());
            searchView.setQueryHint(AppUtils.getSearchDoctorScreenData(this).getLblSearchSpecialist());
        }

        mCountryDialog = countryDialogBuilder.create();
        mCountryDialog.show();
        // The size is applied after show(), once the dialog's window exists.
        mCountryDialog.getWindow().setLayout(width, height);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change in the query filters the adapter's full option list; an empty query
                // restores every option.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    /**
     * Sends a favorite request under the "FAVORITES" tag. onSuccess has no case for that tag, so a
     * success changes nothing on this screen.
     */
    public void postFavorites(String providerId) {
        if (AppUtils.isNetworkAvailable(this)) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(this, apiInterface.postFavorites(providerId), "FAVORITES",
                        this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.getCommonData(this).getLblEnableInternet());
        }
    }

    // List adapter
    public class ListAdapter extends BaseAdapter implements Filterable {

        Context mContext;
        List<DAOProfileInfo.itemList> mData;
        List<DAOProfileInfo.itemList> mStringFilterList;
        private final LayoutInflater inflater;
        ValueFilter valueFilter;

        public ListAdapter(Context mContext, List<DAOProfileInfo.itemList> mData) {
            this.mContext = mContext;
            this.mData = mData;
            // Both fields start as the same list. Filtering only reassigns mData, so
            // mStringFilterList stays the complete source.
            mStringFilterList = mData;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public DAOProfileInfo.itemList getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions in the currently shown list.
            return position;
        }

        private class ViewHolder {
            TextView mName;
            TextView mCountryCode;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Views are recycled: a new row inflates its layout and stores a holder in its tag,
            // and a reused row takes the holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.adapter_labels, null);
                holder.mName = convertView.findViewById(R.id.inputName);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                holder.mName.setText(mData.get(position).getLabel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is rebound on every bind, so the captured position indexes the mData
            // entry this row shows now.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Choosing a country resets the state and city ids and clears their
                        // labels, since both depend on the country. Choosing a state likewise
                        // resets the city. The id field mirrors the last country or state value
                        // chosen.
                        if (type.equalsIgnoreCase("1")) {
                            tvCountry.setText(mData.get(position).getLabel());
                            tvState.setText("");
                            tvCity.setText("");
                            id = mData.get(position).getValue();
                            countryId = mData.get(position).getValue();
                            country = mData.get(position).getLabel();
                            stateID = "";
                            cityID = "";
                        } else if (type.equalsIgnoreCase("2")) {
                            tvState.setText(mData.get(position).getLabel());
                            tvCity.setText("");
                            id = mData.get(position).getValue();
                            stateID = mData.get(position).getValue();
                            state = mData.get(position).getLabel();
                            cityID = "";
                        } else if (type.equalsIgnoreCase("3")) {
                            tvCity.setText(mData.get(position).getLabel());
                            cityID = mData.get(position).getValue();
                            city = mData.get(position).getLabel();
                        } else if (type.equalsIgnoreCase("4")) {
                            tvSpecialist.setText(mData.get(position).getLabel());
                            specializationID = mData.get(position).getValue();
                            specialization = mData.get(position).getLabel();
                        }
                        // The dialog closes after a selection. The search itself waits for Apply.
                        mCountryDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            return convertView;
        }

        @Override
        public Filter getFilter() {
            // One filter instance is created lazily and reused for every query.
            if (valueFilter == null) {
                valueFilter = new SearchDoctorListActivity.ListAdapter.ValueFilter();
            }
            return valueFilter;
        }

        private class ValueFilter extends Filter {

            //Invoked in a worker thread to filter the data according to the
            //constraint.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A non-empty query builds a new list. An empty or null query returns the full
                // list unchanged.
                if (constraint != null && constraint.length() > 0) {
                    List<DAOProfileInfo.itemList> filterList = new ArrayList<DAOProfileInfo.itemList>();
                    for (int i = 0; i < mStringFilterList.size(); i++) {
                        // Matching is a case-insensitive substring test: the query "ind" matches
                        // "India" because "INDIA" contains "IND".
                        if ((mStringFilterList.get(i).getLabel().toUpperCase())
                                .contains(constraint.toString().toUpperCase())) {

                            filterList.add(mStringFilterList.get(i));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    results.count = mStringFilterList.size();
                    results.values = mStringFilterList;
                }
                return results;
            }


            //Invoked in the UI thread to publish the filtering results in the
            //user interface.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list replaces mData, so getCount, getItem and the row taps all use
                // the filtered positions.
                mData = (List<DAOProfileInfo.itemList>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
