/*
 * Exposes blockedTypes, a raw HashSet filled once while the class initializes with two y21
 * constants and four q86 constants. Equal constants collapse into one entry, so the set can hold
 * fewer than six entries.
 */
package unnamed;

import java.util.HashSet;

public abstract class TypeConstants {
    public static final HashSet blockedTypes;

    static {
        // dragTypes and selectTypes are filled but not kept
        HashSet dragTypes = new HashSet<>();
        HashSet selectTypes = new HashSet<>();
        blockedTypes = new HashSet<>();
        dragTypes.add(jc8.D6);
        dragTypes.add(ja6.P);
        dragTypes.add(ja6.Q);
        dragTypes.add(ja6.R);
        dragTypes.add(ja6.S);

        selectTypes.add(jc8.C6);
        selectTypes.add(jc8.B6);
        selectTypes.add(ja6.L);
        selectTypes.add(ja6.H);
        selectTypes.add(ja6.M);
        selectTypes.add(ja6.I);
        selectTypes.add(ja6.N);
        selectTypes.add(ja6.J);
        selectTypes.add(ja6.O);
        selectTypes.add(ja6.K);
        // These six adds are the only ones that reach the set kept in the field.
        blockedTypes.add(y21.x);
        blockedTypes.add(y21.l);
        blockedTypes.add(q86.i);
        blockedTypes.add(q86.j);
        blockedTypes.add(q86.e);
        blockedTypes.add(q86.f);
    }
}
