/*
 * Lays out an ordered list of child nodes as one horizontal LayoutBox, adjusting node types,
 * joining glyph pairs into ligatures or kerning them, and inserting spacing between neighbours.
 * createChild walks the children with a ListIterator, peeking one node ahead, and keeps the last
 * laid-out item in previousItem so type rules and spacing can see the left neighbour; it clears
 * previousItem when done. onResult lets an enclosing group seed previousItem before a nested group
 * is laid out. getLeftType and getRightType delegate to the first and last child and give 0 for an
 * empty group. The one-argument constructor flattens another ExpressionGroup's children instead of
 * nesting it.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.SpaceAtom;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

public final class ExpressionGroup extends LabelData implements ResultListener2 {
    // Right-hand types of the previous item after which a type-2 node is treated as type 0.
    public static final BitSet noBreakTypes = new BitSet(16);
    // Node types whose glyphs may be joined into a ligature or kerned.
    public static final BitSet mergeableTypes;
    /**
     * Ordered child nodes; the constructor and addChild never add null.
     */
    public final LinkedList children = new LinkedList();
    public boolean closed = false;
    /**
     * The item laid out just before the current child, or the neighbour passed in through
     * onResult; its effective right type drives the type-0 rule and the spacing.
     */
    public AsnVector previousItem = null;

    static {
        noBreakTypes.set(2);
        noBreakTypes.set(1);
        noBreakTypes.set(3);
        noBreakTypes.set(4);
        noBreakTypes.set(6);
        mergeableTypes = new BitSet(16);
        mergeableTypes.set(0);
        mergeableTypes.set(1);
        mergeableTypes.set(2);
        mergeableTypes.set(3);
        mergeableTypes.set(4);
        mergeableTypes.set(5);
        mergeableTypes.set(6);
    }

    public ExpressionGroup() {
    }

    public ExpressionGroup(LabelData node) {
        if (node != null) {
            if (node instanceof ExpressionGroup) {
                this.children.addAll(((ExpressionGroup) node).children);
            } else {
                this.children.add(node);
            }
        }
    }

    @Override // unnamed.ResultListener2
    public final void onResult(AsnVector item) {
        this.previousItem = item;
    }

    @Override // unnamed.LabelData
    public final Box createChild(LayoutContext context) {
        FontRegistry font = context.font;
        // The pending primary and secondary values go to this box and are cleared from the
        // context, so they apply to this box only and not to later ones.
        LayoutBox box = new LayoutBox(context.pendingPrimary, context.pendingSecondary, 0);
        context.pendingPrimary = null;
        context.pendingSecondary = null;
        ListIterator<LabelData> ci = this.children.listIterator();
        while (ci.hasNext()) {
            LabelData child = ci.next();
            boolean breakBefore = false;
            // Skips consecutive ZeroWidthNode children and records that a break index belongs
            // before the next real child; if the group ends on them, the last ZeroWidthNode itself
            // is laid out.
            while (child instanceof ZeroWidthNode) {
                breakBefore = true;
                if (!ci.hasNext()) {
                    break;
                }
                child = ci.next();
            }
            // Type -1 means the node's own left or right type is used; merged records whether this
            // glyph was kerned against the next one.
            AsnVector vItem = new AsnVector('\0', 1);
            vItem.merged = false;
            vItem.type = -1;
            vItem.node = child;
            LabelData nextNode = null;
            // Peeks at the next node, then steps back so the outer loop still visits it.
            if (ci.hasNext()) {
                nextNode = ci.next();
                ci.previous();
            }
            AsnVector item = this.previousItem;
            int nodeType = vItem.type;
            if (nodeType < 0) {
                nodeType = ((LabelData) vItem.node).getLeftType();
            }
            int nextType;
            // A type-2 node becomes type 0 when nothing precedes it, when the previous item's
            // effective right type is in noBreakTypes, or when it is the last child; a node whose
            // right type is 2 also becomes type 0 if the next node's left type is 3, 5 or 6. For
            // example, a type-2 first child with previousItem null becomes type 0.
            if ((nodeType == 2 && (item == null || noBreakTypes.get(item.type < 0 ? ((LabelData) item.node).getRightType() : item.type) || nextNode == null))
                    || (nextNode != null && (vItem.type < 0 ? ((LabelData) vItem.node).getRightType() : vItem.type) == 2
                            && ((nextType = nextNode.getLeftType()) == 3 || nextType == 5 || nextType == 6))) {
                vItem.type = 0;
            }
            // Joins adjacent glyphs into ligatures; otherwise computes the kerning between them.
            float leftKerning;
            // Each pass either joins a ligature and repeats, so the ligature can join the
            // following glyph as well, or computes kerning, or leaves kerning at 0.
            while (true) {
                if (ci.hasNext()) {
                    int rightType = vItem.type;
                    if (rightType < 0) {
                        rightType = ((LabelData) vItem.node).getRightType();
                    }
                    // Only a ResponseHandler whose effective right type is 0 can merge, and only
                    // with a following ResponseHandler whose size value is set in mergeableTypes.
                    if (rightType == 0 && (vItem.node instanceof ResponseHandler)) {
                        LabelData nextChild = ci.next();
                        if (nextChild instanceof ResponseHandler && mergeableTypes.get(nextChild.size)) {
                            vItem.merged = true;
                            FetchedDataSource src0 = ((ResponseHandler) vItem.node).resolveGlyph(font);
                            FetchedDataSource src1 = ((ResponseHandler) nextChild).resolveGlyph(font);
                            FetchedDataSource ligatureGlyph = null;
                            // Ligatures and kerning are looked up only when both glyphs come from
                            // the same font table; glyphs from different fonts get no ligature and
                            // zero kerning.
                            if (src0.fontId == src1.fontId) {
                                FontTable ft = FontRegistry.fontTables[src0.fontId];
                                Object ligature = ft.ligatures.get(new GlyphKey(src0.ch, src1.ch));
                                if (ligature != null) {
                                    char ligatureChar = (Character) ligature;
                                    ligatureGlyph = new FetchedDataSource(ft.fontId, ft.fontId, ligatureChar);
                                }
                            }
                            if (ligatureGlyph == null) {
                                int style = context.style;
                                if (src0.fontId == src1.fontId) {
                                    FontTable ft2 = FontRegistry.fontTables[src0.fontId];
                                    // The table's kern value is scaled by the style's size factor;
                                    // a kern of 0.5 with a factor of 0.7 gives 0.35.
                                    float scale = FontRegistry.sizeFactor(style);
                                    HashMap styleTable = LayoutStyles.table;
                                    scale *= 1.0f;
                                    Object kern = ft2.kerning.get(new GlyphKey(src0.ch, src1.ch));
                                    if (kern != null) {
                                        leftKerning = scale * (Float) kern;
                                    } else {
                                        leftKerning = 0.0f;
                                    }
                                } else {
                                    leftKerning = 0.0f;
                                }
                                // Steps back so the unmerged next child is laid out in its own
                                // iteration, while merged stays true so this glyph is laid out as
                                // part of a kerned pair.
                                ci.previous();
                                break;
                            }
                            // The ligature glyph replaces the current node and the consumed second
                            // glyph is dropped; merged is reset because the pair no longer exists.
                            ResultLoader loader = new ResultLoader(ligatureGlyph);
                            vItem.merged = false;
                            vItem.type = -1;
                            vItem.node = loader;
                            continue;
                        }
                        // The next child cannot merge, so the iterator is moved back to it.
                        ci.previous();
                    }
                }
                leftKerning = 0.0f;
                break;
            }
            // No spacing before the child at index 0, when nothing precedes it, or when either
            // side is a SpaceAtom.
            if (ci.previousIndex() != 0 && this.previousItem != null) {
                LabelData item2 = (LabelData) this.previousItem.node;
                if (!(item2 instanceof SpaceAtom) && !(vItem.node instanceof SpaceAtom)) {
                    int fromOp = this.previousItem.type < 0 ? item2.getRightType() : this.previousItem.type;
                    int nodeS = vItem.type;
                    if (nodeS < 0) {
                        nodeS = ((LabelData) vItem.node).getLeftType();
                    }
                    // Both types here may already have been overridden by the type-0 rule, so that
                    // rule also changes the spacing.
                    Box gap = SpacingCalculator.spacing(fromOp, nodeS, context);
                    box.add(gap);
                }
            }
            AsnVector preItem = this.previousItem;
            LabelData child2 = (LabelData) vItem.node;
            // A nested listener, such as a nested ExpressionGroup, receives the left neighbour so
            // its own first child is typed and spaced against it.
            if (child2 instanceof ResultListener2) {
                ((ResultListener2) child2).onResult(preItem);
            }
            // finished is true only for this one createChild call of a kerned glyph and is reset
            // right after it.
            if (vItem.merged) {
                ((ResponseHandler) vItem.node).finished = true;
            }
            Box layoutItem = ((LabelData) vItem.node).createChild(context);
            if (vItem.merged) {
                ((ResponseHandler) vItem.node).finished = false;
            }
            LabelData labelData2 = (LabelData) vItem.node;
            // For a CharNode with includeOffset, the offset is folded into the width so the next
            // box starts after it; width 5 with offset 0.3 becomes width 5.3 with offset 0.
            if ((labelData2 instanceof CharNode) && ((CharNode) labelData2).includeOffset && (layoutItem instanceof GlyphBox)) {
                GlyphBox glyphBox = (GlyphBox) layoutItem;
                glyphBox.width += glyphBox.offset;
                glyphBox.offset = 0.0f;
            }
            // Tests the original child, not a ligature that replaced it, so a digit always records
            // a break index before itself.
            if ((child instanceof CharNode) && Character.isDigit(((CharNode) child).character)) {
                breakBefore = true;
            }
            if (breakBefore) {
                // The break index is the child count before this item is added, which is the slot
                // the item will take after any spacing box; a box already holding two items and
                // one gap records 3.
                int nodeSizeBeforeAdd = box.children.size();
                ArrayList bi = (ArrayList) box.breakIndices;
                if (bi == null) {
                    bi = new ArrayList<>();
                    box.breakIndices = bi;
                }
                bi.add(Integer.valueOf(nodeSizeBeforeAdd));
            }
            box.add(layoutItem);
            context.lastIndex = layoutItem.getLastFontId();
            // A kern box follows the item only when its magnitude exceeds 1e-7, so zero or
            // near-zero kerning adds nothing.
            if (Math.abs(leftKerning) > 1.0E-7f) {
                box.add(new KerningNode(leftKerning, 0.0f, 0.0f, 0.0f));
            }
            // Space atoms never become the previous item, so spacing is computed across
            // them.
            if (!(vItem.node instanceof SpaceAtom)) {
                this.previousItem = vItem;
            }
        }
        // Cleared so a later layout of this group starts without a stale neighbour.
        this.previousItem = null;
        return box;
    }

    @Override // unnamed.LabelData
    public final int getLeftType() {
        LinkedList children = this.children;
        if (children.size() == 0) {
            return 0;
        }
        return ((LabelData) children.get(0)).getLeftType();
    }

    @Override // unnamed.LabelData
    public final int getRightType() {
        LinkedList children = this.children;
        if (children.size() == 0) {
            return 0;
        }
        return ((LabelData) children.get(children.size() - 1)).getRightType();
    }

    /**
     * Ignores null and, unlike the constructor, adds a group as one nested child instead of
     * flattening it.
     */
    public final void addChild(LabelData node) {
        if (node != null) {
            this.children.add(node);
        }
    }

    public final LabelData removeLastChild() {
        int size = this.children.size();
        if (size != 0) {
            return (LabelData) this.children.removeLast();
        }
        // An empty group yields a new SpaceAtom rather than null.
        return new SpaceAtom(3, 0.0f, 0.0f, 0.0f);
    }
}
