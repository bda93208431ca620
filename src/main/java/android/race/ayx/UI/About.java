/*
 * Renders a static information screen with a framed panel, a title image, five single-line text
 * entries, one wrapped paragraph and a back button. The constructor builds the version label,
 * creates the frame helper and loads every bitmap through process_init, so the bitmaps exist
 * before the first draw. The only exits are the Android back key, or a touch released on the back
 * button. Both call mc.process_set(MainCanvas.SCREEN_MENU). free sets kuangUI to null, so draw
 * must not run on this instance afterwards.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import javax.microedition.lcdui.Graphics;

import race.mobile.main.R;

public class About {

	
	/**
	 * Sub-screen selector: it holds Activity_SCREEN_01 once the constructor has run, and logic
	 * does nothing for any value.
	 */
	public int activity_index = -1;

	public MainCanvas mc;

	
	
	public KuangUI kuangUI;
	// 第一屏
	public final int Activity_SCREEN_01 = 0;
	
	// 标题
	public Bitmap title;
	public Bitmap back;
	public Bitmap back_back;
	// 图片
	public Bitmap image;
	// 4角
	public Bitmap jiao;
	
	// 调节选项
	public Bitmap[] tiao;
	public int index;
	
	String youximingcheng = "游戏名称：三国赛车";

	String youxileixing = "游戏类型：休闲";

	String gongsimingcheng = "公司名称：示例游戏工作室";

	String kefudianhua = "客服电话：4000000000";

	String banbenhao;

	String mianzeshengming = "本游戏的版权归示例游戏工作室所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，中国电信对此不承担任何法律责任。";

	private float touchX, touchY;
	public About(MainCanvas mc) {
		// The version label is read from the versionName string resource through the canvas
		// context. This happens before mc is stored, so it uses the constructor argument.
		banbenhao = "版本号:" + mc.getContext().getString(R.string.versionName);
		this.mc = mc;
		kuangUI = new KuangUI();
		process_init(Activity_SCREEN_01);
	}

	public void process_init(int index) {
		activity_index = index;
		// The index argument only sets activity_index; every bitmap is loaded on each call,
		// whatever the index.
		title = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/gg.png"));
		back = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/text3.png"));
		back_back = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/an8.png"));
		jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
		tiao = new Bitmap[2];
		tiao[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/222.png"));
		tiao[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/444.png"));
	}

	public void draw(Graphics g) {
		kuangUI.draw(g);
		
		// Layout uses a virtual screen whose horizontal centre is 640; touchEvent divides by sx/sy
		// to map real pixels into the same space.
		g.drawImage(title, 640-title.getWidth()/2, 60-title.getHeight()/2);
			
		
		Tools.drawAndFillRect(g, 0x2D4A68, 0, 178, 140, 916, 484);
		
		// drawSiJiao takes top-left positions, so the right and bottom corners subtract the corner
		// size: x2 = 1098 - width and y2 = 632 - height. For a 40×40 corner they land at (1058,
		// 592).
		drawSiJiao(g,174, 134, 1110 - jiao.getWidth() - 62+50, 527 - jiao.getHeight()+55+50);
		
		// Button background and label share the centre (665, 660), so the label sits on the
		// background; touchBack measures from the same left and top edges.
		g.drawImage(back_back, 615-back_back.getWidth()/2+50, 610-back_back.getHeight()/2+50);
		g.drawImage(back, 615-back.getWidth()/2+50, 610-back.getHeight()/2+50);

		drawMessage(g);
	}

	public void drawMessage(Graphics g) {
		Tools.drawStringMiddle(g, youximingcheng, 640, 170,0,0,0XC5E8E4, 40);
		
		Tools.drawStringMiddle(g, youxileixing, 640, 220,0,0,0XC5E8E4, 40);
		
		Tools.drawStringMiddle(g, gongsimingcheng, 640, 270,0,0,0XC5E8E4, 40);
		
		Tools.drawStringMiddle(g, kefudianhua, 640+100, 320,0,0,0XC5E8E4, 40);
		
		Tools.drawStringMiddle(g, banbenhao, 640+60, 370,0,0,0XC5E8E4, 40);
		
		// Only this call passes nonzero fifth and sixth arguments (860 and 42), used for the long
		// paragraph.
		Tools.drawStringMiddle(g, mianzeshengming, 640, 420,860,42,0XC5E8E4, 40);
	}
	public void logic() {
		switch (activity_index) {
		case Activity_SCREEN_01:
			break;
		default:
			break;
		}
	}

	public void keyDown(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			mc.process_set(MainCanvas.SCREEN_MENU);
			break;
		default:
			break;
		}
	}

	public void touchEvent(MotionEvent e) {
		// Converts raw touch pixels to virtual-screen coordinates by dividing by the activity's
		// scale factors.
		touchX = e.getX()/SGSC_MobileActivity.sx;
		touchY = e.getY()/SGSC_MobileActivity.sy;
		
		// The hit test runs on every event, but the switch fires only on ACTION_UP, so dragging
		// off the button before release cancels it.
		if(touchBack()){
			if(e.getAction() == MotionEvent.ACTION_UP){
				mc.process_set(MainCanvas.SCREEN_MENU);
			}
		}
	}

	/**
	 * Draws one corner bitmap four times with transform codes 2, 0, 3 and 1, at (x1,y1), (x2,y1),
	 * (x1,y2) and (x2,y2).
	 */
	public void drawSiJiao(Graphics g, int x1, int y1, int x2, int y2) {
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				2, x1, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				0, x2, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				3, x1, y2, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				1, x2, y2, 0);
	}

	
	boolean touchBack(){
		// The box's left and top match the drawn button, but its size is fixed at 200×54. Example:
		// if back_back is 200×54, the box spans x 565..765 and y 633..687.
		if(touchX >= 615-back_back.getWidth()/2+50&&touchX <=  615-back_back.getWidth()/2+200+50 
				&& touchY>=610-back_back.getHeight()/2+50 && 
				touchY<=610-back_back.getHeight()/2+50+54){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * After this call kuangUI is null, so draw would throw on this instance.
	 */
	public void free(){
		MainCanvas.RE(title);
		MainCanvas.RE(back);
		MainCanvas.RE(back_back);
		MainCanvas.RE(image);
		MainCanvas.RE(jiao);
		MainCanvas.RE(tiao);
		
		
		if(kuangUI != null){
			kuangUI.free();
			kuangUI = null;
		}
	}
}
