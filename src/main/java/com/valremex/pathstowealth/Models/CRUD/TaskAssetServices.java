/*
 * Reads and updates the SQLite tables behind a user's owned assets, their per-level tasks, the
 * user's money totals and goals, by building SQL strings and passing them to ISqliteDatabase.
 * Queries come back as JSON text, which libGDX JsonReader parses and Json.readValue maps onto
 * model classes by column alias. Every method that reads TaskAssetListModel rows for display
 * passes each row through setValueTask, which chains into setTotalTask and then setTotalTaskFinish
 * to fill task counts with further queries per row. Other methods apply relative updates to
 * balances, levels, upkeep and task days when assets are bought, upgraded or sold, or when a month
 * advances. Most methods print and swallow exceptions, so callers see empty lists, defaults, null
 * or false rather than an exception.
 */
package com.valremex.pathstowealth.Models.CRUD;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Models.BizAssetLevelTaskModel;
import com.valremex.pathstowealth.Models.BizUserAssetTaskModel;
import com.valremex.pathstowealth.Models.BizUserGoalModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.GoalStatusInfo;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpgradeTaskInfo;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpkeepAssetInfo;
import com.valremex.pathstowealth.Scences.MainScreen;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Holds no state beyond the database handle and a helper service built on the same handle, so
 * instances can be created wherever a database is available.
 */
