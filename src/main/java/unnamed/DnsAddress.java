/*
 * Holds an immutable type, value and ttl copied from an AddressBuilder, printed as
 * Address{type='…', value='…', ttl=…}.
 */
package unnamed;

public class DnsAddress {
    public final String type;
    public final String value;
    public final long ttl;

    /**
     * The int argument is ignored; construction delegates to the private builder constructor.
     */
    public DnsAddress(AddressBuilder addressBuilder, int i) {
        this(addressBuilder);
    }

    private DnsAddress(AddressBuilder addressBuilder) {
        this.type = addressBuilder.type;
        this.value = addressBuilder.value;
        this.ttl = addressBuilder.ttl;
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.appendAndBuild(new StringBuilder("Address{type='").append(type).append("', value='")
                .append(value).append("', ttl="), ttl, '}');
    }
}
