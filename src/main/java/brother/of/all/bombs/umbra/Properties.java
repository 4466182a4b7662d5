package brother.of.all.bombs.umbra;

/**
 * Mutable static game configuration. Call setGameType before setDifficultyLevel, because the board
 * size chosen depends on GAME_TYPE.
 */
public class Properties {
    /*
     *
	 * Constant for game properties
	 */

    /*
     *
	 * Board size in cells
	 */
    private static int BOARD_SIZE = 60;

    /**
     * These defaults stay in effect until setDifficultyLevel is called.
     */
    private static int TOTAL_LIONS = 50; // Total number of hordes

    // Number of static hordes untill moving horde

    private static int LIONS_TO_ADD_MOVING_LION = 5;

    private static int TOTAL_TREES = 300;

    private static int TOTAL_SPIDERS = 20;

    /*
     *
	 * Game modes constants
	 */

    private static int GAME_TYPE = 1;

    public static final int GAME_TYPE_ONE_EXIT = 0;

    public static final int GAME_TYPE_CHAIN = 1;

    // Chains lenght depends on chosen diff, actual amount
    // set by setting diff
    private static int CHAIN_LENGTH = 5;

    /**
     * Total spread for a chain step, i.e. up to pi/4 either side of the central angle.
     */
    public static final double CHAIN_MAX_ANGLE = Math.PI / 2;

    /*
     *
	 * Sound configuration fields
	 */

    // After this cell's number lion's voice will be silent
    public static final float MAX_DISTANCE = 10.0f;

    private static float BACKGROUND_VOLUME = 0.5f;

    // In millisseconds
    public static final int TIME_FOR_SOUND_TO_REACH_NEXT_CELL = 1500;

    // Time to delay act with player for letting end game sound to being finished
    public static final int TIME_TO_DELAY_FOR_END_GAME_SOUND = 2000;

    /*
     *
	 * Game difficult constants
	 */

    public static final int GAME_DIFF_EASY = 0;
    public static final int GAME_DIFF_MEDIUM = 1;
    /**
     * Hard chain games skip the loader's 4 s wait.
     */
    public static final int GAME_DIFF_HARD = 2;

    /*
     *
	 * Other configs
	 */

    // Attempts to move lion before do nothing
    public static final int ATTEMPTS_TO_MOVE = 10;

	/*
     * Accessors
	 */

    public static int getBOARD_SIZE() {
        return BOARD_SIZE;
    }

    public static int getTOTAL_LIONS() {
        return TOTAL_LIONS;
    }

    public static int getLIONS_TO_ADD_MOVING_LION() {
        return LIONS_TO_ADD_MOVING_LION;
    }

    public static int getTOTAL_TREES() {
        return TOTAL_TREES;
    }

    public static int getTOTAL_SPIDERS() {
        return TOTAL_SPIDERS;
    }

    public static int getGAME_TYPE() {
        return GAME_TYPE;
    }

    public static int getCHAIN_LENGTH() {
        return CHAIN_LENGTH;
    }

    public static float getBACKGROUND_VOLUME() {
        return BACKGROUND_VOLUME;
    }

	/*
     * Mutators
	 */

    public static void setGameType(int type) {
        // Only records the type; sizes and counts are recomputed by setDifficultyLevel.
        GAME_TYPE = type;
    }

    public static void setDifficultyLevel(int level) {
        // An unknown level leaves every value unchanged. An unknown game type keeps the previous
        // BOARD_SIZE but still recomputes counts from it.
        switch (level) {
            case GAME_DIFF_EASY:
                if (GAME_TYPE == GAME_TYPE_CHAIN) {
                    BOARD_SIZE = 120;
                    CHAIN_LENGTH = 5;
                } else if (GAME_TYPE == GAME_TYPE_ONE_EXIT) {
                    BOARD_SIZE = 20;
                }

                // Counts scale with area; e.g. chain 120 x 120 = 14400 gives 144 lions, 360 trees
                // and 28 spiders, while one-exit 20 x 20 = 400 gives 4, 10 and 0.
                int boardCellsNum = BOARD_SIZE * BOARD_SIZE;
                TOTAL_LIONS = boardCellsNum / 100;
                LIONS_TO_ADD_MOVING_LION = 10;
                TOTAL_TREES = boardCellsNum / 40;
                TOTAL_SPIDERS = boardCellsNum / 500;
                break;
            case GAME_DIFF_MEDIUM:
                if (GAME_TYPE == GAME_TYPE_CHAIN) {
                    BOARD_SIZE = 220;
                    CHAIN_LENGTH = 10;
                } else if (GAME_TYPE == GAME_TYPE_ONE_EXIT) {
                    BOARD_SIZE = 20;
                }

                // e.g. chain 220 x 220 = 48400 gives 806 lions, 1728 trees and 161 spiders after
                // integer division.
                boardCellsNum = BOARD_SIZE * BOARD_SIZE;
                TOTAL_LIONS = boardCellsNum / 60;
                LIONS_TO_ADD_MOVING_LION = 8;
                TOTAL_TREES = boardCellsNum / 28;
                TOTAL_SPIDERS = boardCellsNum / 300;
                break;
            case GAME_DIFF_HARD:
                if (GAME_TYPE == GAME_TYPE_CHAIN) {
                    BOARD_SIZE = 450;
                    CHAIN_LENGTH = 20;
                } else if (GAME_TYPE == GAME_TYPE_ONE_EXIT) {
                    BOARD_SIZE = 30;
                }

                // e.g. chain 450 x 450 = 202500 gives 6750 lions, 13500 trees and 2025 spiders;
                // one-exit 30 x 30 = 900 gives 30, 60 and 9.
                boardCellsNum = BOARD_SIZE * BOARD_SIZE;
                TOTAL_LIONS = boardCellsNum / 30;
                LIONS_TO_ADD_MOVING_LION = 5;
                TOTAL_TREES = boardCellsNum / 15;
                TOTAL_SPIDERS = boardCellsNum / 100;
                break;
        }
    }
}
