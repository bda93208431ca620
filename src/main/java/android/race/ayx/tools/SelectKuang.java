/*
 * Draws an animated selection frame: one corner image is placed at each corner of the (x, y, w, h)
 * box with a different transform, 8 pixels outward, and changeX flips between 0 and 1 every 4
 * draw() calls, nudging the corners inward by one pixel.
 */
package android.race.ayx.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;

import javax.microedition.lcdui.Graphics;

public class SelectKuang {
	public Bitmap kuang = BitmapFactory.decodeStream(ResManager
			.openFileStream("/xz3.png"));

	public int loop;

	public int changeX;
	public int changeY;
	public void draw(Graphics g, int x, int y, int w, int h) {
		loop++;
		if (loop >= 4) {
			loop = 0;
			changeX ^= 1;
			
		}
		Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(),
				0, x - 8 + changeX, y - 8 + changeX, 0);
		// The right and bottom corners assume a 31-pixel piece: x 100 and w 200 put the right
		// corner at 277, or at 276 when changeX is 1.
		Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(),
				2, x + w - 31 + 8 - changeX, y - 8 + changeX,
				0);
		Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(),
				3, x + w - 31 + 8 - changeX, y + h - 31 + 8
						- changeX, 0);
		Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(),
				6, x - 8 + changeX, y + h - 31 + 8
						- changeX, 0);
	}

	public void drawCenter(Graphics g, int x, int y, int w, int h) {

	}

}
