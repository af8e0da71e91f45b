/*
 * Abstract base with no members, for classes used as AlgorithmParameterSpec values.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public abstract class ParameterSpecBase implements AlgorithmParameterSpec {
}
