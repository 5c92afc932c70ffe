/*
 * Holds user_id, asset_id and asset_level_id together with revenue, revenue_percent and two upkeep
 * values. It is filled either by the seven-argument constructor or by setters after the empty
 * constructor, and nothing is derived or checked.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

public class StatementUser {

    /**
     * These fields have no access modifier, so code in the same package can change them without
     * going through the setters.
     */
    long user_id, asset_id, asset_level_id, revenue;

    int revenue_percent;

    /**
     * Both upkeep fields are bytes with a range of -128 to 127. Callers with int values must cast,
     * and a value such as 200 wraps to -56.
     */
    byte infrastructure_upkeep, operational_upkeep;

    public StatementUser(){

    }

    /**
     * revenue_percent comes fourth, between asset_level_id and the upkeep bytes, while revenue,
     * declared with the ids, comes last. The three leading longs share a type, so swapping them
     * still compiles.
     */
    public StatementUser(long user_id, long asset_id, long asset_level_id, int revenue_percent, byte infrastructure_upkeep, byte operational_upkeep, long revenue) {
        this.user_id = user_id;
        this.asset_id = asset_id;
        this.asset_level_id = asset_level_id;
        this.revenue_percent = revenue_percent;
        this.infrastructure_upkeep = infrastructure_upkeep;
        this.operational_upkeep = operational_upkeep;
        this.revenue = revenue;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(long asset_id) {
        this.asset_id = asset_id;
    }

    public long getAsset_level_id() {
        return asset_level_id;
    }

    public void setAsset_level_id(long asset_level_id) {
        this.asset_level_id = asset_level_id;
    }

    public int getRevenue_percent() {
        return revenue_percent;
    }

    public void setRevenue_percent(int revenue_percent) {
        this.revenue_percent = revenue_percent;
    }

    public byte getInfrastructure_upkeep() {
        return infrastructure_upkeep;
    }

    public void setInfrastructure_upkeep(byte infrastructure_upkeep) {
        this.infrastructure_upkeep = infrastructure_upkeep;
    }

    public byte getOperational_upkeep() {
        return operational_upkeep;
    }

    public void setOperational_upkeep(byte operational_upkeep) {
        this.operational_upkeep = operational_upkeep;
    }

    public long getRevenue() {
        return revenue;
    }

    public void setRevenue(long revenue) {
        this.revenue = revenue;
    }
}
