/*
 * Reads and updates the state of a player's business assets, their tasks, upkeep and manager, and
 * the matching money totals on the player's user row, through a shared SQLite wrapper. Every
 * method builds one SQL statement by concatenating its numeric arguments and runs it through the
 * wrapper passed to the constructor. Read methods parse the JSON text the wrapper returns with
 * libGDX Json and map it onto a plain info class, sometimes deriving extra figures in Java. Write
 * methods return the wrapper's update result. Failures are printed and turned into a default: an
 * empty object, an empty or partial list, or false.
 */
package com.valremex.pathstowealth.Models.CRUD;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Models.BizUserAssetTaskModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.AssetTaskBusinessDetailInfo;
import com.valremex.pathstowealth.Models.ClassNotMapping.BusinessDetailFinanceInfo;
import com.valremex.pathstowealth.Models.ClassNotMapping.FinanceExpensesInfo;
import com.valremex.pathstowealth.Models.ClassNotMapping.HireManagerInfo;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpkeepAssetInfo;

import java.util.ArrayList;

public class BusinessAssetServices {

    /**
     * Database wrapper shared by every method; it is set once in the constructor and each query
     * goes through it.
     */
    private ISqliteDatabase iSqliteDatabase;

    public BusinessAssetServices(ISqliteDatabase sqliteDatabase) {
        this.iSqliteDatabase = sqliteDatabase;
    }

