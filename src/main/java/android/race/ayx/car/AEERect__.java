/*
 * Holds a position x, y and a size dx, dy, taken from a whole bitmap or from one cell of a cx by
 * cy grid.
 */
package android.race.ayx.car;

import android.graphics.Bitmap;

public  class AEERect__ {
	public int  x, y ;
	public int dx, dy ;
	
	public AEERect__ (){dx = 0; dy= 0;};
	//直接使用这个，则 图片 container 图片 的大的，
	public AEERect__ (Bitmap img)
	{
		dx = img. getWidth();
		dy = img. getHeight();
	}
	//大的容器，cx， cy， container的图片，
	public AEERect__ (Bitmap img, int cx, int cy)
	{
		dx = img. getWidth()/cx;
		dy = img. getHeight()/cy;
	}
	
	public void locate(int x, int y)
	{
		this .x = x; this .y =y;
	}
}
