// Stand-in for the voice access (cloud access) SDK's request context (outside code, no registry serves it).
package com.hihonor.voiceaccess.access;

public class VoiceAccessContext {
}
