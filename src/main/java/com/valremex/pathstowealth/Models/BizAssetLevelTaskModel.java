/*
 * Describes one task attached to an asset level: the parent asset_level_id, a name, description
 * and avatar, allocated days and price, number and type bytes, two date stamps, an approval byte
 * and an is_manager byte. It is a plain mutable holder. The full constructor copies each argument
 * into its field, and each getter and setter touches only one field, with no validation.
 */
package com.valremex.pathstowealth.Models;

public class BizAssetLevelTaskModel {
    long id;
    /**
     * Points to a level record through a long id, the same type as BizAssetLevelModel.id; no
     * lookup or existence check happens here.
     */
    long asset_level_id;
    String name;
    String description;
    String avatar;
    int allocated_days;
    long allocated_price;
    /**
     * number and type are bytes (-128 to 127); the class stores any value in that range without
     * checking it.
     */
    byte number;
    byte type;
    long creation_date;
    long modification_date;
    byte approved;
    byte is_manager;

    /**
     * Leaves every String null and every number zero, so a task built this way has asset_level_id
     * 0 until setAsset_level_id is called.
     */
    public BizAssetLevelTaskModel() { }

    /**
     * The last four parameters are modification_date and then three bytes (approved and is_manager
     * with type two places earlier). Swapping approved and is_manager compiles and stores each
     * value in the other's field.
     */
    public BizAssetLevelTaskModel(long id, long asset_level_id, String name, String description, String avatar, int allocated_days, long allocated_price, byte number, byte type, long creation_date, long modification_date, byte approved, byte is_manager) {
        this.id = id;
        this.asset_level_id = asset_level_id;
        this.name = name;
        this.description = description;
        this.avatar = avatar;
        this.allocated_days = allocated_days;
        this.allocated_price = allocated_price;
        this.number = number;
        this.type = type;
        this.creation_date = creation_date;
        this.modification_date = modification_date;
        this.approved = approved;
        this.is_manager = is_manager;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAsset_level_id() {
        return asset_level_id;
    }

    public void setAsset_level_id(long asset_level_id) {
        this.asset_level_id = asset_level_id;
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

    public int getAllocated_days() {
        return allocated_days;
    }

    public void setAllocated_days(int allocated_days) {
        this.allocated_days = allocated_days;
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

    public byte getApproved() {
        return approved;
    }

    public void setApproved(byte approved) {
        this.approved = approved;
    }

    public byte getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(byte is_manager) {
        this.is_manager = is_manager;
    }
}
