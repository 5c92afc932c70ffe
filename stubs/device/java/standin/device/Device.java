package standin.device;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valremex.pathstowealth.AndroidLauncher;
import com.valremex.pathstowealth.Finance;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Device stand-in: plays the phone around the real AndroidLauncher under Robolectric. It does the
 * render thread's part (surface created, surface changed to 720x1280, then a frame every 1/60 s in
 * real time, idling Android's main looper between frames), answers what the game asks of the
 * phone (permissions granted, media info for MediaPlayer), is the screen (the current Screen and each visible actor as text, with the native
 * text fields) and the touch (taps, drags and typing in a native text field).
 */
public final class Device {
    public static final int WIDTH = 720, HEIGHT = 1280;
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    private static ActivityController<AndroidLauncher> controller;
    private static GL10 gl10;
    private static long lastFrame;
    private static Object permissionsAnswered;
    /** Runs after each frame; the start uses it to print the screen when the Screen changes. */
    public static Runnable afterFrame;

    private Device() {
    }

    /** Starts the game as a launcher icon would, and shows its first frame. */
    public static void launch() {
        // Robolectric's MediaPlayer posts two events at each end of a looping media (so the game's
        // looping music doubles them every loop): each media lasts an hour, so none ends in a run.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidGraphics graphics = (AndroidGraphics) activity().getGraphics();
        gl10 = StubGL.gl10();
        graphics.setGL20(StubGL.gl20());
        graphics.onSurfaceCreated(gl10, new EGLConfig() {
        });
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        permissionsAnswered = null;
        lastFrame = System.nanoTime();
        frames(1);
    }

