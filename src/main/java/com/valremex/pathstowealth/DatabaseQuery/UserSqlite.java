/*
 * Defines the game's SQLite schema and a user store bound to one AndroidSqlite helper, which the
 * constructor receives and the database-touching methods reach through the shared androidSqlite
 * field. onCreate builds one CREATE TABLE statement per table. Then, for each table in a fixed
 * order, it asks isExistData on androidSqlite.db and runs execSQL only when that returns false,
 * all inside one try block. The IUserDatabase methods call getReadableDatabase or
 * getWritableDatabase on the helper, or nothing at all, and then hand back fixed values. So no row
 * from these tables reaches a caller through them.
 */
package com.valremex.pathstowealth.DatabaseQuery;

import android.content.ContentValues;

import com.valremex.pathstowealth.AndroidSqlite;
import com.valremex.pathstowealth.Commons.SqliteDatabase.IUserDatabase;
import com.valremex.pathstowealth.Models.BaseUserModel;

import java.util.ArrayList;

public class UserSqlite implements IUserDatabase {
    /**
     * Stored as given with no null check: with a null helper, onCreate prints the resulting
     * NullPointerException from its catch block, while the interface methods that call the helper
     * throw it to their caller.
     */
    private AndroidSqlite androidSqlite;

    public UserSqlite(AndroidSqlite androidSqlite) {
        this.androidSqlite = androidSqlite;
    }

