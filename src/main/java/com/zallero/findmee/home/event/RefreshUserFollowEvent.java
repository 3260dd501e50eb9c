package com.zallero.findmee.home.event;

/**
 * 关注状态变化，isFollow为"Y"或"N"
 */
public class RefreshUserFollowEvent {
    private String userId;
    private String isFollow;

    public RefreshUserFollowEvent(String userId, String isFollow) {
        this.userId = userId;
        this.isFollow = isFollow;
    }

    public String getUserId() {
        return userId;
    }

    public String getIsFollow() {
        return isFollow;
    }
}
