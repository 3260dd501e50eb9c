/*
 * Immutable event naming the user whose follow state changed and that user's new state.
 */
package com.zallero.findmee.home.event;

/**
 * 关注状态变化，isFollow为"Y"或"N"
 */
public class RefreshUserFollowEvent {
    public final String userId;
    public final String isFollow;

    public RefreshUserFollowEvent(String userId, String isFollow) {
        this.userId = userId;
        this.isFollow = isFollow;
    }
}
