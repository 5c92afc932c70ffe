/*
 * Holds a user's goal row; besides the empty constructor, a four-argument one fills every field
 * except id.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_user_goal.
 */
public class BizUserGoalModel {

    long id;
    long user_id;
    /**
     * goal_id is a byte, so only -128..127 fit, and a long BizGoalModel id has to be cast down to
     * be stored.
     */
    byte goal_id;
    long value;
    /**
     * is_finish is a byte that is not checked to be 0 or 1.
     */
    byte is_finish;

    public BizUserGoalModel() { }

    /**
     * id stays 0 after this constructor until setId is called.
     */
    public BizUserGoalModel(long user_id, byte goal_id, long value, byte is_finish) {
        this.user_id = user_id;
        this.goal_id = goal_id;
        this.value = value;
        this.is_finish = is_finish;
    }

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

    public byte getGoal_id() {
        return goal_id;
    }

    public void setGoal_id(byte goal_id) {
        this.goal_id = goal_id;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public byte getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(byte is_finish) {
        this.is_finish = is_finish;
    }
}
