// Stand-in for the vision kit's command eraser subject box (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.imageeraser.commanderaser;

public class MainCharacterRect {
}
