package brother.of.all.bombs.umbra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import brother.of.all.bombs.umbra.controls.MoveBellController;
import brother.of.all.bombs.umbra.controls.listeners.ControllerListener;
import brother.of.all.bombs.umbra.managers.SaveManager;
import brother.of.all.bombs.umbra.managers.SoundManager;
import brother.of.all.bombs.umbra.map.items.Lion;
import brother.of.all.bombs.umbra.map.items.MovingLion;

import java.util.List;
import java.util.Random;

/**
 * Game screen: loads the saved map, moves the player on controller input, and moves lions and
 * plays their positional sounds on each bell press.
 */
public class GameActivity extends Activity {
	private static final String TAG = "GameActivity";

	public static final int GAME_LAUNCH_LOAD = 0;
	public static final int GAME_LAUNCH_NEW = 1;
	public static final String GAME_LAUNCH_TYPE_ID = "game_launch_type";

	List<Lion> lions; // Store all hordes

	/**
	 * Indexed by x, then y, with one entry per cell, so it must be updated whenever a lion's
	 * coordinates change.
	 */
	SparseArray<SparseArray<Lion>> board; // Store all hordes, include track
											// markers

	Random random;

	SoundManager soundManager;

	int playerX = 0, playerY = 0; // Current player pos

	List<MovingLion> movableLions; // Store only moving lions

	private Runnable mEndTitle; // runnable that end current game

	boolean rotate = false; // For button which control behaviour of bell

	boolean saveGameStateOnQuit = true; // Save game on pause unless
										// the game is over

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.gc();

		setContentView(R.layout.activity_main);

		random = new Random();

		Log.d(TAG, "Loading game");

		// Load game from save state

		SaveManager.SaveInstance saveInstance = SaveManager.loadGameState(this);
		// The launch type extra is not read; state always comes from the save.
		playerX = saveInstance.getPlayerX();
		playerY = saveInstance.getPlayerY();
		lions = saveInstance.getLions();

		// Load only moving lions
		movableLions = saveInstance.getMovableLions();

		board = saveInstance.getBoard();

		MoveBellController mbc = findViewById(R.id.controller);

		mbc.setListener(new ControllerListener() {

			@Override
			public void onOuterButtonsClick(int code) {

				// Trying to walk

				int walkX = 0;
				int walkY = 0;

				// Codes 1 to 4 match the lion directions below. Any other code leaves the step at
				// zero, so the check runs on the current cell.
				switch (code) {
				case MoveBellController.UP_SELECT: // up
					walkY = -1;
					break;
				case MoveBellController.RIGHT_SELECT: // right
					walkX = 1;
					break;
				case MoveBellController.DOWN_SELECT: // down
					walkY = 1;
					break;
				case MoveBellController.LEFT_SELECT: // left
					walkX = -1;
					break;
				default:
					break;
				}

				Lion interruptedWith = null;

				// There is no break, so every lion is checked and the last match in list order
				// decides the sound and the outcome.
				for (Lion l : lions) {

					if (l.isHere(playerX + walkX, playerY + walkY)
							|| l.tryToKillPlayer(playerX + walkX, playerY
									+ walkY)) {

						interruptedWith = l;
					}
				}

				// If permitted to walk, walk

				if (interruptedWith == null) {
					playerX += walkX;
					playerY += walkY;
					soundManager.playWalking(); // Play sound of walking
				} else {// Else break walking playing unique lion
					// sound
					soundManager.playEnterTrack(interruptedWith);

					// Only deadly enemies and track markers (type 3) end the game; any other
					// blocker just stops the step.
					if (interruptedWith.isDeadlyEnevy()) { // Do game
						// over
						doGameOver(interruptedWith);
					} else if (interruptedWith.getType() == Lion.TYPE_MAIN_FINISH) {
						// If you
						// step in
						// track
						// marker,
						// game
						// will be
						// over
						doGameOver(interruptedWith);
					}
				}
			}
		});

		//
		// Set callbacks for buttons
		//

