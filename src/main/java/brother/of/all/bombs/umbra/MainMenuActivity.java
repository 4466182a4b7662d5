/*
 * Start screen that copies the stored game type and difficulty into the static Properties when it
 * is created. On every resume it shows the load button only if SaveManager reports a saved game.
 * Button clicks go through onClick, which starts a screen directly, or, for load, starts
 * GameActivity with the launch type set to load. The options menu's settings item opens the same
 * settings screen as the settings button.
 */
package brother.of.all.bombs.umbra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import brother.of.all.bombs.umbra.managers.SaveManager;

/**
 * Start screen: opens the tutorial, a new game, the saved game and the settings.
 */
public class MainMenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		// Applies the stored settings as SettingsActivity does, so they hold on later launches.
		Properties.setGameType(SaveManager.loadGameType(this));
		Properties.setDifficultyLevel(SaveManager.loadGameDiff(this));
	}

	@Override
	protected void onResume() {
		// Rechecked on each resume, not once in onCreate, so the button updates when the player
		// comes back after a game has been saved or cleared.
		super.onResume();
		// GameActivity has nothing to read without a save, so load is offered only with one.
		findViewById(R.id.btn_load).setVisibility(
				SaveManager.hasSavedGame(this) ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tutorial:
			startActivity(new Intent(this, TutorialActivity.class));
			break;
		case R.id.btn_start:
			// LoaderActivity builds and saves the new map, then starts GameActivity itself.
			startActivity(new Intent(this, LoaderActivity.class));
			break;
		case R.id.btn_load:
			Intent i = new Intent(this, GameActivity.class);
			i.putExtra(GameActivity.GAME_LAUNCH_TYPE_ID, GameActivity.GAME_LAUNCH_LOAD);
			startActivity(i);
			break;
		case R.id.btn_settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		default:
			break;
		}
	}
}
