/*
 * Loads one button background and two label images, then draws a left and a right button in either
 * an upper row (y 620) or a row 50 pixels lower. The package-level touch methods hit-test the same
 * two rectangles for either row. Both constructors load the same three images.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Tools;

import javax.microedition.lcdui.Graphics;

public class QueRenJiXu {
	
	public Bitmap[] image;
	public Bitmap back;
	
	
	/**初始化当前类
	 * 
	 */
	public QueRenJiXu(){
		image=new Bitmap[2];
		back=BitmapFactory.decodeStream(ResManager.openFileStream("/menu/an8.png"));
		image[0]=BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/quedingjianjixu.png"));
		image[1]=BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/text3.png"));
	}
	
	
	public QueRenJiXu(int Type){
		image=new Bitmap[2];
		back=BitmapFactory.decodeStream(ResManager.openFileStream("/menu/an8.png"));
		image[0]=BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/quedingjianjixu.png"));
		image[1]=BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/text3.png"));
	}
	
	/**左右选择按钮上移时显示
	 * 
	 */
	public void draw(Graphics g){
		
		for(int i=0;i<2;i++){
			// The background goes at x 118 and x 978 (118 + 860). The labels are placed inside it,
			// and the right label's x is fixed at 1009.
			Tools.drawImage(g, back, 118+860*i, 620);
		}
		Tools.drawImage(g, image[0],145 , 622);
		Tools.drawImage(g, image[1], 1009, 622);
	}
	/**左右选择按钮下移式显示
	 * @param g
	 */
	public void drawDown(Graphics g){
		
		for(int i=0;i<2;i++){
			Tools.drawImage(g, back, 118+860*i, 670);
		}
		Tools.drawImage(g, image[0], 145, 672);
		Tools.drawImage(g, image[1], 1009, 672);
	}
	
	
	/**判断是否触摸到右下角
	 * 
	 * @param x
	 * @param y
	 * @return boolean
	 */
	 boolean touchRightBottomDown(float x, float y) {
		// The box is 200 wide and 54 high, matching the right button of drawDown: x 978..1178 and
		// y 670..724, which is the upper row's 620..674 moved down by 50.
		return x >= 978 && x <= (1178) && y >= 670
				&& y <= 724;
	}
	boolean touchRightBottom(float x,float y){
		 return x >= 978 && x <= (1178) && y >= 620
					&& y <= (674);
	}
	 boolean touchLeftBottom(float x,float y) {
		return x >= 118 && x <= (318) && y >= 620
				&& y <= (674);
	}
	boolean touchLeftBottomDown(float x,float y){
		return x >= 118 && x <= (318) && y >= 670
				&& y <= 724;
	}
	
}
