package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Converts dp to whole pixels of this context's display, rounded to nearest. */
fun Context.px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5F).toInt()

/** The drawable of the given id in this context's theme, or null. */
fun Context.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
