package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The "navigate to" text of a collected address card: hands the address to a map app.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Context context;
    public final ParamSpec section;
    public final int position;

    public NavigationClickListener(Context context, ParamSpec section, int position) {
        this.context = context;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        InfoEntry entry = (InfoEntry) section.values.get(position);
        new JumpUtils(context).jumpToNavigation(entry.content);
    }
}
