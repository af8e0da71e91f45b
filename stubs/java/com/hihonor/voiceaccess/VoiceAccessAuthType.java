// Stand-in for the voice access (cloud access) SDK's authentication type (outside code, no registry serves it).
package com.hihonor.voiceaccess;

public class VoiceAccessAuthType {
}
