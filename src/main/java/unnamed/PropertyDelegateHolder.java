/*
 * An annotation descriptor whose allValueArguments map comes from a StorageLazyValue built on the
 * resolve context's storage, not from the annotation. PROPERTIES holds the property reference that
 * getAllValueArguments passes with that value to EnhancedServiceUtil.getValue.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Reflection;

public final class PropertyDelegateHolder extends AnnotationDescriptorBase {
  public static final SourceHolder[] PROPERTIES = {Reflection.property1(new PropertyReference(Reflection.getOrCreateKotlinClass(PropertyDelegateHolder.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;"))};
  public final StorageLazyValue allValueArgumentsValue;

  public PropertyDelegateHolder(AnnotationInstance annotation, ResolveContext resolveContext) {
    super(resolveContext, annotation, AnnotationKinds.DEFAULT_KIND);
    // The null check on the context runs only after the superclass constructor has already
    // received it.
    CommonUtils3.requireNonNullParameter(resolveContext, "c");
    LockedStorage storage = resolveContext.components.storage;
    LazyProvider2 provider = LazyProvider2.deprecatedAnnotations;
    storage.getClass();
    this.allValueArgumentsValue = new StorageLazyValue(storage, provider, 0);
  }

  @Override
  public final Map getAllValueArguments() {
    return (Map) EnhancedServiceUtil.getValue(this.allValueArgumentsValue, PROPERTIES[0]);
  }
}
