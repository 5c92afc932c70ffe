package com.valremex.pathstowealth.Models;

/**
 * One country of the profile's country list. id is its 1-based position in the list, cc2 and
 * cc3 its ISO 3166 alpha-2 and alpha-3 codes.
 */
public class CountryInfoModel {

    int id;
    String cc2;
    String cc3;
    String name;

    public CountryInfoModel() { }

    public CountryInfoModel(int id, String cc2, String cc3, String name) {
        this.id = id;
        this.cc2 = cc2;
        this.cc3 = cc3;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCc2() {
        return cc2;
    }

    public void setCc2(String cc2) {
        this.cc2 = cc2;
    }

    public String getCc3() {
        return cc3;
    }

    public void setCc3(String cc3) {
        this.cc3 = cc3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
