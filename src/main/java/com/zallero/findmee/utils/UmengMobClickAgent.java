package com.zallero.findmee.utils;

import com.mm.framework.klog.KLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events. There is no analytics SDK here, so they go to the log.
 */
public class UmengMobClickAgent {
    private static final UmengMobClickAgent INSTANCE = new UmengMobClickAgent();

    public static UmengMobClickAgent getInstance() {
        return INSTANCE;
    }

    public static HashMap<String, String> newHashMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public void OnEvent(String eventId, Map<String, String> map) {
        KLog.d("Umeng", eventId + " " + map);
    }
}