    /**
     * creates every missing table of the game database
     */
    public void onCreate()
    {
        System.out.println("onCreate database");
        // One try block wraps every statement, and building the strings cannot fail, so only
        // isExistData or execSQL can throw; the first exception ends the sequence and reaches only
        // standard output. For example, an error while creating biz_asset_level leaves base_career
        // and base_user in place but skips that table and every one checked after it.
        try {
            // Column definitions are joined with commas and the last one has none before the
            // closing parenthesis. A dropped comma need not fail, because SQLite reads extra words
            // as part of the type name: 'base_work VARCHAR motivation_depreciate INTEGER' would
            // give one column base_work and no motivation_depreciate. The key is exactly INTEGER
            // PRIMARY KEY, so it aliases SQLite's rowid: an insert that omits id gets one above
            // the largest existing id, and ids of deleted rows can come back because there is no
            // AUTOINCREMENT.
            String create = "CREATE TABLE base_career(" +
                    "id INTEGER PRIMARY KEY," +
                    "name VARCHAR" + " ," +
                    "avatar VARCHAR" + " ," +
                    "age INTEGER" + " ," +
                    "salary BIGINT" + " ," +
                    "mortgage BIGINT" + " ," +
                    "transport_expense BIGINT" + " ," +
                    "insurance BIGINT" + " ," +
                    "total_expense BIGINT" + " ," +
                    "creation_date BIGINT" + " ," +
                    "modification_date BIGINT" + " ," +
                    "approved INTEGER" + " ," +
                    "energy_require INTEGER" + " ," +
                    "motivation_require INTEGER" + " ," +
                    "base_work VARCHAR" +  ", " +
                    "motivation_depreciate INTEGER" +
                    " )";

            // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite issue ids larger than any used
            // before, even after deletes, with the counter kept in sqlite_sequence. BIGINT and
            // INTEGER both get INTEGER affinity and store 64-bit values, so total_asset holds the
            // same range as money or total_debt. VARCHAR without a length gets TEXT affinity with
            // no size cap.
            String create_user = "CREATE TABLE base_user(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name VARCHAR" + " ," +
                    "avatar VARCHAR" + " ," +
                    "career_id INTEGER" + " ," +
                    "money BIGINT" + " ," +
                    "work_days INTEGER" + " ," +
                    "current_month INTEGER" + " ," +
                    "total_profit BIGINT" + " ," +
                    "total_asset INTEGER" + " ," +
                    "total_asset_manager INTEGER" + " ," +
                    "total_debt BIGINT" + " ," +
                    "total_interest BIGINT" + " ," +
                    "energy INTEGER" + " ," +
                    "motivation INTEGER" + " ," +
                    "phone VARCHAR" + " ," +
                    "country VARCHAR" + " ," +
                    "isactived INTEGER" + " ," +
                    "status INTEGER" + " ," +
                    "birthday BIGINT" + " ," +
                    "email VARCHAR" + " ," +
                    "gender INTEGER" + " ," +
                    "password VARCHAR" + " ," +
                    "cash_follow BIGINT" + " ," +
                    "total_passive_income BIGINT" + " ," +
                    "total_expense BIGINT" + " ," +
                    "salary BIGINT" + " ," +
                    "total_asset_revenue BIGINT" +
                    " )";

            // A key declared BIGINT PRIMARY KEY, rather than exactly INTEGER PRIMARY KEY, is not
            // the rowid alias, so SQLite assigns no value to it automatically; the inserting code
            // supplies ids for this and the other BIGINT-keyed tables. No statement here has a
            // FOREIGN KEY clause, so SQLite never checks that a value such as asset_id matches a
            // row elsewhere.
            String create_level = "CREATE TABLE biz_asset_level(" +
                    "id BIGINT PRIMARY KEY," +
                    "level INTEGER" + " ," +
                    "asset_id BIGINT" + " ," +
                    "update_price BIGINT" + " ," +
                    "expense BIGINT" + " ," +
                    "revenue BIGINT" + " ," +
                    "profit BIGINT" + " ," +
                    "upkeep_time INTEGER" + " ," +
                    "upkeep_money BIGINT" + " ," +
                    "duration INTEGER" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved INTEGER" +
                    " )";

            // The name, description, avatar, allocated_days, allocated_price, number, type and
            // is_manager columns reappear in biz_user_asset_task beside an asset_level_task_id
            // column, so a column added here that the per-user rows also carry has to be added in
            // both statements. is_manager has no default and is NULL when an insert omits it.
            String create_level_task = "CREATE TABLE biz_asset_level_task(" +
                    "id BIGINT PRIMARY KEY," +
                    "asset_level_id BIGINT" + " ," +
                    "name VARCHAR" + " ," +
                    "description VARCHAR" + " ," +
                    "avatar VARCHAR" + " ," +
                    "allocated_days INTEGER" + " ," +
                    "allocated_price BIGINT" + " ," +
                    "number INTEGER" +" ," +
                    "type INTEGER" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved INTEGER"  + " ," +
                    "is_manager INTEGER" +
                    " )";

            // manager_price and manager_cost are the only columns here with DEFAULT 0; an insert
            // that leaves out any other column stores NULL there. The (20) after BIGINT is
            // accepted and ignored by SQLite, so it limits neither width nor value.
            String create_asset = "CREATE TABLE biz_asset(" +
                    "id BIGINT PRIMARY KEY," +
                    "name VARCHAR" + " ," +
                    "description VARCHAR" + " ," +
                    "avatar VARCHAR" + " ," +
                    "price BIGINT" + " ," +
                    "total_level INTEGER" + " ," +
                    "expense BIGINT" + " ," +
                    "buy BIGINT" + " ," +
                    "sell BIGINT" + " ," +
                    "invest_time INTEGER" + " ," +
                    "increase_min INTEGER" + " ," +
                    "increase_max INTEGER" + " ," +
                    "type INTEGER" + " ," +
                    "depreciation INTEGER"+ " ," +
                    "revenue BIGINT"+ " ," +
                    "profit BIGINT"+ " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved INTEGER" + " ," +
                    "manager_price BIGINT(20) DEFAULT 0" + " ," +
                    "manager_cost BIGINT(20) DEFAULT 0" +
                    " )";

            // effect_id is INTEGER while asset_id and value are BIGINT; SQLite gives both type
            // names INTEGER affinity, so the mix changes nothing about which values fit.
            String create_effect_asset = "CREATE TABLE biz_effect_asset(" +
                    "id BIGINT PRIMARY KEY," +
                    "effect_id INTEGER" + " ," +
                    "asset_id BIGINT" + " ," +
                    "value BIGINT" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved INTEGER" +
                    " )";

            // Like base_career, the key is exactly INTEGER PRIMARY KEY and so is the rowid:
            // inserts that omit id get a generated one, and a non-integer id is rejected with a
            // datatype mismatch.
            String create_effect = "CREATE TABLE biz_effect(" +
                    "id INTEGER PRIMARY KEY," +
                    "title VARCHAR" + " ," +
                    "description VARCHAR" + " ," +
                    "type INTEGER" + " ," +
                    "kind INTEGER" + " ," +
                    "increase INTEGER" + " ," +
                    "value BIGINT" + " ," +
                    "effect_time INTEGER" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved INTEGER" +
                    " )";

            // No UNIQUE constraint covers effect_id, so several solution rows may share one
            // effect_id, each with its own solution text and value.
            String create_effect_solution = "CREATE TABLE biz_effect_solution(" +
                    "id BIGINT PRIMARY KEY," +
                    "effect_id BIGINT" + " ," +
                    "solution VARCHAR" + " ," +
                    "value BIGINT" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved INTEGER" +
                    " )";

            // title and content have TEXT affinity with no length limit; number is a plain INTEGER
            // with no range check.
            String create_goal = "CREATE TABLE biz_goal(" +
                    "id BIGINT PRIMARY KEY," +
                    "title VARCHAR" + " ," +
                    "content VARCHAR" + " ," +
                    "number INTEGER" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved INTEGER" +
                    " )";

            // max_buy, time_of_uses, time_delay and the other INTEGER columns have no CHECK or
            // DEFAULT, so the table accepts negative numbers or NULL for them; any range is kept
            // only by the code that writes rows.
            String create_necessary = "CREATE TABLE biz_necessary(" +
                    "id BIGINT PRIMARY KEY," +
                    "name VARCHAR" + " ," +
                    "avatar VARCHAR" + " ," +
                    "description VARCHAR" + " ," +
                    "price BIGINT" + " ," +
                    "max_buy INTEGER" + " ," +
                    "increase_value INTEGER" + " ," +
                    "depreciation_value INTEGER" + " ," +
                    "time_of_uses INTEGER" + " ," +
                    "time_delay INTEGER" + " ," +
                    "type INTEGER"+ " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved INTEGER" +
                    " )";

            // TINYINT and INT set no size in SQLite: both get INTEGER affinity, so type and status
            // accept any 64-bit integer, and 300 written to the TINYINT status column is stored as
            // 300.
            String create_real_task = "CREATE TABLE biz_real_task(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "user_id BIGINT" + " ," +
                    "type TINYINT" + " ," +
                    "type_id BIGINT" + " ," +
                    "last_time BIGINT" + " ," +
                    "duration INT" + " ," +
                    "status TINYINT" +
                    " )";

            // INT PRIMARY KEY is not the rowid alias, since only the exact type name INTEGER makes
            // one, so this id behaves like the BIGINT keys and is never generated. NVARCHAR gets
            // TEXT affinity just as VARCHAR does.
            String create_speed_up = "CREATE TABLE biz_speed_up(" +
                    "id INT PRIMARY KEY," +
                    "name NVARCHAR" + " ," +
                    "avatar NVARCHAR" + " ," +
                    "description NVARCHAR" + " ," +
                    "time_bonus INT" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved TINYINT" +
                    ")";

            // What an insert gets for an omitted column differs by declaration. debt, interest,
            // price, invest_time and increase default to 0, and state defaults to 1. The upkeep,
            // percent, manager and is_effect columns default to NULL. For example, inserting only
            // user_id and asset_level_id yields state 1, debt 0 and manager NULL.
            String create_user_asset = "CREATE TABLE biz_user_asset(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "user_id BIGINT" + " ," +
                    "asset_level_id BIGINT" + " ," +
                    "infrastructure_upkeep TINYINT" + " ," +
                    "operational_upkeep TINYINT" + " ," +
                    "debt BIGINT(20) DEFAULT 0" + "," +
                    "interest BIGINT(20) DEFAULT 0" + "," +
                    "state TINYINT DEFAULT 1" + " ," +
                    "price BIGINT DEFAULT 0" + "," +
                    "invest_time  BIGINT DEFAULT 0" + "," +
                    "increase BIGINT DEFAULT 0" + "," +
                    "revenue_percent TINYINT" + " ," +
                    "investment_percent TINYINT" + " ," +
                    "manager TINYINT" + " ," +
                    "is_effect TINYINT" +
                    " )";

            // allocated_days, require_days and real_allocated_days are TINYINT, which caps
            // nothing. The AUTOINCREMENT id is separate from asset_level_task_id, so two rows may
            // share one asset_level_task_id.
            String create_user_asset_task = "CREATE TABLE biz_user_asset_task(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "user_asset_id BIGINT" + " ," +
                    "asset_level_task_id BIGINT" + " ," +
                    "allocated_days TINYINT" + " ," +
                    "require_days TINYINT" + " ," +
                    "real_allocated_days TINYINT" + " ," +
                    "name VARCHAR" + " ," +
                    "description VARCHAR" + " ," +
                    "avatar VARCHAR" + " ," +
                    "allocated_price BIGINT" + " ," +
                    "number INTEGER" +" ," +
                    "type INTEGER" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "is_manager INTEGER" +
                    " )";

            // Rows here carry no user_id column, so a row ties to a user only through the value in
            // its user_effect_id column.
            String create_user_effect_asset = "CREATE TABLE biz_user_effect_asset(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "user_effect_id BIGINT" + " ," +
                    "asset_id BIGINT" + " ," +
                    "value BIGINT" + " ," +
                    "duration INT" +
                    " )";

            // start_month and end_month are independent INT columns with no CHECK between them, so
            // the table accepts an end_month lower than start_month.
            String create_user_effect = "CREATE TABLE biz_user_effect(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "user_id BIGINT" + " ," +
                    "effect_id BIGINT" + " ," +
                    "solution_id BIGINT" + " ," +
                    "start_month INT" + " ," +
                    "end_month INT"+ " ," +
                    "state INTEGER" +
                    " )";

            // goal_id is TINYINT while biz_goal.id is BIGINT; under SQLite's affinity rules both
            // store the same integers, so goal ids are not capped at 127 or 255.
            String create_user_goal = "CREATE TABLE biz_user_goal(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "user_id BIGINT" + " ," +
                    "goal_id TINYINT" + " ," +
                    "value BIGINT" + " ," +
                    "is_finish TINYINT" +
                    " )";

            // total and time_of_use have no default and stay NULL unless the insert sets them.
            // creation_date and modification_date are the only time columns, held as BIGINT.
            String create_user_necessary = "CREATE TABLE biz_user_necessary(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "user_id BIGINT" + " ," +
                    "necessary_id BIGINT" + " ," +
                    "total TINYINT" + " ," +
                    "time_of_use TINYINT" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT" +
                    " )";

            // Nothing makes the user_id and speed_up_id pair unique, so one user can hold two rows
            // for the same speed-up, each with its own total.
            String create_user_speed_up = "CREATE TABLE biz_user_speed_up(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "user_id BIGINT" + " ," +
                    "speed_up_id INT" + " ," +
                    "total TINYINT" +
                    " )";

            // No column is UNIQUE, so one user_id may own several token rows. public_id, token,
            // client and push_notification text columns are NVARCHAR without NOT NULL, so any of
            // them may be NULL.
            String create_user_token = "CREATE TABLE base_user_token(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "user_id BIGINT" + " ," +
                    "public_id NVARCHAR" + " ," +
                    "token NVARCHAR" + " ," +
                    "type TINYINT" + " ," +
                    "client_id NVARCHAR"+ "," +
                    "client_name NVARCHAR"+ "," +
                    "create_time BIGINT" + " , " +
                    "push_notification_token NVARCHAR"+ "," +
                    "push_notification_type TINYINT" +
                    ")";

            // Holds a version text plus one INTEGER column named after each catalog table created
            // here, from is_career to is_speed_up. Because the id is AUTOINCREMENT, a config row
            // that is deleted and added again gets a new id, not its old one.
            String create_config = "CREATE TABLE base_config(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "version NVARCHAR" + " ," +
                    "is_career INTEGER" + " ," +
                    "is_asset INTEGER" + " ," +
                    "is_asset_level INTEGER" + " ," +
                    "is_asset_level_task INTEGER" + " ," +
                    "is_effect INTEGER" + " ," +
                    "is_effect_solution INTEGER" + " , " +
                    "is_effect_asset INTEGER" + " ," +
                    "is_goal INTEGER" + " ," +
                    "is_necessary INTEGER" + " ," +
                    "is_speed_up INTEGER" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved INTEGER" +
                    " )";

            // type_id and type are plain columns with no constraint linking them, so several rows
            // may share one type_id, with equal or different type and path values.
            String create_file_source = "CREATE TABLE base_file_source(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "type_id BIGINT" + " ," +
                    "type INTEGER" + " ," +
                    "path NVARCHAR" + " ," +
                    "creation_date BIGINT"+ " ," +
                    "modification_date BIGINT"+ " ," +
                    "approved INTEGER" +
                    " )";

            // Each check must name exactly the table its statement creates. If they differ and the
            // real table already exists, isExistData is asked about the wrong name and execSQL's
            // CREATE TABLE without IF NOT EXISTS throws. Renaming the check here while base_career
            // exists would therefore end the run, leaving the 21 later tables uncreated. Tables
            // made before any failure stay in place, and a later call skips them as long as
            // isExistData reports them.
            if (!androidSqlite.isExistData(androidSqlite.db, "base_career")) {
                androidSqlite.db.execSQL(create);
            }


            // Presence is the only test. If base_user already exists, it keeps its old columns
            // even when create_user lists more, because nothing here issues ALTER TABLE. A column
            // added to a statement reaches only databases where that table is still absent.
            if (!androidSqlite.isExistData(androidSqlite.db, "base_user")) {
                androidSqlite.db.execSQL(create_user);
            }

            if (!androidSqlite.isExistData(androidSqlite.db, "biz_asset_level")) {
                androidSqlite.db.execSQL(create_level);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_asset_level_task")) {
                androidSqlite.db.execSQL(create_level_task);
            }
            // biz_asset is created after biz_asset_level and biz_asset_level_task, even though
            // they have asset_id and asset_level_id columns. Without FOREIGN KEY clauses, creation
            // order among these statements has no effect on success.
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_asset")) {
                androidSqlite.db.execSQL(create_asset);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_effect_asset")) {
                androidSqlite.db.execSQL(create_effect_asset);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_effect")) {
                androidSqlite.db.execSQL(create_effect);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_effect_solution")) {
                androidSqlite.db.execSQL(create_effect_solution);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_goal")) {
                androidSqlite.db.execSQL(create_goal);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_necessary")) {
                androidSqlite.db.execSQL(create_necessary);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_real_task")) {
                androidSqlite.db.execSQL(create_real_task);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_speed_up")) {
                androidSqlite.db.execSQL(create_speed_up);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_user_asset")) {
                androidSqlite.db.execSQL(create_user_asset);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_user_asset_task")) {
                androidSqlite.db.execSQL(create_user_asset_task);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_user_effect_asset")) {
                androidSqlite.db.execSQL(create_user_effect_asset);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_user_effect")) {
                androidSqlite.db.execSQL(create_user_effect);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_user_goal")) {
                androidSqlite.db.execSQL(create_user_goal);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_user_necessary")) {
                androidSqlite.db.execSQL(create_user_necessary);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "biz_user_speed_up")) {
                androidSqlite.db.execSQL(create_user_speed_up);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "base_user_token")) {
                androidSqlite.db.execSQL(create_user_token);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "base_config")) {
                androidSqlite.db.execSQL(create_config);
            }
            if (!androidSqlite.isExistData(androidSqlite.db, "base_file_source")) {
                androidSqlite.db.execSQL(create_file_source);
            }


        } catch (Exception ex) {
            // onCreate returns nothing and the exception goes only to standard output, so a caller
            // cannot tell from the call whether all 22 tables exist afterwards.
            System.out.println(ex);
        }
    }


    /**
     * The list is created here and never added to, so every caller gets a fresh, empty, non-null
     * list it may modify; the result of getReadableDatabase is dropped.
     */
    @Override
    public ArrayList<BaseUserModel> getAll() {
        ArrayList<BaseUserModel> arrayList = new ArrayList<>();
        androidSqlite.getReadableDatabase();
        return arrayList;
    }

    /**
     * Any isVisible, for example 0 or 1, yields the same fresh empty list after the readable
     * database is requested.
     */
    @Override
    public ArrayList<BaseUserModel> getListByVisible(int isVisible) {
        ArrayList<BaseUserModel> arrayList = new ArrayList<>();
        androidSqlite.getReadableDatabase();
        return arrayList;
    }

    /**
     * Returns null for every id after requesting the readable database, so callers must check for
     * null before using the model.
     */
    @Override
    public BaseUserModel getItem(int id) {

        androidSqlite.getReadableDatabase();
        return null;
    }

    /**
     * Reports false, the interface's failure value, for every id after requesting the readable
     * database.
     */
    @Override
    public boolean updateVisiblePlay(int id) {

        androidSqlite.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        return false;
    }

    /**
     * Returns false after requesting the readable database, whatever rows exist.
     */
    @Override
    public boolean updateAllVisiblePlay() {

        androidSqlite.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        return false;
    }

    /**
     * Returns false for any fieldName, including null, since the argument is never dereferenced.
     */
    @Override
    public boolean updateSqliteTable(String fieldName) {
        androidSqlite.getReadableDatabase();
        return false;
    }

    /**
     * Requests the writable database and prints a line to standard output, then returns false; a
     * null, empty or full list gives the same result, and null does not throw because the argument
     * is never dereferenced.
     */
    @Override
    public boolean insertListItem(ArrayList<BaseUserModel> arrayList) {
        androidSqlite.getWritableDatabase();
        System.out.println("Insert ContentValues");
        return false;
    }

    /**
     * Returns 0 after requesting the writable database, whether or not any table has rows.
     */
    @Override
    public int getIdLastItem() {
        androidSqlite.getWritableDatabase();
       return 0;
    }

    /**
     * Returns true for any name without touching the helper; in this class tables are created only
     * by onCreate.
     */
    @Override
    public boolean createTable(String name) {
        return true;
    }

    /**
     * This and the next two methods return false without touching androidSqlite, whatever argument
     * they get, null included.
     */
    @Override
    public boolean insertListItem(String fieldName) {
        return false;
    }

    @Override
    public boolean insertItem(BaseUserModel item) {
        return false;
    }

    @Override
    public boolean insertItem(String fieldName) {
        return false;
    }

    /**
     * Unlike getAll(), which returns an empty list, this overload returns null, so a caller that
     * iterates the result must check it first.
     */
    @Override
    public ArrayList<BaseUserModel> getAll(String fieldName) {
        return null;
    }

    /**
     * Returns null for any fieldName without touching androidSqlite, matching getItem(int) in
     * giving callers no model.
     */
    @Override
    public BaseUserModel getItem(String fieldName) {
        return null;
    }

}
