/*
 * Two preset constraints check a FileItem's receivers. Kind 0 accepts only items with a dispatch
 * receiver. Any other kind also accepts items with only an extension receiver. The message text
 * goes to ConstraintBase together with a fixed 0.
 */
package unnamed;

public final class FunctionTargetKind extends ConstraintBase {

    public static final FunctionTargetKind MEMBER_FUNCTION =
            new FunctionTargetKind("must be a member function", 0);
    public static final FunctionTargetKind MEMBER_OR_EXTENSION_FUNCTION =
            new FunctionTargetKind("must be a member or an extension function", 1);

    public final int kind;

    public FunctionTargetKind(String value, int kind) {
        super(value, 0);
        this.kind = kind;
    }

    @Override
    public final boolean accepts(FileItem fileItem) {
        switch (kind) {
            case 0:
                return fileItem.dispatchReceiver != null;
            default:
                return (fileItem.dispatchReceiver != null) || fileItem.extensionReceiver != null;
        }
    }

}
