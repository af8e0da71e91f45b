// Stand-in for the AI plug-in engine's AgreementPreviewActivity (outside code, no registry serves it): the
// engine's screen that shows its statement before the intelligence ability is turned on. The engine is not
// rebuilt: the screen says so and turns nothing on. BaseActivity starts it by class name, with no extras.
package com.hihonor.aipluginengine.statement;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AgreementPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("AI plug-in engine statement: not available on this device");
        setContentView(text);
    }
}
