package anroid.race.mobile.main;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The start: a landscape, full-screen activity whose content is the game's MainCanvas. Keys and
 * touches go to the canvas, and the accelerometer's tilt steers the car.
 */
public class SGSC_MobileActivity extends Activity implements SensorEventListener {

	public static SGSC_MobileActivity DEFAULT_ACTIVITY;

	/** Scale from the 1280x720 design space to the view; MainCanvas sets them. */
	public static float sx, sy;
	public static int width, height;
	public static boolean debug = false;
	/** Sideways tilt from the accelerometer: below -3 steers left, above 3 right. */
	public static float y;

	public MainCanvas canvas;
	private SensorManager sensorManager;

	public static SGSC_MobileActivity getInstance() {
		return DEFAULT_ACTIVITY;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set before the canvas is built, so getInstance already returns this activity
		// while MainCanvas is being constructed.
		DEFAULT_ACTIVITY = this;
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		canvas = new MainCanvas(this);
		setContentView(canvas);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer no listener is registered. y then keeps its last value, 0 at
		// first, so tilt never steers.
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		// This pairs with the registration in onResume, so no sensor events arrive while paused.
		sensorManager.unregisterListener(this);
		// The race object is touched only when both it and its holder exist.
		if (canvas.game != null && canvas.game.game != null) {
			canvas.game.game.returnC();
		}
		if (canvas.music.player.isPlaying()) {
			canvas.music.player.pause();
		}
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[1] is acceleration along the device's y axis in m/s². Held in landscape, that
		// axis runs across the screen.
		y = event.values[1];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		canvas.keyPressed(keyCode);
		// Returning true without calling super consumes BACK too, so the system never finishes the
		// activity; screens handle BACK themselves.
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		canvas.keyReleased(keyCode);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		canvas.touchEvent(event);
		return true;
	}
}
