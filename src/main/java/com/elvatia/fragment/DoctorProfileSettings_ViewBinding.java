/*
 * Connects a DoctorProfileSettings instance to an inflated view hierarchy. The constructor looks
 * up each required view by id in source, casts it to the type of the matching target field and
 * stores it there. For seven of those views it also installs a debouncing click listener that
 * forwards to target.onViewClicked. Those seven views are kept in this object's own fields as
 * well, so that unbind can later detach their listeners. The expected order is one constructor
 * call followed by at most one unbind, which clears every field the constructor set; a second
 * unbind throws.
 */
package com.elvatia.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.elvatia.R;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

/**
 * Implements Unbinder so the owner can release every bound reference through a single unbind call
 * once its views go away.
 */
public class DoctorProfileSettings_ViewBinding implements Unbinder {
    /**
     * The object whose fields are filled; it stays non-null from construction until unbind, and
     * unbind uses a null value here to detect that bindings were already cleared.
     */
    private DoctorProfileSettings target;

    /**
     * Each of these fields keeps one clickable view (blood group, city, country, state, date of
     * birth, profile image, update button). After unbind nulls the target's fields, these
     * references are the only way left to reach those views and remove their listeners.
     */
    private View view7f090162;
    private View view7f090164;
    private View view7f09016f;
    private View view7f09016a;
    private View view7f09018d;
    private View view7f0901ef;
    private View view7f090082;

