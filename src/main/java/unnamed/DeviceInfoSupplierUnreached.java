/*
 * A switch on kind builds one value per call to getValue2: the name of the app's BuildConfig
 * class, two flags read from that class with defaults, the package name, the application, an empty
 * Point, the product locale, three region tests, a tablet test, and, for kinds 13 to 28, whatever
 * a UI or compatibility helper returns. Each call computes the value anew.
 */
package unnamed;

import kotlin.text.StringsKt;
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

// Not in the build: DeviceInfoSupplier kinds 0 and 2 to 28, moved aside unchanged; nothing
// constructs a DeviceInfoSupplier of those kinds (the Kotlin files keep their own lazy values).
final class DeviceInfoSupplierUnreached {
    /**
     * Selects the branch of getValue2; kind 1, negative kinds and kinds above 28 have no case and
     * end in the exception at the bottom.
     */
    private int kind;

    public final Object getValue2() {
        switch (this.kind) {
            case 0:
                return BaseLocalAdapter.createItemTypesHashMap();
            case 2:
                // The package name is checked for null under the name of the call, so a failure
                // says which lookup gave null; a package "a.b" gives "a.b.BuildConfig".
                Object value = BuildConfigReader.packageNameLazy.getValue();
                CommonUtils3.requireNonNullNamed(value, "getValue(...)");
                String buildConfigPackage = (String) value;
                return buildConfigPackage + ".BuildConfig";
            case 3:
                // A missing ENABLE_SSL field counts as true. A String value goes through
                // Boolean.parseBoolean, so only "true" in any case gives true; any other
                // non-Boolean type fails the cast.
                Object sslFlag = BuildConfigReader.readField("ENABLE_SSL");
                if (sslFlag == null) {
                    sslFlag = Boolean.TRUE;
                }
                return sslFlag instanceof String ? Boolean.parseBoolean((String) sslFlag) : ((Boolean) sslFlag).booleanValue();
            case 4:
                // A missing DEBUG field counts as false, and a String value is parsed as in case
                // 3.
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
                // A null read becomes the empty string, so callers never get null here.
                String property = SystemPropertiesEx.get("ro.product.locale", "");
                return property == null ? "" : property;
            case 9:
                String region = (String) RegionInfo.regionLazy.getValue();
                Locale locale = Locale.ENGLISH;
                CommonUtils3.requireNonNullNamed(locale, "ENGLISH");
                // Uppercasing with the English locale keeps the test independent of the default
                // locale; "cn" becomes "CN" and gives true.
                String upperCase = region.toUpperCase(locale);
                CommonUtils3.requireNonNullNamed(upperCase, "toUpperCase(...)");
                if ("CN".equals(upperCase)) {
                    return true;
                }
                return false;
            case 10:
                MagicCompact magicCompactProxy = MagicCompact.INSTANCE;
                // If hbc.region is null, hbc.country is tried. If the result is still null or
                // blank, msc.sys.country is tried. An empty hbc.region skips hbc.country but still
                // falls through to msc.sys.country.
                String country = magicCompactProxy.getProperties("hbc.region", "");
                if (country == null) {
                    country = magicCompactProxy.getProperties("hbc.country", "");
                }
                if (country == null || StringsKt.isBlank(country)) {
                    country = magicCompactProxy.getProperties("msc.sys.country", "");
                }
                // A null country gives false; otherwise the result is true when it matches "tw" or
                // "zt".
                if ((country != null && DisplayUtils.matchesValue(country, "tw")) || (country != null && DisplayUtils.matchesValue(country, "zt"))) {
                    return true;
                }
                return false;
            case 11:
                return !RegionInfo.isChinaRegion();
            case 12:
                // This is the same test DeviceFlags.isPadMode makes once at class load.
                return "tablet".equals(SystemPropertiesEx.get("ro.build.characteristics", ""));
            case 13:
                // Kinds 13 to 28 return the helper's result unchanged.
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
        }
        // Reached only for kinds without a case, naming the kind in the message.
        throw new IllegalStateException("Unknown kind: " + this.kind);
    }
}
