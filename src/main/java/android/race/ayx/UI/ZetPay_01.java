package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.race.ayx.tools.Tools;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

/**
 * Loads only the pay background; draw renders nothing.
 */
public class ZetPay_01 {
	 public Bitmap fm ;
	public Pay pay;
	public ZetPay_01(Pay pay){
		this.pay = pay;
		fm=Tools.readImageJpg("pay/buyback");
	}
	public void draw(Graphics g){
	}
	public void logic(){
	}
	public void keyDown(int keyCode){
	}
	public void touchEvent(MotionEvent event){
	}
	public void free(){
	}
}
