/*
 * Single-method factory producing a ProviderSource from a TypeSubstitution.
 */
package unnamed;

public interface JobFactory {
    ProviderSource createJob(TypeSubstitution jobExecutionContext);
}
