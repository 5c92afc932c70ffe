/*
 * Sets up the game's shared services and screens. On Android, create shows a splash screen and,
 * through a thread and Gdx.app.postRunnable, moves to the loading screen no earlier than
 * SPLASH_MINIMUM_MILLIS after the splash appeared. Each frame, render clears to white, updates and
 * draws the stage, and creates the static win and lost dialogs once their textures are loaded.
 * While a dialog is visible, render also drives its face animation.
 */
package com.valremex.pathstowealth;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;
import com.valremex.pathstowealth.Actors.ControlTictactoe.EnumTitleDialog;
import com.valremex.pathstowealth.Actors.ControlTictactoe.LostActor;
import com.valremex.pathstowealth.Actors.ControlTictactoe.WinActor;
import com.valremex.pathstowealth.Commons.Admob.ResultAdmob;
import com.valremex.pathstowealth.Commons.Api.IGoogleService;
import com.valremex.pathstowealth.Commons.ITextInputManager;
import com.valremex.pathstowealth.Commons.LoginResult;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Scences.BaseGame;
import com.valremex.pathstowealth.Scences.LoadingScreen;
import com.valremex.pathstowealth.Scences.SplashScreen;

public class Finance extends BaseGame {
	/**
	 * Minimum time, in milliseconds, that the splash screen stays up before LoadingScreen replaces
	 * it.
	 */
	private static long SPLASH_MINIMUM_MILLIS = 1000L;
	/**
	 * Static so other classes can reach the database handed to the constructor.
	 */
	public static ISqliteDatabase iSqliteDatabase;
	public static IGoogleService googleService;
	public static ITextInputManager iTextInputManager;
	public LoginResult loginResult;
	public static WinActor winActor;
	public static LostActor lostActor;

	public Finance(ISqliteDatabase _iSqliteDatabase) {
		iSqliteDatabase = _iSqliteDatabase;
		resultAdmob = new ResultAdmob();
	}

	@Override
	public void create() {
		super.create();
		switch (Gdx.app.getType()) {
		case Android:
			setScreen(new SplashScreen(this));
			final long splash_start_time = System.currentTimeMillis();
			// Gọi trên 1 thread khác
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Do và gọi lại để update lên UI một kết quả/ trạng thái
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							// Chuyển màn hình
							long time_elapsed = System.currentTimeMillis()
									- splash_start_time;
							// The Timer takes seconds: for example, 300 ms elapsed gives a delay
							// of (1000-300)/1000 = 0.7 s.
							if (time_elapsed < SPLASH_MINIMUM_MILLIS) {

								Timer.schedule(new Timer.Task() {
									@Override
									public void run() {
										setScreen(new LoadingScreen(Finance.this));
									}

								}, (SPLASH_MINIMUM_MILLIS - time_elapsed) / 1000f);
							} else {
								setScreen(new LoadingScreen(Finance.this));
							}
						}
					});
				}
			}).start();
			break;
		// iOS skips the splash and goes straight to loading; other application types set no screen
		// here.
		case iOS:
			setScreen(new LoadingScreen(this));
			break;
		}
	}

	@Override
	public void render() {
		super.render();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
		// Each dialog is built once, on the first frame after all of its textures are loaded; the
		// null check on the static field stops it from being rebuilt. It starts hidden with a
		// fade-out action.
		if (assets.assetManager
				.isLoaded("TictactoeAsset/Backgrounds/bg-black-overlay.png")
				&& assets.assetManager
						.isLoaded("TictactoeAsset/Backgrounds/bg-x-win-dialog.png")
				&& assets.assetManager
						.isLoaded("TictactoeAsset/Backgrounds/bg-o-win-dialog.png")
				&& assets.assetManager
						.isLoaded("TictactoeAsset/Backgrounds/bg-you-win-dialog.png")
				&& assets.assetManager
						.isLoaded("TictactoeAsset/Buttons/btn-replay-default.png")
				&& assets.assetManager
						.isLoaded("TictactoeAsset/Buttons/btn-back-menu-default.png")
				&& winActor == null) {
			winActor = new WinActor(assets, EnumTitleDialog.x);
			winActor.setVisible(false);
			winActor.addAction(Actions.fadeOut(0.5f));
		}
		if (assets.assetManager
				.isLoaded("TictactoeAsset/Backgrounds/bg-black-overlay.png")
				&& assets.assetManager
						.isLoaded("TictactoeAsset/Backgrounds/bg-you-lost-dialog.png")
				&& assets.assetManager
						.isLoaded("TictactoeAsset/Buttons/btn-replay-default.png")
				&& assets.assetManager
						.isLoaded("TictactoeAsset/Buttons/btn-back-menu-default.png")
				&& lostActor == null) {
			lostActor = new LostActor(assets);
			lostActor.setVisible(false);
			lostActor.addAction(Actions.fadeOut(0.5f));
		}
		// The face animations of visible dialogs advance only when assets.update() returns true.
		if (assets.update()) {
			if (winActor != null && winActor.isVisible()) {
				winActor.faceWinActor.render(Gdx.graphics.getDeltaTime());
			}
			if (lostActor != null && lostActor.isVisible()) {
				lostActor.faceLostActor.render(Gdx.graphics.getDeltaTime());
			}
		}
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
