/*
 * Renders markdown into a HwTextView with Markwon, or sets up a HwRecyclerView for streamed
 * rendering. applyMarkdown sets the markdown and draws a line span and a click span over each
 * keyword match that does not overlap an earlier one. It adds extra bottom padding when a keyword
 * sits near the end of the text and can trim trailing newlines. Padding it adds is recorded per
 * view and taken off again at the start of the next call, so repeated calls on one view do not
 * stack it.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import io.noties.markwon.Markwon;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.recycler.MarkwonAdapter;
import io.noties.markwon.recycler.table.TableEntry;
import io.noties.markwon.recycler.table.TableEntryPlugin;
import org.commonmark.ext.gfm.tables.TableBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MarkdownParser
 *
 * @brief 这个类用来解析markdown语法。
 */
public final class MarkdownParser {

  public final JumpUtils logger;
  public HwRecyclerView recyclerView;
  public Markwon markwon;
  public MarkwonAdapter adapter;
  public CalendarPermissionHelper scheduleDelegate;
  /**
   * Weak keys let a discarded view be garbage-collected; the value is the padding in pixels that
   * this class last added to that view.
   */
  private final Map<HwTextView, Integer> extraBottomPadding = new WeakHashMap<HwTextView, Integer>();

  public MarkdownParser() {
    logger = new JumpUtils(CollectCenterApplication.baseInstance);
  }

  /**
   * 取关键词用于展示的文本：日程安排优先 keyword，其余优先 extra_info
   */
  public static String getKeywordText(MarkdownParser parser, Map<String, String> map) {
    String extraInfo = map.get("extra_info");
    String keywordValue = map.get("keyword");
    // Schedule entries (type 日程安排) prefer keyword and fall back to extra_info, while all others
    // prefer extra_info; for example type "x", extra_info "" and keyword "k" gives "k".
    return ("日程安排".equals(map.get("type")) ? !TextUtils.isEmpty(keywordValue)
        : TextUtils.isEmpty(extraInfo)) ? keywordValue : extraInfo;
  }

