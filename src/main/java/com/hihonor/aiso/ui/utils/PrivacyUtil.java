/*
 * Builds a Context whose resources use the locale chosen for privacy or user-agreement pages.
 * applyLocale copies the current Configuration, asks getPrivacyLanguage or
 * getUserAgreementLanguage, which consult LanguageUtil's language groups, and returns a new
 * configuration context; any other type keeps the default locale.
 */
package com.hihonor.aiso.ui.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * utility for privacy language
 *
 */
@SuppressWarnings({"MissingJavadoc", "AbbreviationAsWordInName"})
public final class PrivacyUtil {
    public static final int VOICE_APP_LANGUAGE_TYPE_PRIVACY = 1;

    public static final int VOICE_APP_LANGUAGE_TYPE_USERAGREEMENT = 2;

    private PrivacyUtil() {
    }

    /**
     * apply locale to context
     *
     * @param context context
     * @param type 1:privacy;2:userAgreement
     *
     * @return create a new context from configuration
     */
    public static Context applyLocale(Context context, int type) {
        if (context == null) {
            return null;
        }
        // Working on a copy leaves the passed context's own configuration untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale locale;
        switch (type) {
            case VOICE_APP_LANGUAGE_TYPE_PRIVACY:
                locale = getPrivacyLanguage();
                break;
            case VOICE_APP_LANGUAGE_TYPE_USERAGREEMENT:
                locale = getUserAgreementLanguage();
                break;
            default:
                locale = null;
                break;
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        configuration.setLocale(locale);
        // Layout direction follows the chosen locale, so an Arabic device stays right-to-left
        // while a replacement English locale lays out left-to-right.
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    // The groups tested do not overlap, so their order does not change the result; e.g. hi_IN
    // gives en_IN, ca_ES gives es_ES, and my_MM keeps my_MM.
    private static Locale getPrivacyLanguage() {
        if (LanguageUtil.isUseEsLanguage()) {
            return LanguageUtil.getEsLanguage();
        } else if (LanguageUtil.isUseUsLanguage()) {
            return LanguageUtil.getUsLanguage();
        } else if (LanguageUtil.isUseInLanguage()) {
            return LanguageUtil.getInLanguage();
        }
        return Locale.getDefault();
    }

    // Like getPrivacyLanguage except my and fa also switch to English, e.g. fa_IR gives en_IR here
    // but stays fa_IR for the privacy type.
    private static Locale getUserAgreementLanguage() {
        if (LanguageUtil.isUseEsLanguage()) {
            return LanguageUtil.getEsLanguage();
        } else if (LanguageUtil.isUseUsLanguage() || LanguageUtil.isUseUsLanguageForUserAgreement()) {
            return LanguageUtil.getUsLanguage();
        } else if (LanguageUtil.isUseInLanguage()) {
            return LanguageUtil.getInLanguage();
        }
        return Locale.getDefault();
    }
}