		findViewById(R.id.button_hor).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						rotate = false;
						GameActivity.this.doBell();
					}
				});

		findViewById(R.id.button_vert).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						rotate = true;
						GameActivity.this.doBell();
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// soundManager is acquired in onResume and released here, so the two must stay paired.
		soundManager.stopAndUnloadAudio();
		saveGameState();
	}

	@Override
	protected void onResume() {
		super.onResume();

		soundManager = SoundManager.getInstance(this);

		soundManager.playForestBackground();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// Move all moving lions, return true if lion try to
	// walk into player
	private boolean moveMoveableLions() {
		for (MovingLion ml : movableLions) {

			// Tries up to ATTEMPTS_TO_MOVE random directions; if every target cell is taken, the
			// lion stays put.
			for (int i = 0; i < Properties.ATTEMPTS_TO_MOVE; i++) {

				// 0 is up, 1 right, 2 down and 3 left, with y growing downward.
				int direction = random.nextInt(4);
				int newX = ml.getX();
				int newY = ml.getY();

				switch (direction) {
				case 0:
					newY--;
					break;
				case 1:
					newX++;
					break;
				case 2:
					newY++;
					break;
				case 3:
					newX--;
					break;
				default:
					break;
				}

				boolean use = true;
				// The board never holds the player, so a lion may step onto the player's cell;
				// that case is caught below.
				SparseArray<Lion> vert = board.get(newX);
				if (vert != null && vert.get(newY) != null) {
					use = false;
				}

				if (use) {

					// Must be removed before its coordinates change, since removal looks up the
					// current x and y.
					removeLionFromBoard(ml);
					ml.setX(newX);
					ml.setY(newY);
					addLionToBoard(ml);

					// If lions try to walk in player
					if (newX == playerX && newY == playerY) {
						// Returns at once, so lions later in the list do not move this turn.
						return true;
					}

					break;
				}
			}
		}

		return false;
	}

	private void doBell() {
		// Move all lions, if at least one lion try to walk into player, do
		// game over

		if (!moveMoveableLions()) {

			// Play sound of bell if no lion walked into player

			soundManager.playBell();

			// Open streams for sounds in positions

			for (int x = (int) (playerX - Properties.MAX_DISTANCE); x < playerX + Properties.MAX_DISTANCE + 1; x++) {

				// Scans a square of 2 * MAX_DISTANCE + 1 = 21 cells per side; e.g. playerX 5 gives
				// x from -5 to 15 inclusive.
				SparseArray<Lion> vert = board.get(x);

				if (vert != null) {
					for (int y = (int) (playerY - Properties.MAX_DISTANCE); y < playerY + Properties.MAX_DISTANCE + 1; y++) {

						Lion l = vert.get(y);

						if (l != null) {
							soundManager.setRoaring(l, playerX, playerY, rotate);
						}

					}
				}

			}
		} else {// If a lion walked into the player, first play roar
				// and game over

			soundManager.playRoar();

			doGameOver(new MovingLion(0, 0)); // Fake lion that carries the killer's type
		}
	}

	private void doGameOver(final Lion enemy) {

		// Cleared first so the onPause caused by finish() does not write the finished game back
		// after the save is cleared below.
		saveGameStateOnQuit = false;

		// Do game over with type
		// of lion which movement
		// do game over

		if (mEndTitle == null) {
			// Only the first game over schedules the end; later calls during the delay are
			// ignored, so the first enemy's type is reported.
			mEndTitle = new Runnable() {
				@Override
				public void run() {
					SaveManager.clearSaveGameState(GameActivity.this);

					Intent i = new Intent(GameActivity.this,
							ResultActivity.class);
					i.putExtra(ResultActivity.RESULT_TYPE, enemy.getType());
					startActivity(i);

					finish();
				}
			};

			// Waits 2000 ms so the end sound can finish before leaving.
			new Handler().postDelayed(mEndTitle, Properties.TIME_TO_DELAY_FOR_END_GAME_SOUND);
		}

	}

	// Return cell for next chain part
	private Point getNextChainPart(Point prev, double centralAngle, int distance) {

		Point result = new Point();
		for (;;) {

			// Make angle for next angle

			double angle = centralAngle + (random.nextFloat() - 0.5f) * Properties.CHAIN_MAX_ANGLE;

			result.x = (int) (distance * Math.sin(angle)) + prev.x;
			result.y = (int) (-distance * Math.cos(angle)) + prev.y;

			if (cellIsFree(result)) {
				return result;
			} else {
				Log.d(TAG, "Can't insert new element on map");
			}
		}
	}

	private boolean cellIsFree(Point p) {
		boolean isFree = true;

		// Check is point in bounds and free

		if (p.x < -Properties.getBOARD_SIZE() / 2 || p.x >= Properties.getBOARD_SIZE() / 2)
			isFree = false;
		if (p.y < -Properties.getBOARD_SIZE() / 2 || p.y >= Properties.getBOARD_SIZE() / 2)
			isFree = false;
		for (Lion l : lions) {
			if (l.isHere(p.x, p.y)) {
				isFree = false;
				break;
			}
		}
		if (p.x == playerX && p.y == playerY)
			isFree = false;

		return isFree;
	}

	private void saveGameState() {
		if (saveGameStateOnQuit)
			SaveManager.saveGameState(this, playerX, playerY, lions);
	}

	private void addLion(Lion l) {
		lions.add(l);

		if (l.getType() == Lion.TYPE_MOVE) {
			movableLions.add((MovingLion) l);
		}

		addLionToBoard(l);
	}

	private void addLionToBoard(Lion l) {
		// Columns are created lazily; putting into an occupied cell replaces the lion already
		// there.
		if (board.get(l.getX()) == null) {
			board.put(l.getX(), new SparseArray<Lion>());
		}

		board.get(l.getX()).put(l.getY(), l);
	}

	/**
	 * Assumes the lion is on the board at its current coordinates, otherwise the column lookup
	 * returns null.
	 */
	private void removeLionFromBoard(Lion l) {
		board.get(l.getX()).remove(l.getY());
	}
}
