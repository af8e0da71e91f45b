/*
 * HashSet subtype adding no members, so it behaves exactly as HashSet.
 */
package unnamed;

import java.util.HashSet;

public final class TagSet extends HashSet {
}
