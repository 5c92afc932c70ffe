/*
 * Carries the id, title, content and number of BizGoalModel plus two byte flags, all as
 * package-private fields with pass-through get/set pairs.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

/**
 * A goal with whether the user has it (is_actived) and has finished it (is_finish).
 */
public class GoalStatusInfo {

    /**
     * id is a long, the same type as in BizGoalModel.
     */
    long id;
    String title;
    String content;
    byte number;
    /**
     * Both flags are bytes rather than booleans, so any value from -128 to 127 can be stored;
     * neither setter checks for 0 or 1.
     */
    byte is_actived;
    byte is_finish;

    public GoalStatusInfo() { }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte getNumber() {
        return number;
    }

    public void setNumber(byte number) {
        this.number = number;
    }

    public byte getIs_actived() {
        return is_actived;
    }

    public void setIs_actived(byte is_actived) {
        this.is_actived = is_actived;
    }

    public byte getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(byte is_finish) {
        this.is_finish = is_finish;
    }
}
