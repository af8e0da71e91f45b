/*
 * Thin subclass that forwards the parser, name, location, class, description and blocker
 * collection unchanged to MemberDescriptor and adds a DEFAULT_FLAGS constant of 0.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import java.util.Collection;

public final class WrappedException2 extends MemberDescriptor
{
    private static final long serialVersionUID = 1L;

    public final static int DEFAULT_FLAGS = 0;

    public WrappedException2(JsonParser config,
            String name, ParseLocation location, Class cls,
            String description,
            Collection blockers)
    {
        super(config, name, location, cls, description, blockers);
    }
}
