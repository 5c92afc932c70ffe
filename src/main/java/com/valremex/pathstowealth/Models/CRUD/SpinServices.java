/*
 * Handles the asset side of the game: listing approved assets, giving the current player an asset
 * at its level-0 row, looking up what the player owns, and copying a level's task templates into
 * the player's task table. Each method builds SQL, sends it through the shared ISqliteDatabase,
 * and converts the returned JSON text into models with libGDX Json. The player id comes from the
 * static MainScreen.baseUserModel, which must be set first. addUserAssetTask needs a player row at
 * the asset's level-0 entry, such as one written by addUserAssset. It finds that level through
 * getBizAssetLevel, picks a task-free player asset through getAssetUser(long), and inserts one
 * biz_user_asset_task per biz_asset_level_task. Caught failures are printed and become empty
 * lists, null or false.
 */
package com.valremex.pathstowealth.Models.CRUD;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Models.BizAssetLevelModel;
import com.valremex.pathstowealth.Models.BizAssetLevelTaskModel;
import com.valremex.pathstowealth.Models.BizAssetModel;
import com.valremex.pathstowealth.Models.BizUserAssetModel;
import com.valremex.pathstowealth.Models.BizUserGoalModel;
import com.valremex.pathstowealth.Scences.MainScreen;

import java.util.ArrayList;

public class SpinServices {

    /**
     * Database handle used by every query; it is assigned only in the constructor.
     */
    private ISqliteDatabase iSqliteDatabase;

    public SpinServices(ISqliteDatabase iSqliteDatabase) {
        this.iSqliteDatabase = iSqliteDatabase;
    }

