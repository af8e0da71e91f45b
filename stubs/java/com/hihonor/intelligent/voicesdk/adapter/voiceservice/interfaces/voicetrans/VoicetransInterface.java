// Stand-in for the voice SDK adapter's voice translation API (outside code, no registry serves
// it).
package com.hihonor.intelligent.voicesdk.adapter.voiceservice.interfaces.voicetrans;

public interface VoicetransInterface {
}
