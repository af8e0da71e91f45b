package unnamed;

/**
 * This interface describes a source of random bytes.
 */
public interface EntropySource {

    /**
     * Gets the size of the entropy blocks this source provides.
     *
     * @return the size of an entropy bearing block
     */
    int entropySize();

    /**
     * Get a block of entropy.
     *
     * @return a block of bytes containing entropy.
     */
    byte[] getEntropy();
}
