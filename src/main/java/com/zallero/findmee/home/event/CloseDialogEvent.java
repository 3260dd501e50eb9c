/*
 * Event object carrying one flag, isClose, set at construction.
 */
package com.zallero.findmee.home.event;

public class CloseDialogEvent {
    public boolean isClose;

    public CloseDialogEvent(boolean isClose) {
        this.isClose = isClose;
    }
}
