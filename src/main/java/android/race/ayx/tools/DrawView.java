/*
 * Shows VIEW_COUNT bitmap rows from a list of MAX_COUNT entries, and index may go one step past
 * either end, so a blank slot can appear above the first row or below the last; each drawn row
 * gets markers from its CarState.
 */
package android.race.ayx.tools;

import android.graphics.Bitmap;
import android.race.ayx.car.CarState;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class DrawView {
	public static int MAX_COUNT;
	public static final int VIEW_COUNT = 3;

	public void next() {
		index = (++index > MAX_COUNT - VIEW_COUNT + 1)
				? MAX_COUNT - VIEW_COUNT + 1
				: index;
	}

	public void prev() {
		index = (--index >= -1) ? index : -1;
	}

	private int index;

	public void paint(Graphics g, Vector states, Bitmap[] texts, Bitmap[] imgSF, int x, int y,
			int w) {
		for (int i = index; i < VIEW_COUNT + index; i++) {
			// Slot -1 and slot texts.length are the blank ends; with 5 texts and index 3, rows 3
			// and 4 draw and slot 5 is skipped.
			if (i != -1 && i != texts.length) {
				g.getCanvas().drawBitmap(texts[i], x + 20, y + (i - index) * w,  null);
				CarState cs=(CarState)states.elementAt(i);
				if(cs.isNew){
					g.getCanvas().drawBitmap(imgSF[0], x + 160, y + (i - index) * w-5, null);
				}
				if(cs.isChose()){
					g.getCanvas().drawBitmap(imgSF[1], x - 120, y + (i - index) * w+3, null);
				}
				
			}

		}
	}

}
