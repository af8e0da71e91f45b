/*
 * Lays out a radical in one of two modes chosen by kind. Mode 0 sets a resized root symbol with an
 * overline gap over the base and places a smaller index to its upper left. Mode 1 swaps the
 * context's label for the index string while the base is laid out, then restores it.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.HorizontalBox;
import org.scilab.forge.jlatexmath.SpaceAtom;

/**
 * Layout node for a radical (a square root with an optional index). The second form lays out
 * its child with a substituted label.
 */
public final class RadicalNode extends LabelData {
	public LabelData base;
	public Object index;
	public final int kind;

	public RadicalNode(/*nullable*/ LabelData base, /*nullable*/ LabelData index) {
		this.kind = 0;
		// A missing base or index becomes a placeholder, so mode 0 lays out both without null
		// checks.
		this.base = base != null ? base : new PlaceholderNode(1);
		this.index = index != null ? index : new PlaceholderNode(1);
	}

	public RadicalNode() {
		this.kind = 1;
	}

	@Override
	public final Box createChild(LayoutContext uc) {
		switch (kind) {
			case 0: {
				final RequestContext ss = uc.shape;
				final int size = uc.size;

                final float hadding = ss.getRuleThickness(size);
				// Gap above the base: a quarter of the x-height at sizes below 2, otherwise a
				// quarter of the rule thickness, plus that thickness; for example, a thickness of
				// 0.04 gives 0.05.
				float radicalSpacing = Math.abs(size<2? ss.getXHeight(size, ss.getGlyph(size, "sqrt").fontId) : hadding) / 4F + hadding;

				LayoutContext luc = uc.makeOdd();
				final Box b = base.createChild(luc);

				HorizontalBox baseView = new HorizontalBox(b);
				baseView.add(new SpaceAtom(5,
                        1, 0, 0)
						.createBox(uc.makeOdd()));

				float adjustR = baseView.getHeight() + baseView.getDepth() + radicalSpacing;
                final Box c = DeviceIdUtils.createSymbol("sqrt", uc, adjustR + hadding);

				// Splits the symbol depth that exceeds base plus gap evenly above and below, then
				// adds the gap back.
				float hbar = (c.getDepth() - (baseView.getHeight() + baseView.getDepth() + radicalSpacing)) / 2F + radicalSpacing;
				c.setShift(-(baseView.getHeight() + hbar));
				final Box d = new OverlineBox(baseView, hbar, c.getHeight());
				d.setShift(-(baseView.getHeight() + hbar + hadding));
				HorizontalBox radicalView = new HorizontalBox(c);
				radicalView.add(d);

				LayoutContext indexContext = uc.copy();
				indexContext.size = 6;
				final Box e = ((LabelData) index).createChild(indexContext);
				e.setShift(radicalView.getDepth() - e.getDepth() - (radicalView.getHeight() + radicalView.getDepth()) * 0.55F);

				final Box f = (new SpaceAtom(5,
						-10,
						0, 0).createBox(uc));

				HorizontalBox view = new HorizontalBox();
				// If the index plus its kern is narrower than zero, for example 0.2 and -0.5
				// giving -0.3, a 0.3 spacer keeps the result from reaching left of its start.
				float off = e.getWidth() + f.getWidth();
				if (off < 0) {
					view.add(new Spacer(-off, 0, 0, 0));
				}
				view.add(e);
				view.add(f);
				view.add(radicalView);
				return view;
			}
			case 1:
			default: {
				String labelMode = uc.label;
				uc.label = (String) index;
				Box lr = base.createChild(uc);
				uc.label = labelMode;
				return lr;
			}
		}
	}
}
