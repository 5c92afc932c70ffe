/*
 * Mutable bean for one base_user_token row, made with the no-argument constructor and filled
 * through one setter per column. Fields and accessors keep the table's snake_case column names, so
 * getUser_id and setPush_notification_token line up with the user_id and push_notification_token
 * columns.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of base_user_token: the sign-in token of a user (type 1 Facebook, 3 Google).
 */
public class UserTokenModel {

    /**
     * Id of the token row itself; user_id links it to the user who owns it.
     */
    long id;
    long user_id;
    String public_id;
    String token;
    /**
     * Sign-in kind stored as a single byte code, not as a name.
     */
    byte type;
    String client_id;
    String client_name;
    long create_time;
    /**
     * The push token is stored in the same row as the sign-in token, with its own type code in the
     * next field.
     */
    String push_notification_token;
    byte push_notification_type;

    public UserTokenModel() { }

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

    public String getPublic_id() {
        return public_id;
    }

    public void setPublic_id(String public_id) {
        this.public_id = public_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getPush_notification_token() {
        return push_notification_token;
    }

    public void setPush_notification_token(String push_notification_token) {
        this.push_notification_token = push_notification_token;
    }

    public byte getPush_notification_type() {
        return push_notification_type;
    }

    public void setPush_notification_type(byte push_notification_type) {
        this.push_notification_type = push_notification_type;
    }
}
