/*
 * Builds a new random map on a background thread while a "loading" text fades in and out, then
 * saves it and starts the game screen. Each placed item goes through addLion, which keeps the
 * lions list, the moving-lions list and the board grid in step. Free cells are judged from the
 * lions list and the player's start cell (0, 0). Goal markers are placed first, close to the
 * player, then lions, trees, the border ring and spiders. The finished map reaches GameActivity
 * only through SaveManager, which is launched with the load flag.
 */
package brother.of.all.bombs.umbra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import brother.of.all.bombs.umbra.managers.SaveManager;
import brother.of.all.bombs.umbra.map.items.Lion;
import brother.of.all.bombs.umbra.map.items.LionFactory;
import brother.of.all.bombs.umbra.map.items.MovingLion;
import brother.of.all.bombs.umbra.map.items.Spider;
import brother.of.all.bombs.umbra.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LoaderActivity extends Activity {
	private static final String TAG = "LoaderActivity";

	private static final int ANIMATION_DURATION = 2000;

	List<Lion> lions; // Store all hordes

	/**
	 * Grid keyed first by x and then by y; a second item put on the same cell replaces the first.
	 */
	SparseArray<SparseArray<Lion>> board;

	Random random;

	int playerX = 0, playerY = 0; // Current player pos

	List<MovingLion> movableLions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loader_activity);

		// Loading text animate

		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);

		// Fades 0 to 1 and back every 2000 ms without end, until the activity finishes.
		aa.setRepeatCount(Animation.INFINITE);
		aa.setRepeatMode(Animation.REVERSE);
		aa.setDuration(ANIMATION_DURATION);

		findViewById(R.id.text_loading).setAnimation(aa);

		new Thread() {
			@Override
			public void run() {

				// Chain mode on hard difficulty starts at once; every other case waits 4 seconds
				// first.
				if (Properties.getGAME_TYPE() != Properties.GAME_TYPE_CHAIN
						|| SaveManager.loadGameDiff(LoaderActivity.this) != Properties.GAME_DIFF_HARD) {
					try {
						Thread.sleep(4000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				random = new Random();

				lions = new ArrayList<>();
				movableLions = new ArrayList<>();
				board = new SparseArray<>();

				LionFactory.init();

				Point p; // Temp point to get free cell for some lion

				Log.d(TAG, "Making game with type " + Properties.getGAME_TYPE());

				switch (Properties.getGAME_TYPE()) {

				case Properties.GAME_TYPE_ONE_EXIT:
					p = getFreeCellForFirstMarker();

					addLion(LionFactory.makeNewLion(Lion.TYPE_MAIN_FINISH, p.x, p.y));
					break;

				case Properties.GAME_TYPE_CHAIN:

					// The first marker is kept within hearing range of the start cell, so the
					// chain can be found.
					p = getFreeCellForFirstMarker();

					Log.d(TAG, "Add chain part at " + p.x + " " + p.y);

					addLion(LionFactory.makeNewLion(Lion.TYPE_CHAIN_PART, p.x, p.y));

					double nextAngle = Utils.getAngle(new Point(playerX, playerY), p);

					// Besides the first part, CHAIN_LENGTH - 2 more parts are added, then the
					// exit. With CHAIN_LENGTH 5 that is four chain parts plus one exit, five
					// markers in all. Each step of 10 cells heads roughly along the last part's
					// direction.
					for (int i = 0; i < Properties.getCHAIN_LENGTH() - 2; i++) {
						Point next = getNextChainPart(p, nextAngle, 10);

						Log.d(TAG, "Add chain part at " + next.x + " " + next.y);

						addLion(LionFactory.makeNewLion(Lion.TYPE_CHAIN_PART, next.x, next.y));

						nextAngle = Utils.getAngle(p, next);
						p = next;
					}

					// In last iteration next point is exit
					Point exit = getNextChainPart(p, nextAngle, 10);

					Log.d(TAG, "Finish chain at " + exit.x + " " + exit.y);

					addLion(LionFactory.makeNewLion(Lion.TYPE_MAIN_FINISH, exit.x, exit.y));

					break;
				default:
					break;
				}

				// Add lions on field

				for (int i = 0; i < Properties.getTOTAL_LIONS(); i++) {

					p = getFreeCell();

					// Every LIONS_TO_ADD_MOVING_LION-th lion moves, counting from 0: with 50 lions
					// and a step of 5, lions 0, 5, ..., 45 move, which gives 10 moving and 40
					// standing.
					if (i % Properties.getLIONS_TO_ADD_MOVING_LION() == 0) {
						addLion(LionFactory.makeNewLion(Lion.TYPE_MOVE, p.x, p.y));
					} else {
						addLion(LionFactory.makeNewLion(Lion.TYPE_STAND, p.x, p.y));
					}
				}

				// Generate trees on map

				for (int i = 0; i < Properties.getTOTAL_TREES(); i++) {

					p = getFreeCell();

					addLion(LionFactory.makeNewLion(Lion.TYPE_TREE, p.x, p.y));
				}

				// Generate border on map

				for (int i = -Properties.getBOARD_SIZE() / 2 - 1; i < Properties.getBOARD_SIZE() / 2; i++) {

					addLion(LionFactory.makeNewLion(Lion.TYPE_TREE, i, -Properties.getBOARD_SIZE() / 2 - 1));

					addLion(LionFactory.makeNewLion(Lion.TYPE_TREE, i, Properties.getBOARD_SIZE() / 2));

					addLion(LionFactory.makeNewLion(Lion.TYPE_TREE, -Properties.getBOARD_SIZE() / 2 - 1, i));

					addLion(LionFactory.makeNewLion(Lion.TYPE_TREE, Properties.getBOARD_SIZE() / 2, i));
				}

				for (int i = 0; i < Properties.getTOTAL_SPIDERS(); i++) {

					Spider s;

					// A spider is re-rolled until tryToKillPlayer is false at the start cell.
					do {
						p = getFreeCell();
						s = (Spider) LionFactory.makeNewLion(Lion.TYPE_SPIDER, p.x, p.y);
					} while (s.tryToKillPlayer(playerX, playerY));

					addLion(s);
				}

				// GameActivity loads this saved state, so the save has to come before
				// startActivity.
				SaveManager.saveGameState(LoaderActivity.this, playerX, playerY,
						lions);

				Intent i = new Intent(LoaderActivity.this, GameActivity.class);
				i.putExtra(GameActivity.GAME_LAUNCH_TYPE_ID,
						GameActivity.GAME_LAUNCH_LOAD);
				startActivity(i);

				// Finishing removes the loader, so Back from the game does not return to it.
				finish();
			}
		}.start();
	}

	private Point getFreeCell() {

		Point result = new Point();
		for (;;) {

			result.x = random.nextInt(Properties.getBOARD_SIZE()) - Properties.getBOARD_SIZE() / 2;
			result.y = random.nextInt(Properties.getBOARD_SIZE()) - Properties.getBOARD_SIZE() / 2;

			if (cellIsFree(result)) {
				return result;
			} else {
				Log.d(TAG, "Can't insert new element on map");
			}
		}
	}

	// Reduce the range of choosing cell for first lion (marker in most
	// simple mode) same as radius of player autohearing
	private Point getFreeCellForFirstMarker() {

		Point result = new Point();
		for (;;) {

			// nextInt(20) - 10 gives -10..9 on each axis, a square the size of MAX_DISTANCE around
			// the player.
			result.x = (int) (random.nextInt(20) - Properties.MAX_DISTANCE);
			result.y = (int) (random.nextInt(20) - Properties.MAX_DISTANCE);

			if (cellIsFree(result)) {
				return result;
			} else {
				Log.d(TAG, "Can't insert new element on map");
			}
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

	/**
	 * Bounds are -half..half - 1, occupancy is checked against the lions list rather than
	 * the board, and the player's cell is never free.
	 */
	private boolean cellIsFree(Point p) {
		boolean isFree = true;

		// Check is point in bounds of field and free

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

	private void addLion(Lion l) {
		lions.add(l);

		if (l.getType() == Lion.TYPE_MOVE) {
			// The cast relies on the factory returning a MovingLion for TYPE_MOVE.
			movableLions.add((MovingLion) l);
		}

		addLionToBoard(l);
	}

	private void addLionToBoard(Lion l) {
		if (board.get(l.getX()) == null) {
			board.put(l.getX(), new SparseArray<Lion>());
		}

		board.get(l.getX()).put(l.getY(), l);
	}

	public void onClick(View v) {
	}

	/**
	 * Back does nothing, so the user cannot leave while the map is being generated.
	 */
	@Override
	public void onBackPressed() {
	}
}
