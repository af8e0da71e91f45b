package unnamed;

import android.content.Context;
import android.database.DataSetObserver;

import java.util.ArrayList;

/**
 * The avatars a UserAvatarFlowView shows, and the observer it tells when they change.
 */
public class UserAvatarAdapter {
    public final Context context;
    public final ArrayList items = new ArrayList();
    public DataSetObserver dataSetObserver;

    public UserAvatarAdapter(Context context) {
        this.context = context;
    }

    public void setDataSetObserver(DataSetObserver observer) {
        this.dataSetObserver = observer;
    }
}
