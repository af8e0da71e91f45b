package com.hihonor.aiso.ui.widget.markdown.image

/**
 * Marks a blank line kept around an image in streamed markdown. StreamTextView draws no line
 * background on lines that start inside it.
 */
class BlankLineSpan
