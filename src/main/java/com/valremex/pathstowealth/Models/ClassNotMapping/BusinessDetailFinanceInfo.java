/*
 * Carries one asset's finance figures as mutable fields with plain getters and setters. No value
 * is computed or checked here, and numeric fields read as zero until they are set.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

public class BusinessDetailFinanceInfo {

    private String asset_name;

    private long manager_price;

    private long debt;

    /**
     * Both upkeep fields are int, while debt, interest, expense and revenue are long. Only the
     * long fields can hold values above 2,147,483,647, and a caller passing a long to
     * setOperational_upkeep must cast it.
     */
    private int operational_upkeep;

    private int infrastructure_upkeep;

    /**
     * manager is a byte, so it holds only -128 to 127, and int arguments need a cast.
     */
    private byte manager;

    private long interest;

    private long expense;

    private long revenue;

    private int revenue_percent;

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public long getManager_price() {
        return manager_price;
    }

    public void setManager_price(long manager_price) {
        this.manager_price = manager_price;
    }

    public long getDebt() {
        return debt;
    }

    public void setDebt(long debt) {
        this.debt = debt;
    }

    public int getOperational_upkeep() {
        return operational_upkeep;
    }

    public void setOperational_upkeep(int operational_upkeep) {
        this.operational_upkeep = operational_upkeep;
    }

    public int getInfrastructure_upkeep() {
        return infrastructure_upkeep;
    }

    public void setInfrastructure_upkeep(int infrastructure_upkeep) {
        this.infrastructure_upkeep = infrastructure_upkeep;
    }

    public byte getManager() {
        return manager;
    }

    public void setManager(byte manager) {
        this.manager = manager;
    }

    public long getInterest() {
        return interest;
    }

    public void setInterest(long interest) {
        this.interest = interest;
    }

    public void setRevenue(long revenue) {
        this.revenue = revenue;
    }

    public long getRevenue() {
        return revenue;
    }

    public void setExpense(long expense) {
        this.expense = expense;
    }

    public long getExpense() {
        return expense;
    }

    public void setRevenue_percent(int revenue_percent) {
        this.revenue_percent = revenue_percent;
    }

    /**
     * Returns long although the field is an int. The value is widened unchanged, so a caller
     * writing it back through setRevenue_percent must cast it to int.
     */
    public long getRevenue_percent() {
        return revenue_percent;
    }
}
