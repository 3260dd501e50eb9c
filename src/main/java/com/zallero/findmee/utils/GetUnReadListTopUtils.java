/*
 * Keeps an in-memory list of user ids, most recent first; each call moves the given id to the
 * front and hands the callback a copy.
 */
package com.zallero.findmee.utils;

import com.zallero.findmee.common.callback.ReqCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开聊天前把对方置顶：最近打开聊天的用户排在最前
 */
public class GetUnReadListTopUtils {
    private static final GetUnReadListTopUtils instance = new GetUnReadListTopUtils();
    private final List<String> topList = new ArrayList<>();

    public static GetUnReadListTopUtils getInstance() {
        return instance;
    }

    public synchronized void getUnReadTop(String userId, ReqCallback<List<String>> callback) {
        if (userId != null) {
            // Removing before inserting keeps each id once: [a, b] with b becomes [b, a].
            topList.remove(userId);
            topList.add(0, userId);
        }
        if (callback != null) {
            // A copy is passed, so later calls do not change a list the callback kept.
            callback.onSuccess(new ArrayList<>(topList));
        }
    }
}
