/*
 * Renders a Markdown image node as a single object-replacement character whose spans come from the
 * configured Image span factory, given the processed destination.
 */
package com.hihonor.aiso.ui.utils

import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.image.ImageProps
import org.commonmark.node.Image

internal object ImageNodeVisitor : MarkwonVisitor.NodeVisitor<Image> {

    override fun visit(visitor: MarkwonVisitor, node: Image) {
        val spanFactory =
            visitor.configuration().spansFactory().get(Image::class.java) ?: return
        val start = visitor.length()
        visitor.builder().append('\uFFFC')

        val configuration = visitor.configuration()
        val destination = configuration.imageDestinationProcessor().process(node.destination)

        val props = visitor.renderProps()
        ImageProps.DESTINATION[props] = destination
        ImageProps.REPLACEMENT_TEXT_IS_LINK[props] = false
        ImageProps.IMAGE_SIZE[props] = null

        visitor.setSpans(
            start,
            spanFactory.getSpans(configuration, props)
        )
    }
}
