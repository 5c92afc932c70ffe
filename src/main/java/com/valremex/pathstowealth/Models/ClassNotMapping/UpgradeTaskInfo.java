/*
 * Holds ids, a level, upkeep, manager, interest, revenue, expenses, profit and upgrade_price for
 * one record as mutable fields behind getters and setters. No value is computed here; numbers
 * start at zero and asset_name starts at null.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

public class UpgradeTaskInfo {
    /**
     * Eight int fields share this declaration. asset_level_name stores an int, not text, and
     * manager and user_asset_revenue_percent are int here, so callers holding long values must
     * cast.
     */
    private int asset_id, user_id, asset_level_id, asset_level_name, upkeep, manager, user_asset_revenue_percent, user_asset_id;

    /**
     * Seven long fields. profit is not derived from revenue or expenses, so setting either of them
     * leaves profit at whatever was last set.
     */
    private long revenue_level, user_asset_interest, asset_manager_price, profit, expenses, revenue, upgrade_price;

    private String asset_name;

    public void setUpkeep(int upkeep) {
        this.upkeep = upkeep;
    }

    public int getUpkeep() {
        return upkeep;
    }

    public void setRevenue_level(long revenue_level) {
        this.revenue_level = revenue_level;
    }

    public long getRevenue_level() {
        return revenue_level;
    }

    public void setUser_asset_interest(long user_asset_interest) {
        this.user_asset_interest = user_asset_interest;
    }

    public long getUser_asset_interest() {
        return user_asset_interest;
    }

    /**
     * Stores into asset_manager_price, since no field here is named manager_price.
     */
    public void setManager_price(long asset_manager_price) {
        this.asset_manager_price = asset_manager_price;
    }

    public long getManager_price() {
        return asset_manager_price;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public int getManager() {
        return manager;
    }

    public void setUser_asset_revenue_percent(int user_asset_revenue_percent) {
        this.user_asset_revenue_percent = user_asset_revenue_percent;
    }

    public int getUser_asset_revenue_percent() {
        return user_asset_revenue_percent;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAsset_id(int asset_id) {
        this.asset_id = asset_id;
    }

    public int getAsset_id() {
        return asset_id;
    }

    public void setAsset_level_id(int asset_level_id) {
        this.asset_level_id = asset_level_id;
    }

    public int getAsset_level_id() {
        return asset_level_id;
    }

    public void setAsset_level_name(int asset_level_name) {
        this.asset_level_name = asset_level_name;
    }

    public int getAsset_level_name() {
        return asset_level_name;
    }

    private void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getAsset_name() {
        return asset_name;
    }

    /**
     * user_asset_id is an int distinct from asset_id and user_id, and each of the three ids is set
     * separately.
     */
    public void setUser_asset_id(int user_asset_id) {
        this.user_asset_id = user_asset_id;
    }

    public int getUser_asset_id() {
        return user_asset_id;
    }

    public void setRevenue(long revenue) {
        this.revenue = revenue;
    }

    public long getRevenue() {
        return revenue;
    }

    public void setExpenses(long expenses) {
        this.expenses = expenses;
    }

    public long getExpenses() {
        return expenses;
    }

    public void setProfit(long profit) {
        this.profit = profit;
    }

    public long getProfit() {
        return profit;
    }

    /**
     * upgrade_price is independent of revenue_level and asset_manager_price, and nothing here
     * recomputes it when those change.
     */
    public void setUpgrade_price(long upgrade_price) {
        this.upgrade_price = upgrade_price;
    }

    public long getUpgrade_price() {
        return upgrade_price;
    }
}
