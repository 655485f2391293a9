/*
 * Language helpers. The app's language is the one stored by Flutter under "flutter.language"
 * ("Language.en", "Language.zh", "Language.auto" or none for the system's).
 */
package io.flutter.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class SystemUtil {

    /**
     * Applies "en" or "zh" to the given context's resources.
     */
    public static void setLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(toLocale(language));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * A context whose resources use the stored language; the system's when none is stored or it is
     * "Language.auto".
     */
    public static Context updateBaseContextLocale(Context context) {
        String language = SoldezaPref.getLanguage(context);
        Locale locale;
        if ("Language.en".equals(language)) {
            locale = toLocale("en");
        } else if ("Language.zh".equals(language)) {
            locale = toLocale("zh");
        } else {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * 1 for English, whose dates read "am/pm" and plain numbers; 0 for any other language.
     */
    public static int getSystemLanguage() {
        return "en".equals(Locale.getDefault().getLanguage()) ? 1 : 0;
    }

    private static Locale toLocale(String language) {
        return "en".equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
    }
}
