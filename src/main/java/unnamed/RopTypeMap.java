/*
 * Finds the TypeDescriptor for an instruction from its RopCode. A static table of 150 fixed pairs,
 * filled once when the class loads, answers most lookups. typeOf consults it first and falls back
 * to a switch on the rop's numeric opcode only when the table has no entry. In the fallback, some
 * opcodes return a fixed descriptor, some inspect the instruction's constant or its result, and
 * anything left unmatched ends in a RuntimeException.
 */
package unnamed;

import java.util.HashMap;

/**
 * Abstract and with only static members, so it serves purely as a static holder.
 */
public abstract class RopTypeMap {

    /**
     * Public and mutable; typeOf reads it on every call, so any later put or remove changes what
     * typeOf returns for that rop.
     */
    public static final HashMap<RopCode, TypeDescriptor> ropTypes;

    static {
        // Capacity 400 becomes a 512-slot table with a resize threshold of 384 at the default load
        // factor, far above the 150 entries added, so filling it never rehashes.
        ropTypes = new HashMap(400);

        // Each key appears once, but several keys share a descriptor, so the map cannot be
        // inverted; RopCodes.a maps to TypeConstants.c, the same value typeOf returns for opcode
        // 55 when the instruction has no result.
        ropTypes.put(RopCodes.a,  TypeConstants.c);

        // b and d map to TypeConstants.d, and c and e map to TypeConstants.g.
        ropTypes.put(RopCodes.b,  TypeConstants.d);
        ropTypes.put(RopCodes.c,  TypeConstants.g);
        ropTypes.put(RopCodes.d,  TypeConstants.d);
        ropTypes.put(RopCodes.e,  TypeConstants.g);

        // f and k share TypeConstants.j, and the keys between them repeat the d and g alternation
        // of the previous group.
        ropTypes.put(RopCodes.f,  TypeConstants.j);
        ropTypes.put(RopCodes.g,  TypeConstants.d);
        ropTypes.put(RopCodes.h,  TypeConstants.g);
        ropTypes.put(RopCodes.i,  TypeConstants.d);
        ropTypes.put(RopCodes.j,  TypeConstants.g);
        ropTypes.put(RopCodes.k,  TypeConstants.j);

        // l, n and q share u, m and o share v, and r alone maps to I.
        ropTypes.put(RopCodes.l,  TypeConstants.u);
        ropTypes.put(RopCodes.m,  TypeConstants.v);
        ropTypes.put(RopCodes.n,  TypeConstants.u);
        ropTypes.put(RopCodes.o,  TypeConstants.v);
        ropTypes.put(RopCodes.q,  TypeConstants.u);
        ropTypes.put(RopCodes.r,  TypeConstants.I);

        // s and y share V, t and z share W, and the rest are distinct.
        ropTypes.put(RopCodes.s,  TypeConstants.V);
        ropTypes.put(RopCodes.t,  TypeConstants.W);
        ropTypes.put(RopCodes.u,  TypeConstants.X);
        ropTypes.put(RopCodes.v,  TypeConstants.Y);
        ropTypes.put(RopCodes.w,  TypeConstants.a0);
        ropTypes.put(RopCodes.x,  TypeConstants.Z);
        ropTypes.put(RopCodes.y,  TypeConstants.V);
        ropTypes.put(RopCodes.z,  TypeConstants.W);

        // A and G share P, and B and H share Q.
        ropTypes.put(RopCodes.A,  TypeConstants.P);
        ropTypes.put(RopCodes.B,  TypeConstants.Q);
        ropTypes.put(RopCodes.C,  TypeConstants.R);
        ropTypes.put(RopCodes.D,  TypeConstants.S);
        ropTypes.put(RopCodes.E,  TypeConstants.U);
        ropTypes.put(RopCodes.F,  TypeConstants.T);
        ropTypes.put(RopCodes.G,  TypeConstants.P);
        ropTypes.put(RopCodes.H,  TypeConstants.Q);
        ropTypes.put(RopCodes.I,  TypeConstants.J);

        // Twenty keys, each mapped to a different descriptor.
        ropTypes.put(RopCodes.J,  TypeConstants.r1);
        ropTypes.put(RopCodes.K,  TypeConstants.C1);
        ropTypes.put(RopCodes.L,  TypeConstants.N1);
        ropTypes.put(RopCodes.M,  TypeConstants.S1);
        ropTypes.put(RopCodes.N,  TypeConstants.s1);
        ropTypes.put(RopCodes.O,  TypeConstants.D1);
        ropTypes.put(RopCodes.P,  TypeConstants.O1);
        ropTypes.put(RopCodes.Q,  TypeConstants.T1);
        ropTypes.put(RopCodes.R,  TypeConstants.t1);
        ropTypes.put(RopCodes.S,  TypeConstants.E1);
        ropTypes.put(RopCodes.T,  TypeConstants.P1);
        ropTypes.put(RopCodes.U,  TypeConstants.U1);
        ropTypes.put(RopCodes.V,  TypeConstants.u1);
        ropTypes.put(RopCodes.W,  TypeConstants.F1);
        ropTypes.put(RopCodes.X,  TypeConstants.Q1);
        ropTypes.put(RopCodes.Y,  TypeConstants.V1);
        ropTypes.put(RopCodes.Z,  TypeConstants.v1);
        ropTypes.put(RopCodes.a0,  TypeConstants.G1);
        ropTypes.put(RopCodes.b0,  TypeConstants.R1);
        ropTypes.put(RopCodes.c0,  TypeConstants.W1);

        ropTypes.put(RopCodes.d0,  TypeConstants.W0);
        ropTypes.put(RopCodes.e0,  TypeConstants.Y0);
        ropTypes.put(RopCodes.f0,  TypeConstants.a1);
        ropTypes.put(RopCodes.g0,  TypeConstants.b1);

        // Twelve keys with no shared values.
        ropTypes.put(RopCodes.h0,  TypeConstants.w1);
        ropTypes.put(RopCodes.i0,  TypeConstants.H1);
        ropTypes.put(RopCodes.j0,  TypeConstants.x1);
        ropTypes.put(RopCodes.k0,  TypeConstants.I1);
        ropTypes.put(RopCodes.l0,  TypeConstants.y1);
        ropTypes.put(RopCodes.m0,  TypeConstants.J1);
        ropTypes.put(RopCodes.n0,  TypeConstants.z1);
        ropTypes.put(RopCodes.o0,  TypeConstants.K1);
        ropTypes.put(RopCodes.p0,  TypeConstants.A1);
        ropTypes.put(RopCodes.q0,  TypeConstants.L1);
        ropTypes.put(RopCodes.r0,  TypeConstants.B1);
        ropTypes.put(RopCodes.s0,  TypeConstants.M1);

        ropTypes.put(RopCodes.t0,  TypeConstants.X0);
        ropTypes.put(RopCodes.u0,  TypeConstants.Z0);

        // Eleven keys with distinct values.
        ropTypes.put(RopCodes.v0,  TypeConstants.X1);
        ropTypes.put(RopCodes.w0,  TypeConstants.Y1);
        ropTypes.put(RopCodes.x0,  TypeConstants.Z1);
        ropTypes.put(RopCodes.y0,  TypeConstants.a2);
        ropTypes.put(RopCodes.z0,  TypeConstants.b2);
        ropTypes.put(RopCodes.A0,  TypeConstants.c2);
        ropTypes.put(RopCodes.B0,  TypeConstants.d2);
        ropTypes.put(RopCodes.C0,  TypeConstants.e2);
        ropTypes.put(RopCodes.D0,  TypeConstants.f2);
        ropTypes.put(RopCodes.E0,  TypeConstants.g2);
        ropTypes.put(RopCodes.F0,  TypeConstants.h2);

        ropTypes.put(RopCodes.G0, TypeConstants.O);
        ropTypes.put(RopCodes.H0, TypeConstants.K);
        ropTypes.put(RopCodes.I0, TypeConstants.M);
        ropTypes.put(RopCodes.J0, TypeConstants.L);
        ropTypes.put(RopCodes.K0, TypeConstants.N);

        // Fifteen keys, all mapped to distinct descriptors.
        ropTypes.put(RopCodes.L0, TypeConstants.f1);
        ropTypes.put(RopCodes.M0, TypeConstants.i1);
        ropTypes.put(RopCodes.N0, TypeConstants.l1);
        ropTypes.put(RopCodes.O0, TypeConstants.c1);
        ropTypes.put(RopCodes.P0, TypeConstants.j1);
        ropTypes.put(RopCodes.Q0, TypeConstants.m1);
        ropTypes.put(RopCodes.R0, TypeConstants.d1);
        ropTypes.put(RopCodes.S0, TypeConstants.g1);
        ropTypes.put(RopCodes.T0, TypeConstants.n1);
        ropTypes.put(RopCodes.U0, TypeConstants.e1);
        ropTypes.put(RopCodes.V0, TypeConstants.h1);
        ropTypes.put(RopCodes.W0, TypeConstants.k1);
        ropTypes.put(RopCodes.X0, TypeConstants.o1);
        ropTypes.put(RopCodes.Y0, TypeConstants.p1);
        ropTypes.put(RopCodes.Z0, TypeConstants.q1);

        // b1 and d1 share r, and c1 and e1 share s.
        ropTypes.put(RopCodes.a1,  TypeConstants.q);
        ropTypes.put(RopCodes.b1,  TypeConstants.r);
        ropTypes.put(RopCodes.c1,  TypeConstants.s);
        ropTypes.put(RopCodes.d1,  TypeConstants.r);
        ropTypes.put(RopCodes.e1,  TypeConstants.s);
        ropTypes.put(RopCodes.f1,  TypeConstants.t);
        ropTypes.put(RopCodes.g1,  TypeConstants.C);
        ropTypes.put(RopCodes.h1,  TypeConstants.H);
        ropTypes.put(RopCodes.i1,  TypeConstants.y);
        ropTypes.put(RopCodes.j1,  TypeConstants.z);

        // Pairs share values here: k1 and m1 map to b0, l1 and n1 to c0, t1 and v1 to i0, and u1
        // and w1 to j0.
        ropTypes.put(RopCodes.k1,  TypeConstants.b0);
        ropTypes.put(RopCodes.l1,  TypeConstants.c0);
        ropTypes.put(RopCodes.m1,  TypeConstants.b0);
        ropTypes.put(RopCodes.n1,  TypeConstants.c0);
        ropTypes.put(RopCodes.o1,  TypeConstants.d0);
        ropTypes.put(RopCodes.p1,  TypeConstants.e0);
        ropTypes.put(RopCodes.q1,  TypeConstants.f0);
        ropTypes.put(RopCodes.r1,  TypeConstants.g0);
        ropTypes.put(RopCodes.s1,  TypeConstants.h0);
        ropTypes.put(RopCodes.t1,  TypeConstants.i0);
        ropTypes.put(RopCodes.u1,  TypeConstants.j0);
        ropTypes.put(RopCodes.v1,  TypeConstants.i0);
        ropTypes.put(RopCodes.w1,  TypeConstants.j0);
        ropTypes.put(RopCodes.x1,  TypeConstants.k0);
        ropTypes.put(RopCodes.y1,  TypeConstants.l0);
        ropTypes.put(RopCodes.z1,  TypeConstants.m0);
        ropTypes.put(RopCodes.A1,  TypeConstants.n0);
        ropTypes.put(RopCodes.B1,  TypeConstants.o0);

        ropTypes.put(RopCodes.C1,  TypeConstants.D);

        ropTypes.put(RopCodes.L1,  TypeConstants.A);
        ropTypes.put(RopCodes.M1,  TypeConstants.B);

        // P1 maps to p0, the descriptor typeOf also returns for opcode 45 with basic type 6; O1
        // and Q1 share q0.
        ropTypes.put(RopCodes.O1,  TypeConstants.q0);
        ropTypes.put(RopCodes.P1,  TypeConstants.p0);
        ropTypes.put(RopCodes.Q1,  TypeConstants.q0);
        ropTypes.put(RopCodes.R1,  TypeConstants.r0);

        // Y1 maps to D0, which typeOf also returns for opcode 46 with basic type 6; X1 and Z1
        // share E0.
        ropTypes.put(RopCodes.X1,  TypeConstants.E0);
        ropTypes.put(RopCodes.Y1,  TypeConstants.D0);
        ropTypes.put(RopCodes.Z1,  TypeConstants.E0);
        ropTypes.put(RopCodes.a2,  TypeConstants.F0);

        // g2 maps to w0, which typeOf also returns for opcode 47 with basic type 6; f2 and h2
        // share x0.
        ropTypes.put(RopCodes.f2,  TypeConstants.x0);
        ropTypes.put(RopCodes.g2,  TypeConstants.w0);
        ropTypes.put(RopCodes.h2,  TypeConstants.x0);
        ropTypes.put(RopCodes.i2,  TypeConstants.y0);

        // k2 maps to K0, which typeOf also returns for opcode 48 with basic type 6; j2 and l2
        // share L0.
        ropTypes.put(RopCodes.j2,  TypeConstants.L0);
        ropTypes.put(RopCodes.k2,  TypeConstants.K0);
        ropTypes.put(RopCodes.l2,  TypeConstants.L0);
        ropTypes.put(RopCodes.m2,  TypeConstants.M0);
    }

