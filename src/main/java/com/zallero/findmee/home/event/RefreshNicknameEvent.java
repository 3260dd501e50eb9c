/*
 * Immutable event: the new nickname is set once and read through getNickname.
 */
package com.zallero.findmee.home.event;

/**
 * 昵称（备注）变化
 */
public class RefreshNicknameEvent {
    private String nickname;

    public RefreshNicknameEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
