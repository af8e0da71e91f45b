/*
 * Builds a configured Markwon renderer with soft breaks as new lines, task lists, HTML, a
 * caller-supplied table plugin, and images drawn inline at a fixed text height with one
 * placeholder drawable. Custom span factories replace list item, strong emphasis, code and image
 * rendering. ImageNodeVisitor emits the image node that the Image factory here turns into an
 * AsyncDrawableSpan. Theme values such as heading typeface, bullet width and block margin come
 * from resources read lazily the first time a theme is configured. A separate extension slices
 * spanned text while keeping NoCopySpan spans.
 */
package com.hihonor.aiso.ui.utils

import android.graphics.Rect
import android.graphics.Typeface
import android.text.NoCopySpan
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.widget.markdown.code.CodeBlockSpanFactory
import io.noties.markwon.core.spans.CodeSpan
import com.hihonor.aiso.ui.widget.markdown.listitem.ListItemSpanFactory
import com.hihonor.aiso.ui.widget.markdown.strongemphasis.StrongEmphasisSpanFactory
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan
import io.noties.markwon.image.DefaultDownScalingMediaDecoder
import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.ImageSize
import io.noties.markwon.image.ImageSizeResolverDef
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import org.commonmark.node.Code
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.StrongEmphasis
import unnamed.ApplicationHolder
import unnamed.drawable
import unnamed.px

/**
 * Looks only at the immediate parent and returns null when it is absent or not a T; it does not
 * walk further up the tree.
 */
inline fun <reified T> Node.findParent(): T? = if (parent != null) parent as? T else null

fun localAiMarkwonBuilder(tablePlugin: TablePlugin): Markwon.Builder {
    return Markwon.builder(ApplicationHolder.application)
        .usePlugin(SoftBreakAddsNewLinePlugin.create())
        .usePlugin(TaskListPlugin.create(ApplicationHolder.application))
        .usePlugin(MarkwonInlineParserPlugin.create())
        .usePlugin(HtmlPlugin.create())
        .usePlugin(tablePlugin)
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun beforeSetText(textView: TextView, markdown: Spanned) {
                // Clearing the tag that Markwon's drawables scheduler keeps for the last text hash
                // makes async images be scheduled again even when the same markdown is set twice.
                textView.setTag(io.noties.markwon.R.id.markwon_drawables_scheduler_last_text_hashcode, null)
                super.beforeSetText(textView, markdown)
            }
        })
        .usePlugin(ImagesPlugin.create { plugin ->
            plugin.defaultMediaDecoder(
                DefaultDownScalingMediaDecoder.create(
                    0,
                    ApplicationHolder.application.px(18F)
                )
            )
            // The placeholder and the error handler return the same drawable, so a failed load
            // looks like one still loading.
            plugin.placeholderProvider {
                ApplicationHolder.application.drawable(R.drawable.ic_small_rounded_corners_place_holder)
            }
            plugin.errorHandler { _, _ ->
                ApplicationHolder.application.drawable(R.drawable.ic_small_rounded_corners_place_holder)
            }
        })
        .usePlugin(object: AbstractMarkwonPlugin(){
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                super.configureConfiguration(builder)
                builder.imageSizeResolver(object : ImageSizeResolverDef() {
                    public override fun resolveImageSize(
                        imageSize: ImageSize?,
                        imageBounds: Rect,
                        canvasWidth: Int,
                        textSize: Float
                    ): Rect {
                        // canvasWidth and textSize are ignored, so every image gets the same
                        // height regardless of the TextView.
                        val textPixelSize = ApplicationHolder.application.px(18F)
                        // Rect.isEmpty is true when width or height is zero or less, which also
                        // keeps the ratio below from dividing by zero.
                        if (imageBounds.isEmpty) {
                            return Rect(0, 0, textPixelSize, textPixelSize)
                        } else {
                            // Worked case: if 18F gives 54 px, a 200x100 image has ratio 2.0,
                            // width 54*2+0.5 = 108.5, truncated to 108, giving a 108x54 rect.
                            val ratio = imageBounds.width().toFloat() / imageBounds.height().toFloat()
                            val width = (textPixelSize * ratio + 0.5F).toInt()
                            return Rect(0, 0, width, textPixelSize)
                        }
                    }
                })
            }

            override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                super.configureSpansFactory(builder)
                builder.setFactory(ListItem::class.java, ListItemSpanFactory())
                builder.setFactory(StrongEmphasis::class.java, StrongEmphasisSpanFactory())
                // One lazily created factory instance serves both FencedCodeBlock and IndentedCodeBlock nodes.
                builder.setFactory(FencedCodeBlock::class.java, codeBlockSpanFactory)
                builder.setFactory(IndentedCodeBlock::class.java, codeBlockSpanFactory)
                builder.setFactory(Code::class.java) { configuration, props ->
                    CodeSpan(configuration.theme())
                }
                // DESTINATION.require throws when the destination is unset; ImageNodeVisitor
                // always sets it, and it leaves IMAGE_SIZE null so sizing falls to the resolver
                // above.
                builder.setFactory(Image::class.java) { config, props ->
                    val theme = config.theme()
                    AsyncDrawableSpan(
                        theme,
                        AsyncDrawable(
                            ImageProps.DESTINATION.require(props),
                            config.asyncDrawableLoader(),
                            config.imageSizeResolver(),
                            ImageProps.IMAGE_SIZE[props]
                        ),
                        1,
                        ImageProps.REPLACEMENT_TEXT_IS_LINK.get(props, false)
                    )
                }
            }

            override fun configureTheme(builder: MarkwonTheme.Builder) {
                super.configureTheme(builder)
                // Heading and thematic breaks get zero height and color 0; headings use the lazy
                // typeface at weight 600, with sizes from 1.20x for level one down to 0.67x for
                // level six.
                builder.headingBreakColor(0)
                    .headingTypeface(
                        Typeface.create(
                            typeface,
                            600,
                            false
                        )
                    )
                    .headingTextSizeMultipliers(
                        floatArrayOf(1.20F, 1.14F, 1.00F, 1.00F, 0.83F, 0.67F)
                    )
                    .thematicBreakColor(0)
                    .thematicBreakHeight(0)
                    .headingBreakHeight(0)
                builder.bulletWidth(bulletWidth)
                builder.linkColor(0)
                builder.blockMargin(blockMargin)
            }

            override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                super.configureVisitor(builder)
                // Replaces the default handling of Image nodes so images are built by
                // ImageNodeVisitor.
                builder.on(Image::class.java, ImageNodeVisitor)
            }
        })
}

