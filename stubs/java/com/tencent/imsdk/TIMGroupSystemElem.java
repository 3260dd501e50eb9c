// Stand-in for the Tencent IM SDK (legacy TIM API): an in-memory sign-in and messaging service.
package com.tencent.imsdk;

public class TIMGroupSystemElem extends TIMElem {
    private final String groupId;

    public TIMGroupSystemElem(String groupId) {
        type = TIMElemType.GroupSystem;
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
