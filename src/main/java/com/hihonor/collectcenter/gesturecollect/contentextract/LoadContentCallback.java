/*
 * Listener that receives the result type and task bean when a collect request finishes.
 */
package com.hihonor.collectcenter.gesturecollect.contentextract;

public interface LoadContentCallback {
    void onRequestCollectFinished(int resultType, ContentExtractTaskBean contentExtractTaskBean);
}
