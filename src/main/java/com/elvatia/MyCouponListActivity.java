package com.elvatia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvatia.fragment.MyCouponsFragment;
import com.elvatia.utils.SessionHandler;

/**
 * Checkout's "view all offers": shows the coupon list of MyCouponsFragment for the user's role.
 */
public class MyCouponListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String role = SessionHandler.getInstance().get(this, "ROLE");
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MyCouponsFragment(role)).commit();
        }
    }
}
