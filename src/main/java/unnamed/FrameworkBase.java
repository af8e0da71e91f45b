/*
 * An abstract subclass of FrameworkBase2 that declares no members.
 */
package unnamed;

public abstract class FrameworkBase extends FrameworkBase2 {}
