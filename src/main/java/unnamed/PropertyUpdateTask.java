/*
 * Runs one of two list operations chosen by type. Type 0 inserts the items through EmptyHolder's
 * default instance, and any other type logs the count and deletes them as personal info
 * properties.
 */
package unnamed;

import java.util.ArrayList;

public final class PropertyUpdateTask implements Runnable {

    public final int type;

    public final ArrayList items;

    public PropertyUpdateTask(int type, ArrayList arrayList) {
        this.type = type;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                EmptyHolder.defaultInstance.insertItems(this.items);
                return;
            default:
                Logger4.debug("PersonalInfoRepository", "updating %d properties from brain data", Integer.valueOf(this.items.size()));
                PersonalInfoRepository.deletePersonalInfoProps(this.items);
                return;
        }
    }
}
