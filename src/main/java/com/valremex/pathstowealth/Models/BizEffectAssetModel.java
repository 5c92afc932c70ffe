/*
 * Plain holder of the seven fields of a linking row, each read and written through a get/set pair
 * that stores the value unchanged with no check.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_effect_asset: links an effect to an asset by effect_id and asset_id.
 */
public class BizEffectAssetModel {

    /**
     * The fields are package-private, so code in the Models package can also set them without the
     * setters; a new instance has every field at 0.
     */
    long id;
    /**
     * An int, the same width as the id of BizEffectModel, whereas BizEffectSolutionModel and
     * BizUserEffectModel carry effect_id as a long.
     */
    int effect_id;
    long asset_id;
    long value;
    long creation_date;
    long modification_date;
    /**
     * A byte, so only -128..127 fit; its codes are not interpreted in this class.
     */
    byte approved;

    public BizEffectAssetModel() { }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getEffect_id() {
        return effect_id;
    }

    public void setEffect_id(int effect_id) {
        this.effect_id = effect_id;
    }

    public long getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(long asset_id) {
        this.asset_id = asset_id;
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
