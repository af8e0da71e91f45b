/*
 * Instruction accepted only for an opcode whose branchingness is 1. Any other value throws
 * IllegalArgumentException carrying that value. Visitors reach it through
 * visitSingleBranchInstruction, and its stack type is the shared EMPTY provider.
 */
package unnamed;

public final class SingleBranchInstruction extends BaseInstruction {
    public SingleBranchInstruction(RopCode ropCode, SentinelValue sentinelValue, CacheKeyBase cacheKeyBase, RegisterList registerList, AbstractCountedSource abstractCountedSource) {
        super(ropCode, sentinelValue, cacheKeyBase, registerList, abstractCountedSource);
        // The check runs after the super constructor, so the base class has already received the
        // arguments when an opcode is rejected.
        int branchingness = ropCode.branchingness;
        if (branchingness != 1) {
            throw new IllegalArgumentException(MiscUtils2.concatIntString(branchingness, "opcode with invalid branchingness: "));
        }
    }

    @Override
    public final void accept(InstructionVisitor model) {
        model.visitSingleBranchInstruction(this);
    }

    @Override
    public final ItemProvider getStackType() {
        return StandardItemProviders.EMPTY;
    }
}
