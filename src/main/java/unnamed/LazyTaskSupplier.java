/*
 * Produces one of three values on demand, chosen by kind, all read from the same ServiceHolder.
 * Kind 0 starts the holder's lifecycle and returns a map built from an empty list. Kind 1 returns
 * an empty ArrayList. Any other kind builds a map from the registry's class entries, pairing each
 * class id with itself or with the id of its facade.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LazyTaskSupplier implements ValueProvider3 {
    public final int kind;
    public final ServiceHolder   holder;

    public LazyTaskSupplier(ServiceHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object getValue2() {
        switch(this.kind) {
            case 0: {
                ServiceHolder owner = this.holder;
                CommonUtils3.requireNonNullParameter(owner, "this$0");
                ObjectCodec helper = owner.host.config.helper;
                owner.lifecycle.start();
                // getClass is called only for its effect: a null helper throws
                // NullPointerException here, after the lifecycle has already started.
                helper.getClass();
                return CommonUtils4.toMap(new ArrayList());
            }
            case 1: {
                ServiceHolder owner = this.holder;
                CommonUtils3.requireNonNullParameter(owner, "this$0");
                owner.fallbackSource.getClass();
                EmptyCollections empty = EmptyCollections.INSTANCE;
                return new ArrayList(CollectionSizeHelper.collectionSize(empty));
            }
            default: {
                ServiceHolder owner = this.holder;
                CommonUtils3.requireNonNullParameter(owner, "this$0");
                HashMap result = new HashMap();
                // Keys are parsed as class ids, and values must be ReflectClassEntry instances or
                // the cast fails.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) EnhancedServiceUtil.getValue(owner.registry, ServiceHolder.PROPERTIES[0])).entrySet()) {
                    String key = (String) entry.getKey();
                    ClassEntry value = (ClassEntry) entry.getValue();
                    ClassId classId = ClassId.fromString(key);
                    ClassHeader header = ((ReflectClassEntry) value).header;
                    ClassKind headerKind = (ClassKind) header.kind;
                    int ordinal = headerKind.ordinal();
                    // Only header-kind ordinals 2 and 5 are kept: ordinal 2 maps an id to itself,
                    // ordinal 5 maps it to the id of its multifile class name, and an ordinal 5
                    // entry without that name is skipped.
                    if (ordinal != 2) {
                        if (ordinal != 5) {
                            continue;
                        }
                        String facadeName;
                        if (headerKind == ClassKind.MULTIFILE_CLASS_PART) {
                            facadeName = (String) header.multifileClassName;
                        } else {
                            facadeName = null;
                        }
                        if (facadeName == null) {
                            continue;
                        }
                        result.put(classId, ClassId.fromString(facadeName));
                        continue;
                    }
                    result.put(classId, classId);
                }

                return result;
            }
        }
    }
}
