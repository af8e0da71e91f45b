/*
 * Wraps a receiver type, which goes to the superclass, together with a name and a context object
 * taken from either a schedule source or a class descriptor. The constructor that ran decides the
 * kind2 tag, and toString uses that tag to choose between two text formats.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/**
 * The kind2 field records which constructor ran: 1 for a ScheduleSource and 0 for a
 * ClassDescriptor.
 */
public final class ReceiverContextWrapper extends InputViewController implements ValueSource {

    public final ProviderSource context;

    public final Name name;
    public final int kind2;

    public ReceiverContextWrapper(ScheduleSource source, KotlinType receiverType, Name name) {
        super(receiverType);
        this.kind2 = 1;
        CommonUtils3.requireNonNullParameter(receiverType, "receiverType");
        // The cast throws ClassCastException unless the source is a ClassProviderSource.
        this.context = (ClassProviderSource) source;
        this.name = name;
    }

    public ReceiverContextWrapper (ClassDescriptor descriptor, KotlinType receiverType, Name name) {
        super(receiverType);
        this.kind2 = 0;

        CommonUtils3.requireNonNullParameter(receiverType, "receiverType");
        this. context = descriptor;
        this.name = name;
    }

    /**
     * Both branches return the same name, so the result does not depend on kind2.
     */
    public final Name getType() {
        switch (this.kind2) {
            case 0:
                return this.name;
            default:
                return this.name;
        }
    }

    @Override
    public final String toString() {
        // The descriptor form (tag 0) prefixes the text with getSource() and reads "Ctx"; the
        // other form prints only "Cxt" and the context.
        switch (this.kind2) {
            case 0:
                return getSource() + ": Ctx { " + this.context + " }";
            default:
                return "Cxt { " + this.context + " }";
        }
    }
}
