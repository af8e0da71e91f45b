/*
 * Bundles several small reactive callbacks into one class, with kind choosing the behaviour.
 * accept logs the error or result of list, search and image streams, each kind with its own tag
 * and message. notifyCallback tells a list callback to clear its selection, leave select mode or
 * enter select mode. apply and isSameQuery prepare and compare search queries: apply trims the
 * text, and isSameQuery treats a query as unchanged when its text equals the previous one. Both
 * ignore kind, so any instance can serve the search stream.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.hihonor.collectcenter.business.bill.bean.BillConfigData;
import com.hihonor.collectcenter.common.NetWorkChangeReceiver;

import java.util.Map;

public final class EventNotifier implements ThrowingConsumer, ArgsFunction, ListenerConsumer {
    public final int kind;

    /** Listener notifications (kinds 16, 18 and 19 of the list view models) go to notifyCallback. */
    @Override
    public final void applyTo(Object listener) {
        notifyCallback(listener);
    }

    @Override
    public final void accept(Object obj) {
        // Each kind expects a specific value type. Kinds 5 to 10, 17, 20 to 23 and 26 cast to
        // Throwable; 24 and the default cast to String; 25, 27 and 28 cast to Boolean. A value of
        // another type fails the cast.
        switch (this.kind) {
            case 5:
                // Most error kinds log a fixed message only; kinds 7, 8 and 26 also pass the
                // Throwable or its message to the log.
                Throwable packageError = (Throwable) obj;
                Logger4.warn("PackageFilterAdapter", "getView getItemByPackageName failed.");
                return;
            case 6:
                Throwable bitmapError = (Throwable) obj;
                Logger4.warn("PackageFilterAdapter", "getView getBitmapFromBase64 failed.");
                return;
            case 7:
                Throwable titleError = (Throwable) obj;
                StringBuilder resourceId = new StringBuilder();
                resourceId.append("handleTitle subscribe error ");
                StringFormatter.logThrowable("ParkCardViewHolder", resourceId, titleError);
                return;
            case 8:
                Throwable clickError = (Throwable) obj;
                StringBuilder resourceId2 = new StringBuilder();
                resourceId2.append("clickToFromApp subscribe error ");
                StringFormatter.logThrowable("ParkCardViewHolder", resourceId2, clickError);
                return;
            case 9:
                Throwable previewError = (Throwable) obj;
                Logger4.error("PreviewOriginImageActivity", "onResourceReady error");
                return;
            case 10:
                Throwable pageError = (Throwable) obj;
                Logger4.error("WebImageViewpagerAdapter : ", "onResourceReady error");
                return;
            case 17:
                Throwable scheduleError = (Throwable) obj;
                Logger4.error("ScheduleListViewModel", "getAllScheduleEntityList error, null List.");
                return;
            case 20:
                Throwable labelError = (Throwable) obj;
                Logger4.error("SearchConditionAdapter", "getPackageLabel error");
                return;
            case 21:
                Throwable bindItemError = (Throwable) obj;
                Logger4.warn("SearchConditionAdapter", "bind getItemByPackageName failed.");
                return;
            case 22:
                Throwable bindBitmapError = (Throwable) obj;
                Logger4.warn("SearchConditionAdapter", "bind getBitmapFromBase64 failed.");
                return;
            case 23:
                Throwable statError = (Throwable) obj;
                Logger4.warn("SearchConditionViewModel", "getAllItemFromPackage getPackageStatInfo error.");
                return;
            case 24:
                String newFolderResult = (String) obj;
                Logger4.info("ShowListFragment :", "handleMergeNewFolder success");
                return;
            case 25:
                Boolean retried = (Boolean) obj;
                Logger4.info("ShowListFragment :", "onResume retryAttachFailed and retrySyncFailed");
                return;
            case 26:
                Logger4.info("ShowListFragment :", "ShowBubble message is error" + ((Throwable) obj).getMessage());
                return;
            case 27:
                // Kind 27 logs only on failure; true is silent.
                if (!((Boolean) obj).booleanValue()) {
                    Logger4.info("ShowListFragment :", "InitShowAllOnlineItems failed");
                    return;
                }
                return;
            case 28:
                Logger4.info("ShowListViewModel : ", "updateSingleItemPosition success=" + ((Boolean) obj).booleanValue());
                return;
            default:
                String mergeResult = (String) obj;
                Logger4.info("ShowListViewModel : ", "onItemMerge mergeFileToFolder success");
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // A null text becomes empty before trimming, so the result always has non-null text with
        // no surrounding whitespace, and the type is kept. Example: text "  cats " becomes "cats".
        SearchQuery query = (SearchQuery) obj;
        String text = query.text;
        if (text == null) {
            text = "";
        }
        return new SearchQuery(text.trim(), query.type);
    }

    public EventNotifier(int i) {
        this.kind = i;
    }

    public final void notifyCallback(Object obj) {
        // Kind 16 clears the selection and 18 leaves select mode; any other kind, including the
        // kinds meant for accept, enters select mode.
        switch (this.kind) {
            case 16:
                ((ListCallback) obj).onSelectionCleared();
                return;
            case 18:
                ((ListCallback) obj).onExitSelectMode();
                return;
            default:
                ((ListCallback) obj).onEnterSelectMode();
                return;
        }
    }

    /**
     * Equality is on text alone, so two queries with the same text but different types count as
     * the same.
     */
    public final boolean isSameQuery(Object prev, Object curr) {
        SearchQuery previous = (SearchQuery) prev;
        SearchQuery current = (SearchQuery) curr;
        Logger4.info("RxSearchHelper", "distinctUntilChanged prev: " + previous.text);
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append("distinctUntilChanged curr: ");
        StringFormatter.logBuilderMessage(current.text, "RxSearchHelper", textBuilder);
        return previous.text.equals(current.text);
    }
}
