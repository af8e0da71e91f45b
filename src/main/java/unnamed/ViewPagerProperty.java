/*
 * Float property on an HwViewPager that reads and writes a value kept in a PagerValueHolder; the
 * pager argument itself is never read.
 */
package unnamed;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public final class ViewPagerProperty extends PagerFloatProperty {

    public final PagerValueHolder holder;

    public final int type;

    public ViewPagerProperty(PagerValueHolder valueHolder, int type) {
        this.type = type;
        this.holder = valueHolder;
    }

    @Override
    public final float getValue(HwViewPager hwViewPager) {
        // Every type branch returns the same holder field, so the type does not change what is
        // read.
        switch (this.type) {
            case 0:
                return this.holder.value;
            case 1:
                return this.holder.value;
            default:
                return this.holder.value;
        }
    }

    @Override
    public final void setValue(HwViewPager hwViewPager, float f2) {
        // Writes go straight to the holder, and a later getValue returns the same float.
        switch (this.type) {
            case 0:
                this.holder.value = f2;
                return;
            case 1:
                this.holder.value = f2;
                return;
            default:
                this.holder.value = f2;
                return;
        }
    }
}
