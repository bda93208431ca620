/*
 * Lifecycle contract: init, free, state change, and key press and release callbacks.
 */
package android.race.ayx.tools;

public interface Father {
	public void init();
	public void free();
	public void changeState(int state);
	public void onKeyDown(int keyCode);
	public void onKeyUP(int keyCode);
}
