/*
 * Keeps one process-wide chosen locale. setLocale records it and sets the JVM default, and
 * updateConfigActivity then applies it to a copy of the given configuration and pushes that copy
 * into the context's resources.
 */
package com.elvatia.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the chosen app language to the default locale and to a context's resources.
 */
public class LocaleUtils {

    private static Locale sLocale;

    public static void setLocale(Locale locale) {
        sLocale = locale;
        Locale.setDefault(locale);
    }

    public static void updateConfigActivity(Context context, Configuration configuration) {
        // Before any setLocale call, the resources are left as they are.
        if (sLocale == null) {
            return;
        }
        Configuration config = new Configuration(configuration);
        config.setLocale(sLocale);
        Resources resources = context.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
