/*
 * Holds the seven columns of a goal row as package-private fields behind pass-through get/set
 * pairs; nothing is validated or derived.
 */
package com.valremex.pathstowealth.Models;

/**
 * One row of biz_goal.
 */
public class BizGoalModel {

    /**
     * id is a long, while BizUserGoalModel refers to a goal through a byte goal_id, which holds
     * only -128..127.
     */
    long id;
    String title;
    String content;
    /**
     * number is a byte (-128..127); GoalStatusInfo carries the same id, title, content and number
     * alongside two flags.
     */
    byte number;
    long creation_date;
    long modification_date;
    /**
     * approved is a byte as well; its values are not interpreted in this class.
     */
    byte approved;

    public BizGoalModel() { }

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
