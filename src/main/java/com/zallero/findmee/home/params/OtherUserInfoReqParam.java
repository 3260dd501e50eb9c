package com.zallero.findmee.home.params;

import java.io.Serializable;

/**
 * 对方用户信息请求参数
 */
public class OtherUserInfoReqParam implements Serializable {
    public String userid;
    public String nickname;
    public String headpho;
    /** "Y" followed by the signed-in user, "N" not. */
    public String isfollow;
    /** "Y" blocked by the signed-in user, "N" not. */
    public String isblack;
}
