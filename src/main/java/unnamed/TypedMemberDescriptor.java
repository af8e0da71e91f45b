/*
 * A MemberDescriptor that only forwards a Jackson parser, a message, a location, the referring
 * class, a property name and property ids to its superclass. It also fixes DEFAULT_FLAGS at 0.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import java.util.Collection;

public final class TypedMemberDescriptor extends MemberDescriptor {
    public static final int DEFAULT_FLAGS;
    private static final long serialVersionUID = 1L;

    static {
        DEFAULT_FLAGS = 0;
    }

    public TypedMemberDescriptor(JsonParser parser, String message, SourceLocation location, Class<?> referringClass, String propertyName, Collection propertyIds) {
        super(parser, message, location, referringClass, propertyName, propertyIds);
    }
}
