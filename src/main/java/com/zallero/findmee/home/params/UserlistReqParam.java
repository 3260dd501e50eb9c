/*
 * HomeService.getUserList sends tab, page, lasttime and the coordinates from this, then returns a
 * new instance rather than this one.
 */
package com.zallero.findmee.home.params;

import com.zallero.findmee.home.entity.UserlistInfo;

import java.util.List;

/**
 * 用户列表请求参数；请求返回后 dataList 带回这一页的用户
 */
public class UserlistReqParam {
    public String tab;
    public int page;
    public long lasttime;
    public String latitude;
    public String longitude;
    public List<UserlistInfo> dataList;
}
