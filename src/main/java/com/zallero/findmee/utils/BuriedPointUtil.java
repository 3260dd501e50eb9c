package com.zallero.findmee.utils;

import com.mm.framework.klog.KLog;

import java.util.HashMap;

/**
 * Usage events ("buried points"). There is no analytics server, so they go to the log.
 */
public class BuriedPointUtil {
    private static final BuriedPointUtil INSTANCE = new BuriedPointUtil();

    public static BuriedPointUtil getInstance() {
        return INSTANCE;
    }

    public static HashMap<String, Object> getHashData(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public void saveData(String event, HashMap<String, Object> data) {
        KLog.d("BuriedPoint", event + " " + data);
    }
}
