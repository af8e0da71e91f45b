/*
 * Exception for errors while reading the default TeX font resource. Its constructors build
 * messages for an invalid attribute, a missing element or a wrapped cause.
 */
package unnamed;

public class DefaultTeXFontException extends TeXResourceException {
    private static final long serialVersionUID = 2091302779298293946L;

    /**
     * A null reason produces the text "is required!", describing a missing attribute.
     */
    public DefaultTeXFontException(String resourceName, String elementName, String attributeName, String reason) {
        super(new StringBuilder().append(resourceName).append(": invalid <").append(elementName).append(">-element found: attribute '")
                .append(attributeName).append("' ").append(reason == null ? "is required!" : reason).toString());
    }

    public DefaultTeXFontException(String elementName) {
        super(LogFormatter.concat("DefaultTeXFont.xml: the required <", elementName, ">-element is not found!"));
    }

    public DefaultTeXFontException(String message, int code) {
        super(message);
    }

    public DefaultTeXFontException(String message, Throwable cause) {
        super(message, cause);
    }
}
