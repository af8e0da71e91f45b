package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Objects handed between module screens of this process by id: RunningModuleInfo stores a context
 * under a fresh id and puts only the id into the intent; the opened screen looks the object up by
 * that id (MultiRoleHandler.parseIntent).
 */
public final class ObjectRegistry {
    public static final ObjectRegistry INSTANCE = new ObjectRegistry();
    public static final AtomicLong idCounter = new AtomicLong();

    public final ConcurrentHashMap<Long, Object> entries = new ConcurrentHashMap<>();

    private ObjectRegistry() {
    }
}
