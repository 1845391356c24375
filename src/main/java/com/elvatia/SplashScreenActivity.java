/*
 * Entry screen that either hands off an incoming call or, after two seconds, settles the app
 * language and then opens HomeActivity. When started with a "data" extra, it passes that extra to
 * IncomingCallScreenActivity and closes at once. Otherwise the delayed task checks the
 * LANGUAGE_SET flag: if it is set, the saved locale is applied and HomeActivity opens; if not, the
 * language list is fetched and shown in a dialog whose adapter is given this activity. setLocale
 * takes the chosen code, saves and applies it, and fetches that language's label data. Both
 * requests report back through this activity's callbacks under the MULTILANGUAGE and LANGUAGEDATA
 * identifiers.
 */
package com.elvatia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.TokBoxServices.IncomingCallScreenActivity;
import com.elvatia.adapter.LanguageListAdapter;
import com.elvatia.model.DAOLanguageList;
import com.elvatia.model.DAOMultiLanguage;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.LocaleUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.util.List;
import java.util.Locale;

public class SplashScreenActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    /**
     * The language dialog built in loadLanguageDialog; setLocale dismisses it, so setLocale must
     * only run after that dialog has been shown.
     */
    AlertDialog dialog;
    // Runs the delayed start below; onDestroy clears it, so a splash closed early opens nothing.
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A "data" extra takes priority: no layout is set, no delay is scheduled, and the return
        // below ends onCreate once the call screen is started.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("data") != null) {
                Toast.makeText(this, "test", Toast.LENGTH_SHORT).show();

                Intent i = new Intent(SplashScreenActivity.this, IncomingCallScreenActivity.class);
                i.putExtra("data", getIntent().getStringExtra("data"));
                startActivity(i);

                finish();
                return;
            }
        }


        setContentView(R.layout.activity_splashscreen);

        // The 2000 ms delay runs on the main thread, and every later step starts from this task
        // rather than from onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // LANGUAGE_SET is written true only after a language's label data has loaded, so a
                // user who leaves during selection is asked again on the next start.
                boolean languageSet = SessionHandler.getInstance().getBoolean(SplashScreenActivity.this, "LANGUAGE_SET");

                if (!languageSet) {
                    getLanguage();
                } else {
                    // The code saved by setLocale is read back and applied here before
                    // HomeActivity opens.
                    String locale = SessionHandler.getInstance().get(SplashScreenActivity.this, "locale");
                    LocaleUtils.setLocale(new Locale(locale));
                    LocaleUtils.updateConfigActivity(SplashScreenActivity.this, getBaseContext().getResources().getConfiguration());
                    Intent homeScreenIntent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                    startActivity(homeScreenIntent);
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Saves the code under "locale" so later starts can read it, flags localechanged, and keeps
     * the code in AppConstants.localeName for the LANGUAGEDATA step; it then applies the locale,
     * closes the list dialog and fetches that language's labels.
     */
    public void setLocale(String language) {
        SessionHandler.getInstance().save(this, "locale", language);
        SessionHandler.getInstance().save(this, "localechanged", "true");

        // onSuccess saves localeName under AppConstants.Language, so it must be set before
        // getLanguageData's reply arrives.
        AppConstants.localeName = language;
        LocaleUtils.setLocale(new Locale(language));
        LocaleUtils.updateConfigActivity(SplashScreenActivity.this, getBaseContext().getResources().getConfiguration());


        dialog.dismiss();
        getLanguageData(language);
    }


    // To call MultiLAnguage Api
    public void getLanguage() {
        // When offline, a toast is shown and onResponseFailure is called directly, so the user
        // still gets the Retry dialog.
        if (AppUtils.isNetworkAvailable(SplashScreenActivity.this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(SplashScreenActivity.this, null, null);
            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);

            try {
                RetrofitHandler.executeRetrofit(SplashScreenActivity.this, ai.getLanguageList(), "MULTILANGUAGE", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
            onResponseFailure(null, false, "MULTILANGUAGE");
        }
    }

    // To call Language Api
    public void getLanguageData(String language) {
        if (AppUtils.isNetworkAvailable(SplashScreenActivity.this)) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(SplashScreenActivity.this, null, null);
            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);

            try {
                RetrofitHandler.executeRetrofit(SplashScreenActivity.this, ai.postLanguageList(language), "LANGUAGEDATA", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.txt_enable_internet));
            // Because this path goes through onResponseFailure, Retry starts again from the
            // language list, not from this language's data.
            onResponseFailure(null, false, "LANGUAGEDATA");
        }
    }


    @Override
    public void onRequestFailure(Object errorObj, boolean isLoadMore, String identifier) {
        // Only the progress dialog is closed; no Retry dialog is offered on this path.
        ProgressDlg.dismissProgressDialog();

    }

    /**
     * To handle all Response error. Any reason has been toasted already; Retry asks for the
     * language list again, so the user can still pick a language and go on.
     */

    @Override
    public void onResponseFailure(Object errorObj, boolean isLoadMore, String identifier) {
        // The Retry dialog cannot be cancelled, so pressing Retry is the only way on; it is
        // skipped when the activity is already closing.
        ProgressDlg.dismissProgressDialog();
        if (!isFinishing()) {
            new AlertDialog.Builder(this).setCancelable(false)
                    .setPositiveButton(R.string.txt_retry, (retry, which) -> getLanguage()).show();
        }
    }

    /**
     * To handle all Reponse Success
     */
    @Override
    public void onSuccess(Object serviceObj, boolean isLoadMore, String identifier) {


        // The identifier tells the two requests apart; each must match the string passed to
        // executeRetrofit.
        switch (identifier) {
            case "MULTILANGUAGE":
                DAOMultiLanguage daoMultiLanguage = (DAOMultiLanguage) serviceObj;

                // An empty list shows no dialog, and the splash stays on screen.
                if (daoMultiLanguage.getData().getLanguageList().size() > 0) {

                    loadLanguageDialog(daoMultiLanguage.getData().getLanguageList());
                }
                break;

            case "LANGUAGEDATA":
                // The flag and the language name are saved, and the labels are stored, before
                // HomeActivity opens, so the next start skips selection.
                SessionHandler.getInstance().saveBoolean(SplashScreenActivity.this, "LANGUAGE_SET", true);
                SessionHandler.getInstance().save(SplashScreenActivity.this, AppConstants.Language, AppConstants.localeName);
                DAOLanguageList daoLanguageList = (DAOLanguageList) serviceObj;
                AppUtils.setLangInPref(daoLanguageList, SplashScreenActivity.this);
                Intent i = new Intent(SplashScreenActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                break;
        }
    }

    // to load the language data into adapter
    public void loadLanguageDialog(List<DAOMultiLanguage.LanguageList> list) {
        // custom dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashScreenActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the dialog supplies the window that will hold this view.
        View dialogView = inflater.inflate(R.layout.dialog_language_list, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);

        RecyclerView languageRecycleList = dialogView.findViewById(R.id.rv_languagelist);

        languageRecycleList.setLayoutManager(new LinearLayoutManager(SplashScreenActivity.this, LinearLayoutManager.VERTICAL, false));
        languageRecycleList.setHasFixedSize(true);
        LanguageListAdapter languageListAdapter = new LanguageListAdapter(SplashScreenActivity.this, list, this);
        languageRecycleList.setAdapter(languageListAdapter);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dialog is 90% of the screen width, e.g. a 1080 px screen gives (int)(1080 * 0.90) =
        // 972 px, and its height wraps the content.
        int width = (int) (displayMetrics.widthPixels * 0.90);
        final int height = displayMetrics.heightPixels;

        dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window size is set after show, because the dialog's window layout is applied when it
        // is shown and a size set earlier can be replaced.
        dialog.show();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
