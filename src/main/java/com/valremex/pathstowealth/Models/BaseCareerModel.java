/*
 * Holds one career record as a plain mutable data object: an id, name and avatar, an age, a
 * salary, four expense amounts, two date stamps, an approval byte, three integer requirement and
 * depreciation values, and an optional base_work string. Values arrive all at once through one of
 * the two full constructors, or one at a time through the setters after the no-argument
 * constructor. Each getter returns whatever was last stored. No method computes, checks or links
 * any value to another.
 */
package com.valremex.pathstowealth.Models;

/**
 * The fields have package access, so other classes in the Models package can read and write them
 * directly without going through the setters; any rule later added to a setter would not cover
 * those direct writes.
 */
public class BaseCareerModel {
    int id;
    String name;
    String avatar;
    int age;
    long salary;
    long mortgage;
    long transport_expense;
    long insurance;
    long total_expense;
    long creation_date;
    long  modification_date;
    byte approved;
    int energy_require;
    int motivation_require;
    int motivation_depreciate;

    /**
     * Leaves every number at zero and every String, base_work included, at null until setters fill
     * them.
     */
    public BaseCareerModel () { }
    /**
     * Fills every field except base_work, which stays null. The parameters follow the field order,
     * and many neighbouring parameters share a type (six longs in a row, then three ints), so a
     * swapped argument compiles and lands silently in the wrong field.
     */
    public BaseCareerModel (int id,
                            String name,
                            String avatar,
                            int age,
                            long salary,
                            long mortgage,
                            long transport_expense,
                            long insurance,
                            long total_expense,
                            long creation_date,
                            long  modification_date,
                            byte approved,
                            int energy_require,
                            int motivation_require,
                            int motivation_depreciate
                            ) {
        this.id = id;
        this.name = name;
        this.avatar =avatar;
        this.age = age;
        this.salary = salary;
        this.mortgage = mortgage;
        this.transport_expense = transport_expense;
        this.insurance = insurance;
        // total_expense is copied as passed, not summed. With mortgage 500, transport_expense 100
        // and insurance 50, passing 0 here still stores 0 rather than 650.
        this.total_expense = total_expense;
        this.creation_date = creation_date;
        this.modification_date = modification_date;
        this.approved = approved;
        this.energy_require = energy_require;
        this.motivation_require = motivation_require;
        this.motivation_depreciate = motivation_depreciate;
    }
    /**
     * Same as the constructor above, with base_work inserted between motivation_require and
     * motivation_depreciate. The two overloads differ only by this extra String, so the argument
     * count (sixteen versus fifteen) selects which one runs.
     */
    public BaseCareerModel (int id,
                            String name,
                            String avatar,
                            int age,
                            long salary,
                            long mortgage,
                            long transport_expense,
                            long insurance,
                            long total_expense,
                            long creation_date,
                            long  modification_date,
                            byte approved,
                            int energy_require,
                            int motivation_require,String base_work,
                            int motivation_depreciate
    ) {
        this.id = id;
        this.name = name;
        this.avatar =avatar;
        this.age = age;
        this.salary = salary;
        this.mortgage = mortgage;
        this.transport_expense = transport_expense;
        this.insurance = insurance;
        this.total_expense = total_expense;
        this.creation_date = creation_date;
        this.modification_date = modification_date;
        this.approved = approved;
        this.energy_require = energy_require;
        this.motivation_require = motivation_require;
        this.base_work=base_work;
        this.motivation_depreciate = motivation_depreciate;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getSalary() {
        return salary;
    }

    public void setSalary(long salary) {
        this.salary = salary;
    }

    public long getMortgage() {
        return mortgage;
    }

    public void setMortgage(long mortgage) {
        this.mortgage = mortgage;
    }

    public long getTransport_expense() {
        return transport_expense;
    }

    public void setTransport_expense(long transport_expense) {
        this.transport_expense = transport_expense;
    }

    public long getInsurance() {
        return insurance;
    }

    public void setInsurance(long insurance) {
        this.insurance = insurance;
    }

    public long getTotal_expense() {
        return total_expense;
    }

    public void setTotal_expense(long total_expense) {
        this.total_expense = total_expense;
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

    /**
     * approved is kept as a raw byte and returned unchanged; this class gives no meaning to any
     * particular value.
     */
    public byte getApproved() {
        return approved;
    }

    public void setApproved(byte approved) {
        this.approved = approved;
    }

    public int getEnergy_require() {
        return energy_require;
    }

    public void setEnergy_require(int energy_require) {
        this.energy_require = energy_require;
    }

    public int getMotivation_require() {
        return motivation_require;
    }

    public void setMotivation_require(int motivation_require) {
        this.motivation_require = motivation_require;
    }

    /**
     * Returns null unless base_work was set through the sixteen-argument constructor or
     * setBase_work.
     */
    public String getBase_work() {
        return base_work;
    }

    public void setBase_work(String base_work) {
        this.base_work = base_work;
    }
    /**
     * Declared after the methods that use it. Java resolves fields for the whole class body, so
     * this position changes nothing at run time.
     */
    String base_work;
    public int getMotivation_depreciate() {
        return motivation_depreciate;
    }

    /**
     * Stores the value as given; nothing here applies motivation_depreciate to any motivation
     * figure.
     */
    public void setMotivation_depreciate(int motivation_depreciate) {
        this.motivation_depreciate = motivation_depreciate;
    }


}
