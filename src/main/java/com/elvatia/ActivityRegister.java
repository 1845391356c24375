/*
 * Runs the registration form: setLanguageValues fills labels and hints from the register screen
 * data, a link toggles the account role, and the register button runs postValidate. Validation
 * checks the fields in a fixed order and shows only the first failing message; a valid form is
 * copied into the postRegister map and sent with the "REGISTER" tag. RetrofitHandler reports back
 * through the three callbacks. On success the server's message is shown and the screen closes;
 * either failure only dismisses the progress dialog.
 */
package com.elvatia;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvatia.model.BaseResponse;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.util.HashMap;

public class ActivityRegister extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    @BindView(R.id.tv_notadoctor)
    CustomTextView tvNotadoctor;
    @BindView(R.id.et_firstname)
    CustomEditext etFirstname;
    @BindView(R.id.et_lastname)
    CustomEditext etLastname;
    @BindView(R.id.et_email)
    CustomEditext etEmail;
    @BindView(R.id.et_password)
    CustomEditext etPassword;
    @BindView(R.id.et_cpassword)
    CustomEditext etCpassword;
    @BindView(R.id.btn_register)
    CustomButton btnRegister;
    @BindView(R.id.tv_login)
    CustomTextView tvLogin;
    @BindView(R.id.btn_facebook)
    CustomButton btnFacebook;
    @BindView(R.id.btn_google)
    CustomButton btnGoogle;
    @BindView(R.id.et_mobile)
    CustomEditext etMobile;
    @BindView(R.id.ctv_already_account)
    CustomTextView ctvAlreadyAccount;
    /**
     * Role value sent with the form; it starts as "2" and the tv_notadoctor link flips it between
     * "2" and "1".
     */
    String role = "2";
    /**
     * Reused for each submission; every key is written again on each valid submit, so earlier
     * values are overwritten rather than piling up.
     */
    HashMap<String, String> postRegister = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Labels are set after ButterKnife.bind because the bound fields are null until then.
        setLanguageValues();
    }

    public void postValidate() {
        // Checks stop at the first failure: with an empty last name and a malformed email, only
        // the last-name message shows. Emptiness is tested on the raw text, so a field of spaces
        // passes.
        if (etFirstname.getText().toString().isEmpty()) {
            Toast.makeText(this, AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldFirstnameVal1(), Toast.LENGTH_SHORT).show();
        } else if (etLastname.getText().toString().isEmpty()) {
            Toast.makeText(this, AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldLastnameVal1(), Toast.LENGTH_SHORT).show();
        } else if (etEmail.getText().toString().isEmpty()) {
            Toast.makeText(this, AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldEmailVal1(), Toast.LENGTH_SHORT).show();
        } else if (!AppUtils.isValidEmail(etEmail.getText().toString())) {
            Toast.makeText(this, AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldEmailVal2(), Toast.LENGTH_SHORT).show();
        } else if (etMobile.getText().toString().isEmpty()) {
            Toast.makeText(this, AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldMobilenoVal1(), Toast.LENGTH_SHORT).show();
        } else if (etPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldPasswordVal1(), Toast.LENGTH_SHORT).show();
        } else if (etCpassword.getText().toString().isEmpty()) {
            Toast.makeText(this, AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldCpasswordVal1(), Toast.LENGTH_SHORT).show();
        } else if (!etCpassword.getText().toString().equals(etPassword.getText().toString())) {
            Toast.makeText(this, AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldCpasswordVal2(), Toast.LENGTH_SHORT).show();
        } else {
            // The form is sent under these keys, with both the password and its confirmation
            // included.
            postRegister.put("first_name", etFirstname.getText().toString());
            postRegister.put("last_name", etLastname.getText().toString());
            postRegister.put("email", etEmail.getText().toString());
            postRegister.put("mobileno", etMobile.getText().toString());
            postRegister.put("role", role);
            postRegister.put("password", etPassword.getText().toString());
            postRegister.put("confirm_password", etCpassword.getText().toString());
            postRegister(postRegister);
        }
    }

    @OnClick({R.id.tv_login, R.id.btn_register, R.id.tv_notadoctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // The login link closes this screen.
                finish();
                break;
            case R.id.btn_register:
                postValidate();
                break;
            case R.id.tv_notadoctor:
                // From "2" the role becomes "1" and the not-a-doctor label shows; back at "2" the
                // label returns to the are-you-a-doctor text that setLanguageValues starts with.
                if (role.equalsIgnoreCase("2")) {
                    role = "1";
                    tvNotadoctor.setText(AppUtils.getRegisterScreenData(ActivityRegister.this).getLblNotADoctor());
                } else {
                    role = "2";
                    tvNotadoctor.setText(AppUtils.getRegisterScreenData(ActivityRegister.this).getLblAreYouDoctor());
                }
                break;
        }
    }

    private void postRegister(HashMap<String, String> postRegister) {
        // Offline, only a toast is shown and no request is made.
        if (AppUtils.isNetworkAvailable(ActivityRegister.this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(this, null, null);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            try {
                // Registration is a single request, so the load-more flag is passed as false.
                RetrofitHandler.executeRetrofit(this, apiService.postRegister(postRegister), "REGISTER", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.getCommonData(ActivityRegister.this).getLblEnableInternet());
        }
    }

    @Override
    public void onRequestFailure(Object failureReponse, boolean isLoadMore, String tag) {
        // Both failure callbacks only dismiss the dialog; the form keeps its entries, so the user
        // can submit again.
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object failureReponse, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object successObject, boolean isLoadMore, String tag) {
        switch (tag) {
            case "REGISTER":
                // The server's response message is shown before the screen closes.
                BaseResponse registerResponse = (BaseResponse) successObject;
                Toast.makeText(this, registerResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    /**
     * Every text here comes from AppUtils.getRegisterScreenData, so the labels follow the loaded
     * language data.
     */
    public void setLanguageValues(){
        tvNotadoctor.setText(AppUtils.getRegisterScreenData(ActivityRegister.this).getLblAreYouDoctor());
        etEmail.setHint(AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldEmailPlaceholder());
        etFirstname.setHint(AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldFirstnamePlaceholder());
        etLastname.setHint(AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldLastnamePlaceholder());
        etMobile.setHint(AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldMobilenoPlaceholder());
        etPassword.setHint(AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldPasswordPlaceholder());
        etCpassword.setHint(AppUtils.getRegisterScreenData(ActivityRegister.this).getTxtfldCpasswordPlaceholder());
        btnRegister.setText(AppUtils.getRegisterScreenData(ActivityRegister.this).getBtnRegister());
        ctvAlreadyAccount.setText(AppUtils.getRegisterScreenData(ActivityRegister.this).getLblAlreadyHaveAccount());
        tvLogin.setText(AppUtils.getRegisterScreenData(ActivityRegister.this).getLblLoginnow());

    }
}
