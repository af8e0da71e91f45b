/*
 * JSON-format configuration factory that keeps a DataMapper as its codec. A DataMapper bound back
 * to the factory is created when none is supplied, and each copy gets its own fresh mapper. Format
 * detection is done only by instances of exactly this class.
 */
package unnamed;

import java.io.EOFException;

public class CodecJsonFactory extends BaseConfig {
    private static final long serialVersionUID = -1L;

    public CodecJsonFactory(DataMapper mapper) {
        super(mapper);
        // When no mapper is given, the factory creates one pointing back at itself, so getCodec's
        // cast always finds a DataMapper in that case.
        if(mapper == null) {
            this.setCodec(new DataMapper(this));
        }
    }

    public CodecJsonFactory(BaseConfig source, DataCodec codec) {
        super(source, codec);
    }

    @Override
    public final BaseConfig copy() {
        // The copy is built with a null codec and then given a new DataMapper bound to the copy,
        // so the original and the copy never share a mapper.
        this.checkCopyable(CodecJsonFactory.class);
        BaseConfig factory = new CodecJsonFactory(this, null);
        factory.setCodec(new DataMapper(factory));
        return factory;
    }

    @Override
    public final DataCodec getCodec() {
        return (DataMapper)this._objectCodec;
    }

    @Override
    public final String getFormatName() {
        return "JSON";
    }

    @Override
    public final MatchLevel createParser(InputSource input) throws EOFException {
        // The check is on the exact class, so a subclass gets null from here unless it overrides
        // this method.
        return this.getClass() == CodecJsonFactory.class ? this.matchJsonFormat(input) : null;
    }
}
