/*
 * Extends ConverterBase, but convert always throws ClassCastException, so no EdPoint ever yields a
 * ConvertedResult.
 */
package unnamed;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class UnsupportedConverter2 extends ConverterBase{

  public UnsupportedConverter2(AlgorithmIdentifier id1, AlgorithmIdentifier id2, MultiFunctionAdapter adapter){
  	super(id1, id2, adapter);
  }

	@Override
	public final ConvertedResult convert(EdPoint pt){
		throw new ClassCastException();
	}	
}
