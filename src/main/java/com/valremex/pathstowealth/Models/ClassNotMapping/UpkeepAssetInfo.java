/*
 * Mutable holder for six numeric values tied to one user asset id, with one getter and one setter
 * per field and no logic between them. Setters store values without checks, and any field never
 * set reads back as zero.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

public class UpkeepAssetInfo {
    private long user_asset_id;
    private long upkeep_money;
    private long duration;
    private long upkeep_time;
    /**
     * Byte fields accept only -128 to 127, so a caller narrowing an int must cast it, and larger
     * values wrap silently.
     */
    private byte operational_upkeep;
    private byte infrastructure_upkeep;

    public long getUser_asset_id() {
        return user_asset_id;
    }

    public void setUser_asset_id(long user_asset_id) {
        this.user_asset_id = user_asset_id;
    }

    public long getUpkeep_money() {
        return upkeep_money;
    }

    public void setUpkeep_money(long upkeep_money) {
        this.upkeep_money = upkeep_money;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getUpkeep_time() {
        return upkeep_time;
    }

    public void setUpkeep_time(long upkeep_time) {
        this.upkeep_time = upkeep_time;
    }

    public void setOperational_upkeep(byte operational_upkeep) {
        this.operational_upkeep = operational_upkeep;
    }

    public byte getOperational_upkeep() {
        return operational_upkeep;
    }

    public void setInfrastructure_upkeep(byte infrastructure_upkeep) {
        this.infrastructure_upkeep = infrastructure_upkeep;
    }

    public byte getInfrastructure_upkeep() {
        return infrastructure_upkeep;
    }
}
