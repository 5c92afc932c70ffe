/*
 * Holds one user's full state as a single mutable object. It combines profile and account fields
 * (name, avatar, phone, country, email, gender, birthday, password, and activation and status
 * bytes) with numeric figures such as money, work days, current month, profit, asset counts, debt,
 * interest, energy, motivation, cash_follow, passive income, expense, salary and asset revenue.
 * The two full constructors differ only in whether salary is passed; the shorter one leaves salary
 * at zero. Getters and setters each touch one field with no validation, so every total is stored
 * as supplied and none is recomputed from the others.
 */
package com.valremex.pathstowealth.Models;

/**
 * The fields have package access, so classes in the same package can change them without calling
 * the setters.
 */
public class BaseUserModel {
    long id;
    String name;
    String avatar;
    /**
     * career_id is an int, matching the int id type of BaseCareerModel, while this record's own id
     * is a long.
     */
    int career_id;
    long money;
    int work_days;
    int current_month;
    long total_profit;
    /**
     * These two counters are ints while the money totals around them are longs, so their setters
     * accept only int values.
     */
    int total_asset;
    int total_asset_manager;
    long total_debt;
    long total_interest;
    int energy;
    int motivation;
    String phone;
    String country;
    byte isactived;
    byte status;
    long birthday;
    String email;
    byte gender;
    /**
     * Stored and returned exactly as given; no method in this class transforms or checks the
     * value.
     */
    String password;
    /**
     * Kept as its own field; nothing here derives it from salary, total_passive_income or
     * total_expense.
     */
    long cash_follow;
    long total_passive_income;
    long total_expense;
    long total_asset_revenue;
    long salary;
    /**
     * Leaves every String null and every number, salary included, at zero.
     */
    public BaseUserModel() { }

    /**
     * Twenty-six-argument form: it sets every field except salary, which keeps its default of
     * zero. To store a salary, use the twenty-seven-argument form or call setSalary afterwards.
     */
    public BaseUserModel(long id, String name, String avatar, int career_id, long money, int work_days, int current_month, long total_profit, int total_asset, int total_asset_manager, long total_debt, long total_interest, int energy, int motivation, String phone, String country, byte isactived, byte status, long birthday, String email, byte gender, String password, long cash_follow, long total_passive_income, long total_expense, long total_asset_revenue) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.career_id = career_id;
        this.money = money;
        this.work_days = work_days;
        this.current_month = current_month;
        this.total_profit = total_profit;
        this.total_asset = total_asset;
        this.total_asset_manager = total_asset_manager;
        this.total_debt = total_debt;
        this.total_interest = total_interest;
        this.energy = energy;
        this.motivation = motivation;
        this.phone = phone;
        this.country = country;
        this.isactived = isactived;
        this.status = status;
        this.birthday = birthday;
        this.email = email;
        this.gender = gender;
        this.password = password;
        this.cash_follow = cash_follow;
        this.total_passive_income = total_passive_income;
        this.total_expense = total_expense;
        this.total_asset_revenue = total_asset_revenue;


    }

    /**
     * Same order as the shorter constructor, but with salary inserted between total_expense and
     * total_asset_revenue. All three are longs, so the compiler cannot catch a swap. For example,
     * changing a twenty-six-argument call by appending salary 3000 after revenue 500 stores salary
     * 500 and total_asset_revenue 3000.
     */
    public BaseUserModel(long id, String name, String avatar, int career_id, long money, int work_days, int current_month, long total_profit, int total_asset, int total_asset_manager, long total_debt, long total_interest, int energy, int motivation, String phone, String country, byte isactived, byte status, long birthday, String email, byte gender, String password, long cash_follow, long total_passive_income, long total_expense, long salary,long total_asset_revenue) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.career_id = career_id;
        this.money = money;
        this.work_days = work_days;
        this.current_month = current_month;
        this.total_profit = total_profit;
        this.total_asset = total_asset;
        this.total_asset_manager = total_asset_manager;
        this.total_debt = total_debt;
        this.total_interest = total_interest;
        this.energy = energy;
        this.motivation = motivation;
        this.phone = phone;
        this.country = country;
        this.isactived = isactived;
        this.status = status;
        this.birthday = birthday;
        this.email = email;
        this.gender = gender;
        this.password = password;
        this.cash_follow = cash_follow;
        this.total_passive_income = total_passive_income;
        this.total_expense = total_expense;
        this.salary = salary;
        this.total_asset_revenue = total_asset_revenue;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCareer_id() {
        return career_id;
    }

    public void setCareer_id(int career_id) {
        this.career_id = career_id;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getWork_days() {
        return work_days;
    }

    public void setWork_days(int work_days) {
        this.work_days = work_days;
    }

    public int getCurrent_month() {
        return current_month;
    }

    public void setCurrent_month(int current_month) {
        this.current_month = current_month;
    }

    public long getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(long total_profit) {
        this.total_profit = total_profit;
    }

    public int getTotal_asset() {
        return total_asset;
    }

    public void setTotal_asset(int total_asset) {
        this.total_asset = total_asset;
    }

    public int getTotal_asset_manager() {
        return total_asset_manager;
    }

    public void setTotal_asset_manager(int total_asset_manager) {
        this.total_asset_manager = total_asset_manager;
    }

    public long getTotal_debt() {
        return total_debt;
    }

    public void setTotal_debt(long total_debt) {
        this.total_debt = total_debt;
    }

    public long getTotal_interest() {
        return total_interest;
    }

    public void setTotal_interest(long total_interest) {
        this.total_interest = total_interest;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getMotivation() {
        return motivation;
    }

    public void setMotivation(int motivation) {
        this.motivation = motivation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the stored byte as is; the class attaches no meaning to its values.
     */
    public byte getIsactived() {
        return isactived;
    }

    public void setIsactived(byte isactived) {
        this.isactived = isactived;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public byte getGender() {
        return gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    /**
     * Returns the same reference that was stored, so callers see the value exactly as it was set.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getCash_follow() {
        return cash_follow;
    }

    public void setCash_follow(long cash_follow) {
        this.cash_follow = cash_follow;
    }

    public long getTotal_passive_income() {
        return total_passive_income;
    }

    public void setTotal_passive_income(long total_passive_income) {
        this.total_passive_income = total_passive_income;
    }

    public long getTotal_expense() {
        return total_expense;
    }

    public void setTotal_expense(long total_expense) {
        this.total_expense = total_expense;
    }

    /**
     * Returns 0 for objects built with the twenty-six-argument constructor unless setSalary was
     * called since.
     */
    public long getSalary() {
        return salary;
    }

    public void setSalary(long salary) {
        this.salary = salary;
    }

    public long getTotal_asset_revenue() {
        return total_asset_revenue;
    }

    public void setTotal_asset_revenue(long total_asset_revenue) {
        this.total_asset_revenue = total_asset_revenue;
    }
}
