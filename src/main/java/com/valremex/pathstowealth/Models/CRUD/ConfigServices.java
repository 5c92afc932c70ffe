/*
 * Reads and writes game configuration rows in a SQLite store through the injected ISqliteDatabase.
 * Every SQL statement is built as text, and query results, which arrive as JSON strings, are
 * turned into model objects with libGDX Json. Most write methods take one model, copy its getters
 * into a String[] in the same order as the column list, and format them into an INSERT or UPDATE.
 * They return the boolean from the database call, and any exception while building or running the
 * statement is printed and becomes false. The read methods parse the JSON text outside their try
 * blocks, then map it onto BaseConfigModel or FileSourcePath. The base_file_source methods let a
 * caller look up, list, add and re-approve file records keyed by path, type_id and type.
 */
package com.valremex.pathstowealth.Models.CRUD;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Models.BaseCareerModel;
import com.valremex.pathstowealth.Models.BaseConfigModel;
import com.valremex.pathstowealth.Models.BizAssetLevelModel;
import com.valremex.pathstowealth.Models.BizAssetLevelTaskModel;
import com.valremex.pathstowealth.Models.BizAssetModel;
import com.valremex.pathstowealth.Models.BizEffectAssetModel;
import com.valremex.pathstowealth.Models.BizEffectModel;
import com.valremex.pathstowealth.Models.BizEffectSolutionModel;
import com.valremex.pathstowealth.Models.BizGoalModel;
import com.valremex.pathstowealth.Models.BizNecessaryModel;
import com.valremex.pathstowealth.Models.BizSpeedUpModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.FileSourcePath;

import java.util.ArrayList;
import java.util.Date;

public class ConfigServices {
    /**
     * The only state the class keeps; each public method makes one call on it (getItem, getList,
     * insert, update or delete).
     */
    private ISqliteDatabase iSqliteDatabase;

    public ConfigServices(ISqliteDatabase context) {
        // Stored as given with no null check, so a null context fails with a NullPointerException
        // on the first query rather than here.
        iSqliteDatabase = context;
    }

    /**
     * Returns the approved base_config row mapped onto BaseConfigModel, or null when the mapping
     * throws.
     */
    public BaseConfigModel getConfig() {
        BaseConfigModel baseConfigModel = null;
        // The query itself does not choose between several approved rows; whichever row getItem
        // returns as JSON text is the one used.
        String lstModelJson = iSqliteDatabase.getItem("SELECT * FROM base_config WHERE approved = 1");
        Json json = new Json();
        JsonReader reader = new JsonReader();
        // Parsing happens before the try, so malformed JSON text is not caught here and reaches
        // the caller instead of producing null.
        JsonValue jsonValue = reader.parse(lstModelJson);
        try {
            baseConfigModel = json.readValue(BaseConfigModel.class, jsonValue);
        } catch (Exception ex) {
            // A mapping failure is only printed, and the method still returns the null it started
            // with.
            System.out.println(ex);
        }
        return baseConfigModel;
    }

