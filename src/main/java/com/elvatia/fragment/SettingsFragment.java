/*
 * Shows a settings screen with two actions: opening the password change screen and switching the
 * app language. Switching language runs a chain of steps. getLanguage requests the list of
 * languages, and onSuccess under the tag "MULTILANGUAGE" opens a non-cancelable dialog listing
 * them. setLocale records a newly chosen code and requests its strings, and onSuccess under
 * "LANGUAGEDATA" saves them and restarts HomeActivity. The dialog field is shared:
 * loadLanguageDialog creates it and setLocale dismisses it, so setLocale must run only after the
 * dialog exists.
 */
package com.elvatia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvatia.ChangePasswordActivity;
import com.elvatia.HomeActivity;
import com.elvatia.R;
import com.elvatia.adapter.LanguageListAdapter;
import com.elvatia.model.DAOLanguageList;
import com.elvatia.model.DAOMultiLanguage;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.utils.LocaleUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.utils.SessionHandler;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Implements RetrofitResHandler so it receives the results of both language requests; the string
 * tag passed to executeRetrofit decides which branch of onSuccess handles a result.
 */
public class SettingsFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.iv_changepwd)
    ImageView ivChangepwd;
    @BindView(R.id.tv_change_pwd)
    CustomTextView tvChangePwd;
    @BindView(R.id.iv_change_lang)
    ImageView ivChangeLang;
    @BindView(R.id.tv_change_lang)
    CustomTextView tvChangeLang;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views above are valid only
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Holds the language dialog from its most recent creation; it stays null until
     * loadLanguageDialog has run.
     */
    AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_basic_info, container, false);
        unbinder = ButterKnife.bind(this, v);


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and their click listeners when the view is torn down; the
        // fragment may outlive its view and bind again in the next onCreateView.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_change_pwd, R.id.tv_change_lang})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch, and any other id would do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_change_pwd:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;

            case R.id.tv_change_lang:
                getLanguage();
                break;
        }
    }

    /**
     * Only a code that differs, ignoring case, from the one saved under "locale" changes anything;
     * choosing "EN" while "en" is saved just closes the dialog. A new code is saved,
     * "localechanged" is set to "true", and the code is copied to AppConstants.localeName and
     * applied to the activity's configuration before its strings are fetched.
     */
    public void setLocale(String languageCode) {
        if (!languageCode.equalsIgnoreCase(SessionHandler.getInstance().get(getActivity(), "locale"))) {
            SessionHandler.getInstance().save(getActivity(), "locale", languageCode);

            SessionHandler.getInstance().save(getActivity(), "localechanged", "true");
            // This must be set before getLanguageData runs, because the LANGUAGEDATA branch of
            // onSuccess saves this value as the chosen language.
            AppConstants.localeName = languageCode;
            LocaleUtils.setLocale(new Locale(languageCode));
            LocaleUtils.updateConfigActivity(getActivity(), getActivity().getBaseContext().getResources().getConfiguration());
            dialog.dismiss();
            // The string request starts only after the locale has been applied; its result arrives
            // in onSuccess with the tag "LANGUAGEDATA".
            getLanguageData(languageCode);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Without a network connection this only shows a toast and sends nothing. Otherwise it shows a
     * progress indicator and sends the list request, tagged "MULTILANGUAGE" for onSuccess.
     */
    public void getLanguage() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();

            ProgressDlg.showProgressDialog(getActivity(), null, null);

            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            Call<DAOMultiLanguage> call = null;
            try {


                call = apiService.getLanguageList();
                RetrofitHandler.executeRetrofit(getActivity(), call, "MULTILANGUAGE", this, false);
            } catch (Exception e) {

                // Hides the indicator shown above if creating or dispatching the call throws, so
                // it is not left on screen.
                ProgressDlg.dismissProgressDialog();


                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
        }
    }

    /**
     * Follows the same flow as getLanguage, but sends languageCode and tags the result
     * "LANGUAGEDATA".
     */
    public void getLanguageData(String languageCode) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();

            ProgressDlg.showProgressDialog(getActivity(), null, null);

            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            Call<DAOLanguageList> call = null;
            try {


                call = apiService.postLanguageList(languageCode);
                RetrofitHandler.executeRetrofit(getActivity(), call, "LANGUAGEDATA", this, false);
            } catch (Exception e) {

                ProgressDlg.dismissProgressDialog();


                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
        }
    }

    /**
     * Both failure callbacks only hide the progress indicator; the dialog and the saved settings
     * stay as they were.
     */
    @Override
    public void onRequestFailure(Object error, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();

    }

    @Override
    public void onResponseFailure(Object error, boolean isLoadMore, String tag) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object success, boolean isLoadMore, String tag) {
        // The tag selects the result type: each cast matches the Call type sent under that tag,
        // and an unknown tag is ignored.
        switch (tag) {
            case "MULTILANGUAGE":
                DAOMultiLanguage daoMultiLanguage = (DAOMultiLanguage) success;
                // An empty list opens no dialog, so nothing further appears after the request.
                if (daoMultiLanguage.getData().getLanguageList().size() > 0) {

                    loadLanguageDialog(daoMultiLanguage.getData().getLanguageList());


                }

                break;

            case "LANGUAGEDATA":
                DAOLanguageList daoLanguageList = (DAOLanguageList) success;
                // Saves that a language is set, the code that setLocale stored in
                // AppConstants.localeName, and the fetched strings, all before the restart.
                SessionHandler.getInstance().saveBoolean(getActivity(), "LANGUAGE_SET", true);
                SessionHandler.getInstance().save(getActivity(), AppConstants.Language,
                        AppConstants.localeName);
                AppUtils.setLangInPref(daoLanguageList, getActivity());

                Intent i = new Intent(getActivity(), HomeActivity.class);
                // CLEAR_TOP with NEW_TASK brings HomeActivity to the front and removes the
                // activities above it, and finish closes the hosting activity, so the screens are
                // rebuilt under the new language.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().finish();


                break;

        }
    }

    /**
     * Builds the dialog around a vertical list of languageLists; the adapter also receives this
     * fragment.
     */
    public void loadLanguageDialog(List<DAOMultiLanguage.LanguageList> languageLists) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View dialogView = inflater.inflate(R.layout.dialog_language_list, null);


        builder.setView(dialogView);

        // Back presses and taps outside do not close the dialog, so it stays open until code
        // dismisses it, as setLocale does.
        builder.setCancelable(false);

        RecyclerView rvLanguage = dialogView.findViewById(R.id.rv_languagelist);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvLanguage.setLayoutManager(layoutManager);
        rvLanguage.setHasFixedSize(true);


        RecyclerView.Adapter bindingAdapter = new LanguageListAdapter(getActivity(), languageLists, this);
        rvLanguage.setAdapter(bindingAdapter);


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Ninety percent of the screen width, truncated by the cast: 1080 pixels gives 972, and
        // 1079 gives 971.1, which becomes 971.
        int dialogWindowWidth = (int) (screenWidth * 0.9);

        dialog = builder.create();
        // The no-title feature is requested before show, since window features must be set before
        // the content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // Called after show so the width applies to the displayed window; the height follows the
        // content.
        dialog.getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
