/*
 * Abstract base for key specs that adds no members to KeySpec.
 */
package unnamed;

import java.security.spec.KeySpec;

public abstract class AbstractKeySpec implements KeySpec {
}
