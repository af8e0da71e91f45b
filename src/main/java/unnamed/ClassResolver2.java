package unnamed;

import java.util.List;

/**
 * Resolves classes by name and registers batches of classes.
 */
public interface ClassResolver2 {
    TimedRecord resolveClass(String className);

    void registerClasses(List graphicsLayers);
}
