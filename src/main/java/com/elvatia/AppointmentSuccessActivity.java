/*
 * Confirmation screen shown after an appointment is booked. It displays the doctor name and time
 * passed as intent extras, next to localized labels from AppUtils checkout data. Both the return
 * button and the back key restart HomeActivity as the root of a fresh task and close this screen.
 */
package com.elvatia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomTextView;

public class AppointmentSuccessActivity extends AppCompatActivity {

    @BindView(R.id.ctv_doctorname)
    CustomTextView ctvDoctorname;

    @BindView(R.id.ctv_date)
    CustomTextView ctvDate;

    @BindView(R.id.btn_return)
    CustomButton btnReturn;

    @BindView(R.id.tv_apnt_booked)
    CustomTextView tvApntBooked;

    @BindView(R.id.tv_apnt_bookedwith)
    CustomTextView tvApntBookedwith;

    @BindView(R.id.tv_on)
    CustomTextView tvOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_success);
        ButterKnife.bind(this);

        // Label and doctor name are joined by a single space.
        ctvDoctorname.setText(AppUtils.getCheckoutScreenData(this).getLblDr()+" "+ getIntent().getStringExtra("DOCTORNAME"));
        ctvDate.setText(getIntent().getStringExtra("DOCTORTIME"));
        // The two booking labels are shown on separate lines of one text view.
        tvApntBooked.setText(AppUtils.getCheckoutScreenData(this).getLblApntBooked()+"\n"
        +AppUtils.getCheckoutScreenData(this).getLblBookedSuccessfully());
        tvApntBookedwith.setText(AppUtils.getCheckoutScreenData(this).getLblApntBookedWith());
        tvOn.setText(" "+AppUtils.getCheckoutScreenData(this).getLblOn());
    }

    @OnClick(R.id.btn_return)
    public void onViewClicked() {
        Intent i = new Intent(AppointmentSuccessActivity.this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so HomeActivity becomes its
        // only activity and back from Home cannot return here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the Home launch below still runs afterwards.
        super.onBackPressed();
        Intent i = new Intent(AppointmentSuccessActivity.this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
