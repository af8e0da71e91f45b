package unnamed;

import android.content.ClipData;
import android.view.View;

import com.hihonor.intellianalytics.unifiedaccess.MultipartTransferClient;
import com.hihonor.intellianalytics.unifiedaccess.bean.CosParam;
import com.tencent.cos.xml.CosXmlSimpleService;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * One Consumer serving two unrelated callbacks. The type field picks the branch, and the four
 * shared fields hold different objects per constructor, so each cast in accept must match the
 * constructor that was used.
 */
public final class DragOrTransferConsumer implements Consumer {
    public final int type;
    public final Object owner;
    public final Object target;
    public final int index;
    public final Object data;
    public final Object extra;

    /**
     * Type 0: accept expects the drag shadow builder and starts a drag of the stored clip from the
     * stored view.
     */
    public DragOrTransferConsumer(FolderDragListener folderDragListener, View view, ClipData clipData, int i, ArrayList arrayList) {
        this.type = 0;
        this.owner = folderDragListener;
        this.target = view;
        this.data = clipData;
        this.index = i;
        this.extra = arrayList;
    }

    /**
     * Type 1: accept expects a String, which is passed with the stored fields to
     * handleTransferResult.
     */
    public DragOrTransferConsumer(MultipartTransferClient multipartTransferClient, ConcurrentHashMap concurrentHashMap, int i, CosXmlSimpleService cosXmlSimpleService, CosParam cosParam) {
        this.type = 1;
        this.owner = multipartTransferClient;
        this.target = concurrentHashMap;
        this.index = i;
        this.data = cosXmlSimpleService;
        this.extra = cosParam;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                int i = this.index;
                FolderDragListener folderDragListener = (FolderDragListener) this.owner;
                // Throws NullPointerException on a null listener before any drag is started.
                folderDragListener.getClass();
                MultiBitmapDragShadowBuilder multiBitmapDragShadowBuilder = (MultiBitmapDragShadowBuilder) obj;
                View view = (View) this.target;
                // 259: global drag with URI read and write permissions
                view.startDragAndDrop((ClipData) this.data, multiBitmapDragShadowBuilder, null, 259);
                FolderDetailController folderDetailController = folderDragListener.controller;
                folderDetailController.itemDragHelper.startDragAndDrop(view, i);
                folderDetailController.dragStateHolder.setState(8);
                AppInfoUtils.pendingItems = (ArrayList) this.extra;
                return;
            // Any type other than 0 lands here, and only the second constructor sets one.
            default:
                MultipartTransferClient multipartTransferClient = (MultipartTransferClient) this.owner;
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.target;
                int partIndex = this.index;
                CosXmlSimpleService cosXmlSimpleService = (CosXmlSimpleService) this.data;
                CosParam cosParam = (CosParam) this.extra;
                MultipartTransferClient.handleTransferResult(multipartTransferClient, concurrentHashMap, partIndex, cosXmlSimpleService, cosParam, (String) obj);
                return;
        }
    }
}
