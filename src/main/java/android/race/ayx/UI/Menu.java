/*
 * Implements Father with empty bodies, so init, state changes, key events and free have no effect;
 * state and logo are only stored.
 */
package android.race.ayx.UI;

import android.race.ayx.tools.Father;

public class Menu implements Father{
	public int state;
	public final int logo = 0;
	
	@Override
	public void init() {
		
	}

	public void changeState() {
		
	}

	@Override
	public void changeState(int state) {
		
	}

	@Override
	public void onKeyDown(int keyCode) {
		
	}

	@Override
	public void onKeyUP(int keyCode) {
		
	}

	@Override
	public void free() {
		
	}
}
