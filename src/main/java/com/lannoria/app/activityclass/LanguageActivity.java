package com.lannoria.app.activityclass;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import base.BaseActivity;

/**
 * Language handling; setLocale applies a language code such as "en" to the app's resources.
 */
public class LanguageActivity extends BaseActivity {
    public static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}
