package com.mob;

/**
 * Stand-in for the MobTech SDK entry point: accepts the user's privacy-policy answer; nothing is
 * sent anywhere.
 */
public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        // Offline: there is no MobTech server to receive the answer.
    }
}
