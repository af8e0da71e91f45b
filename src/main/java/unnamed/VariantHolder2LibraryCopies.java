package unnamed;

// Pieces of library internals that were copied into VariantHolder2, moved here because they need
// the dex/rop instruction classes, which the app's code does not build, and nothing in the app calls
// them: the instruction visitor that checks a branch's constant against the target index
// (VariantHolder2 no longer implements InstructionVisitor for it). This file stays out of the build
// (see README).

import android.view.View;
import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class VariantHolder2LibraryCopies implements InstructionVisitor {
    public Object data;
    public int capacity;
    public int offset;

    @Override
    public final void visitInsn(ConstantInsn insn) {
    }

    @Override
    public final void visitValue(ValueSource source) {
    }

    @Override
    public final void visitBranch(SingleBranchInstruction branch) {
        // Only kind code 3 is checked. flags[0] stays true only while capacity - offset + constant
        // matches the target index. Once false it never becomes true again.
        if (branch.kind.code == 3) {
            int constant = ((IntConstant) branch.operand).value;
            boolean[] flags = (boolean[]) this.data;
            flags[0] = flags[0] && this.capacity - this.offset + constant == branch.target.index;
        }

    }

    @Override
    public final void visitCell(CellNode cell) {
    }
}
