/*
 * Starts a folder item drag once its shadow exists: accept receives a MultiBitmapDragShadowBuilder
 * and combines it with the stored view, clip data, position and list. The constructor always sets
 * type 0; for any other type, accept does nothing.
 */
package unnamed;

import android.content.ClipData;
import android.view.View;


import java.util.ArrayList;
import java.util.function.Consumer;

public final class DragOrTransferConsumer implements Consumer {
    public final int type;
    public final Object owner;
    public final Object target;
    public final int index;
    public final Object data;
    public final Object extra;

    public DragOrTransferConsumer(FolderDragListener folderDragListener, View view, ClipData clipData, int i, ArrayList arrayList) {
        this.type = 0;
        this.owner = folderDragListener;
        this.target = view;
        this.data = clipData;
        this.index = i;
        this.extra = arrayList;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Nothing constructs type 1 (the multipart-transfer constructor has no caller).
        switch (this.type) {
            case 0:
                int i = this.index;
                FolderDragListener folderDragListener = (FolderDragListener) this.owner;
                // Throws NullPointerException here when the listener is null, before any drag
                // starts.
                folderDragListener.getClass();
                // The argument must be a MultiBitmapDragShadowBuilder; anything else throws
                // ClassCastException.
                MultiBitmapDragShadowBuilder multiBitmapDragShadowBuilder = (MultiBitmapDragShadowBuilder) obj;
                View view = (View) this.target;
                // 259: global drag with URI read and write permissions
                view.startDragAndDrop((ClipData) this.data, multiBitmapDragShadowBuilder, null, 259);
                FolderDetailController folderDetailController = folderDragListener.controller;
                // Told about the same view and index only after the platform drag has begun.
                folderDetailController.itemDragHelper.startDragAndDrop(view, i);
                // The hot area (HotAreaView.onDrag) reads this drag's id.
                DragStateHolder.state = 8;
                // Overwrites any earlier pending list through a static field shared by every
                // reader.
                AppInfoUtils.pendingItems = (ArrayList) this.extra;
                return;
        }
    }
}
