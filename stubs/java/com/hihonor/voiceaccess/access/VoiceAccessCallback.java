// Stand-in for the voice access (cloud access) SDK's request callback (outside code, no registry serves it).
package com.hihonor.voiceaccess.access;

public interface VoiceAccessCallback {
}
