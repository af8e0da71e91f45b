// Stand-in for the voice kit NLG SDK's on-device text summary listener (outside code, no registry serves
// it).
package com.hihonor.intelligent.kit.ability.nlg.interfaces.listener;

public interface DeviceTextSummaryListener {
}
