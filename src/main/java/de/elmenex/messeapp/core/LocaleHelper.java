package de.elmenex.messeapp.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.annimon.stream.Stream;

import java.util.Collection;
import java.util.Locale;

/**
 * Switches the app to its default language when the system language is not supported.
 */
public class LocaleHelper {

    /**
     * Wraps given Context instance to override locale at runtime if the device
     * configuration does not contain our supported languages.
     *
     * @param base Context instance to wrap
     * @return a context using the default language, or base if nothing has to change
     */
    public static Context wrapContext(Context base) {
        // Compares only the language code of the system locale, so the region is ignored.
        String systemLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        Collection<String> supportedLocales = AppHolder.instance.getSupportedLanguages();
        StringBuilder supported = new StringBuilder();
        Stream.of(supportedLocales)
                .forEach(l -> supported.append(l).append(','));
        // Drops the trailing comma; an empty collection makes the length -1 and this throws.
        String sLang = supported.substring(0, supported.length() - 1);
        // "n/a" in the supported list switches the override off completely.
        if (supportedLocales.contains("n/a") || supportedLocales.contains(systemLanguage)) {
            Log.i("LocaleManager", "supported languages: " + sLang + ". system language: " + systemLanguage + ". Nothing to do");
            return base;
        } else {
            String defaultLanguage = AppHolder.instance.getDefaultLanguage();
            if (defaultLanguage.equals("n/a")) {
                Log.i("LocaleManager", "no default language set. Nothing to do");
                return base;
            } else {
                Log.i("LocaleManager", "supported languages: " + sLang + " system language: " + systemLanguage + ". Changing to " + defaultLanguage);
                Locale newLocale = new Locale(defaultLanguage);
                // Also changes the JVM-wide default locale, which affects formatting outside this
                // context.
                Locale.setDefault(newLocale);

                // create a new configuration
                Configuration configuration = new Configuration(base.getResources().getConfiguration());
                // Copies the base configuration so that everything apart from the locale stays the
                // same.
                configuration.setLocale(newLocale);

                // context whose resources use the new locale
                return base.createConfigurationContext(configuration);
            }
        }
    }
}
