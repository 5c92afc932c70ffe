/*
 * Holds the fourteen columns of a shop item row as package-private fields, each exposed by a
 * get/set pair that stores the value unchanged. Column widths differ, so callers have to cast
 * wider numbers down before calling the setters, and a cast out of range wraps rather than
 * failing.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_necessary: a shop item (type 1 energy, type 2 motivation).
 */
public class BizNecessaryModel {

    long id;
    String name;
    String avatar;
    String description;
    /**
     * price is a long, so amounts past the int limit of 2147483647 still fit.
     */
    long price;
    /**
     * max_buy is a short, so it holds at most 32767; (short) 40000 would store -25536.
     */
    short max_buy;
    /**
     * increase_value and depreciation_value are bytes, so each fits only -128..127; (byte) 200
     * becomes -56.
     */
    byte increase_value;
    byte depreciation_value;
    /**
     * time_of_uses is a byte here, while BizUserNecessaryModel keeps time_of_use as a short, which
     * holds every byte value.
     */
    byte time_of_uses;
    /**
     * time_delay is an int with no unit fixed by this class.
     */
    int time_delay;
    byte type;
    long creation_date;
    long modification_date;
    byte approved;

    public BizNecessaryModel() { }

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public short getMax_buy() {
        return max_buy;
    }

    public void setMax_buy(short max_buy) {
        this.max_buy = max_buy;
    }

    public byte getIncrease_value() {
        return increase_value;
    }

    public void setIncrease_value(byte increase_value) {
        this.increase_value = increase_value;
    }

    public byte getDepreciation_value() {
        return depreciation_value;
    }

    public void setDepreciation_value(byte depreciation_value) {
        this.depreciation_value = depreciation_value;
    }

    public byte getTime_of_uses() {
        return time_of_uses;
    }

    public void setTime_of_uses(byte time_of_uses) {
        this.time_of_uses = time_of_uses;
    }

    public int getTime_delay() {
        return time_delay;
    }

    public void setTime_delay(int time_delay) {
        this.time_delay = time_delay;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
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
