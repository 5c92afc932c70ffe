/*
 * Checks that each catalog table the loading screen fills from the server is complete and
 * readable. After loading reaches the tutorial, every row of each table is read into its model
 * class. Each table's row count must then match the size of the matching array in the server's
 * data file.
 */
package com.valremex.pathstowealth;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Models.BaseCareerModel;
import com.valremex.pathstowealth.Models.BizAssetLevelModel;
import com.valremex.pathstowealth.Models.BizAssetLevelTaskModel;
import com.valremex.pathstowealth.Models.BizAssetModel;
import com.valremex.pathstowealth.Models.BizEffectAssetModel;
import com.valremex.pathstowealth.Models.BizEffectModel;
import com.valremex.pathstowealth.Models.BizEffectSolutionModel;
import com.valremex.pathstowealth.Models.BizGoalModel;
import com.valremex.pathstowealth.Models.BizNecessaryModel;
import com.valremex.pathstowealth.Models.BizSpeedUpModel;

import org.junit.Test;

import java.io.File;

import standin.device.Device;

import static org.junit.Assert.assertEquals;

public class CatalogTest extends GameTestBase {

    /** Every row LoadingScreen stores from /getData reads back through its model, as the services read it. */
    @Test
    public void downloadedCatalogReadsBackThroughTheModels() {
        // Waiting for the tutorial's skip button lets loading finish before the tables are read.
        Device.waitFor("button skip", 1200);
        JsonValue data = new JsonReader().parse(new FileHandle(new File("stubs/server/data.json"))).get("data");
        // Each entry holds the table name, the key of its array under data, and the model class
        // that rows are read into.
        Object[][] tables = {
                {"base_career", "career", BaseCareerModel.class},
                {"biz_asset", "asset", BizAssetModel.class},
                {"biz_asset_level", "level", BizAssetLevelModel.class},
                {"biz_asset_level_task", "task", BizAssetLevelTaskModel.class},
                {"biz_effect", "effect", BizEffectModel.class},
                {"biz_effect_solution", "solution", BizEffectSolutionModel.class},
                {"biz_effect_asset", "effect_asset", BizEffectAssetModel.class},
                {"biz_goal", "goal", BizGoalModel.class},
                {"biz_necessary", "necessary", BizNecessaryModel.class},
                {"biz_speed_up", "speed_up", BizSpeedUpModel.class}};
        Json json = new Json();
        for (Object[] table : tables) {
            JsonValue rows = rows("SELECT * FROM " + table[0]);
            // Json.readValue sets fields by name. A column with no matching field makes it throw,
            // because this Json instance does not ignore unknown fields.
            for (JsonValue row = rows.child; row != null; row = row.next) json.readValue((Class<?>) table[2], row);
            assertEquals((String) table[0], data.get((String) table[1]).size, rows.size);
        }
    }
}
