/*
 * Full-screen splash: the constructor loads the texture, show stretches it to the camera size and
 * adds it to the inherited group, and hide releases the texture, clears the group and disposes the
 * screen.
 */
package com.valremex.pathstowealth.Scences;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.valremex.pathstowealth.Finance;

public class SplashScreen extends BaseScreen {
    private Texture ttrSplash;
    private Image imgSplash;
    private Group grpSplash;

    public SplashScreen(Finance finance) {
        super(finance);
        ttrSplash = new Texture("ProfileAsset/backgrounds/flashbg.png");
        // Linear filtering smooths the image when it is stretched to a camera size that can differ
        // from the texture's own.
        ttrSplash.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    @Override
    public void show() {
        super.show();
        grpSplash = new Group();
        imgSplash = new Image(ttrSplash);
        imgSplash.setSize(Finance.sizeUtils.cameraWidth, Finance.sizeUtils.cameraHeight);
        grpSplash.addActor(imgSplash);
        baseGroup.addActor(grpSplash);
    }

    @Override
    public void hide() {
        super.hide();
        removeAndDispose();
    }

    private void removeAndDispose() {
        if (ttrSplash != null) {
            ttrSplash.dispose();
        }
        // Clearing the base group drops the image that still refers to the texture disposed just
        // above.
        baseGroup.clearChildren();
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
