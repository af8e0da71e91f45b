/*
 * Forwards each interaction-end value to a new UpdateInfoHandler built around the stored model by
 * calling multiplyByInt with it.
 */
package unnamed;

/**
 * 将调用转交给新建的 UpdateInfoHandler 处理
 */

 public final class ForwardingWriter extends FieldElement {

    public final int kind;

    public final ActivityContextHolder model;

    public ForwardingWriter(ActivityContextHolder l, int kind) {
        super(9);
        this.kind = kind;
        this.model = l;
    }

    @Override
    public final void onInteractionEnd(int i) {
        // Both branches do the same work, so kind does not change the outcome; the handler is
        // created on every call and not kept.
        switch (this.kind) {
            case 0:
                UpdateInfoHandler updateInfoHandler = new UpdateInfoHandler(this.model);
                updateInfoHandler.multiplyByInt(i);
                return;

            default:
                UpdateInfoHandler updateInfoHandler2 = new UpdateInfoHandler(this.model);
                updateInfoHandler2.multiplyByInt(i);
                return;
        }
    }
}
