// Stand-in for the intelligent cloud access SDK's CertChainStore (outside code, no registry serves it). It stands for
// the device's attested certificate chain and its signing key, which only the device's trusted hardware holds: none is
// held here, so every call gives empty and the SDK takes its own no-certificate path.
package com.hihonor.intellianalytics.utils.encrypt;

import java.util.Optional;

public class CertChainStore {
    public static Optional<String> generateCertChain() {
        return Optional.empty();
    }

    public static Optional<String> generateNewCertChain() {
        return Optional.empty();
    }

    public static Optional<String> sign(byte[] plain) {
        return Optional.empty();
    }
}
