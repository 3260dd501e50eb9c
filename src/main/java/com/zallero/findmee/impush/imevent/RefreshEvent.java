/*
 * Passes TIMRefreshListener callbacks on to Observers: each onRefresh marks the object changed and
 * notifies them with a null argument.
 */
package com.zallero.findmee.impush.imevent;

import com.tencent.imsdk.TIMRefreshListener;

import java.util.Observable;

/**
 * 会话刷新通知（登录同步完成后）
 */
public class RefreshEvent extends Observable implements TIMRefreshListener {
    private static final RefreshEvent instance = new RefreshEvent();

    public static RefreshEvent getInstance() {
        return instance;
    }

    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
