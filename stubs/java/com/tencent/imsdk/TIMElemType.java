// Stand-in for the Tencent IM SDK (legacy TIM API): an in-memory sign-in and messaging service.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Location, GroupSystem, SNSTips, ProfileTips, Video
}
