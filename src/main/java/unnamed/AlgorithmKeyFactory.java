/*
 * Reports an algorithm name and builds a codec from an entropy source.
 */
package unnamed;

public interface AlgorithmKeyFactory
{
    String getAlgorithm();

    ByteStreamCodec createInstance(EntropySource random);
}
