/*
 * Key whose equality and hash depend only on its name. Two keys with the same name but different
 * payloads therefore match as map keys or set members.
 */
package unnamed;

public final class NamedKey {

    public final Name name;
    public final KeyPayload payload;

    public NamedKey(Name name, KeyPayload obj) {
        KotlinSupport.checkNotNullParameter(name, "name");
        this.name = name;
        this.payload = obj;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof NamedKey) && KotlinSupport.areEqual(this.name, ((NamedKey) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode();
    }
}
