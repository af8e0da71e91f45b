/*
 * Converts longitude/latitude pairs between three coordinate systems, and every result comes back
 * as a two-element array of longitude then latitude. bdToGcj and gcjToBd move a point into or out
 * of polar form around a fixed shift and nudge its radius and angle. wgsToGcj and gcjToWgs both go
 * through tansPoi, which builds an offset from the transformLat/transformLng series and turns it
 * into degrees with ellipsoid radii. Points outside a fixed bounding box are returned unchanged.
 * The class keeps no mutable state.
 */
package com.hihonor.collectcenter.magicservice.address;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 坐标系转换类 用于国内的百度坐标系、gcj02坐标系、wg84坐标系
 */
public class TransformPoiUtil {
    private static final double SEMI_MAJOR_AXIS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;
    private static final double THREE = 3.0;
    private static final double PI = 3.1415926535897932384626;
    /**
     * Computed once when the class loads; it reads PI, which is declared above and is a
     * compile-time constant.
     */
    private static final double X_PI = getXePi();
    private static final double LAT_GAP_BD09_AND_GCJ02 = 0.006;
    private static final double LON_GAP_BD09_AND_GCJ02 = 0.0065;
    private static final double PARAM1_BD09_AND_GCJ02 = 2E-5;
    private static final double PARAM2_BD09_AND_GCJ02 = 3E-6;
    private static final double SEMICIRCULAR_DEGREE = 180.0;
    private static final double LON_GAP_WGS84_AND_GCJ02 = 105.0;
    private static final double LAT_GAP_WGS84_AND_GCJ02 = 35.0;
    /**
     * The four bounds below form the box that isOutOfChina tests, and their edges count as inside.
     */
    private static final double CHINA_LON_MIN = 72.004;
    private static final double CHINA_LON_MAX = 137.8347;
    private static final double CHINA_LAT_MIN = 0.8293;
    private static final double CHINA_LAT_MAX = 55.8271;
    private static final double ONE_HUNDRED_FIFTY = 150.0;
    private static final double TWELVE = 12.0;
    private static final double THIRTY = 30.0;
    private static final double THREE_HUNDRED = 300.0;
    private static final double TWO = 2.0;
    private static final double SIX = 6.0;
    private static final double ZERO_POINT_ONE = 0.1;
    private static final double NINUS_ONE_HUNDRED = -100.0;
    private static final double TWENTY = 20.0;
    private static final double ZERO_POINT_TWO = 0.2;
    private static final double FOURTY = 40.0;
    private static final double ONE_HUNDRED_SIXTY = 160.0;
    private static final double THREE_HUNDRED_TWENTY = 320.0;

    private TransformPoiUtil() {
    }

