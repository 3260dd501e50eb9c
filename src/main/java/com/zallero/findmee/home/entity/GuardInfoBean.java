package com.zallero.findmee.home.entity;

/**
 * The guard record between the signed-in user and another: intimacy, title and the next title.
 */
public class GuardInfoBean {
    public String friendly;
    public String relation;
    public String nexttitle;
}
