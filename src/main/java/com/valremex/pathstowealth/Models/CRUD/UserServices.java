/*
 * Reads and updates player records kept in SQLite through ISqliteDatabase, which hands rows back
 * as JSON text that each reader parses with libGDX JsonReader and maps onto a model with
 * Json.readValue. Writers build SQL text with String.format and positional placeholders, doubling
 * apostrophes in text values through escapeSqlLiteral. updateUserAfterNextMonth advances the game
 * by one month by chaining getUserInfo, getCareerInfo, getRevenueAsset, getValueAndIncrease and
 * updateUserInfor. getRevenueAsset and getToken read the current user's id from the static
 * MainScreen.baseUserModel, so that field must be set before they run. Many methods catch
 * exceptions and print them, returning null, an empty list, false or zeros instead.
 */
package com.valremex.pathstowealth.Models.CRUD;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Models.BaseCareerModel;
import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Models.BizUserGoalModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.StatementUser;
import com.valremex.pathstowealth.Models.UserTokenModel;
import com.valremex.pathstowealth.Scences.MainScreen;

import java.util.ArrayList;
import java.util.Date;

/**
 * Stateless apart from the database handle, so one instance can serve every call; all SQL goes
 * through that handle.
 */
public class UserServices {
    /**
     * Supplied once by the constructor and used by every method; getItem is used for single-row
     * reads, getList for multi-row reads, and insert for both INSERT and UPDATE statements.
     */
    private ISqliteDatabase iSqliteDatabase;
    public UserServices(ISqliteDatabase iSqliteDatabase){
        this.iSqliteDatabase = iSqliteDatabase;
    }
    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal, e.g. O'Neil
     * becomes O''Neil; null stays null, which String.format then writes as the text null.
     */
    private static String escapeSqlLiteral(String value){
        return value == null ? null : value.replace("'", "''");
    }
    /**
     * Returns the user row flagged isactived = 1, or null when the parse yields nothing or an
     * exception occurs before the model is built.
     */
    public BaseUserModel getUserInfo(){
        BaseUserModel baseUserModel = null;
        try {
            String jsonNews = iSqliteDatabase.getItem("SELECT * FROM base_user WHERE isactived = 1");
            Json json = new Json();
            JsonReader jsonReader = new JsonReader();
            JsonValue jsonMapObj = jsonReader.parse(jsonNews);
            if(jsonMapObj != null) {
                baseUserModel = json.readValue(BaseUserModel.class, jsonMapObj);
                // Turns backslashes back into apostrophes, undoing the encoding used by
                // updateUserInfor; a null name throws here, is caught, and the model is still
                // returned with its stored name.
                baseUserModel.setName(baseUserModel.getName().replace("\\","'"));
            }
        }catch (Exception e){
            System.out.println("Lỗi getUserInfo : "+e);
        }
        return baseUserModel;
    }
    /**
     * Returns every user row in table order; the list is empty rather than null on failure.
     */
    public ArrayList<BaseUserModel> getLstUserInfo(){
        ArrayList<BaseUserModel> baseUserModels = new ArrayList<>();
        try {
            String jsonNews = iSqliteDatabase.getList("SELECT * FROM base_user");
            Json json = new Json();
            JsonReader jsonReader = new JsonReader();
            JsonValue jsonMapObj = jsonReader.parse(jsonNews);
            if(jsonMapObj != null) {
                try {
                // The inner try stops at the first row that fails to map, keeping the rows already
                // added.
                for(int i=0;i<jsonMapObj.size;i++){
                    BaseUserModel baseUserModel = json.readValue(BaseUserModel.class, jsonMapObj.get(i));
                    baseUserModel.setName(baseUserModel.getName().replace("\\","'"));
                    baseUserModels.add(baseUserModel);
                }}
                catch (Exception e){
                    System.out.println(e);
                }
            }
        }catch (Exception e){
            System.out.println("Lỗi getUserInfo : "+e);
        }
        return baseUserModels;
    }
    /**
     * Inserts a new user row from 25 model values; id and password are not among the columns.
     * There is no try block, so any exception, such as a null name, reaches the caller.
     */
    public boolean insertUserInfo(BaseUserModel baseUserModel){
        // Placeholders %1$s to %25$s follow the argument order; numbers go through String.valueOf,
        // while the name has its apostrophes doubled directly and the other text fields go through
        // escapeSqlLiteral.
        String query = String.format("INSERT INTO base_user ( name, avatar, career_id, money, work_days, current_month, total_profit, total_asset, total_asset_manager, total_debt, total_interest, energy, motivation, phone, country, isactived, status, birthday, email, gender,cash_follow,total_passive_income,total_expense,salary, total_asset_revenue) VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s','%8$s','%9$s','%10$s','%11$s','%12$s','%13$s','%14$s','%15$s','%16$s','%17$s','%18$s','%19$s','%20$s','%21$s','%22$s','%23$s','%24$s','%25$s')", baseUserModel.getName().replace("'","''"), escapeSqlLiteral(baseUserModel.getAvatar()), String.valueOf(baseUserModel.getCareer_id()),String.valueOf(baseUserModel.getMoney()),String.valueOf(baseUserModel.getWork_days()),String.valueOf(baseUserModel.getCurrent_month()),String.valueOf(baseUserModel.getTotal_profit()),String.valueOf(baseUserModel.getTotal_asset()),String.valueOf(baseUserModel.getTotal_asset_manager()),String.valueOf(baseUserModel.getTotal_debt()),String.valueOf(baseUserModel.getTotal_interest()), String.valueOf(baseUserModel.getEnergy()), String.valueOf(baseUserModel.getMotivation()), escapeSqlLiteral(baseUserModel.getPhone()), escapeSqlLiteral(baseUserModel.getCountry()), String.valueOf(baseUserModel.getIsactived()),String.valueOf(baseUserModel.getStatus()),escapeSqlLiteral(String.valueOf(baseUserModel.getBirthday())),escapeSqlLiteral(baseUserModel.getEmail()),String.valueOf(baseUserModel.getGender()),String.valueOf(baseUserModel.getCash_follow()),String.valueOf(baseUserModel.getTotal_passive_income()),String.valueOf(baseUserModel.getTotal_expense()),String.valueOf(baseUserModel.getSalary()),String.valueOf(baseUserModel.getTotal_asset_revenue()));

        // The boolean is whatever ISqliteDatabase.insert reports for this statement.
        return  iSqliteDatabase.insert(query);
    }
    /**
     * Writes every listed column of the row matched by the model's id; total_profit is not among
     * the SET columns, so it keeps its stored value.
     */
    public boolean updateUserInfor(BaseUserModel baseUserModel){
        try {
            // Placeholders are numbered, so %25$s (id) and %26$s (password) follow the argument
            // order even though password appears before WHERE in the SQL. Apostrophes in the name
            // are stored as backslashes here, and getUserInfo and getLstUserInfo turn them back.
            String query = String.format("UPDATE base_user SET name = '%1$s', avatar = '%2$s', career_id = '%3$s', money = '%4$s', work_days = '%5$s', current_month = '%6$s', total_asset= '%7$s', total_asset_manager = '%8$s', total_debt = '%9$s', total_interest = '%10$s', energy = '%11$s', motivation = '%12$s', phone = '%13$s', country = '%14$s', isactived = '%15$s', status = '%16$s', birthday = '%17$s', email = '%18$s', gender = '%19$s',cash_follow = '%20$s',total_passive_income = '%21$s',total_expense = '%22$s',  salary =  '%23$s', total_asset_revenue =  '%24$s', password = '%26$s'    WHERE id = '%25$s'", baseUserModel.getName().replace("'","\\"), escapeSqlLiteral(baseUserModel.getAvatar()), String.valueOf(baseUserModel.getCareer_id()),String.valueOf(baseUserModel.getMoney()),String.valueOf(baseUserModel.getWork_days()),String.valueOf(baseUserModel.getCurrent_month()),String.valueOf(baseUserModel.getTotal_asset()),String.valueOf(baseUserModel.getTotal_asset_manager()),String.valueOf(baseUserModel.getTotal_debt()),String.valueOf(baseUserModel.getTotal_interest()), String.valueOf(baseUserModel.getEnergy()), String.valueOf(baseUserModel.getMotivation()), escapeSqlLiteral(String.valueOf(baseUserModel.getPhone())), escapeSqlLiteral(String.valueOf(baseUserModel.getCountry())), String.valueOf(baseUserModel.getIsactived()),String.valueOf(baseUserModel.getStatus()),escapeSqlLiteral(String.valueOf(baseUserModel.getBirthday())),escapeSqlLiteral(String.valueOf(baseUserModel.getEmail())),String.valueOf(baseUserModel.getGender()),String.valueOf(baseUserModel.getCash_follow()),String.valueOf(baseUserModel.getTotal_passive_income()),String.valueOf(baseUserModel.getTotal_expense()),String.valueOf(baseUserModel.getSalary()),String.valueOf(baseUserModel.getTotal_asset_revenue()),String.valueOf(baseUserModel.getId()),escapeSqlLiteral(String.valueOf(baseUserModel.getPassword())));
            // The UPDATE is run through insert, so the result is that method's success flag; any
            // exception while building or running the statement gives false.
            return  iSqliteDatabase.insert(query);
        }catch (Exception error){
            System.out.println("Lỗi truy xuất sqlite");
        }
        return false;
    }

