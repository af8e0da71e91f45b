/*
 * Runnable that defers a contact operation on an AddScheduleDelegate: action 0 calls
 * saveContactAndRefresh, and any other value calls insertContactAndNotify, each with the stored
 * bean.
 */
package unnamed;

import com.hihonor.collectcenter.magicservice.bean.ContactBean;

public final class ContactAction implements Runnable {
    public final int action;
    public final AddScheduleDelegate owner;
    public final ContactBean.DataBean bean;

    public ContactAction(AddScheduleDelegate addScheduleDelegate, ContactBean.DataBean dataBean, int i) {
        this.action = i;
        this.owner = addScheduleDelegate;
        this.bean = dataBean;
    }

    @Override
    public final void run() {
        // Only 0 is special-cased, so 1 and -1 both take the insert path.
        switch (this.action){
            case 0:
                AddScheduleDelegate.saveContactAndRefresh(owner, this.bean);
                break;
            default:
                AddScheduleDelegate.insertContactAndNotify(owner, this.bean);
        }

    }
}
