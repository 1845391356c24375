/*
 * Lists the available languages by name in a RecyclerView and applies the chosen one when its text
 * is tapped. The adapter is built either for the splash screen or for the settings fragment. That
 * owner's setLocale receives the language value of the tapped entry.
 */
package com.elvatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatia.R;
import com.elvatia.SplashScreenActivity;
import com.elvatia.fragment.SettingsFragment;
import com.elvatia.model.DAOMultiLanguage;
import com.elvatia.utils.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each constructor replaces this empty list with its argument, so the empty list never serves
     * as the data.
     */
    public List<DAOMultiLanguage.LanguageList> itemsData = new ArrayList<>();
    Activity mActivity;
    Context mContext;
    SplashScreenActivity splashScreenActivity;
    SettingsFragment settingsFragment;

    /**
     * Splash-screen variant: settingsFragment stays null, so taps go to the activity.
     */
    public LanguageListAdapter(Context mContext, List<DAOMultiLanguage.LanguageList> itemsData, SplashScreenActivity splashScreenActivity) {
        this.mContext = mContext;
        this.itemsData = itemsData;
        this.splashScreenActivity = splashScreenActivity;
    }

    /**
     * Settings variant: splashScreenActivity stays null, so taps go to the fragment.
     */
    public LanguageListAdapter(Context mContext, List<DAOMultiLanguage.LanguageList> itemsData, SettingsFragment settingsFragment) {
        this.mContext = mContext;
        this.itemsData = itemsData;
        this.settingsFragment = settingsFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_language, parent, false);

        return new LanguageViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
        // The display name goes on screen; the separate language value is what setLocale receives.
        languageHolder.tvLangTxt.setText(itemsData.get(position).getLanguage());

        // Only the text view takes the tap, not the whole row.
        languageHolder.tvLangTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The splash owner is checked first; if neither owner is set, the tap does
                // nothing.
                if (splashScreenActivity != null) {
                    splashScreenActivity.setLocale(itemsData.get(position).getLanguageValue());
                } else if (settingsFragment != null) {
                    settingsFragment.setLocale(itemsData.get(position).getLanguageValue());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_lang_txt)
        CustomTextView tvLangTxt;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
