/*
 * Holds a user's speed-up count row as four package-private fields with pass-through get/set
 * pairs.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_user_speed_up: how many of one speed-up item the user owns.
 */
public class BizUserSpeedUpModel {

    long id;
    long user_id;
    int speed_up_id;
    /**
     * total is a short, and (short) (32767 + 1) is -32768; nothing in this class keeps it from
     * going negative.
     */
    short total;

    public BizUserSpeedUpModel() { }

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

    public int getSpeed_up_id() {
        return speed_up_id;
    }

    public void setSpeed_up_id(int speed_up_id) {
        this.speed_up_id = speed_up_id;
    }

    public short getTotal() {
        return total;
    }

    public void setTotal(short total) {
        this.total = total;
    }
}
