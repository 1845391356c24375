package com.elvatia;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.elvatia.application.MyApp;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as Robolectric starts it (robolectric.properties). Android creates the manifest's
 * content providers before the application's onCreate; Robolectric 4.18 does not, so this does
 * (Firebase's start-up provider hands the push token, Facebook's initializes its SDK).
 */
public class HostApp extends MyApp {

    @Override
    public void onCreate() {
        try {
            // ButterKnife enables clicks again by a task on the main looper, which Robolectric
            // drops between tests: each test starts with clicks enabled, as a new process does.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // As in a new process, no ringtone player is left from an earlier test.
            MyApp.mAudioPlayer = null;
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class))
                        .create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
