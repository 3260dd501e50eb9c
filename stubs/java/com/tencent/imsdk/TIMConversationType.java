// Stand-in for the Tencent IM SDK (legacy TIM API): an in-memory sign-in and messaging service.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
