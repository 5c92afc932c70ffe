/*
 * Manages speed-up items: the catalogue in biz_speed_up and the current player's stock in
 * biz_user_speed_up. Most methods take the player id from the static MainScreen.baseUserModel, so
 * that model must be set before they are called. addSpeedUpUser is the exception and uses the
 * user_id held in the model it is given. Reads convert the JSON text from ISqliteDatabase into
 * models with libGDX Json, and writes return the database's boolean. getItemSpeedUpUser returns
 * null when the player has no row for an item, which lets a caller choose between addSpeedUpUser
 * and updateItemTotal, and getValueSpeedUp supplies an item's time bonus.
 */
package com.valremex.pathstowealth.Models.CRUD;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Models.BizSpeedUpModel;
import com.valremex.pathstowealth.Models.BizUserSpeedUpModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.SpeedUpUser;
import com.valremex.pathstowealth.Scences.MainScreen;

import java.util.ArrayList;

public class SpeedUpServices {

    /**
     * Database handle used by every query; it is assigned only in the constructor.
     */
    private ISqliteDatabase iSqliteDatabase;

    public SpeedUpServices(ISqliteDatabase iSqliteDatabase) {
        this.iSqliteDatabase = iSqliteDatabase;
    }

    /**
     * Lists the player's held speed-ups joined with the catalogue to get name and avatar. The
     * INNER JOIN drops rows whose speed_up_id has no catalogue entry. Null conversions are
     * skipped, and an exception stops the loop but keeps the rows read so far.
     */
    public ArrayList<SpeedUpUser> getLstSpeedUpUser(){
        ArrayList<SpeedUpUser> lstSpeedUp = new ArrayList<>();
        String _sql = "select biz_user_speed_up.id,biz_user_speed_up.speed_up_id,biz_user_speed_up.total,biz_speed_up.name,biz_speed_up.avatar from biz_user_speed_up " +
                "inner join biz_speed_up on biz_speed_up.id = biz_user_speed_up.speed_up_id where biz_user_speed_up.user_id = " + MainScreen.baseUserModel.getId();
        String _json = iSqliteDatabase.getList(_sql);
        Json json = new Json();
        JsonValue jsonValue = new JsonReader().parse(_json);
        if(jsonValue != null){
            try {
                for (int index = 0; index < jsonValue.size; index++) {
                    SpeedUpUser speedUpUser = json.readValue(SpeedUpUser.class, jsonValue.get(index));
                    if (speedUpUser != null) {
                        lstSpeedUp.add(speedUpUser);
                    }
                }
            }catch (Exception e){
                System.out.println(e);
            }
        }
        return lstSpeedUp;
    }

    //cập nhật lại số lượng speed up của user
    public boolean updateItemTotal(int speed_up_id ,int total){
        boolean result = false;
        try {
            // Sets total to the given value rather than adding to it, on the current player's row
            // for that speed-up. For example, total 4, user 7 and speed_up_id 2 give "SET total=4
            // WHERE user_id =7 AND speed_up_id=2". When no row matches, nothing changes, and the
            // returned flag is whatever update reports.
            String _sql = String.format("UPDATE biz_user_speed_up SET total=%1$s WHERE user_id =%2$s AND speed_up_id=%3$s",
                    new String[]{
                            String.valueOf(total),
                            String.valueOf(MainScreen.baseUserModel.getId()),
                            String.valueOf(speed_up_id)
                    }
            );
            result = iSqliteDatabase.update(_sql);
        }catch (Exception e){
            System.out.println("Lỗi truy vấn " + e);
        }
        return result;
    }

    //xóa item trong biz_user_speed_up WHERE user_id = ... AND speed_up_id = ...
    public boolean deleteItem(int speed_up_id){
        boolean result = false;
        try {
            // The delete runs through update(), not insert, and removes every row the current
            // player holds for that speed_up_id.
            String _sql = String.format("DELETE FROM biz_user_speed_up WHERE user_id =%1$s AND speed_up_id=%2$s",
                    new String[]{
                            String.valueOf(MainScreen.baseUserModel.getId()),
                            String.valueOf(speed_up_id)
                    }
            );
            result = iSqliteDatabase.update(_sql);
        }catch (Exception e){
            System.out.println("Lỗi truy vấn " + e);
        }
        return result;
    }

