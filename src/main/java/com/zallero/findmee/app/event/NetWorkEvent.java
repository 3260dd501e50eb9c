package com.zallero.findmee.app.event;

/**
 * 网络状态变化事件: openNet tells a network came or went, connect that a usable one is up.
 */
public class NetWorkEvent {
    private boolean openNet;
    private boolean connect;

    public boolean isOpenNet() {
        return openNet;
    }

    public void setOpenNet(boolean openNet) {
        this.openNet = openNet;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}
