/*
 * Holds the fifteen columns of a held asset as package-private fields, each exposed by a get/set
 * pair that stores the value without any check. Money-like columns are longs, flags and states are
 * bytes, and the upkeep and percent columns are ints.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_user_asset: an asset the user holds, linked to its level by asset_level_id.
 * The upkeep columns are TINYINT in the table but can pass 127 (they start at 100), so they are
 * ints, as are the percent columns, which callers pass as ints.
 */
public class BizUserAssetModel {

    long id;
    long user_id;
    /**
     * asset_level_id is the only link to the asset's level; BizUserAssetTaskModel points back at
     * this row through user_asset_id.
     */
    long asset_level_id;
    /**
     * Both upkeep fields are ints, so a value such as 150 stays 150, where a byte would wrap it to
     * -106.
     */
    int infrastructure_upkeep;
    int operational_upkeep;
    /**
     * debt, interest, price, invest_time and increase are longs with no sign check, so a negative
     * debt is stored as given.
     */
    long debt;
    long interest;
    /**
     * state, manager and is_effect are bytes whose codes are not interpreted here.
     */
    byte state;
    long price;
    long invest_time;
    long increase;
    /**
     * The setters enforce no 0..100 bound on the percent fields, so values such as 120 or -5 are
     * kept as given.
     */
    int revenue_percent;
    int investment_percent;
    byte manager;
    byte is_effect;

    public BizUserAssetModel() { }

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

    public long getAsset_level_id() {
        return asset_level_id;
    }

    public void setAsset_level_id(long asset_level_id) {
        this.asset_level_id = asset_level_id;
    }

    public int getInfrastructure_upkeep() {
        return infrastructure_upkeep;
    }

    public void setInfrastructure_upkeep(int infrastructure_upkeep) {
        this.infrastructure_upkeep = infrastructure_upkeep;
    }

    public int getOperational_upkeep() {
        return operational_upkeep;
    }

    public void setOperational_upkeep(int operational_upkeep) {
        this.operational_upkeep = operational_upkeep;
    }

    public long getDebt() {
        return debt;
    }

    public void setDebt(long debt) {
        this.debt = debt;
    }

    public long getInterest() {
        return interest;
    }

    public void setInterest(long interest) {
        this.interest = interest;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getInvest_time() {
        return invest_time;
    }

    public void setInvest_time(long invest_time) {
        this.invest_time = invest_time;
    }

    public long getIncrease() {
        return increase;
    }

    public void setIncrease(long increase) {
        this.increase = increase;
    }

    public int getRevenue_percent() {
        return revenue_percent;
    }

    public void setRevenue_percent(int revenue_percent) {
        this.revenue_percent = revenue_percent;
    }

    public int getInvestment_percent() {
        return investment_percent;
    }

    public void setInvestment_percent(int investment_percent) {
        this.investment_percent = investment_percent;
    }

    public byte getManager() {
        return manager;
    }

    public void setManager(byte manager) {
        this.manager = manager;
    }

    public byte getIs_effect() {
        return is_effect;
    }

    public void setIs_effect(byte is_effect) {
        this.is_effect = is_effect;
    }
}
