package com.valremex.pathstowealth.Models.ClassNotMapping;

/**
 * The account data of a Google sign-in. id holds the account's id token.
 */
public class GoogleModel {

    String id;
    public String given_name;
    public String name;
    public String email;
    public String gender;
    public String picture;

    public GoogleModel(String id, String given_name, String name, String email, String gender, String picture) {
        this.id = id;
        this.given_name = given_name;
        this.name = name;
        this.email = email;
        this.gender = gender;
        this.picture = picture;
    }

    public String getId() {
        return id;
    }
}
