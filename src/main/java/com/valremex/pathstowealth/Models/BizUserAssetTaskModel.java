/*
 * Holds the fifteen columns of a per-asset task row as package-private fields, with get/set pairs
 * that store values unchanged. Next to the asset_level_task_id link it carries its own name,
 * description and avatar Strings, which stay null until set.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_user_asset_task: the user's copy of a BizAssetLevelTaskModel for one held
 * asset.
 */
public class BizUserAssetTaskModel {

    long id;
    /**
     * user_asset_id matches the id of a BizUserAssetModel row, and asset_level_task_id names the
     * level task this row belongs to.
     */
    long user_asset_id;
    long asset_level_task_id;
    /**
     * allocated_days, require_days and real_allocated_days are three separate int day counts;
     * nothing here keeps one within another, and each setter accepts any int, negatives included.
     */
    int allocated_days;
    int require_days;
    int real_allocated_days;
    String name;
    String description;
    String avatar;
    /**
     * allocated_price is a long, so it fits amounts past 2147483647.
     */
    long allocated_price;
    /**
     * number and type are bytes, limited to -128..127.
     */
    byte number;
    byte type;
    long creation_date;
    long modification_date;
    /**
     * is_manager is a byte with no check that it is 0 or 1.
     */
    byte is_manager;

    public BizUserAssetTaskModel() { }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUser_asset_id() {
        return user_asset_id;
    }

    public void setUser_asset_id(long user_asset_id) {
        this.user_asset_id = user_asset_id;
    }

    public long getAsset_level_task_id() {
        return asset_level_task_id;
    }

    public void setAsset_level_task_id(long asset_level_task_id) {
        this.asset_level_task_id = asset_level_task_id;
    }

    public int getAllocated_days() {
        return allocated_days;
    }

    public void setAllocated_days(int allocated_days) {
        this.allocated_days = allocated_days;
    }

    public int getRequire_days() {
        return require_days;
    }

    public void setRequire_days(int require_days) {
        this.require_days = require_days;
    }

    public int getReal_allocated_days() {
        return real_allocated_days;
    }

    public void setReal_allocated_days(int real_allocated_days) {
        this.real_allocated_days = real_allocated_days;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getAllocated_price() {
        return allocated_price;
    }

    public void setAllocated_price(long allocated_price) {
        this.allocated_price = allocated_price;
    }

    public byte getNumber() {
        return number;
    }

    public void setNumber(byte number) {
        this.number = number;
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

    public byte getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(byte is_manager) {
        this.is_manager = is_manager;
    }
}
