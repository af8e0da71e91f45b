/*
 * Visits class descriptors and pours into a caller-owned set whatever the scope extractor returns
 * for each descriptor whose static scope is a StaticScope. The root descriptor is passed over.
 * onComplete yields UnitValue2.INSTANCE rather than the set, so results are read from the set
 * itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class StaticScopeCollector extends ToastUtils2 {
    public final Set collected;
    public final CloseObserver scopeExtractor;
    public final RootDescriptor rootDescriptor;

    public StaticScopeCollector(RootDescriptor rootDescriptor, Set set, CloseObserver closeObserver) {
        this.rootDescriptor = rootDescriptor;
        this.collected = set;
        this.scopeExtractor = closeObserver;
    }

    @Override // unnamed.ToastUtils2
    public final Object onComplete() {
        return UnitValue2.INSTANCE;
    }

    @Override // unnamed.ToastUtils2
    public final boolean process(Object obj) {
        ClassDescriptor current = (ClassDescriptor) obj;
        CommonUtils3.requireNonNullParameter(current, "current");
        // The root is matched by identity and returns true without contributing anything.
        if (current == this.rootDescriptor) {
            return true;
        }
        MemberScope staticScope = current.getStaticScope();
        CommonUtils3.requireNonNullNamed(staticScope, "getStaticScope(...)");
        if (staticScope instanceof StaticScope) {
            // The shared set is mutated in place, and false is returned only after a collection.
            // Descriptors with any other scope type return true.
            this.collected.addAll((Collection) this.scopeExtractor.extract(staticScope));
            return false;
        }
        return true;
    }
}
