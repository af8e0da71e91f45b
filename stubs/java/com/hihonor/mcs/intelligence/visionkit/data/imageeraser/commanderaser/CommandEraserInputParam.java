// Stand-in for the vision kit's command eraser input (outside code, no registry serves it): the two
// list-collecting steps that the app's consumer dispatcher calls.
package com.hihonor.mcs.intelligence.visionkit.data.imageeraser.commanderaser;

import android.os.Bundle;

import java.util.List;

public class CommandEraserInputParam {
    public static void a(List<Object> results, Bundle bundle) {
        results.add(bundle);
    }

    public static void b(List<Object> results, MainCharacterRect rect) {
        results.add(rect);
    }
}
