package com.hihonor.aiso.ui.widget.markdown.image

/**
 * Marks the text that holds the place of an image in streamed markdown. StreamTextView draws no
 * line background on lines that start inside it.
 */
class PlaceholderSpan
