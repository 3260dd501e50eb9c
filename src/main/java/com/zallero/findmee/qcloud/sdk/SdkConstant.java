package com.zallero.findmee.qcloud.sdk;

/**
 * 云通信 SDK 常量
 */
public class SdkConstant {
    public static int SDK_APPID = 1;
}
