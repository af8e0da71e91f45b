/*
 * Paints a faint, tiled noise texture over a rectangle of a canvas. The Paint is built once, on
 * the first draw, and kept in a static field that every later call shares. A Context is needed
 * only for that first call, to decode the bitmap resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public abstract class BlueNoisePainter {
    public static Paint noisePaint;

    /**
     * Fills the rectangle from the origin to (width, height) with the shared noise paint, so the
     * texture lands only where the canvas already has pixels.
     */
    public static void draw(Canvas canvas, Context context, int width, int height) {
        initPaint(context);
        canvas.drawRect(0.0f, 0.0f, width, height, noisePaint);
    }

    /**
     * Runs its build only while noisePaint is null, so the Context passed on later calls is
     * ignored.
     */
    private static void initPaint(Context context) {
        if (noisePaint == null) {
            Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), DrawableResources.blue_noise);
            Bitmap ret = Bitmap.createBitmap(bitmap0.getWidth(), bitmap0.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(ret);
            Paint paint = new Paint();
            // 255 × 0.15 = 38.25, truncated to alpha 38, so the copied noise is about 15% opaque.
            paint.setAlpha((int) (255.0f * 0.15f));
            canvas.drawBitmap(bitmap0, 0.0f, 0.0f, paint);
            noisePaint = new Paint();
            noisePaint.setAntiAlias(true);
            // SRC_ATOP keeps the destination's alpha, so the noise tints drawn pixels and leaves
            // transparent areas empty.
            noisePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            noisePaint.setShader(new BitmapShader(ret, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }
}
