/*
 * Keeps a stack of nested lookup entries so that recursive lookups can share state and be reported
 * on failure. Entries sit on lookupStack with the innermost last, and adapterFound sets d on that
 * innermost entry. popLookup is called once per entry; only the pop that empties the stack removes
 * the owner's b and, on success, merges pendingEntries into the owner's c map. decorateException
 * turns the stack into a "for ..." chain on the first failure only.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 查找跟踪器，用于记录适配器查找过程中的依赖关系，以支持解决递归类型的适配器查找。
 * <p>
 * 在查找过程中，可能会涉及递归查找适配器的情况。该跟踪器通过维护查找栈和临时缓存，帮助实现依赖解析和缓存管理。
 * </p>
 */
public final class AdapterLookupTracker {

    /**
     * 所属的查找宿主对象，包含适配器缓存和线程局部变量的持有者。
     */
    public final qm4 owner;

    /**
     * 查找栈，用于记录在查找过程中的查找条目，以支持递归查找的解析。
     */
    public final ArrayDeque<om4> lookupStack;

    /**
     * 临时查找条目列表，保存在递归查找中尚未确定的查找条目，以便在查找完成后更新缓存。
     */
    public final ArrayList<om4> pendingEntries;

    /**
     * 标志，指示异常是否已被装饰，防止重复处理。
     */
    public boolean decorated;

    /**
     * 构造函数，初始化查找跟踪器。
     *
     * @param owner 查找宿主对象，用于持有全局的适配器缓存和线程局部变量。
     */
    public AdapterLookupTracker(qm4 owner) {
        this.owner = owner;
        this.pendingEntries = new ArrayList<om4>();
        this.lookupStack = new ArrayDeque<om4>();
    }

    /**
     * 处理并装饰异常，将查找过程中相关信息附加到异常中，以提供更详细的错误信息。
     *
     * @param exception 原始的 IllegalArgumentException。
     * @return 装饰后的 IllegalArgumentException，包含查找过程的详细信息。
     */
    public final IllegalArgumentException decorateException(IllegalArgumentException exception) {
        // 如果该异常已被装饰，则直接返回
        if (this.decorated) {
            return exception;
        }
        // The flag is set before any early return, so any later call returns its argument
        // unchanged and the chain is appended at most once.
        this.decorated = true;

        // 如果查找栈中只有一个条目，且该条目没有名称，则直接返回
        ArrayDeque<om4> localLookupStack = this.lookupStack;
        // A lone entry with a null b leaves the message as it is.
        if (localLookupStack.size() == 1 && localLookupStack.getFirst().b == null) {
            return exception;
        }

        // 使用 StringBuilder 构建包含查找过程详细信息的消息
        StringBuilder builder = new StringBuilder(exception.getMessage());

        // 从后往前遍历查找栈，添加每个查找条目的信息
        Iterator<om4> iterator = localLookupStack.descendingIterator();
        // The walk goes from the innermost entry outwards; for example, entries (a=X, b=null) then
        // (a=Y, b="f") append "\nfor Y f\nfor X".
        while (iterator.hasNext()) {
            om4 entry = iterator.next();
            builder.append("\nfor ");
            builder.append(entry.a);
            String fieldName = entry.b;
            if (fieldName != null) {
                builder.append(' ');
                builder.append(fieldName);
            }
        }

        // 返回新的 IllegalArgumentException，包含详细的错误信息
        return new IllegalArgumentException(builder.toString(), exception);
    }

    /**
     * 在查找过程中发现适配器时调用，更新查找栈中的条目。
     *
     * @param adapter 发现的适配器实例。
     * @param <T>     类型参数，指定适配器所处理的类型。
     */
    public <T> void adapterFound(gk3 adapter) {
        // 将适配器设置到当前查找条目中
        lookupStack.getLast().d = adapter;
    }

    /**
     * 弹出查找栈中的最后一个条目，并处理缓存更新。
     *
     * @param success 查找是否成功，为 true 时将临时条目写入全局缓存。
     */
    public final void popLookup(boolean success) {
        // 从查找栈中移除最后一个条目，表示当前查找已完成
        this.lookupStack.removeLast();
        // Only the outermost pop finishes the lookup, and nested pops just drop their entry;
        // removeLast throws NoSuchElementException if the stack was already empty.
        if (!this.lookupStack.isEmpty()) {
            return; // 如果查找栈不为空，说明仍有更高层的查找在进行
        }

        // 从宿主对象中移除当前查找上下文
        this.owner.b.remove();

        // 查找成功时，将临时条目更新到全局缓存中；已有的缓存适配器优先保留
        if (success) {
            LinkedHashMap cache = this.owner.c;
            // The lock is on the owner's map, so trackers merging into it do so one at a time.
            synchronized (cache) {
                int size = this.pendingEntries.size();
                for (int i = 0; i < size; i++) {
                    om4 entry = this.pendingEntries.get(i);
                    // put returns the earlier value, and if one existed it is written back and the
                    // entry adopts it, so an adapter already cached wins; for example, key K
                    // already mapped to A keeps A, and the entry's d becomes A.
                    gk3 replaced = (gk3) this.owner.c.put(entry.c, entry.d);
                    if (replaced != null) {
                        entry.d = replaced;
                        this.owner.c.put(entry.c, replaced);
                    }
                }
            }
        }
    }
}
