package com.zallero.findmee.common.constants;

import com.zallero.findmee.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide values: the signed-in user's id and sex (set by UserSession.initSession), the
 * system parameters and the pay list last received from the backend.
 */
public class AppConstants {

    /** Sex codes: "1" man, "2" woman. A man's lists show women. */
    public static final String GIFTMODE_TYPE_CALL = "1";

    public static String SELF_ID = "";
    public static String SELF_SEX = "";
    public static int AUTH_STATUS = 0;

    public static SysParamBean sysParamBean;
    public static String KEFU_ONLINE_ACCOUTN = "";
    public static List<String> pay_list = new ArrayList<>();
}
