/*
 * Receives the NLUFunction once connected or after a connection attempt reports.
 */
package com.hihonor.collectcenter.magicservice.function;

public interface NluInitCallback {
    void onNluInit(NLUFunction nluFunction);
}
