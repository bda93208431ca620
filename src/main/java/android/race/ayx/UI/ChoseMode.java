/*
 * Mode selection screen with two choices: war (choseId 0) and speed (choseId 1). Each choice is an
 * icon with a rotating animation and selection frame following the current choice, and text below
 * giving that mode's win and loss conditions. Left/right keys or touching an icon set choseId.
 * Enter, centre or the bottom-left button writes Game.game_mode (GAME_WAR or GAME_SPEED) and
 * advances the game to Game.GAME_SCREEN_02. The back key or the bottom-right button returns to
 * MainCanvas.SCREEN_MENU. The constructor loads all resources, and free nulls title, so draw must
 * not run afterwards.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.SelectKuang;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import javax.microedition.lcdui.Graphics;

public class ChoseMode {

	// 第一屏
	public final int choseMode_SCREEN_01 = 0;
	// 第二屏
	public final int choseMode_SCREEN_02 = 1;
	// 第三屏
	public final int choseMode_SCREEN_03 = 2;
	// 第四屏
	public final int choseMode_SCREEN_04 = 3;
			

	/**
	 * Stays -1 until the constructor calls process_init; draw, logic and keyDown act only on
	 * choseMode_SCREEN_01.
	 */
	public int choseMode_index = -1;

	public MainCanvas mc;

	public Game game;
	
	public  Bitmap jiao;
	public  Bitmap jiao2;
	
	
	public  Bitmap back;// 返回
	public  Bitmap back_back;// 返回
	
	public  Bitmap[] icon;
	public  Bitmap[] type_name;
	
	
	
	public  Bitmap title;
	
	
	/**
	 * Kept within 0..1 by the key clamps, and by whichChoseId returning only 0, 1 or -1, the last
	 * of which is ignored. drawText indexes TEXT with it.
	 */
	public int choseId;
	
	public DCharacter dCharacter_xuanZhuan;
	
	
	private float touchX,touchY;
	
	
	public QueRenJiXu jiXu;
	
	public SelectKuang selectKuang;
	public ChoseMode(MainCanvas mc,Game game) {
		this.mc = mc;
		this.game = game;
		jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
		jiao2 = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/xz2.png"));
		
		icon = new Bitmap[2];
		icon[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/m1.png"));
		icon[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/m2.png"));
		
		type_name = new Bitmap[2];
		type_name[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/js.png"));
		type_name[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/zy.png"));
		title = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/msxz.png"));
		
		
		img_scdz = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/scdz.png"));
		
		// Rotating effect; it is moved each frame to the centre of the chosen icon.
		dCharacter_xuanZhuan = new DCharacter(ResManager.getDAnimat("/xuanzhuan.role",0));
		
		jiXu = new QueRenJiXu();
		
		selectKuang = new SelectKuang();
		
		process_init(choseMode_SCREEN_01);
	}

	public void process_init(int index) {
		switch (choseMode_index) {
		case choseMode_SCREEN_01:

			break;

		}
		choseMode_index = index;
		switch (index) {
		case choseMode_SCREEN_01:

			break;

		}

	}

	public int[] array = { 0, 5, 3, 6 };

	int loop_L ;//选择圈数
	int num_L ;//圈数
	public Bitmap img_scdz;
	public void draw(Graphics g) {
		switch (choseMode_index) {
		case choseMode_SCREEN_01:
			
			loop_L++;
			
			g.drawImage(title, 640-title.getWidth()/2, title.getHeight()+13-title.getHeight()/2);
			
			
			Tools.drawAndFillRect(g, 0x394C65, 0, 195, 155, 1280-2*195, 325);
			 drawSiJiao(g,190, 150, 968, 393);
			 
			 
			 // The scdz image goes over the choice that is not selected. When choseId is 0 it sits
			 // at x 761 inside choice 1's touch box; otherwise it sits at x 278 inside choice 0's
			 // box.
			 if(choseId==0){
			 Tools.drawImage(g, img_scdz, 512+249, 180+10);
			 }else{
			 Tools.drawImage(g, img_scdz, 29+249, 180+10);
			 }
			
			dCharacter_xuanZhuan.drawAnimation(g);
			// Centre x is 410 for choice 0 and 885 for choice 1, at y 315, the same centres used
			// for the icons.
			dCharacter_xuanZhuan.logicAnimation(410+choseId*475, 315);
			for (int i = 0; i < icon.length; i++) {

				g.drawImage(icon[i], 410 + i * 475 - icon[i].getWidth()/2,
						315 - icon[i].getHeight()/2);

			}
			
			//选择框
			selectKuang.draw(g,  290+choseId*475, 205,225,225);
			
			drawText(g);
			jiXu.draw(g);
			break;

		}
	}

	public void logic() {
		switch (choseMode_index) {
		case choseMode_SCREEN_01:

			break;

		}
	}

	public void keyDown(int keyCode) {
		switch (choseMode_index) {
		case choseMode_SCREEN_01:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				 mc.process_set(MainCanvas.SCREEN_MENU);
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				choseId--;
				// Left and right clamp to 0..1 rather than wrapping.
				if (choseId <= 0) {
					choseId = 0;
				}

				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				choseId++;
				if (choseId >= 1) {
					choseId = 1;
				}

				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				switch (choseId) {
				case 0:
					Game.game_mode = Game.GAME_WAR;
					break;

				case 1:
					Game.game_mode = Game.GAME_SPEED;
					break;

				default:
					break;
				}
				// Every confirm advances to GAME_SCREEN_02; only game_mode differs between the
				// choices.
				game.process_init(Game.GAME_SCREEN_02);
				break;


			}
			break;

		}
	}

	public void touchEvent(MotionEvent e) {
		 touchX = e.getX()/SGSC_MobileActivity.sx;
		 touchY = e.getY()/SGSC_MobileActivity.sy;
		 
		 // Any touch action inside an icon box, including a drag, changes the choice.
		 if (whichChoseId() != -1) {
				choseId = whichChoseId();
			}
		 
		 // The back and next buttons react only on release, and back is tested first.
		 if (e.getAction() == MotionEvent.ACTION_UP) {
			 
			//返回主菜单
				if(touchBack()){
					mc.process_set(MainCanvas.SCREEN_MENU);
				}
				//下一步
				else if(touchEnter()){
					switch (choseId) {
					case 0:
						Game.game_mode = Game.GAME_WAR;
						break;

					case 1:
						Game.game_mode = Game.GAME_SPEED;
						break;

					default:
						break;
					}
					game.process_init(Game.GAME_SCREEN_02);
				}
		 }

	}
	
	int whichChoseId(){
		
		// This local variable shadows the field, so only the returned value updates the selection.
		int choseId = -1;
		
		// Two 250×250 boxes, x 278..528 for choice 0 and x 761..1011 for choice 1, both at y
		// 190..440; gaps between them return -1.
		if(touchX >= 278 && touchX <= 528 && touchY >= 190 && touchY<= 440){
			choseId = 0;
		}else if(touchX >= 761 && touchX <= 1011 && touchY >= 190 && touchY<= 440){
			choseId = 1;
		}
		return choseId;
	}
	
	
	boolean touchBack(){
		// Bottom-right 200×54 box for back; touchEnter uses the matching bottom-left box at x
		// 118..318.
		if(touchX >= 978 &&touchX<= 1178 && touchY >= 620 && touchY<= 674){
			return true;
		}else{
			return false;
		}
	}
	
	
	boolean touchEnter(){
		if(touchX >= 118 &&touchX<= 318 && touchY >= 620 && touchY<= 674){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Row = choseId: [0] mode heading, [1] first win-condition text, [2] loss-condition text.
	 */
	public final String[][] TEXT = {
			{"战役模式:","取胜条件为规定圈数","玩家车辆被摧毁或敌方完成规定圈数."},
			{"竞速模式:","取胜条件为规定圈数","规定圈数内,未获得第一名."}
	};
	
	public void drawText(Graphics g){
		
		Tools.drawString(g, TEXT[choseId][0], 200, 484, 0XFFFF00,24, true, 0);
		Tools.drawString(g, "胜利条件:", 200, 522, 0XFFFF00, 22, true, 0);
		Tools.drawString(g, "失败条件:", 200, 564, 0XFFFF00, 22, true, 0);

		// Each mode's own second win condition is drawn in red at x 753, to the right of the
		// shared yellow text at x 385.
		if(choseId == 0){
			Tools.drawString(g, TEXT[0][1], 385, 522+2, 0XFFFF00, 22, true, 0);
			Tools.drawString(g, "击败所有敌方车辆.", 385+368, 522+2, 0XFF0000, 22, true, 0XFFFF00);
			Tools.drawString(g, TEXT[0][2], 385, 562+2, 0XFFFF00, 22, true, 0);
		}else{
			Tools.drawString(g, TEXT[1][1], 385, 522+2, 0XFFFF00, 22, true, 0);
			Tools.drawString(g, "第一名到达终点.", 385+368, 522+2, 0XFF0000, 22, true, 0XFFFF00);
			Tools.drawString(g, TEXT[1][2], 385, 562+2, 0XFFFF00, 22, true, 0);
		}
		
	}
	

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
	
	/**
	 * Only drops references. img_scdz, the animation, jiXu and selectKuang are kept, and a later
	 * draw would throw on the null title.
	 */
	public void free(){
		jiao = null;
		jiao2 = null;
		icon = new Bitmap[2];
		icon[0] = null;
		icon[1] = null;
		icon = null;
		type_name = new Bitmap[2];
		type_name[0] = null;
		type_name[1] = null;
		type_name = null;
		title = null;
	}
}
