/*
 * Materializes the functions registered under one name in a ProtoFunctionIndex. It looks up that
 * name's serialized bytes and parses them into FunctionProto messages. Each message becomes a
 * loaded function through the scope's member loader, and the list goes to the scope before a
 * compacted copy is returned. The owner index supplies both the byte map and the scope.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class CachedListLoader implements CloseObserver {
    public final ProtoFunctionIndex owner;

    public CachedListLoader(ProtoFunctionIndex index) {
        this.owner = index;
    }

    @Override // unnamed.CloseObserver
    public final Object invoke(Object obj) {
        Collection collection;
        tp4 name = (tp4) obj;
        SourceHolder[] holders = ProtoFunctionIndex.sourceHolders;
        ProtoFunctionIndex index = this.owner;
        CommonUtils3.requireNonNullParameter(index, "this$0");
        CommonUtils3.requireNonNullParameter(name, "it");
        LinkedHashMap linkedHashMap = index.encodedFunctions;
        MessageParser messageParser = FunctionProto.PARSER;
        CommonUtils3.requireNonNullNamed(messageParser, "PARSER");
        byte[] bytes = (byte[]) linkedHashMap.get(name);
        FunctionScope scope = index.scope;
        // A name with no stored bytes yields an empty list, and that list still goes through
        // completeFunctions and compact.
        if (bytes != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            DelimitedProtoIterator protoIterator = new DelimitedProtoIterator(messageParser, byteArrayInputStream, scope, 1);
            do2 generatorSequence = new do2(protoIterator, new NextFunctionWrapper(protoIterator));
            collection = (Collection) ol6.j0(new SingleUseSequence(generatorSequence));
        } else {
            collection = EmptyCollections.EMPTY_LIST;
        }
        Collection items = collection;
        // Sized to the parsed count, since each proto produces exactly one loaded function.
        ArrayList arrayList = new ArrayList(collection.size());
        Iterator it = items.iterator();
        while (it.hasNext()) {
            FunctionProto proto = (FunctionProto) it.next();
            MemberLoader loader = scope.components.memberLoader;
            CommonUtils3.requireNonNull(proto);
            arrayList.add(loader.loadFunction(proto));
        }
        // Runs after every proto is loaded, so the scope receives the complete list for this name.
        scope.completeFunctions(name, arrayList);
        return (Collection) ConfigStore.compact(arrayList);
    }
}
