/*
 * Draws a selection handle as a tinted image view and records where it is anchored: the line
 * index, the word index within that line, and the word and line objects. Callers set the anchor
 * through the setters and place the view with attachToMask. The anchor point and edge getters then
 * read corners from the anchored word's point list, and the corners they pick depend on whether
 * this is the start handle and whether the line is horizontal. compareTo orders two handles by
 * line index and then by word index. reset clears the anchor and detaches the view.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.hihonor.collectcenter.gesturecollect.textextract.PictureMaskView;
import com.hihonor.uikit.hwresources.R;

import unnamed.DrawableResourceIds;
import unnamed.Logger4;

/**
 * 自定义view，文本选择的抓柄
 */
public class MagicTextHandView extends AppCompatImageView implements Comparable<MagicTextHandView> {

    /**
     * tag
     */
    private static final String TAG = "MagicTextHandView";

    /**
     * 抓柄在吸附线上的位置说明，startOrEnd。true为开始抓柄，false为结束抓柄。
     */
    private boolean start;

    /**
     * 抓柄所属Line索引号
     */
    private int lineIndex;

    /**
     * 抓柄所属Line中Word的索引号
     */
    private int wordIndexInLine;

    /**
     * 抓柄锚定的Word
     */
    private WordInfo anchorWord;

    /**
     * 所属行，用于判断水平还是垂直
     */
    private LineInfo anchorLine;

    /**
     * 抓柄图片
     */
    private Drawable mHandImage;

    /**
     * 抓柄图片的宽度
     */
    private int mHandWidth;

    /**
     * MagicTextHandView
     *
     * @param context context
     */
    public MagicTextHandView(Context context) {
        this(context, null);
    }

