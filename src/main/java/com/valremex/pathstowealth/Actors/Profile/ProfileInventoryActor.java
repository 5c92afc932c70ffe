/*
 * Hosts the profile's inventory section inside a MainProfileActor, attaching itself on
 * construction. initInventory creates a SpeedupInventory child 35 scaled units below posY and
 * builds it. dispose detaches the group and disposes that child, so initInventory must have run
 * before dispose.
 */
package com.valremex.pathstowealth.Actors.Profile;

import static com.valremex.pathstowealth.Finance.sizeUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.valremex.pathstowealth.Actors.Profile.Inventory.SpeedupInventory;
import com.valremex.pathstowealth.Utils.Assets;

public class ProfileInventoryActor extends Group {

    private MainProfileActor mainProfileActor;
    private Assets assets;
    private float posY;
    private boolean isNextMonth;
    private SpeedupInventory speedupInventory;

    public ProfileInventoryActor(MainProfileActor mainProfileActor, Assets assets, float posY) {
        this.mainProfileActor = mainProfileActor;
        this.assets = assets;
        this.posY = posY;
        mainProfileActor.addActor(this);
    }

    /**
     * Each call stores the flag and builds a fresh SpeedupInventory, replacing the reference that
     * dispose later uses.
     */
    public void initInventory(int player,boolean isNextMonth) {
        this.isNextMonth = isNextMonth;

        speedupInventory = new SpeedupInventory(this,assets,posY-sizeUtils.scaleY * 35);
        speedupInventory.initSpeedup();
    }

    public void clearInventoryActor() {
        clearChildren();
        clear();
    }

    //    hàm thu hồi hiệu quả để trả lại bộ nhớ máy ảo
    public void dispose() {
        // speedupInventory is disposed after the group detaches; it is null until initInventory
        // has run.
        if (mainProfileActor != null) {
            clearChildren();
            clear();
            mainProfileActor.removeActor(this);
            speedupInventory.dispose();
        }
    }
}
