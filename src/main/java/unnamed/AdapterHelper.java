/*
 * Holds the state an adapter shares: the context, an item list that starts empty, a position
 * starting at 0, a view, and the click listener and data observer that the two setters store.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdapterHelper {
    public final Context context;
    public List items;
    public FlowItemClickListener itemClickListener;
    public DataObserver observer;
    public int position = 0;
    public View view;

    public AdapterHelper(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    public void setDataSetObserver(DataObserver dataObserver) {
        this.observer = dataObserver;
    }

    public void setOnItemClickListener(FlowItemClickListener itemClickListener7) {
        this.itemClickListener = itemClickListener7;
    }
}
