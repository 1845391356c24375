/*
 * Wires the checkout screen's views into a CheckOutActivity and sends their clicks back to it. The
 * constructor finds each view by resource id in a source view, casts it to the field's declared
 * type and stores it on the activity. Four of these views also get a click listener that calls the
 * activity's onViewClicked with the clicked view: the book button, the coupon removal icon, the
 * apply button and the view-all-offers text. Those four views are kept in fields so that unbind
 * can remove their listeners later. unbind nulls every field the constructor set and works only
 * once per binding.
 */
package com.elvatia.timeanddate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class CheckOutActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CheckOutActivity target;

  /**
   * Book button, kept so that unbind can detach its click listener.
   */
  private View view2131296664;

  /**
   * Coupon removal icon, kept so that unbind can detach its click listener.
   */
  private View view2131296833;

  /**
   * Apply button, kept so that unbind can detach its click listener.
   */
  private View view2131296426;

  /**
   * View-all-offers text, kept so that unbind can detach its click listener.
   */
  private View view2131296639;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set; otherwise the first lookup below finds nothing and throws.
   */
  public CheckOutActivity_ViewBinding(CheckOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source or the view is not of the given
   * class, and the quoted field text only feeds that error message. Lookups run in the order
   * written, so the first missing view stops the rest of the binding.
   */
  public CheckOutActivity_ViewBinding(final CheckOutActivity target, View source) {
    this.target = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.ivMypatients = Utils.findRequiredViewAsType(source, R.id.iv_mypatients, "field 'ivMypatients'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", CustomTextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvRatingvalue = Utils.findRequiredViewAsType(source, R.id.tv_ratingvalue, "field 'tvRatingvalue'", CustomTextView.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout, "field 'ratingLayout'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", CustomTextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.ctvDate = Utils.findRequiredViewAsType(source, R.id.ctv_date, "field 'ctvDate'", CustomTextView.class);
    target.ctvTime = Utils.findRequiredViewAsType(source, R.id.ctv_time, "field 'ctvTime'", CustomTextView.class);
    target.ctvHourlyrate = Utils.findRequiredViewAsType(source, R.id.ctv_hourlyrate, "field 'ctvHourlyrate'", CustomTextView.class);
    target.ctvTaxamount = Utils.findRequiredViewAsType(source, R.id.ctv_taxamount, "field 'ctvTaxamount'", CustomTextView.class);
    target.ctvTotalAmount = Utils.findRequiredViewAsType(source, R.id.ctv_total_amount, "field 'ctvTotalAmount'", CustomTextView.class);
    target.nsBookapnt = Utils.findRequiredViewAsType(source, R.id.ns_bookapnt, "field 'nsBookapnt'", NestedScrollView.class);
    // For a clickable view, the view is found first and cast separately for the field, and the
    // same reference is kept in a field for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_bookapnt, "field 'btnBookapnt' and method 'onViewClicked'");
    target.btnBookapnt = Utils.castView(view, R.id.btn_bookapnt, "field 'btnBookapnt'", CustomButton.class);
    view2131296664 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked and pass the clicked view, so the
        // activity has to tell them apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.layoutAppointmentTypes = Utils.findRequiredViewAsType(source, R.id.layoutAppointmentTypes, "field 'layoutAppointmentTypes'", LinearLayout.class);
    target.tvChooseAppointmentType = Utils.findRequiredViewAsType(source, R.id.tv_chooseAppointmentType, "field 'tvChooseAppointmentType'", CustomTextView.class);
    target.rgAppointmentType = Utils.findRequiredViewAsType(source, R.id.rgAppointmentType, "field 'rgAppointmentType'", RadioGroup.class);
    target.rbAppointmentOnline = Utils.findRequiredViewAsType(source, R.id.rbAppointmentOnline, "field 'rbAppointmentOnline'", RadioButton.class);
    target.rbAppointmentClinic = Utils.findRequiredViewAsType(source, R.id.rbAppointmentClinic, "field 'rbAppointmentClinic'", RadioButton.class);
    target.layoutPaymentTypes = Utils.findRequiredViewAsType(source, R.id.layoutPaymentTypes, "field 'layoutPaymentTypes'", LinearLayout.class);
    target.tvChoosepaymenttype = Utils.findRequiredViewAsType(source, R.id.tv_choosepaymenttype, "field 'tvChoosepaymenttype'", CustomTextView.class);
    target.rgPaymentType = Utils.findRequiredViewAsType(source, R.id.rgPaymentType, "field 'rgPaymentType'", RadioGroup.class);
    target.rbPaymentOnline = Utils.findRequiredViewAsType(source, R.id.rbPaymentOnline, "field 'rbPaymentOnline'", RadioButton.class);
    target.rbPaymentClinic = Utils.findRequiredViewAsType(source, R.id.rbPaymentClinic, "field 'rbPaymentClinic'", RadioButton.class);
    target.tvBookingsummary = Utils.findRequiredViewAsType(source, R.id.tv_bookingsummary, "field 'tvBookingsummary'", CustomTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", CustomTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", CustomTextView.class);
    target.tvHourlyrate = Utils.findRequiredViewAsType(source, R.id.tv_hourlyrate, "field 'tvHourlyrate'", CustomTextView.class);
    target.tvTaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_tax_amount, "field 'tvTaxAmount'", CustomTextView.class);
    target.tvTotalamount = Utils.findRequiredViewAsType(source, R.id.tv_totalamount, "field 'tvTotalamount'", CustomTextView.class);
    target.ctvCoupon = Utils.findRequiredViewAsType(source, R.id.ctv_coupon, "field 'ctvCoupon'", CustomTextView.class);
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", CustomEditext.class);
    // The coupon removal icon is bound the same way as the book button and shares the same
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_remove_coupon, "field 'ivRemoveCoupon' and method 'onViewClicked'");
    target.ivRemoveCoupon = Utils.castView(view, R.id.iv_remove_coupon, "field 'ivRemoveCoupon'", ImageView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The apply button is also routed to the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'btApply' and method 'onViewClicked'");
    target.btApply = Utils.castView(view, R.id.bt_apply, "field 'btApply'", CustomButton.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cftvCouponApplied = Utils.findRequiredViewAsType(source, R.id.cftv_coupon_applied, "field 'cftvCouponApplied'", CustomTextView.class);
    // The view-all-offers label is a text view but is clickable here in the same way as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.cftv_view_all_offer, "field 'cftvViewAllOffer' and method 'onViewClicked'");
    target.cftvViewAllOffer = Utils.castView(view, R.id.cftv_view_all_offer, "field 'cftvViewAllOffer'", CustomTextView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ctvTransaction = Utils.findRequiredViewAsType(source, R.id.ctv_transaction, "field 'ctvTransaction'", CustomTextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", CustomTextView.class);
    target.ctvDiscount = Utils.findRequiredViewAsType(source, R.id.ctv_discount, "field 'ctvDiscount'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    CheckOutActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.ivMypatients = null;
    target.tvDoctorName = null;
    target.rbRating = null;
    target.tvRatingvalue = null;
    target.ratingLayout = null;
    target.tvLocation = null;
    target.llInfo = null;
    target.ctvDate = null;
    target.ctvTime = null;
    target.ctvHourlyrate = null;
    target.ctvTaxamount = null;
    target.ctvTotalAmount = null;
    target.nsBookapnt = null;
    target.btnBookapnt = null;
    target.layoutAppointmentTypes = null;
    target.tvChooseAppointmentType = null;
    target.rgAppointmentType = null;
    target.rbAppointmentOnline = null;
    target.rbAppointmentClinic = null;
    target.layoutPaymentTypes = null;
    target.tvChoosepaymenttype = null;
    target.rgPaymentType = null;
    target.rbPaymentOnline = null;
    target.rbPaymentClinic = null;
    target.tvBookingsummary = null;
    target.tvDate = null;
    target.time = null;
    target.tvHourlyrate = null;
    target.tvTaxAmount = null;
    target.tvTotalamount = null;
    target.ctvCoupon = null;
    target.tvCouponCode = null;
    target.ivRemoveCoupon = null;
    target.btApply = null;
    target.cftvCouponApplied = null;
    target.cftvViewAllOffer = null;
    target.ctvTransaction = null;
    target.tvDiscount = null;
    target.ctvDiscount = null;

    // Listeners are removed through the stored view fields, because the activity's own fields for
    // these views were nulled just above.
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
