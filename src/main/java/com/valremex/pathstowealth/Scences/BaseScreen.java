package com.valremex.pathstowealth.Scences;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.valremex.pathstowealth.Finance;

/**
 * Base of the game's screens. Each screen fills its own baseGroup, which show() puts on the one
 * stage that Finance.render acts and draws. hide() leaves the group in place, because a screen
 * switch fades it out and cleans it up after setScreen has hidden the screen; dispose() takes it
 * off the stage.
 */
public abstract class BaseScreen implements Screen {
    protected Finance finance;
    protected Group baseGroup;

    public BaseScreen(Finance finance) {
        this.finance = finance;
        baseGroup = new Group();
    }

    @Override
    public void show() {
        finance.stage.addActor(baseGroup);
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
        finance.stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        baseGroup.remove();
    }
}
