/*
 * Binds one list row for a saved item and picks the layout from the item's numeric type: title,
 * subtitle, time and source labels, image, and a jump arrow into the source app. Slow data such as
 * summaries, titles, source-app lookups and note content arrives through observables. Most of
 * these are subscribed on the I/O or computation scheduler and observed on the main thread. Every
 * load except the thumbnail in handleMemoryType keeps its observer in one of five fields, and
 * restarting a load disposes the previous one first. Summary results are matched to the row
 * through the itemView tag that loadMemoriesSummary sets.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import io.noties.markwon.Markwon;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;

public final class MemoryCardViewHolder extends ShowListViewHolder {

    public final View loadingLayout;
    public final HwTextView subtitleView;
    public final HwImageView arrowView;
    public final HwTextView timeView;
    public final HwTextView titleView;

    /**
     * Observers for in-flight loads. Each one is disposed and nulled before its own load restarts,
     * and the memories and richText observers are also disposed on every bind.
     */
    public CallbackObserver memoriesDisposable;
    public CallbackObserver fromAppDisposable;
    public CallbackObserver imageTitleDisposable;
    public CallbackObserver richTextDisposable;
    public CallbackObserver summaryDisposable;

    /**
     * Looks up the row's views. Any of them may be null in layouts that lack them, and later
     * methods check for null before use.
     */
    public MemoryCardViewHolder(View itemView, DataPositionCallback listener) {
        super(itemView, listener);
        titleView = itemView.findViewById(ViewIds.list_item_title_text_view);
        subtitleView = itemView.findViewById(ViewIds.list_item_subtitle_text_view);
        timeView = itemView.findViewById(ViewIds.group_time_divide);
        arrowView = itemView.findViewById(ViewIds.app_to_arrow_up);
        itemView.findViewById(ViewIds.car_image);
        loadingLayout = itemView.findViewById(ViewIds.loading_layout);
        // The loading layout is optional. When it is present, both loading frames get a rounded
        // outline of radius 20.0f.
        if (loadingLayout != null) {
            FrameLayout frameOne = loadingLayout.findViewById(ViewIds.load_lottie_one);
            FrameLayout frameTwo = loadingLayout.findViewById(ViewIds.load_lottie_two);
            CommonUtils.setRoundedOutline(frameOne, 20.0f);
            CommonUtils.setRoundedOutline(frameTwo, 20.0f);
        }
    }

    /**
     * Rebinds a possibly recycled row. After the base bind it cancels summary and note-content
     * loads still aimed at this holder. It then refreshes the time labels and the jump arrow,
     * shows the bottom area, and dispatches on data.type to fill the title, subtitle and image.
     */
    @Override
    public final void bind(ShowListViewModel listHolder, UiItem data, ItemClickHandler clickListener, View.OnDragListener dragListener) {
        super.bind(listHolder, data, clickListener, dragListener);
        // A summary load from the holder's previous bind must not write into this row.
        if (memoriesDisposable != null && !memoriesDisposable.isDisposed()) {
            DisposableUtils.dispose(memoriesDisposable);
            memoriesDisposable = null;
        }
        // Nor may a note content load, which writes the subtitle.
        if (richTextDisposable != null && !richTextDisposable.isDisposed()) {
            DisposableUtils.dispose(richTextDisposable);
            richTextDisposable = null;
        }

        // Without title and subtitle views nothing type-specific is drawn, but the base bind and
        // the disposals above have already run.
        if (titleView == null || subtitleView == null) {
            return;
        }
        handleTimeShow(data);
        handleFromAppJump(data);
        // Bottom visibility (UI）
        bottomView.setVisibility(View.VISIBLE);
        int type = data.type;
        Logger3.debug("MemoryCardViewHolder", "bind:== " + type + "item.mName==" + data.name + "item.mText==" + data.text + "item.mAppName==" + data.extraText +" item.mUri==" + data.uri);

        // The play icon is hidden up front and shown again only for type 3 in the default branch,
        // so a recycled row never keeps it.
        HwImageView play = itemView.findViewById(ViewIds.iv_video_icon);
        if (play != null) {
            play.setVisibility(View.GONE);
        }

        // Types share branches. Types 2 and 9 pass false as the flag to loadMemoriesSummary, while
        // 12, 5 and non-deleted 20 pass true. Type 10 loads note content and a title with no
        // fallback string.
        switch (type) {
            case 2:
            case 9:
                subtitleView.setVisibility(View.VISIBLE);
                loadMemoriesSummary(data, false);
                break;
            case 6:
                // Type 6 shows the raw text at once and also passes it as the fallback string for
                // the title load.
                loadTitleFromSummary(data, data.text);
                subtitleView.setText(data.text);
                break;
            case 17:
            case 19:
                handleMemoryType(data);
                break;
            case 12:
            case 5:
                UiUtils.setImageViewFromResources(itemView.getContext(), itemView.findViewById(ViewIds.holder_image), null, data, false);
                loadMemoriesSummary(data, true);
                break;
            case 10:
                UiUtils.setImageViewFromResources(itemView.getContext(), itemView.findViewById(ViewIds.holder_image), null, data, false);
                handleRichTextNoteContent(data);
                loadTitleFromSummary(data, null);
                break;
            case 16:
                handleDefaultType(data);
                break;
            case 14:
            case 8:
                titleView.setText(data.name);
                subtitleView.setText("");
                if (data.text != null) {
                    // Parses the text as HTML and takes the text of the first h-text element, or
                    // an empty string when none matches. The subtitle is cleared first, so a null
                    // text leaves it empty.
                    Evaluator evaluator = QueryParser.parse("h-text");
                    Document doc = Jsoup.parse(data.text);
                    Validate.notEmpty("h-text");
                    Element result = Collector.findFirst(evaluator, doc);
                    String textContent = result != null ? result.text() : "";
                    subtitleView.setText(textContent);
                }
                break;
            default:
                // Only type 20 rows whose deleted flag is not 1 take this path, which schedules
                // the card animation and loads a summary. Every other type, including deleted type
                // 20 rows, shows the name and text as they are.
                if (type == 20 && data.deleted != 1) {
                    // 文件正常
                    MainScheduler.mainThread()
                            .scheduleDirect(new CardAnimationRunnable(this, 1));
                    titleView.setText(data.name);
                    UiUtils.setImageViewFromResources(
                            itemView.getContext(),
                            itemView.findViewById(ViewIds.holder_image),
                            null,
                            data,
                            false
                    );
                    loadMemoriesSummary(data, true);
                } else {
                    if (type == 3 && play != null) {
                        play.setVisibility(View.VISIBLE);
                    }
                    titleView.setText(data.name);
                    subtitleView.setText(data.text);
                }
                break;
        }
    }


    /**
     * 处理记忆卡片类型数据的显示和交互逻辑。
     *
     * @param lr 记忆卡片数据对象，包含要显示的标题、副标题和图片信息
     */
    private void handleMemoryType(UiItem lr) {
        // 参数校验，确保数据对象和必要视图组件不为空
        if (lr == null || subtitleView == null || titleView == null) {
            return;
        }

        // 显示副标题并设置最小行数为2
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setMinLines(2);

        // 获取图片显示视图组件
        HwImageView mainImageView = itemView.findViewById(ViewIds.holder_image);

        // The thumbnail observable is mapped through MemoryLabelUpdater mode 4. Both the result
        // and the error go to MemoryCardViewHolderBinder with the image view and the item, in
        // modes 0 and 1.
        Observable observable = UiUtils.loadThumbnailObservable(lr);
        MemoryLabelUpdater memoryLabelUpdater = new MemoryLabelUpdater(this, 4);
        MapFunction mapper = new MapFunction(observable, memoryLabelUpdater, 1);
        Observable mappedObservable = RxUtils.wrap(mapper);


        mappedObservable.subscribe(new CallbackObserver(
                new MemoryCardViewHolderBinder(this, mainImageView, lr, 0),
                new MemoryCardViewHolderBinder(this, mainImageView, lr, 1),
                FieldElement.emptyAction
        ));
    }

    /**
     * 处理默认类型的记忆数据显示。
     *
     * @param lr 记忆卡片数据对象，包含要显示的标题、副标题、图片等信息
     */
    private void handleDefaultType(UiItem lr) {
        HwImageView mainImageView = itemView.findViewById(ViewIds.holder_image); // 获取图片视图组件

        if (mainImageView == null || titleView == null || subtitleView == null) {
            return; // 如果任何一个关键组件为空，则直接返回
        }

        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(lr.text); // 设置副标题内容

        // 显示并设置图片资源
        mainImageView.setVisibility(View.VISIBLE);
        String uuid = lr.uuid;
        // Only the two guide uuids set a title and an image. Any other uuid only logs and leaves
        // the title and image as they were.
        if (TextUtils.equals(uuid, "default-guide-item-01")) {
            titleView.setText(itemView.getContext().getString(StringRes.default_guide_title)); // 设置默认标题
            mainImageView.setImageDrawable(itemView.getContext().getDrawable(DrawableResourceIds.default_guide_image)); // 根据UUID设置图片资源
        } else if (TextUtils.equals(uuid, "default-guide-page-item-01")) {
            titleView.setText(itemView.getContext().getString(StringRes.guide_title_welcome)); // 设置默认标题
            mainImageView.setImageDrawable(itemView.getContext().getDrawable(DrawableResourceIds.default_guide_page_image)); // 根据UUID设置图片资源
        } else {
            Logger3.debug("MemoryCardViewHolder", "nothing to do");
        }

        // 设置固定的应用名称和图标
        HwTextView appNameTextView = itemView.findViewById(ViewIds.app_name_view); // 获取应用名称视图组件
        appNameTextView.setText(CollectCenterApplication.instance.getText(StringRes.app_name)); // 设置应用名称
        HwImageView appIconImageView = itemView.findViewById(ViewIds.app_icon_view); // 获取应用图标视图组件
        appIconImageView.setImageDrawable(CollectCenterApplication.instance.getDrawable(DrawableResourceIds.ic_launcher)); // 设置应用图标
    }

    /**
     * 处理来自应用的跳转逻辑，根据数据对象和视图状态动态调整箭头图标、可见性和点击事件。
     *
     * @param lr 记忆卡片数据对象，包含跳转所需的信息（如类型、描述等）
     */
    private void handleFromAppJump(UiItem lr) {
        if (lr == null || arrowView == null) {
            return; // 如果数据为空或箭头视图为空，则直接返回
        }
        // 获取数据类型
        int type = lr.type;
        // 获取来源应用信息布局
        View fromAppInfoLayout = this.fromAppInfoLayout;
        // 根据数据类型设置箭头图标和点击事件
        if (type == 12) {
            arrowView.setVisibility(View.VISIBLE);
            fromAppInfoLayout.setClickable(true);
            fromAppInfoLayout.setOnClickListener(new FromAppClickListener(this, lr, 0));
            return;
        }
        // 获取应用描述信息
        String fromDesc = lr.fromDesc;
        // For the other types the arrow shows only when the fromDesc JSON yields a non-empty
        // deep_link or from_link. For example, {"from_link":"x"} enables the click, while {} hides
        // the arrow and disables clicking.
        if (!TextUtils.isEmpty(fromDesc)) {
            // 提取深度链接和来源链接
            String deepLink = UiUtils.getJsonString(fromDesc, "deep_link");
            String fromLink = UiUtils.getJsonString(fromDesc, "from_link");
            if (TextUtils.isEmpty(deepLink) && TextUtils.isEmpty(fromLink)) {
                // 如果深度链接和来源链接均为空，则隐藏箭头并禁用点击
                arrowView.setVisibility(View.GONE);
                fromAppInfoLayout.setClickable(false);
            } else {
                // 显示箭头并启用点击事件
                arrowView.setVisibility(View.VISIBLE);
                fromAppInfoLayout.setClickable(true);
                fromAppInfoLayout.setOnClickListener(new FromAppClickListener(this, lr, 1));
            }
        } else {
            // 如果应用描述为空，则隐藏箭头并禁用点击
            arrowView.setVisibility(View.GONE);
            fromAppInfoLayout.setClickable(false);
        }
    }

    /**
     * 设置摘要文本信息到摘要视图中。
     *
     * @param data                  包含卡片信息的数据对象，用于获取原始摘要数据。
     * @param isSummaryGeneratedVar 标志是否设置摘要，若为假则不更新内容。
     */
    public final void setSummaryText(UiItem data, boolean isSummaryGeneratedVar) {
        if (!isSummaryGeneratedVar) {
            return;
        }
        // When fromDesc is empty the subtitle keeps whatever text it already has.
        if (subtitleView != null && !TextUtils.isEmpty(data.fromDesc)) {
            subtitleView.setText(UiUtils.getJsonString(data.fromDesc, "summary"));
        }
    }

    /**
     * 静态方法：处理第一个来自应用的点击行为。
     *
     * @param vb   第一个目标对象，执行点击动作的操作者。
     * @param unit 在处理过程中使用的辅助单元数据。
     */
    public static void clickFromAppFirst(MemoryCardViewHolder vb, UiItem unit) {
        // Same behaviour as clickFromAppSecond: both simply forward to clickToFromApp.
        vb.clickToFromApp(unit);
    }

    /**
     * 静态方法：处理第二个来自应用的点击行为。
     *
     * @param vb   第一个目标对象，执行点击动作的操作者。
     * @param unit 在处理过程中使用的辅助单元数据。
     */
    public static void clickFromAppSecond(final MemoryCardViewHolder vb, final UiItem unit) {
        vb.clickToFromApp(unit);
    }

    /**
     * 静态方法：应用摘要信息到 UI 组件。
     *
     * @param vb              第一个目标对象，包含需要更新的 UI 组件。
     * @param originUuidBind  原始 UUID 绑定标识符，用于验证一致性。
     * @param data            包含卡片信息的数据对象。
     * @param baseTextVisible 为真时允许显示数据中自带的摘要文本。
     * @param title1          备用标题信息，用于设置标题。
     * @param summaryJson     摘要信息的 JSON 字符串。
     */
    public static void applySummary(MemoryCardViewHolder vb, String originUuidBind, UiItem data, boolean baseTextVisible, String title1, String summaryJson) {
        // Ignores the result if the row has no tag or has since been tagged with another item's
        // uuid. loadMemoriesSummary sets that tag just before it starts a load.
        if (vb.itemView.getTag() == null) {
            return;
        }
        if (!vb.itemView.getTag().equals(originUuidBind)) {
            return;
        }

        // With no summary JSON, the subtitle falls back to the summary in fromDesc if
        // baseTextVisible allows it. The title then comes from the source-app name for types 2 and
        // 9, and from loadTitleFromSummary with no fallback string for the rest.
        if (TextUtils.isEmpty(summaryJson)) {
            DebugLog.info("MemoryCardViewHolder", "isSummaryGenerated summaryJson is null");

            vb.setSummaryText(data, baseTextVisible);

            int typeVar = data.type;
            if (typeVar == 2 || typeVar == 9) {
                vb.handleImageTitleWithFrom(data);
            } else {
                vb.loadTitleFromSummary(data, null);
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(summaryJson);
                // getString throws JSONException when Describe or Title is missing, which sends
                // control to the fallback catch below.
                String summaryDesc = jsonObject.getString("Describe");

                if (!TextUtils.isEmpty(summaryDesc)) {
                    new PreviewSettings(CollectCenterApplication.instance);

                    // Markwon renders the markdown to text, and the multiline regex then removes
                    // lines that are empty or hold only spaces and tabs. For example, "a\n\n  \nb"
                    // becomes "a\nb".
                    String markdownText = Markwon.builder(CollectCenterApplication.instance)
                            .build()
                            .toMarkdown(summaryDesc)
                            .toString()
                            .replaceAll("(?m)^[ \t]*\r?\n", "");

                    // If rendering leaves nothing, the fromDesc summary is used instead, when the
                    // flag allows it.
                    if (markdownText.isEmpty()) {
                        vb.setSummaryText(data, baseTextVisible);
                    } else {
                        vb.subtitleView.setText(markdownText);
                    }

                    // Title is read only after the subtitle is set, so a missing Title leaves the
                    // rendered subtitle in place and then runs the catch fallback.
                    String summaryTitle = jsonObject.getString("Title");

                    if (vb.titleView != null) {
                        vb.loadTitleFromSummary(data, summaryTitle);
                    }
                } else {
                    vb.loadTitleFromSummary(data, title1);
                    vb.setSummaryText(data, baseTextVisible);
                }

            } catch (JSONException e) {
                DebugLog.error("MemoryCardViewHolder", "isSummaryGenerated JSONException");
                vb.loadTitleFromSummary(data, title1);
                vb.setSummaryText(data, baseTextVisible);
            } catch (Exception e) {
                DebugLog.error("MemoryCardViewHolder", "isSummaryGenerated Other Exception");
                vb.loadTitleFromSummary(data, title1);
                vb.setSummaryText(data, baseTextVisible);
            }
            // The card animation is scheduled whenever summary JSON was present, even after a
            // parse failure. The empty-JSON path schedules none.
            MainScheduler.mainThread().scheduleDirect(new CardAnimationRunnable(vb, 0));
        }
    }

    /**
     * 处理从应用跳转到外部链接的点击事件。
     *
     * @param data 包含记忆卡片信息的数据对象，用于获取卡片 UUID
     */
    private void clickToFromApp(final UiItem data) {
        DebugLog.info("MemoryCardViewHolder", "clickToFromApp");
        if (data == null) {
            return;
        }
        // 释放旧的订阅（若存在）
        if (fromAppDisposable != null && !fromAppDisposable.isDisposed()) {
            CallbackObserver fromAppDisposableVar = fromAppDisposable;
            DisposableUtils.dispose(fromAppDisposableVar);
            fromAppDisposable = null;
        }
        // Looks up the workspace item in mode 3 on the I/O scheduler and observes it on the main
        // thread. It maps the result through MemoryLabelUpdater mode 1 and passes it to
        // WorkSpaceItemConsumer mode 0, with errors going to ErrorConsumer 16.
        WorkspaceItemLookupCallable callable = new WorkspaceItemLookupCallable(data.uuid, 3);
        Observable observable = Observable.fromCallable(callable);
        Observable subscribed = observable.subscribeOn(RxSchedulers.getIoScheduler());
        Observable observed = subscribed.observeOn(MainScheduler.mainThread());

        MemoryLabelUpdater updater = new MemoryLabelUpdater(this, 1);

        MapFunction mapper = new MapFunction(observed, updater, 1);
        Observable mappedObservable = RxUtils.wrap(mapper);

        WorkSpaceItemConsumer consumer = new WorkSpaceItemConsumer(this, data, 0);
        ErrorConsumer errorConsumer = new ErrorConsumer(16);

        CallbackObserver observer = new CallbackObserver(
                consumer,
                errorConsumer,
                FieldElement.emptyAction
        );
        mappedObservable.subscribe(observer);
        // The observer is kept so that the next click can dispose it.
        fromAppDisposable = observer;
    }

    /**
     * 处理图片标题与来源信息的展示逻辑。
     *
     * @param data 包含卡片数据的对象，用于获取相关标题信息
     */
    private void handleImageTitleWithFrom(UiItem data) {
        // 释放旧的订阅（若存在）
        if (imageTitleDisposable != null && !imageTitleDisposable.isDisposed()) {
            CallbackObserver imageTitleDisposableVar = imageTitleDisposable;
            DisposableUtils.dispose(imageTitleDisposableVar);
            imageTitleDisposable = null;
        }

        // The source-app name stream goes straight to MemoryLabelUpdater mode 2 with no map step,
        // and errors go to ErrorConsumer 17.
        Observable fromName = data.getFromAppName();
        MemoryLabelUpdater updater = new MemoryLabelUpdater(this, 2);
        ErrorConsumer errorConsumer = new ErrorConsumer(17);
        Action2 completeAction = FieldElement.emptyAction;

        CallbackObserver observer = new CallbackObserver(
                updater,
                errorConsumer,
                completeAction
        );
        fromName.subscribe(observer);
        imageTitleDisposable = observer;
    }

    /**
     * 加载富文本笔记卡片的内容。
     *
     * @param data 包含卡片数据的对象，用于获取卡片 UUID
     */
    private void handleRichTextNoteContent(UiItem data) {
        if (data == null) {
            return;
        }
        // 释放旧的订阅（若存在）
        if (richTextDisposable != null && !richTextDisposable.isDisposed()) {
            CallbackObserver richTextDisposableVar = richTextDisposable;
            DisposableUtils.dispose(richTextDisposableVar);
            richTextDisposable = null;
        }
        // Runs the lookup in mode 4 on the computation scheduler and maps it with
        // MemoryLabelUpdater mode 5. The result goes to WorkSpaceItemConsumer mode 1, and bind
        // disposes this load on every rebind.
        WorkspaceItemLookupCallable callable = new WorkspaceItemLookupCallable(data.uuid, 4);
        Observable observed = Observable.fromCallable(callable)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(MainScheduler.mainThread());

        MemoryLabelUpdater updater = new MemoryLabelUpdater(this, 5);
        MapFunction mapper = new MapFunction(observed, updater, 1);
        Observable mappedObservable = RxUtils.wrap(mapper);

        WorkSpaceItemConsumer consumer = new WorkSpaceItemConsumer(this, data, 1);
        ErrorConsumer errorConsumer = new ErrorConsumer(20);

        CallbackObserver observer = new CallbackObserver(
                consumer,
                errorConsumer,
                FieldElement.emptyAction
        );
        mappedObservable.subscribe(observer);
        richTextDisposable = observer;
    }

    /**
     * canBind picks the time format: HH:mm alone when true, and a month-day pattern followed by
     * HH:mm otherwise. The same flag decides whether the source label can show at all.
     */
    private void handleTimeShow(UiItem data) {
        if (recycleTimeView != null) {
            String timeStr = null;
            if (canBind) {
                timeStr = AppUtils4.formatDateWithPattern(data.createTime, "HH:mm");
            } else {
                timeStr = AppUtils4.formatDateWithPattern(data.createTime, "M月d日·HH:mm");
            }
            // An empty formatted string leaves recycleTimeView's visibility and text unchanged.
            if (!TextUtils.isEmpty(timeStr)) {
                recycleTimeView.setVisibility(View.VISIBLE);
                recycleTimeView.setText(timeStr);
            }
        }
        if (timeView != null) {
            // The source label shows only when canBind is true and sourceLabel is non-empty;
            // otherwise it is hidden.
            if (TextUtils.isEmpty(data.sourceLabel)|| !canBind) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setText(data.sourceLabel);
                timeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts a summary load only when the item and both text views exist. It clears the subtitle
     * and tags the row with the uuid, then reads the workspace item in mode 2 on I/O and maps it
     * with MemoryLabelUpdater mode 3. The result goes to Summary along with the flag z and a
     * prefix built from the memories_from string and extraText.
     */
    public final void loadMemoriesSummary(UiItem lr, boolean z) {
        if (lr != null && this.titleView != null && this.subtitleView != null) {

            // 释放旧的订阅（若存在）
            if (memoriesDisposable != null && !memoriesDisposable.isDisposed()) {

                CallbackObserver disposableVar = memoriesDisposable;

                DisposableUtils.dispose(disposableVar);

                memoriesDisposable = null;
            }

            String summaryPrefix = itemView.getContext().getString(StringRes.memories_from,lr.extraText);
            subtitleView.setText("");

            // The tag must be set before subscribing, because applySummary returns early when the
            // tag is null or differs from the uuid.
            itemView.setTag(lr.uuid);

            WorkspaceItemCallable callableVar = new WorkspaceItemCallable(lr,2);
            Observable fromAppNameVar = Observable.fromCallable(callableVar)
                    .subscribeOn(RxSchedulers.getIoScheduler())
                    .observeOn(MainScheduler.mainThread());

            MemoryLabelUpdater updaterVar = new MemoryLabelUpdater(this, 3);

            MapFunction mappedVar = new MapFunction(fromAppNameVar,updaterVar,1);
            Observable mappedObservable = RxUtils.wrap(mappedVar);

            // Summary is given the uuid captured now, so a later tag comparison tells whether the
            // row still shows this item.
            Summary summary = new Summary(this,lr.uuid,lr,z,summaryPrefix);
            ErrorConsumer errorHandler = new ErrorConsumer(18);
            Action2 completeAction = FieldElement.emptyAction;

            memoriesDisposable = new CallbackObserver(summary, errorHandler, completeAction);
            mappedObservable.subscribe(memoriesDisposable);
        }
    }

    /**
     * 从数据对象中加载标题信息并更新相关UI组件。
     *
     * @param data 包含卡片信息的数据对象
     * @param str  字符串类型的默认摘要或标题值
     */
    public final void loadTitleFromSummary(UiItem data, String str) {
        // 释放旧的订阅（若存在）
        if (summaryDisposable != null && !summaryDisposable.isDisposed()) {

            CallbackObserver summaryDisposableVar = summaryDisposable;

            DisposableUtils.dispose(summaryDisposableVar);

            summaryDisposable = null;
        }
        // Each call cancels the previous title load, so only the last request for this row is
        // delivered. The workspace item is read in mode 0 on I/O, mapped with MemoryLabelUpdater
        // mode 0, and handed to TaggedDispatcher 23 together with str.
        Observable summaryFromDataVar = Observable.fromCallable(new WorkspaceItemCallable(data, 0))
                .subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.mainThread());
        MemoryLabelUpdater updaterVar = new MemoryLabelUpdater(this, 0);

        MapFunction mappedVar = new MapFunction(
                summaryFromDataVar,
                updaterVar,
                1
        );

        Observable observableVar = RxUtils.wrap(mappedVar);

        TaggedDispatcher titleConsumer = new TaggedDispatcher(23, this,str);
        ErrorConsumer errorHandler = new ErrorConsumer(19); // 错误处理
        Action2 completeAction = FieldElement.emptyAction;

        summaryDisposable = new CallbackObserver(
                titleConsumer,
                errorHandler,
                completeAction
        );

        observableVar.subscribe(summaryDisposable);
    }

}
