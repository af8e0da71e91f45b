/*
 * Immutable set of style flags with three links to other StyleFlags. It is built through a
 * constructor whose defaultsMask bits replace chosen arguments with fixed defaults. DEFAULT is
 * built in the static block on top of a base instance that uses every default.
 */
package unnamed;

public final class StyleFlags {

  public static final StyleFlags DEFAULT;

  public final boolean inherited;
  public final boolean enabled;
  public final boolean visible;
  public final boolean bold;
  public final boolean italic;
  public final boolean underline;
  public final StyleFlags parent;
  public final StyleFlags fallback;
  public final StyleFlags override;
  public final boolean locked;


  static {
    // Creates a StyleFlagsCompanion and discards it.
    new StyleFlagsCompanion(null);
    // Mask 1023 sets all ten bits, so every argument is replaced: inherited, enabled and underline
    // become true, the other flags false, and parent, fallback and override null.
    StyleFlags base = new StyleFlags(false, false, false, false, false, null, false, null, null, false, 1023);
    // Mask 988 leaves bits 1, 2 and 32 clear, so inherited and enabled stay false and parent stays
    // base; bits 128 and 256 then make fallback and override base too.
    DEFAULT = new StyleFlags(false, false, false, false, false, base, false, null, null, false, 988);
  }


  // Each set bit of defaultsMask replaces the matching argument with its default value.
  public StyleFlags(boolean inherited, boolean enabled, boolean visible, boolean bold, boolean italic, StyleFlags parent,
      boolean underline, StyleFlags fallback, StyleFlags override, boolean locked, int defaultsMask) {
    if ((defaultsMask & 1) != 0) {
      inherited = true;
    }
    if ((defaultsMask & 2) != 0) {
      enabled = true;
    }
    if ((defaultsMask & 4) != 0) {
      visible = false;
    }
    if ((defaultsMask & 8) != 0) {
      bold = false;
    }
    if ((defaultsMask & 16) != 0) {
      italic = false;
    }
    if ((defaultsMask & 32) != 0) {
      parent = null;
    }
    boolean underline2 = (defaultsMask & 64) != 0 ? true : underline;
    // These bits copy parent after bit 32 may have set it to null, so with both bits set the links
    // become null.
    StyleFlags fallback2 = (defaultsMask & 128) != 0 ? parent : fallback;
    StyleFlags override2 = (defaultsMask & 256) != 0 ? parent : override;
    boolean locked2 = (defaultsMask & 512) != 0 ? false : locked;

    this.inherited = inherited;
    this.enabled = enabled;
    this.visible = visible;
    this.bold = bold;
    this.italic = italic;
    this.parent = parent;
    this.underline = underline2;
    this.fallback = fallback2;
    this.override = override2;
    this.locked = locked2;
  }
}
