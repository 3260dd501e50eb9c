package com.raizlabs.android.dbflow.config;

/**
 * Stand-in for DBFlow 4's entry point: keeps the configuration given at start-up.
 */
public class FlowManager {
    static FlowConfig config;

    public static void init(FlowConfig flowConfig) {
        config = flowConfig;
    }
}
