/*
 * Abstract base that marks subclasses as Kotlin reflection Java elements and adds no members of
 * its own.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public abstract class AbstractJavaElement implements JavaElement {
}
