/*
 * Lays out a leading part, a symbol box built from the leading part's width, and an optional
 * trailing part, then stacks them in one CombinedLayoutBox. A null leading part becomes an empty
 * KerningNode. The trailing part is laid out in a shrunk context when inverted and an enlarged one
 * otherwise. All three parts are brought to the widest width and combined with the height of the
 * alignment space atom.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.HorizontalBox;
import org.scilab.forge.jlatexmath.SpaceAtom;

public final class EdgedLabelData extends LabelData {
    public final LabelData leading;
    public LabelData trailing;
    public final FontLoader fontLoader;
    public final SpaceAtom alignment;
    public final boolean inverted;

    public EdgedLabelData(LabelData labelData, FontLoader fontLoader, boolean inverted) {
        this.size = 7;
        this.leading = labelData;
        // trailing is not final and starts null, so it is laid out only if something assigns it
        // before createChild runs.
        this.trailing = null;
        this.fontLoader = fontLoader;
        this.alignment = new SpaceAtom(1, 0.0F, 0.0F, 0.0F);
        this.inverted = inverted;
    }

    @Override
    public final Box createChild(LayoutContext context) {
        Box leadingBox;
        Box trailingBox;
        LabelData labelData = this.leading;
        if (labelData == null) {
            leadingBox = new KerningNode(0.0f, 0.0f, 0.0f, 0.0f);
        } else {
            leadingBox = labelData.createChild(context);
        }
        Box anchorBox = DeviceIdUtils.buildBox(this.fontLoader.symbol, context, leadingBox.getWidth());
        LabelData labelData2 = this.trailing;
        if (labelData2 != null) {
            trailingBox = labelData2.createChild(this.inverted ? context.shrink() : context.enlarge());
        } else {
            trailingBox = null;
        }
        // The symbol counts by height plus depth rather than width. For example, leading width 3,
        // symbol height 2 and depth 0.5, and trailing width 4: max starts at 3, stays 3 against
        // 2.5, then becomes 4.
        float max = Math.max(leadingBox.getWidth(), anchorBox.getHeight() + anchorBox.getDepth());
        if (trailingBox != null) {
            max = Math.max(max, trailingBox.getWidth());
        }
        // Boxes narrower than the widest part are stretched to a common width.
        Box paddedLeading = max - leadingBox.getWidth() > 1.0E-7f ? new HorizontalBox(leadingBox, max, 2) : leadingBox;
        // Unlike the other two parts, the symbol is always wrapped to the common width, whatever
        // its own size.
        VerticalBox anchorBlock = new VerticalBox(anchorBox, max, 2);
        Box paddedTrailing = trailingBox != null && max - trailingBox.getWidth() > 1.0E-7f ? new HorizontalBox(trailingBox, max, 2) : trailingBox;
        return new CombinedLayoutBox(paddedLeading, anchorBlock, paddedTrailing, this.alignment.createBox(context).getHeight(), this.inverted);
    }
}
