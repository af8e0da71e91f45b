package com.hihonor.collectcenter.gesturecollect.contentextract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.gesturecollect.RequestCurrentFilesService;
import com.hihonor.collectcenter.gesturecollect.collector.CollectHandler;
import com.hihonor.collectcenter.gesturecollect.collector.RequestCopyNodeCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.ContentExtractStubBase;
import unnamed.ContentRequestCallback;

/**
 * Content extraction: other apps bind ContentExtractServices and get every answer through
 * their callback; the system binds RequestCurrentFilesService for the files the current page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentExtractionTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Application app = RuntimeEnvironment.getApplication();
    private final BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(4);
    private volatile Bundle result;
    private final ContentRequestCallback callback = new ContentRequestCallback() {
        @Override
        public void onResult(int code, Bundle bundle) {
            result = bundle;
            codes.add(code);
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    private ContentExtractStubBase bindExtractService() {
        Intent intent = new Intent(app, ContentExtractServices.class);
        IBinder binder = Robolectric.buildService(ContentExtractServices.class, intent).create().get().onBind(intent);
        return (ContentExtractStubBase) binder.queryLocalInterface(ContentExtractStubBase.DESCRIPTOR);
    }

    private static Bundle articleRequest() {
        Bundle article = request("1.0.0.0");
        article.putString("packagename", "com.tencent.mm");
        article.putString("activityname", ContentRequestConst.WECHAT_WEBVIEW_MMUI_ACTIVITY);
        article.putString("extractRule", "[{\"scenes\":[{\"scene\":3}],\"contents\":[{\"type\":4}]}]");
        return article;
    }

    private static Bundle request(String version) {
        Bundle args = new Bundle();
        args.putString("ruleVersion", version);
        args.putString("packagename", "com.example.viewer");
        args.putString("activityname", "com.example.viewer.MainActivity");
        return args;
    }

    @Test
    public void requestIsAnsweredThroughTheCallback() throws Exception {
        shadowOf(app).grantPermissions(ContentRequestConst.CONTENT_EXTRACT_PERMISSION);
        ContentExtractStubBase service = bindExtractService();
        assertEquals(ContentRequestConst.KEY_RULE_VERSION, service.getVersion());
        service.requestContent(request("1.0.0.0"), callback);
        // No extract rule is configured for the page: the queued task ends with a config error.
        // It runs on content extraction's own looper; a slow machine gets up to 30 s.
        Integer code = codes.poll(30, TimeUnit.SECONDS);
        assertEquals(Integer.valueOf(ContentRequestConst.ERROR_LOCAL_CONFIG_ERROR), code);
    }

    /** The page's next request, as the system hands it to the page's activity. */
    private Intent pageRequest() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the page was never asked");
    }

    @Test
    public void articlePageAnswersThroughTheRequestsMessengerOrTimesOut() throws Exception {
        shadowOf(app).grantPermissions(ContentRequestConst.CONTENT_EXTRACT_PERMISSION);
        ContentExtractStubBase service = bindExtractService();
        // The WeChat article page has a rule for web content: a request for it goes on to the page.
        // While the page's app is not installed, the system refuses it and it ends without data.
        service.requestContent(articleRequest(), callback);
        assertEquals(Integer.valueOf(ContentRequestConst.ERROR_NO_DATA), codes.poll(30, TimeUnit.SECONDS));

        ComponentName page = new ComponentName("com.tencent.mm", ContentRequestConst.WECHAT_WEBVIEW_MMUI_ACTIVITY);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(page);
        service.requestContent(articleRequest(), callback);
        // The page's app gets the request and answers with the article's text.
        Intent request = pageRequest();
        assertEquals(page, request.getComponent());
        assertTrue(request.getBooleanExtra("requestTargetActivity", false));
        Intent answer = new Intent(RequestCopyNodeCallback.ACTION_GESTURE_COMPOSITE_COLLECT)
                .putExtra("contentRequestType", request.getIntExtra("contentRequestType", -1))
                .putExtra("contentType", 4)
                .putExtra("webText", "Spring in the mountains");
        request.getParcelableExtra("messenger", Messenger.class).send(Message.obtain(null, 0, answer));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(ContentRequestConst.CONTENT_REQUEST_SUCCESS), codes.poll(30, TimeUnit.SECONDS));
        assertTrue(result.getString("output").contains("Spring in the mountains"));
        // Once the collect has ended, the page that was asked is told so.
        Intent end = pageRequest();
        assertEquals(page, end.getComponent());
        assertTrue(end.getBooleanExtra("isGlobalCollectionEnd", false));

        // A page that never answers: the request's own timer ends it after 15 s.
        service.requestContent(articleRequest(), callback);
        assertEquals(page, pageRequest().getComponent());
        assertEquals(Integer.valueOf(ContentRequestConst.LONG_TIME_NO_RESPONSE), codes.poll(30, TimeUnit.SECONDS));
    }

    @Test
    public void callerWithoutPermissionBadVersionAndMissingBundleAreRefused() throws Exception {
        ContentExtractStubBase service = bindExtractService();
        service.requestContent(request("1.0.0.0"), callback);
        assertEquals(Integer.valueOf(ContentRequestConst.PERMISSION_DENIED_ERROR), codes.poll());

        shadowOf(app).grantPermissions(ContentRequestConst.CONTENT_EXTRACT_PERMISSION);
        service.requestContent(request("1.0"), callback);
        assertEquals(Integer.valueOf(ContentRequestConst.VERSION_MISMATCH_ERROR), codes.poll());
        service.requestContent(null, callback);
        assertEquals(Integer.valueOf(ContentRequestConst.VERSION_BUNDLE_ERROR), codes.poll());
    }

    @Test
    public void currentFilesArePassedOnFromThePagesAnswer() throws Exception {
        Intent intent = new Intent(app, RequestCurrentFilesService.class);
        IBinder service = Robolectric.buildService(RequestCurrentFilesService.class, intent).create().get().onBind(intent);
        BlockingQueue<Bundle> results = new ArrayBlockingQueue<>(4);
        // The caller's callback lives in another process: it arrives as a binder and is called
        // through its proxy.
        Binder remoteCallback = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.hihonor.android.app.IFilesRequestCallback");
                Bundle result = new Bundle();
                result.putInt("code", data.readInt());
                if (data.readInt() != 0) {
                    result.putAll(Bundle.CREATOR.createFromParcel(data));
                }
                results.add(result);
                return true;
            }
        };
        Bundle args = new Bundle();
        args.putString("pkgName", "com.example.viewer");
        args.putString("activityName", "com.example.viewer.CardActivity");
        // The page's type (screenshot, 8) is outside its file scope 0: refused with -3.
        args.putInt("fileScope", 0);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.hihonor.android.app.IRequestCurrentFiles");
        data.writeInt(1);
        args.writeToParcel(data, 0);
        data.writeStrongBinder(remoteCallback);
        data.setDataPosition(0);
        assertTrue(service.transact(1, data, reply, 0));
        assertEquals(-3, results.poll(5, TimeUnit.SECONDS).getInt("code"));

        // The page answers through the collect messenger with its file.
        ArrayList<String> files = new ArrayList<>();
        files.add("/sdcard/Documents/plan.pdf");
        Intent answer = new Intent("com.hihonor.collectcenter.action.FILE_COLLECT")
                .putExtra("isFileCirculation", true)
                .putStringArrayListExtra("file_path", files);
        new CollectHandler(Looper.getMainLooper()).sendMessage(Message.obtain(null, 0, answer));
        shadowOf(Looper.getMainLooper()).idle();
        Bundle result = results.poll(5, TimeUnit.SECONDS);
        assertEquals(0, result.getInt("code"));
        assertEquals(files, result.getStringArrayList("filePathList"));
    }
}
