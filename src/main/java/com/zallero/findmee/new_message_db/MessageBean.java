/*
 * Holds one row of the message table plus hasTime, a display flag that has no column.
 * MessageDBUtils fills it from an IM message, and saveMessage writes every field except hasTime to
 * the table.
 */
package com.zallero.findmee.new_message_db;

/**
 * 本地消息库里的一条消息（message 表的一行）
 */
public class MessageBean {
    /** 1 自己发的，0 收到的 */
    public int isSelf;
    private String msg_id;
    private long msg_seq;
    private String user_id;
    /** 第一个元素的 TIMElemType.ordinal() */
    private int msg_type;
    private String content;
    /** 自定义消息的 JSON 文本 */
    private String desrc;
    /** 秒 */
    private long msg_timestamp;
    /** 1 发送中，2 已发送，3 发送失败 */
    private int status;
    /**
     * 1 once the peer has read the message, otherwise 0.
     */
    private int peer_read;
    /**
     * There is no setter, so charge stays 0.0 on beans built by MessageDBUtils; the table's charge
     * column is written by updateSendStatus.
     */
    private double charge;
    /**
     * For sound elements this is the element's own duration; for custom voice messages it is the
     * JSON "duration" value.
     */
    private long voice_duration;
    /**
     * Local voice file path. It is an empty string when unknown, which the public toMessageBean
     * treats as missing.
     */
    private String voice_path;
    /** 视频文件的路径；图片消息存图片的路径 */
    private String video_path;
    /**
     * Has no column in the table, so it is false on every bean built from a message.
     */
    private boolean hasTime;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesrc() {
        return desrc;
    }

    public void setDesrc(String desrc) {
        this.desrc = desrc;
    }

    public long getMsg_timestamp() {
        return msg_timestamp;
    }

    public void setMsg_timestamp(long msg_timestamp) {
        this.msg_timestamp = msg_timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPeer_read() {
        return peer_read;
    }

    public void setPeer_read(int peer_read) {
        this.peer_read = peer_read;
    }

    public double getCharge() {
        return charge;
    }

    public long getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(long voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getVoice_path() {
        return voice_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public boolean getHasTime() {
        return hasTime;
    }

    public void setHasTime(boolean hasTime) {
        this.hasTime = hasTime;
    }
}
