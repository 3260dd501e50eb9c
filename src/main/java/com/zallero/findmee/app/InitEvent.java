package com.zallero.findmee.app;

/**
 * EventBus event that drives the late init of MiChatApplication: "event_init" asks for it,
 * "event_init_success" tells that it ran.
 */
public class InitEvent {
    private final String event;

    public InitEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
