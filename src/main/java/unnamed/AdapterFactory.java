package unnamed;

import java.lang.reflect.Type;
import java.util.Set;

public interface AdapterFactory
{
    /**
     * Builds an adapter for the type and its annotation set; moshi is the owning lookup.
     */
    JsonAdapter2 create(Type type, Set annotations, LookupOwner moshi);
}
