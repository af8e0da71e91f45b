/*
 * Prepares a block graph for later stages. The constructor builds three label arrays indexed by
 * block label, makes sure the block list has a register count, and runs a checker over every
 * instruction that can write back into a shared flag. From these counts it sizes the workspace and
 * creates the runner, which is built last because it is passed this object. buildSources is
 * independent of the constructor: it reorders an instruction's source registers and puts the
 * result register first.
 */
package unnamed;

/**
 *图编译器类
 * 预处理输入图，为每个块建立地址表，并统计寄存器数与输出规模，为后续执行流程准备数据结构。
 *
 */
public final class GraphCompiler {
      public final PrecompEntry inputGraph;
      public final PrecompEntry outputTable;
      public final CachedPoint runner;
      public final int lookahead;
      public final PowerKitConnection workspace;
      public int[] cachedIndices;
      public final boolean changed;
      public final int totalSize;

      //构造方法，主要的构造逻辑 ：图表预处理、流程分析
      public GraphCompiler(PrecompEntry graph, int lookahead, CompileOptions options) {
         int noExtra = 0;
         //初始化 inputGraph，即传入的原始图表
         this.inputGraph = graph;

         //预处理图表，构建输出表 outputTable
         PrecompEntry table = new PrecompEntry();
         BlockList blocks = (BlockList) graph.second;
         int labelCount = blocks.maxLabel();
         // Each array gets maxLabel() slots and a block is stored at index block.label, not at its
         // list position, so every label must be below that size.
         table.second = new CodeLabel[labelCount];
         table.first = new CodeLabel[labelCount];
         table.third = new CodeLabel[labelCount];

         int blockCount = blocks.items.length;
         for (int i = 0; i < blockCount; i++) {
            Block block = (Block) blocks.get(i);
            InsnList insns = block.insns;
            // Each block needs at least one instruction. The start table takes the first
            // instruction's position, and both end tables take the last one's.
            Insn firstInsn = (Insn) insns.get(0);
            CodeLabel startLabel = new CodeLabel(firstInsn.position);
            int label = block.label;
            ((CodeLabel[]) table.second)[label] = startLabel;
            Insn lastInsn = insns.getLast();
            SourcePos lastPosition = lastInsn.position;
            ((CodeLabel[]) table.first)[label] = new CodeLabel(lastPosition);
            ((CodeLabel[]) table.third)[label] = new CodeLabel(lastPosition);
         }

         this.outputTable = table;
         this.lookahead = lookahead;
         this.cachedIndices = null;
         // A one-element box that lets the checker write back a result; it starts true and is read
         // into changed after every instruction has been visited.
         boolean[] flags = new boolean[]{true};
         BlockList blockList = (BlockList) graph.second;
         // 寄存器数尚未计算时，遍历全部指令统计
         if (blockList.registerCount == -1) {
            CollectItemHelper counter = new CollectItemHelper(1);
            // -1 means the count is unknown. The counter accumulates into logLevel, which is
            // zeroed first, and the result is cached on the list so later readers skip this scan.
            counter.logLevel = 0;
            int count = blockList.items.length;
            for (int i = 0; i < count; i++) {
               ArrayStack insns = ((Block) blockList.get(i)).insns;
               int insnCount = insns.items.length;
               for (int j = 0; j < insnCount; j++) {
                  ((Insn) insns.get(j)).accept(counter);
               }
            }
            blockList.registerCount = counter.logLevel;
         }

         int registerCount = blockList.registerCount;
         VariantHolder2 checker = new VariantHolder2(flags, registerCount, lookahead);
         int count = blockList.items.length;
         for (int i = 0; i < count; i++) {
            ArrayStack insns = ((Block) blockList.get(i)).insns;
            int insnCount = insns.items.length;
            for (int j = 0; j < insnCount; j++) {
               ((Insn) insns.get(j)).accept(checker);
            }
         }

         this.changed = flags[0];
         Object[] items = blockList.items;
         // Three slots per block, matching the three label tables, plus one per instruction. Null
         // entries still count toward blockSlots but add no instructions. Example: 4 blocks
         // holding 10 instructions give blockSlots 12 and outputSize 22.
         int blockSlots = items.length * 3;
         int itemCount = items.length;
         int insnTotal = 0;
         for (int i = 0; i < itemCount; i++) {
            Block block = (Block) items[i];
            if (block != null) {
               insnTotal += block.insns.items.length;
            }
         }

         int outputSize = blockSlots + insnTotal;
         if (blockList.registerCount == -1) {
            CollectItemHelper counter = new CollectItemHelper(1);
            counter.logLevel = 0;
            int blockTotal = blockList.items.length;
            for (int i = 0; i < blockTotal; i++) {
               ArrayStack insns = ((Block) blockList.get(i)).insns;
               int insnCount = insns.items.length;
               for (int j = 0; j < insnCount; j++) {
                  ((Insn) insns.get(j)).accept(counter);
               }
            }
            blockList.registerCount = counter.logLevel;
         }

         // Lookahead registers are added only when the checker left the flag false. Example: 8
         // registers, lookahead 2 and changed false give totalSize 10.
         this.totalSize = blockList.registerCount + (!this.changed ? this.lookahead : noExtra);
         this.workspace = new PowerKitConnection(options, outputSize, blockSlots, this.totalSize, lookahead);
         this.runner = new CachedPoint(this, this.workspace);
      }

      // 对可交换运算，若第二个源与结果寄存器相同则交换两个源；结果寄存器不为空时放在列表首位
      public static RegisterList buildSources(Insn insn, Register result) {
         RegisterList sources = insn.sources;
         int opcode = insn.rop.opcode;
         // Swap for opcodes 14, 16, 20, 21 and 22: with two sources (a, b), where b has the same
         // register number as the result, the sources become (b, a).
         if (opcode == 14 || opcode == 16 || opcode == 20 || opcode == 21 || opcode == 22) {
            if (sources.items.length == 2 && result.number == ((Register) sources.get(1)).number) {
               sources = RegisterList.of((Register) sources.get(1), (Register) sources.get(0));
            }
         }

         if (result == null) {
            return sources;
         }

         int length = sources.items.length;
         // Sources shift one slot to the right and the result takes index 0, so sources (r2, r3)
         // with result r1 give (r1, r2, r3).
         RegisterList withResult = new RegisterList(length + 1);
         for (int i = 0; i < length; i++) {
            withResult.set(i + 1, sources.get(i));
         }
         withResult.set(0, result);
         // Immutability carries over from an immutable source list; otherwise the new list keeps
         // whatever the constructor gave it.
         if (!sources.mutable) {
            withResult.mutable = false;
         }
         return withResult;
      }
}