    /**
     * Returns approved assets. If conversion throws, the assets already converted are kept, and a
     * query error gives an empty list.
     */
    public ArrayList<BizAssetModel> getLstAsset(){
        ArrayList<BizAssetModel> lstAsset = new ArrayList<>();
        try {
            //DB select
            String _query = "SELECT * FROM biz_asset WHERE approved = 1 ";
            //convert string to json
            String _json = iSqliteDatabase.getList(_query);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(_json);
            //convert item in json => class
            if(jsonValue != null){
                try {
                    for (int index = 0 ; index<jsonValue.size ; index ++){
                        lstAsset.add(json.readValue(BizAssetModel.class,jsonValue.get(index)));
                    }
                }catch (Exception e){
                    System.out.println("Lỗi convert Json csdl: " + e);
                }
            }
        }catch (Exception e){
            System.out.println("Lỗi truy vấn " +e);
        }
        return lstAsset;
    }
    /**
     * Creates the player's biz_user_asset row at the asset's level-0 entry, using a lookup that
     * mirrors getBizAssetLevel. When that lookup yields nothing, asset_level_id is written as 0.
     * Both upkeep columns start at 100, state starts at 1 and increase at 0, and price and
     * invest_time are copied from the asset. Debt, interest, manager and the two percentages come
     * from the caller.
     */
    public boolean addUserAssset(BizAssetModel model,long debt,long interest,int manager,int revenue_percent,int investment_percent){
        boolean result = false;
        BizAssetLevelModel assetLevelModel = null;
        String _sql = "select * from biz_asset_level where asset_id = " + model.getId() + " and level = 0";
        String _json = iSqliteDatabase.getItem(_sql);
        Json json = new Json();
        // Parsing sits outside any try, so an exception thrown by parse reaches the caller.
        JsonValue jsonValue = new JsonReader().parse(_json);
        if(jsonValue != null){
            try {
                assetLevelModel = json.readValue(BizAssetLevelModel.class,jsonValue);
            }catch (Exception e){
                System.out.println("Lỗi convert Json csdl: " + e);
            }
        }

        try {
            // Every value is wrapped in single quotes and spread from the String[] into %1$s to
            // %13$s in column order. For example, an asset price of 5000 becomes '5000' as the
            // eighth value. The trailing comma after the last array element is legal Java and adds
            // no element.
            String _query = String.format("INSERT INTO biz_user_asset(user_id, asset_level_id, infrastructure_upkeep, operational_upkeep, " +
                            "debt, interest, state, price, invest_time, increase, manager, revenue_percent, investment_percent) VALUES" +
                            " ( '%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s','%8$s','%9$s','%10$s','%11$s','%12$s','%13$s')",
                    new String[]{
                            String.valueOf(MainScreen.baseUserModel.getId()),
                            String.valueOf(assetLevelModel != null ? assetLevelModel.getId() : 0L),
                            String.valueOf(100),
                            String.valueOf(100),
                            String.valueOf(debt),
                            String.valueOf(interest),
                            String.valueOf(1),
                            String.valueOf(model.getPrice()),
                            String.valueOf(model.getInvest_time()),
                            String.valueOf(0),
                            String.valueOf(manager),
                            String.valueOf(revenue_percent),
                            String.valueOf(investment_percent),

                    });
            result = iSqliteDatabase.insert(_query);
        }catch (Exception e){
            System.out.println("Lỗi Insert user asset");
        }
        return result;
    }
    /**
     * Returns the player's row for the given asset while its state is not 0. The subquery joins
     * biz_user_asset to biz_asset_level to obtain asset_id. The outer join to biz_asset keeps only
     * rows whose asset still exists, and the where clause filters by asset, current player and
     * state.
     */
    public BizUserAssetModel IsExitItemUser(int asset_id){
        BizUserAssetModel model = null;
        try {
            //DB select
            String _query = "select \n" +
                    "join_biz_user_asset.id as id, \n" +
                    "join_biz_user_asset.user_id as user_id,\n" +
                    "join_biz_user_asset.asset_level_id as asset_level_id, \n" +
                    "join_biz_user_asset.infrastructure_upkeep as infrastructure_upkeep,\n" +
                    "join_biz_user_asset.operational_upkeep as operational_upkeep,\n" +
                    "join_biz_user_asset.debt as debt,\n" +
                    "join_biz_user_asset.interest as interest,\n" +
                    "join_biz_user_asset.state as state,\n" +
                    "join_biz_user_asset.price as price,\n" +
                    "join_biz_user_asset.invest_time as invest_time,\n" +
                    "join_biz_user_asset.increase as increase,\n" +
                    "join_biz_user_asset.revenue_percent as revenue_percent,\n" +
                    "join_biz_user_asset.manager as manager\n" +
                    "from (select \n" +
                    "biz_user_asset.id as id,\n" +
                    "biz_user_asset.user_id as user_id,\n" +
                    "biz_user_asset.asset_level_id as asset_level_id,\n" +
                    "biz_user_asset.infrastructure_upkeep as infrastructure_upkeep,\n" +
                    "biz_user_asset.operational_upkeep as operational_upkeep,\n" +
                    "biz_user_asset.debt as debt,\n" +
                    "biz_user_asset.interest as interest,\n" +
                    "biz_user_asset.state as state,\n" +
                    "biz_user_asset.price as price,\n" +
                    "biz_user_asset.invest_time as invest_time,\n" +
                    "biz_user_asset.increase as increase,\n" +
                    "biz_user_asset.revenue_percent as revenue_percent,\n" +
                    "biz_user_asset.manager as manager,\n" +
                    "biz_asset_level.asset_id,\n" +
                    "biz_user_asset.state as state \n" +
                    "from biz_user_asset inner join biz_asset_level \n" +
                    "on biz_asset_level.id = biz_user_asset.asset_level_id) \n" +
                    "as join_biz_user_asset\n" +
                    "inner join biz_asset on biz_asset.id = join_biz_user_asset.asset_id\n" +
                    "where join_biz_user_asset.asset_id = "+ asset_id +" and join_biz_user_asset.user_id = " + MainScreen.baseUserModel.getId() +" and join_biz_user_asset.state != 0";
            //convert string to json
            String _json = iSqliteDatabase.getItem(_query);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(_json);
            //convert item in json => class
            if(jsonValue != null){
                try {
                    model = json.readValue(BizUserAssetModel.class,jsonValue);
                }catch (Exception e){
                    System.out.println("Lỗi convert Json csdl: " + e);
                    // When conversion throws, an empty BizUserAssetModel is returned instead of
                    // null, so a null check by the caller passes. A null parse result or a query
                    // error still returns null.
                    model = new BizUserAssetModel();
                }
            }
        }catch (Exception e){
            System.out.println("Lỗi truy vấn " +e);
        }
        return model;
    }
    /**
     * Copies every task template of the asset's level-0 row into biz_user_asset_task, attached to
     * one player asset at that level. It returns false without writing when the level row, a
     * task-free player asset or the parsed task list is missing.
     */
    public boolean addUserAssetTask(BizAssetModel bizAssetModel) {
        boolean result = false;
        BizAssetLevelModel bizAssetlevel = getBizAssetLevel(bizAssetModel);
        if (bizAssetlevel == null)
            return result;
        try {

            // getAssetUser(long) returns the first player asset at this level that has no tasks
            // yet, so once tasks have been written for an asset it is no longer chosen.
            BizUserAssetModel bizUserAssetModel = getAssetUser(bizAssetlevel.getId());
            if (bizUserAssetModel == null)
                return result;
            String _sql = "select * from biz_asset_level_task where asset_level_id = " + bizAssetlevel.getId();
            String _json = iSqliteDatabase.getList(_sql);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(_json);
            if (jsonValue == null)
                return result;

            for (int index = 0; index < jsonValue.size; index++) {
                // readValue sits outside the inner try, so a conversion failure leaves the loop
                // through the outer catch, which keeps the current result.
                BizAssetLevelTaskModel bizAssetLevelTaskModel = json.readValue(BizAssetLevelTaskModel.class, jsonValue.get(index));

                try {
                    // Name and description have each single quote doubled so they fit inside the
                    // quoted SQL literals. allocated_days and real_allocated_days start at 0,
                    // while require_days takes the template's allocated_days.
                    String _query = String.format("INSERT INTO biz_user_asset_task(user_asset_id, asset_level_task_id, allocated_days," +
                                    " require_days, real_allocated_days, name, description, avatar, allocated_price, number, type, creation_date, modification_date, is_manager)" +
                                    " VALUES ( '%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s','%8$s','%9$s','%10$s','%11$s','%12$s','%13$s','%14$s')",
                            new String[]{
                                    String.valueOf(bizUserAssetModel.getId()),
                                    String.valueOf(bizAssetLevelTaskModel.getId()),
                                    String.valueOf(0),
                                    String.valueOf(bizAssetLevelTaskModel.getAllocated_days()),
                                    String.valueOf(0),
                                    String.valueOf(bizAssetLevelTaskModel.getName().replace("'", "''")),
                                    String.valueOf(bizAssetLevelTaskModel.getDescription().replace("'", "''")),
                                    String.valueOf(bizAssetLevelTaskModel.getAvatar()),
                                    String.valueOf(bizAssetLevelTaskModel.getAllocated_price()),
                                    String.valueOf(bizAssetLevelTaskModel.getNumber()),
                                    String.valueOf(bizAssetLevelTaskModel.getType()),
                                    String.valueOf(bizAssetLevelTaskModel.getCreation_date()),
                                    String.valueOf(bizAssetLevelTaskModel.getModification_date()),
                                    String.valueOf(bizAssetLevelTaskModel.getIs_manager())

                            });
                    // The result stays true only while every insert so far has succeeded.
                    result = iSqliteDatabase.insert(_query) && (index == 0 || result);
                } catch (Exception e) {
                    System.out.println("Lỗi INSERT csdl: biz_user_asset_task " + e);
                    // A failed insert forces false, and because later rounds require index == 0 ||
                    // result, the result stays false from then on. Trace with three tasks: the
                    // first gives true, the second throws and gives false, and the third inserts
                    // but gives true && false = false. With no tasks the loop never runs and false
                    // is returned.
                    result = false;
                }
            }
        } catch (Exception e) {
            System.out.println("Lỗi convert Json csdl: " + e);
        }
        return result;
    }
    /**
     * Finds the asset's level-0 row. It returns null when parsing yields null or conversion
     * throws, and an exception from parse itself is not caught.
     */
    private BizAssetLevelModel getBizAssetLevel(BizAssetModel model){
        String _sql = "select * from biz_asset_level where asset_id = " + model.getId() + " and level = 0";
        String _json = iSqliteDatabase.getItem(_sql);
        Json json = new Json();
        JsonValue jsonValue = new JsonReader().parse(_json);
        if(jsonValue != null){
            try {
                return  json.readValue(BizAssetLevelModel.class,jsonValue);
            }catch (Exception e){
                System.out.println("Lỗi convert Json csdl: " + e);
            }

        }
        return null;
    }