    /**
     * Lists every task of one user asset, each joined to its asset level so the SQL can compute
     * progress, remaining days and duration. For example, with require_days 10 and
     * real_allocated_days 4, percentProcess is 40 and requireDays, the days still needed, is 6. If
     * require_days is 0, SQLite returns NULL for both ratio columns.
     */
    public ArrayList<AssetTaskBusinessDetailInfo> getListAssetTask(long userAssetId) {
        ArrayList<AssetTaskBusinessDetailInfo> list = new ArrayList<AssetTaskBusinessDetailInfo>();
        // Duration is allocated_days times the level's duration per day. When both day columns
        // hold integers, isFinish becomes true only once real_allocated_days reaches require_days.
        String strQuery = " SELECT  user_asset_task.id AS id , "
                + "(user_asset_task.real_allocated_days * 100 / user_asset_task.require_days) AS percentProcess , "
                + "user_asset_task.name AS name , "
                + "(user_asset_task.require_days - user_asset_task.real_allocated_days) AS requireDays , "
                + "user_asset_task.allocated_days AS allocatedDays , "
                + "(user_asset_task.allocated_days * asset_level.duration ) AS duration , "
                + "asset_level.duration AS asset_level_duration , "
                + "user_asset_task.real_allocated_days AS realAllocatedDays , "
                + "user_asset_task.require_days AS requireDaysOrigin , "
                + "user_asset_task.type AS type , user_asset_task.is_manager AS is_manager , "
                + "(user_asset_task.real_allocated_days / user_asset_task.require_days) > 0  AS isFinish FROM biz_user_asset_task AS user_asset_task "
                + "INNER JOIN biz_asset_level_task AS asset_level_task "
                + " ON user_asset_task.asset_level_task_id == asset_level_task.id "
                + "INNER JOIN biz_asset_level AS asset_level ON asset_level_task.asset_level_id == asset_level.id "
                + "WHERE user_asset_task.user_asset_id == " + userAssetId;

        String strJsonResult = iSqliteDatabase.getList(strQuery);
        Json json = new Json();
        JsonValue jsonValue = new JsonReader().parse(strJsonResult);

        // The try covers only the mapping loop, so a row that fails to map ends the loop and the
        // caller gets the rows read before it.
        try {
            for (int i = 0; i < jsonValue.size; i++) {
                list.add(json.readValue(AssetTaskBusinessDetailInfo.class, jsonValue.get(i)));
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
        return list;
    }

    /**
     * Same projection as the list query, but narrowed to a single task id. It also omits type and
     * is_manager, so those fields keep their defaults on the returned object.
     */
    public AssetTaskBusinessDetailInfo getAssetTaskBusinessDetailInfo(long userAssetTaskId) {
        AssetTaskBusinessDetailInfo result = new AssetTaskBusinessDetailInfo();
        String strQuery = " SELECT  user_asset_task.id AS id , "
                + "(user_asset_task.real_allocated_days * 100 / user_asset_task.require_days) AS percentProcess , "
                + "user_asset_task.name AS name , "
                + "(user_asset_task.require_days - user_asset_task.real_allocated_days) AS requireDays , "
                + "user_asset_task.allocated_days AS allocatedDays , "
                + "(user_asset_task.allocated_days * asset_level.duration ) AS duration , "
                + "user_asset_task.real_allocated_days AS realAllocatedDays , "
                + "user_asset_task.require_days AS requireDaysOrigin , "
                + "asset_level.duration AS asset_level_duration , "
                + "(user_asset_task.real_allocated_days / user_asset_task.require_days) > 0  AS isFinish FROM biz_user_asset_task AS user_asset_task "
                + "INNER JOIN biz_asset_level_task AS asset_level_task "
                + " ON user_asset_task.asset_level_task_id == asset_level_task.id "
                + "INNER JOIN biz_asset_level AS asset_level ON asset_level_task.asset_level_id == asset_level.id "
                + "WHERE user_asset_task.id == " + userAssetTaskId;

        String strJsonResult = iSqliteDatabase.getItem(strQuery);

        Json json = new Json();
        JsonValue jsonValue = new JsonReader().parse(strJsonResult);
        // Only a null parse result is checked here. The default object is returned when nothing
        // parses, and a mapping error is not caught in this method.
        if (jsonValue != null) {
            result = json.readValue(AssetTaskBusinessDetailInfo.class, jsonValue);
        }

        return result;
    }

    /**
     * Returns the asset's two upkeep counters together with the level's upkeep time, duration and
     * upkeep money. An empty object comes back when no row is found or any step throws.
     */
    public UpkeepAssetInfo getUpkeepAssetInfo(long userAssetId) {
        UpkeepAssetInfo result = new UpkeepAssetInfo();
        try {
            String strSql = " SELECT user_asset.id AS user_asset_id, user_asset.infrastructure_upkeep AS infrastructure_upkeep, user_asset.operational_upkeep AS operational_upkeep, asset_level.upkeep_time AS upkeep_time, asset_level.duration AS duration, asset_level.upkeep_money AS upkeep_money  FROM biz_user_asset AS user_asset INNER JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id WHERE user_asset.id == " + userAssetId;
            String strJsonSource = iSqliteDatabase.getItem(strSql);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(strJsonSource);
            if (jsonValue != null && jsonValue.size > 0) {
                result = json.readValue(UpkeepAssetInfo.class, jsonValue);
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        return result;
    }

    /**
     * Builds the purchase finance summary for an asset from its base price, expense and revenue,
     * together with the user's revenue percent. For example, a price of 10000 gives debt 8000,
     * deposit 2000 and interest 80. With an asset expense of 500 the expense is 580. A revenue of
     * 300 at percent 2 gives revenue 600, so the profit is 20.
     */
    public FinanceExpensesInfo getFinanceExpensesInfo(long userAssetId) {

        try {
            String strSql = "SELECT  asset.name AS asset_name , "
                    + "asset.revenue AS asset_revenue , "
                    + "user_asset.revenue_percent AS user_asset_revenue_percent , "
                    + "asset.expense AS asset_expense , "
                    + "asset.price AS asset_price  "
                    + "FROM biz_user_asset AS user_asset "
                    + "INNER JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id "
                    + "INNER JOIN biz_asset AS asset ON asset_level.asset_id == asset.id WHERE user_asset.id ==" + userAssetId;

            String strJsonSource = iSqliteDatabase.getItem(strSql);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(strJsonSource);
            if (jsonValue != null && jsonValue.size > 0) {
                FinanceExpensesInfo financeExpensesInfo = json.readValue(FinanceExpensesInfo.class, jsonValue);
                if (financeExpensesInfo != null) {
                    long debt = 0;
                    long deposit = 0;
                    long interest = 0;
                    long expense = 0;
                    long revenue = 0;
                    long profit = 0;
                    // The price is split into 80% debt and 20% deposit
                    if (financeExpensesInfo != null && financeExpensesInfo.getAsset_price() > 0) {
                        // The price is divided by 100 before multiplying, so any remainder below
                        // 100 is dropped. A price of 1050 gives debt 800 and deposit 200, which
                        // sum to 1000.
                        debt = (financeExpensesInfo.getAsset_price() / 100) * 80;
                        deposit = (financeExpensesInfo.getAsset_price() / 100) * 20;
                    }

                    financeExpensesInfo.setDebt(debt);
                    financeExpensesInfo.setDeposit(deposit);

                    // Interest is 1% of the debt
                    if (debt > 0) {
                        interest = debt / 100;
                    }
                    financeExpensesInfo.setInterest(interest);

                    if (financeExpensesInfo != null) {
                        expense = interest + financeExpensesInfo.getAsset_expense();
                    }

                    financeExpensesInfo.setExpense(expense);

                    if (financeExpensesInfo != null) {
                        // Revenue is the asset revenue times the user's revenue percent taken as a
                        // plain multiplier, not divided by 100.
                        revenue = financeExpensesInfo.getAsset_revenue() * financeExpensesInfo.getUser_asset_revenue_percent();
                    }
                    financeExpensesInfo.setRevenue(revenue);

                    profit = revenue - expense;
                    financeExpensesInfo.setProfit(profit);

                    return financeExpensesInfo;
                }
            }

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        // Reached when no row was found, the mapping returned null, or an exception was printed;
        // the caller gets a fresh empty object.
        return new FinanceExpensesInfo();
    }

    /**
     * Collects the figures a business detail screen needs: the level's revenue and expense, the
     * user asset's percent, interest, manager flag, upkeep and debt, and the asset's manager price
     * and name. It maps them without deriving anything.
     */
    public BusinessDetailFinanceInfo getBusinessDetailFinanceInfo(long userAssetId) {
        BusinessDetailFinanceInfo result = new BusinessDetailFinanceInfo();

        try {
            String strSql = " SELECT  asset_level.revenue AS revenue , asset_level.expense AS expense , user_asset.revenue_percent AS revenue_percent , user_asset.interest AS interest , user_asset.manager AS manager , user_asset.infrastructure_upkeep AS infrastructure_upkeep , user_asset.operational_upkeep AS operational_upkeep , user_asset.debt AS debt , asset.manager_price AS manager_price , asset.name AS asset_name FROM biz_user_asset AS user_asset INNER JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id INNER JOIN biz_asset AS asset ON asset_level.asset_id == asset.id WHERE user_asset.id == " + userAssetId;

            String jsonSource = iSqliteDatabase.getItem(strSql);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(jsonSource);
            if (jsonValue != null && jsonValue.size > 0) {
                result = json.readValue(BusinessDetailFinanceInfo.class, jsonValue);
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        return result;
    }

    /**
     * Applies a debt repayment to the user row. The amount leaves cash and total debt, and the
     * interest it carried, 1% rounded down, leaves the interest and expense totals and is added to
     * cash flow and passive income. For example, debt 5000 gives interest 50, so money and
     * total_debt drop by 5000, total_interest and total_expense drop by 50, and cash_follow and
     * total_passive_income rise by 50.
     */
    public boolean updateUserAfterPay(long debt, long userId) {
        boolean result = false;
        try {
            long interest = debt / 100;
            long profit = interest;
            String strSql = "UPDATE base_user SET  money = money - " + debt
                    + " , total_debt = (total_debt - " + debt + ")"
                    + " , total_interest = (total_interest - " + interest + ")"
                    + " , total_expense = (total_expense - " + interest + ")"
                    + " , cash_follow = (cash_follow + " + profit + ")"
                    + " , total_passive_income = (total_passive_income + " + profit + ") "
                    + " WHERE id ==" + userId;
            result = iSqliteDatabase.update(strSql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        return result;
    }

    /**
     * Asset-side counterpart of the user repayment: it lowers the asset's debt by the amount and
     * its interest by 1% of it. The state == 1 filter means an asset in any other state is left
     * unchanged and the update matches no row.
     */
    public boolean updateUserAssetAfterPay(long debt, long userAssetId) {
        boolean result = false;
        try {
            long interest = debt / 100;
            String strSql = "UPDATE biz_user_asset SET  debt = (debt - " + debt + ")"
                    + " , interest = (interest - " + interest + ")"
                    + " WHERE state == 1 AND id ==" + userAssetId;
            result = iSqliteDatabase.update(strSql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        return result;
    }

    /**
     * Fetches the type-2 task of a user asset, joining through the asset level so the task must
     * belong to the level the asset currently points at. The null check here does not catch an
     * empty result, which is left to the mapping and the surrounding catch.
     */
    public BizUserAssetTaskModel getBizUserAssetTaskModel(long userAssetId) {
        BizUserAssetTaskModel result = new BizUserAssetTaskModel();
        try {
            String sql = " SELECT  user_asset_task.id AS id , user_asset_task.user_asset_id AS user_asset_id , user_asset_task.asset_level_task_id AS asset_level_task_id , user_asset_task.allocated_days AS allocated_days , user_asset_task.require_days AS require_days , user_asset_task.real_allocated_days AS real_allocated_days , user_asset_task.name AS name , user_asset_task.description AS description , user_asset_task.avatar AS avatar, user_asset_task.allocated_price AS allocated_price , user_asset_task.number AS number , user_asset_task.type AS type , user_asset_task.creation_date AS creation_date , user_asset_task.modification_date AS modification_date, user_asset_task.is_manager AS is_manager FROM biz_user_asset AS user_asset "
                    + " INNER JOIN biz_asset_level AS asset_level "
                    + " ON user_asset.asset_level_id == asset_level.id"
                    + " INNER JOIN biz_asset_level_task AS asset_level_task "
                    + " ON asset_level.id == asset_level_task.asset_level_id"
                    + " INNER JOIN biz_user_asset_task AS user_asset_task"
                    + " ON asset_level_task.id == user_asset_task.asset_level_task_id"
                    + " WHERE user_asset_task.user_asset_id == " + userAssetId
                    + " AND user_asset_task.type == 2 ";

            String jsonSource = iSqliteDatabase.getItem(sql);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(jsonSource);
            if (jsonValue != null) {
                result = json.readValue(BizUserAssetTaskModel.class, jsonValue);
            }

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        return result;
    }

    /**
     * Overwrites allocated_days with the given value. Despite the parameter name,
     * real_allocated_days is not touched.
     */
    public boolean updateUserAssetTask(long userAssetTaskId, int realAllocateDays) {
        boolean result = false;
        try {
            String strSql = "UPDATE biz_user_asset_task SET  allocated_days = " + realAllocateDays
                    + " WHERE id ==" + userAssetTaskId;
            result = iSqliteDatabase.update(strSql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        return result;
    }

    /**
     * Subtracts the amount from the user's cash, and a negative amount adds to it. No lower bound
     * is checked here.
     */
    public boolean updateMoneyUser(long userId, long money) {
        boolean result = false;
        try {
            String strSql = "UPDATE base_user SET  money = ( money - " + money + ") WHERE id ==" + userId;
            result = iSqliteDatabase.update(strSql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }

    /**
     * When isSet is true, the days are added to the task's current allocation. When it is false,
     * the allocation is replaced by the given number and upkeep is not changed.
     */
    public boolean addDaysUserAssetTask(long userAssetTaskId, int userAssetId, int number, boolean isSet) {
        boolean result = false;
        try {
            String sql = "";
            if (isSet) {
                sql = "UPDATE biz_user_asset_task SET  allocated_days = (allocated_days + " + number + ") WHERE id ==" + userAssetTaskId;
                // A userAssetId of 0 or less skips the upkeep step, so the task update still runs
                // but operational upkeep stays as it was.
                if (userAssetId > 0) {
                    // Added days also raise the operational upkeep, one point per upkeep period
                    int upkeep_time = getAssetLevelUpkeepTime(userAssetId);
                    int upgradeUpkeep = 0;
                    if (upkeep_time > 0 && number > 0) {
                        // Integer division gives whole upkeep periods. Adding 10 days with an
                        // upkeep_time of 3 raises operational upkeep by 3, and fewer days than one
                        // period raise it by 0.
                        upgradeUpkeep = number / upkeep_time;
                    }
                    // The upkeep write is its own statement and runs before the task update. Its
                    // change is already stored when the task update runs, whatever that update
                    // returns.
                    upgradeUpkeep(0, upgradeUpkeep, userAssetId);
                }
            } else {
                sql = "UPDATE biz_user_asset_task SET  allocated_days = " + number + " WHERE id ==" + userAssetTaskId;
            }

            result = iSqliteDatabase.update(sql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }

    /**
     * Looks up the upkeep period length of the asset's current level and returns it. It returns 0
     * when no row comes back or parsing fails, which makes the caller skip the upkeep increase.
     */
    private int getAssetLevelUpkeepTime(int userAssetId) {
        int result = 0;
        try {
            String sql = " SELECT asset_level.upkeep_time  FROM biz_user_asset AS user_asset "
                    + "INNER JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id "
                    + "WHERE user_asset.id ==" + userAssetId;
            String strJson = iSqliteDatabase.getItem(sql);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(strJson);
            if (jsonValue != null && jsonValue.size > 0) {
                // The single selected column is read by position as the first child of the
                // returned item.
                result = json.readValue(Integer.class, jsonValue.get(0));
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        return result;
    }

    /**
     * Computes whether hiring a manager pays off. The expenditure is the level expense plus the
     * asset's interest plus the manager price. The profit is level revenue × revenue percent ×
     * upkeep × (effect value × effect increase + 1), minus the expenditure. For example, revenue
     * 100, percent 2 and upkeep 3 with no effect bonus (0 × 0 + 1) give 600. With expenditure 250,
     * the profit is 350.
     */
    public HireManagerInfo getHireManagerInfo(long userAssetId) {
        HireManagerInfo result = new HireManagerInfo();
        try {
            // The upkeep column is the average of the two upkeep counters, and with integer
            // columns the half is dropped: 5 and 4 give 4. The effect tables are joined with LEFT
            // JOIN, so an asset whose user has no effect still returns a row.
            String sql = "SELECT  asset.manager_price AS manager_price , "
                    + "asset.manager_cost AS manager_cost , "
                    + "asset.name AS asset_name , "
                    + "asset.id AS asset_id , "
                    + "asset_level.revenue AS revenue_level, "
                    + "asset_level.expense AS asset_level_expense , "
                    + "user_asset.interest AS user_asset_interest , "
                    + "asset_level.revenue AS asset_level_revenue , "
                    + "user_asset.revenue_percent AS user_asset_revenue_percent , "
                    + "user_effect_asset.value AS user_effect_asset_value , "
                    + "effect.increase AS effect_increase , "
                    + "user_effect_asset.value AS user_effect_asset_value , "
                    + "effect.increase AS effect_increase , "
                    + "(user_asset. infrastructure_upkeep + user_asset.operational_upkeep)/2 AS upkeep "
                    + "FROM biz_user_asset AS user_asset "
                    + "INNER JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id "
                    + "LEFT JOIN biz_asset AS asset ON asset_level.asset_id == asset.id "
                    + "LEFT JOIN biz_user_effect AS user_effect ON user_asset.user_id == user_effect.user_id "
                    + "LEFT JOIN biz_user_effect_asset AS user_effect_asset ON user_effect.id == user_effect_asset.user_effect_id "
                    + "LEFT JOIN biz_effect AS effect ON effect.id == user_effect.effect_id "
                    + "WHERE user_asset.id == " + userAssetId;

            String jsonSource = iSqliteDatabase.getItem(sql);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(jsonSource);
            if (jsonValue != null) {
                result = json.readValue(HireManagerInfo.class, jsonValue);
                if (result != null) {
                    long expenditure = result.getAsset_level_expense()
                            + result.getUser_asset_interest()
                            + result.getManager_price();
                    result.setHire_manager_expense(expenditure);
                    long defaultProfit = result.getAsset_level_revenue()
                            * result.getUser_asset_revenue_percent()
                            * result.getUpkeep()
                            * (result.getUser_effect_asset_value()
                            * result.getEffect_increase()
                            + 1);
                    long profit = defaultProfit - expenditure;
                    result.setProfit(profit);
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }

    /**
     * Stores the manager flag on the user asset as given, with no check of its value.
     */
    public boolean updateStatusManager(long userAssetId, int manager) {
        boolean result = false;
        try {
            String sql = "UPDATE biz_user_asset SET  manager = " + manager + " WHERE id ==" + userAssetId;
            result = iSqliteDatabase.update(sql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }

    /**
     * Records a hire on the user row. The one-off price leaves cash and the manager count rises by
     * one. The recurring cost is added to total expense and taken from both cash flow and passive
     * income.
     */
    public boolean updateUserAfterHireManager(long userId, long managerPrice, long managerCost) {
        boolean result = false;
        try {
            String sql = "UPDATE base_user SET  total_asset_manager = (total_asset_manager + 1) "
                    + ", money = (money - " + managerPrice + ") "
                    + ", total_expense = (total_expense + " + managerCost + ") "
                    + ", cash_follow = (cash_follow - " + managerCost + ") "
                    + ", total_passive_income = (total_passive_income - " + managerCost + ") "
                    + " WHERE id ==" + userId;

            result = iSqliteDatabase.update(sql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }

    /**
     * Decides whether the hire option should be offered: true when the user's cash covers the
     * asset's manager cost. The comparison uses manager_cost rather than manager_price, and a
     * missing row or parse error gives false.
     */
    public boolean isShowHireManager(long userAssetId) {
        boolean result = false;
        try {
            String sql = " SELECT  user.money AS user_money , asset.manager_cost AS manager_cost FROM biz_user_asset AS user_asset "
                    + "INNER JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id "
                    + "INNER JOIN biz_asset AS asset ON asset.id == asset_level.asset_id "
                    + "INNER JOIN base_user AS user ON user.id == user_asset.user_id "
                    + "WHERE user_asset.id ==" + userAssetId;

            String jsonSource = iSqliteDatabase.getItem(sql);
            Json json = new Json();
            JsonValue jsonValue = new JsonReader().parse(jsonSource);
            if (jsonValue != null) {
                // Values are read by position, the first and second children, which the select
                // lists as user_money and then manager_cost. Reordering the select columns would
                // swap them.
                long money = json.readValue(long.class, jsonValue.get(0));
                long manager_cost = json.readValue(long.class, jsonValue.get(1));
                if (money >= manager_cost) {
                    result = true;
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }

    /**
     * Adds both deltas to the asset's upkeep counters in one statement. Zero leaves a counter
     * unchanged and a negative delta lowers it.
     */
    public boolean upgradeUpkeep(int infrastructureUpkeep, int operationalUpkeep, int userAssetId) {
        boolean result = false;
        try {
            String sql = "UPDATE biz_user_asset SET  infrastructure_upkeep = (infrastructure_upkeep + "
                    + infrastructureUpkeep + ") , operational_upkeep = (operational_upkeep + "
                    + operationalUpkeep + ") "
                    + " WHERE id ==" + userAssetId;
            result = iSqliteDatabase.update(sql);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }
}
