/*
 * Runs a monthly cycle of effects on users' money against a SQLite store. Each query is built as
 * SQL text, run through ISqliteDatabase, and its result is read back by parsing JSON with libGDX
 * Json. Effects and their solutions are listed for a user, and a chosen pair is recorded in
 * biz_user_effect. For effects tied to assets, biz_user_effect_asset rows are added once that
 * record exists. Each month calEffectAfterNextMonth changes base_user money once per recorded
 * effect, and checkEffectTimeOfUserEffect counts down asset durations and deletes effects that
 * reached their end month. Every method catches its own exceptions, prints them and falls back to
 * null, false, 0 or doing nothing.
 */
package com.valremex.pathstowealth.Models.CRUD;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Models.BizEffectAssetModel;
import com.valremex.pathstowealth.Models.BizEffectModel;
import com.valremex.pathstowealth.Models.BizEffectSolutionModel;
import com.valremex.pathstowealth.Models.BizUserEffectModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.UserEffectNextMonthInfo;
import com.valremex.pathstowealth.Scences.MainScreen;

import java.util.ArrayList;

public class NextMonthServices {
    /**
     * Database handle given at construction; every read and write here goes through it, so a null
     * handle sends every method into its catch and its default result.
     */
    private ISqliteDatabase iSqliteDatabase;
    public NextMonthServices(ISqliteDatabase iSqliteDatabase){
        this.iSqliteDatabase = iSqliteDatabase;
    }
    /**
     * Returns the effects that can be offered to the user for the given month, or null when the
     * query yields no rows or fails; an empty list is never returned, so callers must test for
     * null.
     */
    public ArrayList<BizEffectModel> getListEffect(long userId,int month,long money){
        ArrayList<BizEffectModel> bizEffectModels = null;
        try{
            // DISTINCT is needed because the LEFT JOIN with biz_effect_asset yields one row per
            // linked asset. An effect qualifies when it is not kind 3 and the user has no
            // biz_user_effect row for it, or when it is kind 3 and one of its assets matches the
            // asset level of any biz_user_asset row in state 1 (that subquery does not filter by
            // user). For month 6 or less, only increasing effects or those with value at most
            // money - 2000 pass: money 10000 gives a limit of 8000, and money 1500 gives -500 so
            // only increasing effects remain; from month 7 the money filter is dropped.
            String query = "SELECT distinct effect.* FROM biz_effect AS effect " +
                    " LEFT JOIN biz_effect_asset AS effect_asset ON effect.id == effect_asset.effect_id " +
                    " WHERE ((effect.id NOT IN (SELECT effect_id FROM biz_user_effect WHERE user_id == "+userId+")" +
                    " AND effect.kind != 3)" +
                    " OR (effect.kind == 3 AND effect_asset.asset_id IN " +
                    " (SELECT asset_level.asset_id  FROM biz_user_asset AS user_asset " +
                    "INNER JOIN biz_asset_level AS asset_level ON asset_level.id == user_asset.asset_level_id" +
                    " WHERE user_asset.state == 1 )))" +
                    (month<=6?(" AND (effect.increase == 1 OR effect.value <= "+ (money - 2000l) +")"):"");
            String data  = iSqliteDatabase.getList(query);
            Json json=new Json();
            // getList's text is parsed as an array of row objects, and each element is mapped to
            // BizEffectModel by field name.
            JsonValue listJson = new JsonReader().parse(data);
            if(listJson != null){
                // If a row fails to map, this inner catch keeps the rows mapped so far, and that
                // partial list is returned.
                try {
                if (listJson.size > 0) {
                        bizEffectModels = new ArrayList<>();
                        for (int i=0;i<listJson.size;i++) {
                            bizEffectModels.add(json.readValue(BizEffectModel.class, listJson.get(i)));
                        }
                }
            }
            catch (Exception ex){
                System.out.println(ex);
            }
            }
        }
        catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return  bizEffectModels;
    }
    /**
     * Lists the solutions stored for one effect with the same parse steps: null for no rows or
     * failure, otherwise one model per row, partial if a later row fails to map.
     */
    public ArrayList<BizEffectSolutionModel> getListEffectSolution(long effectId){
        ArrayList<BizEffectSolutionModel> bizEffectSolutionModels = null;
        try{
            String query = " SELECT *  FROM biz_effect_solution WHERE effect_id ==" +effectId;
            String data  = iSqliteDatabase.getList(query);
            Json json=new Json();
            JsonValue listJson = new JsonReader().parse(data);
            if(listJson != null){
                try {
                if (listJson.size > 0) {
                        bizEffectSolutionModels = new ArrayList<>();
                        for (int i=0;i<listJson.size;i++) {
                            bizEffectSolutionModels.add(json.readValue(BizEffectSolutionModel.class, listJson.get(i)));
                        }
                }
            }
            catch (Exception ex){
                System.out.println(ex);
            }
            }
        }
        catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return  bizEffectSolutionModels;
    }
    /**
     * Records the user's chosen solution for an effect with its month range; the five longs are
     * written as plain numbers in column order. Returns what insert reports, or false if the
     * statement throws. It must run before the public insertUserEffectAsset, which looks this row
     * up.
     */
    public boolean insertUserEffect(long userId, long effectId, long solutionId,long startMonth,long endMonth){
        boolean result = false;
        try {
            String sql = String.format("INSERT INTO biz_user_effect (user_id, effect_id, solution_id, start_month, end_month) VALUES " +
                            "(%1$s,%2$s,%3$s,%4$s,%5$s)"
                    ,userId,effectId, solutionId, startMonth, endMonth);

            result = iSqliteDatabase.insert(sql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Links the assets of an effect to the user effect just recorded. The id is looked up again by
     * user, effect and solution, so if insertUserEffect did not run or failed, the id is 0 and
     * nothing is inserted. Each asset is added only when the existence check finds an active user
     * asset and no biz_user_effect_asset row for it yet.
     */
    public boolean insertUserEffectAsset(long userId, long effectId, long solutionId,long startMonth,long endMonth){
        try {
            long userEffectId=getUserEffectId(userId,effectId,solutionId);
            if(userEffectId > 0) {
                ArrayList<BizEffectAssetModel> listAsset = getListAssetIdByEffectId(effectId);
                if (listAsset != null && listAsset.size() > 0) {
                    for (BizEffectAssetModel item : listAsset) {
                            if (item != null) {
                                if (checkExistAssetInUserAssetAndUserEfectAsset(item.getAsset_id())) {
                                    // With four longs this call resolves to the private overload,
                                    // not to this method: startMonth goes into the value column
                                    // and endMonth into the duration column.
                                    insertUserEffectAsset(userEffectId,item.getAsset_id(),startMonth,endMonth);
                                }
                            }
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return false;
    }
    /**
     * Inserts one biz_user_effect_asset row; checkEffectTimeOfUserEffect later lowers its duration
     * by one per call and deletes it once duration is 1 or less.
     */
    private boolean insertUserEffectAsset(long userEffectId,long assetId,long value,long duration){
        boolean result = false;
        try {
            String sql = String.format("INSERT INTO biz_user_effect_asset ( user_effect_id, asset_id, value,duration) VALUES " +
                            "(%1$s,%2$s,%3$s,%4$s)"
                    ,userEffectId,assetId, value, duration);

            result = iSqliteDatabase.insert(sql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            result = false;
        }
        return result;
    }
    /**
     * Only asset_id is selected, so every other field of each mapped BizEffectAssetModel keeps its
     * default. Unlike the other list readers, the list is created before mapping, so a failure on
     * the first row returns an empty list rather than null.
     */
    private ArrayList<BizEffectAssetModel> getListAssetIdByEffectId(long effectId){
        ArrayList<BizEffectAssetModel> bizEffectAssetModels = null;
        try{
            String query = " SELECT asset_id  FROM biz_effect_asset WHERE effect_id == " + effectId;
            String data  = iSqliteDatabase.getList(query);
            Json json=new Json();
            JsonValue listJson = new JsonReader().parse(data);
            if(listJson != null){
                if (listJson.size > 0) {
                    bizEffectAssetModels = new ArrayList<>();
                    try {
                        for (int i = 0; i < listJson.size; i++) {
                            bizEffectAssetModels.add(json.readValue(BizEffectAssetModel.class, listJson.get(i)));
                        }
                    } catch (Exception ex) {
                        System.out.println(ex);
                    }
                }
            }
        }
        catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return  bizEffectAssetModels;
    }
    /**
     * Returns the id of the biz_user_effect row matching all three keys, or 0 when there is none
     * or the lookup fails. Only the single row getItem returns is read, and its first element is
     * taken as the id.
     */
    private int getUserEffectId(long userId, long effectId, long solutionId){
        int userEffectId = 0 ;
        try{
            String query = " SELECT id  FROM biz_user_effect WHERE  user_id == " + userId
                            + " AND effect_id == " + effectId
                            + " AND solution_id ==" + solutionId;
            String data  = iSqliteDatabase.getItem(query);
            Json json=new Json();
            JsonValue listJson = new JsonReader().parse(data);
            if(listJson != null){
                if (listJson.size > 0) {
                    try {
                        userEffectId = json.readValue(Integer.class, listJson.get(0));
                    } catch (Exception ex) {
                        System.out.println(ex);
                    }
                }
            }
        }
        catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return  userEffectId;
    }
    /**
     * Returns true only when the asset belongs to a biz_user_asset row in state 1 and no
     * biz_user_effect_asset row references the asset yet.
     */
    private boolean checkExistAssetInUserAssetAndUserEfectAsset(long assetId){
        boolean result = false;
        try{
            // The COUNT subquery yields exactly one row, and the LEFT JOIN with no ON condition
            // pairs it with each matching user asset, so a row carries the user asset id first and
            // the count second. Example: user asset id 5 with count 0 gives true, count 1 gives
            // false, and no active user asset gives no row and false.
            String query = " SELECT user_asset.id,countAssetId  FROM biz_asset AS asset" +
                    " INNER JOIn biz_asset_level AS asset_level ON asset.id == asset_level.asset_id" +
                    " INNER JOIN biz_user_asset AS user_asset ON asset_level.id == user_asset.asset_level_id" +
                    " LEFT JOIN (SELECT COUNT(id) AS countAssetId FROM biz_user_effect_asset WHERE asset_id == "+assetId+") AS countAssetId" +
                    " WHERE user_asset.state == 1 AND asset.id ==" + assetId;
            String data  = iSqliteDatabase.getItem(query);
            Json json=new Json();
            JsonValue listJson = new JsonReader().parse(data);
            if(listJson != null){
                if (listJson.size > 0) {
                    try {
                        // Columns are read by position, in the SELECT order.
                        long userAsset = json.readValue(Long.class, listJson.get(0));
                        long count = json.readValue(Long.class, listJson.get(1));
                        if(userAsset > 0 && count <=0){
                            result = true;
                        }
                    } catch (Exception ex) {
                        System.out.println(ex);
                    }
                }
            }
        }
        catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return  result;
    }
    /**
     * Applies the biz_user_effect rows of the given userId to that user's money. The query reads
     * only that user's rows. Rows that fail to map stop the whole pass, because the catch wraps the loop.
     */
    public void calEffectAfterNextMonth(long userId) {
        try {
                // The LEFT JOINs keep a user effect even when its effect or solution row is
                // missing. The aliases match the UserEffectNextMonthInfo getters the row is mapped
                // to.
                String daySql = " SELECT effect.kind AS effect_kind , effect.increase AS effect_increase , effect_solution.value AS effect_solution_value , user_effect.id AS user_effect_id" +
                        " FROM biz_user_effect AS user_effect" +
                        " LEFT JOIN biz_effect AS effect ON user_effect.effect_id == effect.id" +
                        " LEFT JOIN biz_effect_solution AS effect_solution ON user_effect.solution_id == effect_solution.id" +
                        " WHERE user_effect.user_id == " + userId;
                String data  = iSqliteDatabase.getList(daySql);
                Json json=new Json();
                JsonValue listJson = new JsonReader().parse(data);
                if(listJson != null){
                    try {
                    if (listJson.size > 0) {
                        ArrayList<UserEffectNextMonthInfo> userEffectNextMonthInfos = new ArrayList<>();
                        for (int i=0;i<listJson.size;i++) {
                            userEffectNextMonthInfos.add( json.readValue(UserEffectNextMonthInfo.class, listJson.get(i)));
                        }
                        if(userEffectNextMonthInfos.size() > 0){
                            // Each row is applied on its own, and updateMoneyUserAfterNextMonth
                            // catches its own failures, so one failed update does not stop the
                            // rest. Nothing records that a month was applied, so a second call
                            // applies every effect again.
                            for (UserEffectNextMonthInfo item : userEffectNextMonthInfos) {
                                if (item != null) {
                                    updateMoneyUserAfterNextMonth(item,userId);
                                }
                            }
                        }
                    }
                }
                catch (Exception ex){
                    System.out.println(ex);
                }
                }

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }
    /**
     * Adds one effect's monthly amount to the user's money and returns whether the update reported
     * success. Kinds other than 1, 2 or 3 leave sql empty, so no update runs and false is
     * returned.
     */
    private boolean updateMoneyUserAfterNextMonth(UserEffectNextMonthInfo info, long userId) {
        boolean result = false;
        try {
            String sql = "";
            // an increase flag of 0 means the effect takes money away
            int value = info.getEffect_increase() == 0 ? -1 : info.getEffect_increase();
            // Kind 1 example: increase 0 and solution value 500 give money + -1 * 500, a drop of
            // 500, while increase 1 gives +500. Kind 2 also adds the user's cash_follow column to
            // money in the same statement.
            switch (info.getEffect_kind()) {
                case 1: {
                    sql = "UPDATE base_user SET money = (money  + " + value + " * " + info.getEffect_solution_value() + ") WHERE id = " + userId;
                    break;
                }
                case 2: {
                    sql = "UPDATE base_user SET money = (money + cash_follow + " + value + " * " + info.getEffect_solution_value() + ") WHERE id = " + userId;
                    break;
                }
                case 3: {
                    // Kind 3 scales the amount by the revenue of the asset linked to this user
                    // effect: increase 1, solution value 2 and revenue 300 add 600. Only the
                    // single row getItem returns is used, so the revenue of one linked asset
                    // counts.
                    String assetSql = " SELECT asset.revenue FROM biz_user_effect_asset AS user_effect_asset" +
                            " INNER JOIN biz_asset As asset ON user_effect_asset.asset_id == asset.id" +
                            " WHERE user_effect_asset.user_effect_id == " + info.getUser_effect_id();
                    String data  = iSqliteDatabase.getItem(assetSql);
                    Json json=new Json();
                    JsonValue listJson = new JsonReader().parse(data);
                    if(listJson != null) {
                        // If parsing gave null, asset_revenue keeps whatever value the info object
                        // already held.
                        info.setAsset_revenue(json.readValue(Long.class, listJson.get(0)));
                    }
                    sql = "UPDATE base_user SET money = (money + " + value + " * " + info.getEffect_solution_value() + " * " + info.getAsset_revenue() + ") WHERE id = " + userId;
                    break;
                }
            }
            if (sql != "") {
                result = iSqliteDatabase.update(sql);
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Counts down every biz_user_effect row of all users and compares each row's end_month with
     * month.
     */
    public void checkEffectTimeOfUserEffect(long month) {
        try {
            ArrayList<BizUserEffectModel> bizUserEffectModels = new ArrayList<>();
            String daySql = " SELECT *  FROM biz_user_effect";
            String data  = iSqliteDatabase.getList(daySql);
            Json json=new Json();
            JsonValue listJson = new JsonReader().parse(data);
            if(listJson != null){
                if (listJson.size > 0) {
                    try {
                        for (int i=0;i<listJson.size;i++) {
                            bizUserEffectModels.add(json.readValue(BizUserEffectModel.class, listJson.get(i)));
                        }
                    } catch (Exception ex) {
                        System.out.println(ex);
                    }
                }
            }
            if (bizUserEffectModels.size() > 0) {
                for (BizUserEffectModel item : bizUserEffectModels) {
                    if (item != null) {
                        try {
                            // Asset rows are limited to the user in MainScreen.baseUserModel, so
                            // rows of other users find no asset rows here. That model must be set;
                            // otherwise this inner catch prints the error and the loop moves on.
                            String query = " SELECT  effect.kind ,user_effect_asset.duration,user_effect_asset.id " +
                                    " FROM biz_effect AS effect" +
                                    " INNER JOIN biz_user_effect AS user_effect ON effect.id == user_effect.effect_id" +
                                    " INNER JOIN biz_user_effect_asset AS user_effect_asset ON user_effect.id == user_effect_asset.user_effect_id" +
                                    " WHERE user_effect.id ==" + item.getId() + " AND user_effect.user_id == " + MainScreen.baseUserModel.getId();
                            String data1  = iSqliteDatabase.getList(query);
                            Json json1=new Json();
                            JsonValue listJson1 = new JsonReader().parse(data1);
                            if(listJson1 != null){
                                if (listJson1.size > 0) {
                                    try {
                                        for (int i=0;i<listJson1.size;i++) {
                                            byte kind = json1.readValue(Byte.class, listJson1.get(i).get(0));
                                            long duration = json1.readValue(Long.class, listJson1.get(i).get(1));
                                            long user_effect_asset_id = json1.readValue(Long.class, listJson1.get(i).get(2));
                                            // Only asset rows of kind-3 effects count down:
                                            // duration 3 becomes 2, while duration 1 or less
                                            // deletes the asset row.
                                            if (kind == 3) {
                                                if (duration > 1) {
                                                    updateUserEffectAsset(user_effect_asset_id);
                                                } else {
                                                    removeUserEffectAsset(user_effect_asset_id);
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        System.out.println(ex);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            System.out.println(ex.getMessage());
                        }
                        // This check sits outside the inner try, so an effect that reached its end
                        // month is removed even if its asset query failed. With month 5, end_month
                        // 5 is removed and end_month 6 is kept. It applies to every loaded row,
                        // whichever user owns it.
                        if (item.getEnd_month() <= month) {
                            removeUserEffect(item.getId());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Deletes the child biz_user_effect_asset rows before the parent so none are left pointing at
     * a removed user effect. The first delete binds the id as a parameter.
     */
    private void removeUserEffect(long userEffectId) {
        try {
            iSqliteDatabase.delete(" DELETE FROM biz_user_effect_asset WHERE user_effect_id == ?", new String[]{String.valueOf(userEffectId)});
            String sql = " DELETE FROM biz_user_effect WHERE id ==" + userEffectId;
            iSqliteDatabase.delete(sql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }
    private void removeUserEffectAsset(long userEffectAssetId)
    {
        try {
            String sql = " DELETE FROM biz_user_effect_asset WHERE id ==" + userEffectAssetId;
            iSqliteDatabase.delete(sql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

    }
    /**
     * Lowers an asset link's remaining duration by one. Its only caller uses it while duration is
     * above 1.
     */
    private void  updateUserEffectAsset(long userEffectAssetId)
    {
        try {
            String sql = "UPDATE biz_user_effect_asset SET duration = (duration - 1) WHERE id = " + userEffectAssetId;
            iSqliteDatabase.update(sql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

    }

}
