package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import org.bouncycastle.math.ec.custom.sec.SecT163Field;

import java.util.Arrays;

/**
 * Short toasts shown on the main thread from any thread, the SMS collect switch, arithmetic in
 * the binary field of sect163 (handed on to BouncyCastle's SecT163Field), and the hooks of
 * the graph walkers that extend this class.
 */
public abstract class ToastUtils2 {
    /** The square root of z in the field, so that sqrt(x) can be built from a multiply. */
    public static final long[] sqrtFactor = rootOfZ();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Visits one node; false stops the walk below it.
     */
    public boolean process(Object node) {
        return true;
    }

    /**
     * The walk's result, when it has finished.
     */
    public Object onComplete() {
        return getResult();
    }

    public Object getResult() {
        return null;
    }

    public Object get() {
        return getResult();
    }

    private static long[] rootOfZ() {
        long[] root = new long[3];
        // Squaring 162 times in GF(2^163) takes z to its square root.
        SecT163Field.squareN(new long[] {2L, 0L, 0L}, 162, root);
        return root;
    }

    public static void addExt(long[] x, long[] y, long[] z) {
        SecT163Field.addExt(x, y, z);
    }

    public static void multiply(long[] x, long[] y, long[] z) {
        SecT163Field.multiply(x, y, z);
    }

    /**
     * Writes the unreduced six-word product of x and y to zz.
     */
    public static void multiplyExt(long[] x, long[] y, long[] zz) {
        Arrays.fill(zz, 0, 6, 0L);
        SecT163Field.multiplyAddToExt(x, y, zz);
    }

    public static void reduce(long[] xx, long[] z) {
        SecT163Field.reduce(xx, z);
    }

    /**
     * Squares x n times into z.
     */
    public static void squareN(int n, long[] x, long[] z) {
        SecT163Field.squareN(x, n, z);
    }

    public static void logError(String tag, String message) {
        Logger4.error(tag, message);
    }

    /**
     * True unless SMS collecting is switched on (global setting 1).
     */
    public static boolean isSmsDisabled() {
        Context context = CommonUtils3.currentApplication();
        return context == null
            || Settings.Global.getInt(context.getContentResolver(), "com_hihonor_aipluginengine_info_management_sms", 0) != 1;
    }

    public static void showToast(CharSequence text) {
        Context context = CommonUtils3.currentApplication();
        if (context == null) {
            Logger4.warn("ToastUtils", "showToast without application: " + text);
            return;
        }
        MAIN_HANDLER.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(int resId) {
        Context context = CommonUtils3.currentApplication();
        if (context == null) {
            Logger4.warn("ToastUtils", "showToast without application: " + resId);
            return;
        }
        showToast(context.getText(resId));
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void showTextToast(CharSequence text) {
        showToast(text);
    }

    public static void showToastById(int resId) {
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showToastResId(int resId) {
        showToast(resId);
    }

    public static void showToastResource(int resId) {
        showToast(resId);
    }

    public static void b0(int resId) {
        showToast(resId);
    }
}
