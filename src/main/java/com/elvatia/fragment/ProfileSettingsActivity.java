/*
 * Shows and edits the signed-in patient's profile. On view creation it labels every field with
 * screen text from AppUtils.getProfileScreenData, requests the profile, and fills the form when
 * the PATIENTPROFILE answer reaches onSuccess. Country, state, city and blood group are all picked
 * from one searchable list dialog, and the shared field `type` tells that dialog and its row
 * clicks which of the four is being chosen. The update button checks the fields in screen order,
 * builds text/plain multipart parts plus an optional image part from the camera or gallery, and
 * posts them. A successful update stores the returned details through SessionHandler and opens
 * HomeActivity.
 */
package com.elvatia.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.elvatia.HomeActivity;
import com.elvatia.R;
import com.elvatia.model.DAOPatientProfile;
import com.elvatia.model.DAOProfileInfo;
import com.elvatia.model.DAOUpdateProfile;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.viewWidgets.CircleImageView;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ProfileSettingsActivity extends Fragment implements
        RetrofitHandler.RetrofitResHandler {

    Unbinder unbinder;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.et_firstname)
    CustomEditext etFirstname;
    @BindView(R.id.et_lastname)
    CustomEditext etLastname;
    @BindView(R.id.et_phonenumber)
    CustomEditext etPhonenumber;
    @BindView(R.id.et_email)
    CustomEditext etEmail;
    @BindView(R.id.et_address)
    CustomEditext etAddress;
    @BindView(R.id.et_address2)
    CustomEditext etAddress2;
    @BindView(R.id.et_bloodgroup)
    CustomEditext etBloodgroup;
    @BindView(R.id.et_dob)
    CustomEditext etDob;
    @BindView(R.id.et_country)
    CustomEditext etCountry;
    @BindView(R.id.et_state)
    CustomEditext etState;
    @BindView(R.id.et_city)
    CustomEditext etCity;
    @BindView(R.id.et_zipcode)
    CustomEditext etZipcode;
    @BindView(R.id.btn_update)
    CustomButton btnUpdate;
    @BindView(R.id.ctv_firstname)
    CustomTextView ctvFirstname;
    @BindView(R.id.ctv_lastname)
    CustomTextView ctvLastname;
    @BindView(R.id.ctv_phoneno)
    CustomTextView ctvPhoneno;
    @BindView(R.id.ctv_email)
    CustomTextView ctvEmail;
    @BindView(R.id.ctv_address1)
    CustomTextView ctvAddress1;
    @BindView(R.id.ctv_address2)
    CustomTextView ctvAddress2;
    @BindView(R.id.ctv_gender)
    CustomTextView ctvGender;
    @BindView(R.id.ctv_bloodgroup)
    CustomTextView ctvBloodgroup;
    @BindView(R.id.ctv_dob)
    CustomTextView ctvDob;
    @BindView(R.id.ctv_country)
    CustomTextView ctvCountry;
    @BindView(R.id.ctv_state)
    CustomTextView ctvState;
    @BindView(R.id.ctv_city)
    CustomTextView ctvCity;
    @BindView(R.id.ctv_zipcode)
    CustomTextView ctvZipcode;
    @BindView(R.id.iv_profileimg)
    CircleImageView ivProfileimg;
    /**
     * Form values keyed by the server's field names; each valid update overwrites the same eleven
     * keys, so the map never holds more than those.
     */
    private final HashMap<String, String> aUpdateProfileParams = new HashMap<>();
    private ListView vCountryList;
    /**
     * "Male", "Female" or empty; set by the radio listener or by a loaded profile, and an empty
     * value makes the update button refuse to submit.
     */
    String gender = "";
    /**
     * Which list the dialog serves: "1" country, "2" state, "3" city, "4" blood group.
     * showCountrycodeDialog reads it for the title and hint, and a row click reads it to pick the
     * field to fill, so it must be set before a list is requested or shown.
     */
    String type = "";
    /**
     * Server ids of the chosen country, state and city, not their labels; the labels live in the
     * text fields, and these ids are what the update sends.
     */
    String countryId = "";
    String stateID = "";
    String cityID = "";
    private static final int ALL_PERMISSIONS_RESULT = 101;
    /**
     * Request codes that onActivityResult uses to send a result to the camera or the gallery
     * handler.
     */
    private static final int RC_LOAD_IMG_CAMERA = 101;
    private static final int RC_LOAD_IMG_BROWSER = 102;
    /**
     * The list dialog shown last; a row click dismisses it after copying the choice.
     */
    private AlertDialog mCountryDialog;
    /**
     * Holds the date last picked, so the picker reopens on it; it starts at the current time when
     * the view is created.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener dateSetListener;
    private BottomSheetDialog attachChooser;
    /**
     * Both are replaced each time a list dialog opens, and the query listener filters whichever
     * adapter is current.
     */
    ListAdapter adapter;
    SearchView searchView;
    /**
     * Eight fixed labels with no server values, handed straight to the dialog without a network
     * request.
     */
    List<DAOProfileInfo.itemList> mBloodGroups = new ArrayList<>();
    /**
     * True only between the automatic country request sent after loading a profile with no country
     * and that request's PROFILEINFO answer; it makes that answer preselect a country instead of
     * opening the dialog.
     */
    boolean initialCountryLoad = false;

    /**
     * Text parts rebuilt from the form on every valid update; profileImg is set only by picking an
     * image, stays null until then and keeps the last pick across later updates.
     */
    RequestBody firstname;
    RequestBody lastname;
    RequestBody genderType;
    RequestBody dob;
    RequestBody blood_group;
    RequestBody address_line1;
    RequestBody address_line2;
    RequestBody postal_code;
    RequestBody city;
    RequestBody state;
    RequestBody country;
    RequestBody requestFile;
    MultipartBody.Part profileImg;


    /**
     * Inflates the layout, binds the annotated views, labels them, starts the profile request and
     * fills the blood group list, then installs the date and gender listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_patient_profile_settings, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Each label is read from the screen text object, with one getProfileScreenData call per
        // label.
        ctvFirstname.setText(AppUtils.getProfileScreenData(getActivity()).getLblFirstname());
        ctvLastname.setText(AppUtils.getProfileScreenData(getActivity()).getLblLastname());
        ctvPhoneno.setText(AppUtils.getProfileScreenData(getActivity()).getLblPhoneno());
        ctvEmail.setText(AppUtils.getProfileScreenData(getActivity()).getLblEmailid());
        ctvAddress1.setText(AppUtils.getProfileScreenData(getActivity()).getLblAddress1());
        ctvAddress2.setText(AppUtils.getProfileScreenData(getActivity()).getLblAddress2());
        ctvGender.setText(AppUtils.getProfileScreenData(getActivity()).getLblGender());
        rbMale.setText(AppUtils.getProfileScreenData(getActivity()).getLblMale());
        rbFemale.setText(AppUtils.getProfileScreenData(getActivity()).getLblFemale());
        ctvBloodgroup.setText(AppUtils.getProfileScreenData(getActivity()).getLblBloodgroup());
        ctvDob.setText(AppUtils.getProfileScreenData(getActivity()).getLblDob());
        ctvCountry.setText(AppUtils.getProfileScreenData(getActivity()).getLblCountry());
        ctvState.setText(AppUtils.getProfileScreenData(getActivity()).getLblState());
        ctvCity.setText(AppUtils.getProfileScreenData(getActivity()).getLblCity());
        ctvZipcode.setText(AppUtils.getProfileScreenData(getActivity()).getLblZipcode());
        btnUpdate.setText(AppUtils.getProfileScreenData(getActivity()).getBtnUpdateProfile());
        getPatientProfileInfo();
        setBloodGroupValues();
        myCalendar = Calendar.getInstance();
        // Copies the picked date into myCalendar and writes it to the date field. DatePicker
        // months are zero-based like Calendar.MONTH, so no shift is needed: year 1990, monthOfYear
        // 2, day 5 gives "05-Mar-1990", and Locale.US keeps the month abbreviation in English
        // whatever the device language.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

                etDob.setText(sdf.format(myCalendar.getTime()));
            }
        };

        // Keeps gender in step with the checked button; checks made in code by onSuccess also pass
        // through here and set the same value.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_female:
                        gender = "Female";
                        break;
                    case R.id.rb_male:
                        gender = "Male";
                        break;
                }
            }
        });

        return rootView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the profile and list answers check
        // getView before touching them.
        unbinder.unbind();
    }


    /**
     * Only labels are set, so a blood group row click copies the label and never reads a value.
     */
    private void setBloodGroupValues() {
        // Each new view fills the list afresh instead of adding the groups a second time.
        mBloodGroups.clear();
        DAOProfileInfo.itemList bloodGroup1 = new DAOProfileInfo.itemList();
        bloodGroup1.setLabel("A-");
        mBloodGroups.add(bloodGroup1);

        DAOProfileInfo.itemList bloodGroup2 = new DAOProfileInfo.itemList();
        bloodGroup2.setLabel("A+");
        mBloodGroups.add(bloodGroup2);

        DAOProfileInfo.itemList bloodGroup3 = new DAOProfileInfo.itemList();
        bloodGroup3.setLabel("B-");
        mBloodGroups.add(bloodGroup3);

        DAOProfileInfo.itemList bloodGroup4 = new DAOProfileInfo.itemList();
        bloodGroup4.setLabel("B+");
        mBloodGroups.add(bloodGroup4);

        DAOProfileInfo.itemList bloodGroup5 = new DAOProfileInfo.itemList();
        bloodGroup5.setLabel("AB-");
        mBloodGroups.add(bloodGroup5);

        DAOProfileInfo.itemList bloodGroup6 = new DAOProfileInfo.itemList();
        bloodGroup6.setLabel("AB+");
        mBloodGroups.add(bloodGroup6);

        DAOProfileInfo.itemList bloodGroup7 = new DAOProfileInfo.itemList();
        bloodGroup7.setLabel("O-");
        mBloodGroups.add(bloodGroup7);

        DAOProfileInfo.itemList bloodGroup8 = new DAOProfileInfo.itemList();
        bloodGroup8.setLabel("O+");
        mBloodGroups.add(bloodGroup8);
    }

    /**
     * Routes a tap to the date picker, the image chooser, one of the four lists, or the update
     * check.
     */
    @OnClick({R.id.et_dob, R.id.iv_profileimg, R.id.et_bloodgroup, R.id.et_country, R.id.et_state, R.id.et_city, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_dob:
                // The picker opens on the last chosen date; the max date of one second before now
                // keeps the current moment and anything later out of reach.
                final DatePickerDialog dialog =  new DatePickerDialog(getActivity(), dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                dialog.show();
                break;
            case R.id.iv_profileimg:
                selectImage();
                break;
            case R.id.et_bloodgroup:
                // Blood groups come from the local list, so the dialog opens at once with type
                // "4".
                type = "4";
                showCountrycodeDialog(mBloodGroups);
                break;
            case R.id.et_country:
                type = "1";
                // Each location list is requested with its kind code and its parent's id:
                // countries with no parent, states with the chosen country id, cities with the
                // chosen state id.
                getCountryList("1", "");
                break;
            case R.id.et_state:
                type = "2";
                getCountryList("2", countryId);
                break;
            case R.id.et_city:
                type = "3";
                getCountryList("3", stateID);
                break;
            case R.id.btn_update:
                // Only the first empty field, in screen order, gets a message, and submission
                // stops there. Text is not trimmed, so a field holding only spaces passes.
                // Example: first name "Ana" with an empty last name shows only the last name
                // message.
                if (etFirstname.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldFirstnameVal1(), Toast.LENGTH_SHORT).show();
                } else if (etLastname.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldLastnameVal1(), Toast.LENGTH_SHORT).show();
                } else if (etPhonenumber.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldPhonenoVal1(), Toast.LENGTH_SHORT).show();
                } else if (etEmail.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldEmailVal1(), Toast.LENGTH_SHORT).show();
                } else if (etAddress.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldAddress1Val1(), Toast.LENGTH_SHORT).show();
                } else if (etAddress2.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldAddress2Val1(), Toast.LENGTH_SHORT).show();
                } else if (gender.isEmpty()) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldGenderVal1(), Toast.LENGTH_SHORT).show();
                } else if (etBloodgroup.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldBloodgroupVal1(), Toast.LENGTH_SHORT).show();
                } else if (etDob.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldDobVal1(), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(countryId)) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldCountryVal1(), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(stateID)) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldStateVal1(), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(cityID)) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldCityVal1(), Toast.LENGTH_SHORT).show();
                } else if (etZipcode.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), AppUtils.getProfileScreenData(getActivity()).getTxtfldZipcodeVal1(), Toast.LENGTH_SHORT).show();
                } else {
                    aUpdateProfileParams.put("first_name", etFirstname.getText().toString());
                    aUpdateProfileParams.put("last_name", etLastname.getText().toString());
                    aUpdateProfileParams.put("gender", gender);
                    aUpdateProfileParams.put("dob", etDob.getText().toString());
                    aUpdateProfileParams.put("blood_group", etBloodgroup.getText().toString());
                    aUpdateProfileParams.put("address1", etAddress.getText().toString());
                    aUpdateProfileParams.put("address2", etAddress2.getText().toString());
                    aUpdateProfileParams.put("country", countryId);
                    aUpdateProfileParams.put("state", stateID);
                    aUpdateProfileParams.put("city", cityID);
                    aUpdateProfileParams.put("postal_code", etZipcode.getText().toString());

                    // Each value becomes a text/plain part; location parts carry ids, and gender
                    // carries "Male" or "Female".
                    firstname = RequestBody.create(MediaType.parse("text/plain"), etFirstname.getText().toString());
                    lastname = RequestBody.create(MediaType.parse("text/plain"), etLastname.getText().toString());
                    address_line1 = RequestBody.create(MediaType.parse("text/plain"), etAddress.getText().toString());
                    address_line2 = RequestBody.create(MediaType.parse("text/plain"), etAddress2.getText().toString());
                    city = RequestBody.create(MediaType.parse("text/plain"), cityID);
                    country = RequestBody.create(MediaType.parse("text/plain"), countryId);
                    state = RequestBody.create(MediaType.parse("text/plain"), stateID);
                    dob = RequestBody.create(MediaType.parse("text/plain"), etDob.getText().toString());
                    blood_group = RequestBody.create(MediaType.parse("text/plain"), etBloodgroup.getText().toString());
                    postal_code = RequestBody.create(MediaType.parse("text/plain"), etZipcode.getText().toString());
                    genderType = RequestBody.create(MediaType.parse("text/plain"), gender);
                    // Sends the parts built above together with profileImg, which is null when no
                    // image has been picked.
                    postUpdateProfileInfo();
                }
                break;
        }
    }

    /**
     * A failed request only closes the progress dialog; the form and fields stay as they were, and
     * no message is shown here.
     */
    @Override
    public void onRequestFailure(Object obj, boolean isLoadMore, String APITAG) {
        ProgressDlg.dismissProgressDialog();

    }

    @Override
    public void onResponseFailure(Object obj, boolean isLoadMore, String APITAG) {
        ProgressDlg.dismissProgressDialog();
    }

    /**
     * Dispatches on the tag given to RetrofitHandler.executeRetrofit with each call and casts obj
     * to the model type that call returns.
     */
    @Override
    public void onSuccess(Object obj, boolean isLoadMore, String APITAG) {
        switch (APITAG) {
            case "PATIENTPROFILE":
                // An answer that arrives after the user has left the screen finds no views and is
                // dropped.
                if (getView() == null) break;
                DAOPatientProfile patientProfile = (DAOPatientProfile) obj;
                etFirstname.setText(patientProfile.getData().getPatientDetails().getFirstName());
                etLastname.setText(patientProfile.getData().getPatientDetails().getLastName());
                etEmail.setText(patientProfile.getData().getPatientDetails().getEmail());
                etPhonenumber.setText(patientProfile.getData().getPatientDetails().getMobileno());
                etAddress.setText(patientProfile.getData().getPatientDetails().getAddress1());
                etAddress2.setText(patientProfile.getData().getPatientDetails().getAddress2());
                etBloodgroup.setText(patientProfile.getData().getPatientDetails().getBloodGroup());
                etDob.setText(patientProfile.getData().getPatientDetails().getDob());
                etCountry.setText(patientProfile.getData().getPatientDetails().getCountryname());
                etState.setText(patientProfile.getData().getPatientDetails().getStatename());
                etCity.setText(patientProfile.getData().getPatientDetails().getCityname());
                etZipcode.setText(patientProfile.getData().getPatientDetails().getPostalCode());
                // Storing the ids lets an untouched profile be sent again without reopening the
                // lists.
                countryId =  patientProfile.getData().getPatientDetails().getCountry() ;
                stateID = patientProfile.getData().getPatientDetails().getState();
                cityID = patientProfile.getData().getPatientDetails().getCity() ;

                // Gender is set only for a case-insensitive "Male" or "Female". Any other value,
                // null included, leaves it as it was, empty on first load, so update is refused
                // until a radio button is checked.
                if ("Male".equalsIgnoreCase(patientProfile.getData().getPatientDetails().getGender())) {
                    rbMale.setChecked(true);
                    gender = "Male";
                } else if ("Female".equalsIgnoreCase(patientProfile.getData().getPatientDetails().getGender())) {
                    rbFemale.setChecked(true);
                    gender = "Female";
                }
                // The image path from the profile is appended to AppConstants.BASE_URL to form the
                // address Glide loads.
                Glide.with(getActivity())
                        .load(AppConstants.BASE_URL+patientProfile.getData().getPatientDetails().getProfileimage())
                        .into(ivProfileimg);

                // No country on the profile yet: load the list and preselect India
                if(patientProfile.getData().getPatientDetails().getCountry() == null || patientProfile.getData().getPatientDetails().getCountry().isEmpty())
                {
                    // The flag diverts the next PROFILEINFO answer; type "1" matches the kind of
                    // list being requested.
                    initialCountryLoad = true;
                    type = "1";
                    getCountryList("1", "");
                }
                break;
            // The country, state and city lists all come back under this one tag; `type`, set
            // before the request, tells the dialog which one it holds.
            case "PROFILEINFO":
                if (getView() == null) break;
                DAOProfileInfo profileInfo = (DAOProfileInfo) obj;
                if(initialCountryLoad)
                {
                    initialCountryLoad = false;
                    // The first label matching ignoring case and surrounding spaces wins; with no
                    // match the country stays empty and the update check later asks for it.
                    if (!profileInfo.getData().getItemList().isEmpty()) {
                        for(DAOProfileInfo.itemList item : profileInfo.getData().getItemList()) {
                                if(item.getLabel().trim().equalsIgnoreCase("india")) {
                                    etCountry.setText(item.getLabel());
                                    countryId = item.getValue();
                                    break;
                                }
                        }
                    }
                }
                else
                showCountrycodeDialog(profileInfo.getData().getItemList());
                break;
            // Unlike the two branches above, this one reads no views. FIRSTNAME stores the full
            // name joined by a space, so "Ana" and "Lee" become "Ana Lee". HomeActivity is then
            // started; the current activity is not finished here.
            case "UPDATEPATIENTPROFILE":
                DAOUpdateProfile updatedProfile = (DAOUpdateProfile) obj;
                SessionHandler.getInstance().save(getActivity(), "EMAIL",
                        updatedProfile.getData().getPatientDetails().getEmail());
                SessionHandler.getInstance().save(getActivity(), "FIRSTNAME",
                        updatedProfile.getData().getPatientDetails().getFirstName()+" "+ updatedProfile.getData().getPatientDetails().getLastName());
                SessionHandler.getInstance().save(getActivity(), "MOBILENO",
                        updatedProfile.getData().getPatientDetails().getMobileno());
                SessionHandler.getInstance().save(getActivity(), "PROFILEIMAGE",
                        updatedProfile.getData().getPatientDetails().getProfileimage());
                SessionHandler.getInstance().save(getActivity(), "USERNAME",
                        updatedProfile.getData().getPatientDetails().getUsername());
                Toast.makeText(getActivity(), updatedProfile.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getActivity(), HomeActivity.class));
                break;
        }
    }


    /**
     * Without a network only a toast is shown and the form stays empty. Otherwise any earlier
     * progress dialog is cleared before a new one is shown, and the failure callbacks or a thrown
     * exception close it.
     */
    private void getPatientProfileInfo() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<DAOPatientProfile> profileCall = apiService.getPatientProfile();
                RetrofitHandler.executeRetrofit(getActivity(), profileCall, "PATIENTPROFILE",
                        ProfileSettingsActivity.this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), AppUtils.getCommonData(getActivity()).getLblEnableInternet());
        }
    }


    /**
     * Posts the multipart update built by onViewClicked; the parts must be rebuilt there before
     * each call, since this method only reads the fields.
     */
    private void postUpdateProfileInfo() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<DAOUpdateProfile> updateCall = apiService.postPatientUpdateProfile(
                        firstname,lastname,genderType,dob,city,state,country,blood_group,address_line1,address_line2,
                        postal_code, profileImg);
                RetrofitHandler.executeRetrofit(getActivity(), updateCall, "UPDATEPATIENTPROFILE",
                        ProfileSettingsActivity.this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), AppUtils.getCommonData(getActivity()).getLblEnableInternet());
        }
    }

    /**
     * The parameter `type` hides the field of the same name and is sent as the list kind; the
     * answer is tagged PROFILEINFO whatever the kind.
     */
    private void getCountryList(String type, String parentId) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<DAOProfileInfo> callList = apiService.postProfileReq(type, parentId);
                RetrofitHandler.executeRetrofit(getActivity(), callList, "PROFILEINFO",
                        ProfileSettingsActivity.this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), AppUtils.getCommonData(getActivity()).getLblEnableInternet());
        }
    }

    /**
     * Builds a new dialog each call over the given items and sizes it to 90% of screen width and
     * 50% of height, truncated to whole pixels: a 1080 by 2340 screen gives 972 by 1170. The title
     * and search hint follow `type`; any other value leaves the layout's defaults.
     */
    public void showCountrycodeDialog(List<DAOProfileInfo.itemList> iCountryData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_country, null);
        builder.setView(dialogView);
        CustomTextView mTitle = (CustomTextView) dialogView.findViewById(R.id.tv_title);
        vCountryList = dialogView.findViewById(R.id.inputcountrylists);
        searchView = dialogView.findViewById(R.id.searchview);

        adapter = new ListAdapter(getActivity(), iCountryData);
        vCountryList.setAdapter(adapter);

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.50);
        if(type.equalsIgnoreCase("1")) {
            mTitle.setText(AppUtils.getProfileScreenData(getActivity()).getTxtfldCountryVal1());
            searchView.setQueryHint(AppUtils.getProfileScreenData(getActivity()).getLblSearchCountry());
        }
        else if(type.equalsIgnoreCase("2")) {
            mTitle.setText(AppUtils.getProfileScreenData(getActivity()).getTxtfldStateVal1());
            searchView.setQueryHint(AppUtils.getProfileScreenData(getActivity()).getLblSearchState());
        }
        else if(type.equalsIgnoreCase("3")) {
            mTitle.setText(AppUtils.getProfileScreenData(getActivity()).getLblCity());
            searchView.setQueryHint(AppUtils.getProfileScreenData(getActivity()).getLblSearchCity());
        }
        else if(type.equalsIgnoreCase("4")) {
            mTitle.setText(AppUtils.getProfileScreenData(getActivity()).getTxtfldBloodgroupVal1());
            searchView.setQueryHint(AppUtils.getProfileScreenData(getActivity()).getLblSearchBloodgroup());
        }

        mCountryDialog = builder.create();
        mCountryDialog.show();
        // The size is set on the dialog's window after show.
        mCountryDialog.getWindow().setLayout(width, height);

        // Each keystroke filters the current adapter; returning false leaves default handling of
        // submit and change to the SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });

    }

    /**
     * The home button finishes the host activity, and the event still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                getActivity().finish();
            }
            break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Backs the list dialog. mData is the list shown and mStringFilterList the full list; both
     * start as the same list passed in, and filtering swaps mData for a new list while the full
     * list stays as given.
     */
    public class ListAdapter extends BaseAdapter implements Filterable {
        List<DAOProfileInfo.itemList> mData;
        Context mContext;
        private final LayoutInflater inflater;
        ValueFilter valueFilter;
        List<DAOProfileInfo.itemList> mStringFilterList;

        public ListAdapter(Context context, List<DAOProfileInfo.itemList> iCountryData) {
            this.mContext = context;
            this.mData = iCountryData;
            this.mStringFilterList = iCountryData;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            return position;
        }

        /**
         * Rows are recycled through the ViewHolder kept in the view's tag. The click listener is
         * set again on every bind so it uses the current position, which indexes mData, so a click
         * in a filtered list picks the item actually shown.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View vi = convertView;
            if (convertView == null) {
                holder = new ViewHolder();
                vi = inflater.inflate(R.layout.adapter_labels, null);
                holder.mName = (TextView) vi.findViewById(R.id.inputName);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }
            try {
                holder.mName.setText(mData.get(position).getLabel());
            } catch (Exception e) {
                e.printStackTrace();
            }

            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Choosing a country clears state and city, and choosing a state clears
                        // city, so a stored child id never belongs to an earlier parent.
                        if (type.equalsIgnoreCase("1")) {
                            etCountry.setText(mData.get(position).getLabel());
                            etState.setText("");
                            etCity.setText("");
                            countryId = mData.get(position).getValue();
                            stateID = "";
                            cityID = "";
                        } else if (type.equalsIgnoreCase("2")) {
                            etState.setText(mData.get(position).getLabel());
                            etCity.setText("");
                            stateID = mData.get(position).getValue();
                            cityID = "";
                        } else if (type.equalsIgnoreCase("3")) {
                            etCity.setText(mData.get(position).getLabel());
                            cityID = mData.get(position).getValue();
                        } else if (type.equalsIgnoreCase("4")) {
                            etBloodgroup.setText(mData.get(position).getLabel());
                        }
                        // The dialog closes only when copying the choice threw nothing; an
                        // exception leaves it open.
                        mCountryDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return vi;
        }

        /**
         * Caches the row's label view so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView mName, mCountryCode;
        }


        /**
         * One filter is created on first use and reused for every later query on this adapter.
         */
        @Override
        public Filter getFilter() {
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
            return valueFilter;
        }

        private class ValueFilter extends Filter {

            //Invoked in a worker thread to filter the data according to the
            //constraint.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Matches by case-insensitive substring on the label: "in" keeps "India" and
                // "Argentina". A null or empty query brings back the full list.
                if (constraint != null && constraint.length() > 0) {
                    List<DAOProfileInfo.itemList> filterList = new ArrayList<>();
                    for (int i = 0; i < mStringFilterList.size(); i++) {
                        if ((mStringFilterList.get(i).getLabel().toUpperCase()).contains(constraint.toString().toUpperCase())
                                ) {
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


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the filter's result and redraws the rows.
                mData = (List<DAOProfileInfo.itemList>) results.values;
                notifyDataSetChanged();
            }

        }
    }


    /**
     * Shows a bottom sheet with camera and gallery choices. Each choice closes the sheet and opens
     * its picker only when the AppUtils permission check returns true; otherwise nothing opens
     * here, and onRequestPermissionsResult opens the picker after a later grant.
     */
    private void selectImage() {

        attachChooser = new BottomSheetDialog(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.popup_add_attach_options, new LinearLayout(getActivity()));
        attachChooser.setContentView(view);
        attachChooser.show();

        LinearLayout llCamera = attachChooser.findViewById(R.id.btn_from_camera);
        LinearLayout llGallery = attachChooser.findViewById(R.id.btn_from_local);

        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachChooser.dismiss();
                if (AppUtils.checkCameraPermission(getActivity()))
                    cameraIntent();
            }
        });

        llGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachChooser.dismiss();
                if (AppUtils.checkPermission(getActivity()))
                    galleryIntent();

            }
        });
    }

    private void cameraIntent() {
        // No output location is given, so the camera app returns a small bitmap in the result's
        // "data" extra, which onCaptureImageResult reads.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, RC_LOAD_IMG_CAMERA);

    }

    private void galleryIntent() {
        Intent i = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        String[] mimeTypes = {"image/jpeg", "image/png"};
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(i, RC_LOAD_IMG_BROWSER);
    }

    /**
     * Only the first grant result is checked; a grant for code 100 opens the camera and one for
     * 123 opens the gallery, and other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                }
                break;
            case 123:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryIntent();
                }
                break;

        }
    }

    /**
     * Sends each result to the handler for its request code; other codes are passed only to the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_LOAD_IMG_BROWSER) {
            onSelectFromGalleryResult(data);
        } else if (requestCode == RC_LOAD_IMG_CAMERA) {
            onCaptureImageResult(data);
        }
    }

    /**
     * Loads the picked image, scales it to exactly 512 by 512 pixels, so a 1024 by 768 photo
     * becomes square, and compresses it as JPEG at quality 90. The bytes form the "profile_image"
     * part named "profile_img.jpg", and the preview shows the scaled bitmap. Any exception leaves
     * the previous image part in place.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        try {
            Bitmap bm = null;
            if (data != null) {
                bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                bm = Bitmap.createScaledBitmap(bm, 512, 512, true);
            }
            if (bm != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                profileImg = MultipartBody.Part.createFormData("profile_image", "profile_img.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), stream.toByteArray()));
                ivProfileimg.setImageBitmap(bm);


            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the thumbnail from the "data" extra, compresses it as JPEG at quality 90 and wraps the
     * bytes in the same "profile_image" part the gallery path builds, then shows it in the
     * preview.
     */
    private void onCaptureImageResult(Intent data) {
        if (data != null) {
            try {
                Bitmap bm = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (bm != null) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                    Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
                }
                profileImg = MultipartBody.Part.createFormData("profile_image", "profile_img.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), bytes.toByteArray()));
                ivProfileimg.setImageBitmap(bm);


            } catch (Exception ex) {
            }
        }
    }


}
