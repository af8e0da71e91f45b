/*
 * A ConverterBase built from two algorithm identifiers and an adapter. Its convertUnsupported
 * override throws ClassCastException on every call, so no EdPoint is converted through it.
 */
package unnamed;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class UnsupportedConverter extends ConverterBase {
    public UnsupportedConverter(AlgorithmIdentifier asnAlgorithmId, AlgorithmIdentifier asnAlgorithmId2, MultiFunctionAdapter multiFunctionAdapter) {
        super(asnAlgorithmId, asnAlgorithmId2, multiFunctionAdapter);
    }

    @Override // unnamed.ConverterBase
    public final ConvertedResult convertUnsupported(EdPoint edPoint) {
        throw new ClassCastException();
    }
}
