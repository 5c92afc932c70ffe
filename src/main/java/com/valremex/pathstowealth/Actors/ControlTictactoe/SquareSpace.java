/*
 * A single tic-tac-toe board cell, drawn as a scene2d group that stacks a square background, a
 * highlight behind the latest move and an X or O mark. A cell starts as EnumPlayer.none and can be
 * claimed only once, through checkSquareSpace for local play or checkSquareSpaceOnline for online
 * play; either one adds the highlight and the mark and records the owner. Later, removeBgNew or
 * removeBgNewOnline drops the highlight and redraws the mark alone, so the highlight stays only on
 * the newest move. Each of these four methods reports failure as false.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.valremex.pathstowealth.Commons.EnumPlayer;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;

public class SquareSpace extends Group {

    //size
    public float heightSquare = 104;
    /**
     * Both sides are in unscaled units and are multiplied by Finance.sizeUtils.scale when the
     * background is sized, so at scale 0.5 the cell is 52 by 52.
     */
    public float widthSquare = 104;

    //image
    public float xImage, yImage;

    //current player
    private EnumPlayer currentPlayer = EnumPlayer.none;

    //col row
    public int col, row;

    //background
    private Image imgBgActor;
    /**
     * The highlight texture and its actor are kept in fields so the remove methods can later take
     * the actor back out of the group.
     */
    private Texture imgBgNew;
    private Image imgBgNewActor;

    //check
    private Texture imgCheck;
    private Image imgCheckActor;


    //Asset
    private Assets assets;

    public SquareSpace(final Assets assets, final float xImage, final float yImage, final int row, final int col) {

        this.xImage = xImage;
        this.yImage = yImage;
        this.col = col;
        this.row = row;

        this.assets = assets;
        //get image square

        imgBgActor = new Image(assets.getImages("TictactoeAsset/Backgrounds/bg-square.png"));
        // The background's scaled size is the reference box: every later child is centred on it
        // rather than on its own texture size.
        imgBgActor.setSize(widthSquare * Finance.sizeUtils.scale, heightSquare * Finance.sizeUtils.scale);
        imgBgActor.setPosition(xImage, yImage);
        addActor(imgBgActor);

        // Stores EnumPlayer.none, the starting value of currentPlayer, as this actor's user
        // object.
        setUserObject(currentPlayer);
    }

    /**
     * Claims the cell for a local move and returns true only when the cell was still unowned. In
     * player-versus-computer mode player1 draws O and the other side X; in other modes player1
     * draws X. The owner stored for a non-player1 move depends on typePlay, not on enumPlayer. An
     * already owned cell, or any exception, leaves it unchanged and returns false.
     */
    public boolean checkSquareSpace(EnumPlayer enumPlayer, EnumTypePlay typePlay) {
        boolean check = false;
        try {
            if (this.currentPlayer == EnumPlayer.none) {
                //get new check main
                if (enumPlayer == EnumPlayer.player1) {
                    imgCheck = assets.getImages(typePlay == EnumTypePlay.pvsc ? "TictactoeAsset/Buttons/btn-check-o.png" : "TictactoeAsset/Buttons/btn-check-x.png");
                    currentPlayer = EnumPlayer.player1;
                } else {
                    //get new check mine
                    if (enumPlayer == EnumPlayer.com) {
                        imgCheck = assets.getImages("TictactoeAsset/Buttons/btn-check-x.png");
                    } else {
                        imgCheck = assets.getImages("TictactoeAsset/Buttons/btn-check-o.png");
                    }
                    // Any non-player1 move is recorded as com in pvsc mode and as player2
                    // otherwise, even if player2 is passed in pvsc mode.
                    currentPlayer = typePlay == EnumTypePlay.pvsc? EnumPlayer.com : EnumPlayer.player2;
                }

                //get image bg new
                imgBgNew = assets.getImages("TictactoeAsset/Backgrounds/bg-check-new.png");
                imgBgNewActor = new Image(imgBgNew);
                imgBgNewActor.setSize(imgBgNew.getWidth() * Finance.sizeUtils.scale, imgBgNew.getHeight() * Finance.sizeUtils.scale);
                // Centres the highlight on the background: with scale 1, a 104-wide background and
                // an 80-wide highlight give x = xImage + 52 - 40 = xImage + 12.
                imgBgNewActor.setPosition(xImage + imgBgActor.getWidth() / 2 - imgBgNewActor.getWidth() / 2, yImage + imgBgActor.getHeight() / 2 - imgBgNewActor.getHeight() / 2);
                // Added before the mark so the mark draws on top of the highlight.
                addActor(imgBgNewActor);

                //get image check
                imgCheckActor = new Image(imgCheck);
                imgCheckActor.setSize(imgCheck.getWidth() * Finance.sizeUtils.scale, imgCheck.getHeight() * Finance.sizeUtils.scale);
                imgCheckActor.setPosition(xImage + imgBgActor.getWidth() / 2 - imgCheckActor.getWidth() / 2, yImage + imgBgActor.getHeight() / 2 - imgCheckActor.getHeight() / 2);
                addActor(imgCheckActor);

                check = true;
            }
        } catch (Exception e) {
        }
        return check;
    }

    /**
     * Drops the highlight from an owned cell and redraws its mark without it, picking the mark
     * from the stored owner and typePlay only. This reproduces the mark checkSquareSpace chose:
     * player1 gets O in pvsc mode and X otherwise, and everyone else the opposite. The owner does
     * not change.
     */
    public boolean removeBgNew(EnumTypePlay typePlay) {
        boolean check = false;
        try {
            // The old mark is removed too, not just the highlight, because a fresh mark actor is
            // created below.
            removeActor(imgCheckActor);
            removeActor(imgBgNewActor);
            if (currentPlayer == EnumPlayer.player1) {
                imgCheck = assets.getImages(typePlay == EnumTypePlay.pvsc ? "TictactoeAsset/Buttons/btn-check-o.png" : "TictactoeAsset/Buttons/btn-check-x.png");

            } else {
                imgCheck = assets.getImages(typePlay == EnumTypePlay.pvsc ? "TictactoeAsset/Buttons/btn-check-x.png" : "TictactoeAsset/Buttons/btn-check-o.png");
            }
            imgCheckActor = new Image(imgCheck);
            imgCheckActor.setSize(imgCheck.getWidth() * Finance.sizeUtils.scale, imgCheck.getHeight() * Finance.sizeUtils.scale);
            imgCheckActor.setPosition(xImage + imgBgActor.getWidth() / 2 - imgCheckActor.getWidth() / 2, yImage + imgBgActor.getHeight() / 2 - imgCheckActor.getHeight() / 2);
            addActor(imgCheckActor);

            check = true;
        } catch (Exception e) {
        }
        return check;
    }

    /**
     * Online variant: drops the highlight and redraws the mark from the passed player, not from
     * the stored owner, and also reassigns the owner. In both pvsc and pvsp, player1 gets O and
     * the owner becomes com or player2; any other player gets X and the owner becomes player1.
     */
    public boolean removeBgNewOnline(EnumPlayer enumPlayer, EnumTypePlay typePlay) {
        boolean check = false;

        try {
            removeActor(imgCheckActor);
            removeActor(imgBgNewActor);
            if (typePlay == EnumTypePlay.pvsc) {
                if (enumPlayer == EnumPlayer.player1) {
                    imgCheck = assets.getImages("TictactoeAsset/Buttons/btn-check-o.png");
                    currentPlayer = typePlay == EnumTypePlay.pvsc? EnumPlayer.com : EnumPlayer.player2;
                } else {
                    imgCheck = assets.getImages("TictactoeAsset/Buttons/btn-check-x.png");
                    currentPlayer = EnumPlayer.player1;
                }
            } else {
                // For a typePlay that is neither pvsc nor pvsp, neither branch runs, so imgCheck
                // and the owner keep their previous values and the last loaded mark is drawn
                // again.
                if (typePlay == EnumTypePlay.pvsp) {
                    if (enumPlayer == EnumPlayer.player1) {
                        imgCheck = assets.getImages("TictactoeAsset/Buttons/btn-check-o.png");
                        currentPlayer = EnumPlayer.player2;
                    } else {
                        imgCheck = assets.getImages("TictactoeAsset/Buttons/btn-check-x.png");
                        currentPlayer = EnumPlayer.player1;
                    }
                }
            }
            imgCheckActor = new Image(imgCheck);
            imgCheckActor.setSize(imgCheck.getWidth() * Finance.sizeUtils.scale, imgCheck.getHeight() * Finance.sizeUtils.scale);
            imgCheckActor.setPosition(xImage + imgBgActor.getWidth() / 2 - imgCheckActor.getWidth() / 2, yImage + imgBgActor.getHeight() / 2 - imgCheckActor.getHeight() / 2);
            addActor(imgCheckActor);

            check = true;
        } catch (Exception e) {
        }
        return check;
    }

    /**
     * Online claim, with the same once-only rule and false result as checkSquareSpace, but with
     * fixed marks: player1 always draws X, and any other player draws O whatever the mode.
     */
    public boolean checkSquareSpaceOnline(EnumPlayer enumPlayer, EnumTypePlay typePlay, int pos) {
        boolean check = false;
        try {
            if (this.currentPlayer == EnumPlayer.none) {
                //get new check main
                if (enumPlayer == EnumPlayer.player1) {
                    imgCheck = assets.getImages("TictactoeAsset/Buttons/btn-check-x.png");
                    this.currentPlayer = EnumPlayer.player1;
                } else {
                    imgCheck = assets.getImages("TictactoeAsset/Buttons/btn-check-o.png");
                    currentPlayer = typePlay == EnumTypePlay.pvsc? EnumPlayer.com : EnumPlayer.player2;
                }

                //get image bg new
                imgBgNew = assets.getImages("TictactoeAsset/Backgrounds/bg-check-new.png");
                imgBgNewActor = new Image(imgBgNew);
                imgBgNewActor.setSize(imgBgNew.getWidth() * Finance.sizeUtils.scale, imgBgNew.getHeight() * Finance.sizeUtils.scale);
                imgBgNewActor.setPosition(xImage + imgBgActor.getWidth() / 2 - imgBgNewActor.getWidth() / 2, yImage + imgBgActor.getHeight() / 2 - imgBgNewActor.getHeight() / 2);
                addActor(imgBgNewActor);

                //get image check
                imgCheckActor = new Image(imgCheck);
                imgCheckActor.setSize(imgCheck.getWidth() * Finance.sizeUtils.scale, imgCheck.getHeight() * Finance.sizeUtils.scale);
                imgCheckActor.setPosition(xImage + imgBgActor.getWidth() / 2 - imgCheckActor.getWidth() / 2, yImage + imgBgActor.getHeight() / 2 - imgCheckActor.getHeight() / 2);
                addActor(imgCheckActor);

                check = true;
            }
        } catch (Exception e) {
        }
        return check;
    }

    //set and get current player
    public void setCurrentPlayer(EnumPlayer currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public EnumPlayer getCurrentPlayer() {
        return currentPlayer;
    }


}
