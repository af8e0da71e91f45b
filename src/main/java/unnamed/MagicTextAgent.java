/*
 * Loads a text engine class from another installed package at runtime and forwards calls to it by
 * reflection, so nothing here links against the engine at compile time. The constructor builds or
 * reuses a class loader shared in StringUtil2, then instantiates the engine, and leaves
 * magicTextEngine null on failure. Most forwarding methods first pass isEnabled, which needs a
 * loaded engine and an enable function that is absent or answers true. setMaskOverlay and release
 * only check that the engine exists. Caught reflection exceptions are logged and not rethrown, so
 * callers get no signal that a call failed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.MotionEvent;

import dalvik.system.PathClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public class MagicTextAgent {
    public Function dataReadFunction;
    public Consumer dataWriteFunction;
    /**
     * Consulted by isEnabled on each call; null counts as enabled.
     */
    public Function enableFunction;
    /**
     * Null when the context was null or when loading or construction failed; the forwarding
     * methods check it before use.
     */
    public Object magicTextEngine;

    public MagicTextAgent(Context context) {
        RxSource.info("MagicTextAgent", "MagicTextAgent::constructor" + hashCode());
        // A null context returns early with the engine left null, so isEnabled later answers
        // false.
        if (context == null) {
            RxSource.error("MagicTextAgent", "methodName: [Constructor], paramName: [context] must be no-null");
            return;
        }
        Object engine;
        // The engine class is loaded at runtime from the lens package's code.
        synchronized (StringUtil2.class) {
            engine = null;
            Class<?> engineClass;
            try {
                if (StringUtil2.classLoader == null) {
                    // Only code from the preinstalled system package is loaded.
                    if ((context.getPackageManager().getApplicationInfo("com.hihonor.lens", 0).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        // Throwing NameNotFoundException routes a non-system package into the same
                        // catch as a missing one, so the shared loader stays unset and can be
                        // retried.
                        throw new PackageManager.NameNotFoundException("com.hihonor.lens is not a system package");
                    }
                    // Flags 3 combine CONTEXT_INCLUDE_CODE and CONTEXT_IGNORE_SECURITY. The
                    // package's code path becomes the loader's path, with this app's loader as
                    // parent.
                    String packageCodePath = context.createPackageContext("com.hihonor.lens", 3).getPackageCodePath();
                    ClassLoader classLoader = context.getClassLoader();
                    StringUtil2.classLoader = new PathClassLoader(packageCodePath, classLoader);
                }
                engineClass = StringUtil2.classLoader.loadClass("com.hihonor.magictext.MagicTextEngine");
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                RxSource.error("MagicTextLoader", e.getMessage());
                engineClass = null;
            }
            if (engineClass != null) {
                try {
                    // Needs a public no-argument constructor; any failure leaves engine null.
                    engine = engineClass.getConstructor().newInstance();
                } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                    RxSource.error("MagicTextLoader", e.getMessage());
                }
            }
        }
        this.magicTextEngine = engine;
    }

    public final boolean isEnabled() {
        if (this.magicTextEngine == null) {
            RxSource.error("MagicTextAgent", "enableMagicText false magicTextEngine == null");
            return false;
        }
        Function function = this.enableFunction;
        // With an engine present, a null enable function means enabled. Otherwise the function is
        // called with an empty string on every check, and its Boolean result decides.
        return function == null || ((Boolean) function.apply("")).booleanValue();
    }

    public void init(Context context) {
        RxSource.info("MagicTextAgent", "MagicTextAgent::init");
        if (!isEnabled()) {
            return;
        }
        Object obj = this.magicTextEngine;
        try {
            // getDeclaredMethod finds only methods declared on the engine class itself, not
            // inherited ones. Here it looks up init(Context, String), which is called with the
            // fixed string 1.0.
            StringUtil2.invokeMethod(obj, obj.getClass().getDeclaredMethod("init", Context.class, String.class), context, "1.0");
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            RxSource.error("MagicTextLoader", e.getMessage());
        }
    }

    public void setDataReadFunction(Function function) {
        this.dataReadFunction = function;
    }

    public void setDataWriteFunction(Consumer consumer) {
        this.dataWriteFunction = consumer;
    }

    public void setEnableFunction(Function function) {
        // The function is stored first, so isEnabled already consults it; if it answers false, the
        // engine is never given it.
        this.enableFunction = function;
        if (!isEnabled()) {
            return;
        }
        Object obj = this.magicTextEngine;
        try {
            // The name passed to getDeclaredMethod must match the engine's declaration exactly. A
            // mismatch throws NoSuchMethodException, which is only logged.
            StringUtil2.invokeMethod(obj, obj.getClass().getDeclaredMethod("setBussinessEnableFunction", Function.class), function);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            RxSource.error("MagicTextLoader", e.getMessage());
        }
    }

    public void setEntityResultFunction(Consumer<String> consumer) {
        if (!isEnabled()) {
            return;
        }
        Object obj = this.magicTextEngine;
        try {
            StringUtil2.invokeMethod(obj, obj.getClass().getDeclaredMethod("setEntityResultFunction", Consumer.class), consumer);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            RxSource.error("MagicTextLoader", e.getMessage());
        }
    }

    public void setOcrResultFunction(Consumer<String> consumer) {
        if (!isEnabled()) {
            return;
        }
        Object obj = this.magicTextEngine;
        try {
            StringUtil2.invokeMethod(obj, obj.getClass().getDeclaredMethod("setOcrResultFunction", Consumer.class), consumer);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            RxSource.error("MagicTextLoader", e.getMessage());
        }
    }

    public void setOcrResultFunction(BiConsumer<String, Boolean> biConsumer) {
        if (!isEnabled()) {
            return;
        }
        Object obj = this.magicTextEngine;
        try {
            // Looked up by the BiConsumer parameter type, this reaches a different engine overload
            // of setOcrResultFunction than the Consumer form above.
            StringUtil2.invokeMethod(obj, obj.getClass().getDeclaredMethod("setOcrResultFunction", BiConsumer.class), biConsumer);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            RxSource.error("MagicTextLoader", e.getMessage());
        }
    }

    public final void setMaskOverlay(int i, String str) {
        // Only the engine's presence is checked here, so the status reaches the engine even when
        // the enable function answers false.
        if (this.magicTextEngine == null) {
            return;
        }
        try {
            // Arguments go in the engine's order, string then int, which reverses this method's
            // parameters; Integer.TYPE selects a primitive int parameter rather than Integer.
            StringUtil2.invokeMethod(this.magicTextEngine, this.magicTextEngine.getClass().getDeclaredMethod("setMaskOverlayStatus", String.class, Integer.TYPE), str, Integer.valueOf(i));
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            RxSource.error("MagicTextLoader", e.getMessage());
        }
    }

    public final void updateMaskViewRect(String str, Rect rect, Rect rect2) {
        if (!isEnabled()) {
            return;
        }
        try {
            StringUtil2.invokeMethod(this.magicTextEngine, this.magicTextEngine.getClass().getDeclaredMethod("updateMaskViewRect", String.class, Rect.class, Rect.class), str, rect, rect2);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            RxSource.error("MagicTextLoader", e.getMessage());
        }
    }

    /** Ends the engine's session of this id. */
    public void endSession(String sessionId) {
        if (!isEnabled()) {
            return;
        }
        try {
            StringUtil2.invokeMethod(this.magicTextEngine, this.magicTextEngine.getClass().getDeclaredMethod("endSession", String.class), sessionId);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            RxSource.error("MagicTextLoader", e.getMessage());
        }
    }

    /** Hands a touch on the mask to the engine's session of this id. */
    public void onTouchEvent(MotionEvent event, String sessionId) {
        if (!isEnabled()) {
            return;
        }
        try {
            StringUtil2.invokeMethod(this.magicTextEngine, this.magicTextEngine.getClass().getDeclaredMethod("onTouchEvent", MotionEvent.class, String.class), event, sessionId);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            RxSource.error("MagicTextLoader", e.getMessage());
        }
    }

    /** Releases the engine; only a null engine is skipped, as in setMaskOverlay. */
    public void release() {
        RxSource.info("MagicTextAgent", "MagicTextAgent::release");
        if (this.magicTextEngine == null) {
            return;
        }
        try {
            // magicTextEngine is not cleared afterwards, so later calls still pass the null check
            // and reach the same engine object.
            StringUtil2.invokeMethod(this.magicTextEngine, this.magicTextEngine.getClass().getDeclaredMethod("release"));
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            RxSource.error("MagicTextLoader", e.getMessage());
        }
    }
}
