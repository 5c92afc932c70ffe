/*
 * Mutable holder for five numeric values tied to one user effect id, with paired getters and
 * setters that store and return each value unchanged; unset fields read as zero.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

public class UserEffectNextMonthInfo {
    private long user_effect_id;
    private long asset_revenue;
    private long effect_solution_value;
    /**
     * Unlike the long fields, this is an int and the next is a byte, so values outside their
     * ranges wrap when a caller casts them in.
     */
    private int effect_increase;
    private byte effect_kind;

    public void setUser_effect_id(long user_effect_id) {
        this.user_effect_id = user_effect_id;
    }

    public long getUser_effect_id() {
        return user_effect_id;
    }

    public void setAsset_revenue(long asset_revenue) {
        this.asset_revenue = asset_revenue;
    }

    public long getAsset_revenue() {
        return asset_revenue;
    }

    public void setEffect_solution_value(long effect_solution_value) {
        this.effect_solution_value = effect_solution_value;
    }

    public long getEffect_solution_value() {
        return effect_solution_value;
    }

    public void setEffect_increase(int effect_increase) {
        this.effect_increase = effect_increase;
    }

    public int getEffect_increase() {
        return effect_increase;
    }

    public void setEffect_kind(byte effect_kind) {
        this.effect_kind = effect_kind;
    }

    public byte getEffect_kind() {
        return effect_kind;
    }
}
