/*
 * Lets a signed-in doctor view and edit their profile: personal details, location, pricing,
 * services, specialization and five repeatable lists (education, experience, awards, memberships,
 * registrations), plus a new profile photo. onCreateView binds the views, wires the listeners and
 * starts the profile fetch. Every web answer comes back through onSuccess, keyed by the request
 * type string, and DOCTORPROFILE fills the widgets and builds one row per list entry. The loaded
 * DAODoctorProfile is edited in place by watchers, tag edits and picker choices, so it must exist
 * before any add button or update does work. The shared `type` field, set just before a lookup
 * request, decides how the picker dialog is titled and where a chosen item is written, and
 * postUpdateProfileInfo finally sends widgets and model together as one multipart form.
 */
package com.elvatia.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.bumptech.glide.Glide;
import com.elvatia.HomeActivity;
import com.elvatia.R;
import com.elvatia.model.DAODoctorProfile;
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
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Implements RetrofitResHandler so that all three requests (DOCTORPROFILE, PROFILEINFO,
 * UPDATEPATIENTPROFILE) report back to the same success and failure callbacks, which tell them
 * apart by the reqType string passed to executeRetrofit.
 */
public class DoctorProfileSettings extends Fragment implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.btn_add_more_education)
    CustomButton btn_add_more_education;
    @BindView(R.id.btn_add_more_experience)
    CustomButton btn_add_more_experience;
    @BindView(R.id.btn_add_more_award)
    CustomButton btn_add_more_award;
    @BindView(R.id.btn_add_more_membership)
    CustomButton btn_add_more_membership;
    @BindView(R.id.btn_add_more_registration)
    CustomButton btn_add_more_registration;
    @BindView(R.id.btn_add_service)
    CustomButton btn_add_service;
    /**
     * Each of the five containers holds one inflated row per entry of the matching list in
     * daoDoctorProfile. Rows and entries are added and removed together.
     */
    @BindView(R.id.containerEducation)
    LinearLayout containerEducation;
    @BindView(R.id.containerExperience)
    LinearLayout containerExperience;
    @BindView(R.id.containerAwards)
    LinearLayout containerAwards;
    @BindView(R.id.containerMemberships)
    LinearLayout containerMemberships;
    @BindView(R.id.containerRegistrations)
    LinearLayout containerRegistrations;
    /**
     * Tapping the photo opens the camera/gallery chooser through onViewClicked.
     */
    @BindView(R.id.iv_profileimg)
    CircleImageView ivProfileimg;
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
    @BindView(R.id.ctv_bloodgroup)
    CustomTextView ctvBloodgroup;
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
    @BindView(R.id.et_country)
    CustomEditext etCountry;
    @BindView(R.id.et_state)
    CustomEditext etState;
    @BindView(R.id.et_city)
    CustomEditext etCity;
    @BindView(R.id.et_zipcode)
    CustomEditext etZipcode;
    @BindView(R.id.et_bloodgroup)
    CustomEditext etBloodgroup;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.et_dob)
    CustomEditext etDob;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.btn_update)
    CustomButton btnUpdate;
    @BindView(R.id.et_register_no)
    CustomEditext et_register_no;
    @BindView(R.id.et_specialization)
    CustomEditext et_specialization;
    @BindView(R.id.et_aboutme)
    CustomEditext et_aboutme;
    @BindView(R.id.et_clinic_name)
    CustomEditext et_clinic_name;
    /**
     * Shown only while the paid option is selected. Its text is mirrored into the model's amount
     * by the watcher set in onCreateView.
     */
    @BindView(R.id.et_price)
    CustomEditext et_price;
    @BindView(R.id.ctv_price)
    CustomTextView ctv_price;
    @BindView(R.id.et_clinic_address)
    CustomEditext et_clinic_address;
    @BindView(R.id.checkBoxOnline)
    CheckBox checkBoxOnline;
    @BindView(R.id.checkBoxClinic)
    CheckBox checkBoxClinic;
    @BindView(R.id.rb_free)
    RadioButton rb_free;
    @BindView(R.id.rb_paid)
    RadioButton rb_paid;
    @BindView(R.id.rg_pricing)
    RadioGroup rg_pricing;
    @BindView(R.id.et_services)
    CustomEditext et_services;
    /**
     * Shows the services as tags in the same order as the comma-separated services string, which
     * the cross-click handler depends on to map a tag position to a list index.
     */
    @BindView(R.id.tagContainer)
    TagContainerLayout tagContainer;
    /**
     * Null until the DOCTORPROFILE answer arrives. After that it is the working copy that list
     * rows, tags, pricing and the specialization picker write into, and postUpdateProfileInfo
     * reads from it.
     */
    private DAODoctorProfile daoDoctorProfile;

    private BottomSheetDialog attachChooser;
    /**
     * Null until an image is picked or captured, then holds the JPEG form part that is sent as the
     * file part of the update call. A later pick replaces it.
     */
    MultipartBody.Part profileImg;
    /**
     * Request codes passed to startActivityForResult so that onActivityResult can tell a camera
     * result from a gallery result.
     */
    private static final int RC_LOAD_IMG_CAMERA = 101;
    private static final int RC_LOAD_IMG_BROWSER = 102;

    @BindView(R.id.rg_gender)
    RadioGroup rgGender;

    /**
     * Holds the last chosen birth date and seeds the date picker with it. It starts at the current
     * date.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment system adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.activity_doctor_profile_settings, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Every label comes from the text set returned by AppUtils.getProfileScreenData, fetched
        // once for each label.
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

        // Each keystroke in the price field is written into the model's amount. Before the profile
        // loads there is nowhere to write, so the text is ignored. setText calls fire this watcher
        // too.
        addTextChangedListener(et_price, s -> {
            if (daoDoctorProfile != null) {
                daoDoctorProfile.getData().getDoctorDetails().setAmount(s);
            }
        });

        // Starts in the free state with the price hidden. The model is still null, so no price
        // type is written, and the pricing group listener is not registered yet, so nothing
        // re-enters.
        setPricing(false);
        tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {

            @Override
            public void onTagClick(int position, String text) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            // Rebuilds the services string without the removed tag. Example: "ECG,Scan,X-Ray" with
            // position 1 splits to [ECG, Scan, X-Ray], drops index 1 and rejoins to "ECG,X-Ray".
            @Override
            public void onTagCrossClick(int position) {
                // called when a tag's cross-icon is clicked
                String existingServices = daoDoctorProfile.getData().getDoctorDetails().getServices();
                String[] existingList = existingServices.split(",");
                // Copied into a LinkedList because the list returned by Arrays.asList has a fixed
                // size and cannot remove elements.
                List<String> list = new LinkedList<>(Arrays.asList(existingList));
                // With an int argument this removes by index, not by value.
                list.remove(position);

                tagContainer.removeTag(position);
                // Commas go only between items, so one remaining service gives "ECG" and none
                // gives an empty string.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    stringBuilder.append(list.get(i));
                    if (i != (list.size() - 1)) {
                        stringBuilder.append(",");
                    }
                }
                daoDoctorProfile.getData().getDoctorDetails().setServices(stringBuilder.toString());
            }

            @Override
            public void onSelectedTagDrag(int i, String s) {

            }

        });
        btn_add_service.setOnClickListener(v -> {
            // Like the price above, nothing is taken before the profile has loaded.
            if (daoDoctorProfile == null) return;
            String typedService = et_services.getText().toString();
            // Input made only of spaces is ignored. Other input is added exactly as typed,
            // untrimmed.
            if (!typedService.trim().isEmpty()) {
                tagContainer.addTag(typedService);
                et_services.setText("");

                // Appends with a comma only when services already exist. Example: "" plus "ECG"
                // gives "ECG", and "ECG" plus "Scan" gives "ECG,Scan", matching the new tag at the
                // end of the container.
                String existingServices = daoDoctorProfile.getData().getDoctorDetails().getServices();
                if (!existingServices.isEmpty()) {
                    existingServices += ",";
                }
                existingServices += typedService;
                daoDoctorProfile.getData().getDoctorDetails().setServices(existingServices);
            }
        });

        // Sets type "4" before the request so that the PROFILEINFO answer opens the picker as a
        // specialist list and a chosen row is stored as speciality and specialization.
        et_specialization.setOnClickListener(v -> {
            type = "4";

            getCountryList(type, "");
        });

        // Each container is emptied before its add button is wired. Rows for the stored entries
        // appear only when the profile answer arrives.
        containerEducation.removeAllViews();
        btn_add_more_education.setOnClickListener(v -> {
            if (daoDoctorProfile == null) return;
            // The entry is an inner-class instance tied to this profile. It is appended to the
            // list before its row is built so that the row's watchers can find it with indexOf.
            DAODoctorProfile.Education education = daoDoctorProfile.new Education();
            daoDoctorProfile.getData().getEducation().add(education);
            addEducationView(education);
        });
        containerExperience.removeAllViews();
        btn_add_more_experience.setOnClickListener(v -> {
            if (daoDoctorProfile == null) return;
            DAODoctorProfile.Experience experience = daoDoctorProfile.new Experience();
            daoDoctorProfile.getData().getExperience().add(experience);
            addExperienceView(experience);
        });
        containerAwards.removeAllViews();
        btn_add_more_award.setOnClickListener(v -> {
            if (daoDoctorProfile == null) return;
            DAODoctorProfile.Award award = daoDoctorProfile.new Award();
            daoDoctorProfile.getData().getAwards().add(award);
            addAwardView(award);
        });
        containerMemberships.removeAllViews();
        btn_add_more_membership.setOnClickListener(v -> {
            if (daoDoctorProfile == null) return;
            DAODoctorProfile.Membership membership = daoDoctorProfile.new Membership();
            daoDoctorProfile.getData().getMemberships().add(membership);
            addMembershipView(membership);
        });
        containerRegistrations.removeAllViews();
        btn_add_more_registration.setOnClickListener(v -> {
            if (daoDoctorProfile == null) return;
            DAODoctorProfile.Registration registration = daoDoctorProfile.new Registration();
            daoDoctorProfile.getData().getRegistrations().add(registration);
            addRegistrationView(registration);
        });

        // The fetch is asynchronous. The listeners registered below are therefore already in place
        // when onSuccess checks the gender and pricing buttons.
        getDoctorProfileInfo();
        setBloodGroupValues();

        myCalendar = Calendar.getInstance();
        // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged. Picking 5
        // March 1990 gives the text "05-Mar-1990" (Locale.US keeps the month abbreviation in
        // English).
        dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                etDob.setText(sdf.format(myCalendar.getTime()));
            }

        };
        // Keeps `gender` in step with the radio group. The same listener fires when onSuccess
        // checks a button for the stored gender.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_male: {
                        gender = "Male";
                        break;
                    }
                    case R.id.rb_female: {
                        gender = "Female";
                        break;
                    }
                }
            }
        });
        // Routes the free/paid choice to setPricing. When setPricing itself checks a button, this
        // listener calls it once more with the same value, and that second call finds the button
        // already checked and stops there.
        rg_pricing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_free: {
                        setPricing(false);
                        break;
                    }
                    case R.id.rb_paid: {
                        setPricing(true);
                        break;
                    }
                }
            }
        });
        return view;
    }

    /**
     * Sent as the gender part of the update. It stays empty until a button is chosen or a stored
     * "Male"/"Female" is loaded, and the update check refuses an empty value.
     */
    String gender = "";
    /**
     * Fixed list shown by the picker for type "5". Its entries carry labels only, which is all the
     * type "5" click reads.
     */
    List<DAOProfileInfo.itemList> mBloodGroups = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    private void setBloodGroupValues() {
        // Each new view fills the list afresh instead of adding the groups a second time.
        mBloodGroups.clear();
        // Eight groups are added in the order they appear in the picker: A-, A+, B-, B+, AB-, AB+,
        // O-, O+.
        DAOProfileInfo.itemList itemList = new DAOProfileInfo.itemList();
        itemList.setLabel("A-");
        mBloodGroups.add(itemList);
        DAOProfileInfo.itemList itemList1 = new DAOProfileInfo.itemList();
        itemList1.setLabel("A+");
        mBloodGroups.add(itemList1);
        DAOProfileInfo.itemList itemList2 = new DAOProfileInfo.itemList();
        itemList2.setLabel("B-");
        mBloodGroups.add(itemList2);
        DAOProfileInfo.itemList itemList3 = new DAOProfileInfo.itemList();
        itemList3.setLabel("B+");
        mBloodGroups.add(itemList3);
        DAOProfileInfo.itemList itemList4 = new DAOProfileInfo.itemList();
        itemList4.setLabel("AB-");
        mBloodGroups.add(itemList4);
        DAOProfileInfo.itemList itemList5 = new DAOProfileInfo.itemList();
        itemList5.setLabel("AB+");
        mBloodGroups.add(itemList5);
        DAOProfileInfo.itemList itemList6 = new DAOProfileInfo.itemList();
        itemList6.setLabel("O-");
        mBloodGroups.add(itemList6);
        DAOProfileInfo.itemList itemList7 = new DAOProfileInfo.itemList();
        itemList7.setLabel("O+");
        mBloodGroups.add(itemList7);
    }

    /**
     * ButterKnife routes clicks on these seven views here. Lookup clicks set `type` before
     * requesting a list, because both the dialog and the row click read that field later.
     */
    @OnClick({R.id.et_dob, R.id.btn_update, R.id.et_country, R.id.et_city, R.id.et_state, R.id.et_bloodgroup, R.id.iv_profileimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_dob:
                // Opens at the date held in myCalendar, which is today until a date has been
                // picked.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The latest selectable day ends one second before now, so future birth dates
                // cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
                break;
            // Blood groups are local, so the picker opens at once without a request.
            case R.id.et_bloodgroup: {
                type = "5";
                showCountrycodeDialog(mBloodGroups);
                break;
            }
            case R.id.et_country: {
                type = "1";
                getCountryList(type, "");
                break;
            }
            // Cities are requested under the chosen state and states under the chosen country, so
            // the user works down from country to state to city.
            case R.id.et_city: {
                type = "3";
                getCountryList(type, stateID);
                break;
            }
            case R.id.et_state: {
                type = "2";
                getCountryList(type, countryId);
                break;
            }
            case R.id.iv_profileimg:
                selectImage();
                break;
            // Checks run in order and only the first empty field's message is shown. Country,
            // state and city are checked by their stored ids, not by the text shown. Fields such
            // as registration number, clinic and price are not checked.
            case R.id.btn_update:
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
                    postUpdateProfileInfo();
                }
                break;
        }
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String reqType) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String reqType) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String reqType) {
        switch (reqType) {
            case "DOCTORPROFILE": {
                // An answer that arrives after the user has left the screen finds no views and is
                // dropped.
                if (getView() == null) break;
                // Replaces the working model. From here on the add buttons, price watcher and
                // pickers write into this object.
                daoDoctorProfile = (DAODoctorProfile) response;
                etFirstname.setText(daoDoctorProfile.getData().getDoctorDetails().getFirstName());
                etLastname.setText(daoDoctorProfile.getData().getDoctorDetails().getLastName());
                etEmail.setText(daoDoctorProfile.getData().getDoctorDetails().getEmail());
                etPhonenumber.setText(daoDoctorProfile.getData().getDoctorDetails().getMobileno());
                etAddress.setText(daoDoctorProfile.getData().getDoctorDetails().getAddress1());
                etAddress2.setText(daoDoctorProfile.getData().getDoctorDetails().getAddress2());
                etBloodgroup.setText(daoDoctorProfile.getData().getDoctorDetails().getBloodGroup());
                etDob.setText(daoDoctorProfile.getData().getDoctorDetails().getDob());
                etCountry.setText(daoDoctorProfile.getData().getDoctorDetails().getCountryname());
                etState.setText(daoDoctorProfile.getData().getDoctorDetails().getStatename());
                etCity.setText(daoDoctorProfile.getData().getDoctorDetails().getCityname());
                etZipcode.setText(daoDoctorProfile.getData().getDoctorDetails().getPostalCode());
                // The stored ids feed both the update check and the update form, so an existing
                // location passes without reopening the pickers.
                countryId = daoDoctorProfile.getData().getDoctorDetails().getCountry();
                stateID = daoDoctorProfile.getData().getDoctorDetails().getState();
                cityID = daoDoctorProfile.getData().getDoctorDetails().getCity();
                // Only "Male" and "Female" are recognised, ignoring case. Any other value, null
                // included, leaves gender empty, and the update is then refused until one is chosen.
                if ("Male".equalsIgnoreCase(daoDoctorProfile.getData().getDoctorDetails().getGender())) {
                    rbMale.setChecked(true);
                    gender = "Male";
                } else if ("Female".equalsIgnoreCase(daoDoctorProfile.getData().getDoctorDetails().getGender())) {
                    rbFemale.setChecked(true);
                    gender = "Female";
                }
                // The image path is appended to AppConstants.BASE_URL before Glide loads it.
                Glide.with(getActivity())
                        .load(AppConstants.BASE_URL + daoDoctorProfile.getData().getDoctorDetails().getProfileimage())
                        .into(ivProfileimg);
                et_register_no.setText(daoDoctorProfile.getData().getDoctorDetails().getRegister_no());
                et_aboutme.setText(daoDoctorProfile.getData().getDoctorDetails().getBiography());
                et_clinic_name.setText(daoDoctorProfile.getData().getDoctorDetails().getClinicName());
                et_clinic_address.setText(daoDoctorProfile.getData().getDoctorDetails().getClinicAddress());
                // "1" (in any case) checks the box, and any other value leaves it clear.
                // postUpdateProfileInfo writes "1" or "0" back.
                checkBoxOnline.setChecked(daoDoctorProfile.getData().getDoctorDetails().getOnline().equalsIgnoreCase("1"));
                checkBoxClinic.setChecked(daoDoctorProfile.getData().getDoctorDetails().getClinic().equalsIgnoreCase("1"));
                // "Custom Price" or "Paid" selects paid and anything else selects free. setPricing
                // then rewrites the price type, so a stored "Paid" is sent back as "Custom Price"
                // and any other value as "Free".
                setPricing(daoDoctorProfile.getData().getDoctorDetails().getPriceType().equalsIgnoreCase("Custom Price") ||
                        daoDoctorProfile.getData().getDoctorDetails().getPriceType().equalsIgnoreCase("Paid"));
                // Tags are loaded in stored order, which onTagCrossClick relies on to map
                // positions. No stored services give no tags, not one empty tag.
                String[] existingServices = daoDoctorProfile.getData().getDoctorDetails().getServices().isEmpty()
                        ? new String[0] : daoDoctorProfile.getData().getDoctorDetails().getServices().split(",");
                tagContainer.setTags(existingServices);
                et_specialization.setText(daoDoctorProfile.getData().getDoctorDetails().getSpeciality());
                // One row per stored entry, in list order. The containers were emptied in
                // onCreateView, so no row is duplicated on first load.
                for (DAODoctorProfile.Education entry : daoDoctorProfile.getData().getEducation()) {
                    addEducationView(entry);
                }
                for (DAODoctorProfile.Experience entry : daoDoctorProfile.getData().getExperience()) {
                    addExperienceView(entry);
                }
                for (DAODoctorProfile.Award entry : daoDoctorProfile.getData().getAwards()) {
                    addAwardView(entry);
                }
                for (DAODoctorProfile.Membership entry : daoDoctorProfile.getData().getMemberships()) {
                    addMembershipView(entry);
                }
                for (DAODoctorProfile.Registration entry : daoDoctorProfile.getData().getRegistrations()) {
                    addRegistrationView(entry);
                }
                // With no stored country, the country list is fetched with initialCountryLoad set,
                // so the PROFILEINFO answer preselects a country instead of opening the picker.
                if (daoDoctorProfile.getData().getDoctorDetails().getCountry() == null ||
                        daoDoctorProfile.getData().getDoctorDetails().getCountry().isEmpty()) {
                    initialCountryLoad = true;
                    type = "1";
                    getCountryList(type, "");
                }
                break;
            }
            case "PROFILEINFO": {
                if (getView() == null) break;
                DAOProfileInfo profileInfoHolder = (DAOProfileInfo) response;
                // The flag is cleared before it is used, so every later country request opens the
                // picker as usual.
                if (initialCountryLoad) {
                    initialCountryLoad = false;
                    if (!profileInfoHolder.getData().getItemList().isEmpty()) {
                        for (DAOProfileInfo.itemList element : profileInfoHolder.getData().getItemList()) {
                            // The first label equal to "india" after trimming, ignoring case, is
                            // taken. If none matches, country stays empty and the update check
                            // will ask for it.
                            if (element.getLabel().trim().equalsIgnoreCase("india")) {
                                etCountry.setText(element.getLabel());
                                countryId = element.getValue();
                                break;
                            }
                        }
                    }
                } else {
                    // The picker is titled, and its choice stored, according to the `type` in
                    // force when the request was made.
                    showCountrycodeDialog(profileInfoHolder.getData().getItemList());
                }
                break;
            }
            case "UPDATEPATIENTPROFILE": {
                // Saves the returned details in the session under fixed keys. FIRSTNAME holds the
                // first and last name joined by a single space. The user is then taken to
                // HomeActivity.
                DAOUpdateProfile profile = (DAOUpdateProfile) response;
                SessionHandler.getInstance().save(getActivity(), "EMAIL", profile.getData().getPatientDetails().getEmail());
                SessionHandler.getInstance().save(getActivity(), "FIRSTNAME", profile.getData().getPatientDetails().getFirstName() + " "
                        + profile.getData().getPatientDetails().getLastName());
                SessionHandler.getInstance().save(getActivity(), "MOBILENO", profile.getData().getPatientDetails().getMobileno());
                SessionHandler.getInstance().save(getActivity(), "PROFILEIMAGE", profile.getData().getPatientDetails().getProfileimage());
                SessionHandler.getInstance().save(getActivity(), "USERNAME", profile.getData().getPatientDetails().getUsername());
                Toast.makeText(getActivity(), profile.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getActivity(), HomeActivity.class));
                break;
            }
        }
    }

    /**
     * Fetches the profile for the USERID stored in the session. The answer arrives in onSuccess as
     * "DOCTORPROFILE". Without a network only a toast is shown, the model stays null and the add
     * buttons keep doing nothing.
     */
    private void getDoctorProfileInfo() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // Any earlier progress dialog is cleared before a new one is shown. The failure
            // callbacks and the catch below dismiss it.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<DAODoctorProfile> callRetrofit = apiService.postDoctorProfileDetail(SessionHandler.getInstance().get(getActivity(), "USERID"));
                RetrofitHandler.executeRetrofit(getActivity(), callRetrofit, "DOCTORPROFILE", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), AppUtils.getCommonData((getActivity())).getLblEnableInternet());
        }
    }

    /**
     * Sends the whole profile as a multipart form: one text part per field under the server's
     * field name, plus the optional photo part. It reads daoDoctorProfile, so it relies on the
     * profile having loaded. A success is handled under "UPDATEPATIENTPROFILE".
     */
    private void postUpdateProfileInfo() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null, null);
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            try {
                MediaType MEDIA_TYPE_TEXT = MediaType.parse("multipart/form-data");
                RequestBody firstnameBody = RequestBody.create(MEDIA_TYPE_TEXT, etFirstname.getText().toString());
                RequestBody lastnameBody = RequestBody.create(MEDIA_TYPE_TEXT, etLastname.getText().toString());
                RequestBody genderBody = RequestBody.create(MEDIA_TYPE_TEXT, gender);
                RequestBody dobBody = RequestBody.create(MEDIA_TYPE_TEXT, etDob.getText().toString());
                RequestBody cityBody = RequestBody.create(MEDIA_TYPE_TEXT, cityID);
                RequestBody stateBody = RequestBody.create(MEDIA_TYPE_TEXT, stateID);
                RequestBody countryBody = RequestBody.create(MEDIA_TYPE_TEXT, countryId);
                RequestBody bloodBody = RequestBody.create(MEDIA_TYPE_TEXT, etBloodgroup.getText().toString());
                RequestBody address1Body = RequestBody.create(MEDIA_TYPE_TEXT, etAddress.getText().toString());
                RequestBody address2Body = RequestBody.create(MEDIA_TYPE_TEXT, etAddress2.getText().toString());
                RequestBody postalBody = RequestBody.create(MEDIA_TYPE_TEXT, etZipcode.getText().toString());
                RequestBody registerNoBody = RequestBody.create(MEDIA_TYPE_TEXT, et_register_no.getText().toString());
                RequestBody mobilenoBody = RequestBody.create(MEDIA_TYPE_TEXT, etPhonenumber.getText().toString());
                RequestBody biographyBody = RequestBody.create(MEDIA_TYPE_TEXT, et_aboutme.getText().toString());
                RequestBody clinicNameBody = RequestBody.create(MEDIA_TYPE_TEXT, et_clinic_name.getText().toString());
                RequestBody clinicAddressBody = RequestBody.create(MEDIA_TYPE_TEXT, et_clinic_address.getText().toString());
                // Price type, services and specialization are read from the model, not from
                // widgets, because setPricing, the tags and the specialist picker keep them there.
                RequestBody priceTypeBody = RequestBody.create(MEDIA_TYPE_TEXT, daoDoctorProfile.getData().getDoctorDetails().getPriceType());
                // The price field's text is sent even when free is selected and the field is
                // hidden.
                RequestBody amountBody = RequestBody.create(MEDIA_TYPE_TEXT, et_price.getText().toString());
                RequestBody serviceBody = RequestBody.create(MEDIA_TYPE_TEXT, daoDoctorProfile.getData().getDoctorDetails().getServices());
                RequestBody specialization = RequestBody.create(MEDIA_TYPE_TEXT, daoDoctorProfile.getData().getDoctorDetails().getSpecialization());
                // Each list is sent as a JSON array built by Gson from the model, so edits made
                // through row watchers and removals are included.
                RequestBody educationsBody = RequestBody.create(MEDIA_TYPE_TEXT, convertToString(daoDoctorProfile.getData().getEducation()));
                RequestBody experienceBody = RequestBody.create(MEDIA_TYPE_TEXT, convertToString(daoDoctorProfile.getData().getExperience()));
                RequestBody awardsBody = RequestBody.create(MEDIA_TYPE_TEXT, convertToString(daoDoctorProfile.getData().getAwards()));
                RequestBody membershipsBody = RequestBody.create(MEDIA_TYPE_TEXT, convertToString(daoDoctorProfile.getData().getMemberships()));
                RequestBody registrationsBody = RequestBody.create(MEDIA_TYPE_TEXT, convertToString(daoDoctorProfile.getData().getRegistrations()));
                // Checkboxes are sent as "1" or "0", the same encoding onSuccess reads.
                RequestBody onlineBody = RequestBody.create(MEDIA_TYPE_TEXT, checkBoxOnline.isChecked() ? "1" : "0");
                RequestBody clinicBody = RequestBody.create(MEDIA_TYPE_TEXT, checkBoxClinic.isChecked() ? "1" : "0");

                HashMap<String, RequestBody> attributes = new HashMap<>();
                attributes.put("first_name", firstnameBody);
                attributes.put("last_name", lastnameBody);
                attributes.put("gender", genderBody);
                attributes.put("dob", dobBody);
                attributes.put("city", cityBody);
                attributes.put("state", stateBody);
                attributes.put("country", countryBody);
                attributes.put("blood_group", bloodBody);
                attributes.put("address1", address1Body);
                attributes.put("address2", address2Body);
                attributes.put("postal_code", postalBody);
                attributes.put("register_no", registerNoBody);
                attributes.put("mobileno", mobilenoBody);
                attributes.put("biography", biographyBody);
                attributes.put("clinic_name", clinicNameBody);
                attributes.put("clinic_address", clinicAddressBody);
                attributes.put("price_type", priceTypeBody);
                attributes.put("amount", amountBody);
                attributes.put("services", serviceBody);
                attributes.put("specialization", specialization);
                attributes.put("educations", educationsBody);
                attributes.put("experiences", experienceBody);
                attributes.put("awards", awardsBody);
                attributes.put("memberships", membershipsBody);
                attributes.put("registrations", registrationsBody);
                attributes.put("online", onlineBody);
                attributes.put("clinic", clinicBody);

                // profileImg is null unless a photo was picked or captured on this screen.
                Call<DAOUpdateProfile> callRetrofit = apiService.postDoctorUpdateProfile(attributes, profileImg);

                RetrofitHandler.executeRetrofit(getActivity(), callRetrofit, "UPDATEPATIENTPROFILE", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), AppUtils.getCommonData((getActivity())).getLblEnableInternet());
        }
    }

    /**
     * True only between a profile load that has no country and the PROFILEINFO answer that follows
     * it.
     */
    boolean initialCountryLoad = false;

    /**
     * Selects the lookup in progress: "1" country, "2" state, "3" city, "4" specialist, "5" blood
     * group. Each lookup click sets it before requesting a list or opening the picker.
     */
    String type = "";
    /**
     * Value ids of the chosen location, loaded from the profile or set by the picker. Choosing a
     * higher level clears the lower ones.
     */
    String countryId = "";
    String stateID = "";
    String cityID = "";

    /**
     * Requests the item list for the given type under parentId, with an empty parent for top-level
     * lists. The answer comes back in onSuccess as "PROFILEINFO".
     */
    private void getCountryList(String type, String parentId) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null, null);

            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            try {
                Call<DAOProfileInfo> callRetrofit = apiService.postProfileReq(type, parentId);
                RetrofitHandler.executeRetrofit(getActivity(), callRetrofit, "PROFILEINFO", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), AppUtils.getCommonData((getActivity())).getLblEnableInternet());
        }
    }

    /**
     * The picker currently shown. Row clicks dismiss it, and each call to showCountrycodeDialog
     * replaces it.
     */
    private AlertDialog mCountryDialog;
    private ListView vCountryList;
    SearchView searchView;

    /**
     * Builds a new searchable list dialog over the given items, using a fresh adapter each time.
     * The title and search hint follow the current `type`.
     */
    public void showCountrycodeDialog(final List<DAOProfileInfo.itemList> data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View myDialogView = inflater.inflate(R.layout.dialog_country, null);
        builder.setView(myDialogView);
        CustomTextView tvTitle = myDialogView.findViewById(R.id.tv_title);
        vCountryList = (ListView) myDialogView.findViewById(R.id.inputcountrylists);
        searchView = myDialogView.findViewById(R.id.searchview);
        final ListAdapter customList = new ListAdapter(getActivity(), data);
        vCountryList.setAdapter(customList);

        // Sized to 90% of the screen width and 50% of its height. Example: a 1080×2340 screen
        // gives 972×1170 pixels.
        final int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        final int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.50);
        if (type.equalsIgnoreCase("1")) {
            tvTitle.setText(AppUtils.getProfileScreenData(getActivity()).getTxtfldCountryVal1());
            searchView.setQueryHint(AppUtils.getProfileScreenData(getActivity()).getLblSearchCountry());
        } else if (type.equalsIgnoreCase("2")) {
            tvTitle.setText(AppUtils.getProfileScreenData(getActivity()).getTxtfldStateVal1());
            searchView.setQueryHint(AppUtils.getProfileScreenData(getActivity()).getLblSearchState());
        } else if (type.equalsIgnoreCase("3")) {
            tvTitle.setText(AppUtils.getProfileScreenData(getActivity()).getLblCity());
            searchView.setQueryHint(AppUtils.getProfileScreenData(getActivity()).getLblSearchCity());
        } else if (type.equalsIgnoreCase("4")) {
            tvTitle.setText(AppUtils.getSearchDoctorScreenData(getActivity()).getLblChooseSpecialist());
            searchView.setQueryHint(AppUtils.getSearchDoctorScreenData(getActivity()).getLblSearchSpecialist());
        } else if (type.equalsIgnoreCase("5")) {
            tvTitle.setText(AppUtils.getProfileScreenData(getActivity()).getTxtfldBloodgroupVal1());
            searchView.setQueryHint(AppUtils.getProfileScreenData(getActivity()).getLblSearchBloodgroup());
        }
        mCountryDialog = builder.create();
        mCountryDialog.show();
        // The size is applied to the window once the dialog is showing.
        mCountryDialog.getWindow().setLayout(width, height);
        // Each change of the query re-filters the adapter. Submitting does nothing more.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                customList.getFilter().filter(s);
                return false;
            }
        });
    }

    /**
     * Lists item labels and filters them by search text. mStringFilterList keeps the full list
     * while mData holds what is currently shown, and row clicks read mData.
     */
    public class ListAdapter extends BaseAdapter implements Filterable {
        Context mContext;
        List<DAOProfileInfo.itemList> mData;
        List<DAOProfileInfo.itemList> mStringFilterList;
        ValueFilter valueFilter;
        private final LayoutInflater inflater;

        public ListAdapter(Context context, List<DAOProfileInfo.itemList> data) {
            this.mContext = context;
            this.mData = data;
            // Both fields start as the caller's list. Filtering builds new lists and leaves the
            // full list unchanged.
            this.mStringFilterList = data;
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses a recycled row and its cached TextView when one is passed in, and inflates a
            // new one otherwise.
            ViewHolder holder;
            View vi = view;
            if (view == null) {
                holder = new ViewHolder();
                vi = inflater.inflate(R.layout.adapter_labels, null);
                holder.mName = (TextView) vi
                        .findViewById(R.id.inputName);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            try {
                holder.mName.setText(mData.get(position).getLabel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is set on every bind, so position always indexes the current, possibly
            // filtered, mData.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Choosing a country clears state and city, and choosing a state clears
                        // city, both on screen and as ids. The lower levels must then be picked
                        // again before the update check passes.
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
                            daoDoctorProfile.getData().getDoctorDetails().setSpeciality(mData.get(position).getLabel());
                            daoDoctorProfile.getData().getDoctorDetails().setSpecialization(mData.get(position).getValue());
                            et_specialization.setText(mData.get(position).getLabel());
                        } else if (type.equalsIgnoreCase("5")) {
                            etBloodgroup.setText(mData.get(position).getLabel());
                        }

                        mCountryDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return vi;
        }

        /**
         * Caches the label view so that recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView mName, mCountryCode;
        }

        @Override
        public Filter getFilter() {
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
            return valueFilter;
        }

        private class ValueFilter extends Filter {

            //Invoked in a worker thread to filter the data according to the constraint.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A non-empty query keeps items whose label contains it, ignoring case. Example:
                // "in" keeps "India" and "Finland". An empty query restores the full list.
                if (constraint != null && constraint.length() > 0) {
                    List<DAOProfileInfo.itemList> filterList = new ArrayList<>();
                    for (int i = 0; i < mStringFilterList.size(); i++) {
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

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the filter result and redraws, so row positions now
                // refer to the filtered items.
                mData = (List<DAOProfileInfo.itemList>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Offers camera or gallery in a bottom sheet. Each choice closes the sheet and starts its
     * intent only if AppUtils reports the permission granted. Otherwise onRequestPermissionsResult
     * may start it later.
     */
    private void selectImage() {
        attachChooser = new BottomSheetDialog(getActivity());
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.popup_add_attach_options, new LinearLayout(getActivity()));
        attachChooser.setContentView(sheetView);
        attachChooser.show();
        LinearLayout fromCameraBtn = attachChooser.findViewById(R.id.btn_from_camera);
        LinearLayout fromLocalBtn = attachChooser.findViewById(R.id.btn_from_local);

        fromCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachChooser.dismiss();

                if (AppUtils.checkCameraPermission(getActivity())) {
                    cameraIntent();
                }
            }
        });
        fromLocalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachChooser.dismiss();

                if (AppUtils.checkPermission(getActivity())) {
                    galleryIntent();
                }
            }
        });
    }

    /**
     * With no output location given, the capture intent returns a small bitmap in the "data"
     * extra, which onCaptureImageResult reads.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, RC_LOAD_IMG_CAMERA);
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(intent, RC_LOAD_IMG_BROWSER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                galleryIntent();
            }
        } else if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_LOAD_IMG_BROWSER)
            onSelectFromGalleryResult(data);
        else if (requestCode == RC_LOAD_IMG_CAMERA)
            onCaptureImageResult(data);
    }

    /**
     * Scales the chosen image to exactly 512×512 whatever its shape (a 4000×3000 photo becomes
     * 512×512), compresses it as JPEG at quality 90 and wraps it as the "profile_image" part named
     * "profile_img.jpg". It also shows the result as the preview. Any exception leaves the
     * previous profileImg and preview in place.
     */
    private void onSelectFromGalleryResult(Intent data) {
        try {
            Bitmap bitmap = null;
            if (data != null) {
                bitmap = Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData()), 512, 512, true);
            }
            if (bitmap != null) {
                //profile pic thumbnail
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                Uri path = data.getData();
                String imgByte = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("image/jpeg"),
                                baos.toByteArray()
                        );
                profileImg = MultipartBody.Part.createFormData("profile_image", "profile_img.jpg", requestFile);
                ivProfileimg.setImageBitmap(bitmap);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Compresses the camera thumbnail as JPEG at quality 90 into the same "profile_image" part and
     * shows it as the preview. Null data or an exception leaves the previous image unchanged.
     */
    private void onCaptureImageResult(Intent data) {
        if (data != null) {
            try {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                String imgString = null;
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

                    imgString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                }

                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("image/jpeg"),
                                baos.toByteArray()
                        );
                profileImg = MultipartBody.Part.createFormData("profile_image", "profile_img.jpg", requestFile);
                ivProfileimg.setImageBitmap(bitmap);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows or hides the price label and field and checks the matching radio button. Once the
     * profile is loaded it also sets the model's price type to "Custom Price" or "Free". The paid
     * branch refills the field from the stored amount, and the price watcher writes that same
     * amount back.
     */
    private void setPricing(boolean isPaid) {
        if (isPaid) {
            rb_paid.setChecked(true);
            ctv_price.setVisibility(View.VISIBLE);
            et_price.setVisibility(View.VISIBLE);
            if (daoDoctorProfile != null) {
                et_price.setText(daoDoctorProfile.getData().getDoctorDetails().getAmount());
                daoDoctorProfile.getData().getDoctorDetails().setPriceType("Custom Price");
            }
        } else {
            rb_free.setChecked(true);
            ctv_price.setVisibility(View.GONE);
            et_price.setVisibility(View.GONE);
            if (daoDoctorProfile != null) {
                daoDoctorProfile.getData().getDoctorDetails().setPriceType("Free");
            }
        }
    }

    /**
     * Serializes an object to JSON with Gson. Example: an empty list gives "[]".
     */
    private String convertToString(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Adds one editable education row bound to the given entry. The fields are filled before the
     * watchers are attached, so filling them does not write back into the model.
     */
    private void addEducationView(DAODoctorProfile.Education education) {
        View subView = getLayoutInflater().inflate(R.layout.item_doctor_profile_education, null);
        subView.findViewById(R.id.ctv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After confirmation the entry and its row are removed together, which keeps the
                // list and the container in step. The callback's string argument is ignored.
                showConfirmationAlert("Educations", "Are you sure you want to remove this education?", (action) -> {
                    daoDoctorProfile.getData().getEducation().remove(education);
                    containerEducation.removeView(subView);
                });
            }
        });
        CustomEditext etCollege = subView.findViewById(R.id.et_college);
        CustomEditext etDegree = subView.findViewById(R.id.et_degree);
        CustomEditext etCollegeYear = subView.findViewById(R.id.et_collegeYear);
        etCollege.setText(education.getInstitute());
        etDegree.setText(education.getDegree());
        etCollegeYear.setText(education.getYearOfCompletion());
        addTextChangedListener(etCollege, s -> {
            // Each edit finds the entry with indexOf and writes to the element found, so edits
            // reach the same object that postUpdateProfileInfo serializes.
            int location = daoDoctorProfile.getData().getEducation().indexOf(education);
            daoDoctorProfile.getData().getEducation().get(location).setInstitute(s);
        });
        addTextChangedListener(etDegree, s -> {
            int location = daoDoctorProfile.getData().getEducation().indexOf(education);
            daoDoctorProfile.getData().getEducation().get(location).setDegree(s);
        });
        addTextChangedListener(etCollegeYear, s -> {
            int location = daoDoctorProfile.getData().getEducation().indexOf(education);
            daoDoctorProfile.getData().getEducation().get(location).setYearOfCompletion(s);
        });
        containerEducation.addView(subView);
    }

    /**
     * Adds one experience row (hospital, from, to, designation), following the same
     * fill-then-watch and confirm-to-remove pattern as the education rows.
     */
    private void addExperienceView(DAODoctorProfile.Experience experience) {
        View subView = getLayoutInflater().inflate(R.layout.item_doctor_profile_experience, null);
        subView.findViewById(R.id.ctv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmationAlert("Experiences", "Are you sure you want to remove this experience?", (action) -> {
                    daoDoctorProfile.getData().getExperience().remove(experience);
                    containerExperience.removeView(subView);
                });
            }
        });
        CustomEditext etHospitalName = subView.findViewById(R.id.et_hospital_name);
        CustomEditext etFrom = subView.findViewById(R.id.et_from);
        CustomEditext etTo = subView.findViewById(R.id.et_to);
        CustomEditext etDesignation = subView.findViewById(R.id.et_designation);
        etHospitalName.setText(experience.getHospitalName());
        etFrom.setText(experience.getFrom());
        etTo.setText(experience.getTo());
        etDesignation.setText(experience.getDesignation());
        addTextChangedListener(etHospitalName, s -> {
            int location = daoDoctorProfile.getData().getExperience().indexOf(experience);
            daoDoctorProfile.getData().getExperience().get(location).setHospitalName(s);
        });
        addTextChangedListener(etFrom, s -> {
            int location = daoDoctorProfile.getData().getExperience().indexOf(experience);
            daoDoctorProfile.getData().getExperience().get(location).setFrom(s);
        });
        addTextChangedListener(etTo, s -> {
            int location = daoDoctorProfile.getData().getExperience().indexOf(experience);
            daoDoctorProfile.getData().getExperience().get(location).setTo(s);
        });
        addTextChangedListener(etDesignation, s -> {
            int location = daoDoctorProfile.getData().getExperience().indexOf(experience);
            daoDoctorProfile.getData().getExperience().get(location).setDesignation(s);
        });
        containerExperience.addView(subView);
    }

    /**
     * Adds one award row holding the award name and its year.
     */
    private void addAwardView(DAODoctorProfile.Award award) {
        View subView = getLayoutInflater().inflate(R.layout.item_doctor_profile_award, null);
        subView.findViewById(R.id.ctv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmationAlert("Awards", "Are you sure you want to remove this award?", (action) -> {
                    daoDoctorProfile.getData().getAwards().remove(award);
                    containerAwards.removeView(subView);
                });
            }
        });
        CustomEditext etAward = subView.findViewById(R.id.et_award);
        CustomEditext etYear = subView.findViewById(R.id.et_year);
        etAward.setText(award.getAwards());
        etYear.setText(award.getAwardsYear());
        addTextChangedListener(etAward, s -> {
            int location = daoDoctorProfile.getData().getAwards().indexOf(award);
            daoDoctorProfile.getData().getAwards().get(location).setAwards(s);
        });
        addTextChangedListener(etYear, s -> {
            int location = daoDoctorProfile.getData().getAwards().indexOf(award);
            daoDoctorProfile.getData().getAwards().get(location).setAwardsYear(s);
        });
        containerAwards.addView(subView);
    }

    /**
     * Adds one membership row with a single text field.
     */
    private void addMembershipView(DAODoctorProfile.Membership membership) {
        View subView = getLayoutInflater().inflate(R.layout.item_doctor_profile_membership, null);
        subView.findViewById(R.id.ctv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmationAlert("Memberships", "Are you sure you want to remove this membership?", (action) -> {
                    daoDoctorProfile.getData().getMemberships().remove(membership);
                    containerMemberships.removeView(subView);
                });
            }
        });
        CustomEditext etMembership = subView.findViewById(R.id.et_membership);
        etMembership.setText(membership.getMemberships());
        addTextChangedListener(etMembership, s -> {
            int location = daoDoctorProfile.getData().getMemberships().indexOf(membership);
            daoDoctorProfile.getData().getMemberships().get(location).setMemberships(s);
        });
        containerMemberships.addView(subView);
    }

    /**
     * Adds one registration row holding the registration text and its year.
     */
    private void addRegistrationView(DAODoctorProfile.Registration registration) {
        View subView = getLayoutInflater().inflate(R.layout.item_doctor_profile_registration, null);
        subView.findViewById(R.id.ctv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmationAlert("Registrations", "Are you sure you want to remove this registration?", (action) -> {
                    daoDoctorProfile.getData().getRegistrations().remove(registration);
                    containerRegistrations.removeView(subView);
                });
            }
        });
        CustomEditext etRegistration = subView.findViewById(R.id.et_registration);
        CustomEditext etYear = subView.findViewById(R.id.et_year);
        etRegistration.setText(registration.getRegistrations());
        etYear.setText(registration.getRegistrations_year());
        addTextChangedListener(etRegistration, s -> {
            int location = daoDoctorProfile.getData().getRegistrations().indexOf(registration);
            daoDoctorProfile.getData().getRegistrations().get(location).setRegistrations(s);
        });
        addTextChangedListener(etYear, s -> {
            int location = daoDoctorProfile.getData().getRegistrations().indexOf(registration);
            daoDoctorProfile.getData().getRegistrations().get(location).setRegistrations_year(s);
        });
        containerRegistrations.addView(subView);
    }

    /**
     * Adapts TextWatcher to a single callback that receives the full current text on every change.
     * The before and after hooks do nothing.
     */
    private void addTextChangedListener(CustomEditext editText, final TextChangeWatcher textChangeWatcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChangeWatcher.onTextChanged(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A single-method callback taking a string, used both for text changes and as the action of a
     * confirmation.
     */
    private interface TextChangeWatcher {
        void onTextChanged(String s);
    }

    /**
     * Shows a Yes/No dialog. Yes closes it and runs the action with an empty string, and No only
     * closes it.
     */
    private void showConfirmationAlert(String title, String message, TextChangeWatcher textChangeWatcher) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("Yes", (dialog, id) -> {
            dialog.cancel();
            textChangeWatcher.onTextChanged("");
        });
        builder.setNegativeButton("No", (dialog, i) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }
}