    /**
     * The id is appended as a number to the WHERE clause, so only the career with that exact id is
     * read.
     */
    public BaseCareerModel getCareerInfo(long id){
        BaseCareerModel baseCareerModel = null;
        try {
            String jsonNews = iSqliteDatabase.getItem("SELECT * FROM base_career WHERE id="+id);
            Json json = new Json();
            JsonReader jsonReader = new JsonReader();
            JsonValue jsonMapObj = jsonReader.parse(jsonNews);
            // No null check precedes the mapping, so an empty result depends on how readValue
            // treats a null JsonValue; any exception leaves the result null.
            baseCareerModel = json.readValue(BaseCareerModel.class,jsonMapObj);
        }catch (Exception e){
            System.out.println("Lỗi truy vấn sqlite: "+e);
        }
        return baseCareerModel;
    }
    /**
     * Lists only careers with approved = 1.
     */
    public ArrayList<BaseCareerModel> getLstCareer(){
        ArrayList<BaseCareerModel> baseCareerModels = new ArrayList<>();
            String jsonNews = iSqliteDatabase.getList("SELECT * FROM base_career WHERE approved = 1");
            Json json = new Json();
            JsonReader jsonReader = new JsonReader();
            // The parse sits outside the try block, so a parse exception reaches the caller; a
            // null result instead fails on size inside the try and yields an empty list.
            JsonValue jsonMapObj = jsonReader.parse(jsonNews);
            // A failing row ends the loop but keeps the careers already added.
            try {
                for(int i=0;i<jsonMapObj.size;i++){
                    JsonValue js = jsonMapObj.get(i);
                BaseCareerModel baseCareerModel = json.readValue(BaseCareerModel.class,jsonMapObj.get(i));
                baseCareerModels.add(baseCareerModel);
            }}
            catch (Exception e){
                System.out.println(e);
            }

        return baseCareerModels;
    }

