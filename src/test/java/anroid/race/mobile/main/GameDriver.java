package anroid.race.mobile.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;

import javax.microedition.lcdui.Graphics;

/**
 * Drives the game the way its frame thread and the activity do: a SurfaceView gets no surface
 * under Robolectric, so each frame is a tick and a paint onto a 1280x720 bitmap.
 */
public class GameDriver {
	public final SGSC_MobileActivity activity;
	public final MainCanvas mc;
	public final Bitmap screen = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);

	public GameDriver() {
		// These are set before the activity starts, so tap coordinates are taken as design
		// coordinates. The statics outlive a test, hence the reset.
		SGSC_MobileActivity.sx = 1;
		SGSC_MobileActivity.sy = 1;
		SGSC_MobileActivity.y = 0;
		activity = Robolectric.buildActivity(SGSC_MobileActivity.class).setup().get();
		mc = activity.canvas;
	}

	/** Starts the game and runs it past its logo to the main menu. */
	public static GameDriver toMenu() {
		GameDriver d = new GameDriver();
		d.frames(72);
		return d;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			mc.process_tick();
			// A fresh Graphics each frame starts with no saved clip and the default text size, as
			// a new frame would.
			mc.paint(new Graphics(new Canvas(screen), new Paint()));
		}
	}

	/** A key pressed and released through the activity, then one frame. */
	public void key(int code) {
		// A null event is fine because the activity passes only the key code on.
		activity.onKeyDown(code, null);
		activity.onKeyUp(code, null);
		frames(1);
	}

	/** A tap at design coordinates through the activity, then one frame. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Down and up both precede the frame; screens such as ZetPay_01 confirm only on ACTION_UP.
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.onTouchEvent(e);
		// Recycled right after dispatch, so a handler must not keep the event.
		e.recycle();
	}
}
