/*
 * Combines ValueState and MethodInfo into one type without adding members.
 */
package unnamed;

public interface StateHolder2 extends ValueState, MethodInfo {
}
