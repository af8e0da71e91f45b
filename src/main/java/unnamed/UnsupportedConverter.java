package unnamed;

public final class UnsupportedConverter extends ConverterBase {
    public UnsupportedConverter(AsnAlgorithmId asnAlgorithmId, AsnAlgorithmId asnAlgorithmId2, MultiFunctionAdapter multiFunctionAdapter) {
        super(asnAlgorithmId, asnAlgorithmId2, multiFunctionAdapter);
    }

    @Override // unnamed.ConverterBase
    public final ConvertedResult convertUnsupported(EdPoint edPoint) {
        throw new ClassCastException();
    }
}
