/*
 * Keeps the database name, its schema version number and every table name as string constants, so
 * code refers to tables through these fields rather than literals.
 */
package com.valremex.pathstowealth.Commons;

public class DatabaseDescription {
    public static final String databaseName = "pathsthewealth";
    public static final int version = 1;
    
    public static final String base_config = "base_config";
    public static final String base_career = "base_career";
    public static final String biz_asset = "biz_asset";
    public static final String biz_effect_asset = "biz_effect_asset";
    public static final String biz_effect = "biz_effect";
    public static final String biz_goal = "biz_goal";
    public static final String biz_speed_up = "biz_speed_up";
    public static final String biz_necessary = "biz_necessary";
    public static final String biz_asset_level_task = "biz_asset_level_task";
    public static final String biz_asset_level = "biz_asset_level";
    public static final String biz_effect_solution = "biz_effect_solution";
    public static final String biz_real_task = "biz_real_task";

    /**
     * The constant name and its value differ: base_filesource holds "base_file_source".
     */
    public static final String base_filesource = "base_file_source";

    /**
     * These biz_user_* names mirror the biz_* names above with a user_ segment added, e.g.
     * biz_asset and biz_user_asset.
     */
    public static final String biz_user_goal = "biz_user_goal";
    public static final String biz_user_asset = "biz_user_asset";
    public static final String biz_user_effect_asset = "biz_user_effect_asset";
    public static final String biz_user_effect = "biz_user_effect";
    public static final String biz_user_speed_up = "biz_user_speed_up";
    public static final String biz_user_necessary = "biz_user_necessary";
    public static final String biz_user_asset_task = "biz_user_asset_task";

    public static final String base_user = "base_user";
    public static final String base_user_token = "base_user_token";
}
