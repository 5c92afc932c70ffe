/*
 * Holds the figures for one asset in a single mutable object with plain getters and setters and no
 * calculation. Every long and upkeep start at zero, and asset_name starts at null.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

public class HireManagerInfo {

    /**
     * Twelve long fields share this declaration, including asset_id and
     * user_asset_revenue_percent, so even ids and percents are 64-bit here. manager_cost and
     * manager_price are independent values, as are hire_manager_expense and asset_level_expense.
     */
    private long hire_manager_expense, effect_increase, user_effect_asset_value, user_asset_revenue_percent,
            asset_level_revenue, hire_manager_profit, user_asset_interest, asset_level_expense , manager_cost,
            manager_price, revenue_level, asset_id;

    private String asset_name;

    /**
     * upkeep is the only int among the numbers. Storing a long in it through setUpkeep needs a
     * cast, which drops the high bits of values above 2,147,483,647.
     */
    private int upkeep;

    public void setRevenue_level(long revenue_level) {
        this.revenue_level = revenue_level;
    }

    public long getRevenue_level() {
        return revenue_level;
    }

    public void setAsset_id(long asset_id) {
        this.asset_id = asset_id;
    }

    public long getAsset_id() {
        return asset_id;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public long getHire_manager_expense() {
        return hire_manager_expense;
    }

    public void setHire_manager_expense(long hire_manager_expense) {
        this.hire_manager_expense = hire_manager_expense;
    }

    public int getUpkeep() {
        return upkeep;
    }

    public void setUpkeep(int upkeep) {
        this.upkeep = upkeep;
    }

    public long getEffect_increase() {
        return effect_increase;
    }

    public void setEffect_increase(long effect_increase) {
        this.effect_increase = effect_increase;
    }

    public long getUser_effect_asset_value() {
        return user_effect_asset_value;
    }

    public void setUser_effect_asset_value(long user_effect_asset_value) {
        this.user_effect_asset_value = user_effect_asset_value;
    }

    public long getUser_asset_revenue_percent() {
        return user_asset_revenue_percent;
    }

    public void setUser_asset_revenue_percent(long user_asset_revenue_percent) {
        this.user_asset_revenue_percent = user_asset_revenue_percent;
    }

    public long getAsset_level_revenue() {
        return asset_level_revenue;
    }

    public void setAsset_level_revenue(long asset_level_revenue) {
        this.asset_level_revenue = asset_level_revenue;
    }

    /**
     * The accessor pair named Profit reads and writes hire_manager_profit; there is no field
     * called profit. Bean-style mapping by accessor name therefore sees a property called profit,
     * not hire_manager_profit.
     */
    public long getProfit() {
        return hire_manager_profit;
    }

    public void setProfit(long hire_manager_profit) {
        this.hire_manager_profit = hire_manager_profit;
    }

    public long getUser_asset_interest() {
        return user_asset_interest;
    }

    public void setUser_asset_interest(long user_asset_interest) {
        this.user_asset_interest = user_asset_interest;
    }

    public long getAsset_level_expense() {
        return asset_level_expense;
    }

    public void setAsset_level_expense(long asset_level_expense) {
        this.asset_level_expense = asset_level_expense;
    }

    public void setManager_cost(long manager_cost) {
        this.manager_cost = manager_cost;
    }

    public long getManager_cost() {
        return manager_cost;
    }

    public void setManager_price(long manager_price) {
        this.manager_price = manager_price;
    }

    public long getManager_price() {
        return manager_price;
    }
}
