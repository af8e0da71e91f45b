// Stand-in for the voice access (cloud access) SDK's authentication callback (outside code, no registry serves it).
package com.hihonor.voiceaccess.auth;

public interface VoiceAccessAuthCallback {
}
