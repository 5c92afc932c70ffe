/*
 * Reads and writes the player's shop necessities: catalogue rows in biz_necessary and ownership
 * rows in biz_user_necessary. Every method builds a SQL string and hands it to the injected
 * ISqliteDatabase. Reads parse the returned JSON text with libGDX Json/JsonReader into model
 * objects. getLstNecessary offers only approved items of a type that the user does not hold yet,
 * and insertNecessaryUser records a purchase. getLstUserNecessary joins owned rows with their
 * catalogue data, and updateUserNecessary and deleteUserNecessary then change or drop those rows
 * by their biz_user_necessary id. Caught failures are printed and become an empty list, a default
 * model or false instead of being thrown.
 */
package com.valremex.pathstowealth.Models.CRUD;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Models.BizNecessaryModel;
import com.valremex.pathstowealth.Models.BizUserNecessaryModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.InfoNecessaryUser;

import java.util.ArrayList;

public class ShopServices {

    /**
     * Database handle shared by every method; it is set once in the constructor and never
     * replaced.
     */
    private ISqliteDatabase iSqliteDatabase;

    public ShopServices(ISqliteDatabase iSqliteDatabase) {
        this.iSqliteDatabase = iSqliteDatabase;
    }

    /**
     * Returns approved biz_necessary rows of the given type that the user does not hold. The
     * catalogue array is walked item by item, and for each model a second query looks in
     * biz_user_necessary. An item is kept only when that lookup returns an empty string. If
     * converting any item throws, the loop stops and the items gathered so far are returned.
     */
    public ArrayList<BizNecessaryModel> getLstNecessary(long user_id,int type){
        ArrayList<BizNecessaryModel> lstNecessary = new ArrayList<>();
        //load ra biz_necessary
        String _sql = "SELECT * FROM biz_necessary WHERE approved = 1 AND type = " + type;
        String _json = iSqliteDatabase.getList(_sql);

        Json json = new Json();
        // Parsing runs before the try, so an exception thrown by parse is not caught here and
        // reaches the caller.
        JsonValue jsonValue = new JsonReader().parse(_json);
        try {
            for (int index = 0; index < jsonValue.size; index ++) {
                BizNecessaryModel model = json.readValue(BizNecessaryModel.class, jsonValue.get(index));
                //chỉ lấy những item mà user chưa có trong biz_user_necessary
                if (iSqliteDatabase.getItem("SELECT * FROM biz_user_necessary WHERE user_id = " + user_id + " AND necessary_id = " + model.getId()).equals("")) {
                    lstNecessary.add(model);
                }
            }
        }catch (Exception e){
            System.out.println(e);
        }

        return lstNecessary;
    }

    /**
     * Returns the ownership row for one user and necessary. The model starts as a fresh
     * BizUserNecessaryModel, so when readValue throws the caller still gets a non-null default
     * object rather than null.
     */
    public BizUserNecessaryModel getUserNecessary(long user_id,long necessary_id){
        BizUserNecessaryModel model = new BizUserNecessaryModel();
        String _sql = "SELECT * FROM biz_user_necessary WHERE user_id = " + user_id + " AND necessary_id = " + necessary_id;
        String _json = iSqliteDatabase.getItem(_sql);
        Json json = new Json();
        JsonValue jsonValue = new JsonReader().parse(_json);
        try{
            model = json.readValue(BizUserNecessaryModel.class,jsonValue);
        }catch (Exception e){
            System.out.println(e);
        }
        return model;
    }

