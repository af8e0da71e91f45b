/*
 * Maps the device default Locale to the language and region codes used to pick localized pages and
 * privacy links. getLangCountry turns every locale into a zh, ug, bo or en_US code, and
 * getTraditionCountryCode picks the Chinese region from the script and country. The isUse…Language
 * checks group device languages that PrivacyUtil replaces with an English, Spanish or "in" Locale
 * built by the matching get…Language method, which keeps the device country. getPrivacyCountryCode
 * and getContactsUsCountryCode first filter a country code through the two sets held by the nested
 * PrivacyLinkCountry, then rewrite a few entries into link variants.
 */
package com.hihonor.aiso.ui.utils;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.AppLogger;
import unnamed.StringHelpers;

/**
 * utility for language and country
 *
 */
@SuppressWarnings({"MissingJavadoc", "AbbreviationAsWordInName"})
public class LanguageUtil {
    // Public language codes; of these, only ENGLISH_LANGUAGE and ES_LANGUAGE are read in this
    // class, by getUsLanguage, getAeCountryCode and getEsLanguage.
    public static final String AR_LANGUAGE = "ar";

    public static final String CH_LANGUAGE = "zh-cn";

    public static final String ENGLISH_LANGUAGE = "en";

    public static final String CH_CN_LANGUAGE = "zh-CN";

    public static final String CH_HANS_LANGUAGE = "zh-Hans";

    public static final String CH_CHS_LANGUAGE = "zh-CHS";

    public static final String JA_LANGUAGE = "ja";

    public static final String KO_LANGUAGE = "ko";

    public static final String GE_LANGUAGE = "de";

    public static final String RU_LANGUAGE = "ru";

    public static final String FR_LANGUAGE = "fr";

    public static final String ES_LANGUAGE = "es";

    public static final String IT_LANGUAGE = "it";

    public static final String PT_LANGUAGE = "pt";

    public static final String TH_LANGUAGE = "th";

    // Private language codes compared with Locale.getLanguage(), which reports lower-case ISO 639
    // codes, so the case-sensitive equals and switch checks below match them directly.
    private static final String AS_LANGUAGE = "as";

    private static final String BN_LANGUAGE = "bn";

    private static final String GU_LANGUAGE = "gu";

    private static final String HI_LANGUAGE = "hi";

    private static final String KN_LANGUAGE = "kn";

    private static final String ML_LANGUAGE = "ml";

    private static final String MR_LANGUAGE = "mr";

    private static final String MY_LANGUAGE = "my";

    private static final String FA_LANGUAGE = "fa";

    private static final String OR_LANGUAGE = "or";

    private static final String PA_LANGUAGE = "pa";

    private static final String TA_LANGUAGE = "ta";

    private static final String TE_LANGUAGE = "te";

    private static final String TL_LANGUAGE = "tl";

    private static final String FIL_LANGUAGE = "fil";

    private static final String MAI_LANGUAGE = "mai";

    private static final String CA_LANGUAGE = "ca";

    private static final String EU_LANGUAGE = "eu";

    private static final String GL_LANGUAGE = "gl";

    private static final String JV_LANGUAGE = "jv";

    // Language of the Locale built by getInLanguage; jv is the only device language mapped to it.
    private static final String IN_LANGUAGE = "in";

    private static final String TIBETAN_CODE = "bo";

    private static final String CHINESE_LANGUAGE = "zh";

    private static final String UYGUR_LANGUAGE = "ug";

    // Lower-case script subtag matched against Locale.getScript() to detect Traditional Chinese.
    private static final String SCRIPT_HANT_CODE = "hant";

    private static final String COUNTRY_CODE_CN = "CN";

    private static final String COUNTRY_CODE_HK = "HK";

    // Fallback returned by getLangCountry for every language other than zh, ug and bo.
    private static final String ENGLISH_COUNTRY_CODE = "en_US";

    private static final String COUNTRY_CODE_TW = "TW";

    /**
     * 语言和国家之间的分隔符
     */
    private static final String UNDER_LINE = "_";

    // Private constructor, since every member is static.
    private LanguageUtil() {
    }

