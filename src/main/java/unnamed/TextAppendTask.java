/*
 * Appends a piece of text to the describeView of an AiSearchHeaderViewHolder. Mode 0 appends at
 * once; any other mode wraps the same text in a mode-0 task and posts it to that view, so the
 * append runs on the view's UI thread.
 */
package unnamed;

import com.hihonor.collectcenter.view.ExpandableTextView;

public final class TextAppendTask implements Runnable {
    public final AiSearchHeaderViewHolder expandableOwner;  // 所属视图持有者
    public final String text;  // 追加的文本
    public final int mode;  // 任务模式，0 表示直接追加，其他表示投递到视图中执行追加

    /**
     * 构造函数
     *
     * @param owner 所属视图持有者
     * @param text  追加的文本
     * @param mode  任务模式：0 表示直接追加，其他表示投递到视图中执行追加
     */
    public TextAppendTask(AiSearchHeaderViewHolder owner, String text, int mode) {
        this.mode = mode;
        this.expandableOwner = owner;
        this.text = text;
    }

    /**
     * 任务执行逻辑
     */
    @Override
    public void run() {
        switch (mode) {
            // 追加文本模式
            case 0:
                AiSearchHeaderViewHolder viewHolder = this.expandableOwner;
                String appendText = this.text;
                ExpandableTextView textView = viewHolder.describeView;

                // 同步块，确保线程安全地操作文本
                synchronized (textView) {
                    textView.rawText.append(appendText);  // 追加原始文本
                    textView.fullText.append(appendText);  // 追加完整文本
                    textView.updateText();  // 更新显示的文本
                }
                return;
            // 投递到视图执行追加
            default:
                AiSearchHeaderViewHolder newViewHolder = this.expandableOwner;
                // The posted copy uses mode 0, so it appends instead of posting again.
                Runnable appendTask = new TextAppendTask(newViewHolder, this.text, 0);
                newViewHolder.describeView.post(appendTask);  // 在视图中发布新任务
        }
    }
}
