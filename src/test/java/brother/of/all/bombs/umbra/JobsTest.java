/*
 * End-to-end tests that reach each feature from the launcher through the AppTest helpers. Each is
 * judged by what the app leaves behind: the next started intent, SoundPool playbacks, the saved
 * state and the static Properties. Settings and saves written through SaveManager before launch
 * set up each case, and sound timing is checked by idling the main looper's clock. New-game
 * generation is awaited by sleeping in real time, not by idling the looper.
 */
package brother.of.all.bombs.umbra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static brother.of.all.bombs.umbra.map.items.LionFactory.makeNewLion;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import brother.of.all.bombs.umbra.controls.MoveBellController;
import brother.of.all.bombs.umbra.managers.SaveManager;
import brother.of.all.bombs.umbra.map.items.Lion;

/** One test a job, each entered from the launcher as a player would. */
public class JobsTest extends AppTest {

    /**
     * Takes the next started intent off the queue; with none it throws NullPointerException, so
     * each call expects exactly one started screen.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startMenuAppliesSavedSettingsAndOpensEachScreen() throws Exception {
        // Set to chain first, so the check below shows that onCreate replaced it with the saved
        // one-exit type.
        Properties.setGameType(Properties.GAME_TYPE_CHAIN);
        SaveManager.saveGameType(context(), Properties.GAME_TYPE_ONE_EXIT);
        SaveManager.saveGameDiff(context(), Properties.GAME_DIFF_HARD);
        MainMenuActivity menu = launch();
        assertEquals(Properties.GAME_TYPE_ONE_EXIT, Properties.getGAME_TYPE());
        // 30 is the one-exit board at hard, as in the table in RulesTest.
        assertEquals(30, Properties.getBOARD_SIZE());

        int[] buttons = {R.id.btn_tutorial, R.id.btn_start, R.id.btn_settings};
        Class<?>[] screens = {TutorialActivity.class, LoaderActivity.class, SettingsActivity.class};
        // next() consumes each intent, so every click is checked against its own started screen.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(menu));
        }
        // Goes through onOptionsItemSelected rather than the button.
        shadowOf(menu).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), next(menu));
    }

    @Test
    public void tutorialButtonsPlayTheirSounds() throws Exception {
        Activity tutorial = open(launch(), R.id.btn_tutorial).get();
        ShadowSoundPool pool = sounds(tutorial);
        // The clickable rows are the children of the first child of the content root's first
        // child; a layout with other nesting makes this find nothing or throw.
        ViewGroup list = (ViewGroup) ((ViewGroup) tutorial.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).hasOnClickListeners()) {
                list.getChildAt(i).performClick();
            }
        }
        // Three bell playbacks are counted before the looper is idled, so none of them is a
        // delayed answer.
        assertEquals(3, pool.getResourcePlaybacks(R.raw.bell).size());
        idle(2500); // the exit bell answers one cell away
        // Index 3 is the fourth bell playback, the delayed answer, played at half rate.
        assertEquals(0.5f, pool.getResourcePlaybacks(R.raw.bell).get(3).rate, 0);
        for (int sample : new int[]{R.raw.owl_tree, R.raw.roar, R.raw.spider}) {
            assertEquals(1, pool.getResourcePlaybacks(sample).size());
        }
    }

    @Test
    public void settingsOpenOnSavedValuesAndSaveThem() throws Exception {
        // Only the difficulty is saved, yet the type spinner still opens on one exit, so an
        // unsaved type reads as one exit.
        SaveManager.saveGameDiff(context(), Properties.GAME_DIFF_HARD);
        Activity settings = open(launch(), R.id.btn_settings).get();
        Spinner type = settings.findViewById(R.id.spinner_game_type);
        Spinner diff = settings.findViewById(R.id.spinner_difficulty);
        // Spinner positions are compared with the Properties codes, so the order of the choices
        // must match those codes.
        assertEquals(Properties.GAME_TYPE_ONE_EXIT, type.getSelectedItemPosition());
        assertEquals(Properties.GAME_DIFF_HARD, diff.getSelectedItemPosition());

        type.setSelection(Properties.GAME_TYPE_CHAIN);
        diff.setSelection(Properties.GAME_DIFF_EASY);
        // Saving finishes the screen, stores both choices and applies them: 120 is the chain board
        // at easy.
        settings.findViewById(R.id.btn_save).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(Properties.GAME_TYPE_CHAIN, SaveManager.loadGameType(context()));
        assertEquals(Properties.GAME_DIFF_EASY, SaveManager.loadGameDiff(context()));
        assertEquals(120, Properties.getBOARD_SIZE());
    }

    /** Generates a game of the saved type from the start button and returns its item types. */
    private static int[] newGame(int type) throws Exception {
        // Saved before launch, so the menu's onCreate applies the type before the loader builds
        // the map.
        SaveManager.saveGameType(context(), type);
        Activity loader = open(launch(), R.id.btn_start).get();
        // Polls up to 300 × 100 ms = 30 s in real time while generation runs; the looper is not
        // idled meanwhile.
        for (int i = 0; i < 300 && shadowOf(loader).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
        }
        assertEquals(GameActivity.class.getName(), next(loader));
        assertTrue(loader.isFinishing());
        SaveManager.SaveInstance save = SaveManager.loadGameState(context());
        // Counts are indexed by type code 0 to 5: trees, standing lions, moving lions, exit, chain
        // parts, spiders.
        int[] counts = new int[6];
        for (Lion l : save.getLions()) {
            counts[l.getType()]++;
            // No item may be generated where it already kills the player on the start cell.
            assertFalse(l.tryToKillPlayer(save.getPlayerX(), save.getPlayerY()));
        }
        return counts;
    }