    /**
     * bd09与gvg02转换
     */
    public static double[] bdToGcj(String lon, String lat) {
        // A null argument or a non-numeric string makes Double.parseDouble throw, so the caller
        // must pass parseable text.
        double lonD = Double.parseDouble(lon);
        double latD = Double.parseDouble(lat);
        // The fixed shift is removed before the polar step, the reverse of gcjToBd, which adds it
        // last.
        latD = latD - LAT_GAP_BD09_AND_GCJ02;
        lonD = lonD - LON_GAP_BD09_AND_GCJ02;
        // The radius and angle corrections use the same terms that gcjToBd adds. They are
        // evaluated at different points, so the round trip is close but not exact. Example:
        // ("0.0065", "0.006") shifts to (0, 0), where z is 0, so it returns (0, 0).
        double z = Math.sqrt(lonD * lonD + latD * latD) - PARAM1_BD09_AND_GCJ02 * Math.sin(latD * X_PI);
        double theta = Math.atan2(latD, lonD) - PARAM2_BD09_AND_GCJ02 * Math.cos(lonD * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * gcj与bd09转换
     */
    public static double[] gcjToBd(double lon, double lat) {
        // Example: (0, 0) gives z = 0 and theta = 3E-6, so the result is (0.0065, 0.006).
        double z = Math.sqrt(lon * lon + lat * lat) + PARAM1_BD09_AND_GCJ02 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + PARAM2_BD09_AND_GCJ02 * Math.cos(lon * X_PI);
        double gLon = z * Math.cos(theta) + LON_GAP_BD09_AND_GCJ02;
        double gLat = z * Math.sin(theta) + LAT_GAP_BD09_AND_GCJ02;
        return new double[]{gLon, gLat};
    }

    //返回值 0:经度 1:纬度
    public static double[] gcjToWgs(double lng, double lat) {
        // Points outside the bounding box come back unchanged.
        return tansPoi("gcjToWgs", lng, lat);
    }

    /**
     * PI·3000/180 is about 52.36. BigDecimal(PI) takes the exact binary value of the double.
     */
    private static double getXePi() {
        BigDecimal bg1 = new BigDecimal(PI);
        BigDecimal bg2 = new BigDecimal("3000.0");
        BigDecimal bg3 = new BigDecimal("180.0");
        // The rounding mode is needed because an exact divide by 180 may not terminate and would
        // throw ArithmeticException. The quotient keeps the scale of the product.
        BigDecimal bg = bg1.multiply(bg2).divide(bg3, RoundingMode.CEILING);
        return bg.doubleValue();
    }

    /**
     * 判断坐标是否不在国内
     */
    public static boolean isOutOfChina(double lng, double lat) {
        // NaN fails every comparison, so a NaN coordinate counts as inside the box.
        if (lng < CHINA_LON_MIN || lng > CHINA_LON_MAX || lat < CHINA_LAT_MIN || lat > CHINA_LAT_MAX) {
            return true;
        }
        return false;
    }

    /**
     * 转换坐标
     */
    private static double[] tansPoi(String str, double lng, double lat) {
        if (isOutOfChina(lng, lat)) {
            return new double[]{lng, lat};
        }
        // Both series are written in offsets from longitude 105 and latitude 35, not in raw
        // coordinates.
        double offsetLng = lng - LON_GAP_WGS84_AND_GCJ02;
        double offsetLat = lat - LAT_GAP_WGS84_AND_GCJ02;

        double radLat;
        double magic;
        double sqrtMagic;
        // dLat comes from transformLat and dLon from transformLng, and both take the longitude
        // offset first.
        double dLat = transformLat(offsetLng, offsetLat);
        double dLon = transformLng(offsetLng, offsetLat);
        // The latitude stays unshifted here, because the radii depend on the real latitude.
        radLat = lat / SEMICIRCULAR_DEGREE * PI;
        magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        sqrtMagic = Math.sqrt(magic);
        // Dividing by the meridian radius a(1−e²)/(1−e²sin²φ)^1.5 and multiplying by 180/π turns
        // the series value into degrees of latitude.
        dLat = dLat * SEMICIRCULAR_DEGREE / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        // Uses the prime-vertical radius a/√(1−e²sin²φ) times cos φ. The box keeps the latitude at
        // or below 55.8271, so cos φ stays well away from zero.
        dLon = dLon * SEMICIRCULAR_DEGREE / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * PI);

        double mgLat = lat + dLat;
        double mgLon = lng + dLon;
        // Only the exact string "wgsToGcj" selects the forward result. Any other value, null
        // included, takes the reverse branch.
        if (TextUtils.equals(str, "wgsToGcj")) {
            return new double[]{mgLon, mgLat};
        } else {
            // The reverse is one reflection step: the input minus the offset computed at the
            // input. Example: if the forward point is lng + 0.005, this returns lng − 0.005.
            lng = lng * TWO - mgLon;
            lat = lat * TWO - mgLat;
            return new double[]{lng, lat};
        }
    }

    /**
     * The inputs are offsets from (105, 35), not raw coordinates. The result is a polynomial plus
     * sine terms, and tansPoi scales it into degrees.
     */
    public static double transformLat(double x, double y) {
        double ret = NINUS_ONE_HUNDRED + TWO * x + THREE * y + ZERO_POINT_TWO * y * y + ZERO_POINT_ONE * x * y + ZERO_POINT_TWO * Math.sqrt(Math.abs(x));
        ret += (TWENTY * Math.sin(SIX * x * PI) + TWENTY * Math.sin(TWO * x * PI)) * TWO / THREE;
        ret += (TWENTY * Math.sin(y * PI) + FOURTY * Math.sin(y / THREE * PI)) * TWO / THREE;
        ret += (ONE_HUNDRED_SIXTY * Math.sin(y / TWELVE * PI) + THREE_HUNDRED_TWENTY * Math.sin(y * PI / THIRTY)) * TWO / THREE;
        return ret;
    }

    /**
     * Has the same shape as transformLat but with its own coefficients. Its last sine terms depend
     * only on x.
     */
    public static double transformLng(double x, double y) {
        double ret = THREE_HUNDRED + x + TWO * y + ZERO_POINT_ONE * x * x + ZERO_POINT_ONE * x * y + ZERO_POINT_ONE * Math.sqrt(Math.abs(x));
        ret += (TWENTY * Math.sin(SIX * x * PI) + TWENTY * Math.sin(TWO * x * PI)) * TWO / THREE;
        ret += (TWENTY * Math.sin(x * PI) + FOURTY * Math.sin(x / THREE * PI)) * TWO / THREE;
        ret += (ONE_HUNDRED_FIFTY * Math.sin(x / TWELVE * PI) + THREE_HUNDRED * Math.sin(x / THIRTY * PI)) * TWO / THREE;
        return ret;
    }

    //返回值 0:经度 1:纬度
    public static double[] wgsToGcj(double lng, double lat) {
        return tansPoi("wgsToGcj", lng, lat);
    }
}