    /** Closes the game as the back button would, so that the next launch is a later launch. */
    public static void close() {
        // libGDX's onPause waits until the render thread has drawn the pause, so the render
        // thread's part runs beside it until then.
        AndroidGraphics graphics = (AndroidGraphics) activity().getGraphics();
        AtomicBoolean paused = new AtomicBoolean();
        Thread renderThread = new Thread(() -> {
            while (!paused.get()) {
                graphics.onDrawFrame(gl10);
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        renderThread.start();
        controller.pause();
        paused.set(true);
        try {
            renderThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        controller.stop().destroy();
        idle();
    }

    public static AndroidLauncher activity() {
        return controller.get();
    }

    public static Finance finance() {
        return (Finance) activity().getApplicationListener();
    }

    /** Runs n frames in real time. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            long wait = lastFrame + FRAME_NANOS - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            idle();
            lastFrame = System.nanoTime();
            ((AndroidGraphics) activity().getGraphics()).onDrawFrame(gl10);
            if (afterFrame != null) afterFrame.run();
        }
    }

    /** Runs frames until the screen shows the text, or fails after maxFrames. */
    public static String waitFor(String text, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            String screen = screen();
            if (screen.contains(text)) return screen;
            frames(1);
        }
        throw new AssertionError("Not shown within " + maxFrames + " frames: " + text + "\n" + screen());
    }

    /** Android's main thread: its messages up to now, and the permission dialog. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0,
                (System.nanoTime() - lastFrame) / 1_000_000)));
        Activity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != permissionsAnswered) {
            permissionsAnswered = request;
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    // ---------------------------------------------------------------- touch

    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(2);
    }

    /** Taps the centre of the topmost visible actor whose text or image name matches. */
    public static void tap(String text) {
        Item item = find(text);
        if (item == null) throw new AssertionError("Nothing on screen matches: " + text + "\n" + screen());
        tap(item.x, item.y);
    }

    public static void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frames(2);
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
            frames(2);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(2);
    }

    private static void touch(int action, float x, float y) {
        Vector2 screen = finance().stage.stageToScreenCoordinates(new Vector2(x, y));
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, screen.x, screen.y, 0);
        ((AndroidGraphics) activity().getGraphics()).getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Types into native text field n, as the keyboard would, replacing its text. */
    public static void type(int n, String text) {
        // The game adds its native fields on Android's main thread, a frame or so after the screen.
        for (int i = 0; i < 60 && textFields().size() <= n; i++) frames(1);
        textFields().get(n).setText(text);
        frames(2);
    }

    /** Types into the focused libGDX text field as the on-screen keyboard does ('\b' deletes). */
    public static void keys(String text) {
        KeyEvent event = new KeyEvent(SystemClock.uptimeMillis(), text, KeyCharacterMap.VIRTUAL_KEYBOARD, 0);
        ((AndroidGraphics) activity().getGraphics()).getView().dispatchKeyEvent(event);
        frames(2);
    }

    public static List<EditText> textFields() {
        List<EditText> fields = new ArrayList<>();
        for (int i = 0; i < activity().layout.getChildCount(); i++) {
            View child = activity().layout.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == View.VISIBLE) fields.add((EditText) child);
        }
        return fields;
    }

    // ---------------------------------------------------------------- screen

    static final class Item {
        final String text;
        final float x, y;

        Item(String text, float x, float y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    /** The current screen as text: the Screen class, the visible actors, the native text fields. */
    public static String screen() {
        for (int attempt = 0; ; attempt++) {
            try {
                StringBuilder out = new StringBuilder();
                Object current = finance().getScreen();
                out.append("== ").append(current == null ? "(no screen)" : current.getClass().getSimpleName()).append('\n');
                for (Item item : items()) {
                    out.append(String.format("  %-50s (%d, %d)%n", item.text, Math.round(item.x), Math.round(item.y)));
                }
                List<EditText> fields = textFields();
                for (int i = 0; i < fields.size(); i++) {
                    EditText field = fields.get(i);
                    out.append("  text field ").append(i).append(": \"").append(field.getText())
                            .append("\" (hint \"").append(field.getHint() == null ? "" : field.getHint()).append("\")\n");
                }
                return out.toString();
            } catch (RuntimeException e) {
                // Network threads of the game may change the stage while it is read.
                if (attempt > 5) throw e;
            }
        }
    }

    static List<Item> items() {
        List<Item> items = new ArrayList<>();
        collect(finance().stage.getRoot(), items);
        return items;
    }

    static Item find(String text) {
        List<Item> items = items();
        for (int pass = 0; pass < 3; pass++) {
            for (int i = items.size() - 1; i >= 0; i--) {
                String name = items.get(i).text;
                boolean match;
                if (pass == 0) match = name.equals(text) || name.equals("\"" + text + "\"");
                else if (pass == 1) match = name.endsWith("/" + text) || name.contains("/" + text + ".");
                else match = name.toLowerCase().contains(text.toLowerCase());
                if (match) return items.get(i);
            }
        }
        return null;
    }

    private static void collect(Actor actor, List<Item> items) {
        if (!actor.isVisible() || actor.getColor().a <= 0.01f) return;
        String text = describe(actor);
        if (text != null) {
            Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            if (centre.x >= 0 && centre.x <= WIDTH && centre.y >= 0 && centre.y <= HEIGHT && insideScrollPanes(actor, centre)) {
                items.add(new Item(text, centre.x, centre.y));
            }
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren().toArray(Actor.class)) collect(child, items);
        }
    }

    private static boolean insideScrollPanes(Actor actor, Vector2 centre) {
        for (Group parent = actor.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollPane) {
                Vector2 corner = parent.localToStageCoordinates(new Vector2());
                if (centre.x < corner.x || centre.y < corner.y || centre.x > corner.x + parent.getWidth()
                        || centre.y > corner.y + parent.getHeight()) return false;
            }
        }
        return true;
    }

    private static String describe(Actor actor) {
        if (actor instanceof Label) return "\"" + ((Label) actor).getText() + "\"";
        if (actor instanceof TextField) return "field \"" + ((TextField) actor).getText() + "\"";
        if (actor instanceof Image) return drawableName(((Image) actor).getDrawable());
        if (actor instanceof Button) {
            Button button = (Button) actor;
            Drawable drawable = button.isPressed() && button.getStyle().down != null ? button.getStyle().down
                    : button.isChecked() && button.getStyle().checked != null ? button.getStyle().checked : button.getStyle().up;
            return drawable == null ? null : drawableName(drawable);
        }
        if (actor instanceof Table) {
            Drawable background = ((Table) actor).getBackground();
            return background == null ? null : drawableName(background);
        }
        if (actor instanceof Group || actor.getClass().getName().startsWith("com.badlogic")) return null;
        return actor.getClass().getSimpleName();
    }

    private static String drawableName(Drawable drawable) {
        if (drawable instanceof TextureRegionDrawable) return regionName(((TextureRegionDrawable) drawable).getRegion());
        if (drawable instanceof SpriteDrawable) return regionName(((SpriteDrawable) drawable).getSprite());
        if (drawable instanceof NinePatchDrawable) return textureName(((NinePatchDrawable) drawable).getPatch().getTexture());
        return drawable == null ? null : drawable.getClass().getSimpleName();
    }

    private static String regionName(TextureRegion region) {
        if (region instanceof TextureAtlas.AtlasRegion) return ((TextureAtlas.AtlasRegion) region).name;
        return region == null ? null : textureName(region.getTexture());
    }

    private static String textureName(Texture texture) {
        if (texture != null && texture.getTextureData() instanceof FileTextureData) {
            return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
        }
        // Every texture loaded from a file, through the AssetManager or not, has a FileTextureData.
        return "texture";
    }
}
