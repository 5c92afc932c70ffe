/*
 * Holds the seven columns of one timer row as package-private fields with pass-through get/set
 * pairs.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_real_task: a running timer. last_time is in epoch milliseconds and duration
 * in seconds.
 */
public class BizRealTaskModel {

    long id;
    long user_id;
    /**
     * type and type_id are kept as separate fields; nothing in this class ties them together.
     */
    byte type;
    long type_id;
    /**
     * With last_time in milliseconds and duration in seconds, the end moment is last_time +
     * duration * 1000L; for a duration of 90 that adds 90000 ms. Done as an int multiply, any
     * duration above 2147483 seconds overflows.
     */
    long last_time;
    int duration;
    byte status;

    public BizRealTaskModel() { }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public long getType_id() {
        return type_id;
    }

    public void setType_id(long type_id) {
        this.type_id = type_id;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }
}
