/*
 * Circular direction pad: a press and release inside the same quarter of its circle sends that
 * direction code to a ControllerListener. Each touch point is classified by distance and angle
 * from the centre into selectedArea, and a posted background swap highlights the pressed quarter.
 */
package brother.of.all.bombs.umbra.controls;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import brother.of.all.bombs.umbra.R;
import brother.of.all.bombs.umbra.controls.listeners.ControllerListener;
import brother.of.all.bombs.umbra.utils.Utils;

public class MoveBellController extends LinearLayout {

	// Touch areas: none, top, right, bottom, left, vertical, horizontal
	private static final int NO_SELECT = 0;
	public static final int UP_SELECT = 1;
	public static final int RIGHT_SELECT = 2;
	public static final int DOWN_SELECT = 3;
	public static final int LEFT_SELECT = 4;
	public static final int VERT_SELECT = 5;
	public static final int HOR_SELECT = 6;

	private static final float OUTER_RADIUS = 0.35f;

	private int selectedArea = NO_SELECT;

	private ControllerListener cl;

	public MoveBellController(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.big);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is forced to equal width so the view is square and getAreaOfTouch can use the
		// width as the circle's diameter.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(),
				getMeasuredWidth());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.d("ABC", event.toString());
		MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
		event.getPointerCoords(0, pc);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			selectedArea = getAreaOfTouch(pc);
			setBackForState();
			break;
		case MotionEvent.ACTION_UP:
			if (selectedArea == getAreaOfTouch(pc) && selectedArea != NO_SELECT) {
				performControllerClick();
				selectedArea = NO_SELECT;
				setBackForState();
			}
			break;
		case MotionEvent.ACTION_MOVE:			
			// Sliding out of the pressed area cancels the press, so the later UP fires nothing.
			if (selectedArea != getAreaOfTouch(pc)) {
				selectedArea = NO_SELECT;
				setBackForState();
			}
			break;
		default:
			break;
		}
		// Consuming every event, including ACTION_DOWN, is what keeps MOVE and UP events arriving
		// for this press.
		return true;
	}

	public void setListener(ControllerListener cl) {
		this.cl = cl;
	}

	private int getAreaOfTouch(MotionEvent.PointerCoords p) {
		int size = getWidth();
		// Example: width 200, touch (150,100) gives offset (50,0), radius 50, within the 100
		// limit; the square's corners yield NO_SELECT.
		Point pAtCenter = new Point((int) p.x - size / 2, (int) p.y - size / 2);
		int radius = (int) Math.sqrt(pAtCenter.x * pAtCenter.x + pAtCenter.y
				* pAtCenter.y);
		// rotate by 45 degrees so each quarter is centred on one direction
		double angle = Utils
				.getAngle(new Point(0, 0), pAtCenter) + Math.PI / 4;
		// The shifted angle is wrapped into [0, 2π) and split into four quarter-turn sectors; e.g.
		// a raw angle of 0 becomes π/4 and maps to UP_SELECT.
		if (angle < 0)
			angle += 2 * Math.PI;
		Log.d("ABC", "Radius " + radius + " size " + size + " angle " + angle);
		if (radius <= size / 2) {
			if (angle >= 0 && angle < Math.PI / 2)
				return UP_SELECT;
			if (angle >= Math.PI / 2 && angle < Math.PI)
				return RIGHT_SELECT;
			if (angle >= Math.PI && angle < 3 * Math.PI / 2)
				return DOWN_SELECT;
			if (angle >= 3 * Math.PI / 2 && angle < 2 * Math.PI)
				return LEFT_SELECT;
		} 
		return NO_SELECT;
	}

	private void setBackForState() {
		
		// The runnable reads selectedArea when it runs, not when posted, so the latest state wins;
		// VERT and HOR leave the background unchanged.
		post(new Runnable() {
			
			@Override
			public void run() {
				switch (selectedArea) {
				case NO_SELECT:
					setBackgroundResource(R.drawable.big);
					break;
				case UP_SELECT:
					setBackgroundResource(R.drawable.big_top);
					break;
				case RIGHT_SELECT:
					setBackgroundResource(R.drawable.big_right);
					break;
				case DOWN_SELECT:
					setBackgroundResource(R.drawable.big_bottom);
					break;
				case LEFT_SELECT:
					setBackgroundResource(R.drawable.big_left);
					break;
				default:
					break;
				}
			}
		});
	}

	private void performControllerClick() {
		Log.d("ABC", "performControllerClick in " + Thread.currentThread().getId());
		// Only the four outer directions are forwarded, and nothing is sent until setListener has
		// supplied a listener.
		if (cl != null && selectedArea < VERT_SELECT)
			cl.onOuterButtonsClick(selectedArea);
	}
}
