package com.hihonor.uikit.hnblurcontentinterface.widget;

/** Stand-in for the UI kit's blurred-content interface (a view whose content is blurred behind bars). */
public interface HnBlurContentInterface {
}
