/*
 * Clickable text span whose index chooses both its click action and its look: index 1, 2 and 3 run
 * the first, second and third action, and any other index only logs. Drawing turns the underline
 * off and uses black for index 0 and a fixed blue for every other index, so an index-0 span looks
 * like plain text but still takes clicks, which only log.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkClickableSpan extends ClickableSpan {
    public final int index;
    public final FirstLinkAction firstAction;
    public final SecondLinkAction secondAction;
    public final ThirdLinkAction thirdAction;

    public LinkClickableSpan(int i, FirstLinkAction firstAction, SecondLinkAction secondAction, ThirdLinkAction thirdAction) {
        super();
        this.index = i;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View widget) {
        int i = this.index;
        if (i != 1) {
            if (i != 2) {
                if (!(i == 3)) {
                    DebugLog.log("A1TextViewHelper", "indexFinal = " + i);
                    return;
                }
                this.thirdAction.run();
                return;
            }
            this.secondAction.run();
            return;
        }
        this.firstAction.run();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
        // The base call sets the link colour and an underline first, and the lines after it
        // override both.
        super.updateDrawState(ds);
        DebugLog.log("A1TextViewHelper", "updateDrawState index final =  " + this.index);
        if (this.index == 0) {
            ds.setColor(Color.BLACK);
            ds.setUnderlineText(false);
            return;
        }
        ds.setColor(Color.parseColor("#1A73E8"));
        ds.setUnderlineText(false);
    }
}
