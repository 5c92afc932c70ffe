/*
 * Holds a shop item row the user owns as package-private fields, each behind a get/set pair that
 * stores the value unchanged.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_user_necessary: a shop item the user owns.
 */
public class BizUserNecessaryModel {

    long id;
    long user_id;
    /**
     * necessary_id is a long, the same type as the id of BizNecessaryModel.
     */
    long necessary_id;
    /**
     * total and time_of_use are shorts, so each holds at most 32767; total + 1 is an int that
     * needs a (short) cast back, and 32767 + 1 stored that way becomes -32768.
     */
    short total;
    short time_of_use;
    /**
     * Both date fields are longs whose unit is not fixed by this class.
     */
    long creation_date;
    long modification_date;

    public BizUserNecessaryModel() { }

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

    public long getNecessary_id() {
        return necessary_id;
    }

    public void setNecessary_id(long necessary_id) {
        this.necessary_id = necessary_id;
    }

    public short getTotal() {
        return total;
    }

    public void setTotal(short total) {
        this.total = total;
    }

    public short getTime_of_use() {
        return time_of_use;
    }

    public void setTime_of_use(short time_of_use) {
        this.time_of_use = time_of_use;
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
}
