package unnamed;

// Kinds of BackgroundTask4 that nothing in the app builds (the app builds kinds 0, 1 and 2): the
// multipart upload through MultipartTransferClient (kind 4), a WorkManager presenter's linked
// work ids (kind 5, on Presenter and WorkLinkDao) and the default path, which connects a
// VisionClient. MultipartTransferClient, Presenter, WorkLinkDao and VisionClient stand nowhere in
// the tree. Their bodies were moved here unchanged; BackgroundTask4 keeps each case as a plain
// "return null". This file stays out of the build (see README).

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Xml;
import androidx.work.impl.WorkDatabase;
import com.hihonor.aipluginengine.vision.internal.VisionClient;
import com.hihonor.aipluginengine.vision.internal.VisionManagerPlugin;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.PackageStatInfo;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import com.hihonor.intellianalytics.unifiedaccess.MultipartTransferClient;
import com.hihonor.intellianalytics.unifiedaccess.bean.MultiPartTransferConfig;
import com.hihonor.intellianalytics.unifiedaccess.bean.ObsFileInfo;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import androidx.room.RoomDatabase;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class BackgroundTask4Unreached {
  public Object first; // BackgroundTask4.first
  public Object second; // BackgroundTask4.second
  public Object third; // BackgroundTask4.third

  // (cases of BackgroundTask4.call)
  public final Object call(int kind) throws Exception {
    switch (kind) {
      case 4:
        return MultipartTransferClient.transfer((String) this.first, (ObsFileInfo) this.second, (MultiPartTransferConfig) this.third);
      case 5:
        // Side effect: the list passed as second gains the linked ids for the work id in third
        // before getForWork's result is returned.
        Presenter presenter = (Presenter) this.first;
        WorkDatabase workDatabase = presenter.workDatabase;
        WorkLinkDao workLinkDao = workDatabase.i();
        String str2 = (String) this.third;
        ArrayList linkedIds = workLinkDao.getLinkedIds(str2);
        ((ArrayList) this.second).addAll(linkedIds);
        return workDatabase.h().getForWork(str2);
      default:
        // Any kind other than 0 to 5 connects the vision client.
        VisionManagerPlugin visionManagerPlugin = (VisionManagerPlugin) this.first;
        return VisionManagerPlugin.connectFromTask(visionManagerPlugin, (VisionClient) this.second, (Context) this.third);
    }
  }
}
