/*
 * Base libGDX game that builds its asset holder at construction and, when the framework calls
 * create, builds one stage and routes input to it.
 */
package com.valremex.pathstowealth.Scences;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.valremex.pathstowealth.Commons.Admob.IAdmob;
import com.valremex.pathstowealth.Commons.Admob.ResultAdmob;
import com.valremex.pathstowealth.Commons.CalendarResult;
import com.valremex.pathstowealth.Commons.IDatePicker;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Utils.Assets;

public class BaseGame extends Game {
    public Assets assets;
    /**
     * Static and read in create, so it must be assigned before create runs or building the stage
     * throws a NullPointerException.
     */
    public static SizeUtils sizeUtils;
    public IAdmob iAdmob;
    public ResultAdmob resultAdmob;
    public IDatePicker iDatePicker;
    public CalendarResult calendarResult;
    public Stage stage;

    public BaseGame() {
        assets = new Assets();
    }

    @Override
    public void create() {
        stage = new Stage(new StretchViewport(sizeUtils.cameraWidth, sizeUtils.cameraHeight));
        // Without this, touch and key events never reach the stage's actors.
        Gdx.input.setInputProcessor(stage);
    }
}