  /**
   * 解析markdown语法
   *
   * @param textView 解析语法后的数据需要展示到UI的布局控件
   * @param markdown markdown语法
   * @param isFinal 是否去除末尾的换行
   * @return 语法解析的结果
   */
  public final SpannableStringBuilder applyMarkdown(
      HwTextView textView, String markdown, boolean isFinal, List<Map<String, String>> keywordList) {
    // A new Markwon instance is built on every call, separate from the streaming one kept in the
    // markwon field.
    Markwon markwon = Markwon.builder(CollectCenterApplication.baseInstance)
        .usePlugin(TablePlugin.create(CollectCenterApplication.baseInstance))
        .usePlugin(new TextMarkwonPlugin(this))
        .build();
    markwon.setMarkdown(textView, markdown);

    CharSequence currentText = textView.getText();
    SpannableStringBuilder spannable;
    // Reusing the view's own builder means the spans set below land on the text already shown;
    // otherwise a copy is edited and pushed with setText at the end.
    if (currentText instanceof SpannableStringBuilder) {
      spannable = (SpannableStringBuilder) currentText;
    } else {
      spannable = new SpannableStringBuilder(currentText);
    }

    // Padding added by the previous call is undone before the check runs again, so it does not
    // accumulate across calls.
    Integer previousExtra = extraBottomPadding.remove(textView);
    if (previousExtra != null) {
      textView.setPadding(
          textView.getPaddingLeft(),
          textView.getPaddingTop(),
          textView.getPaddingRight(),
          textView.getPaddingBottom() - previousExtra);
    }

    if (keywordList != null && !keywordList.isEmpty() && !keywordList.isEmpty()) {
      String textContent = spannable.toString();

      // The copy is sorted with KeywordComparator and the caller's list keeps its order; keywords
      // that sort earlier claim text ranges first.
      ArrayList<Map<String, String>> sortedKeywordList = new ArrayList<Map<String, String>>(keywordList);
      sortedKeywordList.sort(new KeywordComparator(this));

      ArrayList<int[]> processedPositions = new ArrayList<int[]>();

      for (Map<String, String> keyword : sortedKeywordList) {
        String extraInfo = keyword.get("extra_info");
        String keywordValue = keyword.get("keyword");
        String type = keyword.get("type");

        // The choice matches getKeywordText; secondaryText is extra_info for schedules and keyword
        // otherwise, and it is passed to the click span.
        String searchText = "日程安排".equals(type) ? (!TextUtils.isEmpty(keywordValue) ? keywordValue : extraInfo)
            : (!TextUtils.isEmpty(extraInfo) ? extraInfo : keywordValue);
        String secondaryText = "日程安排".equals(type) ? extraInfo : keywordValue;

        if (TextUtils.isEmpty(searchText)) continue;

        // Pattern.quote makes the keyword match literally, so characters such as . or ( are not
        // treated as regex syntax.
        Pattern pattern = Pattern.compile(Pattern.quote(searchText));
        Matcher matcher = pattern.matcher(textContent);

        while (matcher.find()) {
          int start = matcher.start();
          int end = matcher.end();

          boolean overlaps = false;
          for (int[] processedPos :processedPositions) {
            // Ranges are half-open: with [5,10) taken, a match at [8,12) overlaps and is skipped,
            // while one at [10,14) only touches it and is kept.
            if (end > processedPos[0] && start < processedPos[1]) {
              overlaps = true;
              break;
            }
          }

          if (!overlaps) {
            processedPositions.add(new int[]{start, end});
            // Sizes are given in dp and scaled to pixels; for example density 3 gives a 4.5 px
            // stroke and a 6 px corner radius.
            float density = textView.getResources().getDisplayMetrics().density;
            float strokeWidth = 1.5f * density;
            float cornerRadius = 2.0f * density;
            int strokeColor = textView.getResources().getColor(ColorRes.ai_summary_expand_color);

            HwTextLineSpan keywordSpan = new HwTextLineSpan(textView, strokeColor, strokeWidth, cornerRadius, start, end);
            spannable.setSpan(keywordSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            KeywordClickableSpan clickSpan = new KeywordClickableSpan(this, searchText, secondaryText, type);
            spannable.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            DebugLog.info("MarkdownParser", "Applied keyword span: [" + start + ", " + end + "] " + searchText + ", type: " + type);
          }
        }
      }

      // This uses the caller's original order and stops at the first keyword that qualifies, so
      // padding is added at most once per call.
      if (!keywordList.isEmpty()) {
        CharSequence text = textView.getText();
        if (!TextUtils.isEmpty(text)) {
          String textStr = text.toString();
          for (Map<String, String> keyword : keywordList) {
            String extraInfo = keyword.get("extra_info");
            String keywordValue = keyword.get("keyword");
            String type = keyword.get("type");
            String content = "日程安排".equals(type) ? (!TextUtils.isEmpty(keywordValue) ? keywordValue : extraInfo) : (!TextUtils.isEmpty(extraInfo) ? extraInfo : keywordValue);
            // The text is read before the trailing newlines are trimmed below, so a keyword
            // followed by a newline fails endsWith but can still pass the next check.
            if (!TextUtils.isEmpty(content) && textStr.endsWith(content)) {
              int paddingDp = 8;
              float density = textView.getResources().getDisplayMetrics().density;
              // 8 dp is converted to pixels and truncated; density 2.75 gives 22.
              int paddingPx = (int) (paddingDp * density);
              extraBottomPadding.put(textView, paddingPx);
              textView.setPadding(
                  textView.getPaddingLeft(),
                  textView.getPaddingTop(),
                  textView.getPaddingRight(),
                  textView.getPaddingBottom() + paddingPx);
              DebugLog.info("MarkdownParser", "Added extra padding for last line keyword drawing");
              break;
            }
            if (!TextUtils.isEmpty(content) && textStr.length() > content.length()) {
              int contentPos = textStr.lastIndexOf(content);
              // A keyword counts as near the end when its last occurrence ends within 10
              // characters of the text's end: with length 100, content of length 5 at index 86
              // ends at 91, which is at least 90.
              if (contentPos >= 0 && contentPos + content.length() >= textStr.length() - 10) {
                int paddingDp = 8;
                float density = textView.getResources().getDisplayMetrics().density;
                int paddingPx = (int) (paddingDp * density);
                extraBottomPadding.put(textView, paddingPx);
                textView.setPadding(
                    textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    textView.getPaddingBottom() + paddingPx);
                DebugLog.info("MarkdownParser", "Added extra padding for last line keyword drawing");
                break;
              }
            }
          }
        }
      }
    }

    // Every trailing '\n' is stripped, so "ab\n\n" becomes "ab"; text with no trailing newline, or
    // empty text, is left unchanged.
    if (isFinal) {
      int end = spannable.length();
      while (end > 0 && spannable.charAt(end - 1) == '\n') {
        end--;
      }
      if (end < spannable.length()) {
        spannable.delete(end, spannable.length());
      }
    }
    textView.setText(spannable);
    return spannable;
  }

  /**
   * 初始化用于 RecyclerView 流式渲染的 Markwon
   */
  public void initStreamMarkwon(MarkdownConfig initInfo) {
    // Without a recycler view nothing is configured and the fields keep their previous values.
    if (initInfo.recyclerView == null) {
      return;
    }
    recyclerView = (HwRecyclerView) initInfo.recyclerView;
    recyclerView.setItemAnimator(null);
    // This instance is stored in the field, unlike applyMarkdown's per-call one; it combines the
    // HTML, soft-break-as-newline and table-entry plugins with StreamMarkwonPlugin.
    markwon = Markwon.builder(CollectCenterApplication.baseInstance)
        .usePlugin(HtmlPlugin.create())
        .usePlugin(SoftBreakAddsNewLinePlugin.create())
        .usePlugin(new StreamMarkwonPlugin(this))
        .usePlugin(TableEntryPlugin.create(CollectCenterApplication.baseInstance))
        .build();

    // 定义 Markdown 框架渲染
    adapter = MarkwonAdapter.builder(initInfo.itemLayout, initInfo.itemTextId)
        .include(
            TableBlock.class,
            TableEntry.create(new ActionRouter(initInfo, 6)))
        .build();
    recyclerView.setLayoutManager(
        new LinearLayoutManager(CollectCenterApplication.baseInstance));
    // The adapter sends TableBlock nodes to the TableEntry and every other node to
    // initInfo.itemLayout with text view initInfo.itemTextId.
    recyclerView.setAdapter(adapter);
  }

  public void setScheduleDelegateCallback(CalendarPermissionHelper delegate) {
    scheduleDelegate = delegate;
  }

}
