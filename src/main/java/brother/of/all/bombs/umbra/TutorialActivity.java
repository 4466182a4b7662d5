/*
 * Tutorial screen whose buttons each play a sample sound through the shared SoundManager: bells, a
 * delayed roar, and entry tracks for freshly built lions of several types.
 */
package brother.of.all.bombs.umbra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import brother.of.all.bombs.umbra.managers.SoundManager;
import brother.of.all.bombs.umbra.map.items.Lion;
import brother.of.all.bombs.umbra.map.items.LionFactory;

public class TutorialActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_arrows);
		
		// Called only for its side effect; the returned instance is discarded.
		SoundManager.getInstance(this);
	}
	
	public void onHorBellClick(View v){
		SoundManager.getInstance(this).playBell();
	}
	public void onVertBellClick(View v){
		SoundManager.getInstance(this).playBell();
	}
	public void onFinalBellClick(View v){
		SoundManager.getInstance(this).playBell();
		// Posted on the view's handler so the roar starts one second after the bell, on the UI
		// thread.
		v.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				SoundManager.getInstance(TutorialActivity.this).setRoaring(
						LionFactory.makeNewLionWithRate(Lion.TYPE_CHAIN_PART, 0, 0, 0.5f), 0, 1, false);					
			}
		}, 1000L);
	}
	
	public void onTreesClick(View v){
		// Each lion is built at position 0,0 just to drive the matching entry sound.
		SoundManager.getInstance(this).playEnterTrack(LionFactory.makeNewLion(Lion.TYPE_TREE, 0, 0));
	}
	public void onRoarsClick(View v){
		SoundManager.getInstance(this).playEnterTrack(LionFactory.makeNewLion(Lion.TYPE_STAND, 0, 0));
	}
	public void onSpidersClick(View v){
		SoundManager.getInstance(this).playEnterTrack(LionFactory.makeNewLion(Lion.TYPE_SPIDER, 0, 0));
	}
}
