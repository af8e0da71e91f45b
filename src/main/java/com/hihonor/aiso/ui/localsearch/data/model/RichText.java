package com.hihonor.aiso.ui.localsearch.data.model;

/**
 * The rich-text part of an answer message (OutputMessage.richText): the answer's text. A plain
 * class, so Moshi reads it field by field.
 */
public final class RichText {
    public String text;
}
