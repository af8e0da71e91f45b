/*
 * Gives every strong emphasis node a new StrongEmphasisSpan and ignores the configuration and
 * props.
 */
package com.hihonor.aiso.ui.widget.markdown.strongemphasis

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

class StrongEmphasisSpanFactory : SpanFactory {

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        return StrongEmphasisSpan()
    }
}
