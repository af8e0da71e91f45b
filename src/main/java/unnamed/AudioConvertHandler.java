/*
 * Turns the stages of one work-space item's audio-to-text conversion into callbacks bound to that
 * item. apply with kind 0 saves successful text before passing the result on, and the other apply
 * kind builds a task over a list of entities. accept publishes each outcome or error on the
 * "audio_convert_status" bus, always stamped with the item's uuid so subscribers can match it to
 * the item. run cancels the item's conversion. kind and entity are fixed at construction, so each
 * instance serves one role for one item.
 */
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One class serves several callbacks, and `kind` picks the branch. In accept, 2 handles a
 * conversion result and every other kind treats the value as an error. In apply, 0 stores
 * converted text and any other kind runs a work task (kind 4, the merge, is built by nothing and
 * stands in AudioConvertHandlerUnreached).
 */
public final class AudioConvertHandler implements ArgsFunction, CompletionAction, ThrowingConsumer {
    public final int kind;
    public final WorkSpaceItemEntity entity;

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 2:
                AudioResultBean data = (AudioResultBean) result;
                // On any code other than 200 a fresh bean holding only the item's uuid is posted,
                // so listeners still learn that this item's conversion ended.
                if (data.code == 200) {
                    WorkSpaceItemEntity entityChange = this.entity;
                    data.itemUuid = entityChange.item_uuid;
                    EventBus.get("audio_convert_status").post(data);
                } else {
                    AudioResultBean emptyResult = new AudioResultBean();
                    emptyResult.itemUuid = this.entity.item_uuid;
                    EventBus.get("audio_convert_status").post(emptyResult);
                }
                DebugLog.log("AudioUtils", "subscribe text arrive: ");
                return;
            default:
                // Here the value must be a Throwable; its message goes into the bean's text field,
                // so errors and successes reach subscribers in the same bean type on the same bus.
                Throwable errorInfo = (Throwable) result;
                DebugLog.log("AudioUtils", "text error: " + errorInfo.getMessage());
                AudioResultBean errorResult = new AudioResultBean();
                errorResult.text = errorInfo.getMessage();
                errorResult.itemUuid = this.entity.item_uuid;
                EventBus.get("audio_convert_status").post(errorResult);
                return;
        }
    }

    @Override
    public final Object apply(Object audioValue) {
        switch (this.kind) {
            case 0:
                AudioResultBean audio = (AudioResultBean) audioValue;
                DebugLog.log("AudioUtils", "updateAudioText: ");
                AbstractOperator converted;
                // Only code 200 is stored; any other result is wrapped unchanged as a single and
                // skips the save.
                if (audio.code != 200) {
                    converted = AbstractOperator.of(audio);
                } else {
                    Scheduler configBase = AppSchedulers.worker;
                    CollectManager2 instance = CollectManager2.instance;
                    String itemUuid = this.entity.item_uuid;
                    String text = audio.text;
                    // Store the converted text first, then emit the result
                    Observable task = RxSource.create(new RenameFileTask(instance, itemUuid, text, 1));
                    IgnoreElementsCompletion completion = new IgnoreElementsCompletion(task);
                    // When the global completion assembly hook is set, it may wrap or replace the
                    // completion before it is used.
                    ArgsFunction hook = RxUtils.onCompletionAssembly;
                    if (hook != null) {
                        completion = (IgnoreElementsCompletion) RxUtils.apply(hook, completion);
                    }
                    AbstractOperator next = AbstractOperator.of(audio);
                    Objects.requireNonNull(next, "next is null");
                    converted = RxUtils.onAssembly(new AndThenSingle(next, completion, 1));
                }
                return converted;
            default:
                // Here the value must be a List; the task runs on the worker scheduler and its
                // result is delivered on the main thread.
                List entities = (List) audioValue;
                Scheduler listConfig = AppSchedulers.worker;
                return RxSource.create(new WorkTaskCallable(this.entity, entities)).subscribeOn(AppSchedulers.worker).observeOn(MainScheduler.get());
        }
    }

    @Override
    public final void run() {
        // Cancels the conversion for this handler's item; kind is not consulted.
        AudioUtils.cancelAudioConvert(this.entity);
    }

    public AudioConvertHandler(WorkSpaceItemEntity workSpaceItemEntity, int i) {
        this.kind = i;
        this.entity = workSpaceItemEntity;
    }
}
