/*
 * Gathers the set of member names a class exposes, combining callable names found on each of its
 * supertypes with the function and property names declared in its own member scope. Supertype
 * names come from descriptors, while the class's own names come from proto entries whose name
 * indices are resolved through the class's name table. getValue simply runs invoke, so the set is
 * rebuilt on every call.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class CompletionNameCollector implements ValueProvider {

    public final EnumEntryIndex owner;

    public CompletionNameCollector(EnumEntryIndex owner) {
        this.owner = owner;
    }

    private Object invoke() {
        EnumEntryIndex owner = this.owner;
        ud3.w(owner, "this$0");
        // A set, so a name seen on several supertypes, or also declared locally, is kept once.
        HashSet hashSet = new HashSet();
        ClassContext context = owner.classDescriptor;
        Collection<Supertype> classDescList = (Collection) context.supertypeSource.getValue();
        for (Supertype classDescriptor : classDescList) {
            Collection<NamedResolver> list = (Collection<NamedResolver>) DeviceIdUtils.collectDescriptors(classDescriptor.getDescriptorSource(), null, 3);
            for (NamedResolver descriptor : list) {
                // Only value and function descriptors contribute names; any other descriptor kind
                // is skipped.
                if ((descriptor instanceof ValueDescriptor) || (descriptor instanceof FunctionDescriptor)) {
                    hashSet.add(((CallableDescriptor) descriptor).getName());
                }
            }
        }
        MemberScope memberScope = context.memberScope;
        List list2 = memberScope.getFunctionList();
        ud3.v(list2, "getFunctionList(...)");
        for (Object obj : list2) {
            FunctionProto function = (FunctionProto) obj;
            NameTable nameResolver = context.nameTable;
            hashSet.add(ExportFileHelper.resolveName(nameResolver.names, function.getNameIndex()));
        }
        List<PropertyProto> list3 = memberScope.getPropertyList();
        ud3.v(list3, "getPropertyList(...)");
        for (PropertyProto property : list3) {
            NameTable nameResolver2 = context.nameTable;
            hashSet.add(ExportFileHelper.resolveName(nameResolver2.names, property.getNameIndex()));
        }
        return CoroutineResult.union(hashSet, hashSet);
    }

    @Override
    public final Object getValue() {
        return invoke();
    }
}
