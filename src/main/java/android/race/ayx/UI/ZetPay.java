package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.race.ayx.tools.Tools;

import javax.microedition.lcdui.Graphics;

/**
 * Loads only the pay background; draw renders nothing.
 */
public class ZetPay {
	 public Bitmap fm ;
	public ZetPay(){
		fm=Tools.readImageJpg("pay/buyback");
	}
	public void draw(Graphics g){
	}
}
