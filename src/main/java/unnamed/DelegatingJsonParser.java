package unnamed;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Forwards every call to delegate. Subclasses may override the non-final methods, while the final
 * ones always pass straight through.
 */
public class DelegatingJsonParser extends JsonParserReader {
    /**
     * This field is not final, so the wrapped parser can be swapped; every later call then goes to
     * the new one.
     */
    public JsonParserReader delegate;

    public DelegatingJsonParser(JsonParserReader jsonParserReader) {
        this.delegate = jsonParserReader;
    }

    @Override
    public byte byteValue() {
        return this.delegate.byteValue();
    }

    @Override
    public JsonTokenType nextToken() {
        return this.delegate.nextToken();
    }

    @Override
    public final ValueCodec getCodec() {
        return this.delegate.getCodec();
    }

    @Override
    public JsonTokenType nextValue() {
        return this.delegate.nextValue();
    }

    @Override
    public SourceLocation currentLocation() {
        return this.delegate.currentLocation();
    }

    /**
     * The overrides are applied to the wrapped parser, so they also affect anyone else holding
     * that same parser.
     */
    @Override
    public final void overrideFeatures(int i, int i2) {
        this.delegate.overrideFeatures(i, i2);
    }

    @Override
    public String currentName() {
        return this.delegate.currentName();
    }

    @Override
    public final void overrideFormatFeatures(int i, int i2) {
        this.delegate.overrideFormatFeatures(i, i2);
    }

    @Override
    public int readBinaryValue(BinaryEncoding encoding, ByteBufferWriter byteBufferWriter) throws IOException {
        return this.delegate.readBinaryValue(encoding, byteBufferWriter);
    }

    @Override
    public final boolean requiresCustomCodec() {
        return this.delegate.requiresCustomCodec();
    }

    /**
     * The current value is stored on the delegate, and the wrapper keeps no state of its own.
     */
    @Override
    public final void setCurrentValue(Object obj) {
        this.delegate.setCurrentValue(obj);
    }

    @Override
    public JsonTokenType getCurrentToken() {
        return this.delegate.getCurrentToken();
    }

    /**
     * Returns this rather than the delegate's result, so chained calls stay on the wrapper and
     * keep any subclass overrides.
     */
    @Override
    public final JsonParserReader setFeatureMask(int i) {
        this.delegate.setFeatureMask(i);
        return this;
    }

    /**
     * Returns this for the same reason, so chaining continues through the wrapper.
     */
    @Override
    public JsonParserReader skipChildren() {
        this.delegate.skipChildren();
        return this;
    }

    @Override
    public int getCurrentTokenId() {
        return this.delegate.getCurrentTokenId();
    }

    @Override
    public BigDecimal decimalValue() {
        return this.delegate.decimalValue();
    }

    @Override
    public double doubleValue() {
        return this.delegate.doubleValue();
    }

    @Override
    public Object embeddedObject() {
        return this.delegate.embeddedObject();
    }

    @Override
    public float floatValue() {
        return this.delegate.floatValue();
    }

    @Override
    public int intValue() {
        return this.delegate.intValue();
    }

    @Override
    public long longValue() {
        return this.delegate.longValue();
    }

    @Override
    public final boolean canReadObjectId() {
        return this.delegate.canReadObjectId();
    }

    @Override
    public NumberKind numberType() {
        return this.delegate.numberType();
    }

    @Override
    public final boolean canReadTypeId() {
        return this.delegate.canReadTypeId();
    }

    @Override
    public Number numberValue() {
        return this.delegate.numberValue();
    }

    /**
     * Closing the wrapper closes the wrapped parser, and any IOException from it propagates
     * unchanged.
     */
    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final Object objectId() {
        return this.delegate.objectId();
    }

    /**
     * The token is cleared on the delegate, so currentToken and hasCurrentToken reflect it
     * immediately.
     */
    @Override
    public void clearCurrentToken() {
        this.delegate.clearCurrentToken();
    }

    @Override
    public ParseContext parsingContext() {
        return this.delegate.parsingContext();
    }

    @Override
    public short shortValue() {
        return this.delegate.shortValue();
    }

    @Override
    public JsonTokenType currentToken() {
        return this.delegate.currentToken();
    }

    @Override
    public String text() {
        return this.delegate.text();
    }

    @Override
    public int currentTokenId() {
        return this.delegate.currentTokenId();
    }

    @Override
    public char[] textCharacters() {
        return this.delegate.textCharacters();
    }

    @Override
    public int textLength() {
        return this.delegate.textLength();
    }

    @Override
    public int textOffset() {
        return this.delegate.textOffset();
    }

    @Override
    public SourceLocation tokenLocation() {
        return this.delegate.tokenLocation();
    }

    @Override
    public final Object typeId() {
        return this.delegate.typeId();
    }

    @Override
    public int valueAsInt() {
        return this.delegate.valueAsInt();
    }

    @Override
    public long valueAsLong() {
        return this.delegate.valueAsLong();
    }

    /**
     * The codec is set on the delegate and getCodec reads it back from there, so the wrapper and
     * the wrapped parser share one codec.
     */
    @Override
    public void setCodec(ValueCodec codec) {
        this.delegate.setCodec(codec);
    }

    @Override
    public void setSchema(ParserSchema schema) {
        this.delegate.setSchema(schema);
    }

    @Override
    public String valueAsString() {
        return this.delegate.valueAsString();
    }

    @Override
    public BigInteger bigIntegerValue() {
        return this.delegate.bigIntegerValue();
    }

    @Override
    public boolean hasCurrentToken() {
        return this.delegate.hasCurrentToken();
    }

    @Override
    public boolean hasToken(JsonTokenType jsonToken) {
        return this.delegate.hasToken(jsonToken);
    }

    @Override
    public byte[] binaryValue(BinaryEncoding encoding) {
        return this.delegate.binaryValue(encoding);
    }

    @Override
    public boolean hasTextCharacters() {
        return this.delegate.hasTextCharacters();
    }

    @Override
    public boolean isArrayStart() {
        return this.delegate.isArrayStart();
    }

    @Override
    public boolean isObjectStart() {
        return this.delegate.isObjectStart();
    }

    @Override
    public final boolean isNaN() {
        return this.delegate.isNaN();
    }
}
