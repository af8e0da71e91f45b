/*
 * Indexes a class's enum entry protos by resolved name, and sets up two lazily computed values on
 * the descriptor's lock-based storage manager. The map keeps the proto order. If a later entry
 * resolves to a name already seen, it replaces the earlier value while keeping the first position.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class EnumEntryIndex {
    public final LinkedHashMap entriesByName;
    public final ProtoClassDescriptor classDescriptor;
    public final StorageLazyValue lazyEntryNames;
    public final CachedFunction lazyEnumEntries;

    public EnumEntryIndex(ProtoClassDescriptor classDescriptor) {
        this.classDescriptor = classDescriptor;
        List entryList = classDescriptor.classProto.getEnumEntryList();
        CommonUtils3.requireNonNullNamed(entryList, "getEnumEntryList(...)");
        Iterable iterable = (Iterable) entryList;
        // Capacity comes from the entry count through calcMapCapacity and is raised to at least
        // 16.
        int capacity = CommonUtils4.calcMapCapacity(CollectionSizeHelper.collectionSize(iterable));

        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);

        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            EnumEntryProto entry = (EnumEntryProto) next;
            // Each entry's name index is resolved through the class context's nameResolver.
            linkedHashMap.put(ExportFileHelper.resolveName(classDescriptor.context.nameResolver, entry.getNameIndex()), next);
        }
        this.entriesByName = linkedHashMap;
        ProtoClassDescriptor descriptor = this.classDescriptor;
        StorageProvider storage = descriptor.context.components.storageManager;
        SwitchLambda lambda = new SwitchLambda(2, this, descriptor);
        this.lazyEnumEntries = ((LockBasedStorage) storage).createCachedFunction(lambda);
        StorageProvider storage2 = this.classDescriptor.context.components.storageManager;
        CompletionNameCollector completionNameCollector = new CompletionNameCollector(this);
        LockBasedStorage lockBased = (LockBasedStorage) storage2;
        // Calling getClass on the cast storage makes a null storage manager fail here, before the
        // lazy value is built.
        lockBased.getClass();
        this.lazyEntryNames = new StorageLazyValue(lockBased, completionNameCollector, 0);
    }
}