    // Reads the process default Locale on each call, with no cached value, so a locale change
    // shows up on the next call.
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    // Traces: a ug device gives "ug_CN", a bo device gives "bo_CN", fr_FR or ja_JP gives "en_US";
    // for zh the region code from getTraditionCountryCode is passed with "zh_" to
    // StringHelpers.concatTwo.
    public static String getLangCountry() {
        String languageCode = getLanguage();
        // Lower-cased with Locale.ENGLISH so the result does not depend on the default locale's
        // casing rules, such as the Turkish dotless i.
        languageCode = languageCode.toLowerCase(Locale.ENGLISH);
        String countryCode = getTraditionCountryCode();
        if (CHINESE_LANGUAGE.equalsIgnoreCase(languageCode)) {
            languageCode = StringHelpers.concatTwo("zh_", countryCode);
        } else if (UYGUR_LANGUAGE.equalsIgnoreCase(languageCode)) {
            languageCode = UYGUR_LANGUAGE + "_" + COUNTRY_CODE_CN;
        } else if (TIBETAN_CODE.equalsIgnoreCase(languageCode)) {
            languageCode = TIBETAN_CODE + "_" + COUNTRY_CODE_CN;
        } else {
            languageCode = ENGLISH_COUNTRY_CODE;
        }

        AppLogger.debug("LanguageUtil", "getChinaLanguageCode languageCode:" + languageCode);
        return languageCode;
    }

    // Picks the Chinese region: HK for a hant script with country HK, TW for hant with any other
    // country (zh_Hant_MO gives TW), and CN whenever the script is not hant.
    private static String getTraditionCountryCode() {

        // The script, not the country, decides the branch, so a plain zh_HK locale with no script
        // subtag still yields CN.
        String languageCode = Locale.getDefault().getScript();
        languageCode = languageCode.toLowerCase(Locale.ENGLISH);
        String country = Locale.getDefault().getCountry();

        if (SCRIPT_HANT_CODE.equalsIgnoreCase(languageCode)) {
            if (COUNTRY_CODE_HK.equalsIgnoreCase(country)) {
                return COUNTRY_CODE_HK;
            } else {
                return COUNTRY_CODE_TW;
            }
        }
        return COUNTRY_CODE_CN;
    }

    // Returns true for 14 codes: as, bn, gu, hi, kn, ml, mr, or, pa, ta, te, tl, fil and mai;
    // PrivacyUtil then swaps them to English with the device country via getUsLanguage, e.g. hi_IN
    // becomes en_IN.
    public static boolean isUseUsLanguage() {
        String language = LanguageUtil.getLanguage();
        // A switch on a String compares with equals, so the match is case-sensitive;
        // Locale.getLanguage does not return null, so the switch cannot receive one.
        switch (language) {
            case AS_LANGUAGE:
            case BN_LANGUAGE:
            case GU_LANGUAGE:
            case HI_LANGUAGE:
            case KN_LANGUAGE:
            case ML_LANGUAGE:
            case MR_LANGUAGE:
            case OR_LANGUAGE:
            case PA_LANGUAGE:
            case TA_LANGUAGE:
            case TE_LANGUAGE:
            case TL_LANGUAGE:
            case FIL_LANGUAGE:
            case MAI_LANGUAGE:
                return true;
            default:
                return false;
        }
    }

    // Extra group, my and fa, that PrivacyUtil maps to English only for the user-agreement type;
    // for the privacy type these devices keep their own locale.
    public static boolean isUseUsLanguageForUserAgreement() {
        String language = LanguageUtil.getLanguage();
        return MY_LANGUAGE.equals(language) || FA_LANGUAGE.equals(language);
    }

    // Replaces only the language and keeps the device country, e.g. fil_PH gives en_PH; a device
    // with no country gives a Locale with an empty country.
    public static Locale getUsLanguage() {
        return new Locale(ENGLISH_LANGUAGE, getCountry());
    }

    // Devices set to ca, eu or gl get Spanish; e.g. ca_ES maps through getEsLanguage to es_ES.
    public static boolean isUseEsLanguage() {
        String language = LanguageUtil.getLanguage();
        return CA_LANGUAGE.equals(language) || EU_LANGUAGE.equals(language)
            || GL_LANGUAGE.equals(language);
    }

    public static Locale getEsLanguage() {
        return new Locale(ES_LANGUAGE, getCountry());
    }

