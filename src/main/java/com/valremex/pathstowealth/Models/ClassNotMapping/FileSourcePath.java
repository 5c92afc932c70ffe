/*
 * Holds the seven columns of a file source row as package-private fields, each with a get/set pair
 * that stores the value unchanged.
 */
package com.valremex.pathstowealth.Models.ClassNotMapping;

/**
 * One row of base_file_source.
 */
public class FileSourcePath {

    long id;
    /**
     * type and type_id are kept as separate fields; nothing in this class checks them or ties them
     * together.
     */
    long type_id;
    byte type;
    /**
     * path is stored exactly as given, with no normalising or existence check, and stays null
     * until setPath is called.
     */
    String path;
    long creation_date;
    long modification_date;
    /**
     * approved is a byte whose codes are not interpreted here.
     */
    byte approved;

    public FileSourcePath() { }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getType_id() {
        return type_id;
    }

    public void setType_id(long type_id) {
        this.type_id = type_id;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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
