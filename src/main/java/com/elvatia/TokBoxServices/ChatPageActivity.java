/*
 * Activity shell that only runs the base onCreate, with no layout or state.
 */
package com.elvatia.TokBoxServices;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ChatPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
