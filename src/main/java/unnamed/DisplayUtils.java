package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import com.squareup.moshi.Types;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Navigation bar and display facts, Moshi's generic types, and the handling of errors that must
 * not be caught. The navigation mode is the system's: 0 three buttons, 1 two buttons, 2 gestures.
 */
public abstract class DisplayUtils {
    private static final int GESTURE_NAVIGATION = 2;

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /** Loads the image at uri into the view through Glide; the listener, when given, hears how it went. */
    public static void loadImage(ImageView imageView, Context context, String uri, RequestListener<Drawable> listener) {
        Glide.with(context).load(uri).listener(listener).into(imageView);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    public static int getNavigationBarWidth(Context context) {
        return systemDimension(context, "navigation_bar_width");
    }

    public static int getNavigationMode(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0);
    }

    public static int getNavigationBarMode(Context context) {
        return getNavigationMode(context);
    }

    public static boolean isGestureNavigation(Context context) {
        return getNavigationMode(context) == GESTURE_NAVIGATION;
    }

    /**
     * 0 while the navigation bar is shown; other values when the user has minimised it.
     */
    public static int getNavigationBarState(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
    }

    /**
     * True on a device without a navigation bar.
     */
    public static boolean isNavigationBarHidden(Context context) {
        return getNavigationBarHeight(context) == 0;
    }

    /**
     * True when buttons are used for navigation and their bar is neither minimised nor missing.
     */
    public static boolean isNavigationBarShown(Context context) {
        return !isGestureNavigation(context) && getNavigationBarState(context) == 0 && !isNavigationBarHidden(context);
    }

    public static boolean isNavigationBarVisible(Context context) {
        return isNavigationBarShown(context);
    }

    /**
     * True when the system resizes the window of the context's activity for the keyboard
     * (adjustResize), so a screen need not follow the keyboard itself. Without an activity or
     * window it is false.
     */
    public static boolean isSupported(Context context) {
        android.app.Activity activity = CollectCenterUtils.getActivityFromContext(context);
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        int adjust = activity.getWindow().getAttributes().softInputMode
                & android.view.WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        return adjust == android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    /**
     * The rotation of the default display (Surface.ROTATION_0 to ROTATION_270).
     */
    public static int getDisplayRotation(Context context) {
        DisplayManager displayManager = context.getSystemService(DisplayManager.class);
        Display display = displayManager != null ? displayManager.getDisplay(Display.DEFAULT_DISPLAY) : null;
        return display != null ? display.getRotation() : 0;
    }

    public static int getRotation(Context context) {
        return getDisplayRotation(context);
    }

    public static boolean matchesValue(String value, String expected) {
        return value.equalsIgnoreCase(expected);
    }

    /**
     * Returns the bytes as lower-case hex.
     */
    public static String encodeHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0xF];
        }
        return new String(chars);
    }

    public static Type newParameterizedType(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }

    public static Type w(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }

    public static boolean typesEqual(Type first, Type second) {
        return Types.equals(first, second);
    }

    public static Class<?> getRawType(Type type) {
        return Types.getRawType(type);
    }

    /**
     * Rethrows errors that no code should swallow: virtual machine errors, thread death and
     * linkage errors.
     */
    public static void throwIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        } else if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        } else if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    public static void rethrowIfFatal(Throwable throwable) {
        throwIfFatal(throwable);
    }

    /**
     * Logs an error that no one else will handle.
     */
    public static void handleError(Throwable throwable) {
        Logger4.error("DisplayUtils", "undeliverable error", throwable);
    }

    public static void logError(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * The long-press menu of a previewed image: "save image" stores the picture (the shown bitmap,
     * else the content at contentUri) as a PNG in the shared Pictures folder.
     */
    public static void showImageLongClickMenu(View anchor, Context context, String contentUri, Bitmap bitmap) {
        if (anchor == null || context == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(StringResources2.save_image);
        menu.setOnMenuItemClickListener(item -> {
            saveImage(context, contentUri, bitmap);
            return true;
        });
        menu.show();
    }

    private static void saveImage(Context context, String contentUri, Bitmap shown) {
        Bitmap bitmap = shown;
        if (bitmap == null && contentUri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(contentUri))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Logger4.error("DisplayUtils", "saveImage: read failed");
            }
        }
        if (bitmap == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Collect_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CollectCenter");
        Uri target = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (target == null) {
            return;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(target)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                ToastUtils2.showToast(StringResources2.data_auto_save_success);
            }
        } catch (Exception e) {
            Logger4.error("DisplayUtils", "saveImage: write failed");
        }
    }
}
