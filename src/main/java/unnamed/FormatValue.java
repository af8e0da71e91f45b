/*
 * Holds one public format integer; toString builds its text with StringHelper and MiscUtils from
 * the class, the "[format=" prefix, the value and "]".
 */
package unnamed;

public final class FormatValue extends ParameterizedBaseEngine {

	public FormatValue(boolean isFako) {
		super(isFako);
	}

	/** format type */
	public int format;

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		StringHelper.appendClassName(FormatValue.class, sb, "[format=");
		return MiscUtils.appendIntAndString(sb, format, "]");
	}
}
