// Stand-in for the Tencent IM SDK (legacy TIM API): an in-memory sign-in and messaging service.
package com.tencent.imsdk;

public class TIMFileElem extends TIMElem {
    private String fileName = "";

    public TIMFileElem() {
        type = TIMElemType.File;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
