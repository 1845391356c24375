/*
 * Drives the checkout screen for booking a doctor's appointment. It reads the doctor, slot and
 * availability details from the launching Intent and asks the server for the fee breakdown. It
 * lets the user apply or remove a coupon and choose an online or clinic appointment and a way to
 * pay. Then it books the slot. Three server calls (CALAPNT, CHECKCOUPON, BOOKAPNT) share one set
 * of string fields for amounts, currency and coupon percentage, and their results come back
 * through onSuccess, switched on the tag. Paying online opens a Razorpay checkout, and a
 * successful payment books the appointment straight away. A coupon percentage of "100" turns the
 * booking into a free one with no payment step.
 */
package com.elvatia.timeanddate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.AppointmentSuccessActivity;
import com.elvatia.MyCouponListActivity;
import com.elvatia.R;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOCalculateApnt;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.viewWidgets.CircleImageView;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Acts as its own network callback: each request passes this activity and a tag, and the handler
 * methods below switch on that tag. It also receives the Razorpay checkout result through
 * onPaymentSuccess and onPaymentError.
 */
public class CheckOutActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler, PaymentResultListener {
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tvDoctorName)
    CustomTextView tvDoctorName;
    @BindView(R.id.tvDate)
    CustomTextView tvDate;
    @BindView(R.id.iv_mypatients)
    CircleImageView ivMypatients;
    @BindView(R.id.ratingLayout)
    LinearLayout ratingLayout;
    @BindView(R.id.rb_rating)
    RatingBar rbRating;
    @BindView(R.id.tv_ratingvalue)
    CustomTextView tvRatingvalue;
    @BindView(R.id.tv_location)
    CustomTextView tvLocation;
    @BindView(R.id.time)
    CustomTextView time;
    @BindView(R.id.rbAppointmentOnline)
    RadioButton rbAppointmentOnline;
    @BindView(R.id.rbAppointmentClinic)
    RadioButton rbAppointmentClinic;
    @BindView(R.id.rgAppointmentType)
    RadioGroup rgAppointmentType;
    @BindView(R.id.rbPaymentOnline)
    RadioButton rbPaymentOnline;
    @BindView(R.id.rbPaymentClinic)
    RadioButton rbPaymentClinic;
    @BindView(R.id.rgPaymentType)
    RadioGroup rgPaymentType;
    @BindView(R.id.layoutAppointmentTypes)
    LinearLayout layoutAppointmentTypes;
    @BindView(R.id.layoutPaymentTypes)
    LinearLayout layoutPaymentTypes;
    @BindView(R.id.btn_bookapnt)
    CustomButton btnBookapnt;
    @BindView(R.id.ns_bookapnt)
    NestedScrollView nsBookapnt;
    @BindView(R.id.tv_discount)
    CustomTextView tvDiscount;
    @BindView(R.id.ctv_discount)
    CustomTextView ctvDiscount;
    @BindView(R.id.ctv_total_amount)
    CustomTextView ctvTotalAmount;
    @BindView(R.id.ctv_taxamount)
    CustomTextView ctvTaxamount;
    @BindView(R.id.ctv_date)
    CustomTextView ctvDate;
    @BindView(R.id.ctv_time)
    CustomTextView ctvTime;
    @BindView(R.id.ctv_hourlyrate)
    CustomTextView ctvHourlyrate;
    @BindView(R.id.tv_totalamount)
    CustomTextView tvTotalamount;
    @BindView(R.id.tv_tax_amount)
    CustomTextView tvTaxAmount;
    @BindView(R.id.tv_hourlyrate)
    CustomTextView tvHourlyrate;
    @BindView(R.id.tv_chooseAppointmentType)
    CustomTextView tvChooseAppointmentType;
    @BindView(R.id.tv_choosepaymenttype)
    CustomTextView tvChoosepaymenttype;
    @BindView(R.id.tv_bookingsummary)
    CustomTextView tvBookingsummary;
    @BindView(R.id.ctv_transaction)
    CustomTextView ctvTransaction;
    @BindView(R.id.ctv_coupon)
    CustomTextView ctvCoupon;
    @BindView(R.id.tv_coupon_code)
    CustomEditext tvCouponCode;
    @BindView(R.id.bt_apply)
    CustomButton btApply;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.cftv_coupon_applied)
    CustomTextView cftvCouponApplied;
    @BindView(R.id.cftv_view_all_offer)
    CustomTextView cftvViewAllOffer;
    @BindView(R.id.iv_remove_coupon)
    ImageView ivRemoveCoupon;

    /**
     * Amounts are kept as the strings the server returned and are passed unchanged to
     * postBookApnt. percentage stays "" until a coupon is applied, and "100" switches booking to
     * the free variant. paymentMethod is "1" for online and "2" for clinic. discount has no
     * initializer, so it is null until a coupon response sets it.
     */
    public String doctorID = "", doctorPriceType = "", doctorAmount = "", doctorName = "", doctorProImg = "", doctorRating = "",
            doctorRatingCount = "", doctorLoc = "", currency = "", starttime = "", endTime = "", session = "", token = "",
            date = "", appointmentType = "", paymentMethod = "", hourlyRate = "", taxAmount = "", transactionCharge = "", currencyCode = "",
            percentage = "", razorPayPaymentId = "", discount;
    /**
     * Set only when the user removes a coupon, so the next CALAPNT success can tell a removal from
     * the first fee calculation. That success clears it again.
     */
    private boolean isCoupon;
    /**
     * Defaults of "1" mean both appointment types are offered when the launching Intent carries no
     * availability extras.
     */
    String doctorAvailabilityOnline = "1", doctorAvailabilityClinic = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // Must run before any @BindView field is used; until then every view field is null.
        ButterKnife.bind(this);
        // Visible labels come from screen text data held by AppUtils rather than from fixed
        // strings.
        tbToolbar.setTitle(AppUtils.getCommonData(CheckOutActivity.this).getBtnBookAppointment());
        setSupportActionBar(tbToolbar);
        tvHourlyrate.setText(AppUtils.getCheckoutScreenData(CheckOutActivity.this).getLblHourlyrate());
        tvTotalamount.setText(AppUtils.getCheckoutScreenData(CheckOutActivity.this).getLblTotalAmount());
        tvTaxAmount.setText(AppUtils.getCheckoutScreenData(CheckOutActivity.this).getLblTaxAmount());
        tvDate.setText(AppUtils.getCheckoutScreenData(CheckOutActivity.this).getLblDate());
        time.setText(AppUtils.getCheckoutScreenData(CheckOutActivity.this).getLblTime());
        tvBookingsummary.setText(AppUtils.getCheckoutScreenData(CheckOutActivity.this).getLblBookingSummary());
        btnBookapnt.setText(AppUtils.getCommonData(CheckOutActivity.this).getBtnBookAppointment());
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras must be present. If only one is sent, both keep their default of "1" and
            // both types stay visible.
            if (intent.hasExtra("DOCTOR_AVAILABILITY_ONLINE") && intent.hasExtra("DOCTOR_AVAILABILITY_CLINIC")) {
                doctorAvailabilityOnline = getIntent().getStringExtra("DOCTOR_AVAILABILITY_ONLINE");
                doctorAvailabilityClinic = getIntent().getStringExtra("DOCTOR_AVAILABILITY_CLINIC");

                // Any value other than "1", compared without case, counts as unavailable and hides
                // that radio button.
                if(!doctorAvailabilityOnline.equalsIgnoreCase("1")){
                    rbAppointmentOnline.setVisibility(View.GONE);
                }
                if(!doctorAvailabilityClinic.equalsIgnoreCase("1")){
                    rbAppointmentClinic.setVisibility(View.GONE);
                }
                // Neither appointment type is available: nothing can be booked
                if (!doctorAvailabilityOnline.equalsIgnoreCase("1") && !doctorAvailabilityClinic.equalsIgnoreCase("1")) {
                    layoutAppointmentTypes.setVisibility(View.GONE);
                    layoutPaymentTypes.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    btnBookapnt.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Read without a null check on the Intent; any extra that was not sent is left null here.
        doctorID = getIntent().getStringExtra("DOCTORID");
        doctorPriceType = getIntent().getStringExtra("DOCTORPRICETYPE");
        doctorAmount = getIntent().getStringExtra("DOCTORAMOUNT");
        doctorName = getIntent().getStringExtra("DOCTORNAME");
        doctorProImg = getIntent().getStringExtra("DOCTORPROIMG");
        doctorRating = getIntent().getStringExtra("DOCTORRATING");
        doctorRatingCount = getIntent().getStringExtra("DOCTORRATINGCOUNT");
        doctorLoc = getIntent().getStringExtra("DOCTORLOCATION");
        currency = getIntent().getStringExtra("CURRENCY");
        starttime = getIntent().getStringExtra("STARTTIME");
        endTime = getIntent().getStringExtra("ENDTIME");
        session = getIntent().getStringExtra("SESSION");
        token = getIntent().getStringExtra("TOKEN");
        date = getIntent().getStringExtra("CURRNETDATE");
        // Seeds the first fee request with the doctor's fee. CALAPNT and CHECKCOUPON responses
        // later overwrite it with the server's hourly rate.
        hourlyRate = doctorAmount;

        // The image extra is a path appended to the server base URL, drawn with 18 px rounded
        // corners; the placeholder shows while loading and if loading fails.
        Glide.with(this)
                .load(AppConstants.BASE_URL + doctorProImg)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)).into(ivMypatients);
        tvDoctorName.setText(doctorName);
        // The rating extra must be a numeric string; Float.parseFloat throws on null or
        // non-numeric text.
        rbRating.setRating(Float.parseFloat(doctorRating));
        tvRatingvalue.setText("(" + doctorRatingCount + ")");
        tvLocation.setText("(" + doctorLoc + ")");
        ctvTime.setText(starttime);
        // Asynchronous: currency, currencyCode and the amount fields keep their Intent or empty
        // values until the CALAPNT response arrives.
        calApntAmt();

        try {
            // This local Date shadows the field, so this.date is the Intent's yyyy-MM-dd string.
            // It is reshown as day/abbreviated month/year. If parsing fails, the date view keeps
            // its layout text.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(this.date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy");
            String ParsedDateStr = simpleDateFormat.format(date);
            ctvDate.setText(ParsedDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Choosing an appointment type decides which payment options appear; the book button stays
        // hidden until a payment type is picked.
        rgAppointmentType.setOnCheckedChangeListener((group, checkedId) -> {
            // A 100% coupon makes the appointment free, so no payment type is needed
            if (percentage.equalsIgnoreCase("100")) {
                layoutPaymentTypes.setVisibility(View.GONE);
                rbPaymentOnline.setVisibility(View.GONE);
                rbPaymentOnline.setChecked(false);
                rbPaymentClinic.setVisibility(View.GONE);
                rbPaymentClinic.setChecked(false);
                btnBookapnt.setVisibility(View.VISIBLE);
            } else {
                // A clinic visit offers both payment options, an online visit only online payment.
                // Both payment checks are cleared each time, so a change of type forces the
                // payment choice to be made again.
                switch (checkedId) {
                    case R.id.rbAppointmentClinic:
                        appointmentType = "Clinic";
                        layoutPaymentTypes.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setChecked(false);
                        rbPaymentClinic.setVisibility(View.VISIBLE);
                        rbPaymentClinic.setChecked(false);
                        btnBookapnt.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rbAppointmentOnline:
                        appointmentType = "Online";
                        layoutPaymentTypes.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setChecked(false);
                        rbPaymentClinic.setVisibility(View.GONE);
                        rbPaymentClinic.setChecked(false);
                        btnBookapnt.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });
        rgPaymentType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbPaymentClinic:
                    // Paying at the clinic needs no payment step, so the book button appears at
                    // once and booking waits for the user to press it.
                    paymentMethod = "2";
                    btnBookapnt.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbPaymentOnline:
                    paymentMethod = "1";
                    try {
                        // The checkout opens as soon as online payment is picked. Its result comes
                        // back through onPaymentSuccess or onPaymentError, not through this
                        // listener.
                        Checkout checkout = new Checkout();
                        checkout.setKeyID("RAZORPAY_KEY_ID");
                        JSONObject object = new JSONObject();
                        object.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
                        object.put("currency", currencyCode);
                        // Amount in the currency's smallest unit: a doctorAmount of "499" becomes
                        // 49900.0, sent as "49900.0". By this point doctorAmount holds the total
                        // from the latest CALAPNT or CHECKCOUPON response.
                        object.put("amount", String.valueOf(Double.parseDouble(doctorAmount) * 100));
                        checkout.open(CheckOutActivity.this, object);
                    } catch (Exception e) {
                        Toast.makeText(CheckOutActivity.this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    break;
            }
        });
    }

    @Override
    public void onPaymentSuccess(String razorPayPaymentId) {
        try {
            this.razorPayPaymentId = razorPayPaymentId;
            Toast.makeText(CheckOutActivity.this, "Payment Successful: " + razorPayPaymentId, Toast.LENGTH_SHORT).show();

            rbAppointmentOnline.setEnabled(false);
            rbAppointmentClinic.setEnabled(false);
            rbPaymentOnline.setEnabled(false);
            rbPaymentClinic.setEnabled(false);

            rbPaymentOnline.setChecked(true);
            tvCouponCode.setEnabled(false);
            btApply.setEnabled(false);
            ctvCoupon.setVisibility(View.GONE);
            tvCouponCode.setVisibility(View.GONE);
            btApply.setVisibility(View.GONE);
            btnBookapnt.setVisibility(View.VISIBLE);

            // Reads razorPayPaymentId and paymentMethod "1" from the fields set above and by the
            // payment listener.
            bookAppointment();
        } catch (Exception e) {
            Log.e("TAG", "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        try {
            rbPaymentOnline.setChecked(false);
            rbPaymentClinic.setChecked(false);
            btnBookapnt.setVisibility(View.INVISIBLE);
            Toast.makeText(CheckOutActivity.this, "Payment failed: " + s + " " + s, Toast.LENGTH_SHORT).show();
            Log.i("messaged", "Payment failed: " + i + " " + s);
        } catch (Exception e) {
            Log.e("TAG", "Exception in onPaymentError", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server for the fee breakdown of hourlyRate; the result arrives in onSuccess under
     * CALAPNT. It runs when the screen opens and again when a coupon is removed.
     */
    public void calApntAmt() {
        // When offline, only a toast is shown; no dialog opens and no request is made.
        if (AppUtils.isNetworkAvailable(CheckOutActivity.this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(CheckOutActivity.this, null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                RetrofitHandler.executeRetrofit(CheckOutActivity.this, apiInterface.postCalAmount(hourlyRate), "CALAPNT", CheckOutActivity.this, false);
            } catch (Exception e) {
                // A synchronous throw means no callback will run, so the dialog is dismissed here.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(CheckOutActivity.this, AppUtils.getCommonData(CheckOutActivity.this).getLblEnableInternet());
        }
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
        switch (tag) {
            case "CALAPNT":
                DAOCalculateApnt daoCalculateApnt = (DAOCalculateApnt) response;
                Toast.makeText(CheckOutActivity.this, daoCalculateApnt.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                break;
            case "BOOKAPNT":
                BaseResponse baseResponse = (BaseResponse) response;
                Toast.makeText(CheckOutActivity.this, baseResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
        switch (tag) {
            case "CALAPNT":
                // doctorAmount becomes the server's total. That total is what online payment
                // charges and what a Paid booking sends.
                DAOCalculateApnt daoCalculateApnt = (DAOCalculateApnt) response;
                currency = daoCalculateApnt.getData().getCurrency();
                currencyCode = daoCalculateApnt.getData().getCurrencyCode();
                ctvTaxamount.setText(currency + daoCalculateApnt.getData().getTaxAmount());
                ctvTotalAmount.setText(currency + daoCalculateApnt.getData().getTotalAmount());
                ctvHourlyrate.setText(currency + daoCalculateApnt.getData().getHourlyRate());
                transactionCharge = daoCalculateApnt.getData().getTranscationCharge();
                hourlyRate = daoCalculateApnt.getData().getHourlyRate();
                taxAmount = daoCalculateApnt.getData().getTaxAmount();
                doctorAmount = daoCalculateApnt.getData().getTotalAmount();
                transactionCharge = daoCalculateApnt.getData().getTranscationCharge();
                ctvTransaction.setText(currency + transactionCharge);
                // Every fee recalculation resets the coupon display to no discount and empties the
                // code field.
                tvDiscount.setText("Discount");
                ctvDiscount.setText("-");
                ivRemoveCoupon.setVisibility(View.GONE);
                tvCouponCode.setText("");
                // Recalculated after the user removed an applied coupon
                if (isCoupon) {
                    Toast.makeText(this, "Coupon code removed successfully", Toast.LENGTH_SHORT).show();
                    isCoupon = false;
                    percentage = "";
                    // A 100% coupon hid the appointment types; they show again unless the doctor offers neither
                    if (doctorAvailabilityOnline.equalsIgnoreCase("1") || doctorAvailabilityClinic.equalsIgnoreCase("1")) {
                        layoutAppointmentTypes.setVisibility(View.VISIBLE);
                    }
                    // Restores the payment options for whichever appointment type is still
                    // checked, matching the appointment-type listener. If none is checked, payment
                    // options stay hidden.
                    if (rbAppointmentOnline.isChecked()) {
                        layoutPaymentTypes.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setChecked(false);
                        rbPaymentClinic.setVisibility(View.GONE);
                        rbPaymentClinic.setChecked(false);
                        btnBookapnt.setVisibility(View.INVISIBLE);
                    } else if (rbAppointmentClinic.isChecked()) {
                        layoutPaymentTypes.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setChecked(false);
                        rbPaymentClinic.setVisibility(View.VISIBLE);
                        rbPaymentClinic.setChecked(false);
                        btnBookapnt.setVisibility(View.INVISIBLE);
                    } else {
                        layoutPaymentTypes.setVisibility(View.GONE);
                        rbPaymentOnline.setVisibility(View.GONE);
                        rbPaymentOnline.setChecked(false);
                        rbPaymentClinic.setVisibility(View.GONE);
                        rbPaymentClinic.setChecked(false);
                        btnBookapnt.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case "BOOKAPNT":
                BaseResponse baseResponse = (BaseResponse) response;
                // Success is the response code string "200". Any other code keeps the user on this
                // screen and shows the server's message.
                if (baseResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("200")) {
                    Intent intent = new Intent(CheckOutActivity.this, AppointmentSuccessActivity.class);
                    // Opens the success screen in a fresh task and clears the back stack, so Back
                    // cannot return to this checkout.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("DOCTORNAME", doctorName);
                    // Joins the raw yyyy-MM-dd date string and the start time with a space.
                    intent.putExtra("DOCTORTIME", this.date + " " + this.starttime);
                    startActivity(intent);
                    finish();
                }else {
                    Toast.makeText(CheckOutActivity.this, baseResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "CHECKCOUPON":
                // Updates the same amount fields as CALAPNT, plus discount and percentage. Because
                // hourlyRate is overwritten here, a later coupon removal recalculates from this
                // value.
                DAOCalculateApnt daoCalculateApnt1 = (DAOCalculateApnt) response;
                currency = daoCalculateApnt1.getData().getCurrency();
                currencyCode = daoCalculateApnt1.getData().getCurrencyCode();
                ctvTaxamount.setText(currency + daoCalculateApnt1.getData().getTaxAmount());
                ctvTotalAmount.setText(currency + daoCalculateApnt1.getData().getTotalAmount());
                ctvHourlyrate.setText(currency + daoCalculateApnt1.getData().getHourlyRate());
                transactionCharge = daoCalculateApnt1.getData().getTranscationCharge();
                ctvTransaction.setText(currency + transactionCharge);
                hourlyRate = daoCalculateApnt1.getData().getHourlyRate();
                taxAmount = daoCalculateApnt1.getData().getTaxAmount();
                doctorAmount = daoCalculateApnt1.getData().getTotalAmount();
                discount = daoCalculateApnt1.getData().getDiscount();
                percentage = daoCalculateApnt1.getData().getPercentage();
                // A full discount needs no payment. Appointment types are cleared and hidden,
                // payment is hidden, and the book button shows. bookAppointment then sends the
                // Free variant.
                if (percentage.equalsIgnoreCase("100")) {
                    layoutAppointmentTypes.setVisibility(View.GONE);
                    rbAppointmentOnline.setChecked(false);
                    rbAppointmentClinic.setChecked(false);
                    layoutPaymentTypes.setVisibility(View.GONE);
                    rbPaymentOnline.setVisibility(View.GONE);
                    rbPaymentOnline.setChecked(false);
                    rbPaymentClinic.setVisibility(View.GONE);
                    rbPaymentClinic.setChecked(false);
                    btnBookapnt.setVisibility(View.VISIBLE);
                } else {
                    // A 100% coupon applied before hid the appointment types; they show again unless the doctor offers neither
                    if (doctorAvailabilityOnline.equalsIgnoreCase("1") || doctorAvailabilityClinic.equalsIgnoreCase("1")) {
                        layoutAppointmentTypes.setVisibility(View.VISIBLE);
                    }
                    if (rbAppointmentOnline.isChecked()) {
                        layoutPaymentTypes.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setChecked(false);
                        rbPaymentClinic.setVisibility(View.GONE);
                        rbPaymentClinic.setChecked(false);
                        btnBookapnt.setVisibility(View.INVISIBLE);
                    } else if (rbAppointmentClinic.isChecked()) {
                        layoutPaymentTypes.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setVisibility(View.VISIBLE);
                        rbPaymentOnline.setChecked(false);
                        rbPaymentClinic.setVisibility(View.VISIBLE);
                        rbPaymentClinic.setChecked(false);
                        btnBookapnt.setVisibility(View.INVISIBLE);
                    } else {
                        layoutPaymentTypes.setVisibility(View.GONE);
                        rbPaymentOnline.setVisibility(View.GONE);
                        rbPaymentOnline.setChecked(false);
                        rbPaymentClinic.setVisibility(View.GONE);
                        rbPaymentClinic.setChecked(false);
                        btnBookapnt.setVisibility(View.INVISIBLE);
                    }
                }

                // A percentage of "20" shows as "Discount (20%)", with the discount amount
                // prefixed by the currency symbol.
                tvDiscount.setText("Discount (" + percentage + "%)");
                ctvDiscount.setText(currency + discount);
                ivRemoveCoupon.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Coupon code applied successfully", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @OnClick({R.id.btn_bookapnt, R.id.iv_remove_coupon, R.id.cftv_view_all_offer, R.id.bt_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bookapnt:
                bookAppointment();
                break;
            case R.id.bt_apply:
                // Only an empty field is rejected here; the server decides whether a code is
                // valid.
                if (tvCouponCode.getText().toString().isEmpty()) {
                    Toast.makeText(CheckOutActivity.this, "Enter coupon code", Toast.LENGTH_SHORT).show();
                } else {
                    checkCoupon();
                }
                break;
            case R.id.cftv_view_all_offer:
                Intent intent = new Intent(this, MyCouponListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_remove_coupon:
                // The flag must be set before the request, so the CALAPNT success shows the
                // removal message and restores the appointment types.
                isCoupon = true;
                calApntAmt();
                break;
        }
    }

    /**
     * Sends the booking under tag BOOKAPNT, with the same offline and dialog handling as
     * calApntAmt.
     */
    private void bookAppointment() {
        if (AppUtils.isNetworkAvailable(CheckOutActivity.this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(CheckOutActivity.this, null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                // percentage "100" sends "Free" with every amount, payment id and method left
                // empty. Otherwise it sends "Paid" with the current amounts, paymentMethod ("1" or
                // "2") and razorPayPaymentId, which stays "" when paying at the clinic.
                RetrofitHandler.executeRetrofit(CheckOutActivity.this, (percentage.equalsIgnoreCase("100")) ? apiInterface.postBookApnt("Free", doctorID, date, starttime, endTime, token, session, AppUtils.getTimeZone(), "", "", "", "", "", "", appointmentType) : apiInterface.postBookApnt("Paid", doctorID, date, starttime, endTime, token, session, AppUtils.getTimeZone(), doctorAmount, razorPayPaymentId, hourlyRate, taxAmount, paymentMethod, transactionCharge, appointmentType), "BOOKAPNT", CheckOutActivity.this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(CheckOutActivity.this, AppUtils.getCommonData(CheckOutActivity.this).getLblEnableInternet());
        }
    }

    /**
     * Validates the typed coupon against the current hourlyRate and doctor; the result arrives in
     * onSuccess under CHECKCOUPON.
     */
    public void checkCoupon() {
        if (AppUtils.isNetworkAvailable(CheckOutActivity.this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(CheckOutActivity.this, null, null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                // The code is sent exactly as typed, without trimming.
                RetrofitHandler.executeRetrofit(CheckOutActivity.this, apiInterface.postCheckCoupon(hourlyRate, tvCouponCode.getText().toString(), doctorID), "CHECKCOUPON", CheckOutActivity.this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(CheckOutActivity.this, AppUtils.getCommonData(CheckOutActivity.this).getLblEnableInternet());
        }
    }
}
