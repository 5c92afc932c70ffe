/*
 * Declares the image paths for the tic-tac-toe screens as constants and queues every one of them
 * as a Texture on a libGDX AssetManager supplied at construction. The caller builds this with a
 * non-null manager and calls loadImages to enqueue. The owner of that manager then runs update or
 * finishLoading until loading completes, and only then fetches a texture with get, using the same
 * constant as the key. Each of the 77 constants is passed to load exactly once, so a new image
 * needs both a constant and a matching load call. The sound, font and music hooks enqueue nothing.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class TictactoeAsset implements IAsset {

    /**
     * Most buttons come as Default and Touch pairs, and both halves of every pair are queued
     * together. btnCheckO, btnCheckX, btnFacebook, btnGmail, btnBackMenuDefault, btnReplayDefault,
     * btnConfirm and btnCancel are single images with no counterpart.
     */
    public static final String btnBackDefault = "TictactoeAsset/Buttons/btn-back-default.png";
    public static final String btnBackTouch = "TictactoeAsset/Buttons/btn-back-touch.png";
    public static final String btnCheckO = "TictactoeAsset/Buttons/btn-check-o.png";
    public static final String btnCheckX = "TictactoeAsset/Buttons/btn-check-x.png";
    public static final String btnCloseDefault = "TictactoeAsset/Buttons/btn-close-default.png";
    public static final String btnCloseTouch = "TictactoeAsset/Buttons/btn-close-touch.png";
    public static final String btnEasyDefault = "TictactoeAsset/Buttons/btn-easy-default.png";
    public static final String btnEasyTouch = "TictactoeAsset/Buttons/btn-easy-touch.png";
    public static final String btnHardDefault = "TictactoeAsset/Buttons/btn-hard-default.png";
    public static final String btnHardTouch = "TictactoeAsset/Buttons/btn-hard-touch.png";
    public static final String btnMediumTouch = "TictactoeAsset/Buttons/btn-medium-touch.png";
    public static final String btnMediumDefault = "TictactoeAsset/Buttons/btn-medium-default.png";
    public static final String btnNewDefault = "TictactoeAsset/Buttons/btn-new-default.png";
    public static final String btnNewTouch = "TictactoeAsset/Buttons/btn-new-touch.png";
    /**
     * These constant names do not repeat their file names; the manager stores the string value, so
     * lookups must go through these constants.
     */
    public static final String btnFacebook = "TictactoeAsset/Buttons/btn-facebook-default.png";
    public static final String btnGmail = "TictactoeAsset/Buttons/btn-google-default.png";
    public static final String btnSettingsDefault = "TictactoeAsset/Buttons/btn-settings-default.png";
    public static final String btnSettingsTouch = "TictactoeAsset/Buttons/btn-settings-touch.png";
    public static final String btnSinglePlayDefault = "TictactoeAsset/Buttons/btn-single-play-default.png";
    public static final String btnSinglePlayTouch = "TictactoeAsset/Buttons/btn-single-play-touch.png";
    public static final String btnStatisticsDefault = "TictactoeAsset/Buttons/btn-statistics-default.png";
    public static final String btnStatisticsTouch = "TictactoeAsset/Buttons/btn-statistics-touch.png";
    public static final String btnTwoPlayDefault = "TictactoeAsset/Buttons/btn-two-play-default.png";
    public static final String btnTwoPlayTouch = "TictactoeAsset/Buttons/btn-two-play-touch.png";
    public static final String btnUndoDefault = "TictactoeAsset/Buttons/btn-undo-default.png";
    public static final String btnUndoTouch = "TictactoeAsset/Buttons/btn-undo-touch.png";
    /**
     * The music and sound icons come as enable and disable pairs, and all four are queued, so
     * switching between them needs no further loading.
     */
    public static final String iconMusicDisable = "TictactoeAsset/Icons/icon-music-disable.png";
    public static final String iconMusicEnable = "TictactoeAsset/Icons/icon-music-enable.png";
    public static final String iconSoundEnable = "TictactoeAsset/Icons/icon-sound-enable.png";
    public static final String iconSoundDisable = "TictactoeAsset/Icons/icon-sound-disable.png";
    /**
     * The folder and file name in a path do not always follow the constant's prefix.
     * bgLineLightWin and bgPointLightWin point at btn- files, and btnConfirm and btnCancel live
     * under Backgrounds. Copy the string rather than rebuild it from the name.
     */
    public static final String bgMenuSettings = "TictactoeAsset/Backgrounds/bg-menu-settings.png";
    public static final String btnBackMenuDefault = "TictactoeAsset/Buttons/btn-back-menu-default.png";
    public static final String iconMainMenu = "TictactoeAsset/Icons/icon-main-menu.png";
    public static final String bgSquare = "TictactoeAsset/Backgrounds/bg-square.png";
    public static final String bgLineLightWin = "TictactoeAsset/Backgrounds/btn-line-light-win.png";
    public static final String bgPointLightWin = "TictactoeAsset/Backgrounds/btn-point-light-win.png";
    public static final String bgLoading = "TictactoeAsset/Backgrounds/bg-loading.png";
    public static final String bgLoadingMenu = "TictactoeAsset/Backgrounds/bg-loadingmenu.png";
    public static final String bgLoadingLight = "TictactoeAsset/Backgrounds/bg-loading-light.png";
    public static final String btnReplayDefault = "TictactoeAsset/Buttons/btn-replay-default.png";
    public static final String bgNameValremex = "TictactoeAsset/Backgrounds/bg-name-valremex.png";
    public static final String bgDialog = "TictactoeAsset/Backgrounds/bg-dialog.png";
    public static final String bgLogin = "TictactoeAsset/Backgrounds/bg-login.png";
    public static final String bgBlackOverlay = "TictactoeAsset/Backgrounds/bg-black-overlay.png";
    public static final String bgLevel = "TictactoeAsset/Backgrounds/bg-level.png";
    public static final String btnLeaderboardDefault = "TictactoeAsset/Buttons/btn-leaderboard-default.png";
    public static final String btnLeaderboardTouch = "TictactoeAsset/Buttons/btn-leaderboard-touch.png";
    public static final String btnPlayOnlineDefault = "TictactoeAsset/Buttons/btn-play-online-default.png";
    public static final String btnPlayOnlineTouch = "TictactoeAsset/Buttons/btn-play-online-touch.png";
    public static final String bgStatistics = "TictactoeAsset/Backgrounds/bg-statistics.png";
    public static final String bgTitleGame = "TictactoeAsset/Backgrounds/bg-title-game.png";
    public static final String bgYouLost = "TictactoeAsset/Backgrounds/bg-you-lost.png";
    public static final String bgPlay = "TictactoeAsset/Backgrounds/bg-play.png";
    public static final String bgTopBottom = "TictactoeAsset/Backgrounds/bg-top-bottom.png";
    public static final String bgStatisticPoint = "TictactoeAsset/Backgrounds/bg-statistic-point.png";
    public static final String bgStatisticLevel = "TictactoeAsset/Backgrounds/bg-statistic-level.png";
    /**
     * bgoWinDialog and bgxWinDialog differ only by the lower-case o and x in their names, and each
     * maps to its own file.
     */
    public static final String bgYouWinDialog = "TictactoeAsset/Backgrounds/bg-you-win-dialog.png";
    public static final String bgoWinDialog = "TictactoeAsset/Backgrounds/bg-o-win-dialog.png";
    public static final String bgxWinDialog = "TictactoeAsset/Backgrounds/bg-x-win-dialog.png";
    public static final String bgYouLostDialog = "TictactoeAsset/Backgrounds/bg-you-lost-dialog.png";
    public static final String bgWaitting = "TictactoeAsset/Backgrounds/bg-waitting.png";
    public static final String bgBorderCircle = "TictactoeAsset/Backgrounds/bg-bordercircle.png";
    public static final String bgVs = "TictactoeAsset/Backgrounds/bg-vs.png";
    public static final String bgBorderCircleBlack = "TictactoeAsset/Backgrounds/bg-bordercircleblack.png";
    public static final String bgavatarP = "TictactoeAsset/Backgrounds/bg-avatar-waiting.png";
    public static final String bgBorderLeaderboard = "TictactoeAsset/Backgrounds/bg-borderleaderboard.png";
    public static final String bgMyScoreLeaderboard = "TictactoeAsset/Backgrounds/bg-myscoreleaderboard.png";
    public static final String bgTitleLeaderboard = "TictactoeAsset/Backgrounds/bg-titleleaderboard.png";
    public static final String titleLeaderboard = "TictactoeAsset/Backgrounds/titleleaderboard.png";
    /**
     * Confirm and cancel each have three images: one under Backgrounds and a Default and Touch
     * pair under Buttons. All six are queued.
     */
    public static final String bgConfirm = "TictactoeAsset/Backgrounds/bg-confirm.png";
    public static final String btnConfirm= "TictactoeAsset/Backgrounds/btn-confirm.png";
    public static final String btnConfirmDefault = "TictactoeAsset/Buttons/btn-ok-default.png";
    public static final String btnConfirmTouch = "TictactoeAsset/Buttons/btn-ok-touch.png";
    public static final String btnCancel = "TictactoeAsset/Backgrounds/btn-confirm-cancel.png";
    public static final String btnCancelDefault = "TictactoeAsset/Buttons/btn-cancel-default.png";
    public static final String btnCancelTouch = "TictactoeAsset/Buttons/btn-cancel-touch.png";
    public static final String bgCheckNew = "TictactoeAsset/Backgrounds/bg-check-new.png";

    /**
     * Assigned only by the constructor, so every load goes to the manager the caller passed in.
     * This class never calls update, finishLoading, unload or dispose on it, so those stay with
     * the caller.
     */
    private AssetManager assetManager;

    /**
     * No null check is made, unlike TaskAsset. Construction with null succeeds, but loadImages
     * then throws NullPointerException at its first call to load.
     */
    public TictactoeAsset(AssetManager assetManager){
        this.assetManager = assetManager;
    }

    /**
     * Calling this a second time on the same manager enqueues every path again. The AssetManager
     * reference-counts repeated loads, so each extra call needs a matching unload before a texture
     * is actually freed.
     */
    @Override
    public void loadImages() {
        // load only enqueues each path with the Texture loader; nothing is read from disk here. A
        // get on any of these keys before the manager has finished that path throws.
        assetManager.load(btnBackDefault, Texture.class);
        assetManager.load(btnBackTouch, Texture.class);
        assetManager.load(btnCheckO, Texture.class);
        assetManager.load(btnCheckX, Texture.class);
        assetManager.load(btnCloseDefault, Texture.class);
        assetManager.load(btnCloseTouch, Texture.class);
        assetManager.load(btnEasyDefault, Texture.class);
        assetManager.load(btnEasyTouch, Texture.class);
        assetManager.load(btnHardDefault, Texture.class);
        assetManager.load(btnHardTouch, Texture.class);
        assetManager.load(btnMediumTouch, Texture.class);
        assetManager.load(btnMediumDefault, Texture.class);
        assetManager.load(btnNewDefault, Texture.class);
        assetManager.load(btnNewTouch, Texture.class);
        assetManager.load(btnFacebook, Texture.class);
        assetManager.load(btnGmail, Texture.class);
        assetManager.load(btnSettingsDefault, Texture.class);
        assetManager.load(btnSettingsTouch, Texture.class);
        assetManager.load(btnSinglePlayDefault, Texture.class);
        assetManager.load(btnSinglePlayTouch, Texture.class);
        assetManager.load(btnStatisticsDefault, Texture.class);
        assetManager.load(btnStatisticsTouch, Texture.class);
        assetManager.load(btnTwoPlayDefault, Texture.class);
        assetManager.load(btnTwoPlayTouch, Texture.class);
        assetManager.load(btnUndoDefault, Texture.class);
        assetManager.load(btnUndoTouch, Texture.class);
        // These single buttons and the leaderboard and play-online pairs are queued here rather
        // than beside their declarations. Queue order follows these calls, not the field order.
        assetManager.load(btnBackMenuDefault, Texture.class);
        assetManager.load(btnReplayDefault, Texture.class);
        assetManager.load(btnLeaderboardDefault, Texture.class);
        assetManager.load(btnLeaderboardTouch, Texture.class);
        assetManager.load(btnPlayOnlineDefault, Texture.class);
        assetManager.load(btnPlayOnlineTouch, Texture.class);
        assetManager.load(iconMusicDisable, Texture.class);
        assetManager.load(iconMusicEnable, Texture.class);
        assetManager.load(iconSoundEnable, Texture.class);
        assetManager.load(iconSoundDisable, Texture.class);
        assetManager.load(iconMainMenu, Texture.class);
        // The backgrounds from here on include the loading images bgLoading, bgLoadingMenu and
        // bgLoadingLight. They sit in the same batch as everything else, so a screen drawing them
        // while the batch loads has to check isLoaded on each path first.
        assetManager.load(bgMenuSettings,Texture.class);
        assetManager.load(bgSquare, Texture.class);
        assetManager.load(bgStatistics, Texture.class);
        assetManager.load(bgLineLightWin, Texture.class);
        assetManager.load(bgPointLightWin, Texture.class);
        assetManager.load(bgLoading, Texture.class);
        assetManager.load(bgLoadingMenu, Texture.class);
        assetManager.load(bgLoadingLight, Texture.class);
        assetManager.load(bgNameValremex, Texture.class);
        assetManager.load(bgDialog, Texture.class);
        assetManager.load(bgLogin, Texture.class);
        assetManager.load(bgBlackOverlay, Texture.class);
        assetManager.load(bgLevel, Texture.class);
        assetManager.load(bgTitleGame, Texture.class);
        assetManager.load(bgYouLost, Texture.class);
        assetManager.load(bgPlay, Texture.class);
        assetManager.load(bgTopBottom, Texture.class);
        assetManager.load(bgStatisticPoint, Texture.class);
        assetManager.load(bgStatisticLevel, Texture.class);
        assetManager.load(bgYouWinDialog, Texture.class);
        assetManager.load(bgoWinDialog, Texture.class);
        assetManager.load(bgxWinDialog, Texture.class);
        assetManager.load(bgYouLostDialog, Texture.class);
        assetManager.load(bgWaitting, Texture.class);
        assetManager.load(bgBorderCircle, Texture.class);
        assetManager.load(bgVs, Texture.class);
        assetManager.load(bgBorderCircleBlack, Texture.class);
        assetManager.load(bgavatarP, Texture.class);
        assetManager.load(bgBorderLeaderboard, Texture.class);
        assetManager.load(bgMyScoreLeaderboard, Texture.class);
        assetManager.load(bgTitleLeaderboard, Texture.class);
        assetManager.load(titleLeaderboard, Texture.class);
        assetManager.load(bgConfirm, Texture.class);
        assetManager.load(btnConfirm, Texture.class);
        assetManager.load(btnConfirmDefault, Texture.class);
        assetManager.load(btnConfirmTouch, Texture.class);
        assetManager.load(btnCancel, Texture.class);
        assetManager.load(btnCancelDefault, Texture.class);
        assetManager.load(btnCancelTouch, Texture.class);
        // bgCheckNew is the last of 77 load calls, matching the 77 constants one for one.
        assetManager.load(bgCheckNew, Texture.class);
    }

    /**
     * The sound, font and music overrides are empty, so this class queues no audio or fonts and
     * calling them leaves the manager unchanged.
     */
    @Override
    public void loadSounds() {

    }

    @Override
    public void loadBitmapFonts() {

    }

    @Override
    public void loadMusics() {

    }
}
