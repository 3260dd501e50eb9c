package com.zallero.findmee;

/**
 * Imported by ReflectMessageActivity; nothing of it is used.
 */
public class CustomDialog {
}
