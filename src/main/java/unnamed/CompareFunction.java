/*
 * Joins StateHolder2 and Kotlin's two-argument Function2 into one type without adding members.
 */
package unnamed;


import kotlin.jvm.functions.Function2;
public interface CompareFunction extends StateHolder2, Function2 {
}
