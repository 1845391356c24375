/*
 * Lets the user change their password. A click validates the three fields in a fixed order and
 * shows the message for the first rule that fails. If all pass, the values go to the server
 * through Retrofit under the tag "CHANGEPASSWORD". Results come back through the
 * RetrofitResHandler callbacks: both failure callbacks only hide the progress dialog. Success
 * shows the server's message and restarts HomeActivity as the root of a new task. All hints,
 * labels and error texts come from AppUtils screen data.
 */
package com.elvatia;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elvatia.model.BaseResponse;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.util.HashMap;

public class ChangePasswordActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    Toolbar toolbar;
    CustomEditext etOldPassword;
    CustomEditext etNewPassword;
    CustomEditext etConfirmPassword;
    CustomButton btnChangePassword;
    /**
     * Reused on every submit; the same three keys are overwritten each time, so no values from an
     * earlier attempt survive.
     */
    HashMap<String, String> postChangepwd = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_change_password);

        toolbar = findViewById(R.id.tb_toolbar);
        toolbar.setTitle(AppUtils.getNavDoctorScreenData(this).getLblChangePassword());
        setSupportActionBar(toolbar);

        etOldPassword = findViewById(R.id.et_oldpassword);
        etNewPassword = findViewById(R.id.et_password);
        etConfirmPassword = findViewById(R.id.et_cpassword);
        btnChangePassword = findViewById(R.id.btn_changepwd);

        etOldPassword.setHint(AppUtils.getChangePwdScreenData(this).getTxtfldOldpwdPlaceholder());
        etNewPassword.setHint(AppUtils.getChangePwdScreenData(this).getTxtfldNewpwdPlaceholder());
        etConfirmPassword.setHint(AppUtils.getChangePwdScreenData(this).getTxtfldConfirmpwdPlaceholder());
        btnChangePassword.setText(AppUtils.getChangePwdScreenData(this).getBtnUpdatePwd());

        // The checks run top-down and stop at the first match. The order is: old empty, new empty,
        // new too short, confirm empty, old equal to new or confirm, then new differing from
        // confirm.
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etOldPassword.getText().toString().isEmpty()) {
                    AppUtils.showErrDialog(ChangePasswordActivity.this, AppUtils.getChangePwdScreenData(ChangePasswordActivity.this).getTxtfldOldpwdVal1());
                } else if (etNewPassword.getText().toString().isEmpty()) {
                    AppUtils.showErrDialog(ChangePasswordActivity.this, AppUtils.getChangePwdScreenData(ChangePasswordActivity.this).getTxtfldNewpwdVal1());
                } else if (etNewPassword.getText().toString().length() < 6) {
                    AppUtils.showErrDialog(ChangePasswordActivity.this, AppUtils.getChangePwdScreenData(ChangePasswordActivity.this).getTxtfldNewpwdVal2());
                } else if (etConfirmPassword.getText().toString().isEmpty()) {
                    AppUtils.showErrDialog(ChangePasswordActivity.this, AppUtils.getChangePwdScreenData(ChangePasswordActivity.this).getTxtfldCpwdVal1());
                } else if (etOldPassword.getText().toString().equalsIgnoreCase(etNewPassword.getText().toString()) ||
                        etOldPassword.getText().toString().equalsIgnoreCase(etConfirmPassword.getText().toString())) {
                    AppUtils.showErrDialog(ChangePasswordActivity.this, AppUtils.getChangePwdScreenData(ChangePasswordActivity.this).getTxtfldPwdVal1());
                } else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    AppUtils.showErrDialog(ChangePasswordActivity.this, AppUtils.getChangePwdScreenData(ChangePasswordActivity.this).getTxtfldNewpwdVal3());
                } else {
                    // These keys are the parameter names the change-password request carries.
                    postChangepwd.put("current_password", etOldPassword.getText().toString());
                    postChangepwd.put("password", etNewPassword.getText().toString());
                    postChangepwd.put("confirm_password", etConfirmPassword.getText().toString());
                    postChangePassword(postChangepwd);
                }

            }
        });

    }


    private void postChangePassword(HashMap<String, String> changePwd) {
        // When offline, only a toast is shown; no dialog is opened and no request is made.
        if (AppUtils.isNetworkAvailable(ChangePasswordActivity.this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(ChangePasswordActivity.this, null, null);

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                // Responses arrive in this activity's callbacks below, tagged "CHANGEPASSWORD".
                RetrofitHandler.executeRetrofit(ChangePasswordActivity.this, apiInterface.postChangepassword(changePwd), "CHANGEPASSWORD", ChangePasswordActivity.this, false);
            } catch (Exception ex) {
                // If starting the call throws, the dialog is hidden here and the error is only
                // printed, so the user sees no message.
                ProgressDlg.dismissProgressDialog();
                ex.printStackTrace();
            }
        } else {
            AppUtils.showToast(ChangePasswordActivity.this, AppUtils.getCommonData(this).getLblEnableInternet());
        }
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        // Only hides the dialog; no message is shown from here, and the user stays on the form.
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        // The cast assumes the response for this call is a BaseResponse carrying a header with a
        // message.
        BaseResponse baseResponse = (BaseResponse) response;
        Toast.makeText(this, baseResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
        Intent i = new Intent(this, HomeActivity.class);
        // Clears the task, so back from Home cannot return to this form.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Closes the form without submitting; the item still goes to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
