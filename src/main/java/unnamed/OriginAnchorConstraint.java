/*
 * Wraps another LabelData and, when laid out, passes its box, the scale and a computed point to
 * RotatedDrawable. The constructor parses an option string of comma-separated key=value pairs. An
 * origin key selects one of twelve anchor points on the child box; without it, x and y lengths
 * give an explicit offset. createChild lays out the base first, then takes the point from the
 * box's width, height and depth, or from the offsets scaled for the layout context.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.SpaceAtom;
import java.util.HashMap;
import java.util.StringTokenizer;

public final class OriginAnchorConstraint extends LabelData {
    public final LabelData base;
    /**
     * -1 means no origin was given and the x/y offsets apply; otherwise it is a code from 0 to 11
     * that createChild's switch reads.
     */
    public int anchorMode;
    public final double scale;
    public int yOffsetMode;
    public int xOffsetMode;
    public float yOffset;
    public float xOffset;

    public OriginAnchorConstraint(LabelData labelData, double d, String str) {
        this.anchorMode = -1;
        this.size = labelData.size;
        this.base = labelData;
        this.scale = d;
        HashMap hashMap = new HashMap();
        if (str != null && str.length() != 0) {
            StringTokenizer stringTokenizer = new StringTokenizer(str, ",");
            while (stringTokenizer.hasMoreTokens()) {
                // Each token is split on '='. For example, "a=b" stores b under a, "a=" and "a"
                // store a with null, and "a=b=c" has three parts and is ignored. A later duplicate
                // key overwrites an earlier one.
                String[] split = stringTokenizer.nextToken().trim().split("=");
                if (split != null) {
                    if (split.length == 2) {
                        hashMap.put(split[0].trim(), split[1].trim());
                    } else if (split.length == 1) {
                        hashMap.put(split[0].trim(), null);
                    }
                }
            }
        }
        if (hashMap.containsKey("origin")) {
            String str2 = (String) hashMap.get("origin");
            // A missing or empty origin value gives code 6, the same as an unrecognised string;
            // the initial 2 is always replaced.
            int i = 2;
            if (str2 == null || str2.length() == 0) {
                i = 6;
            } else {
                // a single letter means centered on the other axis
                if (str2.length() == 1) {
                    str2 = str2.concat("c");
                }
                // Letter order does not matter. The codes fall into groups by vertical position: 0
                // to 2 bottom, 3 to 5 top, 6 to 8 baseline (B) and 9 to 11 middle. Within each
                // group the order is left, centre, right, except baseline, where right is 7 and
                // centre is 8.
                if (str2.equals("bl") || str2.equals("lb")) {
                    i = 0;
                } else if (str2.equals("bc") || str2.equals("cb")) {
                    i = 1;
                } else if (str2.equals("br") || str2.equals("rb")) {
                    i = 2;
                } else if (str2.equals("cl") || str2.equals("lc")) {
                    i = 9;
                } else if (str2.equals("cc")) {
                    i = 10;
                } else if (str2.equals("cr") || str2.equals("rc")) {
                    i = 11;
                } else if (str2.equals("tl") || str2.equals("lt")) {
                    i = 3;
                } else if (str2.equals("tc") || str2.equals("ct")) {
                    i = 4;
                } else if (str2.equals("tr") || str2.equals("rt")) {
                    i = 5;
                } else if (str2.equals("Bl") || str2.equals("lB")) {
                    i = 6;
                } else if (str2.equals("Bc") || str2.equals("cB")) {
                    i = 8;
                } else if (str2.equals("Br") || str2.equals("rB")) {
                    i = 7;
                } else {
                    i = 6;
                }
            }
            this.anchorMode = i;
            // With an origin set, the x and y keys are not read and the offset fields keep their
            // defaults.
            return;
        }
        if (hashMap.containsKey("x")) {
            // SpaceAtom.getLength returns the unit code in element 0 and the amount in element 1;
            // a bare "x" key passes null to it.
            float[] fArrH = SpaceAtom.getLength((String) hashMap.get("x"));
            this.xOffsetMode = (int) fArrH[0];
            this.xOffset = fArrH[1];
        } else {
            // A missing x or y means an offset of 0 with unit code 3.
            this.xOffsetMode = 3;
            this.xOffset = 0.0f;
        }
        if (hashMap.containsKey("y")) {
            float[] fArrH2 = SpaceAtom.getLength((String) hashMap.get("y"));
            this.yOffsetMode = (int) fArrH2[0];
            this.yOffset = fArrH2[1];
        } else {
            this.yOffsetMode = 3;
            this.yOffset = 0.0f;
        }
    }

    @Override
    public final Box createChild(LayoutContext layoutContext) {
        float f;
        float f2;
        LabelData labelData = this.base;
        int i = this.anchorMode;
        if (i != -1) {
            Box layoutResultCreateChild = labelData.createChild(layoutContext);
            float f3 = layoutResultCreateChild.getDepth();
            // The point is measured from the box's left edge and baseline, with height counted
            // positive and depth negative. For example, a box 10 wide, 6 high and 2 deep gives (5,
            // -2) for code 1 and (5, 2) for code 10.
            switch (i) {
                case 0:
                    f = 0.0f;
                    f2 = -f3;
                    break;
                case 1:
                    f = layoutResultCreateChild.getWidth() / 2.0f;
                    f2 = -f3;
                    break;
                case 2:
                    f = layoutResultCreateChild.getWidth();
                    f2 = -f3;
                    break;
                case 3:
                    f = 0.0f;
                    f2 = layoutResultCreateChild.getHeight();
                    break;
                case 4:
                    f = layoutResultCreateChild.getWidth() / 2.0f;
                    f2 = layoutResultCreateChild.getHeight();
                    break;
                case 5:
                    f = layoutResultCreateChild.getWidth();
                    f2 = layoutResultCreateChild.getHeight();
                    break;
                case 6:
                    f = 0.0f;
                    f2 = 0.0f;
                    break;
                case 7:
                    f = layoutResultCreateChild.getWidth();
                    f2 = 0.0f;
                    break;
                case 8:
                    f = layoutResultCreateChild.getWidth() / 2.0f;
                    f2 = 0.0f;
                    break;
                case 9:
                    f = 0.0f;
                    f2 = (layoutResultCreateChild.getHeight() - f3) / 2.0f;
                    break;
                case 10:
                    f = layoutResultCreateChild.getWidth() / 2.0f;
                    f2 = (layoutResultCreateChild.getHeight() - f3) / 2.0f;
                    break;
                case 11:
                    f = layoutResultCreateChild.getWidth();
                    f2 = (layoutResultCreateChild.getHeight() - f3) / 2.0f;
                    break;
                default:
                    f2 = 0.0f;
                    f = 0.0f;
                    break;
            }
            return new RotatedDrawable(layoutResultCreateChild, this.scale, f, f2);
        }
        Box layoutResultCreateChild2 = labelData.createChild(layoutContext);
        // Each offset is multiplied by SpaceAtom.getFactor for its unit in this context; an offset
        // of 2 in a unit whose factor is 3 becomes 6.
        return new RotatedDrawable(layoutResultCreateChild2, this.scale, SpaceAtom.getFactor(this.xOffsetMode, layoutContext) * this.xOffset, SpaceAtom.getFactor(this.yOffsetMode, layoutContext) * this.yOffset);
    }
}
