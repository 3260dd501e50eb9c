/*
 * Follow and block states are boxed Booleans, so a getter returns null for whichever of the two
 * was never set.
 */
package com.zallero.findmee.chat.event;

/**
 * 聊天资料框里关注/拉黑状态变化
 */
public class MiChatMoreInfoEvent {
    private Boolean black;
    private Boolean follow;

    public Boolean getBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public Boolean getFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
