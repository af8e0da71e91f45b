/*
 * Turns a corner style type or a view width into a radius in pixels, and builds background
 * drawables and clip paths with those radii. Each style table holds four dimension resources;
 * getRoundByLevel picks the entry at radiusLevel (the second entry by default), or always index 1
 * when swRoundGuard is off, and falls back to the caller's default when no entry is found. The
 * style lookups run only on ROM 10.0 and above, as MagicCompact.isAbove10Rom reports; on older
 * ROMs the default radius is used. Drawables and paths send the radii through getRelaRadiusArray,
 * which turns shorthand input into the eight values that Android corner APIs take.
 */
package com.hihonor.aiso.ui.common.transformation

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.widget.MagicCompact
import com.hihonor.uikit.hncurvatureround.widget.HnCurvatureRoundUtils
import unnamed.ApplicationHolder
import unnamed.ArgsUtil
import unnamed.ColorResolver
import unnamed.SystemUtils

object CornerStyleManager {
    private const val TAG = "CornerStyleManager"

    /**
     * Type codes for getSearchRoundRadius; each code picks one four-entry table below, and
     * ROUND_RADIUS_DEFAULT (-1) skips the lookup and keeps the caller's default.
     */
    const val ROUND_RADIUS_ICON_LARGE_50 = 0//50dp
    const val ROUND_RADIUS_ICON_LARGE_48 = 1//48dp
    const val ROUND_RADIUS_ICON_LARGE = 2//44dp到46dp
    const val ROUND_RADIUS_ICON_STANDARD = 3//56dp
    const val ROUND_RADIUS_ICON_MEDIUM = 4//40dp
    const val ROUND_RADIUS_ICON_MEDIUM_38 = 5//38dp
    const val ROUND_RADIUS_ICON_MEDIUM_36 = 6//36dp
    const val ROUND_RADIUS_ICON_SMALL = 7//18dp
    const val ROUND_RADIUS_ICON_EXTRA_SMALL = 8//14dp
    const val ROUND_RADIUS_FEEDS_TWO_PIC = 9//两图
    const val ROUND_RADIUS_FEEDS_THREE_PIC = 10//三图
    const val ROUND_RADIUS_HOME_CARD = 11//首页卡片
    const val ROUND_RADIUS_ICON_MEDIUM_32 = 12//32dp
    const val ROUND_RADIUS_DEFAULT = -1//通用圆角
    /**
     * Pixels cut from each side before a G2 path is built, so inset(2f, 2f) makes the rect 4 px
     * narrower and 4 px shorter.
     */
    const val RECT_F_CROP_SIZE = 2f


    /**
     * Each table lists four dimension resources for levels 0 to 3, and lookups read the entry at
     * radiusLevel.
     */
    private val ICON_LARGE_ROUND_RADIUS_50 = intArrayOf(
        R.dimen.ui_11_dip, R.dimen.ui_14_dip, R.dimen.ui_18_dip, R.dimen.ui_25_dip
    )
    private val ICON_LARGE_ROUND_RADIUS_48 = intArrayOf(
        R.dimen.ui_10_dip, R.dimen.ui_14_dip, R.dimen.ui_16_dip, R.dimen.ui_24_dip
    )
    private val HOME_CARD_ROUND_RADIUS = intArrayOf(
        R.dimen.ui_16_dip, R.dimen.ui_18_dip, R.dimen.ui_20_dip, R.dimen.ui_22_dip
    )
    private val ICON_LARGE_ROUND_RADIUS = intArrayOf(
        R.dimen.ui_10_dip, R.dimen.ui_13_dip, R.dimen.ui_16_dip, R.dimen.ui_23_dip
    )
    private val ICON_STANDARD_ROUND_RADIUS = intArrayOf(
        R.dimen.ui_12_dip, R.dimen.ui_16_dip, R.dimen.ui_20_dip, R.dimen.ui_28_dip
    )
    private val ICON_MEDIUM_ROUND_RADIUS = intArrayOf(
        R.dimen.ui_9_dip, R.dimen.ui_11_dip, R.dimen.ui_14_dip, R.dimen.ui_20_dip
    )
    private val ICON_SMALL_ROUND_RADIUS = intArrayOf(
        R.dimen.ui_4_dip, R.dimen.ui_5_dip, R.dimen.ui_6_dip, R.dimen.ui_9_dip
    )
    private val ICON_EXTRA_SMALL_ROUND_RADIUS = intArrayOf(
        R.dimen.ui_12_dip, R.dimen.ui_12_dip, R.dimen.ui_12_dip, R.dimen.ui_12_dip
    )

