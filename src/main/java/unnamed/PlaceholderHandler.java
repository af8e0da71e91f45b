/*
 * Final subclass of AppUtils3 that declares no members of its own.
 */
package unnamed;

public final class PlaceholderHandler extends AppUtils3 {
}
