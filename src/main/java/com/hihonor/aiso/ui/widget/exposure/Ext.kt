/*
 * Extensions that drive exposure tracking on views. They set text together with an accessibility
 * description, create the exposure data stored on an IProvideExposureData view when it is first
 * needed, search view trees for such providers, and measure how much of a view is on screen.
 * exposureView and exposureBindMapUpdate both go through exposureData, which creates the holder
 * and stores it on the view. getVisibleAreaPercent starts from the global visible rect, subtracts
 * the cover rect's overlap and the largest shaded-view overlap, and divides by the full view size.
 */
package com.hihonor.aiso.ui.widget.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.hihonor.aiso.ui.widget.exposure.view.ExposureHwButton
import com.hihonor.aiso.ui.widget.exposure.view.ExposureLinerLayoutAlpha
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import unnamed.AppLogger
import androidx.core.view.children
import kotlin.math.max
import kotlin.math.min

/**
 * The description is the message followed by a full-width full stop. A null message leaves only
 * the stop.
 */
fun HwTextView.textWithDescription(msg: String?) {
    text = msg
    contentDescription = "${msg ?: ""}。"

}

/**
 * The string template turns styled text into plain text for the description.
 */
fun HwTextView.textWithDescription(msg: CharSequence?) {
    text = msg
    contentDescription = "${(msg ?: "")}。"
}

/**
 * The message is shown, but the spoken description is built only from desc1 and desc2, each
 * followed by a full stop.
 */
fun HwTextView.textWithDescription(msg: String?, desc1: String?, desc2: String?) {
    text = msg
    contentDescription = "${desc1 ?: ""}。${desc2 ?: ""}。"
}


/**
 * 获取该View当前绑定的曝光map
 */
fun IProvideExposureData?.exposureBindMapUpdate(): LinkedHashMap<String, String>? {
    return exposureData()?.bindMap
}

/**
 * When getEsData returns null, a new ExposureDatas is made and stored through setEsData, so later
 * calls can get it back. Any throwable is logged rather than thrown. If setEsData throws, the new
 * holder is still returned but is not stored.
 */
fun IProvideExposureData?.exposureData(): IExposureDatas? {
    if (this == null) return null
    var datas: ExposureDatas? = null
    try {
        datas = getEsData()
        if (datas == null) {
            datas = ExposureDatas()
            setEsData(datas)
        }
    } catch (e: Throwable) {
        AppLogger.error("ExposureExt", "exposureData fail", e)
    }
    return datas
}

/**
 * 为该View绑定曝光事件
 */
fun IProvideExposureData?.exposureView(
    eventId: String,
    mapData: IExposureMapData? = null
): LinkedHashMap<String, String>? {
    return this.exposureData()?.bindExposureView(eventId, mapData)
}

/**
 * The search is depth-first. The receiver wins if it is a provider itself. Children that are not
 * ViewGroups are never checked, even if they implement the interface.
 */
fun View?.findExposureView(): IProvideExposureData? {
    if (this is IProvideExposureData) return this
    var result: IProvideExposureData? = null
    if (this is ViewGroup && childCount > 0) {
        // 结果取最后一个子ViewGroup的查找结果
        children.forEach { view ->
            if (view is ViewGroup) {
                // Each ViewGroup child overwrites result. If children A and B return X and null,
                // the call returns null.
                result = view.findExposureView()
            }
        }
    }
    return result
}

/**
 * A provider whose id differs is still searched through its children when it is a ViewGroup. The
 * last ViewGroup child's result wins, as in findExposureView.
 */
fun View?.findExposureViewById(id: Int): IProvideExposureData? {
    if (this is IProvideExposureData && this.id == id) return this
    var result: IProvideExposureData? = null
    if (this is ViewGroup && childCount > 0) {
        children.forEach { view ->
            if (view is ViewGroup) {
                result = view.findExposureViewById(id)
            }
        }
    }
    return result
}

/**
 * Collects the siblings that come after this view in its parent, then the siblings after the
 * parent, and so on upward. The nearest level comes first.
 */
