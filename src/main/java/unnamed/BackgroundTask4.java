/*
 * Runs one of several background jobs chosen by kind, and each job reads its inputs from the three
 * untyped slots set in the constructor. Kind 0 refreshes one workspace item's source description
 * and app icon, and records each success or failure in counters. Kind 1 builds a new workspace
 * item from the first clip of shared data. Kind 2 counts the visible items for each source
 * package, with optional type and device filters. Kind 3 finds an app icon bitmap and falls back
 * to an item's stored thumbnail. Kinds 4, 5 and any other value return null.
 */
package unnamed;

import androidx.sqlite.db.SimpleSQLiteQuery;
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

import com.hihonor.aipluginengine.vision.internal.VisionManagerPlugin;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.PackageStatInfo;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import com.hihonor.intellianalytics.unifiedaccess.bean.MultiPartTransferConfig;
import com.hihonor.intellianalytics.unifiedaccess.bean.ObsFileInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import androidx.room.RoomDatabase;

public final class BackgroundTask4 implements Callable {
  /**
   * Selects the branch in call, and it decides which types the three slots must hold; a slot of
   * the wrong type fails with ClassCastException when call casts it.
   */
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public BackgroundTask4(Object obj, Object obj2, Object obj3, int i) {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
    this.third = obj3;
  }

