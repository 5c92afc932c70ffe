/*
 * Holds the eight columns of a speed-up item row as package-private fields, each with a get/set
 * pair that stores the value unchanged.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_speed_up. time_bonus is in seconds.
 */
public class BizSpeedUpModel {

    /**
     * An int id, the same type as speed_up_id in BizUserSpeedUpModel.
     */
    int id;
    String name;
    /**
     * avatar is a String and stays null until set.
     */
    String avatar;
    String description;
    /**
     * time_bonus is an int number of seconds, so 3600 is one hour; converting it as time_bonus *
     * 1000L keeps the millisecond value from overflowing above 2147483 seconds.
     */
    int time_bonus;
    long creation_date;
    long modification_date;
    byte approved;

    public BizSpeedUpModel() { }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTime_bonus() {
        return time_bonus;
    }

    public void setTime_bonus(int time_bonus) {
        this.time_bonus = time_bonus;
    }

    public long getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(long creation_date) {
        this.creation_date = creation_date;
    }

    public long getModification_date() {
        return modification_date;
    }

    public void setModification_date(long modification_date) {
        this.modification_date = modification_date;
    }

    public byte getApproved() {
        return approved;
    }

    public void setApproved(byte approved) {
        this.approved = approved;
    }
}
