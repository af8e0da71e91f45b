/*
 * Models a tagged value, an int kind plus an untyped payload, and handles the HTTP result of an
 * address request. On a successful response the body is parsed with Gson into an ExtractBean, its
 * data is parsed as a JSON array, converted by VlmRequestHandler and saved under id 107 with the
 * payload as a String. A schedule event is posted after that save. Failures and bad content are
 * only logged.
 */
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
import com.google.gson.JsonParseException;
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
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class MultiFunctionAdapter implements HttpResponseCallback {
   public final int kind;
   /**
    * Its type depends on the constructor used, but onResponse casts it to String, so callbacks
    * must be built with a String payload.
    */
   public Object payload;

   /**
    * Leaves payload null; the boolean is never read.
    */
   public MultiFunctionAdapter(int kind, boolean unused) {
      this.kind = kind;
   }

   public MultiFunctionAdapter(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   public MultiFunctionAdapter(int kind) {
      this.kind = kind;
      switch(kind) {
      case 19:
         this.payload = new Object();
         break;
      // Every kind except 19 starts with a HashMap.
      default:
         this.payload = new HashMap();
      }

   }

   /**
    * The caller's order is rows, columns, selection mode, hierarchical, which obtain receives
    * reordered as rows, columns, hierarchical, selection mode.
    */
   public static MultiFunctionAdapter ofCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
      return new MultiFunctionAdapter(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 1);
   }

   @Override
   public void onFailure(Call call, IOException e) {
      AppLogger.warn("VLMRequestHandler", "address request failed ");
   }

   @Override
   public void onResponse(Call call, Response response) {
      // OkHttp counts only codes 200 to 299 as successful.
      if (response.isSuccessful()) {
         ResponseBody body = response.body();
         if (body == null) {
            AppLogger.warn("VLMRequestHandler", "address response body is null");
            return;
         }

         AppLogger.info("VLMRequestHandler", "address response success");

         try {
            // Reading the whole body as a string also closes it, and the IOException it may throw
            // is caught below.
            String content = body.string();
            StringBuilder message = new StringBuilder();
            message.append("address content:");
            message.append(content);
            AppLogger.info("VLMRequestHandler", message.toString());
            ExtractBean bean = (ExtractBean)(new Gson()).fromJson(content, ExtractBean.class);
            String data = bean == null ? null : bean.getData();
            // A null bean or missing data stops here without saving.
            if (data == null) {
               AppLogger.info("VLMRequestHandler", "address content parse exception");
               return;
            }
            // JSONArray throws JSONException when data is not a JSON array, which the catch below
            // logs.
            VlmRequestHandler.saveAttach(107, VlmRequestHandler.convertArrayToAddressJson(new JSONArray(data)), (String)this.payload);
            EventBus.channel("event_schedule_generated").post(-1);
         } catch (IOException | JSONException | JsonParseException e) {
            AppLogger.info("VLMRequestHandler", "address content parse exception");
         }
      } else {
         StringBuilder message = new StringBuilder();
         message.append("address Response Error: errorCode ");
         message.append(response.code());
         AppLogger.warn("VLMRequestHandler", message.toString());
         // Closing the unread error body releases the connection.
         ResponseBody errorBody = response.body();
         if (errorBody != null) {
            errorBody.close();
         }
      }

   }

}
