package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.MaterialsUtils;

/**
 * Builds the workspace item for content shared by uri (a clip item's uri, or an entry of a shared
 * uri list): the file's name, uri and path, with the item type read from its mime type.
 */
public final class ItemEntityFactory {
    private ItemEntityFactory() {
    }

    /**
     * Null when the uri names no file, so that nothing is saved for it.
     */
    public static WorkSpaceItemEntity createItemFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            Logger4.i("CommonUtilMethod", "createItemFromUri context or uri is null");
            return null;
        }
        String name = MaterialsUtils.getFileRealNameFromUri(context, uri);
        if (TextUtils.isEmpty(name)) {
            Logger4.i("CommonUtilMethod", "createItemFromUri no file name");
            return null;
        }
        WorkSpaceItemEntity entity = new WorkSpaceItemEntity();
        entity.item_name = name;
        entity.uri = uri.toString();
        entity.path = CollectCenterUtils.getRealFilePath(context, uri);
        String mimeType = context.getContentResolver().getType(uri);
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = MimeTypeUtils.getMimeTypeByFilePath(name);
        }
        entity.item_type = MimeTypeUtils.getMediaType(mimeType, name);
        // Only documents (type 1) carry a sub type.
        if (entity.item_type == 1) {
            entity.sub_item_type = MimeTypeUtils.getDocumentType(name);
        }
        return entity;
    }
}
