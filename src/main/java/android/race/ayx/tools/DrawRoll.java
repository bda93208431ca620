/*
 * A scrolling list window: index is the first of view_count visible rows out of max_count, next()
 * and prev() move it by one within 0 to max_count - view_count, and both paint() overloads draw
 * the visible rows w pixels apart.
 */
package android.race.ayx.tools;

import android.race.ayx.car.CarShopAndSelect;

import javax.microedition.lcdui.Graphics;

public class DrawRoll {
	public int view_count;
	public int max_count;

	public DrawRoll(int view_count, int max_count) {
		this.view_count = view_count;
		this.max_count = max_count;
	}

	public void next(){
		// Example: with max_count 10 and view_count 3, index stops at 7, so rows 7 to 9 are the
		// last shown.
		index = ( ++index > max_count - view_count ) ? max_count - view_count : index;
	
	}
	public void prev(){
		index = ( --index < 0 ) ? 0 : index;
	
	}

	private int index;

	public void paint(Graphics g, CarShopAndSelect car,int[] carID,String[] texts, int x, int y, int w,int color, int size, boolean isStroke, int strokeColor) {
		for (int i = index; i < view_count + index; i++) {
			// Rows from 11 on map to cars: row i reads carID[i - 11], so row 11 uses carID[0], and
			// a buy/unlock state of 2, 0 or anything else picks one of three colors in place of
			// the passed one.
			if(i > 10){
				if(car.carState[carID[i-11]].buyAndUnlockState == 2){
					color = 0x00ff0000;
				}else if(car.carState[carID[i-11]].buyAndUnlockState == 0){
					color = 0x0000ff00;
				}else {
					color = 0x00ffff00;
				}
			}
			Tools.drawString(g, texts[i], x, y + (i - index ) * w, color, size,
					isStroke, strokeColor);
		}
	}

	public void paint(Graphics g,int[] texts, int x, int y, int w,int color, int size, boolean isStroke, int strokeColor) {
		for (int i = index; i < view_count + index; i++) {
			Tools.drawString(g, texts[i]+"", x, y + (i - index ) * w, color, size,
					isStroke, strokeColor);
		}
	}
}