    //insert vào biz_user_necessary
    public boolean insertNecessaryUser(BizUserNecessaryModel model){
        boolean result = false;
        try {
            // String.format spreads the String[] as its varargs, so %1$s to %6$s take the six
            // values in order. For example, user 5, necessary 3 and total 2 give "VALUES (
            // 5,3,2,...". Values are written unquoted as their String.valueOf text, and the method
            // returns what insert reports, or false if building or running the statement throws.
            String _sql = String.format("INSERT INTO biz_user_necessary(user_id, necessary_id, total, time_of_use, creation_date, modification_date) VALUES ( %1$s,%2$s,%3$s,%4$s,%5$s,%6$s)", new String[]{
                    String.valueOf(model.getUser_id()),
                    String.valueOf(model.getNecessary_id()),
                    String.valueOf(model.getTotal()),
                    String.valueOf(model.getTime_of_use()),
                    String.valueOf(model.getCreation_date()),
                    String.valueOf(model.getModification_date())

            });
            result = iSqliteDatabase.insert(_sql);
        }catch (Exception e){
            System.out.println("Lỗi truy vấn");
        }
        return result;
    }

    // lấy danh biz_user_necessary JOIN với biz_necessary WHERE user_id = ...
    public  ArrayList<InfoNecessaryUser> getLstUserNecessary(long user_id,int type){
        ArrayList<InfoNecessaryUser> lstUserNecessary = new ArrayList<>();
        // biz_necessary.time_of_uses is aliased as timeofnecessary, so each JSON row has a key
        // distinct from the user row's time_of_use. The INNER JOIN drops user rows whose
        // necessary_id has no catalogue row, and the type filter is applied on the catalogue side.
        String _sql = "SELECT biz_user_necessary.id,biz_user_necessary.user_id ,biz_user_necessary.necessary_id ,biz_user_necessary.total,biz_user_necessary.time_of_use," +
                "biz_user_necessary.creation_date,biz_user_necessary.modification_date,biz_necessary.name,biz_necessary.avatar,biz_necessary.increase_value,biz_necessary.depreciation_value,biz_necessary.time_of_uses as timeofnecessary,biz_necessary.time_delay " +
                "FROM biz_user_necessary INNER JOIN biz_necessary on biz_necessary.id = biz_user_necessary.necessary_id WHERE biz_user_necessary.user_id = " + user_id + " AND biz_necessary.type = " + type;
        String _json = iSqliteDatabase.getList(_sql);
        Json json = new Json();
        JsonValue jsonValue = new JsonReader().parse(_json);
        // A null parse result gives an empty list, and an exception partway through the loop keeps
        // the rows already converted.
        if(jsonValue != null) {
            try {
                for (int index = 0; index <jsonValue.size; index ++) {
                    lstUserNecessary.add(json.readValue(InfoNecessaryUser.class,jsonValue.get(index)));
                }
            }catch (Exception e){
                System.out.println("Lỗi truy vấn csdl: " + e);
            }
        }
        return lstUserNecessary;
    }

    /**
     * Writes back only time_of_use, matched on the biz_user_necessary row id carried by the joined
     * InfoNecessaryUser, so the object must hold that id, as rows from getLstUserNecessary do. The
     * UPDATE is run through insert, and its boolean is returned.
     */
    public boolean updateUserNecessary(InfoNecessaryUser infoNecessaryUser){
        boolean result = false;
        String[] args = new String[]{
                String.valueOf(infoNecessaryUser.getTime_of_use()),
                String.valueOf(infoNecessaryUser.getId())
        };
        try {
            String _sql = String.format("UPDATE biz_user_necessary SET time_of_use = %1$s WHERE id = %2$s",args);
            result = iSqliteDatabase.insert(_sql);
        }catch (Exception e){
            System.out.println("Lỗi truy xuất sqlite");
        }
        return  result;
    }

    /**
     * Removes one owned row by its biz_user_necessary id. The statement is built outside the try,
     * and the result is what insert reports, or false if it throws.
     */
    public boolean deleteUserNecessary(InfoNecessaryUser infoNecessaryUser){
        boolean result = false;
        String _sql = String.format("DELETE FROM biz_user_necessary WHERE id = %1$s",new String[]{
                String.valueOf(infoNecessaryUser.getId())
        });
        try {
            result = iSqliteDatabase.insert(_sql);
        }catch (Exception e){
            System.out.println("Lỗi truy xuất sqlite");
        }
        return result;
    }
}
