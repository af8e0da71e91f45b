/*
 * Lays out a chain of LabelData children top to bottom in one VerticalBox. A ChainGroup parent is
 * flattened into this chain, and any other parent becomes its single first child. createChild
 * builds each child's box in list order, with an optional shared kern between neighbours.
 * Arrangement 5 adds the boxes as they are, and other arrangements pad each box to the widest
 * child's width. It then shifts the whole box left by the params width and takes its height or
 * depth from the first or last child, depending on reversed.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.HorizontalBox;
import org.scilab.forge.jlatexmath.SpaceAtom;
import java.util.LinkedList;
import java.util.ListIterator;

public class ChainGroup extends LabelData {

    public final LinkedList<LabelData> children = new LinkedList<LabelData>();
    /**
     * The negated width of this atom's box becomes the result's shift, so the default zero-size
     * atom gives no shift.
     */
    public SpaceAtom params = new SpaceAtom(1, 0.0f, 0.0f, 0.0f);
    /**
     * When false, children are stacked with no kerns between them.
     */
    public boolean withSeparator = false;
    /**
     * 是否以第一个子节点的高度作为整体高度（否则以最后一个子节点的深度为准）
     */
    public boolean reversed = false;

    /**
     * 子节点的布局方式
     * 默认堆叠布局
     */
    public int  arrangement  = 5;

    public ChainGroup(LabelData parent) {
        if (parent != null) {
            if (parent instanceof ChainGroup) {
                // Copies the parent's children rather than nesting the parent, so chains built
                // from chains stay one level deep.
                this.children.addAll(((ChainGroup) parent).children);
            } else {
                this.children.add(parent);
            }
        }
    }

    public ChainGroup() {
    }

    @Override
    public final Box createChild(LayoutContext context) {
        VerticalBox dest = new VerticalBox();
        float wT = 0.0f;//结尾偏移量，开头偏移量

        int arrangement = this.arrangement;

        LinkedList<LabelData> children = this.children;

        // Arrangement 5 adds each child layout unchanged. Any other value wraps every child in a
        // HorizontalBox sized by the widest child.
        if (arrangement == 5) {
            // One kern sized scaleFactor times the SpaceAtom factor for repeatCount is built once
            // and reused between every pair.
            float marginBetween = context.scaleFactor * SpaceAtom.getFactor(context.repeatCount, context);

            KerningNode kern = new KerningNode(0.0f, marginBetween, 0.0f, 0.0f);

            for (ListIterator<LabelData> it = (ListIterator<LabelData>) children.listIterator();
                 it.hasNext();) {
                dest.add(it.next().createChild(context));

                // The hasNext check limits separators to the gaps between children, so n children
                // get n-1 kerns and a lone child gets none.
                if (this.withSeparator && it.hasNext()) {
                    dest.add(kern);
                }
            }
        } else {
            LinkedList<Box> result = new LinkedList<Box>();

            // 子节点中的最大宽度
            float maxSizeScale = Float.NEGATIVE_INFINITY;

            for (ListIterator<LabelData> it = (ListIterator<LabelData>) children.listIterator();
                 it.hasNext();) {
                Box r = it.next().createChild(context);
                result.add(r);
                // Starts at negative infinity so the first width always wins. With no children it
                // stays there, but then no HorizontalBox is built.
                maxSizeScale = maxSizeScale < r.getWidth()? r.getWidth(): maxSizeScale;
            }

            float marginBetween = context.scaleFactor * SpaceAtom.getFactor(context.repeatCount, context);

            KerningNode kern = new KerningNode(0.0f, marginBetween, 0.0f, 0.0f);

            for (ListIterator<Box> it = (ListIterator<Box>) result.listIterator();
                 it.hasNext();) {
                Box r = it.next();

                // Each box is placed in a HorizontalBox of the widest child's width, so widths 3
                // and 5 both become 5; this.arrangement is passed through unchanged.
                dest.add(new HorizontalBox(r, maxSizeScale, this.arrangement));
                if (this.withSeparator && it.hasNext()) {
                    dest.add(kern);
                }
            }
        }

        //将this.params.createBox(context).getWidth() * -1，存入到dest的数据成员中
        dest.shift = -1.0f * this.params.createBox(context).getWidth();

        // The reversed branch sets the height to the first child's height; the +wT-wT leaves depth
        // unchanged, and with no children wT stays 0, giving height 0.
        if (this.reversed) {
            if (dest.children.size() != 0) {
                wT = ((Box) dest.children.getFirst()).getHeight();
            }
            dest.height = wT;
            dest.depth = dest.depth + wT - wT;
        } else {
            if (dest.children.size() != 0) {
                wT = ((Box) dest.children.getLast()).getDepth();
            }
            // This keeps the total height plus depth and moves the baseline to the last child's
            // depth; e.g. height 10, depth 2, last depth 3 gives height 9, depth 3.
            dest.height = dest.depth + dest.height - wT;
            dest.depth = wT;
        }
        return dest;
    }

    /**
     * Replaces params with a new SpaceAtom built from the arrangement and spacing arguments; its
     * box width sets the shift in createChild.
     */
    public final void setParams(float spacing, int arrangement) {
        this.params = new SpaceAtom(arrangement, spacing, 0.0f, 0.0f);
    }

}
