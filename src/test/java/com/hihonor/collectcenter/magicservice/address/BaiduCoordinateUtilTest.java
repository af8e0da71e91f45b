/*
 * Runs BaiduCoordinateUtil's longitude/latitude-to-Mercator conversions under Robolectric. It
 * checks that a point survives the round trip, that the forward conversion is odd in both axes,
 * and that the manifest label resolves through R.
 */
package com.hihonor.collectcenter.magicservice.address;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs in Robolectric with the app's manifest and resource table, and checks the coordinate rules
 * that the address screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduCoordinateUtilTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void appResourcesResolveThroughR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.hihonor.collectcenter", context.getPackageName());
        // The package manager reads the label from the manifest, so this equality shows that the
        // manifest's label and R.string.app_name name the same resource.
        assertEquals(context.getString(R.string.app_name), context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    @Test
    public void mercatorRoundTripReturnsTheSamePlace() {
        double[] mc = BaiduCoordinateUtil.convertLl2Mc(116.404, 39.915);
        double[] ll = BaiduCoordinateUtil.convertMc2Ll(mc[0], mc[1]);
        // 1e-5 degrees is about a metre of latitude, so the inverse must undo the forward
        // conversion to that precision.
        assertEquals(116.404, ll[0], 1e-5);
        assertEquals(39.915, ll[1], 1e-5);
    }

    @Test
    public void southernAndWrappedCoordinatesKeepTheirSign() {
        double[] south = BaiduCoordinateUtil.convertLl2Mc(-70.0, -33.45);
        double[] north = BaiduCoordinateUtil.convertLl2Mc(70.0, 33.45);
        // Negating both inputs must negate both outputs: (-70, -33.45) maps to the exact mirror of
        // (70, 33.45).
        assertEquals(-north[0], south[0], 1e-6);
        assertEquals(-north[1], south[1], 1e-6);
        // 190 degrees east is 170 degrees west
        assertEquals(BaiduCoordinateUtil.convertLl2Mc(-170, 10)[0], BaiduCoordinateUtil.convertLl2Mc(190, 10)[0], 1e-6);
    }
}
