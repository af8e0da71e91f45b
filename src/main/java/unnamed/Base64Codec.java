/*
 * Builds a standard encoding over a 64-character alphabet, with '=' as the padding default, and
 * checks the alphabet length is exactly 64.
 */
package unnamed;

public final class Base64Codec extends StandardEncoding {
    public Base64Codec(String name, String alphabetChars) {
        this(new EncodingAlphabet(name, alphabetChars.toCharArray()), '=');
    }

    public Base64Codec(EncodingAlphabet alphabet, Character paddingChar) {
        super(alphabet, paddingChar);
        CollectionConstants.checkArgument(alphabet.chars.length == 64);
    }
}
