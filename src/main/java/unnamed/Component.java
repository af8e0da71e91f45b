/*
 * Describes a registered component: the interface types it provides, its dependencies, a scope
 * number, a factory and its published events, with each set exposed read-only.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component
{
    public final Set interfaces;
    public final Set dependencies;
    public final int scope;
    public final ComponentFactory factory;
    public final Set publishedEvents;

    public Component(HashSet interfaces, HashSet dependencies, int scope, ComponentFactory factory, HashSet publishedEvents)
    {
        // These are unmodifiable views over the passed sets, so callers that keep their own
        // reference should pass copies, as of() does.
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.scope = scope;
        this.factory = factory;
        this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
    }

    /**
     * Builds a component around an existing instance. The primary type and the additional types
     * become its interfaces, dependencies and published events stay empty, scope is 0, and the
     * factory is a CallbackDispatcher over the instance.
     */
    public static Component of(Object instance, Class type, Class... additionalTypes)
    {
        HashSet interfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet publishedEvents = new HashSet();
        interfaces.add(type);
        for (Class additionalType : additionalTypes) {
            // Each additional type goes through the null check before any of them is added to the
            // interface set.
            RxSource.checkNotNull(additionalType, "Null interface");
        }
        Collections.addAll(interfaces, additionalTypes);
        CallbackDispatcher factory = new CallbackDispatcher(instance, 17);
        return new Component(new HashSet(interfaces), new HashSet(dependencies), 0, factory, publishedEvents);
    }

    @Override
    public final String toString()
    {
        return ("Component<" + Arrays.toString(this.interfaces.toArray())) + ">{0, type=" + this.scope + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
    }
}