// 截取子序列并保留原文本中的 NoCopySpan，出错时返回原文本
fun CharSequence.subSequenceCopySpan(startIndex: Int, endIndex: Int): CharSequence {
    // Any exception, such as indices out of range, returns the whole receiver unchanged instead of
    // a slice.
    return runCatching {
        if (this is Spanned) {
            val source: Spanned = this
            // NoCopySpan spans are not carried over by the SpannableString copy, so they are
            // reattached one by one with offsets shifted by startIndex.
            SpannableString(this.subSequence(startIndex, endIndex)).apply {
                source.getSpans(startIndex, endIndex, NoCopySpan::class.java).forEach { span ->
                    val spanStart = (source.getSpanStart(span) - startIndex).coerceAtLeast(0)
                    // Spans reaching past the slice are clamped: for a span at 2..8 and a slice
                    // 4..6, start -2 becomes 0 and end 4 becomes 2.
                    val spanEnd = (source.getSpanEnd(span) - startIndex).coerceAtMost(endIndex - startIndex)
                    setSpan(span, spanStart, spanEnd, source.getSpanFlags(span))
                }
            }
        } else {
            this.subSequence(startIndex, endIndex)
        }
    }.getOrElse {
        this
    }
}

/**
 * Read from a resource font family on first use, which happens when a builder's theme is
 * configured.
 */
private val typeface: Typeface by lazy {
    Typeface.create(
        ApplicationHolder.application.resources.getString(com.hihonor.uikit.hwresources.R.string.magic_text_font_family_medium),
        Typeface.NORMAL
    )
}
private val bulletWidth: Int by lazy {
    ApplicationHolder.application.resources.getDimensionPixelSize(R.dimen.ui_6_dip)
}
private val blockMargin: Int by lazy {
    ApplicationHolder.application.resources.getDimensionPixelSize(R.dimen.ui_14_dip)
}

/**
 * A top-level lazy value, so every Markwon built by localAiMarkwonBuilder shares this one factory
 * instance.
 */
private val codeBlockSpanFactory: CodeBlockSpanFactory by lazy {
    CodeBlockSpanFactory()
}
