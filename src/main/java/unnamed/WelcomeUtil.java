/*
 * Supplies a welcome greeting from a key-value cache and queries awareness snapshots for weather
 * and the current city. getWelcomeText builds a WelcomeUtil, whose constructor opens the shared
 * cache store on first use. It then starts a background task when the last update is over two
 * hours old or no greeting is cached, and returns one of two built-in greetings when none is
 * cached. Query failures reach the callback through tasks posted to the main-thread handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.awareness.client.serviceInterface.AwarenessSnapshot;
import com.hihonor.framework.common.Logger;
import com.tencent.mmkv.MMKV;

import java.security.SecureRandom;

/**
 * 欢迎语获取工具类
 */
public class WelcomeUtil {

    /**
     * Static and replaced on every construction, so all instances share the client most recently
     * created.
     */
    public static IntelligentAccessClient awarenessClient;
    public final Context context;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that the double-checked set-up in the constructor makes the opened store visible
     * to other threads.
     */
    public static volatile MMKV cacheStore ;

    public WelcomeUtil(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.context = context.getApplicationContext();
        awarenessClient = new IntelligentAccessClient(this.context);

        // 双重检查锁定
        if (cacheStore == null) {
            synchronized (WelcomeUtil.class) {
                if (cacheStore == null) {
                    cacheStore =   MMKV.mmkvWithID("welcome_cache");
                }
            }
        }
    }

    /**
     * 获取欢迎语
     *
     * @param context Activity上下文
     * @return String 欢迎语
     */
    public static String getWelcomeText(FragmentActivity context) {
        WelcomeUtil welcomeUtil = new WelcomeUtil(context);

        // The default of 0 makes a cache that was never updated count as stale.
        long lastUpdateTime = cacheStore.getLong("last_update_time", 0);
        long currentTime = System.currentTimeMillis();
        // Two hours in milliseconds, 7,200,000.
        long twoHours = 2 * 60 * 60 * 1000;

        // Example: a last update at 1,000 and a current time of 7,201,001 give 7,200,001, which is
        // over the limit.
        if (currentTime - lastUpdateTime > twoHours) {
            Thread thread = new Thread(new EndCallbackFactory(welcomeUtil, 2));
            thread.start();
        }

        String welcomeText = cacheStore.getString("cached_welcome", null);
        // When the cache is both stale and empty, each check starts its own thread.
        if (welcomeText == null || welcomeText.isEmpty()) {
            Thread thread = new Thread(new EndCallbackFactory(welcomeUtil, 2));
            thread.start();
            // SecureRandom.nextInt(2) gives index 0 or 1, so either built-in greeting can be
            // returned; it is not written to the cache here.
            welcomeText = (new String[]{"\u6b22\u8fce\u56de\u6765\uff0c\u795d\u60a8\u4eca\u5929\u6536\u83b7\u6ee1\u6ee1\u597d\u5fc3\u60c5\uff01",
                    "\u5f88\u9ad8\u5174\u9047\u5230\u60a8\uff0c\u4eca\u5929\u4e00\u5207\u987a\u5229\u54e6\uff01"})[new SecureRandom()
                    .nextInt(2)];
        }

        return welcomeText;
    }

    public static void notifyWeatherFailure(IQueryWeatherCallback callback) {
        reportClientNullError(callback);
    }

    /**
     * Casts to WeatherResultHandler, so any other callback type throws ClassCastException.
     */
    private static void reportClientNullError(IQueryWeatherCallback callback) {
        ((WeatherResultHandler) callback).onResponseError("AwarenessClient null");
    }

    public static void queryWeatherSafely(WelcomeUtil util) {
              try {
                  // An exception thrown while building or sending the query is logged and not
                  // passed on to the caller.
                  util.queryWeatherAndCityInfo(new DelegateWrapper(util));
              } catch (Exception e) {
                  Logger.e("WelcomeUtil", "Exception", e);
              }
          }

    private void queryWeatherAndCityInfo(IWeatherInfoCallback cb) {
        snapshotQueryWeather(new WeatherResultHandler(this, cb, false)); // 普通回调
    }

    public void snapshotQueryWeather(IQueryWeatherCallback callback) {
     Handler handler = mainHandler;
     Context context = this.context;
     try {
         AwarenessRequest request = AwarenessSnapshotRequest.forSnapshot(
                 new AwarenessSnapshot("welcomeWeatherSnapshot", "queryWeather", null),
                 new WeatherSnapshotReceiver(callback)
         ).toRequest(context);      // 获取请求对象

         // With no client the request is not sent, and the failure is posted to the main thread
         // instead of being reported inline.
         if (AwarenessClient.getInstance(context) == null) {
             handler.post(new WeatherRunnable(callback, 0));
             return;
         }
         AwarenessClient.getInstance(context).dispatchRequest(request);        // 正常派发
     } catch (Exception e) {
         // Exceptions from building or dispatching the request reach the callback on the main
         // thread through a DispatchRunnable4.
         handler.post(new DispatchRunnable4(28, callback, e));
     }
    }

    public void snapshotCityFence(CityCodeCallback callback) {
     Context context = this.context;
    try {
        AwarenessSnapshotRequest requestBuilder = AwarenessSnapshotRequest.forSnapshot(
            new AwarenessSnapshot("welcomeCurrentCity", "currentCity", null),
            new CityCodeReceiver(callback)
        );
        
        AwarenessRequest request = requestBuilder.toRequest(context.getApplicationContext());
        // Unlike snapshotQueryWeather, the client is not checked for null, so a null client throws
        // NullPointerException, which the catch turns into a posted failure.
        AwarenessClient.getInstance(context.getApplicationContext()).dispatchRequest(request);
    } catch (Exception e) {
        mainHandler.post(new DispatchRunnable4(29, callback, e));
    }
    }
}
