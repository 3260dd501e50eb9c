/*
 * Holds endpoint paths grouped by backend module in nested classes. Each path begins with a slash
 * and carries no host, alongside a fallback host and a base URL derived from
 * MiChatApplication.HOST. SettingApi and GiftApi join these paths to a host by plain
 * concatenation; for example, host H and Gift.SEND_GIFT give H/gift/send_gift. BASE_URL is
 * computed once, when HttpApi is first initialized, and SVideo.SV_PRISE is computed from it when
 * SVideo is first initialized. Neither value follows later changes to HOST on its own.
 */
package com.zallero.findmee.common.api;

import com.zallero.findmee.app.MiChatApplication;

/**
 * Backend addresses. YUEPAOHOST is the default host (MiChatApplication.HOST reads the chosen one
 * from SP "sys_setting"); the nested classes hold endpoint paths, also used as cache keys.
 */
public class HttpApi {

    /**
     * Fallback used for BASE_URL when MiChatApplication.HOST is still null as HttpApi loads.
     */
    public static final String YUEPAOHOST = "http://localhost";

    /** Base of the backend's web pages: the host the app chose (MiChatApplication.HOST). */
    public static String BASE_URL = MiChatApplication.HOST == null ? YUEPAOHOST : MiChatApplication.HOST;

    /**
     * Paths that SettingApi turns into URLs, one method per constant.
     */
    public static class Setting {
        public static final String GET_SYS_PARAM = "/setting/get_sys_param";
        public static final String GET_HOME_AD = "/setting/get_home_ad";
        public static final String GET_SYS_NOTICE_INFO = "/setting/get_sys_notice";
        public static final String GET_ALL_POPUP = "/setting/get_all_popup";
        public static final String GET_SAY_LIST = "/setting/get_say_list";
        public static final String GET_HOT_HEART_INFO = "/setting/get_hot_heart_info";
        public static final String GET_MYPAM = "/setting/get_mypam";
        public static final String UPGRADE_INFO = "/setting/upgrade_info";
    }

    /**
     * Paths that GiftApi turns into URLs, one method per constant.
     */
    public static class Gift {
        public static final String GET_GIFTS_LIST_BYMODE = "/gift/get_gifts_list_bymode";
        public static final String SEND_GIFT = "/gift/send_gift";
        public static final String ADD_CUSTOM_GIFT = "/gift/add_custom_gift";
        public static final String DELETE_CUSTOM_GIFT = "/gift/delete_custom_gift";
        public static final String GET_GIFT_BYUSER = "/gift/get_gift_byuser";
        public static final String GET_GIFT_MSG_LIST = "/gift/get_gift_msg_list";
        public static final String GIFT_FLOAT = "/gift/gift_float";
        public static final String GIFT_SAY_HELLO = "/gift/gift_say_hello";
    }

    /**
     * SV_PRISE reads BASE_URL during SVideo's own initialization, which initializes HttpApi first
     * if needed, so it sees BASE_URL already computed.
     */
    public static class SVideo {
        public static final String SV_PRISE_PATH = "/svideo/prise";
        /** A full address (not built on a host). */
        public static String SV_PRISE = BASE_URL + SV_PRISE_PATH;
    }

    public static class Chat {
        public static final String FOLLOW_USER = "/chat/follow_user";
        public static final String CANCEL_FOLLOW_USER = "/chat/cancel_follow_user";
        public static final String DENIAL_USER = "/chat/denial_user";
        public static final String REVERT_DENIAL = "/chat/revert_denial";
    }

    public static class User {
        public static final String GET_NEW_USERSIG = "/user/get_new_usersig";
        public static final String GET_USER_INFO = "/user/get_user_info";
        public static final String ACCUSE_USER = "/user/accuse_user";
        public static final String SET_MEMO = "/user/set_memo";
        public static final String SET_HEADPHO = "/user/set_headpho";
        public static final String UNREGISTER = "/user/unregister";
        public static final String GET_BLACK_LIST = "/user/get_black_list";
        public static final String GET_RELATION_USERS = "/user/get_relation_users";
        public static final String SEARCH_USER = "/user/search_user";
    }

    public static class Personal {
        public static final String GET_VIP_PAY_LIST = "/personal/get_vip_pay_list";
        public static final String GET_REFLECT_DATA = "/personal/get_reflect_data";
        public static final String UP_REFLECT = "/personal/up_reflect";
        public static final String UPLOAD_FILE = "/personal/upload_file";
        public static final String ADD_TRENDS = "/personal/add_trends";
    }

    public static class Home {
        public static final String GET_USER_LIST = "/home/get_user_list";
    }

    public static class Profile {
        public static final String GET_MEDALS = "/profile/get_medals";
        public static final String GET_PHOTO_LIST = "/profile/get_photo_list";
        public static final String GET_TRENDS_LIST = "/profile/get_trends_list";
        public static final String GET_GUARD_INFO = "/profile/get_guard_info";
        public static final String UPDATE_GUARD = "/profile/update_guard";
        public static final String GET_HAREM_LIST = "/profile/get_harem_list";
        public static final String CONFER_HAREM_TITLE = "/profile/confer_harem_title";
        public static final String GET_HALL_TRENDS = "/profile/get_hall_trends";
    }

    public static class Login {
        public static final String GET_PHONE_CODE = "/login/get_phone_code";
        public static final String PHONE_CODE_LOGIN = "/login/phone_code_login";
        public static final String REGISTER = "/login/register";
        public static final String SET_SEX = "/login/set_sex";
    }
}
