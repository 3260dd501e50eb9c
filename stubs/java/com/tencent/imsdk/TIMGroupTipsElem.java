// Stand-in for the Tencent IM SDK (legacy TIM API): an in-memory sign-in and messaging service.
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    private final String opUser;

    public TIMGroupTipsElem(String opUser) {
        type = TIMElemType.GroupTips;
        this.opUser = opUser;
    }

    public String getOpUser() {
        return opUser;
    }
}
