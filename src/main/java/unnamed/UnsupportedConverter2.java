package unnamed;

public final class UnsupportedConverter2 extends ConverterBase{

  public UnsupportedConverter2(AsnAlgorithmId id1, AsnAlgorithmId id2, MultiFunctionAdapter adapter){
  	super(id1, id2, adapter);
  }

	/**
	 * This converter always throws ClassCastException, whatever the point.
	 */
	@Override
	public final ConvertedResult convert(EdPoint pt){
		throw new ClassCastException();
	}	
}
