/*
 * Joins the provider source, source node and job factory roles with accessors for keys, item
 * collections and a schedule typed as KotlinType. It redeclares resolve to take a Resolver.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface ScheduleSource
extends ProviderSource,
SourceNode,
JobFactory {
    public boolean isActive();

    public List getItems();

    public ScheduleSource copy();

    public ScheduleKey getPrimaryKey();

    public ScheduleKey getSecondaryKey();

    public Collection getEntries();

    @Override
    public List getChildren();

    public List getPendingItems();

    public KotlinType getSchedule();

    @Override
    public Object resolve(Resolver resolver);
}
