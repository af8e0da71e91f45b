package com.hihonor.privacy.ams.client.callback;

/**
 * Sign success handler
 *
 */
public interface SignSuccessHandler {

    /**
     * On sign success handler
     */
    void handle();
}
