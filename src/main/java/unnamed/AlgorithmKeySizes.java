/*
 * Loading the class runs a static block that maps algorithm identifier constants to byte sizes in
 * a local HashMap. The private constructor passes the config identifier to AlgorithmConfig and
 * then throws, so no instance can finish construction.
 */
package unnamed;

import java.util.HashMap;

public class AlgorithmKeySizes extends AlgorithmConfig {

    static {
        // Algorithm identifiers mapped to sizes in bytes; the table is built but not kept.
        AlgorithmId algorithm5 = AlgorithmIds.size20Id;
        AlgorithmId algorithm6 = AlgorithmIds.size32Id;
        AlgorithmId algorithm7 = AlgorithmIds.size64Id;
        AlgorithmId algorithm8 = ExtendedAlgorithmIds.size32Id;
        AlgorithmId algorithm9 = ExtendedAlgorithmIds.size64Id;
        // A put whose key is already present replaces the stored size, so for equal identifiers
        // the last put wins.
        HashMap<AlgorithmId, Integer> table = new HashMap<>();
        table.put(algorithm5, 20);
        table.put(algorithm6, 32);
        table.put(algorithm7, 64);
        table.put(AlgorithmIds.size28Id, 28);
        table.put(AlgorithmIds.size48Id, 48);
        table.put(ExtendedAlgorithmIds.size28Id, 28);
        table.put(algorithm8, 32);
        table.put(ExtendedAlgorithmIds.size48Id, 48);
        table.put(algorithm9, 64);
        table.put(AdditionalAlgorithmIds.size32Id, 32);
        table.put(PairedAlgorithmIds.size32Id, 32);
        table.put(PairedAlgorithmIds.size64Id, 64);
        table.put(SupplementaryAlgorithmIds.size32Id, 32);
    }

    private AlgorithmKeySizes(AlgorithmSpec spec) {
        super(AlgorithmIds.configId);
        // throw null raises a NullPointerException, so the super call runs but the constructor
        // never returns normally.
        throw null;
    }

}