fun View?.getParentsBrotherLevelViewList() : List<View>{
    val self = this
    if(self==null)return emptyList()
    val parent = self.parent
    if(parent !is ViewGroup)return emptyList()
    val selfIndex = parent.indexOfChild(self)
    val result = mutableListOf<View>()
    ((parent.indexOfChild(self)+1) until parent.childCount).forEach {
        if(parent.getChildAt(it) != self){
            result.add(parent.getChildAt(it))
        }
    }
    // The recursion ends once a parent is not a ViewGroup, such as at the top of the hierarchy.
    result.addAll(parent.getParentsBrotherLevelViewList())
    return result
}

/**
 * 获取该View 可见区域百分比
 */
fun View?.getVisibleAreaPercent(
    coverRect: Rect? = null,//需要屏蔽的区域
    shadedViewList: List<View>? = null,//需要屏蔽的区域
    savedRect: SavedExposureRect? = null
): Int {
    if (this == null) return 0
    if (!isAttachedToWindow) return 0

    if (visibility != View.VISIBLE) return 0
    //透明度不为1时视为不可见
    if (this is ExposureHwButton) {
        if (alpha != 1f) {
            return 0
        }
    }
    if (this is ExposureLinerLayoutAlpha) {
        if (alpha != 1f) {
            return 0
        }
    }

    val visibleRect = Rect()
    // A view that is fully clipped or off screen has no global visible rect, so it gives 0.
    if (!getGlobalVisibleRect(visibleRect)) return 0

    var visibleArea = visibleRect.square()//初始总面积
    if (coverRect != null) {//减去被别的域覆盖的面积。
        visibleArea -= overlapSquare(coverRect, visibleRect)
    }
    savedRect?.visibleRect = visibleRect
    savedRect?.coverRect = coverRect


    var shadedViewVisibileArea = 0
    // A shaded view counts only if its own visibility is VISIBLE. Its rect is clamped to the
    // visible rect before the area is measured.
    shadedViewList?.filter {
        it.visibility == View.VISIBLE
    }?.forEach { view ->
        val shadedRect = Rect()
        view.getGlobalVisibleRect(shadedRect)
        if (Rect.intersects(visibleRect, shadedRect)) {
            if (shadedRect.left < visibleRect.left) {
                shadedRect.left = visibleRect.left
            }
            if (shadedRect.top < visibleRect.top) {
                shadedRect.top = visibleRect.top
            }
            if (shadedRect.right > visibleRect.right) {
                shadedRect.right = visibleRect.right
            }
            if (shadedRect.bottom > visibleRect.bottom) {
                shadedRect.bottom = visibleRect.bottom
            }
            val currentShadedViewVisibleArea =
                (shadedRect.right - shadedRect.left) * (shadedRect.bottom - shadedRect.top)
            // Only the largest single shaded overlap is subtracted; overlaps are not summed.
            if (shadedViewVisibileArea < currentShadedViewVisibleArea) {
                shadedViewVisibileArea = currentShadedViewVisibleArea
            }
        }
    }
    visibleArea -= shadedViewVisibileArea


    // The divisor is the full view size, not the visible rect. For a 200x100 view with a 200x50
    // visible rect, a cover overlap of 2000 and a largest shaded overlap of 1000, the result is
    // 7000/20000*100 = 35.
    val totalArea = width * height
    if (totalArea == 0) return 0
    val result = ((visibleArea) * 1f / totalArea) * 100

    // Values between 0 and 1 round up to 1, so any visible sliver counts. Other values are
    // truncated, so 35.9 becomes 35.
    return if(result>0 && result < 1) 1 else result.toInt()
}

/**
 * 求出xy区域与ab区域的重叠面积
 */
fun overlapSquare(xyRect: Rect, abRect: Rect): Int {
    // Rects that only touch at an edge pass this test, but their overlap width or height is then
    // 0.
    if (
        xyRect.top > abRect.bottom
        || abRect.top > xyRect.bottom
        || xyRect.left > abRect.right
        || abRect.left > xyRect.right
    ) {
        return 0
    }
    // For xy (0,0,100,100) and ab (50,20,150,80), the width is 100-50=50 and the height is
    // 80-20=60, giving 3000.
    val overlapWidth = min(xyRect.right, abRect.right) - max(xyRect.left, abRect.left)
    val overlapHeight = min(xyRect.bottom, abRect.bottom) - max(xyRect.top, abRect.top)
    return overlapWidth * overlapHeight
}

fun Rect.square(): Int {
    return (bottom - top) * (right - left)
}
