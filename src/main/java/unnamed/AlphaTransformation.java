/*
 * Wraps a payload in an OffsetMeasure that carries the fixed alpha. ShortSideRatioSize payloads
 * are returned unchanged.
 */
package unnamed;

public final class AlphaTransformation implements Transformer3 {

    public final float alpha;

    public AlphaTransformation(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final Payload transform(Payload payload) {
        if (payload instanceof ShortSideRatioSize) {
            return payload;
        }
        return new OffsetMeasure(this.alpha, payload);
    }
}
