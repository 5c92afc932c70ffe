/*
 * Collects many values for one asset entry in a single mutable object: descriptive strings, ids,
 * prices, task counts, durations and costs. Nothing is computed or checked here, and values stay
 * at zero or null until a caller sets them. Several accessor names differ from the field they
 * touch, so a maintainer changing a field must follow the accessor, not the name.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

public class TaskAssetListModel {

    private String name, asset_description, avatar;

    /**
     * asset_id is an int here while price and the money fields below are long, so an id above
     * 2,147,483,647 cannot be stored. TasksFinish, TotalTask and AssetLevelId start with capitals
     * and are reached through setTasksFinish, setTotalTask and setAssetLevelId.
     */
    private int asset_id, TasksFinish, TotalTask, AssetLevelId, upkeep, increase_after_random, operational_upkeep;

    /**
     * Sixteen long fields share this declaration. Nothing checks that increase_min stays at or
     * below increase_max. increase and increase_after_random are set independently of both, so no
     * setter changes another field.
     */
    private long price, debt, expense, profit, duration_by_level, manager_cost, asset_manager_price,
            user_asset_interest, user_asset_revenue_percent, revenue_level,
            sell, buy, increase_min, increase_max, invest_time, increase;

    /**
     * These three bytes hold -128 to 127, and their setters take a byte, so int values need a
     * cast.
     */
    private byte level, manager, is_effect;

    private int AssignedTask, AllocatedDays;

    /**
     * Duration is separate from duration_by_level, and setDuration writes only this field.
     */
    private long Duration;

    private long TotalCost;

    /**
     * This field is written by setUser_Asset_Id and read by getUser_Asset_Id, whose underscores do
     * not match the field name.
     */
    private int UserAssetId;

    public void setOperational_upkeep(int operational_upkeep) {
        this.operational_upkeep = operational_upkeep;
    }

    public int getOperational_upkeep() {
        return operational_upkeep;
    }

    public void setIncrease_after_random(int increase_after_random) {
        this.increase_after_random = increase_after_random;
    }

    public int getIncrease_after_random() {
        return increase_after_random;
    }

    public long getManager_cost() {
        return manager_cost;
    }

    public void setManager_cost(long manager_cost) {
        this.manager_cost = manager_cost;
    }

    public void setIs_effect(byte is_effect) {
        this.is_effect = is_effect;
    }

    public byte getIs_effect() {
        return is_effect;
    }

    /**
     * Writes asset_manager_price, not a field named manager_price, and leaves manager_cost
     * untouched.
     */
    public void setManager_price(long asset_manager_price) {
        this.asset_manager_price = asset_manager_price;
    }

    public long getManager_price() {
        return asset_manager_price;
    }

    public void setUser_asset_interest(long user_asset_interest) {
        this.user_asset_interest = user_asset_interest;
    }

    public long getUser_asset_interest() {
        return user_asset_interest;
    }

    public void setUser_asset_revenue_percent(long user_asset_revenue_percent) {
        this.user_asset_revenue_percent = user_asset_revenue_percent;
    }

    public long getUser_asset_revenue_percent() {
        return user_asset_revenue_percent;
    }

    public void setRevenue_level(long revenue_level) {
        this.revenue_level = revenue_level;
    }

    public long getRevenue_level() {
        return revenue_level;
    }

    public void setAsset_description(String asset_description) {
        this.asset_description = asset_description;
    }

    public String getAsset_description() {
        return asset_description;
    }

    public void setSell(long sell) {
        this.sell = sell;
    }

    public long getSell() {
        return sell;
    }

    public void setBuy(long buy) {
        this.buy = buy;
    }

    public long getBuy() {
        return buy;
    }

    public void setIncrease_min(long increase_min) {
        this.increase_min = increase_min;
    }

    public long getIncrease_min() {
        return increase_min;
    }

    public void setIncrease_max(long increase_max) {
        this.increase_max = increase_max;
    }

    public long getIncrease_max() {
        return increase_max;
    }

    public void setInvest_time(long invest_time) {
        this.invest_time = invest_time;
    }

    public long getInvest_time() {
        return invest_time;
    }

    public void setIncrease(long increase) {
        this.increase = increase;
    }

    public long getIncrease() {
        return increase;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setUpkeep(int upkeep) {
        this.upkeep = upkeep;
    }

    public int getUpkeep() {
        return upkeep;
    }

    public void setProfit(long profit) {
        this.profit = profit;
    }

    public long getProfit() {
        return profit;
    }

    /**
     * The accessor pair is named Expenses but stores the field expense.
     */
    public void setExpenses(long expense) {
        this.expense = expense;
    }

    public long getExpenses() {
        return expense;
    }

    public void setDebt(long debt) {
        this.debt = debt;
    }

    public long getDebt() {
        return debt;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getPrice() {
        return price;
    }

    public void setAsset_id(int asset_id) {
        this.asset_id = asset_id;
    }

    public int getAsset_id() {
        return asset_id;
    }

    public int getTasksFinish() {
        return TasksFinish;
    }

    /**
     * The parameter name differs from the field only in case, so assigning without this still
     * writes the field.
     */
    public void setTasksFinish(int tasksFinish) {
        TasksFinish = tasksFinish;
    }

    public int getTotalTask() {
        return TotalTask;
    }

    public void setTotalTask(int totalTask) {
        TotalTask = totalTask;
    }

    public void setAssetLevelId(int assetLevelId) {
        AssetLevelId = assetLevelId;
    }

    public int getAssetLevelId() {
        return AssetLevelId;
    }

    public void setDuration_by_level(long duration_by_level) {
        this.duration_by_level = duration_by_level;
    }

    public long getDuration_by_level() {
        return duration_by_level;
    }

    public byte getManager() {
        return manager;
    }

    public void setManager(byte manager) {
        this.manager = manager;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public byte getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssignedTask() {
        return AssignedTask;
    }

    public void setAssignedTask(int assignedTask) {
        AssignedTask = assignedTask;
    }

    public int getAllocatedDays() {
        return AllocatedDays;
    }

    public void setAllocatedDays(int allocatedDays) {
        AllocatedDays = allocatedDays;
    }

    public long getDuration() {
        return Duration;
    }

    public void setDuration(long duration) {
        Duration = duration;
    }

    public void setTotalCost(long totalCost) {
        TotalCost = totalCost;
    }

    public long getTotalCost() {
        return TotalCost;
    }

    public void setUser_Asset_Id(int userAssetId) {
        UserAssetId = userAssetId;
    }

    public int getUser_Asset_Id() {
        return UserAssetId;
    }

    /**
     * Declared after the accessors, but like every field it exists from construction and reads as
     * zero until set.
     */
    private long user_asset_investment_percent;

    public void setUser_asset_investment_percent(long user_asset_investment_percent) {
        this.user_asset_investment_percent = user_asset_investment_percent;
    }

    public long getUser_asset_investment_percent() {
        return user_asset_investment_percent;
    }
}
