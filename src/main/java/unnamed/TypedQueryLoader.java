/*
 * Resolves a type parameter on demand through the owner's resolver. Its attributes are first
 * derived from the stored ones, the search source's key and the Java type.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public final class TypedQueryLoader implements ValueProvider3 {
    public final PrecompEntry owner;
    public final TypeParameterDescriptor key;
    public final TypeAttributes options;
    public final SearchSource sourceProvider;
    public final JavaTypeRef javaType;

    public TypedQueryLoader(PrecompEntry precompEntry, TypeParameterDescriptor typeParameter, TypeAttributes typeAttributes, SearchSource searchSource, JavaTypeRef javaTypeRef) {
        this.owner = precompEntry;
        this.key = typeParameter;
        this.options = typeAttributes;
        this.sourceProvider = searchSource;
        this.javaType = javaTypeRef;
    }

    @Override // unnamed.ValueProvider3
    public final Object getValue2() {
        PrecompEntry precompEntry = this.owner;
        CommonUtils3.requireNonNullParameter(precompEntry, "this$0");
        TypeParameterDescriptor typeParameter = this.key;
        TypeAttributes typeAttributes = this.options;
        SearchSource searchSource = this.sourceProvider;
        JavaTypeRef javaTypeRef = this.javaType;
        CommonUtils3.requireNonNullParameter(javaTypeRef, "$javaType");
        // Only owner and javaType are null-checked here. sourceProvider must be non-null because
        // getKey is called on it directly, while a null key just leaves the controller null.
        SourceKey sourceKey = searchSource.getKey();
        // The attributes are copied twice: the first copy carries the key's controller, and the
        // second adds javaType.describe() on top of that first copy.
        TypeAttributes attributes = TypeAttributes.copy(TypeAttributes.copy(typeAttributes, null, false, null, sourceKey != null ? sourceKey.getController() : null, 31), null, javaTypeRef.describe(), null, null, 59);
        return ((TypeResolver) precompEntry.resolver).resolve(typeParameter, attributes);
    }
}
