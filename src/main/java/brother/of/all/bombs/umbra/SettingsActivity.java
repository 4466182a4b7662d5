/*
 * Lets the user pick game type and difficulty from two spinners seeded from saved values, and on
 * Save writes the chosen positions both to Properties and to persistent storage before closing.
 */
package brother.of.all.bombs.umbra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import brother.of.all.bombs.umbra.adapters.SettingsSpinnerAdapter;
import brother.of.all.bombs.umbra.managers.SaveManager;

public class SettingsActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		System.gc();
		
		setContentView(R.layout.settings_main);
		// Saved values are copied into Properties first so the game type spinner below can be
		// seeded from Properties.
		Properties.setGameType(SaveManager.loadGameType(this));
		Properties.setDifficultyLevel(SaveManager.loadGameDiff(this));
		
		final Spinner spGameType = findViewById(R.id.spinner_game_type);
		// Spinner position doubles as the stored value, so the string order here fixes the
		// mapping: position 0 is one-exit, 1 is chain.
		spGameType.setAdapter(new SettingsSpinnerAdapter(this, 
				new String[]{getString(R.string.game_type_one_exit), getString(R.string.game_type_chain)}));
		spGameType.setSelection(Properties.getGAME_TYPE());
		
		final Spinner spGameDiff = findViewById(R.id.spinner_difficulty);
		spGameDiff.setAdapter(new SettingsSpinnerAdapter(this, 
				new String[]{getString(R.string.game_diff_1), getString(R.string.game_diff_2), getString(R.string.game_diff_3)}));
		spGameDiff.setSelection(SaveManager.loadGameDiff(this));
		
		Button btnSave = findViewById(R.id.btn_save);
		btnSave.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Only this button persists anything; leaving the screen any other way discards
				// spinner changes.
				Properties.setGameType(spGameType.getSelectedItemPosition());
				Properties.setDifficultyLevel(spGameDiff.getSelectedItemPosition());				
				SaveManager.saveGameType(SettingsActivity.this, spGameType.getSelectedItemPosition());
				SaveManager.saveGameDiff(SettingsActivity.this, spGameDiff.getSelectedItemPosition());	
				finish();
			}
		});
	}
}
