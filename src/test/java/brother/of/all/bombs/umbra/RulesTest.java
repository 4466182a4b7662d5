/*
 * Tests of the rules the jobs rest on, mostly one mechanism at a time: the Properties tables per
 * type and level, the pad's sectors, Utils.getAngle, the save round trip, what each item does to a
 * step, the spider's reach, moving lions on a bell, and the load button. Game cases start from
 * loadGame with hand-placed items. They then drive the game by pad taps, bell clicks and looper
 * idling, and read GameActivity's fields or the started result intent.
 */
package brother.of.all.bombs.umbra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static brother.of.all.bombs.umbra.map.items.LionFactory.makeNewLion;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import brother.of.all.bombs.umbra.controls.MoveBellController;
import brother.of.all.bombs.umbra.managers.SaveManager;
import brother.of.all.bombs.umbra.map.items.Lion;
import brother.of.all.bombs.umbra.map.items.LionFactory;
import brother.of.all.bombs.umbra.map.items.Spider;
import brother.of.all.bombs.umbra.utils.Utils;

/** The rules that the jobs rest on. */
public class RulesTest extends AppTest {

    @Test
    public void difficultySetsBoardAndCountsPerTypeAndLevel() {
        // type, level: board, chain length, lions, lions per moving lion, trees, spiders
        int[][] rows = {
                {0, 0, 20, 0, 4, 10, 10, 0}, {0, 1, 20, 0, 6, 8, 14, 1}, {0, 2, 30, 0, 30, 5, 60, 9},
                {1, 0, 120, 5, 144, 10, 360, 28}, {1, 1, 220, 10, 806, 8, 1728, 161},
                {1, 2, 450, 20, 6750, 5, 13500, 2025}};
        for (int[] r : rows) {
            Properties.setGameType(r[0]);
            Properties.setDifficultyLevel(r[1]);
            assertEquals(r[2], Properties.getBOARD_SIZE());
            // Chain length matters only for chain games, so the 0 in one-exit rows is never
            // checked.
            if (r[0] == Properties.GAME_TYPE_CHAIN) {
                assertEquals(r[3], Properties.getCHAIN_LENGTH());
            }
            assertEquals(r[4], Properties.getTOTAL_LIONS());
            assertEquals(r[5], Properties.getLIONS_TO_ADD_MOVING_LION());
            assertEquals(r[6], Properties.getTOTAL_TREES());
            assertEquals(r[7], Properties.getTOTAL_SPIDERS());
        }
    }

    @Test
    public void padFiresOnlyWhenPressAndReleaseShareASectorInsideTheCircle() throws Exception {
        MoveBellController pad = loadGame(0, 0).get().findViewById(R.id.controller);
        int size = pad.getWidth();
        final List<Integer> codes = new ArrayList<>();
        // Replacing the listener records the codes instead of moving the player.
        pad.setListener(codes::add);
        // Taps near the top, right, bottom and left edges give codes 1, 2, 3 and 4.
        touch(pad, 0.5f, 0.1f);
        touch(pad, 0.9f, 0.5f);
        touch(pad, 0.5f, 0.9f);
        touch(pad, 0.1f, 0.5f);
        // This point is 0.48 × √2 ≈ 0.68 widths from the centre (0.5, 0.5), beyond the 0.5 radius.
        touch(pad, 0.02f, 0.02f); // a corner, outside the circle
        // A press alone, in the top sector, gives no code yet.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, size / 2, size / 10, 0));
        idle(0);
        assertEquals(R.drawable.big_top, shadowOf(pad.getBackground()).getCreatedFromResId());
        // Releasing in the right sector after a top press fires nothing, so the list stays exactly
        // 1 to 4.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, size * 0.9f, size / 2, 0));
        assertEquals(Arrays.asList(1, 2, 3, 4), codes);
    }

    @Test
    public void angleIsClockwiseFromScreenUp() {
        android.graphics.Point o = new android.graphics.Point(0, 0);
        int[][] ends = {{0, -1}, {1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}};
        // Screen y grows downwards, so (0, −1) is up at 0 and (1, 0) is right at π/2.
        double[] quarters = {0, 2, 3, 4, 5, -2, -1}; // in units of pi / 4
        // Results run from −π/2 at left, through 0 at up, to 5π/4 at down-left, so the wrap lies
        // between down-left and left, not at down.
        for (int i = 0; i < ends.length; i++) {
            double angle = Utils.getAngle(o, new android.graphics.Point(ends[i][0], ends[i][1]));
            assertEquals(quarters[i] * Math.PI / 4, angle, 1e-9);
        }
    }