    /**
     * Collects, for each asset the current user owns with state other than 0, the values
     * updateUserAfterNextMonth needs to compute that asset's monthly revenue.
     */
    public ArrayList<StatementUser> getRevenueAsset(){
        ArrayList<StatementUser> statementUsers = new ArrayList<>();

        // Joins each owned asset to its level to pick up the level's revenue next to the per-user
        // percent and upkeep values; the column aliases match the StatementUser fields that
        // readValue fills, and SQLite accepts == as equality.
        String queryString = "SELECT user_asset.user_id AS user_id,asset_level.asset_id AS asset_id," +
                "asset_level.id AS asset_level_id,user_asset.revenue_percent AS revenue_percent," +
                "user_asset.infrastructure_upkeep AS infrastructure_upkeep," +
                "user_asset.operational_upkeep AS operational_upkeep," +
                "asset_level.revenue AS revenue " +
                "FROM biz_user_asset AS user_asset " +
                "INNER JOIN biz_asset_level AS asset_level ON user_asset.asset_level_id == asset_level.id " +
                "WHERE user_asset.user_id == "+MainScreen.baseUserModel.getId()+" and user_asset.state != 0";
        // The query text and the parse run outside the try block, so a null
        // MainScreen.baseUserModel or a parse exception reaches the caller.
        String jsonNews = iSqliteDatabase.getList(queryString);
        Json json = new Json();
        JsonReader jsonReader = new JsonReader();
        JsonValue jsonMapObj = jsonReader.parse(jsonNews);
        // A null parse result gives an empty list; otherwise rows are added until one fails to
        // map.
        if(jsonMapObj != null) {
            try {
                for(int i=0;i<jsonMapObj.size;i++){
                    JsonValue js = jsonMapObj.get(i);
                StatementUser statementUser = json.readValue(StatementUser.class,jsonMapObj.get(i));
                statementUsers.add(statementUser);
            }}
            catch (Exception e){
                System.out.println(e);
            }

        }
        return statementUsers;
    }