    /**
     * Lists every goal row of the current player; a conversion failure keeps the rows read so far.
     */
    public ArrayList<BizUserGoalModel> getUserGoal(){
        ArrayList<BizUserGoalModel> lstModel = new ArrayList<>();
        String _sql = "select * from biz_user_goal where user_id = " + MainScreen.baseUserModel.getId();
        String _json = iSqliteDatabase.getList(_sql);
        Json json = new Json();
        JsonValue jsonValue = new JsonReader().parse(_json);
        if(jsonValue != null){
            try {
                for (int index = 0; index < jsonValue.size ;index ++){
                    lstModel.add(json.readValue(BizUserGoalModel.class,jsonValue.get(index)));
                }
            }catch (Exception e){
                System.out.println("Lỗi convert Json csdl: " + e);
            }
        }

        return lstModel;
    }
    /**
     * Returns the single row that getItem yields among the player's assets whose state is not 0.
     * It returns null on a null parse result or a conversion error.
     */
    public BizUserAssetModel getAssetUser() {
        String _sql = "select * from biz_user_asset where user_id = " + MainScreen.baseUserModel.getId() + " and state != 0";
        String _json = iSqliteDatabase.getItem(_sql);
        Json json = new Json();
        JsonValue jsonValue = new JsonReader().parse(_json);
        if (jsonValue != null) {
            try {
                return json.readValue(BizUserAssetModel.class, jsonValue);
            } catch (Exception e) {
                System.out.println("Lỗi convert Json csdl: " + e);
            }
        }
        return null;
    }
    // trả về asset đầu tiên của user ở level này mà chưa có task nào
    public BizUserAssetModel getAssetUser(long asset_level_id){
        // Unlike the no-argument overload, this query does not filter on state, so assets in any
        // state are considered.
        String _sql = "select * from biz_user_asset where user_id = " + MainScreen.baseUserModel.getId() + " and asset_level_id = " + asset_level_id;
        String _json = iSqliteDatabase.getList(_sql);
        Json json = new Json();
        JsonReader jsonReader = new JsonReader();
        JsonValue jsonValue = jsonReader.parse(_json);
        if(jsonValue != null) {
            if (jsonValue.size > 0) {
                try {
                    for (int index = 0; index < jsonValue.size; index++) {
                        BizUserAssetModel assetModel = json.readValue(BizUserAssetModel.class, jsonValue.get(index));
                        try {
                            // A null result, or one with no children, counts as having no tasks,
                            // and the asset is returned at once without checking later assets.
                            String query = "select * from biz_user_asset_task where biz_user_asset_task.user_asset_id = " + assetModel.getId();
                            JsonValue value = jsonReader.parse(iSqliteDatabase.getItem(query));
                            if(value == null || value.size <= 0){
                                return assetModel;
                            }
                        } catch (Exception e) {
                            System.out.println("Lỗi convert Json csdl: " + e);
                            // If the task lookup or its parse throws, the asset is still returned,
                            // so an error is treated the same as having no tasks.
                            return assetModel;
                        }
                    }
                } catch (Exception e) {
                    System.out.println("Lỗi convert Json csdl: " + e);
                }
            }
        }

        // Reached when the player has no asset at this level or every one already has tasks. An
        // exception while converting an asset also ends here.
        return null;
    }

}
