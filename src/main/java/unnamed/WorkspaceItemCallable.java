/*
 * Background task whose type picks what it computes for one workspace card: 0 returns its title, 1
 * returns a thumbnail bitmap and any other type returns its summary JSON. The bitmap branch looks
 * up the card by uuid and decodes either the stored thumbnail string or the content uri, depending
 * on the card type. Any branch that cannot produce a usable bitmap returns a new 1x1 ARGB_8888
 * bitmap rather than null. Card types with no handling get the placeholder made at the start.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class WorkspaceItemCallable implements Callable {
    
    public final int type;
    public final UiItem cardData;
    
    @Override // java.util.concurrent.Callable
    public final Object call() {
        UiItem cardData = this.cardData;
        switch (this.type) {
            case 0:
                return WorkSpaceItemEntity.getTitle(cardData);
            case 1: {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap placeholder = Bitmap.createBitmap(1, 1, config);
                int cardType = cardData.type;
                Bitmap decoded = null;
                String thumbnail = "";
                String uuid = cardData.uuid;
                // Types 2, 3 and 9 leave this block and may load from a content uri
                uriCase: {
                    if (cardType != 2 && cardType != 3) {
                        if (cardType != 5) {
                            // Type 12 decodes the stored thumbnail directly and falls back to a
                            // fresh 1x1 bitmap if the result is null or recycled.
                            if (cardType == 12) {
                                LogicUtils dispatcher = LogicUtils.instance;
                                WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance).workSpaceItemDao())
                                        .findByUuid(uuid);
                                Bitmap bitmap = BitmapUtils2.stringToBitmap(entity != null && entity.getThumbnail() != null
                                        ? entity.getThumbnail() : thumbnail);
                                return bitmap != null && !bitmap.isRecycled() ? bitmap
                                        : Bitmap.createBitmap(1, 1, config);
                            }
                            // Types 5, 8, 10, 14, 17 and 19 reach the stored-thumbnail decode
                            // below; type 9 breaks out to the uri path, and types not listed
                            // return the placeholder.
                            if (cardType != 14 && cardType != 17 && cardType != 19) {
                                switch (cardType) {
                                    case 8:
                                    case 10:
                                        break;
                                    case 9:
                                        break uriCase;
                                    default:
                                        return placeholder;
                                }
                            }
                        }
                        LogicUtils dispatcher = LogicUtils.instance;
                        WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance).workSpaceItemDao()).findByUuid(uuid);
                        // A missing entity or thumbnail leaves the empty default, and then
                        // decoding is skipped.
                        if (entity != null && entity.getThumbnail() != null) {
                            thumbnail = entity.getThumbnail();
                        }
                        if (!TextUtils.isEmpty(thumbnail)) {
                            decoded = BitmapUtils2.stringToBitmap(thumbnail);
                        }
                        if (decoded != null && !decoded.isRecycled()) {
                            return decoded;
                        }
                        return Bitmap.createBitmap(1, 1, config);
                    }
                }
                // Only a card with a uri and no path is read through the content resolver;
                // otherwise, even for types 2, 3 and 9, the stored thumbnail is used.
                if (!TextUtils.isEmpty(cardData.uri) && TextUtils.isEmpty(cardData.path)) {
                    Uri uri = Uri.parse(cardData.uri);
                    LogicUtils dispatcher = LogicUtils.instance;
                    try {
                        InputStream stream = CollectCenterApplication.instance.getApplicationContext().getContentResolver()
                                .openInputStream(uri);
                        decoded = BitmapFactory.decodeStream(stream);
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (IOException e) {
                        // If reading fails, decoded stays null and the check below returns the 1x1
                        // fallback.
                        Logger4.error("LogicUtils", "getBitmapFromUri error.");
                    }
                    if (decoded == null || decoded.isRecycled()) {
                        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    }
                } else {
                    LogicUtils dispatcher = LogicUtils.instance;
                    WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance).workSpaceItemDao()).findByUuid(uuid);
                    if (entity != null && entity.getThumbnail() != null) {
                        thumbnail = entity.getThumbnail();
                    }
                    if (!TextUtils.isEmpty(thumbnail)) {
                        decoded = BitmapUtils2.stringToBitmap(thumbnail);
                    }
                    if (decoded == null || decoded.isRecycled()) {
                        return Bitmap.createBitmap(1, 1, config);
                    }
                }
                return decoded;
            }
            default:
                return WorkSpaceItemEntity.getSummaryJson(cardData.uuid);
        }
    }
    
    public WorkspaceItemCallable(UiItem memoryCardData, int i) {
        this.type = i;
        this.cardData = memoryCardData;
    }
}
