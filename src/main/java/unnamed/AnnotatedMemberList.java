/*
 * Wraps a lazily computed annotation list: the compute provider goes into a LazyValue bound to the
 * storage manager, and isEmpty and iterator read the list through EnhancedServiceUtil.getValue
 * with the property reference built in the static block. Lookups by key in contains and get go to
 * CryptoUtilsLibraryCopies helpers, which receive this object itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class AnnotatedMemberList implements AnnotationContainer {

  public final LazyValue annotations;

  public static final SourceHolder[] $$delegatedProperties;

  static {
    ReflectionFactoryBase factory = ReflectionAccess.factory;
    ContentSource owner = factory.classFor(AnnotatedMemberList.class);
    $$delegatedProperties = new SourceHolder[]{factory.property(new DelegatedPropertyRef(owner, "annotations", "getAnnotations()Ljava/util/List;"))};
  }

  public AnnotatedMemberList(ProviderContext storageManager, ValueProvider3 compute) {
    CommonUtils3.requireNonNullParameter(storageManager, "storageManager");
    // The storage manager must be a DefaultProviderContext; any other ProviderContext fails this
    // cast with a ClassCastException.
    this.annotations = new LazyValue((DefaultProviderContext) storageManager, compute, 0);
  }

    @Override
    public final boolean contains(ElementKey elementKey) {
        return CryptoUtilsLibraryCopies.containsFqName(this, elementKey);
    }

    @Override
    public final MetadataSource get(ElementKey elementKey1) {
      return CryptoUtilsLibraryCopies.findAnnotation(this, elementKey1);
  }

    @Override
    public boolean isEmpty() {
        return ((List) EnhancedServiceUtil.getValue(annotations, $$delegatedProperties[0])).isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return ((List) EnhancedServiceUtil.getValue(annotations, $$delegatedProperties[0])).iterator();
    }
}
