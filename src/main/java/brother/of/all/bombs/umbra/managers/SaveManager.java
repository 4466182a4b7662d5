/*
 * Persists and restores a game in one private SharedPreferences file: player coordinates, a lion
 * count and four per-lion values under indexed keys, plus separate game type and difficulty
 * settings. saveGameState clears the previous save before writing, and loadGameState rebuilds
 * lions through LionFactory and packs them into a SaveInstance holding a flat list, the moving
 * subset and a board indexed by x then y. The presence of the player-x key is the single marker
 * that a save exists, shared by hasSavedGame, clearSaveGameState and loadGameState.
 */
package brother.of.all.bombs.umbra.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.SparseArray;

import brother.of.all.bombs.umbra.map.items.Lion;
import brother.of.all.bombs.umbra.map.items.LionFactory;
import brother.of.all.bombs.umbra.map.items.MovingLion;

import java.util.ArrayList;
import java.util.List;

public class SaveManager {

    private static final String PREF_ID = "forest_id";
    private static final String PLAYER_X_ID = "player_x_id";
    private static final String PLAYER_Y_ID = "player_y_id";
    private static final String LIONS_NUM_ID = "lions_num_id";
    /**
     * Per-lion keys are this prefix, one suffix and the index, e.g. "lion_item_prefix_x3" for the
     * x of lion 3.
     */
    private static final String LION_ITEM_PREFIX = "lion_item_prefix";
    private static final String LION_X_PREFIX = "_x";
    private static final String LION_Y_PREFIX = "_y";
    private static final String LION_TYPE_PREFIX = "_type";
    private static final String LION_RATE_PREFIX = "_rate";
    private static final String GAME_TYPE = "game_type";
    private static final String GAME_DIFF = "game_diff";


    public static void saveGameState(Context c, int playerX, int playerY, List<Lion> lions) {
        // Clearing first drops indexed keys left over from an earlier, longer list; without it a
        // save of 2 lions after one of 5 would leave entries 2 to 4 behind.
        clearSaveGameState(c);

        SharedPreferences sp = c.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE);
        Editor edit = sp.edit();

        // put player coordinates
        edit.putInt(PLAYER_X_ID, playerX);
        edit.putInt(PLAYER_Y_ID, playerY);

        // put lions
        edit.putInt(LIONS_NUM_ID, lions.size());
        for (int i = 0; i < lions.size(); i++) {
            edit.putInt(LION_ITEM_PREFIX + LION_X_PREFIX + i, lions.get(i).getX());
            edit.putInt(LION_ITEM_PREFIX + LION_Y_PREFIX + i, lions.get(i).getY());
            edit.putInt(LION_ITEM_PREFIX + LION_TYPE_PREFIX + i, lions.get(i).getType());
            edit.putFloat(LION_ITEM_PREFIX + LION_RATE_PREFIX + i, lions.get(i).getTrackRate());
        }

