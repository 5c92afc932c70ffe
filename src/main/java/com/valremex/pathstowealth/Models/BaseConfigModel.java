/*
 * Carries one configuration record: an id, a version string, ten byte fields named is_ followed by
 * a kind of record, two date stamps and an approval byte. It is a plain mutable holder. The full
 * constructor copies each argument straight into its matching field, and every getter and setter
 * reads or writes exactly one field, with no checks or conversions.
 */
package com.valremex.pathstowealth.Models;

public class BaseConfigModel {

    int id;
    String version;
    /**
     * The is_ fields are bytes rather than booleans, so any value from -128 to 127 is stored;
     * nothing in this class limits them to 0 or 1.
     */
    byte is_career;
    byte is_asset;
    byte is_asset_level;
    byte is_asset_level_task;
    byte is_effect;
    byte is_effect_solution;
    byte is_effect_asset;
    byte is_goal;
    byte is_necessary;
    byte is_speed_up;
    long creation_date;
    long  modification_date;
    byte approved;

    /**
     * Leaves version null and every numeric field at zero.
     */
    public BaseConfigModel() { }

    /**
     * The parameters appear in field order, and eleven of them are byte: the ten is_ fields plus
     * approved. Two adjacent byte arguments given in the wrong order therefore compile and are
     * stored silently in each other's fields.
     */
    public BaseConfigModel(int id, String version, byte is_career, byte is_asset, byte is_asset_level, byte is_asset_level_task, byte is_effect, byte is_effect_solution, byte is_effect_asset, byte is_goal, byte is_necessary, byte is_speed_up, long creation_date, long  modification_date, byte approved) {
        this.id = id;
        this.version = version;
        this.is_career = is_career;
        this.is_asset = is_asset;
        this.is_asset_level = is_asset_level;
        this.is_asset_level_task = is_asset_level_task;
        this.is_effect = is_effect;
        this.is_effect_solution = is_effect_solution;
        this.is_effect_asset = is_effect_asset;
        this.is_goal = is_goal;
        this.is_necessary = is_necessary;
        this.is_speed_up = is_speed_up;
        this.creation_date = creation_date;
        this.modification_date = modification_date;
        this.approved = approved;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    /**
     * version is stored exactly as given, null or empty included; nothing here parses or compares
     * it.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public byte getIs_career() {
        return is_career;
    }

    public void setIs_career(byte is_career) {
        this.is_career = is_career;
    }

    public byte getIs_asset() {
        return is_asset;
    }

    public void setIs_asset(byte is_asset) {
        this.is_asset = is_asset;
    }

    public byte getIs_asset_level() {
        return is_asset_level;
    }

    public void setIs_asset_level(byte is_asset_level) {
        this.is_asset_level = is_asset_level;
    }

    public byte getIs_asset_level_task() {
        return is_asset_level_task;
    }

    public void setIs_asset_level_task(byte is_asset_level_task) {
        this.is_asset_level_task = is_asset_level_task;
    }

    public byte getIs_effect() {
        return is_effect;
    }

    public void setIs_effect(byte is_effect) {
        this.is_effect = is_effect;
    }

    public byte getIs_effect_solution() {
        return is_effect_solution;
    }

    public void setIs_effect_solution(byte is_effect_solution) {
        this.is_effect_solution = is_effect_solution;
    }

    public byte getIs_effect_asset() {
        return is_effect_asset;
    }

    public void setIs_effect_asset(byte is_effect_asset) {
        this.is_effect_asset = is_effect_asset;
    }

    public byte getIs_goal() {
        return is_goal;
    }

    public void setIs_goal(byte is_goal) {
        this.is_goal = is_goal;
    }

    public byte getIs_necessary() {
        return is_necessary;
    }

    public void setIs_necessary(byte is_necessary) {
        this.is_necessary = is_necessary;
    }

    public byte getIs_speed_up() {
        return is_speed_up;
    }

    public void setIs_speed_up(byte is_speed_up) {
        this.is_speed_up = is_speed_up;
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
