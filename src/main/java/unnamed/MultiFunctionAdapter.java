package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.gson.Gson;
import com.hihonor.collectcenter.magicservice.bean.ExtractBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class MultiFunctionAdapter implements CipherEngine, CacheFactory, InstanceProvider, FontApplier, InsetsListener, CancelListener, ResponseCallback {
   public final int kind;
   public Object payload;

   public MultiFunctionAdapter(int kind, boolean unused) {
      this.kind = kind;
   }

   public MultiFunctionAdapter(Asn1Element element, ComprehensionCallback callback) {
      this.kind = 3;
      this.payload = callback;
   }

   public MultiFunctionAdapter(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   public MultiFunctionAdapter(Asn1OutputStream cache, BundleDeserializer deserializer) {
      this.kind = 0;
      this.payload = cache;
   }

   public MultiFunctionAdapter(int kind) {
      this.kind = kind;
      switch(kind) {
      case 10:
         this.payload = null;
         // Null check on the registered holder
         ((ContextHolder)HolderRegistry.current.get()).getClass();
         break;
      case 19:
         this.payload = new Object();
         break;
      // Every kind except 10 and 19 starts with a HashMap, which copyMapValues expects.
      default:
         this.payload = new HashMap();
      }

   }

   public static MultiFunctionAdapter ofCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
      return new MultiFunctionAdapter(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 1);
   }

   @Override
   public CacheHandle getCache(CacheSource source) {
      CacheHandle cache;
      // The memory source always returns the shared holder. Other sources create one ObjectCache
      // of 18 on first use and reuse it on later calls.
      if (source == CacheSource.MEMORY_CACHE) {
         cache = MemoryCacheHolder.INSTANCE;
      } else {
         if ((ObjectCache)this.payload == null) {
            this.payload = new ObjectCache(18);
         }

         cache = (ObjectCache)this.payload;
      }

      return cache;
   }

   @Override
   public Object provide() {
      // Makes sure LoadRequest is initialised before it is built
      Object sentinel = LoadRequest.SENTINEL;
      ContextCache context = (ContextCache)this.payload;
      // The order of the context fields differs from the constructor's: the four executors come
      // first, then the fifth and sixth flags, then the config.
      DelegatingExecutorService firstExecutor = (DelegatingExecutorService)context.first;
      FlagState firstFlag = (FlagState)context.fifth;
      FlagState secondFlag = (FlagState)context.sixth;
      DelegatingExecutorService secondExecutor = (DelegatingExecutorService)context.second;
      DelegatingExecutorService thirdExecutor = (DelegatingExecutorService)context.third;
      DelegatingExecutorService fourthExecutor = (DelegatingExecutorService)context.fourth;
      ConfigHolder config = (ConfigHolder)context.seventh;
      return new LoadRequest(firstExecutor, secondExecutor, thirdExecutor, fourthExecutor, firstFlag, secondFlag, config);
   }

   @Override
   public void applyTypeface(Typeface typeface) {
      TypefaceTarget target = (TypefaceTarget)this.payload;
      if (target.updateWeight(typeface)) {
         target.recalculate(false);
      }

   }

   /**
    * Entries are copied into the payload map in iteration order. On an unsupported type the
    * exception leaves the entries already copied in place.
    */
   public void copyMapValues(HashMap values) {
      Iterator entries = values.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         String key = (String)entry.getKey();
         Object value = entry.getValue();
         HashMap target = (HashMap)this.payload;
         // A null value is stored as an explicit null under its key.
         if (value == null) {
            target.put(key, (Object)null);
         } else {
            Class valueClass = value.getClass();
            // Boxed scalars, String, and arrays of these are stored as they are. Primitive arrays
            // are boxed element by element, and any other type is rejected.
            if (valueClass != Boolean.class && valueClass != Byte.class && valueClass != Integer.class && valueClass != Long.class && valueClass != Float.class && valueClass != Double.class && valueClass != String.class && valueClass != Boolean[].class && valueClass != Byte[].class && valueClass != Integer[].class && valueClass != Long[].class && valueClass != Float[].class && valueClass != Double[].class && valueClass != String[].class) {
               // Primitive arrays are stored boxed
               int index = 0;
               if (valueClass == boolean[].class) {
                  boolean[] booleans = (boolean[])value;
                  String tag = WorkData.TAG;
                  Boolean[] boxed = new Boolean[booleans.length];

                  while(index < booleans.length) {
                     boxed[index] = booleans[index];
                     ++index;
                  }

                  target.put(key, boxed);
               } else if (valueClass == byte[].class) {
                  byte[] bytes = (byte[])value;
                  String tag = WorkData.TAG;
                  Byte[] boxed = new Byte[bytes.length];

                  for(; index < bytes.length; ++index) {
                     boxed[index] = bytes[index];
                  }

                  target.put(key, boxed);
               } else if (valueClass == int[].class) {
                  int[] ints = (int[])value;
                  String tag = WorkData.TAG;
                  Integer[] boxed = new Integer[ints.length];

                  for(; index < ints.length; ++index) {
                     boxed[index] = ints[index];
                  }

                  target.put(key, boxed);
               } else if (valueClass == long[].class) {
                  long[] longs = (long[])value;
                  String tag = WorkData.TAG;
                  Long[] boxed = new Long[longs.length];

                  for(; index < longs.length; ++index) {
                     boxed[index] = longs[index];
                  }

                  target.put(key, boxed);
               } else if (valueClass == float[].class) {
                  float[] floats = (float[])value;
                  String tag = WorkData.TAG;
                  Float[] boxed = new Float[floats.length];

                  for(; index < floats.length; ++index) {
                     boxed[index] = floats[index];
                  }

                  target.put(key, boxed);
               } else {
                  if (valueClass != double[].class) {
                     throw new IllegalArgumentException("Key " + key + "has invalid type " + valueClass);
                  }

                  double[] doubles = (double[])value;
                  String tag = WorkData.TAG;
                  Double[] boxed = new Double[doubles.length];

                  for(; index < doubles.length; ++index) {
                     boxed[index] = doubles[index];
                  }

                  target.put(key, boxed);
               }
            } else {
               target.put(key, value);
            }
         }
      }

   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      switch(this.kind) {
      // Kind 2 drives an AppBarLayout, and every other kind drives a ScrimInsetsFrameLayout. The
      // insets are kept only when the bar fits system windows.
      case 2:
         AppBarLayout appBar = (AppBarLayout)this.payload;
         appBar.getClass();
         WeakHashMap appBarViews = ViewTagRegistry.viewMap;
         WindowInsetsCompat newInsets;
         if (appBar.getFitsSystemWindows()) {
            newInsets = insets;
         } else {
            newInsets = null;
         }

         // Layout and the draw flag are redone only when the stored insets change.
         if (!Objects.equals(appBar.lastInsets, newInsets)) {
            appBar.lastInsets = newInsets;
            boolean drawForeground;
            // The bar draws only when it has a status bar foreground and a top inset above 0.
            if (appBar.statusBarForeground != null && appBar.getTopInset() > 0) {
               drawForeground = true;
            } else {
               drawForeground = false;
            }

            appBar.setWillNotDraw(drawForeground ^ true);
            appBar.requestLayout();
         }

         return insets;
      default:
         ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout)this.payload;
         // The rect is created once and then reused for every later inset update.
         if (layout.insets == null) {
            layout.insets = new Rect();
         }

         layout.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
         layout.onInsetsChanged(insets);
         ViewSpec spec = insets.mImpl;
         boolean willNotDraw;
         // The layout draws only when the insets are non-zero and a foreground is set.
         if (!spec.getBounds().equals(CompatInsets.ZERO) && layout.insetForeground != null) {
            willNotDraw = false;
         } else {
            willNotDraw = true;
         }

         layout.setWillNotDraw(willNotDraw);
         WeakHashMap layoutViews = ViewTagRegistry.viewMap;
         layout.postInvalidateOnAnimation();
         return spec.getFallbackSpec();
      }
   }

   @Override
   public void onCancel() {
      switch(this.kind) {
      // Ending the animator jumps it to its final values instead of leaving it mid-way.
      case 6:
         ((Animator)this.payload).end();
         break;
      default:
         androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)this.payload;
         // The view is read before the field is cleared, so its animation can still be cleared
         // afterwards.
         if (fragment.getAnimatingAway() != null) {
            View animatingAway = fragment.getAnimatingAway();
            fragment.setAnimatingAway((View)null);
            animatingAway.clearAnimation();
         }

         fragment.setAnimator((Animator)null);
      }

   }

   @Override
   public void onFailure(Call call, IOException e) {
      AppLogger.warn("VLMRequestHandler", "address request failed ");
   }

   @Override
   public void onResponse(Call call, Response response) {
      if (response.isSuccessful()) {
         ResponseBody body = response.body();
         // A successful response without a body is logged and nothing is saved.
         if (body == null) {
            AppLogger.warn("VLMRequestHandler", "address response body is null");
            return;
         }

         AppLogger.info("VLMRequestHandler", "address response success");

         try {
            String content = body.string();
            StringBuilder message = new StringBuilder();
            message.append("address content:");
            message.append(content);
            AppLogger.info("VLMRequestHandler", message.toString());
            String data = ((ExtractBean)(new Gson()).fromJson(content, ExtractBean.class)).getData();
            // The payload string is passed on to saveAttach. The event is posted only after the
            // save.
            VlmRequestHandler.saveAttach(107, VlmRequestHandler.convertArrayToAddressJson(new JSONArray(data)), (String)this.payload);
            EventBus.channel("event_schedule_generated").post(-1);
         } catch (IOException | JSONException e) {
            // Read and JSON failures are only logged, so no event is posted for them.
            AppLogger.info("VLMRequestHandler", "address content parse exception");
         }
      } else {
         // A non-success status is only logged along with its code.
         StringBuilder message = new StringBuilder();
         message.append("address Response Error: errorCode ");
         message.append(response.code());
         AppLogger.warn("VLMRequestHandler", message.toString());
      }

   }

}
