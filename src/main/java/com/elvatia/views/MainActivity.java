/*
 * Shows the login layout with no bindings, callbacks or handlers of its own.
 */
package com.elvatia.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvatia.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
