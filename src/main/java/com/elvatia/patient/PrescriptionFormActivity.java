/*
 * Android screen that creates a new prescription or edits an existing one, including drug rows and
 * a drawn signature. onCreate builds an empty detail model and wires the widgets; when a
 * prescription id arrives in the intent, getPrescription requests the stored record and onSuccess
 * fills the fields and adds one drug row per item. Each row from addDrugView is tied to one
 * ItemDetail in the model's item list, and edits in the row are written back to that item. On
 * save, postPrescriptionInsert reads the header fields straight from the widgets and the drug list
 * and signature id from the model, then calls either the update or the insert endpoint. It
 * attaches a new signature image only when one was drawn.
 */
package com.elvatia.patient;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elvatia.R;
import com.elvatia.model.DAOPrescriptionDetail;
import com.elvatia.model.DAOUpdateProfile;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;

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

/**
 * Network results arrive through the three RetrofitResHandler callbacks, told apart by the tag
 * string that each request passes to executeRetrofit.
 */
public class PrescriptionFormActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;


    /**
     * Drawing surface for a new signature; isSignatureAdded records whether it currently holds
     * one.
     */
    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;

    /**
     * Shows the signature already stored on the server. It is hidden as soon as the user touches
     * the pad or taps the image.
     */
    @BindView(R.id.imageSignature)
    ImageView imageSignature;


    @BindView(R.id.et_dob)
    CustomEditext et_dob;
    @BindView(R.id.et_age)
    CustomEditext et_age;
    @BindView(R.id.et_height)
    CustomEditext et_height;
    @BindView(R.id.et_weight)
    CustomEditext et_weight;
    @BindView(R.id.et_lmp)
    CustomEditext et_lmp;
    @BindView(R.id.et_chief_complaints)
    CustomEditext et_chief_complaints;
    @BindView(R.id.et_point_history)
    CustomEditext et_point_history;
    @BindView(R.id.et_lab_finding)
    CustomEditext et_lab_finding;
    @BindView(R.id.et_investigation)
    CustomEditext et_investigation;
    @BindView(R.id.et_diagnosis)
    CustomEditext et_diagnosis;
    @BindView(R.id.et_special_instruction)
    CustomEditext et_special_instruction;
    @BindView(R.id.ctv_remove_signature)
    CustomTextView ctv_remove_signature;
    @BindView(R.id.btn_save)
    CustomButton btn_save;
    @BindView(R.id.btn_add_more_drugs)
    CustomButton btn_add_more_drugs;

    @BindView(R.id.spinnerHeight)
    AppCompatSpinner spinnerHeight;
    @BindView(R.id.spinnerWeight)
    AppCompatSpinner spinnerWeight;


    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rg_gender)
    RadioGroup rg_gender;

    /**
     * Holds one inflated row per entry in the model's item list, in the same order.
     */
    @BindView(R.id.containerDrugs)
    LinearLayout containerDrugs;

    /**
     * An empty prescriptionID means a new prescription; a non-empty one makes onCreate load the
     * record and makes save call the update endpoint. gender stays empty until a radio button is
     * checked or loaded data sets it, and it is sent as is.
     */
    String prescriptionID = "", patientID = "", gender = "";
    /**
     * Set when a stroke is finished and reset when the pad is cleared; getSignatureBody uploads an
     * image only while it is true.
     */
    boolean isSignatureAdded = false;

    /**
     * Shared by the date picker and onSuccess, so that the picker opens on the loaded date when
     * editing.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Model the save reads the drug list and signature id from. onSuccess replaces it with the
     * server's object.
     */
    DAOPrescriptionDetail daoPrescriptionDetail = new DAOPrescriptionDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_form);

        ButterKnife.bind(this);

        tbToolbar.setTitle("Prescription");

        setSupportActionBar(tbToolbar);

        // Gives the model a data object, an empty item list and an empty view object, so that
        // adding a drug row and reading the signature id at save have objects to work on for a new
        // prescription.
        daoPrescriptionDetail.setData(daoPrescriptionDetail.new Data());
        daoPrescriptionDetail.getData().setItemDetails(new ArrayList<>());
        daoPrescriptionDetail.getData().setPrescriptionView(daoPrescriptionDetail.new PrescriptionView());// for add new prescription

        // Missing extras leave the empty-string defaults in place.
        if (getIntent().getStringExtra("PRESCRIPTION_ID") != null) {
            prescriptionID = getIntent().getStringExtra("PRESCRIPTION_ID");
        }
        if (getIntent().getStringExtra("PATIENTID") != null) {
            patientID = getIntent().getStringExtra("PATIENTID");
        }

        et_dob.setOnClickListener(view1 -> {
            // The picker reports a zero-based month, the same base Calendar.MONTH uses, so it is
            // stored without adjustment; the text shown is year-month-day with zero padding.
            DatePickerDialog dialog = new DatePickerDialog(PrescriptionFormActivity.this, (view, year, month, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                et_dob.setText(sdf.format(myCalendar.getTime()));
            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // The upper limit sits one second before the moment the picker opens, so today is the
            // latest day that can be picked.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
            dialog.show();
        });
        // Any other id leaves gender unchanged.
        rg_gender.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_male:
                    gender = "Male";
                    break;
                case R.id.rb_female:
                    gender = "Female";
                    break;
            }
        });
        containerDrugs.removeAllViews();
        // The model item is added to the list before its row is built, so that the row's listeners
        // can find it with indexOf.
        btn_add_more_drugs.setOnClickListener(v -> {
            DAOPrescriptionDetail.ItemDetail itemDetail = daoPrescriptionDetail.new ItemDetail();
            daoPrescriptionDetail.getData().getItemDetails().add(itemDetail);

            addDrugView(itemDetail);

        });
        // Tapping the stored signature hides it and exposes the pad beneath.
        imageSignature.setOnClickListener(v -> imageSignature.setVisibility(View.GONE));//hide on click


        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                imageSignature.setVisibility(View.GONE);//Hide existing signature
            }

            @Override
            public void onSigned() {
                isSignatureAdded = true;
                imageSignature.setVisibility(View.GONE);//Hide existing signature

            }

            @Override
            public void onClear() {
                isSignatureAdded = false;
                imageSignature.setVisibility(View.GONE);//Hide existing signature
            }
        });
        // Hides the stored image and wipes the pad. The stored signature id stays in the model and
        // is still sent on save.
        ctv_remove_signature.setOnClickListener(v -> {
            imageSignature.setVisibility(View.GONE);
            mSignaturePad.clear();

        });

        btn_save.setOnClickListener(v -> {
            postPrescriptionInsert();
        });

        // Only an existing prescription is fetched; a new one starts with blank fields.
        if (!prescriptionID.isEmpty()) {//Load view detail from server
            getPrescription();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen; the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The body runs inside a catch-all, so an exception partway through ends the handling quietly
     * and leaves whatever fields were already filled.
     */
    @Override
    public void onSuccess(Object obj, boolean isLoad, String reqTag) {
        try {
            switch (reqTag) {
                case "PRESCRIPTION_DETAIL":
                    // The whole model is swapped for the server's object. Drug-row and spinner
                    // listeners reach it through the field, so later edits go into the new object.
                    daoPrescriptionDetail = (DAOPrescriptionDetail) obj;
                    String date = daoPrescriptionDetail.getData().getPrescriptionView().getDate();
                    //enable user update to change date again
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        // If the date cannot be parsed, the exception is ignored and myCalendar
                        // keeps its old value; the raw string is still shown in the field.
                        myCalendar.setTime(sdf.parse(date));
                    } catch (Exception e) {
                    }

                    //Construct view data
                    et_dob.setText(date);
                    et_age.setText(daoPrescriptionDetail.getData().getPrescriptionView().getAge());
                    // The gender is matched case-insensitively. Any other value, null included,
                    // leaves both radio buttons unchecked and the gender unchanged.
                    if ("Male".equalsIgnoreCase(daoPrescriptionDetail.getData().getPrescriptionView().getGender())) {
                        rb_male.setChecked(true);
                        gender = "Male";
                    } else if ("Female".equalsIgnoreCase(daoPrescriptionDetail.getData().getPrescriptionView().getGender())) {
                        rb_female.setChecked(true);
                        gender = "Female";
                    }
                    et_height.setText(daoPrescriptionDetail.getData().getPrescriptionView().getHeight());
                    // Selects the spinner entry that matches the stored unit, ignoring case, and
                    // from then on writes each chosen entry back into the model's hunit. Save
                    // itself reads the spinner directly.
                    setSelection(spinnerHeight, daoPrescriptionDetail.getData().getPrescriptionView().getHunit(), item -> daoPrescriptionDetail.getData().getPrescriptionView().setHunit(item));

                    et_weight.setText(daoPrescriptionDetail.getData().getPrescriptionView().getWeight());
                    setSelection(spinnerWeight, daoPrescriptionDetail.getData().getPrescriptionView().getWunit(), item -> daoPrescriptionDetail.getData().getPrescriptionView().setWunit(item));

                    et_lmp.setText(daoPrescriptionDetail.getData().getPrescriptionView().getLmp());
                    et_chief_complaints.setText(daoPrescriptionDetail.getData().getPrescriptionView().getComplaints());
                    et_point_history.setText(daoPrescriptionDetail.getData().getPrescriptionView().getHistory());
                    et_lab_finding.setText(daoPrescriptionDetail.getData().getPrescriptionView().getExamination());
                    et_investigation.setText(daoPrescriptionDetail.getData().getPrescriptionView().getInvestigation());
                    et_diagnosis.setText(daoPrescriptionDetail.getData().getPrescriptionView().getDiagnosis());
                    et_special_instruction.setText(daoPrescriptionDetail.getData().getPrescriptionView().getInstruction());

                    //Add Items drugs view as per server
                    for (DAOPrescriptionDetail.ItemDetail item : daoPrescriptionDetail.getData().getItemDetails()) {
                        addDrugView(item);
                    }
                    // For a loaded prescription the stored signature is shown above the pad,
                    // fetched by joining BASE_URL with the relative path the server returned.
                    imageSignature.setVisibility(View.VISIBLE);//Show
                    //Load existing signature
                    Glide.with(this).load(AppConstants.BASE_URL + daoPrescriptionDetail.getData().getPrescriptionView().getSignatureImage()).into(imageSignature);

                    break;

                // Insert and update use the same tag, so either reply ends here.
                case "PRESCRIPTION_INSERT":
                    DAOUpdateProfile daoUpdateProfile = (DAOUpdateProfile) obj;

                    // A reply without a header still closes the form, only without its message.
                    if (daoUpdateProfile.getResponseHeader() != null) AppUtils.showToast(this, daoUpdateProfile.getResponseHeader().getResponseMessage());
                    // Static flag the list screen reads, so that it reloads after this screen
                    // closes.
                    PrescriptionListActivity.isNeedRefresh = true;
                    finish();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Failed requests get no handling here; the form stays open with its input intact.
     */
    @Override
    public void onRequestFailure(Object obj, boolean isLoad, String reqTag) {

    }

    @Override
    public void onResponseFailure(Object obj, boolean isLoad, String reqTag) {

    }

    /**
     * Fetches the record for prescriptionID. The result comes back to onSuccess under the
     * "PRESCRIPTION_DETAIL" tag.
     */
    private void getPrescription() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                // Clears any earlier progress dialog before showing a new one, so that only one is
                // showing at a time.
                ProgressDlg.clearDialog();
                ProgressDlg.showProgressDialog(this, null, null);

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                RetrofitHandler.executeRetrofit(this, apiService.postPrescriptionDetail(prescriptionID), "PRESCRIPTION_DETAIL", this, false);

            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(this, getString(R.string.txt_enable_internet));
        }
    }

    /**
     * Header fields are taken from the widgets as they are now, while drug rows come from the
     * model their listeners keep up to date. Every value is sent as a multipart text part.
     */
    private void postPrescriptionInsert() {
        if (AppUtils.isNetworkAvailable(this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                MediaType formData = MediaType.parse("multipart/form-data");
                HashMap<String, RequestBody> formFields = new HashMap<>();
                // The doctor id is the "USERID" value kept in the session store.
                formFields.put("doctor_id", RequestBody.create(formData, SessionHandler.getInstance().get(this, "USERID")));
                formFields.put("patient_id", RequestBody.create(formData, patientID));
                formFields.put("date", RequestBody.create(formData, et_dob.getText().toString()));
                formFields.put("age", RequestBody.create(formData, et_age.getText().toString()));
                formFields.put("gender", RequestBody.create(formData, gender));
                formFields.put("height", RequestBody.create(formData, et_height.getText().toString()));
                // The unit is taken from the spinner's current entry, not from the model's hunit.
                formFields.put("hunit", RequestBody.create(formData, spinnerHeight.getSelectedItem().toString()));
                formFields.put("weight", RequestBody.create(formData, et_weight.getText().toString()));
                formFields.put("wunit", RequestBody.create(formData, spinnerWeight.getSelectedItem().toString()));
                formFields.put("lmp", RequestBody.create(formData, et_lmp.getText().toString()));
                formFields.put("complaints", RequestBody.create(formData, et_chief_complaints.getText().toString()));
                formFields.put("history", RequestBody.create(formData, et_point_history.getText().toString()));
                formFields.put("examination", RequestBody.create(formData, et_lab_finding.getText().toString()));
                formFields.put("investigation", RequestBody.create(formData, et_investigation.getText().toString()));
                formFields.put("diagnosis", RequestBody.create(formData, et_diagnosis.getText().toString()));
                formFields.put("instruction", RequestBody.create(formData, et_special_instruction.getText().toString()));
                // For a new prescription this comes from the empty view object created in
                // onCreate; for a loaded one it is the id the server returned.
                formFields.put("signature_id", RequestBody.create(formData, daoPrescriptionDetail.getData().getPrescriptionView().getSignatureId()));

                // The whole item list goes into one part as JSON text, one object per drug row in
                // list order. For example, two rows give an array of two objects.
                formFields.put("drug_details", RequestBody.create(formData, convertToString(daoPrescriptionDetail.getData().getItemDetails())));

                // Update sends the same fields as insert, plus prescription_id.
                if (!prescriptionID.isEmpty()) {//Update API call for existing prescription
                    formFields.put("prescription_id", RequestBody.create(formData, prescriptionID));
                    // getSignatureBody returns null when no new signature was drawn.
                    RetrofitHandler.executeRetrofit(this, apiService.postPrescriptionUpdate(formFields, getSignatureBody()), "PRESCRIPTION_INSERT", this, false);
                } else {//Insert new prescription
                    RetrofitHandler.executeRetrofit(this, apiService.postPrescriptionInsert(formFields, getSignatureBody()), "PRESCRIPTION_INSERT", this, false);
                }
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(this, AppUtils.getCommonData(this).getLblEnableInternet());
        }
    }

    /**
     * Gson serializes the object's fields; for the item list this yields a JSON array.
     */
    private String convertToString(Object drugs) {
        Gson gson = new Gson();
        return gson.toJson(drugs);
    }

    /**
     * Inflates one drug row, fills it from itemDetail and binds each input to that item. Every
     * listener looks the item up in the current list on each change instead of keeping a fixed
     * index, so removing an earlier row does not move this row's target.
     */
    private void addDrugView(DAOPrescriptionDetail.ItemDetail itemDetail) {
        // Inflated without a parent; containerDrugs adopts it at the end.
        View drugView = getLayoutInflater().inflate(R.layout.item_prescription_drug, null);

        View ctv_remove = drugView.findViewById(R.id.ctv_remove);
        // After confirmation the item and its view are removed together, so the list sent on save
        // matches the rows on screen.
        ctv_remove.setOnClickListener(v -> {
            showConfirmationAlert("Drug", "Are you sure you want to remove this drug?", s -> {
                daoPrescriptionDetail.getData().getItemDetails().remove(itemDetail);//Remove
                containerDrugs.removeView(drugView);
            });
        });

        //Init Control
        CustomEditext et_drug_name = drugView.findViewById(R.id.et_drug_name);
        CustomEditext et_strength = drugView.findViewById(R.id.et_strength);
        AppCompatSpinner spinnerStrength = drugView.findViewById(R.id.spinnerStrength);
        AppCompatSpinner spinnerPreparation = drugView.findViewById(R.id.spinnerPreparation);
        AppCompatSpinner spinnerRoutes = drugView.findViewById(R.id.spinnerRoutes);
        CustomEditext et_dose = drugView.findViewById(R.id.et_dose);
        AppCompatSpinner spinnerDose = drugView.findViewById(R.id.spinnerDose);
        AppCompatSpinner spinnerType = drugView.findViewById(R.id.spinnerType);
        AppCompatSpinner spinnerFrequency = drugView.findViewById(R.id.spinnerFrequency);
        CustomEditext et_duration = drugView.findViewById(R.id.et_duration);
        AppCompatSpinner spinnerDuration = drugView.findViewById(R.id.spinnerDuration);
        CustomEditext et_quantity = drugView.findViewById(R.id.et_quantity);
        CustomEditext et_instructions = drugView.findViewById(R.id.et_instructions);


        //Construct Data
        et_drug_name.setText(itemDetail.getDrugName());
        et_strength.setText(itemDetail.getStrength());
        et_dose.setText(itemDetail.getDose());
        et_duration.setText(itemDetail.getDuration());
        et_quantity.setText(itemDetail.getQty());
        et_instructions.setText(itemDetail.getInstructions());


        //Text change
        addTextChangedListener(et_drug_name, s -> {
            // On each keystroke the whole current text replaces the item's drug name.
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setDrugName(s);
        });
        addTextChangedListener(et_strength, s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setStrength(s);
        });
        // setSelection first selects the stored unit, then attaches the listener. Any selection
        // the spinner reports afterwards, including its first report after layout, is written into
        // the item.
        setSelection(spinnerStrength, itemDetail.getStrengthUnit(), s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setStrengthUnit(s);
        });

        setSelection(spinnerPreparation, itemDetail.getPreparation(), s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setPreparation(s);
        });
        setSelection(spinnerRoutes, itemDetail.getRoute(), s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setRoute(s);
        });
        addTextChangedListener(et_dose, s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setDose(s);
        });
        setSelection(spinnerDose, itemDetail.getDoseUnit(), s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setDoseUnit(s);
        });
        setSelection(spinnerType, itemDetail.getType(), s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setType(s);
        });
        setSelection(spinnerFrequency, itemDetail.getFrequency(), s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setFrequency(s);
        });
        addTextChangedListener(et_duration, s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setDuration(s);
        });
        setSelection(spinnerDuration, itemDetail.getDurationUnit(), s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setDurationUnit(s);
        });
        addTextChangedListener(et_quantity, s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setQty(s);
        });
        addTextChangedListener(et_instructions, s -> {
            int position = daoPrescriptionDetail.getData().getItemDetails().indexOf(itemDetail);
            daoPrescriptionDetail.getData().getItemDetails().get(position).setInstructions(s);
        });


        // New rows go at the bottom, the same position their items take in the list.
        containerDrugs.addView(drugView);
    }

    /**
     * Turns the three-method TextWatcher into a single callback that receives the full text after
     * each change.
     */
    private void addTextChangedListener(CustomEditext editText, TextChangeWatcher textChangeWatcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Passes the entire current text rather than only the changed range, so the
                // callback can simply overwrite its field.
                textChangeWatcher.onTextChanged(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Reuses TextChangeWatcher as a plain "confirmed" callback; it runs only on Yes and receives
     * an empty string that callers ignore.
     */
    private void showConfirmationAlert(String title, String message, TextChangeWatcher textChangeWatcher) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);

        alert.setPositiveButton("Yes", (dialog, whichButton) -> {
            // The dialog is dismissed before the callback runs, so the removal happens with the
            // dialog already closed.
            dialog.cancel();
            textChangeWatcher.onTextChanged("");//Call Dialog Yes button click

        });
        alert.setNegativeButton("No", (dialog, whichButton) -> dialog.cancel());

        alert.create().show();
    }

    /**
     * Builds the file part for a freshly drawn signature, or returns null when the pad holds none.
     */
    private MultipartBody.Part getSignatureBody() {
        if (!isSignatureAdded)
            return null;//No new signature to upload

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compresses the pad's bitmap to JPEG at quality 90 into memory; no file is written.
        mSignaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        RequestBody filePart = RequestBody
                .create(MediaType.parse("image/jpeg"), bytes.toByteArray());
        // Sent under the part name "signature_image" with a fixed file name.
        return MultipartBody.Part.createFormData("signature_image", "signature_image.jpg", filePart);
    }

    /**
     * Spinner select by default setValue by value and also set selected item to filed
     *
     * @param spinner
     * @param value
     * @param itemChangeWatcher
     */
    private void setSelection(AppCompatSpinner spinner, String value, ItemChangeWatcher itemChangeWatcher) {
        // Copies every adapter entry into a list, casting each one to String. The listener later
        // maps a selected position back to its text through that list.
        SpinnerAdapter adapter = spinner.getAdapter();
        int count = adapter.getCount();
        List<String> spinnerData = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String entry = (String) adapter.getItem(i);
            spinnerData.add(entry);
            // A null value matches none. If several entries match, the last one wins. If none
            // match, the spinner keeps its current selection.
            if (entry.equalsIgnoreCase(value)) {
                spinner.setSelection(i);
            }
        }

        // Replaces any listener the spinner had before, so each spinner reports to one callback
        // only.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {

                // The position indexes the copy made above, which has the same order as the
                // adapter.
                itemChangeWatcher.onItemChanged(spinnerData.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

    }

    /**
     * Callback with a single string. It is used both for text edits and as the Yes action of the
     * confirmation dialog.
     */
    private interface TextChangeWatcher {
        void onTextChanged(String text);
    }

    /**
     * Callback that receives the text of the spinner entry just selected.
     */
    private interface ItemChangeWatcher {
        void onItemChanged(String text);
    }
}
