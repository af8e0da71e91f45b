// Stand-in for the voice SDK adapter's voice control API (outside code, no registry serves it).
package com.hihonor.intelligent.voicesdk.adapter.voiceservice.interfaces.voicecontrol;

public interface VoiceControlInterface {
}
