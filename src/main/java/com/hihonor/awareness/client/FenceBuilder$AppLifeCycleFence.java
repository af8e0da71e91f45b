/*
 * Subtype of AwarenessFence that adds no fields or behavior.
 */
package com.hihonor.awareness.client;

import com.hihonor.awareness.client.serviceInterface.AwarenessFence;

public class FenceBuilder$AppLifeCycleFence extends AwarenessFence {}
