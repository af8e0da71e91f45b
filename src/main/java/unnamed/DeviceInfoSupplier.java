package unnamed;

import android.graphics.Point;

import com.hihonor.aiso.compact.hn.MagicCompactHn;
import com.hihonor.aiso.compact.hw.MagicCompactHw;
import com.hihonor.aiso.ui.bottomsheet.BaseLocalAdapter;
import com.hihonor.aiso.ui.imageloader.glide.LocalDateLoader;
import com.hihonor.aiso.ui.localsearch.adapter.LocalAiFloorProcessor;
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalBaseViewHolder;
import com.hihonor.aiso.ui.localsearch.repository.InjectionKt;
import com.hihonor.aiso.ui.widget.MagicCompact;
import com.hihonor.aiso.ui.utils.MarkdownHelperKt;
import com.hihonor.android.os.SystemPropertiesEx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Each instance serves one fixed kind, and getValue2 picks what to return by that kind; any kind
 * outside 0 to 28 reads the vendor file.
 */
public final class DeviceInfoSupplier implements ValueProvider3 {
    public final int kind;

    public DeviceInfoSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object getValue2() {
        switch (this.kind) {
            case 0:
                return BaseLocalAdapter.createItemTypesHashMap();
            case 1:
                // True only when the reported SDK level is below 35.
                return MagicCompact.INSTANCE.getMAGIC_SDK_INT() < 35;
            case 2:
                // Builds the BuildConfig class name from the package name, e.g. "a.b" gives
                // "a.b.BuildConfig".
                Object value = BuildConfigReader.packageNameLazy.getValue();
                CommonUtils3.requireNonNullNamed(value, "getValue(...)");
                String buildConfigPackage = (String) value;
                return buildConfigPackage + ".BuildConfig";
            case 3:
                // A missing ENABLE_SSL defaults to true. A String value is parsed, so "TRUE" gives
                // true and "yes" gives false. Any type other than String or Boolean throws
                // ClassCastException.
                Object sslFlag = BuildConfigReader.readField("ENABLE_SSL");
                if (sslFlag == null) {
                    sslFlag = Boolean.TRUE;
                }
                return sslFlag instanceof String ? Boolean.parseBoolean((String) sslFlag) : ((Boolean) sslFlag).booleanValue();
            case 4:
                // A missing DEBUG defaults to false and is parsed the same way as ENABLE_SSL.
                Object debugFlag = BuildConfigReader.readField("DEBUG");
                if (debugFlag == null) {
                    debugFlag = Boolean.FALSE;
                }
                return debugFlag instanceof String ? Boolean.parseBoolean((String) debugFlag) : ((Boolean) debugFlag).booleanValue();
            case 5:
                return AppContextHolder.getContext().getPackageName();
            case 6:
                return AppContextHolder.getApplication();
            case 7:
                return new Point();
            case 8:
                String property = SystemPropertiesEx.get("ro.product.locale", "");
                // A null property comes back as an empty string, never null.
                return property == null ? "" : property;
            case 9:
                String region = (String) RegionInfo.regionLazy.getValue();
                // Locale.ENGLISH keeps upper-casing independent of the device locale, where the
                // Turkish dotless i would otherwise change the result.
                Locale locale = Locale.ENGLISH;
                CommonUtils3.requireNonNullNamed(locale, "ENGLISH");
                String upperCase = region.toUpperCase(locale);
                CommonUtils3.requireNonNullNamed(upperCase, "toUpperCase(...)");
                if (StringsUtil.matchesText("CN", upperCase)) {
                    return true;
                }
                return false;
            case 10:
                MagicCompact magicCompactProxy = MagicCompact.INSTANCE;
                // Lookup order: hbc.country is tried only when hbc.region is null. msc.sys.country
                // is tried when the result so far is null or blank, so a blank hbc.region skips
                // hbc.country.
                String country = magicCompactProxy.getProperties("hbc.region", "");
                if (country == null) {
                    country = magicCompactProxy.getProperties("hbc.country", "");
                }
                if (country == null || StringsUtil.isBlank(country)) {
                    country = magicCompactProxy.getProperties("msc.sys.country", "");
                }
                // True when the chosen country matches "tw" or "zt" by DisplayUtils.matchesValue.
                if ((country != null && DisplayUtils.matchesValue(country, "tw")) || (country != null && DisplayUtils.matchesValue(country, "zt"))) {
                    return true;
                }
                return false;
            case 11:
                return !RegionInfo.isChinaRegion();
            case 12:
                // The property must equal "tablet" exactly.
                return "tablet".equals(SystemPropertiesEx.get("ro.build.characteristics", ""));
            case 13:
                return InjectionKt.createLocalAiRepo();
            case 14:
                return LocalAiFloorProcessor.createTablePlugin();
            case 15:
                return LocalBaseViewHolder.getOneDpPixels();
            case 16:
                return LocalBaseViewHolder.getTwoDpPixels();
            case 17:
                return LocalDateLoader.defaultIconId();
            case 18:
                return MagicCompactHn.getSharedVerificationManager();
            case 19:
                return MagicCompactHn.isFoldScreenDevice();
            case 20:
                return MagicCompactHn.getHwKeyStoreProvider();
            case 21:
                return MagicCompactHn.isFoldDevice();
            case 22:
                return MagicCompactHw.getCachedFoldScreenDevice();
            case 23:
                return MagicCompactHw.getSharedHwKeyStoreProvider();
            case 24:
                return MagicCompactHw.isFoldableDevice();
            case 25:
                return MarkdownHelperKt.readBulletWidth();
            case 26:
                return MarkdownHelperKt.readBlockMargin();
            case 27:
                return MarkdownHelperKt.createCodeBlockSpanFactory();
            case 28:
                return MarkdownHelperKt.createMediumTypeface();
            default:
                // Returns the first line of the relative path data/custom.bin. It returns null for
                // an empty file and "" when the file is absent, unreadable or fails to read.
                File file = new File("data/custom.bin");
                if (file.exists() && file.canRead()) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        String vendor;
                        try {
                            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                            try {
                                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                try {
                                    String line = bufferedReader.readLine();
                                    // Path separators become underscores, e.g. "a/b" gives "a_b"
                                    // where the separator is '/'.
                                    vendor = line != null ? StringsJvmUtils.replace(line, File.separatorChar, '_') : null;
                                } catch (Throwable e) {
                                    StringsJvmUtils.class.getClass();
                                    // Each layer is closed on both the normal and the failure
                                    // path, innermost first, and the pending throwable goes to
                                    // closeFinally.
                                    EventBus.closeFinally(bufferedReader, e);
                                    throw e;
                                }
                                EventBus.closeFinally(bufferedReader, null);
                            } catch (Throwable e) {
                                EventBus.closeFinally(inputStreamReader, e);
                                throw e;
                            }
                            EventBus.closeFinally(inputStreamReader, null);
                        } catch (Throwable e) {
                            EventBus.closeFinally(fileInputStream, e);
                            throw e;
                        }
                        EventBus.closeFinally(fileInputStream, null);
                        return vendor;
                    } catch (Throwable e) {
                        // Any read or close failure is only logged, and the method falls through
                        // to return "".
                        AppLogger.error("OemInfoUtils", "Vendor file not found", null);
                    }
                } else {
                    AppLogger.error("OemInfoUtils", "Vendor file not found or cannot be read", null);
                }
                return "";
        }
    }
}
