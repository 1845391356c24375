/*
 * Connects a ProfileSettingsActivity to the views of its inflated layout. The constructor looks up
 * thirty-one views by id and stores each one in a field of the activity. Seven of those views also
 * get a click listener that passes the clicked view to the activity's onViewClicked. The seven
 * clickable views are also kept in this object's own fields, because unbind needs them to remove
 * the listeners after it has cleared the activity's references. Construction comes first and
 * unbind may run only once; the target field is the marker that tells the two states apart.
 */
package com.elvatia.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class ProfileSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value here is what makes a second
     * unbind call throw.
     */
    private ProfileSettingsActivity target;

    /**
     * Each of these seven fields holds one clickable view so unbind can detach its listener,
     * because the activity's own fields have already been nulled by the time the listeners are
     * removed.
     */
    private View view2131296304;
    private View view2131296354;
    private View view2131296401;
    private View view2131296415;
    private View view2131296408;
    private View view2131296302;
    private View view2131296544;

    /**
     * Every id must be present under source, which is the root searched for each lookup. A lookup
     * throws an IllegalStateException naming the field if the view is missing or has the wrong
     * type, so a layout mismatch shows up at bind time rather than as a later null.
     */
    public ProfileSettingsActivity_ViewBinding(final ProfileSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.etFirstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'etFirstname'", CustomEditext.class);
        target.etLastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'etLastname'", CustomEditext.class);
        target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", CustomEditext.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomEditext.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", CustomEditext.class);
        target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", CustomEditext.class);
        // A clickable view takes two steps. findRequiredView returns a plain View, which is kept
        // for unbind and given a listener, and castView then types it for the activity's field.
        // The description names the handler method, so a missing view's error also points at the
        // click binding.
        view = Utils.findRequiredView(source, R.id.et_bloodgroup, "field 'etBloodgroup' and method 'onViewClicked'");
        target.etBloodgroup = Utils.castView(view, R.id.et_bloodgroup, "field 'etBloodgroup'", CustomEditext.class);
        view2131296304 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // released on the main thread, so a fast double tap reaches onViewClicked once. This
        // anonymous listener captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged; all seven listeners call this same
                // method, so the handler has to branch on the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
        target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", CustomEditext.class);
        view2131296354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_country, "field 'etCountry' and method 'onViewClicked'");
        target.etCountry = Utils.castView(view, R.id.et_country, "field 'etCountry'", CustomEditext.class);
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_state, "field 'etState' and method 'onViewClicked'");
        target.etState = Utils.castView(view, R.id.et_state, "field 'etState'", CustomEditext.class);
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
        target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", CustomEditext.class);
        view2131296408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the neighbouring address fields, the zip code field has no listener, so it is
        // bound with a single typed lookup.
        target.etZipcode = Utils.findRequiredViewAsType(source, R.id.et_zipcode, "field 'etZipcode'", CustomEditext.class);
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", CustomButton.class);
        view2131296302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profileimg, "field 'ivProfileimg' and method 'onViewClicked'");
        target.ivProfileimg = Utils.castView(view, R.id.iv_profileimg, "field 'ivProfileimg'", CircleImageView.class);
        view2131296544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The gender radio buttons, their group and the thirteen labels below are display-only
        // bindings with no listeners, so unbind only nulls them.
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
    }

    /**
     * Copies target into a local and nulls the field before anything else, so a second call throws
     * instead of touching the views again; the local copy is still used to clear the activity's
     * fields.
     */
    @Override
    public void unbind() {
        ProfileSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Removing each listener drops its captured reference to the activity, and then the view
        // reference itself is released. Without this step the views would keep the activity
        // reachable after unbinding.
        view2131296304.setOnClickListener(null);
        view2131296304 = null;
        view2131296354.setOnClickListener(null);
        view2131296354 = null;
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131296302.setOnClickListener(null);
        view2131296302 = null;
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
    }
}