    /**
     * Returns a two-element array {value, increase} for one asset, or {0, 0} when no row is found
     * or the query fails, which leaves that asset's multiplier at 1 in updateUserAfterNextMonth.
     */
    public int[] getValueAndIncrease(long asset_id){
        int value = 0;
        int increase = 0;
        try {
            // The subquery attaches each user effect's increase from biz_effect; getItem is used,
            // so a single joined row supplies both numbers.
            String queryString = "select biz_user_effect_asset.value as value, bizeffectuser.increase as increase\n" +
                    "from biz_user_effect_asset " +
                    "inner join (select biz_user_effect.id as id, biz_effect.increase as increase from biz_user_effect inner join biz_effect on biz_effect.id = biz_user_effect.effect_id) as bizeffectuser on bizeffectuser.id = biz_user_effect_asset.user_effect_id " +
                    "where biz_user_effect_asset.asset_id = "+asset_id;
            String jsonNews = iSqliteDatabase.getItem(queryString);
            JsonReader jsonReader = new JsonReader();
            JsonValue jsonMapObj = jsonReader.parse(jsonNews);
            // Both fields are read by column name, so they depend on the value and increase
            // aliases in the query above.
            if(jsonMapObj != null) {
                value = jsonMapObj.getInt("value");
                increase = jsonMapObj.getInt("increase");
            }
        }catch (Exception e){
            System.out.println("Lỗi truy vấn sqlite: "+e);
        }
        return new int[]{value,increase};
    }

    /**
     * Reads the token row of the current user, taken from MainScreen.baseUserModel; null on any
     * failure.
     */
    public UserTokenModel getToken() {
        UserTokenModel userTokenModel = null;
        try {
            // A null MainScreen.baseUserModel throws here and is caught, giving null.
            String jsonNews = iSqliteDatabase.getItem("SELECT * FROM base_user_token WHERE user_id="+ MainScreen.baseUserModel.getId());
            Json json = new Json();
            JsonReader jsonReader = new JsonReader();
            JsonValue jsonMapObj = jsonReader.parse(jsonNews);
            userTokenModel = json.readValue(UserTokenModel.class,jsonMapObj);
        }catch (Exception e){
            System.out.println("Lỗi truy vấn sqlite: "+e);
        }
        return userTokenModel;
    }
    /**
     * Inserts a token row for the model's user, stamping create_time with the current time in
     * milliseconds since the epoch.
     */
    public boolean addToken(UserTokenModel userTokenModel){
        // The argument array is built before the try block, so an exception from a getter reaches
        // the caller; the array is then spread over the seven varargs placeholders.
        String[] args = {String.valueOf(userTokenModel.getUser_id()),escapeSqlLiteral(userTokenModel.getToken()),escapeSqlLiteral(userTokenModel.getClient_id()),escapeSqlLiteral(userTokenModel.getClient_name()),String.valueOf(userTokenModel.getType()),escapeSqlLiteral(userTokenModel.getPublic_id()),String.valueOf(new Date().getTime())};
        try {
            String sqlInsert = String.format("INSERT INTO base_user_token ( user_id, token, client_id, client_name, type, public_id, create_time) " +
                    " VALUES ('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s','%7$s')", args);
            return iSqliteDatabase.insert(sqlInsert);
        }catch (Exception e){
            System.out.print("Lỗi sqlite :"+e);
        }
        return false;
    }

    /**
     * True when the user has at least one finished row for goal_id 1 in biz_user_goal; false when
     * there is none or on any failure.
     */
    public boolean isFreedom(long user_id){
        try {
            // The count column has no alias, so it is read by position rather than by name below.
            String queryString = " SELECT COUNT(id) FROM biz_user_goal WHERE goal_id == 1 " +
                    "AND user_id == "+user_id+" AND is_finish == 1";
            String jsonNews = iSqliteDatabase.getItem(queryString);
            Json json = new Json();
            JsonReader jsonReader = new JsonReader();
            JsonValue jsonMapObj = jsonReader.parse(jsonNews);
            if(jsonMapObj != null && jsonMapObj.size > 0) {
                // get(0) takes the first child of the parsed row, the count column, e.g. a count
                // of 2 gives true and 0 gives false.
                int count = json.readValue(Integer.class, jsonMapObj.get(0));
                return count > 0;
            }
        }catch (Exception error){
            System.out.println(error.getMessage());
        }
        return false;
    }

