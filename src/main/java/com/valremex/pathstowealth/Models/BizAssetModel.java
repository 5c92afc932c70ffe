package com.valremex.pathstowealth.Models;

/**
 * Stores one asset definition: an id, name, description and avatar, a price, a total level count,
 * expense, buy and sell amounts, five byte settings, revenue and profit amounts, two date stamps,
 * an approval byte, and manager price and cost. It is a plain mutable holder with a no-argument
 * constructor, a constructor that sets all fields, and one getter and setter per field. Values are
 * neither checked nor derived; for example, profit is stored as given rather than computed from
 * revenue and expense.
 */
public class BizAssetModel {

    long id;
    String name;
    String description;
    String avatar;
    long price;
    /**
     * total_level is an int, while each level row in BizAssetLevelModel numbers itself with a
     * byte, so level numbers can only reach 127.
     */
    int total_level;
    long expense;
    long buy;
    long sell;
    /**
     * invest_time, increase_min, increase_max, type and depreciation are bytes, each limited to
     * -128 to 127. Assigning a larger value needs a cast that wraps: for example, (byte) 150
     * stores -106.
     */
    byte invest_time;
    /**
     * increase_min and increase_max are independent fields; nothing here requires the minimum not
     * to exceed the maximum.
     */
    byte increase_min;
    byte increase_max;
    byte type;
    byte depreciation;
    long revenue;
    long profit;
    long creation_date;
    long modification_date;
    byte approved;
    /**
     * manager_price and manager_cost are separate longs and neither is derived from price.
     */
    long manager_price;
    long manager_cost;

    /**
     * Leaves every String null and every number zero.
     */
    public BizAssetModel() { }

    /**
     * Twenty-one parameters in field order. The five bytes run consecutively from invest_time to
     * depreciation, and the longs price, expense, buy and sell are split only by the int
     * total_level. A misordered argument within either run compiles and is stored in the wrong
     * field.
     */
    public BizAssetModel(long id, String name, String description, String avatar, long price, int total_level, long expense, long buy, long sell, byte invest_time, byte increase_min, byte increase_max, byte type, byte depreciation, long revenue, long profit, long creation_date, long modification_date, byte approved, long manager_price, long manager_cost) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.avatar = avatar;
        this.price = price;
        this.total_level = total_level;
        this.expense = expense;
        this.buy = buy;
        this.sell = sell;
        this.invest_time = invest_time;
        this.increase_min = increase_min;
        this.increase_max = increase_max;
        this.type = type;
        this.depreciation = depreciation;
        this.revenue = revenue;
        this.profit = profit;
        this.creation_date = creation_date;
        this.modification_date = modification_date;
        this.approved = approved;
        // manager_price and manager_cost come after approved, at the end of the parameter list,
        // out of line with the other money fields.
        this.manager_price = manager_price;
        this.manager_cost = manager_cost;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getTotal_level() {
        return total_level;
    }

    public void setTotal_level(int total_level) {
        this.total_level = total_level;
    }

    public long getExpense() {
        return expense;
    }

    public void setExpense(long expense) {
        this.expense = expense;
    }

    public long getBuy() {
        return buy;
    }

    public void setBuy(long buy) {
        this.buy = buy;
    }

    public long getSell() {
        return sell;
    }

    public void setSell(long sell) {
        this.sell = sell;
    }

    public byte getInvest_time() {
        return invest_time;
    }

    public void setInvest_time(byte invest_time) {
        this.invest_time = invest_time;
    }

    public byte getIncrease_min() {
        return increase_min;
    }

    public void setIncrease_min(byte increase_min) {
        this.increase_min = increase_min;
    }

    public byte getIncrease_max() {
        return increase_max;
    }

    public void setIncrease_max(byte increase_max) {
        this.increase_max = increase_max;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getDepreciation() {
        return depreciation;
    }

    public void setDepreciation(byte depreciation) {
        this.depreciation = depreciation;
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

    public long getManager_price() {
        return manager_price;
    }

    public void setManager_price(long manager_price) {
        this.manager_price = manager_price;
    }

    public long getManager_cost() {
        return manager_cost;
    }

    public void setManager_cost(long manager_cost) {
        this.manager_cost = manager_cost;
    }
}