    /**
     * Border trees fill a ring one cell wide around the board: 22 × 22 − 20 × 20 = 84 and 122 ×
     * 122 − 120 × 120 = 484. There is one moving lion per started ten lions, so 4 lions give 1 and
     * 144 give 15, leaving 3 and 129 standing.
     */
    @Test
    public void newGameBuildsTheMapForTheChosenType() throws Exception {
        // One exit, easy, on 20 x 20: 10 trees and 84 border trees, 4 lions (one moving), no spiders.
        assertArrayEquals(new int[]{94, 3, 1, 1, 0, 0}, newGame(Properties.GAME_TYPE_ONE_EXIT));
        // A chain of 5 on 120 x 120: 4 bells then the exit, 144 lions, 360 + 484 trees, 28 spiders.
        assertArrayEquals(new int[]{844, 129, 15, 1, 4, 28}, newGame(Properties.GAME_TYPE_CHAIN));
    }

    @Test
    public void loadRestoresTheSavedGame() throws Exception {
        GameActivity game = loadGame(3, 4, makeNewLion(Lion.TYPE_TREE, 3, 3),
                makeNewLion(Lion.TYPE_MOVE, 9, 9)).get();
        assertEquals(3, game.playerX);
        assertEquals(4, game.playerY);
        assertEquals(2, game.lions.size());
        // movableLions holds only the moving item, with its saved x.
        assertEquals(9, game.movableLions.get(0).getX());
        assertEquals(Lion.TYPE_TREE, game.board.get(3).get(3).getType());
    }

    @Test
    public void walkMovesOnFreeCellsAndTreesBlock() throws Exception {
        // The tree sits at (1, −1): after the right step to (1, 0), up lowers y, so the tree is
        // directly above.
        GameActivity game = loadGame(0, 0, makeNewLion(Lion.TYPE_TREE, 1, -1)).get();
        ShadowSoundPool pool = sounds(game);
        step(game, MoveBellController.RIGHT_SELECT); // free
        assertEquals(1, game.playerX);
        assertEquals(0.5f, pool.getResourcePlaybacks(R.raw.walk_short).get(0).rate, 0);
        step(game, MoveBellController.UP_SELECT); // into the tree
        assertEquals(0, game.playerY);
        // A blocked step plays the tree sound and no walk sound, which leaves one walk playback.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.owl_tree).size());
        assertEquals(1, pool.getResourcePlaybacks(R.raw.walk_short).size());
    }

