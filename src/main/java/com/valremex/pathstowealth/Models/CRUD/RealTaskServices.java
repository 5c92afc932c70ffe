/*
 * Keeps per-user task records in biz_real_task, each keyed by the current user's id from
 * MainScreen.baseUserModel, a type code and a type id. Every method maps the EnumRealTask value to
 * a code (Main 1, Necessary 2, Spin 3), builds SQL from those values and runs it through
 * ISqliteDatabase. insert creates a row with status 1, and getItem reads only rows with status 1.
 * update, updateDuration and deleteRealTask act on every row with the same user, type and type id,
 * whatever its status. MainScreen.baseUserModel must be set before any call; otherwise the call
 * fails inside its catch and returns false or null.
 */
package com.valremex.pathstowealth.Models.CRUD;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Commons.EnumRealTask;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Models.BizRealTaskModel;
import com.valremex.pathstowealth.Scences.MainScreen;

public class RealTaskServices {
    private ISqliteDatabase iSqliteDatabase;
    public RealTaskServices(ISqliteDatabase iSqliteDatabase){
        this.iSqliteDatabase = iSqliteDatabase;
    }

    /**
     * Values fill the INSERT in column order: user id, type code, type id, lastTime, duration,
     * then status 1. Example: Spin with typeID 7, lastTime 1000 and duration 60 stores (user id,
     * 3, 7, 1000, 60, 1).
     */
    public boolean insert(EnumRealTask type, long typeID, long lastTime,int duration){
        boolean result = false;
        try {
            String[] p = new String[6];
            switch (type){
                case Main:
                    p = new String[]{String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(1),String.valueOf(typeID),String.valueOf(lastTime),String.valueOf(duration),String.valueOf(1)};
                    break;
                case Necessary:
                    p = new String[]{String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(2),String.valueOf(typeID),String.valueOf(lastTime),String.valueOf(duration),String.valueOf(1)};
                    break;
                case Spin:
                    p = new String[]{String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(3),String.valueOf(typeID),String.valueOf(lastTime),String.valueOf(duration),String.valueOf(1)};
                    break;
            }
            // %1$s to %6$s take the array elements by position, so every case must list them in
            // the same order as the column list.
            String sql = String.format("INSERT INTO biz_real_task(user_id, type, type_id, last_time, duration, status) VALUES ( %1$s,%2$s,%3$s,%4$s,%5$s,%6$s)",p);
            result = iSqliteDatabase.insert(sql);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }
    /**
     * Returns the active (status 1) task for this type and id, or null when parsing gives null or
     * mapping fails. getItem's result is mapped as a single object, not as an array.
     */
    public BizRealTaskModel getItem(EnumRealTask type,long typeID){
        BizRealTaskModel bizRealTaskModel = null;
        try{
            String sql ="";
            switch (type){
                case Main:
                    sql = "SELECT * FROM biz_real_task WHERE user_id ="+ MainScreen.baseUserModel.getId()+" AND type=1 AND type_id="+typeID +" AND status=1";
                    break;
                case Necessary:
                    sql = "SELECT * FROM biz_real_task WHERE user_id ="+ MainScreen.baseUserModel.getId()+" AND type=2 AND type_id="+typeID +" AND status=1";
                    break;
                case Spin:
                    sql = "SELECT * FROM biz_real_task WHERE user_id ="+ MainScreen.baseUserModel.getId()+" AND type=3 AND type_id="+typeID +" AND status=1";
                    break;
            }
            String data  = iSqliteDatabase.getItem(sql);
            Json json=new Json();
            JsonValue listJson = new JsonReader().parse(data);
            if(listJson != null){
                try {
                    bizRealTaskModel = json.readValue(BizRealTaskModel.class, listJson);
                } catch (Exception ex) {
                    System.out.println("Lỗi convert Json csdl: " + ex);
                }
            }
        }
        catch (Exception ex){
            System.out.println("Lỗi truy vấn " + ex);
        }
        return  bizRealTaskModel;
    }
    /**
     * Writes status as 1 for true and 0 for false. Setting false hides the row from getItem
     * without deleting it, and setting true makes it readable again.
     */
    public boolean update(EnumRealTask type, long typeID,boolean status){
        boolean result = false;
        try {
            String[] p = new String[4];
            switch (type){
                case Main:
                    p = new String[]{String.valueOf(status?1:0),String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(1),String.valueOf(typeID)};
                    break;
                case Necessary:
                    p = new String[]{String.valueOf(status?1:0),String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(2),String.valueOf(typeID)};
                    break;
                case Spin:
                    p = new String[]{String.valueOf(status?1:0),String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(3),String.valueOf(typeID)};
                    break;
            }
            // Placeholders are ordered status, user id, type code, type id, matching the array
            // built above.
            String sql = String.format("UPDATE biz_real_task SET status=%1$s WHERE user_id =%2$s AND type=%3$s AND type_id=%4$s",p);
            result = iSqliteDatabase.update(sql);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }
    /**
     * Overwrites the stored duration with the given value rather than adding to it, for every row
     * with this user, type and type id.
     */
    public boolean updateDuration(EnumRealTask type, long typeID, int duration){
        boolean result = false;
        try {
            String[] p = new String[4];
            switch (type){
                case Main:
                    p = new String[]{String.valueOf(duration),String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(1),String.valueOf(typeID)};
                    break;
                case Necessary:
                    p = new String[]{String.valueOf(duration),String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(2),String.valueOf(typeID)};
                    break;
                case Spin:
                    p = new String[]{String.valueOf(duration),String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(3),String.valueOf(typeID)};
                    break;
            }
            String sql = String.format("UPDATE biz_real_task SET duration=%1$s WHERE user_id =%2$s AND type=%3$s AND type_id=%4$s",p);
            result = iSqliteDatabase.update(sql);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Deletes every row for this user, type and type id, active or not, and returns what delete
     * reports.
     */
    public boolean deleteRealTask(EnumRealTask type, long typeID){
        boolean result = false;
        try {

            String[] p = new String[3];
            switch (type){
                case Main:
                    p = new String[]{String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(1),String.valueOf(typeID)};
                    break;
                case Necessary:
                    p = new String[]{String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(2),String.valueOf(typeID)};
                    break;
                case Spin:
                    p = new String[]{String.valueOf(MainScreen.baseUserModel.getId()),String.valueOf(3),String.valueOf(typeID)};
                    break;
            }

            String sql = String.format("DELETE FROM biz_real_task WHERE user_id =%1$s AND type=%2$s AND type_id=%3$s",p);
            result = iSqliteDatabase.delete(sql);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }
}
