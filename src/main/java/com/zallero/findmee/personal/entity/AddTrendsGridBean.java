/*
 * One grid item for a new post: its media url, cover url and video flag.
 */
package com.zallero.findmee.personal.entity;

public class AddTrendsGridBean {
    public String url;
    public String coverUrl;
    public boolean isVideo;
}