    // Only jv maps to the "in" Locale; e.g. jv_ID becomes in_ID through getInLanguage.
    public static boolean isUseInLanguage() {
        return JV_LANGUAGE.equals(LanguageUtil.getLanguage());
    }

    public static Locale getInLanguage() {
        return new Locale(IN_LANGUAGE, getCountry());
    }

    // Three outcomes for the ae country: language en gives "ae-en", fa gives "fa", and any other
    // language, ar included, gives "ae".
    private static String getAeCountryCode(String language) {
        if (ENGLISH_LANGUAGE.equals(language)) {
            return PrivacyLinkCountry.AE_EN_COUNTRY;
        }
        if (FA_LANGUAGE.equals(language)) {
            return PrivacyLinkCountry.FA_COUNTRY;
        }
        return PrivacyLinkCountry.AE_COUNTRY;
    }

    // Turns a lower-case country code into a privacy-link key. Examples: ("gb", any) gives "uk",
    // ("be", "fr") gives "be-fr", ("be", "nl") gives "be", ("et", any) gives "et-en", ("xx", any)
    // gives "en", and ("GB", any) also gives "en" because the set lookup is case-sensitive.
    public static String getPrivacyCountryCode(String countryCode, String language) {
        // The emptiness test comes first because TextUtils.isEmpty accepts null, while the switch
        // below would throw on a null String.
        if (TextUtils.isEmpty(countryCode)
            || !PrivacyLinkCountry.getPrivacyQuestionsCountry().contains(countryCode)) {
            return PrivacyLinkCountry.EN_COUNTRY;
        }
        // Language is compared with PrivacyLinkCountry constants whose text equals a language code
        // ("fr", "en", "ar"), so it must be a lower-case code like the one Locale.getLanguage()
        // returns.
        switch (countryCode) {
            case PrivacyLinkCountry.GB_COUNTRY:
                return PrivacyLinkCountry.UK_COUNTRY;
            case PrivacyLinkCountry.BE_COUNTRY:
                return PrivacyLinkCountry.FR_COUNTRY.equals(language)
                    ? PrivacyLinkCountry.BE_FR_COUNTRY : PrivacyLinkCountry.BE_COUNTRY;
            case PrivacyLinkCountry.CH_COUNTRY:
                return PrivacyLinkCountry.FR_COUNTRY.equals(language)
                    ? PrivacyLinkCountry.CH_FR_COUNTRY : PrivacyLinkCountry.CH_COUNTRY;
            case PrivacyLinkCountry.SA_COUNTRY:
                return PrivacyLinkCountry.EN_COUNTRY.equals(language)
                    ? PrivacyLinkCountry.SA_EN_COUNTRY : PrivacyLinkCountry.SA_COUNTRY;
            // Delegated to getAeCountryCode because ae has three possible results rather than two.
            case PrivacyLinkCountry.AE_COUNTRY:
                return getAeCountryCode(language);
            case PrivacyLinkCountry.KW_COUNTRY:
                return PrivacyLinkCountry.EN_COUNTRY.equals(language)
                    ? PrivacyLinkCountry.KW_EN_COUNTRY : PrivacyLinkCountry.KW_COUNTRY;
            case PrivacyLinkCountry.LEVANT_COUNTRY:
                return PrivacyLinkCountry.AR_COUNTRY.equals(language)
                    ? PrivacyLinkCountry.LEVANT_AR_COUNTRY : PrivacyLinkCountry.LEVANT_COUNTRY;
            // The et code always gets the English variant, whatever the language.
            case PrivacyLinkCountry.ET_COUNTRY:
                return PrivacyLinkCountry.ET_EN_COUNTRY;
            case PrivacyLinkCountry.LATIN_COUNTRY:
                return PrivacyLinkCountry.EN_COUNTRY.equals(language)
                    ? PrivacyLinkCountry.LATIN_EN_COUNTRY : PrivacyLinkCountry.LATIN_COUNTRY;
            case PrivacyLinkCountry.CA_COUNTRY:
                return PrivacyLinkCountry.FR_COUNTRY.equals(language)
                    ? PrivacyLinkCountry.CA_FR_COUNTRY : PrivacyLinkCountry.CA_COUNTRY;
            // Already suffixed keys such as "be-fr" or "ca-fr" are also in the set and come back
            // unchanged here.
            default:
                return countryCode;
        }
    }