public class TaskAssetServices {
    private ISqliteDatabase iSqliteDatabase;
    /**
     * Used only by clearUpkeep, to read an asset's upkeep time.
     */
    private BusinessAssetServices businessAssetServices;
    /**
     * The helper service shares the given handle, so both services work against the same database.
     */
    public TaskAssetServices(ISqliteDatabase sqliteDatabase){
        this.iSqliteDatabase = sqliteDatabase;
        this.businessAssetServices = new BusinessAssetServices(this.iSqliteDatabase);
    }
    /**
     * Builds the list of the user's active assets that have at least one task with days allocated,
     * each with its task counters filled in. Returns an empty list when nothing matches or the
     * query fails.
     */
    public ArrayList<TaskAssetListModel> getListTask(long userId){
        ArrayList<TaskAssetListModel> lstResult = new ArrayList<TaskAssetListModel>();
        var lstAsset = new ArrayList<TaskAssetListModel>();
        try {
            // The condition on user_asset_task.allocated_days rejects rows where the task join
            // found nothing, because NULL > 0 is not true, so the left join acts as an inner join.
            // The join still yields one row per allocated task, so an asset with three allocated
            // tasks comes back three times.
            String sql = "SELECT user_asset.manager AS manager, asset_level.level AS level, " +
                    "asset.name AS name, " +
                    "asset.id AS asset_id, " +
                    "asset.avatar AS avatar, " +
                    "user_asset.id AS UserAssetId, " +
                    "asset_level.duration AS duration_by_level, " +
                    "user_asset.asset_level_id AS AssetLevelId " +
                    " FROM biz_user_asset AS user_asset " +
                    " LEFT JOIN biz_user_asset_task AS user_asset_task " +
                    " ON user_asset.id == user_asset_task.user_asset_id " +

                    " LEFT JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id"+
                    " LEFT JOIN biz_asset AS asset ON asset.id == asset_level.asset_id"+
                    " WHERE " +
                    " user_asset_task.allocated_days > 0 AND user_asset.state == 1 AND user_asset.user_id=="+userId;
            var json = iSqliteDatabase.getList(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var root = reader.parse(json);
            // Each array element is one result row, whose column aliases must match
            // TaskAssetListModel's fields for readValue to map them.
            if(root != null && root.size>0) {
                // A mapping failure stops reading the remaining rows, but rows already added are
                // kept and still processed below.
                try {
                    for (int i = 0; i < root.size; i++) {
                        var item = root.get(i);
                        if (item != null)
                            lstAsset.add(j.readValue(TaskAssetListModel.class, item));
                    }
                }catch (Exception ignored){
                    System.out.println(ignored);
                }
            }
            // Removes the duplicate rows the task join produces by keeping the first row per user
            // asset id. Example: rows for ids 5, 5, 7 give a result of 5, 7; the check is a linear
            // scan, so the cost grows with the square of the row count.
            if(lstAsset.size() > 0){
                for(TaskAssetListModel item:lstAsset) {
                    if(lstResult.size() > 0){
                        boolean isFind = false;
                        for(TaskAssetListModel assetInfo:lstResult) {
                            if(item.getUser_Asset_Id() == assetInfo.getUser_Asset_Id()){
                                isFind = true;
                                break;
                            }
                        }
                        if(!isFind){
                            lstResult.add(item);
                        }
                    }else{
                        lstResult.add(item);
                    }
                }
                // Counters are filled after de-duplication, so each asset's task queries run once.
                for (var task:lstResult) {
                    setValueTask(task);
                }
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return lstResult;
    }
    /**
     * Returns the user's active assets of one asset type with price, debt, revenue, upkeep and
     * profit columns, each with task counters filled. There is no outer try, so a failure in the
     * query or parsing reaches the caller.
     */
    public ArrayList<TaskAssetListModel> getListAsset(int userId, int assetType) {
        var lstResult = new ArrayList<TaskAssetListModel>();
        // Upkeep is the mean of the two upkeep columns; on integer columns SQLite truncates, so 75
        // and 80 give 77. Profit is the level's profit minus the interest the user asset has
        // accumulated. Filtering on asset.type drops rows where the left joins found no asset.
        String sql = "SELECT user_asset.manager AS manager, asset_level.level AS level, " +
                "asset.name AS name, " +
                "asset.id AS asset_id, " +
                "asset.avatar AS avatar, " +
                "asset.increase_min AS increase_min, " +
                "asset.increase_max AS increase_max, " +
                "asset.buy AS buy, " +
                "asset.sell AS sell, " +
                "asset.manager_price AS asset_manager_price, " +
                "asset.description AS asset_description, " +
                "user_asset.debt AS debt, " +
                "user_asset.interest AS user_asset_interest, " +
                "user_asset.is_effect AS is_effect, " +
                "user_asset.id AS UserAssetId, " +
                "user_asset.price AS price, " +
                "user_asset.invest_time AS invest_time, " +
                "user_asset.increase AS increase, " +
                "asset_level.revenue AS revenue_level, " +
                "asset_level.duration AS duration_by_level, " +
                "asset_level.expense AS expense, " +
                "user_asset.revenue_percent AS user_asset_revenue_percent, " +
                "(user_asset.infrastructure_upkeep + user_asset.operational_upkeep)/2 AS upkeep, " +
                "(asset_level.profit - user_asset.interest) AS profit, " +
                "user_asset.asset_level_id AS AssetLevelId, " +
                "user_asset.investment_percent AS user_asset_investment_percent " +
                " FROM biz_user_asset AS user_asset " +
                " LEFT JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id"+
                " LEFT JOIN biz_asset AS asset ON asset.id == asset_level.asset_id"+
                " WHERE " +
                "asset.type == "+ assetType +
                " AND user_asset.state == 1 "+
                " AND user_asset.state == 1 "+
                " AND user_asset.user_id=="+userId;

        var json = iSqliteDatabase.getList(sql);
        Json j = new Json();
        JsonReader reader = new JsonReader();
        var root = reader.parse(json);
        if(root != null && root.size>0) {
            try {
                for (int i = 0; i < root.size; i++) {
                    var item = root.get(i);
                    // Unlike getListTask, no null check is made on the row before mapping.
                    lstResult.add(j.readValue(TaskAssetListModel.class, item));
                }
            }catch (Exception ignored){
                System.out.println(ignored);
            }
        }
        // Each asset gets its assigned, allocated, total and finished task counts from
        // setValueTask.
        if(lstResult.size() > 0){
            for (var task:lstResult) {
               setValueTask(task);
            }
        }
        return lstResult;

    }
    /**
     * Fetches one active user asset of the given type by its id and fills its task counters.
     */
    public TaskAssetListModel getAsset(long userAssetId,int assetType) {
       // Returned as is when no row matches or the query fails, so callers get an empty model
       // rather than null in those cases; it becomes null only if readValue itself yields null.
       var asset = new TaskAssetListModel();
        try {
            String sql = "SELECT user_asset.manager AS manager, asset_level.level AS level, " +
                    "asset.name AS name, " +
                    "asset.id AS asset_id, " +
                    "user_asset.debt AS debt, " +
                    "user_asset.id AS UserAssetId, " +
                    "user_asset.price AS price , " +
                    "asset_level.duration AS duration_by_level, " +
                    "asset_level.expense AS expense, " +
                    "(user_asset.infrastructure_upkeep + user_asset.operational_upkeep)/2 AS upkeep, " +
                    "(asset_level.profit - user_asset.interest) AS profit, " +
                    "user_asset.asset_level_id AS AssetLevelId " +
                    " FROM biz_user_asset AS user_asset " +

                    " LEFT JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id" +
                    " LEFT JOIN biz_asset AS asset ON asset.id == asset_level.asset_id" +
                    " WHERE " +
                    "asset.type == " + assetType +
                    " AND user_asset.state == 1 " +
                    " AND user_asset.id==" + userAssetId;
            var json = iSqliteDatabase.getItem(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var item = reader.parse(json);
            if (item != null && item.size > 0) {
                asset = j.readValue(TaskAssetListModel.class, item);
                if (asset != null) {
                    setValueTask(asset);
                }
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return asset;
    }

    /**
     * Fetches one active user asset by id without filtering on asset type, adding manager cost and
     * raw operational upkeep to the columns of getAsset, and fills its task counters.
     */
    public TaskAssetListModel getTask(int userAssetId) {
        var task = new TaskAssetListModel();
        try {
            // The join to biz_user_asset_task contributes no selected column; the row returned is
            // the one getItem picks from the result.
            String sql = "SELECT user_asset.manager AS manager, asset_level.level AS level, " +
                    "asset.name AS name, " +
                    "asset.id AS asset_id, " +
                    "asset.avatar AS avatar, " +
                    "asset.increase_min AS increase_min, " +
                    "asset.increase_max AS increase_max, " +
                    "asset.buy AS buy, " +
                    "asset.sell AS sell, " +
                    "asset.manager_price AS asset_manager_price, " +
                    "asset.description AS asset_description, " +
                    "user_asset.debt AS debt, " +
                    "user_asset.id AS UserAssetId, " +
                    "user_asset.price AS price, " +
                    "user_asset.invest_time AS invest_time, " +
                    "user_asset.increase AS increase, " +
                    "user_asset.revenue_percent AS user_asset_revenue_percent, " +
                    "user_asset.interest AS user_asset_interest, " +
                    "asset_level.duration AS duration_by_level, " +
                    "asset_level.expense AS expense, " +
                    "asset_level.revenue AS revenue_level, " +
                    "(user_asset.infrastructure_upkeep + user_asset.operational_upkeep)/2 AS upkeep, " +
                    "(asset_level.profit - user_asset.interest) AS profit, " +
                    "asset.manager_cost AS manager_cost, " +
                    "user_asset.operational_upkeep AS operational_upkeep, " +
                    "user_asset.asset_level_id AS AssetLevelId " +
                    " FROM biz_user_asset AS user_asset " +
                    " LEFT JOIN biz_user_asset_task AS user_asset_task " +
                    " ON user_asset.id == user_asset_task.user_asset_id " +

                    " LEFT JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id" +
                    " LEFT JOIN biz_asset AS asset ON asset.id == asset_level.asset_id" +
                    " WHERE " +
                    " user_asset.state == 1 " +
                    " AND user_asset.id==" + userAssetId;
            var json = iSqliteDatabase.getItem(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var item = reader.parse(json);
            if (item != null && item.size > 0) {
                task = j.readValue(TaskAssetListModel.class, item);
                if (task != null) {
                    setValueTask(task);
                }
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return task;
    }
    /**
     * Returns a two-element array holding the user's effect value for the asset at index 0 and the
     * effect's increase at index 1, or null when no effect is linked to the asset or the query
     * fails.
     */
    public long[] getEffectImpactAsset(long assetId){
        long[] lstResult = null;
        try {
            // The inner join keeps only effects linked to the asset; the left join to user effect
            // rows means value can be absent while increase is present.
            String sql = "SELECT user_effect_asset.value, effect.increase " +
                    " FROM biz_effect AS effect " +
                    "INNER JOIN biz_effect_asset AS effect_asset " +
                    "ON effect.id == effect_asset.effect_id " +
                    "LEFT JOIN biz_user_effect_asset AS user_effect_asset " +
                    "ON effect_asset.asset_id == user_effect_asset.asset_id " +

                    "WHERE effect_asset.asset_id == " + assetId;
            var json = iSqliteDatabase.getItem(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var item = reader.parse(json);
            if (item != null && item.size > 0) {
                // A key missing from the row yields 0 instead of stopping the method.
                var valueImpact = item.get("value") != null ? j.readValue(Long.class, item.get("value")) : (long) 0;
                var valueIncrease = item.get("increase") != null ? j.readValue(Long.class, item.get("increase")) : (long) 0;
                lstResult = new long[2];
                lstResult[0] = valueImpact;
                lstResult[1] = valueIncrease;
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return lstResult;
    }
    /**
     * Sums allocated task days over the user's active assets that have no manager (manager equal
     * to 0). Returns 0 when the query fails or the sum cannot be read as an integer.
     */
    public int getSumWorkDayNotManager(long userId) {
        int result = 0;
        try {
            String sql = "SELECT SUM(user_asset_task.allocated_days) "+
                    "FROM biz_user_asset AS user_asset "+
                    "INNER JOIN biz_user_asset_task AS user_asset_task ON user_asset.id == user_asset_task.user_asset_id "+
                    "WHERE user_asset.state == 1 AND user_asset.manager == 0 AND user_asset.user_id ==" + userId;
            var json = iSqliteDatabase.getItem(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var item = reader.parse(json);
            if (item != null && item.size > 0) {
                // The result has a single unnamed column, so it is read by position rather than by
                // name.
                result = j.readValue(Integer.class, item.get(0));
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Sums allocated task days for one user asset regardless of its state or manager flag; returns
     * 0 on any failure.
     */
    public int getSumWorkDayManager(int userAssetId) {
        int result = 0;
        try {
            String sql = "SELECT SUM(user_asset_task.allocated_days) "+
                    "FROM biz_user_asset AS user_asset "+
                    "INNER JOIN biz_user_asset_task AS user_asset_task ON user_asset.id == user_asset_task.user_asset_id "+
                    "WHERE user_asset.id == " + userAssetId;
            var json = iSqliteDatabase.getItem(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var item = reader.parse(json);
            if (item != null && item.size > 0) {
                result = j.readValue(Integer.class, item.get(0));
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Fills a row's assigned task count, allocated days and duration from the tasks that currently
     * have days allocated, then continues the chain through setTotalTask and setTotalTaskFinish.
     */
    private void setValueTask(TaskAssetListModel task){
        try {
            // Column order matters: the count is read as element 0 and the sum as element 1 below.
            String sql = "SELECT COUNT(id) As assigned_task, SUM(allocated_days) As allocated_days "+
                    " FROM biz_user_asset_task WHERE user_asset_id == "+task.getUser_Asset_Id()+
                    " AND allocated_days > 0";
            var json = iSqliteDatabase.getItem(sql);
            JsonReader reader = new JsonReader();
            Json j = new Json();
            var item = reader.parse(json);
            // The count comes back even when no task matches, so the assigned count is set to 0 in
            // that case.
            task.setAssignedTask(j.readValue(Integer.class, item.get(0)));
            var allocatedDays = j.readValue(Integer.class, item.get(1));
            // With no matching tasks the SQL SUM is NULL; when it reads as null, allocated days
            // and duration keep their previous values. Duration scales the level's per-day
            // duration, e.g. 3 per day with 4 allocated days gives 12.
            if(allocatedDays != null){
                task.setAllocatedDays(allocatedDays);
                task.setDuration(task.getDuration_by_level() * allocatedDays);
            }
            // Reached only when the steps above succeed; an exception skips the total and finished
            // counts for this row.
            setTotalTask(task);
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
    }
    /**
     * Sets the total count of the asset level's type 1 tasks, then fills the finished count.
     */
    private void setTotalTask(TaskAssetListModel task){
        try {
            // Only type 1 tasks are counted, matching the type filter setTotalTaskFinish uses for
            // finished tasks.
            String sql = "SELECT COUNT(id)  FROM biz_asset_level_task WHERE asset_level_id == " + task.getAssetLevelId() +" AND type == 1";
            var json = iSqliteDatabase.getItem(sql);
            JsonReader reader = new JsonReader();
            Json j = new Json();
            var item = reader.parse(json);
            task.setTotalTask(j.readValue(Integer.class, item.get(0)));
            // setTotalTaskFinish has no try of its own, so its failures are caught and printed
            // here.
            setTotalTaskFinish(task);
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
    }
    /**
     * Counts the asset's type 1 tasks whose real allocated days have reached their required days.
     * A finished manager task is left out of the count when the asset has no manager.
     */
    private void setTotalTaskFinish(TaskAssetListModel task){
        var lstResult = new ArrayList<BizUserAssetTaskModel>();
        // A task is treated as done when its accumulated real_allocated_days equals require_days
        // exactly; updateRealAllocatedDays is what raises real_allocated_days.
        String sql = "SELECT *  FROM biz_user_asset_task WHERE user_asset_id == " + task.getUser_Asset_Id()+
                " AND require_days == real_allocated_days  AND type == 1";
        var json = iSqliteDatabase.getList(sql);
        Json j = new Json();
        JsonReader reader = new JsonReader();
        var root = reader.parse(json);
        // When no task is finished, tasksFinish is not touched and keeps its prior value.
        if (root != null && root.size > 0) {
            boolean isManager = false;
            try {
                for (int i = 0; i < root.size; i++) {
                    var item = root.get(i);
                    if (item != null)
                        lstResult.add(j.readValue(BizUserAssetTaskModel.class, item));
                }
                // Example: four finished rows, one with is_manager set, on an asset whose manager
                // is 0 gives 3; the same rows on an asset with manager 1 give 4.
                if (lstResult.size() > 0){
                    for (var item: lstResult) {
                        if(item != null && item.getIs_manager() > 0){
                            isManager = true;
                            break;
                        }
                    }
                    // Only one is subtracted even if several finished rows carry the manager flag.
                    if(isManager) {
                        if(task.getManager() > 0){
                            task.setTasksFinish(lstResult.size());
                        }else{
                            task.setTasksFinish(lstResult.size() - 1);
                        }
                    }else{
                        task.setTasksFinish(lstResult.size());
                    }
                }else{
                    task.setTasksFinish(0);
                }
            } catch (Exception ignored) {
                System.out.println(ignored);
            }
        }
    }
    /**
     * Loads the upgrade view of an asset's current level, including revenue, expense, profit and
     * upgrade price, or returns null when no row matches. The inner join on the level table means
     * a user asset without a matching level gives no row. There is no try, so failures reach the
     * caller.
     */
    public UpgradeTaskInfo getCurrentTaskInfo(int userAssetId) {
        UpgradeTaskInfo task = null;
        String sql = " SELECT  " +
                " user_asset.id AS user_asset_id, " +
                "user_asset.user_id AS user_id, " +
                "user_asset.manager AS manager, " +
                "user_asset.interest AS user_asset_interest, " +
                "user_asset.revenue_percent AS user_asset_revenue_percent, " +
                "(user_asset.infrastructure_upkeep + user_asset.operational_upkeep)/2 AS upkeep, " +
                "asset_level.id AS asset_level_id, " +
                "asset_level.level AS asset_level_name, " +
                "asset_level.revenue AS revenue, asset_level.expense AS expenses, " +
                "asset_level.profit AS profit, asset_level.update_price AS upgrade_price, " +
                "asset.name AS asset_name, " +
                "asset.manager_price AS asset_manager_price, " +
                "asset.id AS asset_id "+
                "FROM biz_user_asset AS user_asset  " +
                "INNER JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id " +
                "lEFT JOIN biz_asset AS asset ON asset_level.asset_id == asset.id " +
                " WHERE user_asset.id == " + userAssetId;
        var json = iSqliteDatabase.getItem(sql);
        JsonReader reader = new JsonReader();
        Json j = new Json();
        var item = reader.parse(json);
        // Column aliases must match UpgradeTaskInfo's fields for the mapping to fill them.
        if(item != null && item.size > 0){
            task = j.readValue(UpgradeTaskInfo.class, item);
        }
        return task;

    }
    /**
     * Loads the level one above currentLevel for the given asset, with the user asset's manager,
     * interest, upkeep and revenue percent attached. Returns null when no such level exists, e.g.
     * when the asset is already at its highest level.
     */
    public UpgradeTaskInfo getNextTaskInfo(int userAssetId,int assetId,int currentLevel) {
        UpgradeTaskInfo task = null;
        // The query reads from biz_asset_level only, so user asset and asset columns are pulled in
        // with scalar subqueries by id. Example: currentLevel 2 selects the row with level 3.
        String sql = " SELECT  " +
                "(SELECT manager FROM biz_user_asset WHERE id == "+userAssetId+") AS manager , " +
                "(SELECT interest FROM biz_user_asset WHERE id == "+userAssetId+") AS user_asset_interest , " +
                "(SELECT (infrastructure_upkeep + operational_upkeep)/2 FROM biz_user_asset WHERE id == "+userAssetId+") AS upkeep , " +
                "(SELECT revenue_percent FROM biz_user_asset WHERE id == "+userAssetId+") AS user_asset_revenue_percent , " +
                "asset_level.id AS asset_level_id, " +
                "asset_level.level AS asset_level_name, " +
                "asset_level.revenue AS revenue, asset_level.expense AS expenses, " +
                "asset_level.profit AS profit, asset_level.update_price AS upgrade_price, " +
                "(SELECT name FROM biz_asset WHERE id == "+assetId+") AS asset_name, "  +
                "(SELECT manager_price FROM biz_asset WHERE id == "+assetId+") AS asset_manager_price "+
                "FROM biz_asset_level AS asset_level " +
                "WHERE asset_level.asset_id == "+assetId+" AND asset_level.level == "+ (currentLevel+1);
        var json = iSqliteDatabase.getItem(sql);
        JsonReader reader = new JsonReader();
        Json j = new Json();
        var item = reader.parse(json);
        if(item != null && item.size > 0){
            task = j.readValue(UpgradeTaskInfo.class, item);
            if(task != null){
                // The user asset id is not among the selected columns, so it is copied onto the
                // result here.
                task.setUser_asset_id(userAssetId);
            }

        }
        return task;
    }
    /**
     * Moves the user asset to the given level row and adds price to the stored price rather than
     * replacing it.
     */
    public boolean updateLevelAndPriceUserAsset(int userAssetId,long price,int levelId){
        // The level argument is a level row id, not a level number.
        String sql = " UPDATE biz_user_asset SET asset_level_id = "+levelId+", price = (price + "+ price+") WHERE id == " + userAssetId;
        return iSqliteDatabase.update(sql);
    }
    /**
     * Subtracts money from the user's balance and adds debt to total_debt; both are relative
     * changes, so repeating the call applies them twice.
     */
    public boolean updateCashUser(int userId,long money,long debt){
        String sql = " UPDATE base_user SET money = (money - "+ money+") , total_debt = (total_debt + "+debt+" )  WHERE id == " + userId;
        return iSqliteDatabase.update(sql);
    }
    /**
     * Applies an upgrade's cost to the user's balance and debt and adds the new level's expense,
     * net income and revenue to the running totals. Interest is added to total_interest only when
     * debt is positive.
     */
    public boolean updateCashUserAfterUpgrade(int userId,long money,long debt,long expense,long interest,long revenue){
        String sql = "";
        // Net income is revenue minus expense; e.g. revenue 500 and expense 200 add 300 to both
        // cash_follow and total_passive_income.
        if(debt > 0) {
            sql= " total_interest = total_interest + " + interest + " , " +
                    "total_expense = total_expense + " + expense + " , " +
                    "cash_follow = cash_follow + " + (revenue - expense) + " , " +
                    "total_passive_income = total_passive_income + " + (revenue - expense) + " , " +
                    "total_asset_revenue = total_asset_revenue + " + revenue;
        }else{
            sql= "total_expense = total_expense + " + expense + " , " +
                    "cash_follow = cash_follow + " + (revenue - expense) + " , " +
                    "total_passive_income = total_passive_income + " + (revenue - expense) + " , " +
                    "total_asset_revenue = total_asset_revenue + " + revenue ;
        }
        // The fragment built above is appended after the debt assignment, so it must start with a
        // column assignment and carry no leading comma.
        String updateSql =  "UPDATE base_user SET " +
                "money = (money - " + money + ") , " +
                "total_debt = (total_debt + " + debt + " ), "+ sql + " WHERE id == " + userId;
        return iSqliteDatabase.update(updateSql);
    }
    /**
     * Records an upgrade bought on credit: debt, price and interest are increased by the given
     * amounts, and the level row id is set.
     */
    public boolean updateDebtUserAsset(int userAssetId,long debt,long price,long interest,int levelId){
        String sql = " UPDATE biz_user_asset SET debt = (debt + "+ debt+") ," +
                "  asset_level_id = "+levelId+", price = (price + " +price+ ")," +
                " interest = (interest + " +interest+ ") " +
                "WHERE id == " + userAssetId;
        return iSqliteDatabase.update(sql);
    }
    /**
     * Readers in this class select only rows with state 1, so any other value hides the asset from
     * them.
     */
    public boolean updateStateUserAsset(int userAssetId,int state){
        String sql = " UPDATE biz_user_asset SET state = "+state+" WHERE id == " + userAssetId;
        return iSqliteDatabase.update(sql);
    }
    /**
     * Lowers the asset's operational upkeep by the days allocated to its type 2 task divided by
     * the asset's upkeep time, rounded to the nearest whole number. Returns false when there is no
     * such task, no days are allocated, no upkeep info exists, or an error occurs.
     */
    public boolean clearUpkeep(int userAssetId){
        boolean result = false;
        try {
            // getItem is used, so only a single type 2 task row is considered.
            String sql = "SELECT *  FROM biz_user_asset_task WHERE type == 2 AND user_asset_id ==" + userAssetId;
            var json = iSqliteDatabase.getItem(sql);
            JsonReader reader = new JsonReader();
            Json j = new Json();
            var root = reader.parse(json);
            if (root != null && root.size > 0) {
                // The parsed row is mapped directly, without indexing into an array.
                var task = j.readValue(BizUserAssetTaskModel.class, root);
                if (task != null && task.getAllocated_days() > 0) {
                    UpkeepAssetInfo assetInfo = businessAssetServices.getUpkeepAssetInfo(userAssetId);
                    if (assetInfo != null) {
                        // Float division keeps the fraction until rounding; e.g. 3 days over an
                        // upkeep time of 2 gives 1.5, which rounds to 2.
                        float percent = (float) task.getAllocated_days() / assetInfo.getUpkeep_time();
                        if (percent > 0) {
                            // Only active user assets are changed; a percent below 0.5 rounds to 0
                            // and still runs the update.
                            String updateSql = "UPDATE biz_user_asset SET operational_upkeep = operational_upkeep - " + Math.round(percent) + " WHERE state == 1 AND id == " + userAssetId;
                            result = iSqliteDatabase.update(updateSql);
                        }
                    }
                }
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Resets allocated days to 0 on every task of the user asset, of any type, without touching
     * real_allocated_days.
     */
    public boolean clearAllocatedDaysUserAssetTask(int userAssetId) {
        String sql = "UPDATE biz_user_asset_task SET  allocated_days = 0 " +
                "WHERE user_asset_id == "+userAssetId;
        return iSqliteDatabase.update(sql);
    }
    /**
     * Returns the user row mapped to BaseUserModel, or null when no row matches; failures are not
     * caught here.
     */
    public BaseUserModel getUserInfo(int userId) {
        BaseUserModel baseUserModel = null;
        String sql = "SELECT *  FROM base_user WHERE id == " + userId;
        var json = iSqliteDatabase.getItem(sql);
        JsonReader reader = new JsonReader();
        Json j = new Json();
        var item = reader.parse(json);
        if (item != null && item.size > 0) {
            baseUserModel = j.readValue(BaseUserModel.class, item);
        }
        return baseUserModel;
    }
    /**
     * Adds the sale amount to the user's money and decrements total_asset by one.
     */
    public boolean updateUserAfterSellAssetInvestment(BaseUserModel baseUserModel,long totalSell){
        String sql = "UPDATE base_user SET  money = (money +"+totalSell+") , total_asset = (total_asset -1) WHERE id == " + baseUserModel.getId();
        return iSqliteDatabase.update(sql);
    }
    /**
     * Reverses a sold business asset's contribution to the user's totals: the sale amount is added
     * to money and the asset's debt, interest, expense, cash flow and revenue are subtracted.
     * Returns false if the update fails or throws.
     */
    public boolean updateUserAfterSellAssetBusiness(long totalSell, byte manager, long totalDebt, long totalInterest, long expense, long cashFollow,long userId,long managerPrice) {
        boolean result = false;
        try {
            // Expense includes interest and, when manager is 1, the manager price. Example:
            // expense 100, interest 20, manager 1 and managerPrice 50 give 170.
            long totalExpense = expense + totalInterest + (manager * managerPrice);
            // Revenue is rebuilt as expense plus cash flow, e.g. 170 + 30 gives 200 to subtract
            // from total_asset_revenue.
            long totalRevenue = totalExpense + cashFollow;
            String sql = "UPDATE base_user SET  " +
                    "money = (money +" + totalSell + ") , " +
                    "total_asset = (total_asset -1) , " +
                    "total_asset_manager = (total_asset_manager - " + manager + ") , " +
                    "total_debt = (total_debt - " + totalDebt + ") , " +
                    "total_interest = (total_interest - " + totalInterest + ") , " +
                    "total_expense = (total_expense - " + totalExpense + ") , " +
                    "cash_follow = (cash_follow - " + cashFollow + ") , " +
                    "total_passive_income = (total_passive_income - " + cashFollow + ") , " +
                    "total_asset_revenue = (total_asset_revenue - " + totalRevenue + ") " +
                    " WHERE id == " + userId;
            result = iSqliteDatabase.update(sql);
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Returns the highest level number defined for the asset, or 0 when the query gives no
     * readable row. Failures are not caught here.
     */
    public int getMaxLevelAsset(long assetId) {
        int level = 0;
        String sql = "SELECT MAX(level)  FROM biz_asset_level WHERE asset_id == " + assetId;
        var json = iSqliteDatabase.getItem(sql);
        JsonReader reader = new JsonReader();
        Json j = new Json();
        var item = reader.parse(json);
        if (item != null && item.size > 0) {
            level = j.readValue(Integer.class, item.get(0));
        }
        return level;
    }
    /**
     * Function: updateAssetTaskAfterNextMonth
     * Params: int userAssetId
     * Description: cập nhật task asset tháng sau.
     * */
    public boolean updateAssetTaskAfterNextMonth(int userAssetId) {
        boolean result = false;
        try {
            // The order matters: real_allocated_days must take in this month's allocated days
            // before updateAllocatedDays zeroes them, otherwise nothing would be accumulated.
            var result2 = updateRealAllocatedDays(userAssetId);
            var result3 = updateAllocatedDays(userAssetId);
            // Both steps run even if the first returns false; the result is true only when both
            // succeed.
            if (result3 && result2) {
                result = true;
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Adds each task's allocated days to its real allocated days, skipping tasks with nothing
     * allocated and type 2 tasks.
     */
    public boolean updateRealAllocatedDays(int userAssetId) {
        boolean result = false;
        try {
            // Example: a task with 3 real days and 2 allocated now holds 5; once that equals
            // require_days, setTotalTaskFinish counts the task as finished.
            String sql = "UPDATE biz_user_asset_task SET  real_allocated_days = (real_allocated_days + allocated_days) " +
                    "WHERE allocated_days > 0 AND type != 2 AND user_asset_id == " + userAssetId;
            result = iSqliteDatabase.update(sql);
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Zeroes allocated days on every task of the user asset, including type 2 tasks, which
     * updateRealAllocatedDays skips.
     */
    public boolean updateAllocatedDays(int userAssetId) {
            boolean result = false;
        try {
            String sql = "UPDATE biz_user_asset_task SET  allocated_days = 0 " +
                    "WHERE allocated_days > 0 AND user_asset_id == " + userAssetId;
            result = iSqliteDatabase.update(sql);
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Deletes every task row of the user asset, including accumulated progress. Calling it before
     * insertUserTaskAfterUpdate for the same asset avoids keeping old rows beside the new copies.
     */
    public boolean deleteUserTaskAfterUpdate(int userAssetId) {
        boolean result = false;
        try {
            String sql = "DELETE FROM biz_user_asset_task WHERE user_asset_id == " + userAssetId;
            result = iSqliteDatabase.update(sql);
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Copies every task template of the given level into task rows for the user asset, one insert
     * per template. Returns true in every case, including when reading or inserting fails.
     */
    public boolean insertUserTaskAfterUpdate(int userAssetId,int currentAssetLevelId) {
        try {
            var lstTaskAssetLevel = new ArrayList<BizAssetLevelTaskModel>();
            String sql = "SELECT * FROM biz_asset_level_task " +
                    "WHERE asset_level_id ==" + currentAssetLevelId;
            var json = iSqliteDatabase.getList(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var root = reader.parse(json);
            if (root != null && root.size > 0) {
                try {
                    for (int i = 0; i < root.size; i++) {
                        var item = root.get(i);
                        // A row that fails to map stops the loop; templates already read are still
                        // inserted.
                        lstTaskAssetLevel.add(j.readValue(BizAssetLevelTaskModel.class, item));
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
            if (lstTaskAssetLevel.size() > 0) {
                for (var task : lstTaskAssetLevel) {
                    insertUserAssetTask(task, userAssetId);
                }
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return true;
    }
    /**
     * Inserts one task row from a level template: allocated and real allocated days start at 0,
     * and the template's allocated_days becomes require_days.
     */
    private boolean insertUserAssetTask(BizAssetLevelTaskModel task,int userAssetId){
        boolean result = false;
        try {
            // Text fields go through escapeSql so quotes in names or descriptions stay inside
            // their literals; both timestamps are the current time in epoch milliseconds.
            String sql = "INSERT INTO biz_user_asset_task (user_asset_id,asset_level_task_id,allocated_days,require_days,real_allocated_days,name,description,avatar,allocated_price,number,type,creation_date,modification_date,is_manager) " +
                    "VALUES(" +
                    userAssetId + "," +
                    task.getId() + "," +
                    "0,"+
                    task.getAllocated_days() + "," +
                    "0,"+
                    "'" + escapeSql(task.getName()) + "'," +
                    "'" + escapeSql(task.getDescription()) + "'," +
                    "'" + escapeSql(task.getAvatar()) + "'," +
                    task.getAllocated_price() + "," +
                    task.getNumber() + "," +
                    task.getType() + "," +
                    (new Date()).getTime() + "," +
                    (new Date()).getTime()+","+
                    task.getIs_manager()+
                    ")";
            result = iSqliteDatabase.insert(sql);
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    // Doubles single quotes so text values cannot break out of their SQL string literal.
    private String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    /**
     * Function: getSumAllocatedTaskNoManager
     * Params: none
     * Description: Lấy tổng số ngày làm các task khác ko phải manager
     * */
    public int getSumAllocatedTaskNoManager(){
        int sum = 0;
        try {
            // The user id comes from the static MainScreen.baseUserModel, which must be set before
            // this runs. Unlike getSumWorkDayNotManager, any manager value other than 1 is
            // counted.
            String sql = " SELECT SUM(user_asset_task.allocated_days) "+
                    " FROM biz_user_asset_task AS user_asset_task "+
                    "INNER JOIN biz_user_asset AS user_asset " +
                    "ON user_asset_task.user_asset_id == user_asset.id " +
                    "WHERE user_asset.state == 1 " +
                    "AND user_asset.manager != 1 " +
                    "and user_asset.user_id = "+ MainScreen.baseUserModel.getId();
            var json = iSqliteDatabase.getItem(sql);
            JsonReader reader = new JsonReader();
            Json j = new Json();
            var item = reader.parse(json);
            if(item != null && item.size > 0){
                sum = j.readValue(Integer.class, item.get(0));
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return sum;
    }
    /**
     * Function: setInvestmentAssetBeginNextMonth
     * Params: long userId, int assetType
     * Description: cập nhật lại giá trị invest_time, increase cho tháng sau tương ứng cho các asset đầu tư
     * */
    public boolean setInvestmentAssetBeginNextMonth(long userId, int assetType){
        // Returns false when the user has no assets of the type, and false if any row update
        // fails.
        boolean result = false;
        var lstAsset = new ArrayList<TaskAssetListModel>();
        String sql = "SELECT  asset.increase_min AS increase_min, "+
                "asset.increase_max AS increase_max, "+
                "user_asset.id AS UserAssetId, "+
                "user_asset.invest_time AS invest_time, " +
                "user_asset.increase AS increase " +
                "FROM biz_user_asset AS user_asset " +
                " LEFT JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id"+
                " LEFT JOIN biz_asset AS asset ON asset.id == asset_level.asset_id"+
                " WHERE " +
                "asset.type == "+ assetType +
                " AND user_asset.state == 1 " +
                "AND user_asset.user_id == " + userId;
        var json = iSqliteDatabase.getList(sql);
        Json j = new Json();
        JsonReader reader = new JsonReader();
        var root = reader.parse(json);
        if(root != null && root.size>0) {
            try {
                for (int i = 0; i < root.size; i++) {
                    var item = root.get(i);
                    lstAsset.add(j.readValue(TaskAssetListModel.class, item));
                }
            }catch (Exception ignored){
                System.out.println(ignored);
            }
        }
        if(lstAsset.size() > 0){
            try {
                Random rand = new Random();
                boolean allUpdated = true;
                for (var item: lstAsset) {
                    if(item != null) {
                        // Example: invest_time 3 becomes 2 with increase reset to 0 for the month.
                        if(item.getInvest_time() > 1){
                            item.setInvest_time(item.getInvest_time()-1);
                            item.setIncrease(0);
                        }else if(item.getInvest_time() == 1){
                            item.setInvest_time(0);
                            int range = (int) item.getIncrease_max() - (int) item.getIncrease_min();
                            // When max is not above min, nextInt is not called and the increase is
                            // exactly min.
                            int randomNum = (range > 0 ? rand.nextInt(range) : 0) + (int) item.getIncrease_min();
                            item.setIncrease(randomNum);
                        }
                        // Rows with invest_time 0 or below keep their values but are still written
                        // back; a failed write makes the result false without stopping the
                        // remaining rows.
                        allUpdated &= updateUserAssetNextMonth(item);
                    }
                }
                result = allUpdated;
            }catch (Exception ex){
                System.out.println(ex.getMessage());
            }
        }
        return result;
    }
    /**
     * Function: updateUserAssetNextMonth
     * Params: TaskAssetListModel asset
     * Description: cập nhật lại giá trị invest_time, increase cho các asset tương ứng với asset đầu tư
     * */
    private boolean updateUserAssetNextMonth(TaskAssetListModel asset){
        boolean result = false;
        try {
            // Both values are written as absolute values, not added to the stored ones.
            String sql = "UPDATE biz_user_asset SET  invest_time = " + asset.getInvest_time() + " , increase = " +asset.getIncrease() +
                    " WHERE id == " + asset.getUser_Asset_Id();
            result = iSqliteDatabase.update(sql);
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Function: updateUpkeep
     * Params: int userAssetId
     * Description: update upkeep cho user_asset theo id
     * */
    public boolean updateUpkeep(int userAssetId){
        boolean result = false;
        try {
            String sql = "SELECT  asset.depreciation AS depreciation, asset_level.level  AS level, user_asset.infrastructure_upkeep AS infrastructure_upkeep, "+
                    " user_asset.operational_upkeep AS operational_upkeep " +
                    " FROM biz_user_asset AS user_asset " +
                    "INNER JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id "+
                    "INNER JOIN biz_asset AS asset ON asset_level.asset_id == asset.id " +
                    " WHERE user_asset.id == " + userAssetId ;
            var json = iSqliteDatabase.getItem(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var item = reader.parse(json);
            if (item != null && item.size > 0) {
                // Each value is unboxed into an int, so a null column throws and the method
                // returns false.
                int depreciation = j.readValue(Integer.class, item.get("depreciation"));
                int currentLevel = j.readValue(Integer.class, item.get("level"));
                int infrastructureUpkeep = j.readValue(Integer.class, item.get("infrastructure_upkeep"));
                int operationalUpkeep = j.readValue(Integer.class, item.get("operational_upkeep"));

                // Infrastructure upkeep is lowered by the asset's depreciation and held at a floor
                // of 0; e.g. 10 with depreciation 15 becomes 0.
                int infrastructureUpkeepNew = infrastructureUpkeep - depreciation;
                if(infrastructureUpkeepNew < 0){
                    infrastructureUpkeepNew = 0;
                }
                // At level 0 or below, operational upkeep is reset to 100 instead of being
                // depreciated.
                int operationalUpKeepNew = 100;
                if(currentLevel > 0) {
                    operationalUpKeepNew = operationalUpkeep - depreciation;
                    if(operationalUpKeepNew < 0){
                        operationalUpKeepNew = 0;
                    }
                }
                String sqlUpdate = " UPDATE biz_user_asset SET  infrastructure_upkeep ="+infrastructureUpkeepNew+" , operational_upkeep ="+operationalUpKeepNew+ " WHERE id == " + userAssetId;
                result = iSqliteDatabase.update(sqlUpdate);
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return  result;
    }
    /**
     * Function: updateUpkeepAllUserAsset
     * Params: long userId
     * Description: update upkeep cho tất cả user_asset theo user id
     * */
    public boolean updateUpkeepAllUserAsset(long userId){
        boolean result = false;
        try {
            String sql = "SELECT  user_asset.id AS user_asset_id, asset.depreciation AS depreciation, asset_level.level  AS level, user_asset.infrastructure_upkeep AS infrastructure_upkeep, " +
                    "user_asset.operational_upkeep AS operational_upkeep " +
                    "FROM biz_user_asset AS user_asset " +
                    "INNER JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id " +
                    "INNER JOIN biz_asset AS asset ON asset_level.asset_id == asset.id " +
                    "WHERE user_asset.state == 1 AND asset.type != 2 AND user_asset.user_id == " + userId;
            var json = iSqliteDatabase.getList(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var list = reader.parse(json);
            // No matching assets returns false.
            if (list == null || list.size <= 0) {
                return result;
            }
            try {
                for (int i = 0; i < list.size; i++) {
                    var item = list.get(i);
                    int user_asset_id = j.readValue(Integer.class, item.get("user_asset_id"));
                    int depreciation = j.readValue(Integer.class, item.get("depreciation"));
                    int currentLevel = j.readValue(Integer.class, item.get("level"));
                    int infrastructureUpkeep = j.readValue(Integer.class, item.get("infrastructure_upkeep"));
                    int operationalUpkeep = j.readValue(Integer.class, item.get("operational_upkeep"));

                    int infrastructureUpkeepNew = infrastructureUpkeep - depreciation;
                    if(infrastructureUpkeepNew < 0){
                        infrastructureUpkeepNew = 0;
                    }
                    int operationalUpKeepNew = 100;
                    if(currentLevel > 0) {
                        operationalUpKeepNew = operationalUpkeep - depreciation;
                        if(operationalUpKeepNew < 0){
                            operationalUpKeepNew = 0;
                        }
                    }
                    String sqlUpdate = " UPDATE biz_user_asset SET  infrastructure_upkeep =" + infrastructureUpkeepNew + " , operational_upkeep =" + operationalUpKeepNew + " WHERE id == " + user_asset_id;
                    // The result reflects only the last row's update; a failure while reading one
                    // row stops the loop for the remaining rows.
                    result = iSqliteDatabase.update(sqlUpdate);
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    /**
     * Marks one unfinished goal of the user as finished. Returns false when none is found; errors
     * are swallowed without printing.
     */
    public boolean updateGoal(long userId){
        boolean result = false;
        try {
            // getItem is used, so only the single row it returns is considered.
            String sql = "SELECT * FROM biz_user_goal WHERE is_finish = 0 AND user_id == " +userId;
            var json = iSqliteDatabase.getItem(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var item = reader.parse(json);
            if (item != null && item.size > 0) {
                var data = j.readValue(BizUserGoalModel.class, item);
                if(data != null){
                    // Matching on goal_id and user_id finishes every row of that goal for the
                    // user, not only the row read.
                    String sqlUpdate = " UPDATE biz_user_goal SET  is_finish = 1 WHERE goal_id == " + data.getGoal_id() + " AND user_id == " + userId;
                    result = iSqliteDatabase.update(sqlUpdate);
                }
            }
        }catch (Exception ex){
        }
        return result;
    }
    /**
     * Lists every goal with flags saying whether the user has it and whether the user has finished
     * it.
     */
    public ArrayList<GoalStatusInfo> getListGoal(long userId) {
        var lstResult = new ArrayList<GoalStatusInfo>();
        try {
            // The comparisons with 0 yield 1 or 0 in SQLite, so each flag is true when at least
            // one matching user goal row exists.
            String sql = "SELECT  " +
                    "goal.id AS id , " +
                    "goal.title AS title , " +
                    "goal.content AS content , " +
                    "goal.number AS number , "+
                    "(SELECT COUNT(id) FROM biz_user_goal WHERE goal_id == goal.id AND user_id == " + userId + ") > 0 AS is_actived , " +
                    "(SELECT COUNT(id) FROM biz_user_goal WHERE goal_id == goal.id AND user_id == " + userId + " AND is_finish == 1) > 0 AS is_finish " +
                    " FROM biz_goal AS goal ";
            var json = iSqliteDatabase.getList(sql);
            Json j = new Json();
            JsonReader reader = new JsonReader();
            var root = reader.parse(json);
            if (root != null && root.size > 0) {
                try {
                    for (int i = 0; i < root.size; i++) {
                        var item = root.get(i);
                        lstResult.add(j.readValue(GoalStatusInfo.class, item));
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        return lstResult;
    }
    /**
     * Lists the user's active type 1 assets that can be picked: the asset given by userAssetId
     * always, and others only when their tasks have no days allocated. Each chosen asset gets its
     * task counters filled.
     */
    public ArrayList<TaskAssetListModel> getLisAddTask(int userId,int userAssetId){
        var lstAsset = new ArrayList<TaskAssetListModel>();
        var lstResult = new ArrayList<TaskAssetListModel>();
        String sql = "SELECT user_asset.manager AS manager, asset_level.level AS level, " +
                "asset.name AS name, asset.id AS asset_id, asset.avatar AS avatar, asset.increase_min AS increase_min, " +
                "asset.increase_max AS increase_max, asset.buy AS buy, asset.sell AS sell, asset.manager_price AS asset_manager_price, " +
                "asset.description AS asset_description, user_asset.debt AS debt, user_asset.interest AS user_asset_interest, " +
                "user_asset.is_effect AS is_effect, user_asset.id AS UserAssetId, user_asset.price AS price, " +
                "user_asset.invest_time AS invest_time, user_asset.increase AS increase, " +
                "asset_level.revenue AS revenue_level, asset_level.duration AS duration_by_level, " +
                "asset_level.expense AS expense, user_asset.revenue_percent AS user_asset_revenue_percent, " +
                "(user_asset.infrastructure_upkeep + user_asset.operational_upkeep)/2 AS upkeep, " +
                "(asset_level.profit - user_asset.interest) AS profit, user_asset.asset_level_id AS AssetLevelId " +
                " FROM biz_user_asset AS user_asset " +
                " LEFT JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id" +
                " LEFT JOIN biz_asset AS asset ON asset.id == asset_level.asset_id" +
                " WHERE asset.type == 1 " +
                " AND user_asset.state == 1" +
                " AND user_asset.user_id==" + userId;

        var json = iSqliteDatabase.getList(sql);
        Json j = new Json();
        JsonReader reader = new JsonReader();
        var root = reader.parse(json);
        if (root != null && root.size > 0) {
            try {
                for (int i = 0; i < root.size; i++) {
                    var item = root.get(i);
                    lstAsset.add(j.readValue(TaskAssetListModel.class, item));
                }
            } catch (Exception ignored) {
                System.out.println(ignored);
            }
        }
        if (lstAsset.size() > 0) {
            for (var asset : lstAsset) {
                // Example: assets 3 with 0 days, 4 with 2 days and 5 being the given id give 3 and
                // 5.
                if (asset.getUser_Asset_Id() != userAssetId) {
                    String sqlCount = "SELECT SUM(allocated_days) FROM biz_user_asset_task WHERE user_asset_id == " + asset.getUser_Asset_Id();
                    var jsonCount = iSqliteDatabase.getItem(sqlCount);
                    Json jCount = new Json();
                    JsonReader readerCount = new JsonReader();
                    var itemCount = readerCount.parse(jsonCount);
                    // An asset whose sum cannot be read from the result is left out of the list.
                    if (itemCount != null && itemCount.size > 0 && itemCount.get(0) != null) {
                        int sum = jCount.readValue(Integer.class, itemCount.get(0));
                        if (sum <= 0) {
                            lstResult.add(asset);
                        }
                    }
                }else{
                    lstResult.add(asset);
                }
            }
            for (var task : lstResult) {
                setValueTask(task);
            }
        }
        return lstResult;
    }
}