    @Test
    public void saveRoundTripsItemsAndClearKeepsSettings() {
        // This first save is replaced by the one below: 2 items load back, not 5.
        SaveManager.saveGameState(context(), 0, 0, Arrays.asList(makeNewLion(Lion.TYPE_TREE, 1, 1),
                makeNewLion(Lion.TYPE_TREE, 2, 2), makeNewLion(Lion.TYPE_TREE, 3, 3)));
        SaveManager.saveGameType(context(), Properties.GAME_TYPE_CHAIN);
        // A chain part keeps its track rate of 0.7 through saving.
        Lion chain = LionFactory.makeNewLionWithRate(Lion.TYPE_CHAIN_PART, 1, 2, 0.7f);
        SaveManager.saveGameState(context(), 7, 8, Arrays.asList(chain, makeNewLion(Lion.TYPE_MOVE, 3, 4)));

        SaveManager.SaveInstance save = SaveManager.loadGameState(context());
        assertEquals(7, save.getPlayerX());
        assertEquals(8, save.getPlayerY());
        assertEquals(2, save.getLions().size());
        assertEquals(0.7f, save.getBoard().get(1).get(2).getTrackRate(), 0);
        assertEquals(Lion.TYPE_CHAIN_PART, save.getLions().get(0).getType());
        // The loaded moving lion equals the item on its board cell.
        assertEquals(save.getBoard().get(3).get(4), save.getMovableLions().get(0));

        SaveManager.clearSaveGameState(context());
        assertFalse(SaveManager.hasSavedGame(context()));
        // Without a save, loading gives null rather than an empty game.
        assertNull(SaveManager.loadGameState(context()));
        assertEquals(Properties.GAME_TYPE_CHAIN, SaveManager.loadGameType(context()));
    }

    @Test
    public void walkingIntoItemsBlocksKillsOrWins() throws Exception {
        // item type, its x (the player steps from 0 to 1), result code or -1 for a blocked step
        int[][] cases = {{Lion.TYPE_CHAIN_PART, 1, -1}, {Lion.TYPE_STAND, 1, 1},
                {Lion.TYPE_MOVE, 1, 2}, {Lion.TYPE_MAIN_FINISH, 1, 3}, {Lion.TYPE_SPIDER, 2, 5}};
        // Indexed by result code; entries 0 and 4 stay unused because trees and chain parts end no
        // game.
        int[] messages = {0, R.array.result_stand, R.array.result_move, R.array.result_finish, 0,
                R.array.result_spider};
        for (int[] c : cases) {
            GameActivity game = loadGame(0, 0, makeNewLion(c[0], c[1], 0)).get();
            step(game, MoveBellController.RIGHT_SELECT);
            idle(Properties.TIME_TO_DELAY_FOR_END_GAME_SOUND);
            Intent result = shadowOf(game).getNextStartedActivity();
            // A chain part blocks like a tree: no step and no result screen.
            if (c[2] < 0) {
                assertEquals(0, game.playerX);
                assertNull(result);
            } else {
                // Result codes equal the item type codes: 1 standing, 2 moving, 3 exit, 5 spider;
                // the spider at x = 2 kills once the player reaches x = 1.
                assertEquals(c[2], result.getIntExtra(ResultActivity.RESULT_TYPE, -1));
                // The result screen is started from the intent in order to read the message it
                // picked.
                String shown = ((android.widget.TextView) start(result).get().findViewById(R.id.text_result))
                        .getText().toString();
                assertTrue(Arrays.asList(game.getResources().getStringArray(messages[c[2]])).contains(shown));
            }
        }
    }

    @Test
    public void spiderReachesItsCellAndTheEightAround() {
        Spider spider = new Spider(0, 0);
        // A 5 × 5 square around the spider, of which only the inner 3 × 3 kills.
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                assertEquals(Math.abs(x) <= 1 && Math.abs(y) <= 1, spider.tryToKillPlayer(x, y));
            }
        }
    }

    @Test
    public void bellMovesLionsAndOneWalkingIntoThePlayerEndsTheGame() throws Exception {
        GameActivity game = loadGame(0, 0, makeNewLion(Lion.TYPE_MOVE, 2, 0)).get();
        ShadowSoundPool pool = sounds(game);
        // Fixing nextInt at 3 makes every move pick left, whatever the bound.
        game.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 3; // always left
            }
        };
        // First bell: the lion moves from (2, 0) to (1, 0), next to the player, and no roar plays
        // yet.
        game.findViewById(R.id.button_hor).performClick();
        assertEquals(Lion.TYPE_MOVE, game.board.get(1).get(0).getType());
        assertNull(game.board.get(2).get(0));
        assertTrue(pool.getResourcePlaybacks(R.raw.roar).isEmpty());

        // Second bell: the lion moves onto (0, 0), which plays a roar instead of a second bell.
        game.findViewById(R.id.button_hor).performClick();
        assertEquals(1, pool.getResourcePlaybacks(R.raw.roar).size());
        assertEquals(1, pool.getResourcePlaybacks(R.raw.bell).size());
        // Once the end-game delay passes, the result code names the moving lion.
        idle(Properties.TIME_TO_DELAY_FOR_END_GAME_SOUND);
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(Lion.TYPE_MOVE, result.getIntExtra(ResultActivity.RESULT_TYPE, -1));
    }

    @Test
    public void loadIsOfferedOnlyWithASavedGame() throws Exception {
        ActivityController<? extends android.app.Activity> menu = start(launcher());
        assertEquals(View.GONE, menu.get().findViewById(R.id.btn_load).getVisibility());
        SaveManager.saveGameState(context(), 0, 0, new ArrayList<Lion>());
        // Pausing and resuming reruns onResume, which now finds the save.
        menu.pause().resume();
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.btn_load).getVisibility());
    }
}
