/*
 * Property delegate that blocks every change while the shared options state is read-only, by
 * throwing IllegalStateException from beforeChange. The property argument must be non-null.
 */
package unnamed;

public final class ReadOnlyOptionsOwner extends PropertyDelegate {
    public final RendererOptionsState options;

    public ReadOnlyOptionsOwner(Object obj, RendererOptionsState rendererOptionsState) {
        super(obj);
        this.options = rendererOptionsState;
    }

    @Override
    public final void beforeChange(SourceHolder property) {
        CommonUtils3.requireNonNullParameter(property, "property");
        if (this.options.readOnly) {
            throw new IllegalStateException("Cannot modify readonly DescriptorRendererOptions");
        }
    }
}
