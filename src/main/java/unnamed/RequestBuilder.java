/*
 * Fluent builder contract: every setter, toggle and clear method returns a RequestBuilder so calls
 * can be chained, and build ends the chain with a CallableMemberDescriptor. reset and the clear
 * methods sit beside the setters, with no order fixed here.
 */
package unnamed;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface RequestBuilder {

    CallableMemberDescriptor build();

    RequestBuilder clearCache();

    RequestBuilder enableRetry();

    RequestBuilder setPolicy(RequestPolicy policy);

    /**
     * Takes a plain int, not the Priority enum.
     */
    RequestBuilder setPriority(int priority);

    RequestBuilder disableCache();

    RequestBuilder setInterceptor(RequestInterceptor interceptor);

    RequestBuilder setListener(ClassDescriptor listener);

    RequestBuilder setCallback(RequestCallback callback);

    RequestBuilder setConverter(RequestConverter converter);

    RequestBuilder reset();

    RequestBuilder clearFilters();

    RequestBuilder setTags(List tag);

    RequestBuilder setScheduler(KotlinType scheduler);

    RequestBuilder disableRetry();

    RequestBuilder setExecutor(Name executor);

    RequestBuilder clearListeners();
}
