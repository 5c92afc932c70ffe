/*
 * Data holder for one owned speed-up item. It is built empty and filled field by field, and its
 * getters and setters keep the snake_case column names.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

/**
 * A speed-up item the user owns: the biz_user_speed_up row with the item's name and avatar.
 */
public class SpeedUpUser {

    long id;
    /**
     * Id of the biz_speed_up item; rows are joined on it to get that item's name and avatar.
     */
    int speed_up_id;
    /**
     * How many of this item the user holds; AdsRewardTest checks it against the "xN" shown for
     * each reward.
     */
    int total;
    String name;
    String avatar;

    public SpeedUpUser() { }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSpeed_up_id() {
        return speed_up_id;
    }

    public void setSpeed_up_id(int speed_up_id) {
        this.speed_up_id = speed_up_id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
