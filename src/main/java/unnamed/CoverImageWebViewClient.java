/*
 * Watches WebView resource requests for the first URL containing "cover", downloads that image and
 * stores it as an attachment of the workspace item whose uri matches the page's original URI. The
 * holder's coverRequested flag is tested and set under the holder's lock, so only one request per
 * holder does this work even when several cover URLs load on different threads. The download uses
 * 5-second connect and read timeouts and leaves the bitmap null on failure. The item's uuid is
 * then looked up with a Room query, and an attachment is inserted only if a bitmap was decoded. A
 * refresh runnable is posted to the holder's handler in every claimed case.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class CoverImageWebViewClient extends WebViewClient {
    public final CoverDownloadHolder holder;
    /**
     * The page's original URI, used as the lookup key for the workspace item rather than the cover
     * URL.
     */
    public final String uri;

    public CoverImageWebViewClient(CoverDownloadHolder CoverImageContentWebView, String originUri) {
        this.holder = CoverImageContentWebView;
        this.uri = originUri;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView,
                                                            WebResourceRequest webResourceRequest) {
        boolean contains = webResourceRequest.getUrl().toString().contains("cover");
        if (contains) {
            boolean claimed;
            // Test-and-set on the holder's monitor: only the first caller sees false and does the
            // work, and later cover requests go straight to default handling.
            synchronized (this.holder) {
                claimed = !this.holder.coverRequested;
                this.holder.coverRequested = true;
            }
            if (claimed) {
                CoverDownloadHolder CoverImageContentWebView = this.holder;
                String uri = webResourceRequest.getUrl().toString();
                Bitmap bitmap = null;
                // Download the cover image; failures are logged and leave bitmap null
                download:
                if (!TextUtils.isEmpty(uri)) {
                    HttpURLConnection connection = null;
                    InputStream stream = null;
                    try {
                        connection = (HttpURLConnection) new URL(uri).openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        stream = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(stream);
                        // Jumps past the failure log even if decodeStream returned null, but the
                        // finally block still disconnects and closes the stream first.
                        break download;
                    } catch (MalformedURLException e) {
                        Logger4.error("BitmapUtils", "downloadPicture: MalformedURLException " + e);
                    } catch (IOException e) {
                        Logger4.error("BitmapUtils", "downloadPicture: IOException " + e);
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                Logger4.error("BitmapUtils", "downloadPicture: IOException in closing inputStream.");
                            }
                        }
                    }
                    Logger4.error("BitmapUtils", "downloadPicture: bitmap is null");
                }
                AppDatabase appDatabase = AppDatabase.getInstance(
                        CollectCenterApplication.baseInstance);
                WorkSpaceItemDaoImpl workSpaceItemDao = (WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT uuid FROM workspace_item WHERE uri = ?");
                // A null original URI is bound as SQL NULL, and "uri = NULL" matches no rows, so
                // parentUuid comes out null.
                if (this.uri == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, this.uri);
                }
                androidx.room.RoomDatabase database = workSpaceItemDao.database;
                database.assertNotSuspendingTransaction();
                Cursor cursor = AppUtils.queryCursor(database, query);
                String parentUuid;
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        parentUuid = cursor.getString(0);
                    } else {
                        parentUuid = null;
                    }
                } finally {
                    // The cursor and query are released whether or not reading the row throws.
                    cursor.close();
                    query.release();
                }
                Logger4.info("CommonUtilMethod", "updateUrlCollectCoverImageUrl parentUuid " + parentUuid);
                // Without a bitmap nothing is inserted, but the refresh below is still posted.
                EntityAttach childAttach = bitmap == null ? null :
                        CommonUtilMethod.createAttachForBitmap(
                                CollectCenterApplication.baseInstance, bitmap, parentUuid, false);

                if (childAttach != null) {
                    childAttach.attachType = 100;
                    ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance)
                            .attachmentDao()).insertAttach(childAttach);
                }
                this.holder.handler.post(new CoverRefreshRunnable(this));
            }
        }
        // The request is never answered here; returning the default result lets the WebView fetch
        // the resource itself as usual.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