    //nguồn dữ liệu từ table biz_speed_up
    public int getValueSpeedUp(int id){
        // Returns the time_bonus of an approved speed-up. It returns 0 when the row is missing,
        // not approved, converts to null or fails to convert, or when the query throws, so 0
        // stands both for a bonus of 0 and for a failed lookup.
        int value = 0;

        try {
            String _sql = "SELECT * FROM biz_speed_up WHERE id =" + id + " AND approved = 1";
            String _json = iSqliteDatabase.getItem(_sql);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(_json);
            // The inner try separates conversion errors from query errors only in the printed
            // message; both leave value at 0.
            if(jsonValue != null){
                try {
                    BizSpeedUpModel model = json.readValue(BizSpeedUpModel.class, jsonValue);
                    if(model != null){
                        value = model.getTime_bonus();
                    }
                }catch (Exception e){
                    System.out.println("Lỗi convert Json csdl: " + e);
                }
            }
        }catch (Exception e){
            System.out.println("Lỗi truy vấn " + e);
        }
        return value;
    }

    //danh sách tất cả speed up
    public ArrayList<BizSpeedUpModel> getLstSpeedUp(){
        // Unlike getValueSpeedUp, this reads every biz_speed_up row with no approved filter, and
        // null conversions are skipped.
        ArrayList<BizSpeedUpModel> lstSpeedUp = new ArrayList<>();
        String _sql = "select * from biz_speed_up";
        String _json = iSqliteDatabase.getList(_sql);
        Json json = new Json();
        JsonValue jsonValue = new JsonReader().parse(_json);
        if(jsonValue != null){
            try {
                for (int index = 0; index < jsonValue.size; index++) {
                    BizSpeedUpModel speedUp = json.readValue(BizSpeedUpModel.class, jsonValue.get(index));
                    if (speedUp != null){
                        lstSpeedUp.add(speedUp);
                    }
                }
            }catch (Exception e){
                System.out.println(e);
            }
        }

        return lstSpeedUp;
    }

    //thêm item speed up vào biz_user_speed_up
    public boolean addSpeedUpUser(BizUserSpeedUpModel model){
        boolean result = false;
        try {
            // The user id comes from the model rather than from MainScreen, so the caller must
            // fill it in. The three values are spread unquoted, in order, from the String[].
            String _sql = String.format("INSERT INTO biz_user_speed_up(user_id, speed_up_id, total) VALUES ( %1$s,%2$s,%3$s)", new String[]{
                    String.valueOf(model.getUser_id()),
                    String.valueOf(model.getSpeed_up_id()),
                    String.valueOf(model.getTotal())
            });
            result = iSqliteDatabase.insert(_sql);
        }catch (Exception e){
            System.out.println("Lỗi truy vấn");
        }

        return result;
    }

    //lấy item speed up user
    public BizUserSpeedUpModel getItemSpeedUpUser(int speed_up_id){
        // Starts as null and stays null when there is no row, when parsing gives null, or when
        // conversion or the query fails, so a null result does not tell these cases apart.
        BizUserSpeedUpModel model = null;
        try {
            String _sql = "SELECT * FROM biz_user_speed_up WHERE speed_up_id =" + speed_up_id + " and user_id = " + MainScreen.baseUserModel.getId();
            String _json = iSqliteDatabase.getItem(_sql);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(_json);
            if(jsonValue != null){
                try {
                    model = json.readValue(BizUserSpeedUpModel.class, jsonValue);

                }catch (Exception e){
                    System.out.println("Lỗi convert Json csdl: " + e);
                }
            }
        }catch (Exception e){
            System.out.println("Lỗi truy vấn " + e);
        }

        return model;
    }


}
