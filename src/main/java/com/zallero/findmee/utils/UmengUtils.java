/*
 * Provides a lazily created shared instance and a method that gathers details about an ended call
 * into a string-keyed map: user id, formatted time, network type, device model, call type, end
 * text and end code. Any exception raised while gathering is caught and printed.
 */
package com.zallero.findmee.utils;

import com.zallero.findmee.login.entity.UserSession;

import java.util.HashMap;
import java.util.Map;

public class UmengUtils {

    public static UmengUtils umengUtils;

    public static UmengUtils getInstance() {
        if (umengUtils == null) {
            umengUtils = new UmengUtils();
        }
        return umengUtils;
    }

    public static String UMENG_INFO_CALL_BUSY = "umeng_call_busy";

    /**
     * 通话结束信息的统计
     */
    public void umeng_send_custom_call_busy(int resultType, String resultContent, int callType) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("userid", UserSession.getUserid()); // 用户id
            map.put("timestamp", TimeUtil.getTimeStr(System.currentTimeMillis()));
            map.put("netType", "" + NetworkUtil.getNetworkType()); // 网络类型
            map.put("phoneType", DeviceUtil.getModel()); // 手机型号
            // The numbers are joined to an empty string, so every value in the map except the user
            // id is a String.
            map.put("callType", "" + callType);
            map.put("endInfo", resultContent);
            map.put("endResult", "" + resultType);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
