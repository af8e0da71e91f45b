package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Context;

import com.hihonor.collectcenter.gesturecollect.CollectionType;

/**
 * Makes the collector for a collect type (the type codes of CollectConfigConstants and
 * CollectionType). A type that no collector serves gets the EmptyCollector, which tells the user
 * that this content cannot be collected.
 */
public final class CollectorCreator {
    private CollectorCreator() {
    }

    public static Collector createCollector(Context context, int type) {
        switch (type) {
            case 1: // CollectConfigConstants.TYPE_WEB_COLLECT
                return new WebCollector(context);
            case 2: // TYPE_VIDEO_COLLECT
                return new VideoRecordCollector(context);
            case 3: // TYPE_GLOBAL_WRITE
                return new GlobalWriteCollector(context);
            case 4: // TYPE_CONTENT_EXTRACT
                return new TextExtractCollector();
            case 5: // TYPE_PICTURE_COLLECT
                return new PictureCollector(context, type);
            case 6: // TYPE_DOCUMENT_COLLECT
                return new DocumentCollector(context, type);
            case 7: // TYPE_SCREEN_RECORDING
                return new ScreenRecordingCollector();
            case 8: // TYPE_SCREENSHOT
                return new ScreenshotCollector();
            case 9: // TYPE_LONG_SCREENSHOT
                return new ScrollScreenshotCollector();
            case 10: // TYPE_URL_COLLECT
                return new UrlCollector(context, type);
            case CollectionType.TYPE_NOTE_COLLECT:
                return new NoteCollector(context, type);
            case CollectionType.TYPE_AI_RECORD_COLLECT:
                return new AiRecordCollector();
            case CollectionType.TYPE_EXPRESS_COLLECT:
                return new ExpressCollector();
            case CollectionType.TYPE_COMPOSITE_COLLECT:
            case CollectionType.TYPE_URL_AND_WEB_COLLECT:
            case CollectionType.TYPE_COMPOSITE_INFORMATION_COLLECT:
                return new CompositeTypeCollector(context, type);
            default:
                return new EmptyCollector();
        }
    }
}
