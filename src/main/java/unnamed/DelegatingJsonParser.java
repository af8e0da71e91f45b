/*
 * Wraps another Jackson JsonParser and forwards each overridden call to it, so the wrapper sees
 * the same stream, tokens, values and location as the delegate. Subclasses can override the
 * non-final methods, such as nextToken or getText, to change what callers see. The final ones,
 * such as the codec, feature masks, object and type ids and isNaN, always go straight to the
 * delegate. Methods that return a parser for chaining hand back the wrapper, not the delegate's
 * result, so callers stay on the wrapper. Methods not overridden here keep JsonParser's base
 * behaviour.
 */
package unnamed;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.FormatSchema;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.ObjectCodec;
import java.io.OutputStream;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

public class DelegatingJsonParser extends JsonParser {
    /**
     * The parser that calls are forwarded to; it is public and not final, so reassigning it
     * redirects every later call, including token reads and close.
     */
    public JsonParser delegate;

    public DelegatingJsonParser(JsonParser jsonParserReader) {
        this.delegate = jsonParserReader;
    }

    @Override
    public byte getByteValue() {
        return this.delegate.getByteValue();
    }

    @Override
    public JsonToken nextToken() throws IOException {
        // Token advances happen only in the delegate, so the wrapper and the delegate report the
        // same current token unless a subclass overrides this.
        return this.delegate.nextToken();
    }

    @Override
    public final ObjectCodec getCodec() {
        return this.delegate.getCodec();
    }

    @Override
    public JsonToken nextValue() throws IOException {
        return this.delegate.nextValue();
    }

    @Override
    public JsonLocation currentLocation() {
        return this.delegate.currentLocation();
    }

    @Override
    public final JsonParser overrideStdFeatures(int i, int i2) {
        // The delegate applies the feature values under the mask; its return value is dropped and
        // this wrapper is returned, so chained calls don't escape to the delegate.
        this.delegate.overrideStdFeatures(i, i2);
        return this;
    }

    @Override
    public String currentName() {
        return this.delegate.currentName();
    }

    @Override
    public final JsonParser overrideFormatFeatures(int i, int i2) {
        // Same pattern as the standard features: the delegate changes and the wrapper is returned.
        this.delegate.overrideFormatFeatures(i, i2);
        return this;
    }

    @Override
    public int readBinaryValue(Base64Variant encoding, OutputStream byteBufferWriter) throws IOException {
        // Streams the decoded bytes into the given OutputStream and returns how many bytes were
        // written.
        return this.delegate.readBinaryValue(encoding, byteBufferWriter);
    }

    @Override
    public final boolean requiresCustomCodec() {
        return this.delegate.requiresCustomCodec();
    }

    @Override
    public final void setCurrentValue(Object obj) {
        this.delegate.setCurrentValue(obj);
    }

    @Override
    public JsonToken getCurrentToken() {
        return this.delegate.getCurrentToken();
    }

    @Override
    public final JsonParser setFeatureMask(int i) {
        // Replaces the delegate's whole feature mask, not only some bits, and returns the wrapper.
        this.delegate.setFeatureMask(i);
        return this;
    }

    @Override
    public JsonParser skipChildren() {
        // The delegate skips past the array or object it is positioned at; the wrapper is returned
        // so the next nextToken still goes through any override.
        this.delegate.skipChildren();
        return this;
    }

    @Override
    public int getCurrentTokenId() {
        return this.delegate.getCurrentTokenId();
    }

    @Override
    public BigDecimal getDecimalValue() {
        return this.delegate.getDecimalValue();
    }

    @Override
    public double getDoubleValue() {
        return this.delegate.getDoubleValue();
    }

    @Override
    public Object getEmbeddedObject() {
        return this.delegate.getEmbeddedObject();
    }

    @Override
    public float getFloatValue() {
        return this.delegate.getFloatValue();
    }

    @Override
    public int getIntValue() {
        return this.delegate.getIntValue();
    }

    @Override
    public long getLongValue() {
        return this.delegate.getLongValue();
    }

    @Override
    public final boolean canReadObjectId() {
        return this.delegate.canReadObjectId();
    }

    @Override
    public NumberType getNumberType() {
        return this.delegate.getNumberType();
    }

    @Override
    public final boolean canReadTypeId() {
        return this.delegate.canReadTypeId();
    }

    @Override
    public Number getNumberValue() {
        return this.delegate.getNumberValue();
    }

    @Override
    public void close() throws IOException {
        // Closing the wrapper closes the delegate; the wrapper holds no state of its own to
        // release.
        this.delegate.close();
    }

    @Override
    public final Object getObjectId() {
        return this.delegate.getObjectId();
    }

    @Override
    public void clearCurrentToken() {
        this.delegate.clearCurrentToken();
    }

    @Override
    public JsonStreamContext getParsingContext() {
        // Nesting depth and the current field name come from the delegate's context, since the
        // wrapper tracks none itself.
        return this.delegate.getParsingContext();
    }

    @Override
    public short getShortValue() {
        return this.delegate.getShortValue();
    }

    @Override
    public JsonToken currentToken() {
        return this.delegate.currentToken();
    }

    @Override
    public String getText() {
        return this.delegate.getText();
    }

    @Override
    public int currentTokenId() {
        return this.delegate.currentTokenId();
    }

    @Override
    public char[] getTextCharacters() {
        // The buffer belongs to the delegate; read only getTextLength characters from
        // getTextOffset, and only until the delegate moves to another token.
        return this.delegate.getTextCharacters();
    }

    @Override
    public int getTextLength() {
        return this.delegate.getTextLength();
    }

    @Override
    public int getTextOffset() {
        return this.delegate.getTextOffset();
    }

    @Override
    public JsonLocation getTokenLocation() {
        return this.delegate.getTokenLocation();
    }

    @Override
    public final Object getTypeId() {
        return this.delegate.getTypeId();
    }

    @Override
    public int getValueAsInt() {
        // As in JsonParser's default, this yields 0 when the current value can't be converted to
        // an int.
        return this.delegate.getValueAsInt();
    }

    @Override
    public long getValueAsLong() {
        return this.delegate.getValueAsLong();
    }

    @Override
    public void setCodec(ObjectCodec codec) {
        this.delegate.setCodec(codec);
    }

    @Override
    public void setSchema(FormatSchema schema) {
        this.delegate.setSchema(schema);
    }

    @Override
    public String getValueAsString() {
        return this.delegate.getValueAsString();
    }

    @Override
    public BigInteger getBigIntegerValue() {
        return this.delegate.getBigIntegerValue();
    }

    @Override
    public boolean hasCurrentToken() {
        return this.delegate.hasCurrentToken();
    }

    @Override
    public boolean hasToken(JsonToken jsonToken) {
        return this.delegate.hasToken(jsonToken);
    }

    @Override
    public byte[] getBinaryValue(Base64Variant encoding) {
        return this.delegate.getBinaryValue(encoding);
    }

    @Override
    public boolean hasTextCharacters() {
        return this.delegate.hasTextCharacters();
    }

    @Override
    public boolean isExpectedStartArrayToken() {
        return this.delegate.isExpectedStartArrayToken();
    }

    @Override
    public boolean isExpectedStartObjectToken() {
        return this.delegate.isExpectedStartObjectToken();
    }

    @Override
    public final boolean isNaN() {
        return this.delegate.isNaN();
    }
}