    /**
     * Returns the table entry for bc.rop when there is one, and the switch below runs only on a
     * miss, so a rop listed in ropTypes never reaches its opcode case. Requires bc.rop to be
     * non-null, since the fallback reads rop.opcode.
     */
    public static TypeDescriptor typeOf(Insn bc) {
        RopCode rop = bc.rop;
        TypeDescriptor result = ropTypes.get(rop);

        if (result != null) {
            return result;
        }

        // Opcodes without a case here fall through to the final throw.
        switch (rop.opcode) {
            case 4: {
                return TypeConstants.p;
            }
            case 5: {
                // Opcode 5 requires bc to be a ConstantInsn; an int constant gives x, a long
                // constant gives w, and any other constant class raises a RuntimeException.
                ConstantInsn cc = (ConstantInsn) bc;
                ClassOrderedComparable e = cc.constant;
                if (e instanceof ConstantInt) {
                    return TypeConstants.x;
                } else if (e instanceof ConstantLong) {
                    return TypeConstants.w;
                } else {
                    throw new RuntimeException("Unexpected constant type");
                }
            }
            case 41: {
                return TypeConstants.E;
            }
            case 42: {
                return TypeConstants.F;
            }
            // Opcodes 45 to 48 follow one pattern: bc must be a ConstantInsn whose constant is a
            // TypeInfoHolder, and the descriptor is picked by one of five basic-type codes, 1, 2,
            // 3, 6 or 8. Any other code breaks out and ends at the "unknown rop" throw; for
            // example, opcode 45 with code 3 returns u0, while with code 4 it throws.
            case 45: {
                ConstantInsn cc = (ConstantInsn) bc;
                TypeInfoHolder tih = (TypeInfoHolder) cc.constant;
                // numeric basic type code of the constant's type
                int basicType = tih.getType().basicType;
                switch (basicType) {
                    case 1: return TypeConstants.s0;
                    case 2: return TypeConstants.t0;
                    case 3: return TypeConstants.u0;
                    case 6: return TypeConstants.p0;
                    case 8: return TypeConstants.v0;
                }
                break;
            }
            case 46: {
                ConstantInsn cc = (ConstantInsn) bc;
                TypeInfoHolder tih = (TypeInfoHolder) cc.constant;
                int basicType = tih.getType().basicType;
                switch (basicType) {
                    case 1: return TypeConstants.G0;
                    case 2: return TypeConstants.H0;
                    case 3: return TypeConstants.I0;
                    case 6: return TypeConstants.D0;
                    case 8: return TypeConstants.J0;
                }
                break;
            }
            case 47: {
                ConstantInsn cc = (ConstantInsn) bc;
                TypeInfoHolder tih = (TypeInfoHolder) cc.constant;
                int basicType = tih.getType().basicType;
                switch (basicType) {
                    case 1: return TypeConstants.z0;
                    case 2: return TypeConstants.A0;
                    case 3: return TypeConstants.B0;
                    case 6: return TypeConstants.w0;
                    case 8: return TypeConstants.C0;
                }
                break;
            }
            case 48: {
                ConstantInsn cc = (ConstantInsn) bc;
                TypeInfoHolder tih = (TypeInfoHolder) cc.constant;
                int basicType = tih.getType().basicType;
                switch (basicType) {
                    case 1: return TypeConstants.N0;
                    case 2: return TypeConstants.O0;
                    case 3: return TypeConstants.P0;
                    case 6: return TypeConstants.K0;
                    case 8: return TypeConstants.Q0;
                }
                break;
            }
            // Opcodes 49 to 53 each return a fixed descriptor without inspecting the instruction.
            case 49: {
                return TypeConstants.U0;
            }
            case 50: {
                return TypeConstants.R0;
            }
            case 51: {
                return TypeConstants.S0;
            }
            case 52: {
                return TypeConstants.T0;
            }
            case 53: {
                return TypeConstants.V0;
            }
            // Opcode 55 looks at the instruction's result instead of a constant. No result gives
            // c; otherwise codes 1, 2, 3, 5, 6 and 8 give m, 4 and 7 give n, 9 gives o, and any
            // other code throws. Here the code comes from getBasicType() on the result's type, not
            // from the basicType field that cases 45 to 48 read.
            case 55: {
                CacheKeyBase cl = bc.result;

                if (cl == null) {
                    return TypeConstants.c;
                } else {
                    int cst = cl.type.getBasicType();
                    switch (cst) {
                        case 1:
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                            return TypeConstants.m;
                        case 4:
                        case 7:
                            return TypeConstants.n;
                        case 9:
                            return TypeConstants.o;
                        default:
                            throw new RuntimeException("Unexpected basic type");
                    }
                }
            }
            // Opcodes 57 to 59 each map to one fixed descriptor.
            case 57: {
                return TypeConstants.G;
            }
            case 58: {
                return TypeConstants.i2;
            }
            case 59: {
                return TypeConstants.j2;
            }
        }
        // Reached for opcodes with no case and for basic-type codes that cases 45 to 48 do not
        // list; the message includes the rop's string form.
        throw new RuntimeException("unknown rop: " + rop);
    }
}