    /**
     * MagicTextHandView
     *
     * @param context context
     * @param attrs attrs
     */
    public MagicTextHandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * MagicTextHandView
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public MagicTextHandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // An index of -1 marks an unanchored handle; compareTo treats another handle whose index
        // is -1 as unordered and returns -1 for it.
        start = false;
        lineIndex = -1;
        wordIndexInLine = -1;
        Context context = getContext();
        mHandImage = context.getDrawable(DrawableResourceIds.ic_handleview);
        // If the drawable cannot be loaded, no image is set and mHandWidth stays 0, so
        // getHandWidth returns 0.
        if (mHandImage != null) {
            mHandWidth = mHandImage.getIntrinsicWidth();
            mHandImage.setFilterBitmap(true);
            setImageDrawable(mHandImage);

            // 设置强调色
            getDrawable().setTint(context.getColor(R.color.magic_accent));
        }
    }

    /**
     * 将抓柄view添加到遮罩层上
     *
     * @param maskView 遮罩层
     */
    public void attachToMask(PictureMaskView maskView) {
        // The handle is added to the mask's parent rather than to the mask itself, so it becomes a
        // sibling of the mask. When the mask has no parent, the method returns and the handle
        // keeps whatever parent it had.
        ViewParent parent = maskView.getParent();
        if (parent == null) {
            return;
        }
        ViewGroup parentView = (ViewGroup) parent;
        // 先从当前parent数删除
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The removal above is needed because a View that already has a parent cannot be added to
        // another ViewGroup. addView appends the handle as the last child, and the parent draws it
        // after its earlier children.
        parentView.addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }


    /**
     * 获取所属的LineInfo
     *
     * @return LineInfo
     */
    public LineInfo getAnchorLine() {
        return anchorLine;
    }

    /**
     * 返回抓柄的基点，竖向或者横向的文字上，唯一表示抓柄的坐标
     *
     * @return 抓柄的基点坐标（该点为抓柄的点击区域）
     */
    public Point getAnchorPoint() {
        // Returns null until both setAnchorWord and setAnchorLine have been called with non-null
        // values and the word has a point list.
        if (anchorWord == null || anchorLine == null || anchorWord.getPoints() == null) {
            return null;
        }
        // 在start位置，base点为0号点
        if (start) {
            // The start pair in getAnchorWordLine always includes point 0 and the end pair always
            // includes point 2, so this point lies on that edge in either orientation.
            return anchorWord.getPoints().get(0);
        }
        // 在end位置，base点为2号点
        return anchorWord.getPoints().get(2);
    }

    public WordInfo getAnchorWord() {
        return anchorWord;
    }

    /**
     * 返回抓柄代表的行
     *
     * @return 抓柄代表的行
     */
    public Pair<Point, Point> getAnchorWordLine() {
        // Uses the same null rules as getAnchorPoint. The corners come from the anchored word, and
        // the anchored line only decides between the horizontal and vertical pairs.
        if (anchorWord == null || anchorLine == null || anchorWord.getPoints() == null) {
            return null;
        }
        // 横向文字
        if (LineInfo.isHorizontal(anchorLine)) {
            // 在start位置，取0号点和3号点
            if (start) {
                return Pair.create(anchorWord.getPoints().get(0), anchorWord.getPoints().get(3));
            } else {
                // 在end位置，取1号点和2号点
                return Pair.create(anchorWord.getPoints().get(1), anchorWord.getPoints().get(2));
            }
        } else {
            // 竖向文字
            if (start) {
                // 在start位置，取0号点和1号点
                return Pair.create(anchorWord.getPoints().get(0), anchorWord.getPoints().get(1));
            } else {
                // 在end位置，取3号点和2号点
                return Pair.create(anchorWord.getPoints().get(3), anchorWord.getPoints().get(2));
            }
        }
    }

    /**
     * 获取抓柄宽度
     *
     * @return 抓柄宽度
     */
    public int getHandWidth() {
        return mHandWidth;
    }

    /**
     * 获取抓柄所在lineIndex
     *
     * @return lineIndex
     */
    public int getLineIndex() {
        return lineIndex;
    }

    /**
     * 获取抓柄所在LineInfo中words的索引号
     *
     * @return 索引号
     */
    public int getWordIndexInLine() {
        return wordIndexInLine;
    }

    /**
     * 是否为开始抓柄
     *
     * @return true为开始抓柄，false为结束抓柄
     */
    public boolean isStart() {
        return start;
    }

    /**
     * onDraw
     *
     * @param canvas Canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        Logger4.debug(TAG, "onDraw");
        if (start) {
            // The start handle is mirrored vertically. Moving the origin to the bottom edge and
            // then scaling y by -1 draws the same drawable upside down inside the view's bounds.
            canvas.translate(0, getHeight());
            canvas.scale(1, -1);
        }
        super.onDraw(canvas);
        Logger4.debug(TAG, "onDraw,end");
    }

    public void reset() {
        // The start flag is kept, so a reset handle still knows whether it is the start or end
        // handle once it is anchored again.
        lineIndex = -1;
        wordIndexInLine = -1;
        anchorWord = null;
        anchorLine = null;
        // 从parent中删除
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * 设置所属的LineInfo
     *
     * @param line LineInfo
     */
    public void setAnchorLine(LineInfo line) {
        this.anchorLine = line;
    }

    public void setAnchorWord(WordInfo word) {
        this.anchorWord = word;
    }

    /**
     * 设置所属行的索引
     *
     * @param lineIndex 索引
     */
    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    /**
     * 设置是否为开始抓柄
     *
     * @param start true为开始抓柄，false为结束抓柄
     */
    public void setStart(boolean start) {
        this.start = start;
    }

    /**
     * 设置所属行中Word的索引
     *
     * @param wordIndexInLine 索引
     */
    public void setWordIndexInLine(int wordIndexInLine) {
        this.wordIndexInLine = wordIndexInLine;
    }

    @Override
    public int compareTo(MagicTextHandView handView) {
        int result = -1;
        if (handView != null && handView.getLineIndex() > -1 && handView.getWordIndexInLine() > -1) {
            if (getLineIndex() == handView.getLineIndex()) {
                result = getWordIndexInLine() - handView.getWordIndexInLine();
            } else {
                result = getLineIndex() - handView.getLineIndex();
            }
        }
        return result;
    }
}