    @Test
    public void bellPlaysItemsLaterAndSofterByDistanceAndPansThem() throws Exception {
        // The standing lion at (3, 4) is 5 cells away (a 3-4-5 triangle); the spider at (−11, 0)
        // is 11 cells away.
        GameActivity game = loadGame(0, 0, makeNewLion(Lion.TYPE_STAND, 3, 4),
                makeNewLion(Lion.TYPE_SPIDER, -11, 0)).get();
        ShadowSoundPool pool = sounds(game);
        game.findViewById(R.id.button_hor).performClick();
        assertEquals(1, pool.getResourcePlaybacks(R.raw.bell).size());
        // At 1.5 s per cell, the roar for 5 cells has not yet played at 7.4 s.
        idle(7400);
        assertTrue(pool.getResourcePlaybacks(R.raw.roar).isEmpty());
        idle(200); // distance 5 takes 7.5 s
        ShadowSoundPool.Playback roar = pool.getResourcePlaybacks(R.raw.roar).get(0);
        // Left and right add up to 0.6 here and below, so the distance sets the loudness and the
        // bell's axis only splits it between the ears.
        assertEquals(0.214f, roar.leftVolume, 0.001f); // to the right: louder in the right ear
        assertEquals(0.386f, roar.rightVolume, 0.001f);

        game.findViewById(R.id.button_vert).performClick();
        // The same 7.5 s delay, because the distance is unchanged.
        idle(7500);
        roar = pool.getResourcePlaybacks(R.raw.roar).get(1);
        assertEquals(0.176f, roar.leftVolume, 0.001f); // below: the vertical bell pans it right
        assertEquals(0.424f, roar.rightVolume, 0.001f);
        idle(20000);
        assertTrue(pool.getResourcePlaybacks(R.raw.spider).isEmpty()); // 11 cells is out of hearing
    }

    @Test
    public void resultShowsAMessageForTheCodeAndClosesOnTap() throws Exception {
        // Opened directly with the spider code, not through a game.
        ActivityController<? extends Activity> result = start(new Intent(context(), ResultActivity.class)
                .putExtra(ResultActivity.RESULT_TYPE, Lion.TYPE_SPIDER));
        Activity screen = result.get();
        TextView text = screen.findViewById(R.id.text_result);
        List<String> spider = Arrays.asList(screen.getResources().getStringArray(R.array.result_spider));
        // The message is drawn from the code's string array, so any entry of it passes.
        assertTrue(spider.contains(text.getText().toString()));
        text.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pauseSavesTheGameAndAFinishedGameLeavesNoSave() throws Exception {
        // The exit is two cells to the right: the first step leaves the player one cell short of
        // it, the second walks onto it.
        ActivityController<GameActivity> game = loadGame(0, 0, makeNewLion(Lion.TYPE_MAIN_FINISH, 2, 0));
        sounds(game.get());
        step(game.get(), MoveBellController.RIGHT_SELECT);
        // Pausing mid-game saves the current cell, x = 1.
        game.pause();
        assertEquals(1, SaveManager.loadGameState(context()).getPlayerX());

        game.resume();
        sounds(game.get());
        step(game.get(), MoveBellController.RIGHT_SELECT); // the exit
        // ResultActivity starts only after the end-game sound delay.
        idle(Properties.TIME_TO_DELAY_FOR_END_GAME_SOUND);
        assertEquals(ResultActivity.class.getName(), next(game.get()));
        game.pause();
        // Pausing after a finished game clears the save, so the menu will not offer load.
        assertFalse(SaveManager.hasSavedGame(context()));
    }

    @Test
    public void forestPlaysWhileTheGameShows() throws Exception {
        ActivityController<GameActivity> game = loadGame(0, 0);
        // Waits up to 50 × 20 ms = 1 s in real time for the loop to start.
        for (int i = 0; i < 50 && !background.isPlaying(); i++) {
            Thread.sleep(20);
        }
        assertTrue(background.isPlaying());
        assertTrue(background.isLooping());
        game.pause();
        assertFalse(background.isPlaying());
        // END means the player was released on pause, not merely stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(background).getState());
    }
}
