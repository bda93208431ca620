package android.race.ayx.car;

import android.graphics.Bitmap;

/***********************************************************************************************************************************************************
 * 根据 drawimageRegion 修改过的rect
 *可以看成 drawimageRegion 的 rect
 *
 *
 */
public class AEERect {
	public int  x, y ;
	public int dx, dy ;
	
	/**
	 * An empty rect has size 0x0 and position 0,0 until locate is called.
	 */
	public AEERect(){dx = 0; dy= 0;};
	//直接使用这个，则 图片 container 图片 的大的，
	public AEERect(Bitmap img)
	{
		dx = img. getWidth();
		dy = img. getHeight();
	}
	//大的容器，cx， cy， container的图片，
	public AEERect(Bitmap img, int cx, int cy)
	{
		// Integer division truncates: a 100x60 image with cx=3, cy=2 gives a 33x30 cell. cx or cy
		// of zero throws ArithmeticException.
		dx = img. getWidth()/cx;
		dy = img. getHeight()/cy;
	}
	
	public void locate(int x, int y)
	{
		this .x = x; this .y =y;
	}
}
