/*
 * Abstract base for algorithm parameter specs, declaring no members itself.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public abstract class AlgorithmSpecBase implements AlgorithmParameterSpec {
}
