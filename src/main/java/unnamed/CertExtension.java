/*
 * Wraps another extension's contents, re-encoded as hex for the base constructor, and labels its
 * string form by kind: 0 prints as NetscapeRevocationURL, and any other value prints as
 * VerisignCzagExtension.
 */
package unnamed;

public final class CertExtension extends ExtensionBase {

    public final int kind;

    public CertExtension(ExtensionBase extension, int kind) {
        super(HexUtils.toHexString(extension.contents));
        this.kind = kind;
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "NetscapeRevocationURL: " + HexUtils.toHexString(contents);
            default:
                return "VerisignCzagExtension: " + HexUtils.toHexString(contents);
        }
    }
}
