/*
 * Builds a component list from an ExtensionRegistry: the registry's own list1 entries, followed by
 * the built-in component looked up for each type in defaultSet, in that set's iteration order. It
 * keeps the registry's item creator, or creates a ViewHolderFactory from the registry when none is
 * set. It then calls create once with the registry's list2 arguments and an empty map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ComponentBuilder {
    public final ArrayList entries;

    public final ArrayList extras;

    public final ArrayList extraArgs;

    public final ItemCreator provider;


    /**
     * The int argument is ignored.
     */
    public ComponentBuilder(ExtensionRegistry builder, int ignored) {
        this(builder);
    }

    private ComponentBuilder(ExtensionRegistry builder) {
        ArrayList list1 = builder.list1;
        Set<Class> defaultSet = builder.defaultSet;
        LinkedHashSet registeredTypes = BuiltInComponents.registeredTypes;
        ArrayList items = new ArrayList();
        items.addAll(list1);
        // 追加默认类型对应的组件
        for (Class clazz : defaultSet) {
            Object item = BuiltInComponents.componentsByType.get(clazz);
            items.add(item);
        }
        entries = items;
        ItemCreator listener = builder.listener;
        if (listener == null) {
            listener = new ViewHolderFactory(builder);
        }
        provider = listener;
        extras = builder.list3;
        extraArgs = builder.list2;
        provider.create(new CreationArgs(extraArgs, Collections.emptyMap()));
    }

}
