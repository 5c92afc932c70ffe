/*
 * Groups one asset's finance values behind plain getters and setters, with no derivation between
 * them. Setting revenue or expense leaves profit unchanged, so profit holds whatever the caller
 * last set.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

public class FinanceExpensesInfo {

    private  String asset_name;

    /**
     * revenue and asset_revenue are separate fields with their own accessors, as are expense and
     * asset_expense. Writing one field never updates its pair.
     */
    private long revenue;

    private long asset_expense;

    private long asset_revenue;

    private long profit;

    private long expense;

    private long interest;

    private long debt;

    private long deposit;

    private long asset_price;

    /**
     * This is the only byte field, with a range of -128 to 127. A caller holding an int or long
     * must cast, and 130 cast to a byte becomes -126.
     */
    private byte user_asset_revenue_percent;

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public void setRevenue(long revenue) {
        this.revenue = revenue;
    }

    public long getRevenue() {
        return revenue;
    }

    public void setAsset_expense(long asset_expense) {
        this.asset_expense = asset_expense;
    }

    public long getAsset_expense() {
        return asset_expense;
    }

    public long getProfit() {
        return profit;
    }

    public void setProfit(long profit) {
        this.profit = profit;
    }

    public long getExpense() {
        return expense;
    }

    public void setExpense(long expense) {
        this.expense = expense;
    }

    public long getInterest() {
        return interest;
    }

    public void setInterest(long interest) {
        this.interest = interest;
    }

    public void setDebt(long debt) {
        this.debt = debt;
    }

    public long getDebt() {
        return debt;
    }

    public void setDeposit(long deposit) {
        this.deposit = deposit;
    }

    public long getDeposit() {
        return deposit;
    }

    public void setAsset_price(long asset_price) {
        this.asset_price = asset_price;
    }

    public long getAsset_price() {
        return asset_price;
    }

    public void setUser_asset_revenue_percent(byte user_asset_revenue_percent) {
        this.user_asset_revenue_percent = user_asset_revenue_percent;
    }

    public byte getUser_asset_revenue_percent() {
        return user_asset_revenue_percent;
    }

    public long getAsset_revenue() {
        return asset_revenue;
    }

    public void setAsset_revenue(long asset_revenue) {
        this.asset_revenue = asset_revenue;
    }
}
