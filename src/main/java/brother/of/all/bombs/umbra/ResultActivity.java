/*
 * Shows one randomly picked line from a string array chosen by the integer result code in the
 * starting intent, and closes on click.
 */
package brother.of.all.bombs.umbra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import brother.of.all.bombs.umbra.map.items.Lion;

import com.selrolin.fontify.TextView;

public class ResultActivity extends Activity {

	public static final String RESULT_TYPE = "result";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_activity);
		TextView tv = findViewById(R.id.text_result);
		
		// 1 = stand, 2 = move, 5 = spider, anything else = finish
		int code = getIntent().getIntExtra(RESULT_TYPE, Lion.TYPE_MAIN_FINISH);
		String[] result;
		switch (code) {
		case Lion.TYPE_STAND:
			result = getResources().getStringArray(R.array.result_stand);
			break;
		case Lion.TYPE_MOVE:
			result = getResources().getStringArray(R.array.result_move);
			break;
		case Lion.TYPE_SPIDER:
			result = getResources().getStringArray(R.array.result_spider);
			break;
		default:
			result = getResources().getStringArray(R.array.result_finish);
			break;
		}
				
		// Math.random() is in [0,1), so pos lies in 0..length-1; e.g. length 4 and 0.9 give 3.6,
		// truncated to 3. An empty array would make the index throw.
		int pos = (int) (Math.random()*result.length);
		tv.setText(result[pos]);
	}
	/**
	 * Finishing returns to the activity beneath this one on the back stack.
	 */
	public void onClick(View v){
		finish();
	}

}
