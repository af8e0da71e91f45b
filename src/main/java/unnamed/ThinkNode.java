package unnamed;

import org.commonmark.node.CustomBlock;

/**
 * The block that holds the parsed "think" text before the answer's own content. Markwon has no
 * handler for it, so its children render in place like the rest of the document.
 */
public class ThinkNode extends CustomBlock {
}
