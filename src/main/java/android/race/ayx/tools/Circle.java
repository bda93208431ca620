/*
 * A moving image: each logic() call shifts it 12 pixels right and 5 up, draw() paints it with its
 * top-left at (x, y), and outOfScreen() turns true once x passes 1280 or the image's bottom edge
 * rises above 0.
 */
package android.race.ayx.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;

import javax.microedition.lcdui.Graphics;

public class Circle {
	public int x, y;
	public int state;
	public Bitmap img_circle ;
	
	public Circle(int state, int x, int y){
		this.state = state;
		this.x = x;
		this.y = y;
		init();
	}
	public void init(){
		img_circle = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/yunyun.png"));
	}
	public void free(){
		
	}
	
	public void draw(Graphics g){
		g.getCanvas().drawBitmap(img_circle, x, y, null);
	}
	public void logic(){
		x = x + 12;
		y = y - 5;
		
	}
	public boolean outOfScreen(){
		return x > 1280 || y + img_circle.getHeight() < 0;
	}
}