    /**
     * Runs one month for the active user: raises current_month by 1, takes the career's energy and
     * motivation costs, totals asset revenue, then writes the derived income fields and new money
     * back.
     */
    public boolean updateUserAfterNextMonth(){
        try {
            BaseUserModel baseUserModel = getUserInfo();
            if(baseUserModel != null){
                // Without a matching career nothing changes, yet the method still returns true.
                BaseCareerModel careerModel = getCareerInfo(baseUserModel.getCareer_id());
                if(careerModel != null){
                    // Energy and motivation are reduced with no lower bound, so they can go
                    // negative.
                    baseUserModel.setCurrent_month(baseUserModel.getCurrent_month()+1);
                    baseUserModel.setEnergy(baseUserModel.getEnergy()-careerModel.getEnergy_require());
                    baseUserModel.setMotivation(baseUserModel.getMotivation()-careerModel.getMotivation_depreciate());
                    // Accumulated as a long, so each asset's fractional revenue is cut off when
                    // added.
                    long total_revenue = 0;
                    ArrayList<StatementUser> revenueAssets = getRevenueAsset();
                    // Each asset adds revenue times percent over 100, times the mean upkeep over
                    // 100, times 1 plus value times increase over 100.
                    if(revenueAssets != null){
                        if(revenueAssets.size() > 0){
                            for(int i=0;i<revenueAssets.size();i++){
                                int[] values = getValueAndIncrease(revenueAssets.get(i).getAsset_id());
                                int value = values[0];
                                int increase = values[1];
                                double revenue = revenueAssets.get(i).getRevenue();
                                int revenue_add = revenueAssets.get(i).getRevenue_percent();
                                double revenue_add_double = revenue_add;
                                // e.g. revenue 1000 with revenue_percent 50 gives profit 500.0.
                                double profit = (revenue*revenue_add_double)/100.0;
                                // Integer division: upkeep values 80 and 61 give 70, then 0.7 on
                                // the next line.
                                int upkeep_value = (revenueAssets.get(i).getInfrastructure_upkeep() + revenueAssets.get(i).getOperational_upkeep())/2;
                                double upkeep = upkeep_value/100f;
                                // value times increase is an int product before the division, e.g.
                                // value 2 and increase 10 give 0.2, so the multiplier is 1.2.
                                double total_income_add = (value*increase)/100f;
                                double total_income = 1f + (float) total_income_add;
                                double total_revenue_double = profit*upkeep*total_income;
                                // The compound assignment casts the sum back to long, e.g. 500
                                // times 0.7 times 1.2 adds 420.
                                total_revenue += total_revenue_double;
                            }
                        }
                    }
                    // Passive income is total asset revenue minus total_expense, and cash flow
                    // adds salary, e.g. 420 minus 300 plus 1000 gives 1120 added to money.
                    long passive_income = total_revenue - baseUserModel.getTotal_expense();
                    long cash_follow = passive_income+baseUserModel.getSalary();
                    baseUserModel.setTotal_asset_revenue(total_revenue);
                    baseUserModel.setTotal_passive_income(passive_income);
                    baseUserModel.setCash_follow(cash_follow);
                    baseUserModel.setMoney((baseUserModel.getMoney()+cash_follow));
                    // What updateUserInfor returns is ignored, so a failed write still ends with
                    // true.
                    updateUserInfor(baseUserModel);
                }
            }
        }catch (Exception e){
            System.out.println(e.getMessage());
            return false;
        }
        // Reports only that no exception escaped this method, also when no active user was found.
        return true;
    }

    /**
     * Inserts one goal row for a user; the argument array is built before the try block, so an
     * exception from a getter reaches the caller.
     */
    public boolean addUserGoal(BizUserGoalModel bizUserGoalModel){
        String[] args = {String.valueOf(bizUserGoalModel.getUser_id()),String.valueOf(bizUserGoalModel.getGoal_id()),String.valueOf(bizUserGoalModel.getValue()),String.valueOf(bizUserGoalModel.getIs_finish())};
        try {
            String sqlInsert = String.format("INSERT INTO biz_user_goal ( user_id, goal_id, value, is_finish)  VALUES ('%1$s','%2$s','%3$s','%4$s')", args);
            return iSqliteDatabase.insert(sqlInsert);
        }catch (Exception e){
            System.out.print("Lỗi sqlite :"+e);
        }
        return false;
    }
}
