/*
 * Holds the eleven columns of an effect row as package-private fields, each with a get/set pair
 * that passes the value straight through; Strings start as null and numbers as 0 until set.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_effect: an event offered at the start of a month.
 */
public class BizEffectModel {

    /**
     * An int id; the effect_id fields of BizEffectSolutionModel and BizUserEffectModel widen it to
     * long without loss, while BizEffectAssetModel keeps it as an int.
     */
    int id;
    String title;
    String description;
    /**
     * type, kind and increase are bytes (-128..127); their codes are not interpreted anywhere in
     * this class.
     */
    byte type;
    byte kind;
    byte increase;
    long value;
    /**
     * effect_time is an int; the setter enforces no unit or range.
     */
    int effect_time;
    long creation_date;
    long modification_date;
    byte approved;

    public BizEffectModel() { }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * title and description stay null on an instance that has not been filled, so code that shows
     * them has to handle null.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getKind() {
        return kind;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public byte getIncrease() {
        return increase;
    }

    public void setIncrease(byte increase) {
        this.increase = increase;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public int getEffect_time() {
        return effect_time;
    }

    public void setEffect_time(int effect_time) {
        this.effect_time = effect_time;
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
