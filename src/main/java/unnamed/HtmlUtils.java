/*
 * Locates localized HTML assets under "html/<locale folder>/" and prepares their text and sizes
 * for display. loadHtml picks the folder in order: language plus country, then a remapped country
 * for some languages, then language alone, then English. resolveLocalizedFile and assetExists
 * perform each lookup in the AssetManager. readHtmlWithoutStyles reads an asset as text with its
 * style blocks removed, and the two attribute helpers turn themed dimensions into "px" strings.
 * closeQuietly is the shared cleanup, which logs failures instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import com.hihonor.collectcenter.view.common.PersonInfoShareActivity;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class HtmlUtils {
    public static void closeQuietly(Closeable... cs) {
        // Null entries are skipped, and a failing close is logged so the remaining ones are still
        // closed.
        for (Closeable c : cs) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    Logger4.error("HtmlUtils", "close IOException!");
                }
            }
        }
    }

    /**
     * Returns the folder name to use: "language_COUNTRY" if that folder lists assetChapter,
     * otherwise the language code alone if its folder does, otherwise "". For example, "es" and
     * "mx" try "es_MX" first, then "es".
     */
    public static String resolveLocalizedFile(AssetManager assetManager, String languageCode, String countryCode, String assetChapter) {
        String tempCode = MiscUtils2.joinTwo(languageCode,
                !TextUtils.isEmpty(countryCode) ? "_" + countryCode.toUpperCase(Locale.ENGLISH) : "");

        if (assetExists(assetManager, assetChapter, tempCode)) {
            languageCode = tempCode;
        } else if (!assetExists(assetManager, assetChapter, languageCode)) {
            DebugLog.warn("HtmlUtils", "file not exist");
            languageCode = "";
        }

        return languageCode;
    }

    public static String loadHtml(Context context, String assetChapter) {
        if (context != null && !TextUtils.isEmpty(assetChapter)) {
            AssetManager assets = context.getAssets();
            // Both codes are lower-cased here, which is why the country comparisons below ignore
            // case.
            String languageCode = Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH);
            String countryCode = Locale.getDefault().getCountry().toLowerCase(Locale.ENGLISH);
            String resolvedFile = resolveLocalizedFile(assets, languageCode, countryCode, assetChapter);
            // Remapping runs when no folder matched or the match contains "zh". For example, zh
            // with country "sg" can at best find "zh", so it is retried with a mapped region.
            if (TextUtils.isEmpty(resolvedFile) || resolvedFile.contains("zh")) {
                String targetCountry;
                // Spanish maps to US unless the country is GQ or PH, which map to ES. Portuguese
                // outside BR maps to PT. Chinese maps to CN for a Hans script tag, to HK for HK or
                // MO, and to TW otherwise. Other languages keep their country.
                if ("es".equals(languageCode)) {
                    if (!"GQ".equalsIgnoreCase(countryCode) && !"PH".equalsIgnoreCase(countryCode)) {
                        targetCountry = "US";
                    } else {
                        targetCountry = "ES";
                    }
                } else if ("pt".equals(languageCode) && !"BR".equalsIgnoreCase(countryCode)) {
                    targetCountry = "PT";
                } else if ("zh".equals(languageCode)) {
                    if (Locale.getDefault().toLanguageTag().contains("Hans")) {
                        targetCountry = "CN";
                    } else {
                        targetCountry = "HK";
                        if (!"HK".equalsIgnoreCase(countryCode) && !"MO".equalsIgnoreCase(countryCode)) {
                            targetCountry = "TW";
                        }
                    }
                } else {
                    targetCountry = countryCode;
                }

                // The lookup is repeated only when the mapped country differs, so a zh_TW device
                // keeps its first result.
                if (!countryCode.equalsIgnoreCase(targetCountry)) {
                    resolvedFile = resolveLocalizedFile(assets, languageCode, targetCountry, assetChapter);
                }
                // countryCode now holds the mapped country, so the next check sees the region that
                // was actually tried.
                countryCode = targetCountry;
            }

            // Language alone and then English are the last fallbacks. An empty folder name yields
            // "html//" followed by the chapter.
            if (TextUtils.isEmpty(resolvedFile) && !TextUtils.isEmpty(countryCode)) {
                resolvedFile = resolveLocalizedFile(assets, languageCode, "", assetChapter);
            }

            if (TextUtils.isEmpty(resolvedFile)) {
                resolvedFile = resolveLocalizedFile(assets, "en", "", assetChapter);
            }

            resolvedFile = StringHelpers.concatFour("html/", resolvedFile, "/", assetChapter);
            return resolvedFile;
        } else {
            return "";
        }
    }

    /**
     * True only when the listing of "html/<htmlName>" names assetChapter exactly; a listing
     * failure counts as absent.
     */
    public static boolean assetExists(AssetManager assetManager, String assetChapter, String htmlName) {
        String folderPath = StringHelpers.concatTwo("html/", htmlName);

        try {
            List<String> fileList = Arrays.asList(assetManager.list(folderPath));
            return fileList.contains(assetChapter);
        } catch (IOException e) {
            Logger4.error("HtmlUtils", "IOException!");
            return false;
        }
    }

    /**
     * Resolves a theme attribute to a dimension resource, divides its pixel size by the screen
     * density and rounds: 48 px at density 2.0 gives "24.0px". A zero density returns the raw
     * pixels as "48px".
     */
    public static String dpAttrToPx(PersonInfoShareActivity activity, int attr) {
        Resources resources = activity.getResources();
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedValue, true);
        int dimensionPixelSize = resources.getDimensionPixelSize(typedValue.resourceId);
        float scale = activity.getResources().getDisplayMetrics().density;
        return scale != 0.0F ? (float) Math.round((float)dimensionPixelSize / scale) + "px" : dimensionPixelSize + "px";
    }

    public static String spAttrToPx(PersonInfoShareActivity activity, int attr) {
        Resources resources = activity.getResources();
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedValue, true);
        int dimensionPixelSize = resources.getDimensionPixelSize(typedValue.resourceId);
        // deriveDimension converts the pixel size back into sp using the display's font scaling,
        // and the float result is given a "px" suffix.
        float px = TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, (float)dimensionPixelSize, activity.getResources().getDisplayMetrics());
        return px + "px";
    }

    public static String readHtmlWithoutStyles(Context context, String assetChapter) {
        if (context != null && assetChapter != null) {
            BufferedReader bufferedReader = null;
            InputStream inputStream = null;
            InputStreamReader inputStreamReader = null;
            String result = "";

            try {
                StringBuilder stringBuilder = new StringBuilder(10240);
                // canAppend tracks whether the reader is inside a style block.
                boolean canAppend = true;
                inputStream = context.getAssets().open(assetChapter);
                inputStreamReader = new InputStreamReader(inputStream, "utf-8");
                bufferedReader = new BufferedReader(inputStreamReader);

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // A line holding both tags is dropped and appending stays as it was.
                    if (line.contains("<style") && line.contains("</style")) {
                        continue;
                    }
                    // Lines from the opening tag up to the closing tag are skipped. The line
                    // holding "</style" is still appended, because canAppend is restored before
                    // the check below.
                    if (line.contains("<style")) {
                        canAppend = false;
                    } else if (line.contains("</style")) {
                        canAppend = true;
                    }

                    if (canAppend) {
                        stringBuilder.append(line);
                        // Every kept line ends with the platform line separator, whatever the
                        // asset itself used.
                        stringBuilder.append(System.lineSeparator());
                    }
                }

                // result is replaced only after the whole file has been read, so any read failure
                // returns "".
                result = stringBuilder.toString();
            } catch (FileNotFoundException e) {
                Logger4.error("HtmlUtils", "FileNotFoundException!");
            } catch (IOException e) {
                Logger4.error("HtmlUtils", "IOException!");
            } finally {
                // Closes the reader, the stream reader and the stream even when reading failed;
                // any left null by an early failure are skipped.
                closeQuietly(bufferedReader, inputStreamReader, inputStream);
            }

            return result;
        } else {
            return "";
        }
    }
}
