// Stand-in for the Tencent IM SDK (legacy TIM API): an in-memory sign-in and messaging service.
package com.tencent.imsdk;

public class TIMFaceElem extends TIMElem {

    public TIMFaceElem() {
        type = TIMElemType.Face;
    }
}
