/*
 * Picks the span for each Markwon list item from its render props. Bullet items get
 * BulletListItemSpan with their nesting level. All other items get MyOrderedListItemSpan with a
 * number label.
 */
package com.hihonor.aiso.ui.widget.markdown.listitem

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps.BULLET_LIST_ITEM_LEVEL
import io.noties.markwon.core.CoreProps.LIST_ITEM_TYPE
import io.noties.markwon.core.CoreProps.ListItemType
import io.noties.markwon.core.CoreProps.ORDERED_LIST_ITEM_NUMBER

class ListItemSpanFactory : SpanFactory {

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        // require throws if the list item type prop was not set for this node.
        return if (ListItemType.BULLET == LIST_ITEM_TYPE.require(props)) {
            BulletListItemSpan(configuration.theme(), BULLET_LIST_ITEM_LEVEL.require(props))
        } else { // ListItemType.ORDERED
            MyOrderedListItemSpan(
                configuration.theme(),
                ORDERED_LIST_ITEM_NUMBER.require(props).toString() + ".\u00a0"
            )
        }
    }
}
