/*
 * Holds seven columns as package-private fields with pass-through get/set pairs.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_user_effect: an effect the user took, with the chosen solution.
 */
public class BizUserEffectModel {

    long id;
    long user_id;
    /**
     * effect_id and solution_id are longs, so an int BizEffectModel id widens into effect_id
     * without loss.
     */
    long effect_id;
    long solution_id;
    /**
     * start_month and end_month are ints with no check that end_month is not before start_month.
     */
    int start_month;
    int end_month;
    /**
     * state is a byte whose codes are not read here.
     */
    byte state;

    public BizUserEffectModel() { }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getEffect_id() {
        return effect_id;
    }

    public void setEffect_id(long effect_id) {
        this.effect_id = effect_id;
    }

    public long getSolution_id() {
        return solution_id;
    }

    public void setSolution_id(long solution_id) {
        this.solution_id = solution_id;
    }

    public int getStart_month() {
        return start_month;
    }

    public void setStart_month(int start_month) {
        this.start_month = start_month;
    }

    public int getEnd_month() {
        return end_month;
    }

    public void setEnd_month(int end_month) {
        this.end_month = end_month;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }
}
