/*
 * Holds the seven columns of a solution row as package-private fields with pass-through get/set
 * pairs, with no validation and no defaults beyond 0 and null.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_effect_solution: a choice the player can make for an effect, linked by
 * effect_id.
 */
public class BizEffectSolutionModel {

    long id;
    /**
     * A long, so an int BizEffectModel id is stored here without loss by widening.
     */
    long effect_id;
    /**
     * The solution text, which stays null until setSolution is called.
     */
    String solution;
    /**
     * value is a long with no sign or range check, so negative amounts are stored as given.
     */
    long value;
    long creation_date;
    long modification_date;
    byte approved;

    public BizEffectSolutionModel() { }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEffect_id() {
        return effect_id;
    }

    public void setEffect_id(long effect_id) {
        this.effect_id = effect_id;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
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