  @Override
  public final Object call() throws Exception {
    switch (this.kind) {
      case 0:
        // Kind 0: first is the item, second counts successes and third counts failures; the
        // counters are AtomicInteger, so several tasks can increment them at once.
        WorkSpaceItemEntityMini workSpaceItemEntityMini = (WorkSpaceItemEntityMini) this.first;
        AtomicInteger atomicInteger = (AtomicInteger) this.second;
        AppDatabase appDatabase = AppDatabase.instance;
        Object fromAppIcon = null;
        try {
          LogicUtils logicUtils = LogicUtils.instance;
          logicUtils.updateFromDesc(workSpaceItemEntityMini);
          fromAppIcon = logicUtils.getFromAppIcon(workSpaceItemEntityMini);
          // The success count rises only after both steps finish. An exception from either step
          // goes to the failure counter instead, and the item is still returned, with a null icon
          // if getFromAppIcon did not complete.
          atomicInteger.incrementAndGet();
        } catch (Exception e) {
          ((AtomicInteger) this.third).incrementAndGet();
        }
        return new Pair(workSpaceItemEntityMini, fromAppIcon);
      case 1:
        // Kind 1: first is the activity used as Context, second is the ClipData and third is the
        // launching Intent; getClass fails fast with NullPointerException if the activity is null.
        Context context = (CapsuleProcessActivity) this.first;
        int flag = CapsuleProcessActivity.DEFAULT_FLAG;
        context.getClass();
        ClipData.Item itemAt = ((ClipData) this.second).getItemAt(0);
        // The "packagename" extra becomes the item's from_pkg, and it is also the key for the
        // source app name stored in from_desc.
        String safeGetStringExtra = AppUtils3.safeGetStringExtra((Intent) this.third, "packagename");
        WorkSpaceItemEntity workSpaceItemEntity = null;
        ArrayList pendingItems = CommonUtilMethod.pendingItems;
        if (itemAt == null) {
          Logger4.i("CommonUtilMethod", "createItemFromClipData context or item is null");
        } else {
          WorkSpaceItemEntity workSpaceItemEntity2 = new WorkSpaceItemEntity();
          // Text wins over URI and intent: a clip with non-empty text becomes item type 6, and no
          // other content is set here.
          if (!TextUtils.isEmpty(itemAt.getText())) {
            workSpaceItemEntity2.item_type = 6;
          } else if (itemAt.getUri() != null) {
            Uri uri = itemAt.getUri();
            Logger4.i("CommonUtilMethod", "getItemEntityByUri");
            // These two fixed share-list URIs point at XML lists rather than at content, so the
            // item is built from a url element inside the list and not from the URI itself.
            if ("content://com.hihonor.filemanager.share.fileprovider/root/data/data/com.hihonor.filemanager/files/shareURIList.xml".equalsIgnoreCase(uri.toString()) || "content://com.android.gallery3d.provider/root/storage/emulated/0/Android/data/com.hihonor.photos/shareUriList.xml".equalsIgnoreCase(uri.toString())) {
              InputStream inputStream = null;
              try {
                XmlPullParser newPullParser = Xml.newPullParser();
                inputStream = context.getContentResolver().openInputStream(uri);
                if (inputStream == null) {
                  Logger4.i("CommonUtilMethod", "No content inputStream from uri");
                } else {
                  newPullParser.setInput(inputStream, null);
                  // Skips to the first start tag (2) or to the end of the document (1), so a
                  // document with no tags is logged and not parsed.
                  int next = newPullParser.next();
                  while (true) {
                    if (next == 2 || next == 1) {
                      break;
                    }
                    next = newPullParser.next();
                  }
                  if (next != 2) {
                    Logger4.i("CommonUtilMethod", "No start tag found in uri");
                  } else {
                    int next2 = newPullParser.next();
                    while (true) {
                      if (next2 == 1) {
                        break;
                      } else if (next2 != 3 && next2 != 4) {
                        if ("url".equals(newPullParser.getName())) {
                          // nextText reads the element's text as a URI. If no item can be made
                          // from it, the scan goes on to the next url element, and the first
                          // element that yields an item ends the loop.
                          workSpaceItemEntity = ItemEntityFactory.createItemFromUri(context, Uri.parse(newPullParser.nextText()));
                          if (workSpaceItemEntity != null) {
                            workSpaceItemEntity.from_type = 5;
                            break;
                          }
                        }
                        next2 = newPullParser.next();
                      } else {
                        next2 = newPullParser.next();
                      }
                    }
                  }
                }
                // If no url entry produced an item, or if reading failed, the result is null and
                // the from_pkg and from_desc fill-in below is skipped.
                workSpaceItemEntity2 = workSpaceItemEntity;
              } catch (Exception e2) {
                Logger4.i("CommonUtilMethod", "Error reading uri content");
                workSpaceItemEntity2 = workSpaceItemEntity;
              } finally {
                // Runs whether parsing succeeds or throws, so the stream opened from the content
                // resolver is released on both paths.
                CommonUtilMethod.closeStreamQuietly(inputStream);
              }
            } else {
              workSpaceItemEntity2 = ItemEntityFactory.createItemFromUri(context, uri);
            }
          } else {
            // A clip with neither text nor URI is typed from its intent's extras; when both flags
            // are set, the note-pad type 10 wins because it is assigned last.
            Intent intent = itemAt.getIntent();
            if (intent == null) {
              Logger4.c("CommonUtilMethod", "CreateItemFromClipData intent is null, insert fail");
              return null;
            }
            if (AppUtils3.safeGetBooleanExtra(intent, "is_web_collect", false)) {
              workSpaceItemEntity2.item_type = 5;
            }
            if (AppUtils3.safeGetBooleanExtra(intent, "is_from_notePad", false)) {
              workSpaceItemEntity2.item_type = 10;
            }
          }
          // Stamps the source fields on any item that exists. from_desc becomes JSON such as
          // {"from_app_name":"Notes"}; a null app name or a JSONException leaves it as {}.
          if (workSpaceItemEntity2 != null) {
            workSpaceItemEntity2.from_pkg = safeGetStringExtra;
            String appNameByPackage = CommonUtilMethod.getAppNameByPackage(safeGetStringExtra);
            JSONObject jSONObject = new JSONObject();
            try {
              jSONObject.put("from_app_name", appNameByPackage);
            } catch (JSONException unused) {
              Logger4.c("CommonUtilMethod", "createItemFroFirstClipData JSONObject error");
            }
            workSpaceItemEntity2.from_desc = jSONObject.toString();
            workSpaceItemEntity2.from_type = 5;
          }
          workSpaceItemEntity = workSpaceItemEntity2;
        }
        return workSpaceItemEntity;
      case 2:
        CollectManager2 collectManager2 = (CollectManager2) this.first;
        collectManager2.getClass();
        // Kind 2: first is the manager that supplies the workspace uuid, second is a set of item
        // types and third is a set of device ids. The base query keeps only items that are not
        // deleted, not hidden and have a source package.
        StringBuilder sb = new StringBuilder("SELECT from_pkg, COUNT(*) AS count FROM workspace_item WHERE pws_uuid=? AND is_delete=0 AND hide=0 AND parent_uuid!=2 AND from_pkg is not null");
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(collectManager2.getPwsUuid());
        HashSet hashSet = (HashSet) this.second;
        if (!hashSet.isEmpty()) {
          // Item types are joined straight into the SQL text, so {1, 6} becomes item_type in(1,6);
          // the device ids further down are bound as arguments instead.
          String join = TextUtils.join(",", hashSet);
          sb.append(" AND (item_type in(");
          sb.append(join);
          sb.append("))");
        }
        HashSet hashSet2 = (HashSet) this.third;
        if (!hashSet2.isEmpty()) {
          String marks = TextUtils.join(",", Collections.nCopies(hashSet2.size(), "?"));
          // When the device set holds "LOCAL", rows with a null device_udid also match, and
          // "LOCAL" is still bound as one placeholder. For example, {"LOCAL","d1"} gives
          // (device_udid is null or device_udid in (?,?)) with the arguments [uuid, LOCAL, d1].
          if (hashSet2.contains("LOCAL")) {
            sb.append(" AND (device_udid is null or device_udid in (" + marks + "))");
          } else {
            sb.append(" AND device_udid in (" + marks + ")");
          }
          // The device ids follow the uuid in the argument list, which matches the order of the ?
          // marks in the SQL.
          arrayList2.addAll(hashSet2);
        }
        sb.append(" GROUP BY from_pkg ORDER BY count DESC");
        Logger4.f("CollectManager", "getPackageStat,sqlBuilder:" + ((Object) sb));
        Logger4.f("CollectManager", "getPackageStat,args:" + arrayList2);
        SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(sb.toString(), arrayList2.toArray());
        RoomDatabase roomDatabase = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao()).database;
        // Room throws here if this is called inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, sqlQuery);
        try {
          int n = CursorUtil.getColumnIndex(queryCursor, "from_pkg");
          int n2 = CursorUtil.getColumnIndex(queryCursor, "count");
          ArrayList arrayList3 = new ArrayList(queryCursor.getCount());
          while (queryCursor.moveToNext()) {
            PackageStatInfo packageStatInfo = new PackageStatInfo();
            // getColumnIndex gives -1 for a missing column, and then that field keeps its default
            // value.
            if (n != -1) {
              if (queryCursor.isNull(n)) {
                packageStatInfo.packageName = null;
              } else {
                packageStatInfo.packageName = queryCursor.getString(n);
              }
            }
            if (n2 != -1) {
              packageStatInfo.count = queryCursor.getInt(n2);
            }
            arrayList3.add(packageStatInfo);
          }
          // The cursor is closed on both the normal path and the throwing path; the rows come back
          // grouped by package, largest count first.
          queryCursor.close();
          return arrayList3;
        } catch (Throwable th3) {
          queryCursor.close();
          throw th3;
        }
      case 3:
        LogicUtils logicUtils2 = (LogicUtils) this.first;
        logicUtils2.getClass();
        // Kind 3: second is the package name and third is the uuid of the item whose thumbnail
        // serves as the fallback.
        String str = (String) this.second;
        Bitmap bitmap = CommonUtilMethod.getAppIconBitmapByPackage(str);
        // A null, recycled or 1x1 bitmap counts as no icon.
        if (bitmap == null || bitmap.isRecycled() || (bitmap.getWidth() == 1 && bitmap.getHeight() == 1)) {
          WorkSpaceItemEntity findByUuid = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao()).findByUuid((String) this.third);
          if (findByUuid == null || TextUtils.isEmpty(findByUuid.getSourceThumbnail())) {
            // With no stored thumbnail, a blank 1x1 bitmap is returned, and the check above treats
            // it as no icon on a later call.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
          } else {
            bitmap = BitmapUtils2.stringToBitmap(findByUuid.getSourceThumbnail());
            // For one package family checked in CollectCenterUtils, the decoded thumbnail is made
            // circular.
            if (CollectCenterUtils.isWechatPackage(str)) {
              bitmap = SystemUtils.toCircleBitmap(bitmap);
            }
          }
        }
        return bitmap;
      // Kinds 4 and 5 do nothing and return null, the same as any unknown kind.
      case 4:
        return null;
      case 5:
        return null;
      default:
        return null;
    }
  }
}
