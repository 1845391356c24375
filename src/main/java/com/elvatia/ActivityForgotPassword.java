/*
 * Lets a user ask for a password reset by email. onCreate binds the views and fills the toolbar
 * title, button label and field hint from the forgot-password screen data. A tap on submit runs
 * onViewClicked, which validates the email before postForgotPassword sends postForgotpassword
 * through RetrofitHandler with this activity as the callback. onSuccess shows the server's
 * response message and closes the screen. Both failure callbacks only dismiss the progress dialog
 * and leave the user on the form.
 */
package com.elvatia;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvatia.model.BaseResponse;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

public class ActivityForgotPassword extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    Toolbar tbToolbar;
    @BindView(R.id.et_email)
    CustomEditext etEmail;
    @BindView(R.id.btn_submit)
    CustomButton btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        tbToolbar = findViewById(R.id.tb_toolbar);
        tbToolbar.setTitle(AppUtils.getForgotPwdScreenData(this).getLblForgotPassword());
        setSupportActionBar(tbToolbar);

        btnSubmit.setText(AppUtils.getForgotPwdScreenData(this).getBtnSubmit());
        etEmail.setHint(AppUtils.getForgotPwdScreenData(this).getTxtfldEmailPlaceholder());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void postForgotPassword() {

        if (AppUtils.isNetworkAvailable(this)) {

            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            try {
                // The field text is sent exactly as typed, without trimming; onSuccess does not
                // read the tag passed here.
                RetrofitHandler.executeRetrofit(ActivityForgotPassword.this, apiService.postForgotpassword(etEmail.getText().toString()), "CHANGEPASSWORD", ActivityForgotPassword.this, false);
            } catch (Exception e) {
                // Closes the dialog shown above if building or sending the call throws, so it does
                // not stay on screen.
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {

            // When offline, only this toast is shown and no request is sent.
            AppUtils.showToast(this, AppUtils.getCommonData(this).getLblEnableInternet());

        }
    }

    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        // The response is cast to BaseResponse, whose header holds the message shown to the user.
        BaseResponse baseResponse=(BaseResponse) response;
        Toast.makeText(this, baseResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
        // Closes the screen after any successful response, returning to the previous screen.
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        // The empty check runs first so that an empty field gets the Val1 message rather than the
        // Val2 message. For example, "" gives Val1, "abc" gives Val2 if isValidEmail rejects it,
        // and an address it accepts sends the request.
        if (etEmail.getText().toString().isEmpty()) {
            Toast.makeText(this, AppUtils.getForgotPwdScreenData(this).getTxtfldEmailVal1(), Toast.LENGTH_SHORT).show();
        } else if (!AppUtils.isValidEmail(etEmail.getText().toString())) {
            Toast.makeText(this, AppUtils.getForgotPwdScreenData(this).getTxtfldEmailVal2(), Toast.LENGTH_SHORT).show();
        } else {
            postForgotPassword();
        }
    }
}