    private val FEEDS_TWO_PIC_ROUND_RADIUS = intArrayOf(
        R.dimen.ui_14_dip, R.dimen.ui_16_dip, R.dimen.ui_18_dip, R.dimen.ui_20_dip
    )
    private val FEEDS_THREE_PIC_ROUND_RADIUS = intArrayOf(
        R.dimen.ui_8_dip, R.dimen.ui_9_dip, R.dimen.ui_10_dip, R.dimen.ui_11_dip
    )
    private val ICON_MEDIUM_ROUND_RADIUS_38 = intArrayOf(
        R.dimen.ui_8_dip, R.dimen.ui_11_dip, R.dimen.ui_14_dip, R.dimen.ui_19_dip
    )
    private val ICON_MEDIUM_ROUND_RADIUS_36 = intArrayOf(
        R.dimen.ui_12_dip, R.dimen.ui_16_dip, R.dimen.ui_20_dip, R.dimen.ui_28_dip
    )
    private val ICON_MEDIUM_ROUND_RADIUS_32 = intArrayOf(
        R.dimen.ui_7_dip, R.dimen.ui_9_dip, R.dimen.ui_11_dip, R.dimen.ui_16_dip
    )

    /**
     * These pixel sizes are worked out once, from the application context, when the object is
     * first used; getViewRoundByWidth compares view widths with them.
     */
    private val dp14: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 14f)
    private val dp18: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 18f)
    private val dp32: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 32f)
    private val dp36: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 36f)
    private val dp38: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 38f)
    private val dp40: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 40f)
    private val dp44: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 44f)
    private val dp46: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 46f)
    private val dp48: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 48f)
    private val dp50: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 50f)
    private val dp56: Int = SystemUtils.dpToPx(ApplicationHolder.getApplication(), 56f)

    /**
     * When false, getRoundByLevel ignores radiusLevel and reads index 1.
     */
    private var swRoundGuard = true //是否开启圆角卫语句判断，默认开启
    /**
     * When false, drawables skip enableG2RoundCorner and paths always use a plain addRoundRect.
     */
    private var swG2Round = true //G2圆角总开关，默认打开
    /**
     * Index into the four-entry tables; the default 1 picks the second entry.
     */
    private var radiusLevel = 1 //圆角档位，默认1


    /**
     * 获取关联半径数组
     *
     * @param [radius] 半径数组
     * @return [FloatArray] 返回一个长度为8的关联半径数组
     */
    private fun getRelaRadiusArray(radius: FloatArray): FloatArray {
        // 如果半径数组长度为8，直接返回原数组
        if (radius.size == 8) {
            // Eight values are taken to be in Android's corner order already, and the same array
            // is returned, not a copy.
            return radius
        }
        // 获取数组中的第一个半径值，如果不存在则为0f
        val value = ArgsUtil.getFloatOrNull(0, radius) ?: 0f
        // 尝试获取数组中的第二个、第三个、第四个半径值
        val value2: Float? = ArgsUtil.getFloatOrNull(1, radius)
        // Each output pair holds the x and y radius of one corner, in the order top-left,
        // top-right, bottom-right, bottom-left; a corner whose value is null gets 0f and is
        // square. For example, if index 0 gives 8f, index 1 gives 4f and the rest are null, the
        // result is [8,8,4,4,0,0,0,0].
        val value3: Float? = ArgsUtil.getFloatOrNull(2, radius)
        val value4: Float? = ArgsUtil.getFloatOrNull(3, radius)
        // 如果第二、三、四个半径值不全为空，则构建多样化的半径数组
        return if ((value2 == null) && (value3 == null) && (value4 == null)) {
            // 其余半径值都不存在时，构建等值半径数组
            floatArrayOf(value, value, value, value, value, value, value, value)
        } else {
            // 构建多样化的半径数组
            floatArrayOf(
                value, value, // 第1、2半径设为相同值
                (value2 ?: 0f), (value2 ?: 0f), // 第3、4半径设为第二个半径值
                (value3 ?: 0f), (value3 ?: 0f), // 第5、6半径设为第三个半径值
                (value4 ?: 0f), (value4 ?: 0f) // 第7、8半径设为第四个半径值
            )
        }
    }

    /**
     * 根据不同模式返回不同圆角半径
     */
    private fun getRoundByLevel(it: IntArray?, defaultRadius: Float?): Float? {
        // Example: with radiusLevel 1 and ICON_STANDARD_ROUND_RADIUS, the entry read is
        // R.dimen.ui_16_dip, which Resources.getDimension converts to pixels.
        val r = if (swRoundGuard) {
            it?.let {
                ArgsUtil.getIntOrNull(radiusLevel, it)
            }?.let {
                ApplicationHolder.getApplication().resources.getDimension(it)
            }
        } else {
            it?.let {
                ArgsUtil.getIntOrNull(1, it)
            }?.let {
                ApplicationHolder.getApplication().resources.getDimension(it)
            }
        }
        // A null table or a missing entry returns defaultRadius, which can itself be null.
        return if (r == null) {
            defaultRadius
        } else {
            r
        }
    }

    /**
     * 根据view的宽度，获取圆角R文件
     *
     * @param viewWidth view宽度
     * @return 对应的圆角R文件
     */
    private fun getViewRoundByWidth(viewWidth: Int?): IntArray? {
        // Widths must equal the converted pixel sizes exactly, except 44 to 46 dp, which is a
        // range; an unmatched width or a null width gives null.
        val roundRes = when {
            (viewWidth in dp44..dp46) -> ICON_LARGE_ROUND_RADIUS
            viewWidth == dp56 -> ICON_STANDARD_ROUND_RADIUS
            viewWidth == dp50 -> ICON_LARGE_ROUND_RADIUS_50
            viewWidth == dp48 -> ICON_LARGE_ROUND_RADIUS_48
            viewWidth == dp40 -> ICON_MEDIUM_ROUND_RADIUS
            viewWidth == dp18 -> ICON_SMALL_ROUND_RADIUS
            viewWidth == dp14 -> ICON_EXTRA_SMALL_ROUND_RADIUS
            viewWidth == dp36 -> ICON_MEDIUM_ROUND_RADIUS_36
            viewWidth == dp38 -> {
                ICON_MEDIUM_ROUND_RADIUS_38
            }

            viewWidth == dp32 -> ICON_MEDIUM_ROUND_RADIUS_32
            else -> null
        }
        return roundRes
    }


    /**
     * 获取圆角值
     *
     * @type 类型,由[CornerStyleManager]定义
     */
    fun getSearchRoundRadius(type: Int, defaultRadius: Float?): Float {
        var radius: Float? = defaultRadius
        // On older ROMs, for type -1 and for unknown types, the caller's default is kept.
        if (MagicCompact.isAbove10Rom() && type != ROUND_RADIUS_DEFAULT) {
            radius = when (type) {
                ROUND_RADIUS_ICON_LARGE_50 -> getRoundByLevel(ICON_LARGE_ROUND_RADIUS_50, radius)
                ROUND_RADIUS_ICON_LARGE_48 -> getRoundByLevel(ICON_LARGE_ROUND_RADIUS_48, radius)
                ROUND_RADIUS_ICON_LARGE -> getRoundByLevel(ICON_LARGE_ROUND_RADIUS, radius)
                ROUND_RADIUS_ICON_STANDARD -> getRoundByLevel(ICON_STANDARD_ROUND_RADIUS, radius)
                ROUND_RADIUS_ICON_MEDIUM -> getRoundByLevel(ICON_MEDIUM_ROUND_RADIUS, radius)
                ROUND_RADIUS_ICON_MEDIUM_38 -> {
                    getRoundByLevel(ICON_MEDIUM_ROUND_RADIUS_38, radius)
                }

                ROUND_RADIUS_ICON_MEDIUM_36 -> getRoundByLevel(ICON_MEDIUM_ROUND_RADIUS_36, radius)
                ROUND_RADIUS_ICON_SMALL -> getRoundByLevel(ICON_SMALL_ROUND_RADIUS, radius)
                ROUND_RADIUS_ICON_EXTRA_SMALL -> {
                    getRoundByLevel(ICON_EXTRA_SMALL_ROUND_RADIUS, radius)
                }

                ROUND_RADIUS_FEEDS_TWO_PIC -> getRoundByLevel(FEEDS_TWO_PIC_ROUND_RADIUS, radius)
                ROUND_RADIUS_FEEDS_THREE_PIC -> getRoundByLevel(FEEDS_THREE_PIC_ROUND_RADIUS, radius)
                ROUND_RADIUS_HOME_CARD -> getRoundByLevel(HOME_CARD_ROUND_RADIUS, radius)
                ROUND_RADIUS_ICON_MEDIUM_32 -> getRoundByLevel(ICON_MEDIUM_ROUND_RADIUS_32, radius)
                else -> radius
            }
        }
        // A null default becomes 0f, so callers always get a number.
        return radius ?: 0f
    }

    /**
     * 生成带描边、颜色与圆角的背景Drawable
     */
    fun getGradientDrawable(
        colorRes: Int? = null,
        stoke: Stoke? = null,
        shape: Int? = null,
        type: Int? = null,
        context: Context? = null,
        vararg radius: Float
    ): GradientDrawable {
        val drawable = GradientDrawable()
        if (type != null) {
            // With a type, only radius[0] is used, as the fallback, and a single uniform radius is
            // set; with no type, all the radii are expanded into per-corner values; with neither,
            // the drawable has no rounding.
            drawable.cornerRadius = getSearchRoundRadius(type, if (radius.isEmpty()) null else radius[0])
        } else if (radius.isNotEmpty()) {
            drawable.cornerRadii = getRelaRadiusArray(radius)
        }
        // G2 rounding needs both the switch and a ROM at 10.0 or above.
        if (swG2Round) {
            // 仅10.0及以上ROM启用G2圆角
            if (MagicCompact.isAbove10Rom()) {
                MagicCompact.enableG2RoundCorner(drawable)
            }
        }
        stoke?.let {
            // The stroke is applied only when a Stoke is given, using its width and colorRes.
            drawable.setStroke(stoke.width, stoke.colorRes)
        }
        colorRes?.let {
            // The color resource is resolved with the given context, or with the application
            // context when none is passed.
            drawable.setColor(ColorResolver.getColor(context ?: ApplicationHolder.getApplication(), it))
        }
        // The shape is always set, to RECTANGLE when none is given.
        drawable.shape = shape ?: GradientDrawable.RECTANGLE
        return drawable
    }

    /**
     * A null rect or an empty radius list returns an empty Path.
     */
    fun getGranularRoundPath(rect: RectF?, isCrop: Boolean = true, vararg radius: Float): Path {
        val path = Path()
        if ((rect != null) && radius.isNotEmpty()) {
            val relaRadiusArray = getRelaRadiusArray(radius)
            // Older ROMs get the plain rounded rectangle with no inset.
            if (!MagicCompact.isAbove10Rom()) {
                // 低于10.0 ROM时使用普通圆角矩形
                path.addRoundRect(rect, relaRadiusArray, Path.Direction.CW)
                return path
            }
            if (isCrop) {
                // inset changes the caller's RectF in place, so passing the same rect again
                // shrinks it further.
                rect.inset(RECT_F_CROP_SIZE, RECT_F_CROP_SIZE)
            }
            // 生成G2圆角路径失败时回退为普通圆角矩形
            val orNull: Path? = runCatching {
                // An exception from the library call is caught by runCatching, and a null result
                // or a false swG2Round has the same effect: the plain rounded rectangle is drawn
                // on the inset rect.
                if (swG2Round) {
                    HnCurvatureRoundUtils.getRoundPathWithType(
                        ApplicationHolder.getApplication(), path, 1, rect, relaRadiusArray
                    )
                } else {
                    null
                }
            }.getOrNull()
            if (orNull != null) {
                return orNull
            } else {
                path.addRoundRect(rect, relaRadiusArray, Path.Direction.CW)
            }
        }

        return path
    }


    /**
     * Example: a width equal to dp40 picks ICON_MEDIUM_ROUND_RADIUS, and level 1 reads
     * R.dimen.ui_11_dip; a width with no match gives defRadius, or 0f when that is null.
     */
    fun getRadiusByWidth(width: Int, defRadius: Float?): Float {
        if (MagicCompact.isAbove10Rom()) {
            val viewRoundByWidth = getViewRoundByWidth(width)

            val result = getRoundByLevel(viewRoundByWidth, defRadius)
            return result ?: (defRadius ?: 0f)
        }
        return defRadius ?: 0f
    }
}