    /**
     * Inserts one base_config row. The id column is not listed, so its value is left to the table.
     */
    public boolean addConfig(BaseConfigModel baseConfigModel) {
        boolean result = false;
        try {
            // The String[] is passed as the varargs array of String.format, so %1$s is its first
            // element and %14$s its fourteenth. Every value, numbers included, is written inside
            // single quotes.
            String model = String.format("INSERT INTO base_config(version, is_career, is_asset, " +
                    "is_asset_level, is_asset_level_task, is_effect, is_effect_solution, is_effect_asset, " +
                    "is_goal, is_necessary, is_speed_up, creation_date, modification_date, approved" +
                    ") VALUES " +
                    "( '%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s','%8$s','%9$s','%10$s','%11$s','%12$s','%13$s','%14$s'" +
                    ")", new String[]{String.valueOf(baseConfigModel.getVersion()), String.valueOf(baseConfigModel.getIs_career())
                    , String.valueOf(baseConfigModel.getIs_asset()), String.valueOf(baseConfigModel.getIs_asset_level())
                    , String.valueOf(baseConfigModel.getIs_asset_level_task())
                    , String.valueOf(baseConfigModel.getIs_effect()), String.valueOf(baseConfigModel.getIs_effect_solution())
                    , String.valueOf(baseConfigModel.getIs_effect_asset()), String.valueOf(baseConfigModel.getIs_goal())
                    , String.valueOf(baseConfigModel.getIs_necessary()), String.valueOf(baseConfigModel.getIs_speed_up())
                    , String.valueOf(baseConfigModel.getCreation_date()), String.valueOf(baseConfigModel.getModification_date())
                    , String.valueOf(baseConfigModel.getApproved())});
            // The result is whatever insert reports. An exception while formatting or inserting
            // skips this assignment and leaves false.
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Rewrites every column of the base_config row whose id equals the model's id. The return
     * value is whatever update reports.
     */
    public boolean updateConfig(BaseConfigModel baseConfigModel) {
        boolean result = false;
        try {
            // Fifteen values: the fourteen columns in the same order as addConfig, then the id for
            // the WHERE clause. Version, is_career and is_asset are placed without quotes, while
            // the other values are quoted.
            String model = String.format("Update base_config set version = %1$s, is_career = %2$s, " +
                            "is_asset = %3$s, is_asset_level = '%4$s', is_asset_level_task = '%5$s', is_effect = '%6$s', " +
                            "is_effect_solution = '%7$s', is_effect_asset = '%8$s', is_goal = '%9$s', " +
                            "is_necessary = '%10$s', is_speed_up = '%11$s', creation_date = '%12$s', modification_date = '%13$s'," +
                            " approved = '%14$s' where id = '%15$s'"
                    , new String[]{String.valueOf(baseConfigModel.getVersion()), String.valueOf(baseConfigModel.getIs_career())
                    , String.valueOf(baseConfigModel.getIs_asset()), String.valueOf(baseConfigModel.getIs_asset_level())
                    , String.valueOf(baseConfigModel.getIs_asset_level_task())
                    , String.valueOf(baseConfigModel.getIs_effect()), String.valueOf(baseConfigModel.getIs_effect_solution())
                    , String.valueOf(baseConfigModel.getIs_effect_asset()), String.valueOf(baseConfigModel.getIs_goal())
                    , String.valueOf(baseConfigModel.getIs_necessary()), String.valueOf(baseConfigModel.getIs_speed_up())
                    , String.valueOf(baseConfigModel.getCreation_date()), String.valueOf(baseConfigModel.getModification_date())
                    , String.valueOf(baseConfigModel.getApproved()), String.valueOf(baseConfigModel.getId())});
            result = iSqliteDatabase.update(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Deletes every row of the named table. The name is joined into the statement unchanged, so it
     * must be an exact table name such as biz_asset.
     */
    public boolean removeAll(String tableName) {
        String queryDeleteAsset = "DELETE FROM " + tableName;
        boolean resultDelete = false;
        try {
            // Any exception is swallowed without output, and the method returns false.
            resultDelete = iSqliteDatabase.delete(queryDeleteAsset);
        } catch (Exception e) {

        }
        return resultDelete;
    }

    /**
     * Inserts one base_career row whose id comes from the model rather than being generated by the
     * table.
     */
    public boolean addCareer(BaseCareerModel baseCareerModel) {
        boolean result = false;
        try {
            // Single quotes in text fields are doubled so each value stays one SQL literal; for
            // example, a name Chef's Diner is written as 'Chef''s Diner'. The name is escaped
            // before String.valueOf, so a null name throws and the method returns false. The
            // avatar goes through String.valueOf first, so a null avatar is stored as the text
            // null.
            String model = String.format("INSERT INTO base_career(id, name, avatar, age, salary, mortgage, " +
                    "transport_expense, insurance, total_expense, creation_date, modification_date, approved, " +
                    "energy_require, motivation_require, base_work, motivation_depreciate) VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s'," +
                    "'%6$s','%7$s','%8$s','%9$s','%10$s','%11$s','%12$s','%13$s','%14$s','%15$s','%16$s')"
                    , new String[]{String.valueOf(baseCareerModel.getId()), String.valueOf(baseCareerModel.getName().replace("'", "''"))
                    , String.valueOf(baseCareerModel.getAvatar()).replace("'", "''"), String.valueOf(baseCareerModel.getAge())
                    , String.valueOf(baseCareerModel.getSalary()), String.valueOf(baseCareerModel.getMortgage())
                    , String.valueOf(baseCareerModel.getTransport_expense()), String.valueOf(baseCareerModel.getInsurance())
                    , String.valueOf(baseCareerModel.getTotal_expense()), String.valueOf(baseCareerModel.getCreation_date())
                    , String.valueOf(baseCareerModel.getModification_date())
                    , String.valueOf(baseCareerModel.getApproved()), String.valueOf(baseCareerModel.getEnergy_require())
                    , String.valueOf(baseCareerModel.getMotivation_require())
                    , String.valueOf(baseCareerModel.getBase_work()), String.valueOf(baseCareerModel.getMotivation_depreciate())});
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Inserts one biz_asset row of twenty-one columns, holding the asset's price, level count,
     * income figures and manager costs as the model gives them.
     */
    public boolean addBizAsset(BizAssetModel bizAssetModel) {
        boolean result = false;
        try {
            // Name and description are escaped after their getters, so either one being null
            // throws inside the try and yields false. The avatar is turned into text first, so a
            // null avatar is stored as the text null.
            String model = String.format("INSERT INTO biz_asset(id, name, description, avatar, price, " +
                    "total_level, expense, buy, sell, invest_time, increase_min, increase_max, " +
                    "type, depreciation, revenue, profit, creation_date, modification_date, approved," +
                    " manager_price, manager_cost" +
                    ") VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s','%8$s','%9$s','%10$s'," +
                    "'%11$s','%12$s','%13$s','%14$s','%15$s','%16$s','%17$s','%18$s','%19$s','%20$s','%21$s')"
                    , new String[]{String.valueOf(bizAssetModel.getId()), String.valueOf(bizAssetModel.getName().replace("'", "''"))
                    , String.valueOf(bizAssetModel.getDescription().replace("'", "''")), String.valueOf(bizAssetModel.getAvatar()).replace("'", "''")
                    , String.valueOf(bizAssetModel.getPrice()), String.valueOf(bizAssetModel.getTotal_level())
                    , String.valueOf(bizAssetModel.getExpense()), String.valueOf(bizAssetModel.getBuy())
                    , String.valueOf(bizAssetModel.getSell()), String.valueOf(bizAssetModel.getInvest_time())
                    , String.valueOf(bizAssetModel.getIncrease_min()), String.valueOf(bizAssetModel.getIncrease_max())
                    , String.valueOf(bizAssetModel.getType()), String.valueOf(bizAssetModel.getDepreciation())
                    , String.valueOf(bizAssetModel.getRevenue()), String.valueOf(bizAssetModel.getProfit())
                    , String.valueOf(bizAssetModel.getCreation_date()), String.valueOf(bizAssetModel.getModification_date())
                    , String.valueOf(bizAssetModel.getApproved()), String.valueOf(bizAssetModel.getManager_price())
                    , String.valueOf(bizAssetModel.getManager_cost())});
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Inserts one biz_asset_level row. asset_id is copied from the model unchanged and links the
     * level to its asset.
     */
    public boolean addBizAssetLevel(BizAssetLevelModel bizAssetLevelModel) {
        boolean result = false;
        try {
            // None of the thirteen values goes through quote doubling; each getter's value is only
            // turned into text.
            String model = String.format("INSERT INTO biz_asset_level(id, level, asset_id, " +
                    "update_price, expense, revenue, profit, upkeep_time, upkeep_money, " +
                    "duration, creation_date, modification_date, approved) " +
                    "VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s','%8$s','%9$s','%10$s'," +
                    "'%11$s','%12$s','%13$s')"
                    , new String[]{String.valueOf(bizAssetLevelModel.getId()), String.valueOf(bizAssetLevelModel.getLevel())
                    , String.valueOf(bizAssetLevelModel.getAsset_id()), String.valueOf(bizAssetLevelModel.getUpdate_price())
                    , String.valueOf(bizAssetLevelModel.getExpense()), String.valueOf(bizAssetLevelModel.getRevenue())
                    , String.valueOf(bizAssetLevelModel.getProfit()), String.valueOf(bizAssetLevelModel.getUpkeep_time())
                    , String.valueOf(bizAssetLevelModel.getUpkeep_money()), String.valueOf(bizAssetLevelModel.getDuration())
                    , String.valueOf(bizAssetLevelModel.getCreation_date()), String.valueOf(bizAssetLevelModel.getModification_date())
                    , String.valueOf(bizAssetLevelModel.getApproved())});
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Inserts one task row that belongs to an asset level through asset_level_id, including its
     * allocated days, allocated price and is_manager flag.
     */
    public boolean addAssetLevelTask(BizAssetLevelTaskModel bizAssetLevelTaskModel) {
        boolean result = false;
        try {
            // Name, description and avatar are quote-escaped. is_manager is the thirteenth value
            // and fills the last column.
            String model = String.format("INSERT INTO biz_asset_level_task(id, asset_level_id, name, " +
                    "description, avatar, allocated_days, allocated_price, number, " +
                    "type, creation_date, modification_date, approved, is_manager" +
                    ") VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s'," +
                    "'%7$s','%8$s','%9$s','%10$s','%11$s','%12$s','%13$s')"
                    , new String[]{String.valueOf(bizAssetLevelTaskModel.getId()), String.valueOf(bizAssetLevelTaskModel.getAsset_level_id())
                    , String.valueOf(bizAssetLevelTaskModel.getName().replace("'", "''")), String.valueOf(bizAssetLevelTaskModel.getDescription().replace("'", "''"))
                    , String.valueOf(bizAssetLevelTaskModel.getAvatar()).replace("'", "''"), String.valueOf(bizAssetLevelTaskModel.getAllocated_days())
                    , String.valueOf(bizAssetLevelTaskModel.getAllocated_price()), String.valueOf(bizAssetLevelTaskModel.getNumber())
                    , String.valueOf(bizAssetLevelTaskModel.getType()), String.valueOf(bizAssetLevelTaskModel.getCreation_date())
                    , String.valueOf(bizAssetLevelTaskModel.getModification_date()), String.valueOf(bizAssetLevelTaskModel.getApproved())
                    , String.valueOf(bizAssetLevelTaskModel.getIs_manager())
            });
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Inserts one biz_effect row. Title and description are escaped, and the other nine values are
     * written as given.
     */
    public boolean addEffect(BizEffectModel bizEffectModel) {
        boolean result = false;
        try {
            // Title and description call replace before String.valueOf, so a null in either throws
            // and the method returns false.
            String model = String.format("INSERT INTO biz_effect(id, title, description, type, " +
                    "kind, increase, value, effect_time, creation_date, modification_date, approved" +
                    ") VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s'," +
                    "'%7$s','%8$s','%9$s','%10$s','%11$s')"
                    , new String[]{String.valueOf(bizEffectModel.getId()), String.valueOf(bizEffectModel.getTitle().replace("'", "''"))
                    , String.valueOf(bizEffectModel.getDescription().replace("'", "''")), String.valueOf(bizEffectModel.getType())
                    , String.valueOf(bizEffectModel.getKind()), String.valueOf(bizEffectModel.getIncrease())
                    , String.valueOf(bizEffectModel.getValue()), String.valueOf(bizEffectModel.getEffect_time())
                    , String.valueOf(bizEffectModel.getCreation_date()), String.valueOf(bizEffectModel.getModification_date())
                    , String.valueOf(bizEffectModel.getApproved())});
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Inserts one solution row tied to an effect through effect_id. Only the solution text is
     * escaped, so it must not be null.
     */
    public boolean addEffectSolution(BizEffectSolutionModel bizEffectSolutionModel) {
        boolean result = false;
        try {
            String model = String.format("INSERT INTO biz_effect_solution(id, effect_id, solution, " +
                    "value, creation_date, modification_date, approved" +
                    ") VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s')"
                    , new String[]{String.valueOf(bizEffectSolutionModel.getId())
                    , String.valueOf(bizEffectSolutionModel.getEffect_id()), String.valueOf(bizEffectSolutionModel.getSolution().replace("'", "''"))
                    , String.valueOf(bizEffectSolutionModel.getValue()), String.valueOf(bizEffectSolutionModel.getCreation_date())
                    , String.valueOf(bizEffectSolutionModel.getModification_date()), String.valueOf(bizEffectSolutionModel.getApproved())});
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Inserts one row linking an effect to an asset with its value; none of the seven values needs
     * escaping.
     */
    public boolean addEffectAsset(BizEffectAssetModel bizEffectAssetModel) {
        boolean result = false;
        try {
            String model = String.format("INSERT INTO biz_effect_asset(id, effect_id, asset_id, " +
                    "value, creation_date, modification_date, approved" +
                    ") VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s')"
                    , new String[]{String.valueOf(bizEffectAssetModel.getId())
                    , String.valueOf(bizEffectAssetModel.getEffect_id()), String.valueOf(bizEffectAssetModel.getAsset_id())
                    , String.valueOf(bizEffectAssetModel.getValue()), String.valueOf(bizEffectAssetModel.getCreation_date())
                    , String.valueOf(bizEffectAssetModel.getModification_date()), String.valueOf(bizEffectAssetModel.getApproved())});
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Inserts one biz_necessary row of fourteen columns. Name, avatar and description are escaped,
     * and a null name or description throws and yields false.
     */
    public boolean addNecessary(BizNecessaryModel bizNecessaryModel) {
        boolean result = false;
        try {
            String model = String.format("INSERT INTO biz_necessary(id, name, avatar, " +
                            "description, price, max_buy, increase_value, depreciation_value" +
                            ", time_of_uses, time_delay, type, creation_date, modification_date, " +
                            "approved) VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s'," +
                            "'%8$s','%9$s','%10$s','%11$s','%12$s','%13$s','%14$s')"
                    , new String[]{String.valueOf(bizNecessaryModel.getId()), String.valueOf(bizNecessaryModel.getName().replace("'", "''"))
                    , String.valueOf(bizNecessaryModel.getAvatar()).replace("'", "''"), String.valueOf(bizNecessaryModel.getDescription().replace("'", "''"))
                    , String.valueOf(bizNecessaryModel.getPrice()), String.valueOf(bizNecessaryModel.getMax_buy())
                    , String.valueOf(bizNecessaryModel.getIncrease_value()), String.valueOf(bizNecessaryModel.getDepreciation_value())
                    , String.valueOf(bizNecessaryModel.getTime_of_uses()), String.valueOf(bizNecessaryModel.getTime_delay())
                    , String.valueOf(bizNecessaryModel.getType()), String.valueOf(bizNecessaryModel.getCreation_date())
                    , String.valueOf(bizNecessaryModel.getModification_date()), String.valueOf(bizNecessaryModel.getApproved())
            });
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Inserts one biz_speed_up row. time_bonus is its only value beyond the id, the text fields,
     * the dates and the approval flag.
     */
    public boolean addSpeedUp(BizSpeedUpModel bizSpeedUpModel) {
        boolean result = false;
        try {
            String model = String.format("INSERT INTO biz_speed_up(id, name, avatar, " +
                            "description, time_bonus, creation_date, modification_date, approved" +
                            ") VALUES " +
                            "('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s','%8$s')"
                    , new String[]{String.valueOf(bizSpeedUpModel.getId()), String.valueOf(bizSpeedUpModel.getName().replace("'", "''"))
                    , String.valueOf(bizSpeedUpModel.getAvatar()).replace("'", "''"), String.valueOf(bizSpeedUpModel.getDescription().replace("'", "''"))
                    , String.valueOf(bizSpeedUpModel.getTime_bonus()), String.valueOf(bizSpeedUpModel.getCreation_date())
                    , String.valueOf(bizSpeedUpModel.getModification_date()), String.valueOf(bizSpeedUpModel.getApproved())
            });
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Inserts one biz_goal row. Title and content are escaped and must not be null, because
     * replace is called on them before String.valueOf.
     */
    public boolean addGoal(BizGoalModel bizGoalModel) {
        boolean result = false;
        try {
            String model = String.format("INSERT INTO biz_goal(id, title, content, " +
                            "number, creation_date, modification_date, approved" +
                            ") VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s')"
                    , new String[]{String.valueOf(bizGoalModel.getId())
                    , String.valueOf(bizGoalModel.getTitle().replace("'", "''"))
                    , String.valueOf(bizGoalModel.getContent().replace("'", "''"))
                    , String.valueOf(bizGoalModel.getNumber())
                    , String.valueOf(bizGoalModel.getCreation_date())
                    , String.valueOf(bizGoalModel.getModification_date())
                    , String.valueOf(bizGoalModel.getApproved())
            });
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }

    /**
     * Finds the base_file_source row that matches path, type_id, type and approval, or returns
     * null when the mapping fails.
     */
    public FileSourcePath getFile(String path, int approved, long typeId, byte type){
        FileSourcePath fileSourcePath = null;
        // Only the path is quoted and escaped; typeId, type and approved are appended as bare
        // numbers. For example, path a'b, typeId 3, type 1 and approved 0 give WHERE path = 'a''b'
        // and type_id = 3 and type = 1 and approved = 0. String.valueOf turns a null path into the
        // text null.
        String lstModelJson = iSqliteDatabase.getItem("SELECT * FROM base_file_source WHERE path = '" + String.valueOf(path).replace("'", "''") + "' and type_id = "+ typeId +" and type = " + type + " and approved = " + approved);
        Json json = new Json();
        JsonReader reader = new JsonReader();
        // As in getConfig, a parse error here is outside the try and reaches the caller.
        JsonValue jsonValue = reader.parse(lstModelJson);
        try {
            fileSourcePath = json.readValue(FileSourcePath.class, jsonValue);
        } catch (Exception ex) {
            System.out.println(ex);
        }
        return fileSourcePath;
    }

    /**
     * Returns every approved file record. The list itself is never null and is empty when the JSON
     * array has no elements.
     */
    public ArrayList<FileSourcePath> getLstFile(){
        ArrayList<FileSourcePath> fileSourcePaths = new ArrayList<FileSourcePath>();
        // getList yields the matching rows as one JSON array string, which is walked by index
        // below.
        String lstModelJson = iSqliteDatabase.getList("SELECT * FROM base_file_source WHERE approved = 1");
        Json json = new Json();
        JsonReader reader = new JsonReader();
        JsonValue jsonValue = reader.parse(lstModelJson);
        try {
            // Each element of the array is mapped on its own. If one mapping throws, the loop
            // stops, and the records already added are still returned.
            for(int i = 0; i < jsonValue.size; i++){
                FileSourcePath fileSourcePath = json.readValue(FileSourcePath.class, jsonValue.get(i));
                // Null mappings are skipped, so the list holds only mapped records.
                if(fileSourcePath != null){
                    fileSourcePaths.add(fileSourcePath);
                }
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
        return fileSourcePaths;
    }

    /**
     * Sets the approval value and stamps modification_date with the current time in milliseconds
     * on each row that matches path, type_id and type, so several matching rows all change
     * together.
     */
    public boolean updateFileSource(String path, int approved, long typeId, byte type) {
        boolean result = false;
        try {
            // Here typeId and type are compared as quoted text in the WHERE clause, whereas
            // getFile writes them as bare numbers.
            String model = String.format("Update base_file_source set " +
                            "approved = '%1$s', modification_date = '%2$s' where " +
                            "path = '%3$s' and type_id = '%4$s' and type = '%5$s'"
                    , new String[]{String.valueOf(approved), String.valueOf(new Date().getTime()), String.valueOf(path).replace("'", "''"), String.valueOf(typeId), String.valueOf(type)});
            result = iSqliteDatabase.update(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }
    /**
     * Inserts a new file record. The id column is not listed, so its value is left to the table.
     */
    public boolean saveFileSource(String path, int approved, long typeId, byte type) {
        boolean result = false;
        try {
            // creation_date and modification_date each call new Date() separately, so the two can
            // differ by a millisecond if the clock ticks between the calls.
            String model = String.format("INSERT INTO base_file_source(type_id, type, " +
                            "path, creation_date, modification_date, approved" +
                            ") VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s')"
                    , new String[]{String.valueOf(typeId)
                    , String.valueOf(type)
                    , String.valueOf(path).replace("'", "''")
                    , String.valueOf(new Date().getTime())
                    , String.valueOf(new Date().getTime())
                    , String.valueOf(approved)
            });
            // Returns what insert reports. This method does not look for an existing row with the
            // same path, type_id and type; getFile is the method that performs that lookup.
            result = iSqliteDatabase.insert(model);
        } catch (Exception ex) {
            System.out.println("Lỗi truy vấn " + ex);
        }
        return result;
    }
}
