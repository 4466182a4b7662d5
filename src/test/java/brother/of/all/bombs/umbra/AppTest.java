/*
 * Base for the Robolectric tests. Before each test it drops the SoundManager singleton, gives
 * every media source a fixed length and records the newest MediaPlayer. Helpers start screens from
 * their intents, turn a click into the controller of the screen it started, seed a save and open
 * it through the menu, mark sound samples loaded and tap the direction pad. The main looper is
 * paused, so the helpers idle it to run posted work, and idle(millis) moves the clock forward for
 * delayed sounds.
 */
package brother.of.all.bombs.umbra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import brother.of.all.bombs.umbra.managers.SaveManager;
import brother.of.all.bombs.umbra.managers.SoundManager;
import brother.of.all.bombs.umbra.map.items.Lion;

/** Starts the app from its launcher and plays the parts of the device under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * sounds() reports each of these as loaded, so the list must match what SoundManager loads.
     */
    static final int[] SAMPLES = {R.raw.bell, R.raw.walk_short, R.raw.roar, R.raw.spider, R.raw.owl_tree};

    /**
     * Set by the create listener; JobsTest reads it as the forest loop.
     */
    MediaPlayer background;

    @Before
    public void resetHost() throws Exception {
        // App statics outlive a test in Robolectric's sandbox; the last game may not have paused.
        Field f = SoundManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Clearing the private static by name makes the next getInstance build a new SoundManager;
        // renaming that field breaks every test.
        f.set(null, null);
        // Every media source reports a length of 600000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> background = player);
    }

    static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher's intent, resolved from the manifest. */
    static Intent launcher() {
        return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
    }

    static MainMenuActivity launch() throws Exception {
        return (MainMenuActivity) start(launcher()).get();
    }

    static ActivityController<? extends Activity> start(Intent i) throws Exception {
        // The screen class comes from the intent's component, so an intent without one cannot be
        // started here.
        Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, i).setup();
    }

    /** Clicks a view and returns the controller of the screen that the click started. */
    static ActivityController<? extends Activity> open(Activity a, int viewId) throws Exception {
        a.findViewById(viewId).performClick();
        // The started intent is taken off the queue; if the click started nothing, start gets null
        // and throws.
        return start(shadowOf(a).getNextStartedActivity());
    }

    /** Saves a game as LoaderActivity does and opens it from the start screen's load button. */
    static ActivityController<GameActivity> loadGame(int playerX, int playerY, Lion... lions) throws Exception {
        // Saved before the menu launches, so its onResume shows the load button.
        SaveManager.saveGameState(context(), playerX, playerY, Arrays.asList(lions));
        @SuppressWarnings("unchecked")
        ActivityController<GameActivity> game = (ActivityController<GameActivity>) open(launch(), R.id.btn_load);
        return game;
    }

    /** Robolectric never reports samples loaded: reports the five that SoundManager loads. */
    static ShadowSoundPool sounds(android.content.Context c) throws Exception {
        Field f = SoundManager.class.getDeclaredField("sp");
        f.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) f.get(SoundManager.getInstance(c)));
        for (int sample : SAMPLES) {
            pool.notifyResourceLoaded(sample, true);
        }
        return pool;
    }

    /** Presses and releases the pad at a fraction of its width. */
    static void touch(View pad, float fx, float fy) {
        // Both coordinates scale by the width, so RIGHT at (0.75, 0.5) lands at 75, 50 on a pad
        // 100 pixels wide.
        float x = pad.getWidth() * fx, y = pad.getWidth() * fy;
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the touch has posted, without moving the clock.
        idle(0);
    }

    static void step(GameActivity game, int direction) {
        // Rows are the middle points of the top, right, bottom and left quarters, indexed by
        // direction code minus one, so codes run from 1 to 4.
        float[][] at = {{0.5f, 0.25f}, {0.75f, 0.5f}, {0.5f, 0.75f}, {0.25f, 0.5f}};
        touch(game.findViewById(R.id.controller), at[direction - 1][0], at[direction - 1][1]);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
