package unnamed;

import java.util.ArrayList;

public final class LineBlockBuilder extends BlockBuilderBase {
    public final LoopNode block = new LoopNode();
    public final ArrayList lines = new ArrayList();

    @Override
    public final void addLine(CharSequence line) {
        this.lines.add(line);
    }

    @Override
    public final void closeBlock() {
        ArrayList lines = this.lines;
        int last = lines.size() - 1;

        // skip trailing lines that hold only whitespace
        while (last >= 0) {
            CharSequence line = (CharSequence) lines.get(last);
            int length = line.length();
            int index = 0;

            while (index < length) {
                switch (line.charAt(index)) {
                    case '\t':
                    case '\n':
                    case '\u000b':
                    case '\f':
                    case '\r':
                    case ' ':
                        ++index;
                        continue;
                    default:
                        break;
                }
                break;
            }

            if (index < length) {
                break;
            }
            --last;
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < last + 1; ++i) {
            builder.append((CharSequence) lines.get(i));
            builder.append('\n');
        }

        String content = builder.toString();
        this.block.content = content;
    }

    @Override
    public final Block getBlock() {
        return this.block;
    }

    @Override
    public final ContinueResult tryContinue(ParseState state) {
        ParseContext context = (ParseContext) state;
        if (context.indent >= 4) {
            return new ContinueJump(-1, context.column + 4, false);
        }
        if (context.blank) {
            return ContinueResult.of(context.nextNonSpace);
        }
        return null;
    }
}