        // commit writes synchronously, so the save is on disk when this method returns.
        edit.commit();
    }

    public static void clearSaveGameState(Context c) {
        SharedPreferences sp = c.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE);

        // Nothing is removed when the player-x marker is absent, since the lion count cannot be
        // trusted without a save.
        if (sp.contains(PLAYER_X_ID)) {
            Editor edit = sp.edit();
            edit.remove(PLAYER_X_ID);
            edit.remove(PLAYER_Y_ID);

            // Walks from the stored count down to 0 inclusive; a count of 3 removes indices 3, 2,
            // 1 and 0. Game type and difficulty keys are left untouched.
            for (int i = sp.getInt(LIONS_NUM_ID, 0); i > -1; i--) {
                edit.remove(LION_ITEM_PREFIX + LION_X_PREFIX + i);
                edit.remove(LION_ITEM_PREFIX + LION_Y_PREFIX + i);
                edit.remove(LION_ITEM_PREFIX + LION_TYPE_PREFIX + i);
                edit.remove(LION_ITEM_PREFIX + LION_RATE_PREFIX + i);
            }
            edit.remove(LIONS_NUM_ID);

            edit.commit();
        }
    }

    public static boolean hasSavedGame(Context c) {
        return c.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE).contains(PLAYER_X_ID);
    }

    public static SaveInstance loadGameState(Context c) {
        SaveInstance info = null;

        // Returns null when no save exists, so callers must check hasSavedGame or the result.
        if (hasSavedGame(c)) {
            List<Lion> lions = new ArrayList<Lion>();
            List<MovingLion> mlions = new ArrayList<MovingLion>();
            SparseArray<SparseArray<Lion>> board = new SparseArray<SparseArray<Lion>>();

            // Resets the chain counter before lions are made; the stored rate then overwrites
            // whatever rate the factory computed.
            LionFactory.init();
            SharedPreferences sp = c.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE);

            int playerX = sp.getInt(PLAYER_X_ID, 0);
            int playerY = sp.getInt(PLAYER_Y_ID, 0);

            // The count is reread from preferences on every pass, and missing entries fall back to
            // 0, or 1 for the rate.
            for (int i = 0; i < sp.getInt(LIONS_NUM_ID, 0); i++) {
                int x_i = sp.getInt(LION_ITEM_PREFIX + LION_X_PREFIX + i, 0);
                int y_i = sp.getInt(LION_ITEM_PREFIX + LION_Y_PREFIX + i, 0);
                int t_i = sp.getInt(LION_ITEM_PREFIX + LION_TYPE_PREFIX + i, 0);
                float r_i = sp.getFloat(LION_ITEM_PREFIX + LION_RATE_PREFIX + i, 1);

                // A type the factory does not match leaves the lion null, so the rate assignment
                // inside makeNewLionWithRate throws NullPointerException.
                Lion l = LionFactory.makeNewLionWithRate(t_i, x_i, y_i, r_i);
                lions.add(l);

                if (board.get(l.getX()) == null) {
                    board.put(l.getX(), new SparseArray<Lion>());
                }
                // Two lions saved on the same cell both stay in the list, but the board keeps only
                // the later one.
                board.get(l.getX()).put(l.getY(), l);

                if (t_i == Lion.TYPE_MOVE) {
                    // The cast holds because LionFactory builds a MovingLion for TYPE_MOVE.
                    mlions.add((MovingLion) l);
                }
            }

            info = new SaveInstance(playerX, playerY, lions, mlions, board);
        }
        return info;
    }

    public static void saveGameType(Context c, int type) {
        SharedPreferences sp = c.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt(GAME_TYPE, type);
        edit.commit();
    }

    public static void saveGameDiff(Context c, int diff) {
        SharedPreferences sp = c.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt(GAME_DIFF, diff);
        edit.commit();
    }

    public static int loadGameType(Context c) {
        // Returns 0 when no type was ever stored; the same default applies to the difficulty
        // below.
        return c.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE).getInt(GAME_TYPE, 0);
    }

    public static int loadGameDiff(Context c) {
        return c.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE).getInt(GAME_DIFF, 0);
    }


    /**
     * Value holder returned by loadGameState; its getters return the collections it was given, not
     * copies.
     */
    public static class SaveInstance {

        private int playerX;
        private int playerY;
        private List<Lion> lions;
        private List<MovingLion> movableLions;
        private SparseArray<SparseArray<Lion>> board;

        public SaveInstance(int playerX, int playerY, List<Lion> lions, List<MovingLion> mlions,
                            SparseArray<SparseArray<Lion>> board) {
            this.playerX = playerX;
            this.playerY = playerY;
            this.lions = lions;
            this.movableLions = mlions;
            this.board = board;
        }

        public int getPlayerX() {
            return playerX;
        }

        public int getPlayerY() {
            return playerY;
        }

        public List<Lion> getLions() {
            return lions;
        }

        public SparseArray<SparseArray<Lion>> getBoard() {
            return board;
        }

        public List<MovingLion> getMovableLions() {
            return movableLions;
        }

    }

}
