/*
 * Describes a STORE provider for the pop3s protocol, implemented by AbstractRecordHolder.
 */
package unnamed;

public final class Pop3sProviderInfo extends ProviderBase {
    public Pop3sProviderInfo() {
        super(ProviderType2.STORE, "pop3s", AbstractRecordHolder.class.getName(), "Oracle", null);
    }
}
