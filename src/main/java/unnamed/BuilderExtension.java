/*
 * Base for extensions that write into a Bundle and keep a two-way link with an ExtensionBuilder.
 */
package unnamed;

import android.os.Bundle;

public abstract class BuilderExtension {
    public ExtensionBuilder builder;

    public abstract void applyToBundle(Bundle to);

    public void apply(BundleExtender extender) {
    }

    /**
     * Links both sides: after the builder is pointed back here, the recursive call returns at once
     * because builder already equals this.builder.
     */
    public void setBuilder(ExtensionBuilder builder) {
        if (this.builder != builder) {
            this.builder = builder;
            if (builder != null && builder.extender != this) {
                builder.extender = this;
                setBuilder(builder);
            }
        }
    }
}