    /**
     * Every lookup here is a required one: if source lacks any of these ids, or a view has a
     * different type than its field, Butter Knife throws and binding stops part way, with the
     * quoted description naming the field in the error message.
     */
    public DoctorProfileSettings_ViewBinding(final DoctorProfileSettings target, View source) {
        this.target = target;

        // Reused scratch variable: for each clickable view it holds the untyped result of
        // findRequiredView, so the same instance can be cast into the target field, saved in a
        // view field and given a listener.
        View view;
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.etFirstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'etFirstname'", CustomEditext.class);
        target.etLastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'etLastname'", CustomEditext.class);
        target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", CustomEditext.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomEditext.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", CustomEditext.class);
        target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", CustomEditext.class);
        // Clickable views are found with findRequiredView and then castView rather than
        // findRequiredViewAsType, because the plain View is still needed afterwards for the
        // listener and for unbind.
        view = Utils.findRequiredView(source, R.id.et_bloodgroup, "field 'etBloodgroup' and method 'onViewClicked'");
        target.etBloodgroup = Utils.castView(view, R.id.et_bloodgroup, "field 'etBloodgroup'", CustomEditext.class);
        view7f090162 = view;
        // All seven listeners call the same target.onViewClicked and pass the clicked view, so the
        // target has to tell the sources apart from that argument; the debouncing base class
        // filters rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
        target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", CustomEditext.class);
        view7f09016f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_country, "field 'etCountry' and method 'onViewClicked'");
        target.etCountry = Utils.castView(view, R.id.et_country, "field 'etCountry'", CustomEditext.class);
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_state, "field 'etState' and method 'onViewClicked'");
        target.etState = Utils.castView(view, R.id.et_state, "field 'etState'", CustomEditext.class);
        view7f09018d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
        target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", CustomEditext.class);
        view7f090164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The zip code field gets no listener, unlike the location fields around it, so it is
        // bound with the single-step typed lookup.
        target.etZipcode = Utils.findRequiredViewAsType(source, R.id.et_zipcode, "field 'etZipcode'", CustomEditext.class);
        // The update button is the only button in this class given a click listener; the
        // add-service and add-more buttons bound further down are only assigned to fields here.
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", CustomButton.class);
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profileimg, "field 'ivProfileimg' and method 'onViewClicked'");
        target.ivProfileimg = Utils.castView(view, R.id.iv_profileimg, "field 'ivProfileimg'", CircleImageView.class);
        view7f0901ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on every view is bound without a listener: the gender and pricing radio groups
        // with their buttons, the label text views, the doctor detail inputs, the tag container,
        // and the LinearLayout containers for education, experience, awards, memberships and
        // registrations.
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
        target.ctvFirstname = Utils.findRequiredViewAsType(source, R.id.ctv_firstname, "field 'ctvFirstname'", CustomTextView.class);
        target.ctvLastname = Utils.findRequiredViewAsType(source, R.id.ctv_lastname, "field 'ctvLastname'", CustomTextView.class);
        target.ctvPhoneno = Utils.findRequiredViewAsType(source, R.id.ctv_phoneno, "field 'ctvPhoneno'", CustomTextView.class);
        target.ctvEmail = Utils.findRequiredViewAsType(source, R.id.ctv_email, "field 'ctvEmail'", CustomTextView.class);
        target.ctvAddress1 = Utils.findRequiredViewAsType(source, R.id.ctv_address1, "field 'ctvAddress1'", CustomTextView.class);
        target.ctvAddress2 = Utils.findRequiredViewAsType(source, R.id.ctv_address2, "field 'ctvAddress2'", CustomTextView.class);
        target.ctvGender = Utils.findRequiredViewAsType(source, R.id.ctv_gender, "field 'ctvGender'", CustomTextView.class);
        target.ctvBloodgroup = Utils.findRequiredViewAsType(source, R.id.ctv_bloodgroup, "field 'ctvBloodgroup'", CustomTextView.class);
        target.ctvDob = Utils.findRequiredViewAsType(source, R.id.ctv_dob, "field 'ctvDob'", CustomTextView.class);
        target.ctvCountry = Utils.findRequiredViewAsType(source, R.id.ctv_country, "field 'ctvCountry'", CustomTextView.class);
        target.ctvState = Utils.findRequiredViewAsType(source, R.id.ctv_state, "field 'ctvState'", CustomTextView.class);
        target.ctvCity = Utils.findRequiredViewAsType(source, R.id.ctv_city, "field 'ctvCity'", CustomTextView.class);
        target.ctvZipcode = Utils.findRequiredViewAsType(source, R.id.ctv_zipcode, "field 'ctvZipcode'", CustomTextView.class);
        // These fields use underscore names, unlike the camel-case ones above; the quoted
        // description strings repeat each field name, so renaming a field means changing its
        // string too to keep error messages accurate.
        target.et_register_no = Utils.findRequiredViewAsType(source, R.id.et_register_no, "field 'et_register_no'", CustomEditext.class);
        target.et_aboutme = Utils.findRequiredViewAsType(source, R.id.et_aboutme, "field 'et_aboutme'", CustomEditext.class);
        target.et_clinic_name = Utils.findRequiredViewAsType(source, R.id.et_clinic_name, "field 'et_clinic_name'", CustomEditext.class);
        target.et_clinic_address = Utils.findRequiredViewAsType(source, R.id.et_clinic_address, "field 'et_clinic_address'", CustomEditext.class);
        target.checkBoxOnline = Utils.findRequiredViewAsType(source, R.id.checkBoxOnline, "field 'checkBoxOnline'", CheckBox.class);
        target.checkBoxClinic = Utils.findRequiredViewAsType(source, R.id.checkBoxClinic, "field 'checkBoxClinic'", CheckBox.class);
        target.rg_pricing = Utils.findRequiredViewAsType(source, R.id.rg_pricing, "field 'rg_pricing'", RadioGroup.class);
        target.rb_free = Utils.findRequiredViewAsType(source, R.id.rb_free, "field 'rb_free'", RadioButton.class);
        target.rb_paid = Utils.findRequiredViewAsType(source, R.id.rb_paid, "field 'rb_paid'", RadioButton.class);
        target.ctv_price = Utils.findRequiredViewAsType(source, R.id.ctv_price, "field 'ctv_price'", CustomTextView.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", CustomEditext.class);
        target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", TagContainerLayout.class);
        target.et_services = Utils.findRequiredViewAsType(source, R.id.et_services, "field 'et_services'", CustomEditext.class);
        target.btn_add_service = Utils.findRequiredViewAsType(source, R.id.btn_add_service, "field 'btn_add_service'", CustomButton.class);
        target.et_specialization = Utils.findRequiredViewAsType(source, R.id.et_specialization, "field 'et_specialization'", CustomEditext.class);
        target.containerEducation = Utils.findRequiredViewAsType(source, R.id.containerEducation, "field 'containerEducation'", LinearLayout.class);
        target.btn_add_more_education = Utils.findRequiredViewAsType(source, R.id.btn_add_more_education, "field 'btn_add_more_education'", CustomButton.class);
        target.containerExperience = Utils.findRequiredViewAsType(source, R.id.containerExperience, "field 'containerExperience'", LinearLayout.class);
        target.btn_add_more_experience = Utils.findRequiredViewAsType(source, R.id.btn_add_more_experience, "field 'btn_add_more_experience'", CustomButton.class);
        target.containerAwards = Utils.findRequiredViewAsType(source, R.id.containerAwards, "field 'containerAwards'", LinearLayout.class);
        target.btn_add_more_award = Utils.findRequiredViewAsType(source, R.id.btn_add_more_award, "field 'btn_add_more_award'", CustomButton.class);
        target.containerMemberships = Utils.findRequiredViewAsType(source, R.id.containerMemberships, "field 'containerMemberships'", LinearLayout.class);
        target.btn_add_more_membership = Utils.findRequiredViewAsType(source, R.id.btn_add_more_membership, "field 'btn_add_more_membership'", CustomButton.class);
        target.containerRegistrations = Utils.findRequiredViewAsType(source, R.id.containerRegistrations, "field 'containerRegistrations'", LinearLayout.class);
        target.btn_add_more_registration = Utils.findRequiredViewAsType(source, R.id.btn_add_more_registration, "field 'btn_add_more_registration'", CustomButton.class);
    }

    /**
     * Releases the bindings in three steps: take and clear the stored target, null every field the
     * constructor assigned, then remove the click listeners and drop the saved views.
     */
    @Override
    public void unbind() {
        DoctorProfileSettings target = this.target;
        // A second call fails fast here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the field resets means this object no longer refers to
        // the target even if a later step throws.
        this.target = null;

        // Nulling each view field lets the target drop its references to the torn-down hierarchy;
        // code in the target that reads these fields after unbind sees null.
        target.tbToolbar = null;
        target.etFirstname = null;
        target.etLastname = null;
        target.etPhonenumber = null;
        target.etEmail = null;
        target.etAddress = null;
        target.etAddress2 = null;
        target.etBloodgroup = null;
        target.etDob = null;
        target.etCountry = null;
        target.etState = null;
        target.etCity = null;
        target.etZipcode = null;
        target.btnUpdate = null;
        target.ivProfileimg = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.rgGender = null;
        target.ctvFirstname = null;
        target.ctvLastname = null;
        target.ctvPhoneno = null;
        target.ctvEmail = null;
        target.ctvAddress1 = null;
        target.ctvAddress2 = null;
        target.ctvGender = null;
        target.ctvBloodgroup = null;
        target.ctvDob = null;
        target.ctvCountry = null;
        target.ctvState = null;
        target.ctvCity = null;
        target.ctvZipcode = null;
        target.et_register_no = null;
        target.et_aboutme = null;
        target.et_clinic_name = null;
        target.et_clinic_address = null;
        target.checkBoxOnline = null;
        target.checkBoxClinic = null;
        target.rg_pricing = null;
        target.rb_free = null;
        target.rb_paid = null;
        target.ctv_price = null;
        target.et_price = null;
        target.tagContainer = null;
        target.et_services = null;
        target.btn_add_service = null;
        target.et_specialization = null;
        target.containerEducation = null;
        target.btn_add_more_education = null;
        target.containerExperience = null;
        target.btn_add_more_experience = null;
        target.containerAwards = null;
        target.btn_add_more_award = null;
        target.containerMemberships = null;
        target.btn_add_more_membership = null;
        target.containerRegistrations = null;
        target.btn_add_more_registration = null;

        // Listeners are removed through the saved views because the target's fields were just
        // nulled; once they are detached, a click can no longer call onViewClicked on a target
        // whose views are cleared.
        view7f090162.setOnClickListener(null);
        view7f090162 = null;
        view7f09016f.setOnClickListener(null);
        view7f09016f = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
        view7f09018d.setOnClickListener(null);
        view7f09018d = null;
        view7f090164.setOnClickListener(null);
        view7f090164 = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
        view7f0901ef.setOnClickListener(null);
        view7f0901ef = null;
    }
}
