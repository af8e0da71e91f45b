/*
 * A property writer that holds a value, along with the parser, name and type it passes to its
 * superclass.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;

public final class ValuedProperty extends PropertyWriter {
	private static final long serialVersionUID = 1;
	protected final Object _value;
	
	public ValuedProperty(JsonParser jsonParserReader, String name, Object value, Class type) {
		super(jsonParserReader, name, type);
		this._value = value;
	}
}
