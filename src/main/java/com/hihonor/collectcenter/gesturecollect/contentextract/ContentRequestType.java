/*
 * Kinds of extraction task; requestContent starts CONTENT_EXTRACT and each collect path starts
 * TRIGGER_COLLECT.
 */
package com.hihonor.collectcenter.gesturecollect.contentextract;

public enum ContentRequestType {
    GESTURE_COLLECT, CONTENT_EXTRACT, TRIGGER_COLLECT, AWARENESS_COLLECT, EXPRESS_COLLECT
}
