/*
 * Opens the tic-tac-toe play screen on click: each click builds a new ScreenPlayGame from the
 * stored assets, task actor and button, sizes it to the camera and adds it to the play actor's
 * base group.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Actors.TaskActor;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;

public class BtnPlayTicTacToeImageListener extends ClickListener {

    private Assets asset;
    private PlayActor playActor;
    private TaskActor taskActor;
    private BtnPlayTicTacToeImage btnPlayTicTacToeImage;

    public BtnPlayTicTacToeImageListener(Assets asset, PlayActor playActor, TaskActor taskActor, BtnPlayTicTacToeImage btnPlayTicTacToeImage) {
        this.asset = asset;
        this.playActor = playActor;
        this.taskActor = taskActor;
        this.btnPlayTicTacToeImage = btnPlayTicTacToeImage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        addScreenPlay();
    }

    private void addScreenPlay(){
        ScreenPlayGame screenPlayGame = new ScreenPlayGame(asset, taskActor, btnPlayTicTacToeImage);
        screenPlayGame.setSize(Finance.sizeUtils.cameraWidth, Finance.sizeUtils.cameraHeight);
        // The name lets Group.findActor locate this screen.
        screenPlayGame.setName("screenPlayGame");
        // Each click adds another instance; nothing here removes an earlier one.
        playActor.baseGroup.addActor(screenPlayGame);
    }
}
