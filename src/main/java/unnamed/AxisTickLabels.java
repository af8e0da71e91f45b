/*
 * Lays out a long division of dividend by divisor. The rows are first computed as strings: the
 * quotient, the dividend, then alternating partial products and running remainders. Each string
 * then becomes a child group, and the second child combines the divisor with a bracketed dividend.
 * A zero divisor throws ArithmeticException.
 */
package unnamed;

import org.scilab.forge.jlatexmath.SpaceAtom;
import java.util.ArrayList;

public final class AxisTickLabels extends ChainGroup {
    public AxisTickLabels(long divisor, long dividend) {
        alignment = 1;
        reversed = true;
        ArrayList arrayList = new ArrayList();
        // Integer division truncates: for divisor 7 and dividend 100 the quotient is 14, and the
        // rows become 14, 100, 70, 30, 28, 2.
        long value = dividend / divisor;
        arrayList.add(Long.toString(value));
        arrayList.add(Long.toString(dividend));
        long diff = value;
        // Each step takes the leading-digit part of the quotient and records the product and the remainder.
        while (diff != 0) {
            double d = (double) diff;
            // Largest power of ten not above diff: 10 for 14, 1 for 4.
            double lower10 = Math.pow(10.0d, Math.floor(Math.log10(d)));
            // Leading digit of diff times that power, so 14 gives 10 and 4 gives 4; zero digits
            // take no pass.
            long value2 = (long) (Math.floor(d / lower10) * lower10);
            arrayList.add(Long.toString(value2 * divisor));
            diff -= value2;
            // dividend now holds what is left after subtracting every product so far.
            dividend -= value2 * divisor;
            arrayList.add(Long.toString(dividend));
        }
        String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
        AxisConfig jELATEX_AXIS_FORMATTING_INSTANCE = new AxisConfig(1, 0.0f, 1, 2.6f, 1, 0.5f);
        // Even indices hold the quotient and products, odd ones the dividend and remainders.
        for (int i = 0; i < strArr.length; i++) {
            LabelData labelData = new CellBase(strArr[i]).root;
            if (i % 2 == 0) {
                ExpressionGroup expressionGroup = new ExpressionGroup(labelData);
                expressionGroup.addChild(jELATEX_AXIS_FORMATTING_INSTANCE);
                if (i == 0) {
                    this.children.add(expressionGroup);
                } else {
                    // Products after the quotient are wrapped in a DecoratorBox with 10.
                    this.children.add(new DecoratorBox(expressionGroup, 10));
                }
            } else if (i == 1) {
                // Index 1 joins the divisor text, a space, and the dividend inside a stretched
                // bracket group wrapped in a DecoratorBox with 4.
                String formulaString = Long.toString(divisor);
                FontLoader font = FontLoader.get(CellBase.symbolNames[41]);
                FormulaRowLayout fontData = new FormulaRowLayout(font, 1);
                EdgeInsetsWrapper insets = new EdgeInsetsWrapper(fontData, false, true, true);
                ExpressionGroup bracketGroup = new ExpressionGroup(insets);
                TextAppearance2 appearance = new TextAppearance2(fontData, 13, 3.5f, 13, 0.0f, 13, 0.0f);
                LabelConfig labelConfig = new LabelConfig();
                labelConfig.enabled = true;
                labelConfig.stretch = true;
                labelConfig.content = appearance;
                bracketGroup.addChild(labelConfig);
                bracketGroup.addChild(labelData);
                DecoratorBox farBelowExpr = new DecoratorBox(bracketGroup, 4);
                ExpressionGroup centered = new ExpressionGroup(new CellBase(formulaString).root);
                centered.addChild(new SpaceAtom(1));
                centered.addChild(farBelowExpr);
                this.children.add(centered);
            } else {
                ExpressionGroup expressionGroup2 = new ExpressionGroup(labelData);
                expressionGroup2.addChild(jELATEX_AXIS_FORMATTING_INSTANCE);
                this.children.add(expressionGroup2);
            }
        }
    }
}
