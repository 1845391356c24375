/*
 * Fills the six view fields of a billing row holder from the row layout, and clears them on
 * unbind. Each lookup is required and type-checked, so a missing or mis-typed view fails with the
 * field name in the error. Calling unbind a second time throws, because the holder reference is
 * already null.
 */
package com.elvatia.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class BillingAdapter$BillingViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null to mark the binding as cleared.
     */
    private BillingAdapter.BillingViewHolder target;

    @UiThread
    public BillingAdapter$BillingViewHolder_ViewBinding(BillingAdapter.BillingViewHolder target, View source) {
        this.target = target;

        // Throws if source lacks this id or the view is not a CustomTextView; the string names the
        // field in that error.
        target.tvbillingid = Utils.findRequiredViewAsType(source, R.id.tvbillingid, "field 'tvbillingid'", CustomTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", CustomTextView.class);
        target.ivDoctorImg = Utils.findRequiredViewAsType(source, R.id.iv_doctor_img, "field 'ivDoctorImg'", CircleImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", CustomTextView.class);
        target.tvprofession = Utils.findRequiredViewAsType(source, R.id.tvprofession, "field 'tvprofession'", CustomTextView.class);
        target.ViewLayout = Utils.findRequiredViewAsType(source, R.id.ViewLayout, "field 'ViewLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillingAdapter.BillingViewHolder target = this.target;
        // Guards against a second unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to the row's views.
        target.tvbillingid = null;
        target.tvDate = null;
        target.ivDoctorImg = null;
        target.tvDoctorName = null;
        target.tvprofession = null;
        target.ViewLayout = null;
    }
}
