/*
 * Holds at most one ProgressDialog in a static field: showing a new one first dismisses the
 * previous one, and dismissing clears the field even when no dialog was showing.
 */
package com.elvatia.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared, non-cancelable progress dialog shown while a request runs.
 */
public class ProgressDlg {

    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String title, String message) {
        dismissProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone.
            }
        }
        // The field is cleared whether or not dismiss ran, so no dialog reference outlives this
        // call.
        dialog = null;
    }

    public static void clearDialog() {
        dismissProgressDialog();
    }
}
