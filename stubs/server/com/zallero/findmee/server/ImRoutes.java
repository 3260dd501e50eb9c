package com.zallero.findmee.server;

/**
 * The im area's endpoints of the backend stand-in.
 */
public class ImRoutes {

    public static void register(BackendServer server, Store store) {
    }
}
