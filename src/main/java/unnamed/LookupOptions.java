/*
 * Immutable lookup settings. The two-argument constructor passes a null filter and optional false;
 * DEFAULT, built in the static block, also has a null scope and required false.
 */
package unnamed;

public final class LookupOptions {
  public final LookupScope scope;

  public final LookupFilter filter;
  public final boolean required;
  public final boolean optional;

  public LookupOptions(LookupScope scope, LookupFilter filter, boolean required, boolean optional) {
    super();
    this.scope = scope;
    this.filter = filter;
    this.required = required;
    this.optional = optional;
  }

  public LookupOptions(LookupScope scope, boolean required) {
    this(scope, null, required, false);
  }

  static {
    Companion = new LookupOptionsCompanion(null);
    DEFAULT = new LookupOptions(null, false);
  }

  public static final LookupOptionsCompanion Companion;
  public static final LookupOptions DEFAULT;
}
