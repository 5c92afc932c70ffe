/*
 * Plain data holder for one leaderboard row. It is built empty by the no-argument constructor,
 * filled through its setters, and read back through the getters.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

/**
 * One leaderboard entry sent by the server. country is an ISO 3166 alpha-2 code.
 */
public class LeaderBoardInfo {

    int rk;
    String name;
    String avatar;
    String country;
    /**
     * Held as a long, so a score beyond the int range still fits.
     */
    long score;

    public LeaderBoardInfo() { }

    public int getRk() {
        return rk;
    }

    public void setRk(int rk) {
        this.rk = rk;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }
}
