/*
 * Holds the values for one task record as mutable fields, read and written only through matching
 * getters and setters that neither check, convert nor derive anything. Every numeric field starts
 * at zero and name starts at null until it is set, so a reader cannot tell an unset value from a
 * real zero.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

public class AssetTaskBusinessDetailInfo {

    private String name;

    private long duration;

    private long asset_level_duration;

    /**
     * A byte holds -128 to 127. A caller passing a wider int must cast, and values outside that
     * range wrap: for example, (byte) 200 stores -56.
     */
    private byte isFinish;

    /**
     * Seven separate int values share this one declaration, and no setter touches any field but
     * its own. Setting requireDays leaves requireDaysOrigin unchanged, and setting allocatedDays
     * leaves realAllocatedDays unchanged.
     */
    private int allocatedDays, requireDays, percentProcess, is_manager, realAllocatedDays, requireDaysOrigin, type;

    private int id;

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRealAllocatedDays(int realAllocatedDays) {
        this.realAllocatedDays = realAllocatedDays;
    }

    public int getRealAllocatedDays() {
        return realAllocatedDays;
    }

    public void setRequireDaysOrigin(int requireDaysOrigin) {
        this.requireDaysOrigin = requireDaysOrigin;
    }

    public int getRequireDaysOrigin() {
        return requireDaysOrigin;
    }

    public long getAsset_level_duration() {
        return asset_level_duration;
    }

    public void setAsset_level_duration(long asset_level_duration) {
        this.asset_level_duration = asset_level_duration;
    }

    public byte getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(byte isFinish) {
        this.isFinish = isFinish;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getAllocatedDays() {
        return allocatedDays;
    }

    public void setAllocatedDays(int allocatedDays) {
        this.allocatedDays = allocatedDays;
    }

    public int getRequireDays() {
        return requireDays;
    }

    public void setRequireDays(int requireDays) {
        this.requireDays = requireDays;
    }

    public int getPercentProcess() {
        return percentProcess;
    }

    public void setPercentProcess(int percentProcess) {
        this.percentProcess = percentProcess;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
