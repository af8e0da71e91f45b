// Stand-in for the AI plugin engine's LLM service client (outside code, no registry serves it).
package com.hihonor.aipluginengine.llm.service;

public class LLMServiceClient {
}
