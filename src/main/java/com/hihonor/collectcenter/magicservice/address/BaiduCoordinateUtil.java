/*
 * Converts between Baidu longitude/latitude and Baidu Mercator coordinates using per-band
 * coefficient tables. Each public method picks one row of its table from the size of the y value
 * (latitude or Mercator y), then hands that row to converter. converter maps x linearly and y
 * through a sixth-degree polynomial, both on absolute values, and then restores the input signs.
 * Longitude is wrapped into [-180, 180] and latitude clamped to [-74, 74] before the band is
 * chosen; Mercator input is used as it is.
 */
package com.hihonor.collectcenter.magicservice.address;

/**
 * 百度坐标转换工具
 */
public class BaiduCoordinateUtil {
    private static final int LONGITUDE_MAX = 180;
    private static final int LONGITUDE_MIN = -180;
    private static final int LATITUDE_MAX = 74;
    private static final int LATITUDE_MIN = -74;
    private static final double EARTH_RADIUS = 6370996.81;
    private static final int INDEX_ONE = 1;
    private static final int INDEX_TWO = 2;
    private static final int INDEX_THREE = 3;
    private static final int INDEX_FOUR = 4;
    private static final int INDEX_FIVE = 5;
    private static final int INDEX_SIX = 6;
    private static final int INDEX_SEVEN = 7;
    private static final int INDEX_EIGHT = 8;
    private static final int INDEX_NINE = 9;
    private static final int REVERSE = -1;

