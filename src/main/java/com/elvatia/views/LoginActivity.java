/*
 * Drives the login screen: it fills the labels with localized text, pre-fills saved credentials,
 * checks the identifier and password locally, then posts them to the signin endpoint through
 * RetrofitHandler. RetrofitHandler reports back through the three RetrofitResHandler callbacks. On
 * success, onSuccess stores the returned user details in SessionHandler, opens HomeActivity and
 * closes this screen. A Facebook login button runs alongside: its result reaches callbackManager
 * through onActivityResult and then drives a Graph profile request. The views must be bound by
 * ButterKnife before any method here reads them.
 */
package com.elvatia.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatia.ActivityForgotPassword;
import com.elvatia.ActivityRegister;
import com.elvatia.HomeActivity;
import com.elvatia.R;
import com.elvatia.model.DAOLogin;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomButton;
import com.elvatia.utils.CustomEditext;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class LoginActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    /**
     * Left package-private so LoginActivity_ViewBinding, in the same package, can assign these
     * fields and later clear them directly.
     */
    @BindView(R.id.tv_login_doctor)CustomTextView tvLoginDoctor;
    @BindView(R.id.tv_areyoudoctor)CustomTextView tvAreyoudoctor;
    @BindView(R.id.ctv_donthavelogin)CustomTextView ctvDonthavelogin;
    @BindView(R.id.et_email)CustomEditext etEmail;
    @BindView(R.id.et_password)CustomEditext etPassword;
    @BindView(R.id.cb_savepassword)CheckBox cbSavePassword;
    @BindView(R.id.tv_forgot_pwd)CustomTextView tvForgotPwd;
    @BindView(R.id.btn_login)CustomButton btnLogin;
    @BindView(R.id.tv_signup)CustomTextView tvSignup;

    /**
     * Holds the Facebook login callback registered in onCreate; onActivityResult forwards every
     * result into it so the button's flow can finish.
     */
    CallbackManager callbackManager;
    LoginButton facebookLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before setLanguageValues and the credential pre-fill below, because
        // both read the bound fields and would hit null otherwise.
        ButterKnife.bind(this);
        facebookLogin = findViewById(R.id.facebooklogin);
        callbackManager = CallbackManager.Factory.create();
        facebookLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only a successful Facebook login continues, by fetching the profile for the
                // granted token; cancel and error end the flow with no message.
                getUserProfile(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        cbSavePassword = findViewById(R.id.cb_savepassword);

        setLanguageValues();
        // The pre-fill keys on PASSWORD alone. EMAIL is saved on every successful login, but
        // PASSWORD only when the box was checked, so the fields fill only after a login that was
        // remembered.
        if(SessionHandler.getInstance().get(this,"PASSWORD")!=null){
            etEmail.setText(SessionHandler.getInstance().get(this,"EMAIL"));
            etPassword.setText(SessionHandler.getInstance().get(this,"PASSWORD"));
            cbSavePassword.setChecked(true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pass the activity result to the login button.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getUserProfile(AccessToken currentAccessToken){
        GraphRequest request = GraphRequest.newMeRequest(currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // getString throws JSONException when a field is absent from the response, and the
                // catch only prints the trace.
                Log.d("TAG",object.toString());
                try {
                    object.getString("first_name");
                    object.getString("last_name");
                    object.getString("email");
                    object.getString("id");
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        Bundle parameters = new Bundle();
        // Restricts the me request to these four fields, the same ones the callback reads.
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Takes a View so it fits an onClick handler. The identifier passes if it is either a valid
     * email or a valid mobile number, and the password needs at least six characters: "abc12"
     * shows the password error while "abc123" reaches postLogin. Only the first failing check is
     * reported.
     */
    public void navHomePage(View view){
        if ((!AppUtils.isValidEmail(etEmail.getText().toString()))&&(!AppUtils.isValidMobile(etEmail.getText().toString()))){
            AppUtils.showErrDialog(LoginActivity.this,AppUtils.getLoginData(this).getTxtfldEmailVal1());
        }else if (etPassword.getText().toString().isEmpty()|| etPassword.getText().toString().length()<6){
            AppUtils.showErrDialog(LoginActivity.this,AppUtils.getLoginData(this).getTxtfldPasswordVal1());
        }else {
            postLogin();
        }


    }


    public void callRegisterAct(View view) {
        startActivity(new Intent(LoginActivity.this, ActivityRegister.class));
    }

    public void callForgotPassword(View view) {
        startActivity(new Intent(LoginActivity.this, ActivityForgotPassword.class));
    }

    /**
     * Sends nothing when offline and shows a toast instead. Otherwise it builds the signin form,
     * with device_id read from the session value saved under AppConstants.refreshedToken.
     */
    private void postLogin() {
        if (AppUtils.isNetworkAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("email", etEmail.getText().toString());
            map.put("password", etPassword.getText().toString());
            map.put("device_id",  SessionHandler.getInstance().get(this, AppConstants.refreshedToken));
            map.put("device_type", "Android");
            // Any earlier progress dialog is cleared before a new one is shown; the failure
            // callbacks and the catch below dismiss it.
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(LoginActivity.this, null,null);
            Call<DAOLogin> call;
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            try {
                call = apiInterface.postLogin(map);
                RetrofitHandler.executeRetrofit(LoginActivity.this, call, "LOGIN",this,false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), AppUtils.getCommonData(this).getLblEnableInternet());
        }
    }

    /**
     * Both failure paths only hide the progress dialog, leaving the form as entered for another
     * attempt.
     */
    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object response,boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object response,boolean isLoadMore, String tag) {
        DAOLogin data =(DAOLogin) response;
        // Checking the box stores the password, and unchecking it removes a password stored
        // earlier, which also stops the pre-fill in onCreate next time.
        if(cbSavePassword.isChecked()) {
            SessionHandler.getInstance().save(this, "PASSWORD", etPassword.getText().toString());
        }else if(SessionHandler.getInstance().get(this,"PASSWORD")!=null){
            SessionHandler.getInstance().remove(this,"PASSWORD");
        }

        SessionHandler.getInstance().save(this, "USERTOKEN",  data.getData().getUserDetails().getToken());
        SessionHandler.getInstance().save(this, "USERID", data.getData().getUserDetails().getId());
        SessionHandler.getInstance().save(this, "SG_USER_ID", data.getData().getUserDetails().getId());
        SessionHandler.getInstance().save(this, "EMAIL", data.getData().getUserDetails().getEmail());
        // FIRSTNAME holds the full name, first and last joined by a space, so "Ana" and "Lee" are
        // saved as "Ana Lee".
        SessionHandler.getInstance().save(this, "FIRSTNAME", data.getData().getUserDetails().getFirstName()+" "+data.getData().getUserDetails().getLastName());
        SessionHandler.getInstance().save(this, "MOBILENO", data.getData().getUserDetails().getMobileno());
        SessionHandler.getInstance().save(this, "PROFILEIMAGE", data.getData().getUserDetails().getProfileimage());
        SessionHandler.getInstance().save(this, "ROLE", data.getData().getUserDetails().getRole());
        SessionHandler.getInstance().save(this, "USERNAME", data.getData().getUserDetails().getUsername());

        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        // Finishing removes the login screen from the back stack, so pressing Back from
        // HomeActivity does not return here.
        finish();
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
    /**
     * Replaces the layout's hints and labels with the strings from AppUtils.getLoginData; it runs
     * from onCreate once the views are bound.
     */
    public void setLanguageValues(){
        etEmail.setHint(AppUtils.getLoginData(this).getLblEmail());
        etPassword.setHint(AppUtils.getLoginData(this).getLblPassword());
        cbSavePassword.setText(AppUtils.getLoginData(this).getLblSavepassword());
        btnLogin.setText(AppUtils.getLoginData(this).getBtnLoginnow());
        tvForgotPwd.setText(AppUtils.getLoginData(this).getLblForgotPassword());
        ctvDonthavelogin.setText(AppUtils.getLoginData(this).getLblDontHaveLogin());
        tvSignup.setText(AppUtils.getLoginData(this).getLblSignupNow());


    }
}
