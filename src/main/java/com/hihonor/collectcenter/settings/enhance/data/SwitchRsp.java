/*
 * Reply payload pairing a userId with a list of SwitchInfoQuery entries; the list is kept as
 * assigned, so it may be null and is shared with whoever set it.
 */
package com.hihonor.collectcenter.settings.enhance.data;

import java.util.List;

public class SwitchRsp {

    private String userId;
    private List<SwitchInfoQuery> switchList;

    public List<SwitchInfoQuery> getSwitchList() {
        return switchList;
    }

    public String getUserId() {
        return userId;
    }

    public void setSwitchList(List<SwitchInfoQuery> switchList) {
        this.switchList = switchList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