    /**
     * Descending lower bounds of |Mercator y|; the first bound that |y| reaches picks the MC2LLS
     * row, and the last bound of 0 catches any remaining finite value.
     */
    private static final double[] MC_BANDS = {
            12890594.86, 8362377.87, 5591021, 3481989.83, 1678043.12, 0
    };
    /**
     * Descending latitude bounds, index-aligned with LL2MCS; because latitude is clamped to 74
     * first, latitudes from 60 up to 74 select row 1.
     */
    private static final double[] LL_BANDS = {
            75, 60, 45, 30, 15, 0
    };
    /**
     * Each row has ten values read by converter: indices 0 and 1 give x as v0 + v1*|x|, indices 2
     * to 8 are polynomial coefficients in |y|/v9, and index 9 is that divisor.
     */
    private static final double[][] MC2LLS = {
            {1.410526172116255e-8, 0.00000898305509648872,
                    -1.9939833816331, 200.9824383106796, -187.2403703815547,
                    91.6087516669843, -23.38765649603339, 2.57121317296198,
                    -0.03801003308653, 1.73379812E7},
            {-7.435856389565537e-9, 0.000008983055097726239,
                    -0.78625201886289, 96.32687599759846, -1.85204757529826,
                    -59.36935905485877, 47.40033549296737, -16.50741931063887,
                    2.28786674699375, 10260144.86},
            {-3.030883460898826e-8, 0.00000898305509983578,
                    0.30071316287616, 59.74293618442277, 7.357984074871,
                    -25.38371002664745, 13.45380521110908, -3.29883767235584,
                    0.32710905363475, 6856817.37},
            {-1.981981304930552e-8, 0.000008983055099779535,
                    0.03278182852591, 40.31678527705744, 0.65659298677277,
                    -4.44255534477492, 0.85341911805263, 0.12923347998204,
                    -0.04625736007561, 4482777.06},
            {3.09191371068437e-9, 0.000008983055096812155,
                    0.00006995724062, 23.10934304144901, -0.00023663490511,
                    -0.6321817810242, -0.00663494467273, 0.03430082397953,
                    -0.00466043876332, 2555164.4},
            {2.890871144776878e-9, 0.000008983055095805407,
                    -3.068298e-8, 7.47137025468032, -0.00000353937994,
                    -0.02145144861037, -0.00001234426596, 0.00010322952773,
                    -0.00000323890364, 826088.5}
    };
    private static final double[][] LL2MCS = {
            {-0.0015702102444, 111320.7020616939, 1704480524535203.0,
                    -10338987376042340.0, 26112667856603880.0, -35149669176653700.0,
                    26595700718403920.0, -10725012454188240.0, 1800819912950474.0, 82.5},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607,
                    -4082003173.641316, 10774905663.51142, -15171875531.51559,
                    12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365,
                    -23393751.19931662, 79682215.47186455, -115964993.2797253,
                    97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131,
                    3796837.749470245, 992013.7397791013, -1221952.21711287,
                    1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752,
                    2485758.690035394, 6070.750963243378, 54821.18345352118,
                    9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289,
                    823725.6402795718, 0.46104986909093, 2351.343141331292,
                    1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45}
    };


    private BaiduCoordinateUtil() {

    }

    /**
     * 百度经纬度坐标转换为百度墨卡托坐标
     *
     * @param newX 经度
     * @param newY 纬度
     * @return 墨卡托坐标 [x,y]
     */
    public static double[] convertLl2Mc(double newX, double newY) {
        double[] pointResult = null;
        double x = getLoop(newX);
        double y = getRange(newY);
        // For y = 40 this loop stops at k = 3 (40 >= 30); any y >= 0 is caught here because the
        // last bound is 0.
        for (int k = 0; k < LL_BANDS.length; k++) {
            if (y >= LL_BANDS[k]) {
                pointResult = LL2MCS[k];
                break;
            }
        }
        // 南纬使用与北纬对称的系数
        if (pointResult == null) {
            // Only negative latitudes get here: y = -20 fails -75, -60, -45 and -30 and stops at k
            // = 4 (-20 <= -15), the same row that latitude 20 gets.
            for (int k = 0; k < LL_BANDS.length; k++) {
                if (y <= -LL_BANDS[k]) {
                    pointResult = LL2MCS[k];
                    break;
                }
            }
        }
        if (pointResult == null) {
            pointResult = new double[10];
        }
        return converter(x, y, pointResult);
    }

    /**
     * 百度墨卡托坐标转换为百度经纬度坐标
     *
     * @param newX 百度墨卡托x
     * @param newY 百度墨卡托y
     * @return 百度经纬度 [x,y]
     */
    public static double[] convertMc2Ll(double newX, double newY) {
        double[] pointResult = new double[10];
        double x = Math.abs(newX);
        double y = Math.abs(newY);
        // For y = 5,000,000 the loop fails 12890594.86, 8362377.87 and 5591021, and stops at row 3
        // (>= 3481989.83).
        for (int k = 0; k < MC_BANDS.length; k++) {
            if (y >= MC_BANDS[k]) {
                pointResult = MC2LLS[k];
                break;
            }
        }
        return converter(newX, newY, pointResult);
    }

    /**
     * Works on magnitudes only, with terms written out from temp to temp^6, then copies each
     * input's sign to its output, so mirrored inputs give mirrored results.
     */
    private static double[] converter(double newX, double newY, double[] pointResult) {
        double resultX = pointResult[0] + pointResult[INDEX_ONE] * Math.abs(newX);
        double temp = Math.abs(newY) / pointResult[INDEX_NINE];
        double resultY = pointResult[INDEX_TWO] + pointResult[INDEX_THREE] * temp
                + pointResult[INDEX_FOUR] * temp * temp
                + pointResult[INDEX_FIVE] * temp * temp * temp
                + pointResult[INDEX_SIX] * temp * temp * temp * temp
                + pointResult[INDEX_SEVEN] * temp * temp * temp * temp * temp
                + pointResult[INDEX_EIGHT] * temp * temp * temp * temp * temp * temp;
        resultX = resultX * (newX < 0 ? REVERSE : 1);
        resultY = resultY * (newY < 0 ? REVERSE : 1);
        return new double[]{resultX, resultY};
    }

    /**
     * Shifts by whole turns of 360 until the value lies in [-180, 180]: 190 becomes -170 and -200
     * becomes 160, while exactly 180 or -180 is kept.
     */
    private static double getLoop(double lon) {
        double originLon = lon;
        while (originLon > LONGITUDE_MAX) {
            originLon -= LONGITUDE_MAX * INDEX_TWO;
        }
        while (originLon < LONGITUDE_MIN) {
            originLon += LONGITUDE_MAX * INDEX_TWO;
        }
        return originLon;
    }

    /**
     * Clamps latitude to [-74, 74], so 80 converts as if it were 74 and -90 as -74.
     */
    private static double getRange(double lat) {
        return Math.min(Math.max(lat, LATITUDE_MIN), LATITUDE_MAX);
    }
}
