/*
 * Public text fields for one user; age and distance stay Strings, not numbers.
 */
package com.zallero.findmee.home.entity;

/**
 * 用户列表中的一个用户
 */
public class UserlistInfo {
    public String userid;
    public String nickname;
    public String headpho;
    public String age;
    public String distance;
    public String memosound;
}
