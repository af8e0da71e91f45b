/*
 * Transport-type provider for "smtp", passing BaseRecordHolder's class name to ProviderBase.
 */
package unnamed;

public final class SmtpProvider extends ProviderBase {
    public SmtpProvider() {
        super(ProviderType2.TRANSPORT, "smtp", BaseRecordHolder.class.getName(), "Oracle", null);
    }
}
