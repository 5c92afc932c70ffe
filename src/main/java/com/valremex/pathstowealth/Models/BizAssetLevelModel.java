/*
 * Stores one level row for an asset: the level number, the owning asset_id, an update price,
 * expense, revenue and profit amounts, upkeep time and money, a duration, two date stamps and an
 * approval byte. It is a plain mutable holder with one all-field constructor and one getter and
 * setter per field. Nothing validates the values, and profit is not derived from revenue and
 * expense.
 */
package com.valremex.pathstowealth.Models;

public class BizAssetLevelModel {

    long id;
    /**
     * level is a byte, so it holds -128 to 127. Setting a larger int needs an explicit cast, which
     * wraps: for example, (byte) 200 stores -56.
     */
    byte level;
    /**
     * asset_id has the same long type as BizAssetModel.id. Nothing here checks that a matching
     * asset exists.
     */
    long asset_id;
    long update_price;
    long expense;
    long revenue;
    long profit;
    /**
     * upkeep_time is a short (at most 32767) and duration is an int. A method argument is never
     * narrowed implicitly, so passing an int variable for upkeep_time needs a (short) cast at the
     * call site.
     */
    short upkeep_time;
    long upkeep_money;
    int duration;
    long creation_date;
    long modification_date;
    byte approved;

    public BizAssetLevelModel() { }

    /**
     * Expense, revenue and profit are adjacent long parameters, so passing them in the wrong order
     * compiles.
     */
    public BizAssetLevelModel(long id, byte level, long asset_id, long update_price, long expense, long revenue, long profit, short upkeep_time, long upkeep_money, int duration, long creation_date, long modification_date, byte approved) {
        this.id = id;
        this.level = level;
        this.asset_id = asset_id;
        this.update_price = update_price;
        this.expense = expense;
        this.revenue = revenue;
        this.profit = profit;
        this.upkeep_time = upkeep_time;
        this.upkeep_money = upkeep_money;
        this.duration = duration;
        this.creation_date = creation_date;
        this.modification_date = modification_date;
        this.approved = approved;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public byte getLevel() {
        return level;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public long getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(long asset_id) {
        this.asset_id = asset_id;
    }

    public long getUpdate_price() {
        return update_price;
    }

    public void setUpdate_price(long update_price) {
        this.update_price = update_price;
    }

    public long getExpense() {
        return expense;
    }

    public void setExpense(long expense) {
        this.expense = expense;
    }

    public long getRevenue() {
        return revenue;
    }

    public void setRevenue(long revenue) {
        this.revenue = revenue;
    }

    public long getProfit() {
        return profit;
    }

    public void setProfit(long profit) {
        this.profit = profit;
    }

    public short getUpkeep_time() {
        return upkeep_time;
    }

    public void setUpkeep_time(short upkeep_time) {
        this.upkeep_time = upkeep_time;
    }

    public long getUpkeep_money() {
        return upkeep_money;
    }

    public void setUpkeep_money(long upkeep_money) {
        this.upkeep_money = upkeep_money;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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
}
