/*
 * Instruction made of one part per register in a non-empty register list;
 * RegisterInsnBase.createPart builds each part from a base register spec and the source spec. Base
 * registers are numbered by accumulated register count, so specs taking 2, 1 and 2 registers get
 * bases 0, 2 and 3. ensureParts builds the parts on first use by getSize or writeTo and caches
 * them. toHumanString rebuilds them on each call without caching.
 */
package unnamed;

public final class MultiRegisterInsn extends RegisterInsnBase {
    /**
     * Null until ensureParts runs; copies made by withRegisterSpec start with it null again.
     */
    public RegisterPart[] parts;

    public MultiRegisterInsn(SourcePosition sourcePosition, RegisterSpecList registerSpecList) {
        super(TypeConstants2.multiRegister, sourcePosition, registerSpecList);
        // An empty list is rejected, so ensureParts builds at least one part.
        if (registerSpecList.items.length == 0) {
            throw new IllegalArgumentException("registers.size() == 0");
        }
        this.parts = null;
    }

    @Override
    public final int getSize() {
        ensureParts();
        int sz = 0;
        RegisterPart[] registerPartArr = this.parts;
        for (RegisterPart p : registerPartArr) {
            sz += p.getSize();
        }
        return sz;
    }

    @Override
    public final String toHumanString() {
        ArrayStack registerSpecList = this.registers;
        int regSz = registerSpecList.items.length;
        StringBuilder sb = new StringBuilder(100);
        int at = 0;
        for (int i = 0; i < regSz; i++) {
            RegisterSpec spec = (RegisterSpec) registerSpecList.get(i);
            // Uses the same base numbering as ensureParts; the described parts are joined by
            // newlines, with none after the last.
            RegisterSpec base = RegisterSpec.make(at, spec.type.getBasicType());
            DescribedNode part = RegisterInsnBase.createPart(SourcePosition.NO_INFO, base, spec);
            if (i != 0) {
                sb.append('\n');
            }
            sb.append(part.describe());
            at += spec.getRegisterCount();
        }
        return sb.toString();
    }

    @Override
    public final RegisterInsnBase withNewRegisters(TypeDescriptor registers) {
        // Replacing the registers this way is not supported and throws every time.
        throw new RuntimeException("unsupported");
    }

    @Override
    public final RegisterInsnBase getMatchingInsn(int newOpcode) {
        // Builds a copy at the same position over the list that registers.getAt returns for the
        // given value.
        return withRegisterSpec(this.registers.getAt(newOpcode));
    }

    @Override
    public final RegisterInsnBase withRegisterSpec(RegisterSpecList registers) {
        return new MultiRegisterInsn(this.position, registers);
    }

    @Override
    public final void writeTo(AnnotationSink out) {
        ensureParts();
        RegisterPart[] registerPartArr = this.parts;
        for (RegisterPart p : registerPartArr) {
            p.writeTo(out);
        }
    }

    @Override
    public final String getName() {
        return null;
    }

    /**
     * Builds the parts once; later calls return at once while parts is non-null.
     */
    public final void ensureParts() {
        if (this.parts != null) {
            return;
        }
        ArrayStack registerSpecList = this.registers;
        int regSz = registerSpecList.items.length;
        this.parts = new RegisterPart[regSz];
        int at = 0;
        for (int i = 0; i < regSz; i++) {
            RegisterSpec spec = (RegisterSpec) registerSpecList.get(i);
            RegisterPart[] registerPartArr = this.parts;
            RegisterSpec base = RegisterSpec.make(at, spec.type.getBasicType());
            registerPartArr[i] = RegisterInsnBase.createPart(SourcePosition.NO_INFO, base, spec);
            // The base advances by the spec's register count, not by one: a two-register spec at
            // base 0 moves the next base to 2.
            at += spec.getRegisterCount();
        }
    }
}