    // Maps a country code to the contact-us key: cn, hk, tw and mo collapse to "cn", "ch" becomes
    // "ch-en", "ua" becomes "uk", other members pass through, and empty, null or unlisted codes
    // such as "fr" fall back to "en".
    public static String getContactsUsCountryCode(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return PrivacyLinkCountry.EN_COUNTRY;
        }
        // "en" itself is not in this set, so an input of "en" also takes this fallback and returns
        // "en".
        if (!PrivacyLinkCountry.getContactsUsCountry().contains(countryCode)) {
            return PrivacyLinkCountry.EN_COUNTRY;
        }
        switch (countryCode) {
            case PrivacyLinkCountry.CN_COUNTRY:
            case PrivacyLinkCountry.HK_COUNTRY:
            case PrivacyLinkCountry.TW_COUNTRY:
            case PrivacyLinkCountry.MO_COUNTRY:
                return PrivacyLinkCountry.CN_COUNTRY;
            case PrivacyLinkCountry.CH_COUNTRY:
                return PrivacyLinkCountry.CH_EN_COUNTRY;
            case PrivacyLinkCountry.UA_COUNTRY:
                return PrivacyLinkCountry.UK_COUNTRY;
            default:
                return countryCode;
        }
    }

    /**
     * 隐私声明国家码集合类
     *
     */
    public static final class PrivacyLinkCountry {
        /**
         * Keys are lower-case; callers must pass lower-case codes because Set.contains and the
         * switches in LanguageUtil compare exactly.
         */
        private static final String CN_COUNTRY = "cn";

        private static final String TW_COUNTRY = "tw";

        private static final String HK_COUNTRY = "hk";

        private static final String MO_COUNTRY = "mo";

        private static final String EN_COUNTRY = "en";

        private static final String GB_COUNTRY = "gb";

        private static final String IT_COUNTRY = "it";

        private static final String ES_COUNTRY = "es";

        private static final String FR_COUNTRY = "fr";

        private static final String DE_COUNTRY = "de";

        private static final String NL_COUNTRY = "nl";

        private static final String BE_COUNTRY = "be";

        /**
         * Keys with a "-" suffix are link variants produced by getPrivacyCountryCode; they are
         * also listed in the privacy set, so they pass its membership check unchanged.
         */
        private static final String BE_FR_COUNTRY = "be-fr";

        private static final String CH_COUNTRY = "ch";

        private static final String CH_FR_COUNTRY = "ch-fr";

        private static final String IE_COUNTRY = "ie";

        private static final String PT_COUNTRY = "pt";

        private static final String SE_COUNTRY = "se";

        private static final String NO_COUNTRY = "no";

        private static final String FI_COUNTRY = "fi";

        private static final String DK_COUNTRY = "dk";

        private static final String PL_COUNTRY = "pl";

        private static final String RO_COUNTRY = "ro";

        private static final String CZ_COUNTRY = "cz";

        private static final String HU_COUNTRY = "hu";

        private static final String GR_COUNTRY = "gr";

        private static final String RS_COUNTRY = "rs";

        private static final String AT_COUNTRY = "at";

        private static final String SK_COUNTRY = "sk";

        private static final String MK_COUNTRY = "mk";

        private static final String LT_COUNTRY = "lt";

        private static final String LV_COUNTRY = "lv";

        private static final String BG_COUNTRY = "bg";

        private static final String EE_COUNTRY = "ee";

        private static final String HR_COUNTRY = "hr";

        private static final String SI_COUNTRY = "si";

        private static final String ZA_COUNTRY = "za";

        private static final String SA_COUNTRY = "sa";

        private static final String SA_EN_COUNTRY = "sa-en";

        private static final String AE_COUNTRY = "ae";

        private static final String AE_EN_COUNTRY = "ae-en";

        private static final String EG_COUNTRY = "eg";

        private static final String KW_COUNTRY = "kw";

        private static final String KW_EN_COUNTRY = "kw-en";

        /**
         * "levant" and "levant-ar" are not two-letter country codes; getPrivacyCountryCode returns
         * "levant-ar" when the language is ar.
         */
        private static final String LEVANT_COUNTRY = "levant";

        private static final String LEVANT_AR_COUNTRY = "levant-ar";

        private static final String FA_COUNTRY = "fa";

        private static final String PK_COUNTRY = "pk";

        private static final String TN_COUNTRY = "tn";

        private static final String ET_COUNTRY = "et";

        private static final String ET_EN_COUNTRY = "et-en";

        private static final String UG_COUNTRY = "ug";

        private static final String TZ_COUNTRY = "tz";

        private static final String NA_COUNTRY = "na";

        private static final String MU_COUNTRY = "mu";

        private static final String CG_COUNTRY = "cg";

        private static final String BW_COUNTRY = "bw";

        private static final String NG_COUNTRY = "ng";

        private static final String MA_COUNTRY = "ma";

        private static final String KE_COUNTRY = "ke";

        private static final String DZ_COUNTRY = "dz";

        private static final String ZM_COUNTRY = "zm";

        private static final String GH_COUNTRY = "gh";

        private static final String TH_COUNTRY = "th";

        private static final String MM_COUNTRY = "mm";

        private static final String VN_COUNTRY = "vn";

        private static final String LK_COUNTRY = "lk";

        private static final String BD_COUNTRY = "bd";

        private static final String KH_COUNTRY = "kh";

        private static final String NP_COUNTRY = "np";

        private static final String LA_COUNTRY = "la";

        private static final String AU_COUNTRY = "au";

        private static final String MY_COUNTRY = "my";

        private static final String SG_COUNTRY = "sg";

        private static final String ID_COUNTRY = "id";

        private static final String PH_COUNTRY = "ph";

        private static final String NZ_COUNTRY = "nz";

        private static final String TR_COUNTRY = "tr";

        private static final String KZ_COUNTRY = "kz";

        private static final String UA_COUNTRY = "ua";

        private static final String BY_COUNTRY = "by";

        private static final String UZ_COUNTRY = "uz";

        /**
         * "latin" and "latin-en" are likewise not two-letter country codes; getPrivacyCountryCode
         * returns "latin-en" when the language is en.
         */
        private static final String LATIN_EN_COUNTRY = "latin-en";

        private static final String LATIN_COUNTRY = "latin";

        private static final String MX_COUNTRY = "mx";

        private static final String PE_COUNTRY = "pe";

        /**
         * "uk" is an output only: getPrivacyCountryCode returns it for "gb" and
         * getContactsUsCountryCode returns it for "ua", but neither set contains it.
         */
        private static final String UK_COUNTRY = "uk";

        private static final String CO_COUNTRY = "co";

        private static final String AR_COUNTRY = "ar";

        private static final String CL_COUNTRY = "cl";

        private static final String CA_COUNTRY = "ca";

        private static final String CA_FR_COUNTRY = "ca-fr";

        private static final String RU_COUNTRY = "ru";

        private static final String IN_COUNTRY = "in";

        private static final String KR_COUNTRY = "kr";

        private static final String JP_COUNTRY = "jp";

        private static final String US_COUNTRY = "us";

        private static final String BR_COUNTRY = "br";

        /**
         * Output of getContactsUsCountryCode for "ch"; it is in neither set.
         */
        private static final String CH_EN_COUNTRY = "ch-en";

        /**
         * Equals the 22 entries the static block adds to CONTACTS_US_COUNTRY, so the set is sized
         * for its whole content up front.
         */
        private static final int CONTACTS_US_INIT_CAPACITY = 22;

        /**
         * Equals the 95 distinct entries the static block adds to PRIVACY_QUESTIONS_COUNTRY.
         */
        private static final int PRIVACY_QUESTIONS_INIT_CAPACITY = 95;

        /**
         * Declared as Set but created as HashSet, which the static block relies on when it casts
         * for StringHelpers.addAllToSet.
         */
        private static final Set<String> CONTACTS_US_COUNTRY = new HashSet<>(
            CONTACTS_US_INIT_CAPACITY);

        private static final Set<String> PRIVACY_QUESTIONS_COUNTRY = new HashSet<>(
            PRIVACY_QUESTIONS_INIT_CAPACITY);

        static {
            // Runs once at class initialization, after both sets exist because static initializers
            // execute in text order; entries go in as groups of four plus single add calls, with
            // no code repeated within a set.
            StringHelpers.addAllToSet((HashSet<String>) CONTACTS_US_COUNTRY, CN_COUNTRY, TW_COUNTRY,
                HK_COUNTRY, MO_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) CONTACTS_US_COUNTRY, AU_COUNTRY, DE_COUNTRY,
                RU_COUNTRY, TR_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) CONTACTS_US_COUNTRY, BY_COUNTRY, JP_COUNTRY,
                ZA_COUNTRY, UA_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) CONTACTS_US_COUNTRY, BR_COUNTRY, MY_COUNTRY,
                ES_COUNTRY, US_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) CONTACTS_US_COUNTRY, CA_COUNTRY, MX_COUNTRY,
                CH_COUNTRY, VN_COUNTRY);
            CONTACTS_US_COUNTRY.add(MM_COUNTRY);
            CONTACTS_US_COUNTRY.add(TH_COUNTRY);
            // The privacy set contains "en" itself, so getPrivacyCountryCode("en", ...) returns
            // "en" through its default case.
            PRIVACY_QUESTIONS_COUNTRY.add(EN_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, GB_COUNTRY, IT_COUNTRY,
                ES_COUNTRY, FR_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, DE_COUNTRY, NL_COUNTRY,
                BE_COUNTRY, BE_FR_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, CH_COUNTRY, CH_FR_COUNTRY,
                IE_COUNTRY, PT_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, SE_COUNTRY, NO_COUNTRY,
                FI_COUNTRY, DK_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, PL_COUNTRY, RO_COUNTRY,
                CZ_COUNTRY, HU_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, GR_COUNTRY, RS_COUNTRY,
                AT_COUNTRY, SK_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, MK_COUNTRY, LT_COUNTRY,
                LV_COUNTRY, BG_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, EE_COUNTRY, HR_COUNTRY,
                SI_COUNTRY, ZA_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, SA_COUNTRY, SA_EN_COUNTRY,
                AE_COUNTRY, AE_EN_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, EG_COUNTRY, KW_COUNTRY,
                KW_EN_COUNTRY, LEVANT_AR_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, LEVANT_COUNTRY, FA_COUNTRY,
                PK_COUNTRY, TN_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, ET_COUNTRY, UG_COUNTRY,
                TZ_COUNTRY, NA_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, MU_COUNTRY, CG_COUNTRY,
                BW_COUNTRY, NG_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, MA_COUNTRY, KE_COUNTRY,
                DZ_COUNTRY, ZM_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, GH_COUNTRY, TH_COUNTRY,
                MM_COUNTRY, VN_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, LK_COUNTRY, BD_COUNTRY,
                KH_COUNTRY, NP_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, LA_COUNTRY, AU_COUNTRY,
                MY_COUNTRY, SG_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, ID_COUNTRY, PH_COUNTRY,
                NZ_COUNTRY, TR_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, KZ_COUNTRY, UA_COUNTRY,
                BY_COUNTRY, UZ_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, LATIN_EN_COUNTRY, LATIN_COUNTRY,
                MX_COUNTRY, PE_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, CO_COUNTRY, AR_COUNTRY,
                CL_COUNTRY, CA_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, CA_FR_COUNTRY, RU_COUNTRY,
                IN_COUNTRY, KR_COUNTRY);
            StringHelpers.addAllToSet((HashSet<String>) PRIVACY_QUESTIONS_COUNTRY, JP_COUNTRY, US_COUNTRY,
                HK_COUNTRY, TW_COUNTRY);
            PRIVACY_QUESTIONS_COUNTRY.add(CN_COUNTRY);
            PRIVACY_QUESTIONS_COUNTRY.add(BR_COUNTRY);
        }

        /**
         * 获取在隐私声明页面配置了“联系美国”的国家列表
         *
         * @return 在隐私声明页面配置了“联系美国”的国家列表
         */
        public static Set getContactsUsCountry() {
            // Returns the same static set on every call, not a copy, typed as a raw Set;
            // getContactsUsCountryCode only calls contains on it.
            return CONTACTS_US_COUNTRY;
        }

        /**
         * 获取在隐私声明页面配置了隐私声明地址的国家列表
         *
         * @return 在隐私声明页面配置了隐私声明地址的国家列表
         */
        public static Set getPrivacyQuestionsCountry() {
            // Same shared instance each call; anything added to it changes which codes
            // getPrivacyCountryCode accepts.
            return PRIVACY_QUESTIONS_COUNTRY;
        }
    }
}
