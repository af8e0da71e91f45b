package com.hihonor.aiso.ui.widget.markdown.code

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.spans.CodeBlockSpan

/**
 * Spans of fenced and indented code blocks, styled by the Markwon theme.
 */
class CodeBlockSpanFactory : SpanFactory {

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        // A new instance is returned for every node, so no span is shared between ranges.
        return CodeBlockSpan(configuration.theme())
    }
}
