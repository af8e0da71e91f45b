package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 可绘图的
 */
public interface DrawableHolder {

    /**
     * 获得绘图资源
     *
     * @return 当前图片
     */
    Drawable getCurrentDrawable();

    /**
     * 配置待绘制的图片
     *
     * @param drawable 待配置的图片
     */
    void setDrawable(Drawable drawable);
}
