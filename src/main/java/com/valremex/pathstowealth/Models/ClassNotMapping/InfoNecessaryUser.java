/*
 * Holds one record that carries id, user_id and necessary_id together with counts, timing values,
 * two dates, name and avatar. It is filled either by the thirteen-argument constructor or by
 * setters after the empty constructor. Getters return the stored values unchanged, and nothing is
 * checked or derived.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

public class InfoNecessaryUser {

    /**
     * These fields have no access modifier, so any class in the same package can read or write
     * them directly and bypass the accessors.
     */
    long id, user_id, necessary_id, creation_date, modification_date;

    /**
     * A short holds -32768 to 32767, and the byte fields below hold -128 to 127. Callers passing
     * int values to these setters or to the constructor must cast.
     */
    short total, timeofnecessary, time_of_use;

    byte increase_value, depreciation_value;

    String name, avatar;

    int time_delay;

    /**
     * Leaves every number at zero and both strings at null, so callers must fill the object
     * through the setters.
     */
    public InfoNecessaryUser(){

    }

    /**
     * The arguments follow a different order from the field declarations. total and time_of_use
     * come before the two dates, the two bytes come after avatar, and timeofnecessary is twelfth,
     * just before time_delay. Several neighbouring parameters share a type, so swapping
     * creation_date with modification_date, or total with time_of_use, compiles but stores each
     * value in the other field.
     */
    public InfoNecessaryUser(long id, long user_id, long necessary_id, short total, short time_of_use, long creation_date, long modification_date, String name, String avatar, byte increase_value, byte depreciation_value, short timeofnecessary, int time_delay) {
        this.id = id;
        this.user_id = user_id;
        this.necessary_id = necessary_id;
        this.total = total;
        this.time_of_use = time_of_use;
        this.creation_date = creation_date;
        this.modification_date = modification_date;
        this.name = name;
        this.avatar = avatar;
        this.increase_value = increase_value;
        this.depreciation_value = depreciation_value;
        this.timeofnecessary = timeofnecessary;
        this.time_delay = time_delay;
    }

    public long getId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getNecessary_id() {
        return necessary_id;
    }

    public short getTotal() {
        return total;
    }

    public short getTime_of_use() {
        return time_of_use;
    }

    public long getCreation_date() {
        return creation_date;
    }

    public long getModification_date() {
        return modification_date;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public byte getIncrease_value() {
        return increase_value;
    }

    public byte getDepreciation_value() {
        return depreciation_value;
    }

    public int getTime_delay() {
        return time_delay;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setNecessary_id(long necessary_id) {
        this.necessary_id = necessary_id;
    }

    public void setTotal(short total) {
        this.total = total;
    }

    public void setTime_of_use(short time_of_use) {
        this.time_of_use = time_of_use;
    }

    public void setCreation_date(long creation_date) {
        this.creation_date = creation_date;
    }

    public void setModification_date(long modification_date) {
        this.modification_date = modification_date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIncrease_value(byte increase_value) {
        this.increase_value = increase_value;
    }

    public void setDepreciation_value(byte depreciation_value) {
        this.depreciation_value = depreciation_value;
    }

    public void setTime_delay(int time_delay) {
        this.time_delay = time_delay;
    }

    public short getTimeofnecessary() {
        return timeofnecessary;
    }

    public void setTimeofnecessary(short timeofnecessary) {
        this.timeofnecessary = timeofnecessary;
    }
}
