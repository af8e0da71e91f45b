/*
 * Mutable settings contract for a renderer: excluded and ordered name sets, naming, type and
 * annotation-argument policies, flag toggles, defaults and reset calls, and a freeze step.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public interface RendererOptions {
    void clearCache();

    void resetState();

    void flush();

    void setExcludedNames(Set set);

    void setOrderedNames(LinkedHashSet linkedHashSet);

    void enableFlags();

    void setClassifierNamePolicy(StringResolver stringResolver);

    void setTypeRenderer(TypeRendererPolicy policy);

    void disableFlags();

    void resetDefaults();

    Set getExcludedNames();

    void applyDefaults();

    void freeze();

    void setAnnotationArgumentsRenderingPolicy(AnnotationArgumentsPolicy policy);
}
