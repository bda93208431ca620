/*
 * Shows the introduction for one map. The screen holds the map title, the map's first enemy with
 * its icon, name, skill images and descriptions, and the two MainData.shouguan_shuoMIng texts for
 * mapid. The constructor loads every image for mapid and selects the only drawn sub-screen,
 * choseMap_SCREEN_01. Enter or a tap on the left bottom button moves the Game to GAME_SCREEN_05,
 * and Back or the right bottom button returns it to GAME_SCREEN_02.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.data.CarData;
import android.race.ayx.data.MainData;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import javax.microedition.lcdui.Graphics;

// 地图介绍/关卡
public class MapJieShao {
	/**
	 * Holds -1 until process_init runs; draw and keyDown act only when it equals
	 * choseMap_SCREEN_01.
	 */
	public int choseMap_index = -1;
	public final int choseMap_SCREEN_01 		= 0;

	public MainCanvas mc;
	public Game game;
	public Bitmap title;
	public int mapid;
	public Bitmap icon;
	public int enemyId;
	public Bitmap jiao;
	public Bitmap boss;
	public Bitmap bossName;
	public Bitmap jineng;
	public Bitmap jinengName;
	public Bitmap bisha;
	public Bitmap bishaName;
	public Bitmap bossShouGuan;
	public Bitmap poguan;
	public Bitmap bossShouGuanName;
	public Bitmap back22;
	public Bitmap back;
	public Bitmap back_back;
	
	public QueRenJiXu jiXu;

	public MapJieShao(Game game, int mapid) {
		this.game = game;
		
		this.mapid = mapid;
		title = BitmapFactory.decodeStream(ResManager.openFileStream(MainData.map_name[mapid]));
		icon = Tools.readImage(CarData.car_icon_img[CarData.level_enemy[mapid][0]]);
		// The enemy is always column 0 of the map's CarData.level_enemy row, and its id picks the
		// name and skill images below.
		enemyId = CarData.level_enemy[mapid][0];
		jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/by.png"));

		boss = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/boss.png"));
		bossName = Tools.readImage(CarData.car_touxiang_name[enemyId]);
		jinengName = Tools.readImage(CarData.Skill_name_img[enemyId][0]);
		jineng = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/jn.png"));
		bisha = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/bs.png"));
		bishaName = Tools.readImage(CarData.Skill_name_img[enemyId][1]);
		bossShouGuan = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/sgtx.png"));
		poguan = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/pgmj.png"));
		back22 = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/kuang3.png"));

		dCharacter_kuang = new DCharacter(ResManager.getDAnimat("/xuanzhuan.role", 0));
		// Sets choseMap_index to 0, so draw and keyDown respond.
		process_init(choseMap_SCREEN_01);

		jiXu = new QueRenJiXu();
	}

	public final int choseMap_SCREEN_02 				= 1;
	public final int choseMap_SCREEN_03 				= 2;
	public final int choseMap_SCREEN_04 				= 3;

	public void process_init(int state) {
		// The outer switch has only a default, so state always replaces the current index; the
		// inner switch does nothing further.
		switch (choseMap_index) {

		default:
			choseMap_index = state;
			switch (choseMap_index) {
				default:
					break;
			}
		}
	}

	

	public void draw(Graphics g) {
		switch (choseMap_index) {
		case choseMap_SCREEN_01:
				
			// The title is centred on x 640, half the 1280-wide screen; y is 30 plus the height
			// less half of it, e.g. 60 for a 60-pixel title.
			g.drawImage(title, 640-title.getWidth()/2, 30+title.getHeight()-title.getHeight()/2);
			
			Tools.drawAndFillRect(g, 0x1c2c3c, 0,  115, 140, 1048, 470 );
			
			drawSiJiao(g, 110, 135, 1048, 523);
			
			// The rotating frame is drawn and advanced at (1000, 285), the same centre used for
			// the enemy icon.
			dCharacter_kuang.drawAnimation(g);
			dCharacter_kuang.logicAnimation(1000, 285);
			
			g.drawImage(icon, 1000-icon.getWidth()/2, 285-icon.getHeight()/2);
			
			// offx shifts the whole info column left: 280-120 puts the labels at x 160 and the
			// names at 320.
			g.drawImage(boss, 280-offx, 150);
			g.drawImage(bossName, 340-offx+100, 160);
			
			g.drawImage(jineng, 280-offx, 190);
			g.drawImage(jinengName, 340-offx+100, 195);
			Tools.drawString(g, CarData.skill_miaoShu[enemyId][0], 280-offx, 224, 220, 25, 0xffff00, 20, true, 0);
			
			g.drawImage(bisha, 280-offx, 310);
			g.drawImage(bishaName, 330-offx+100, 320);
			Tools.drawString(g, CarData.skill_miaoShu[enemyId][1], 280-offx, 350, 220, 25, 0xffff00, 20, true, 0);
			
			g.drawImage(bossShouGuan, 280-offx, 400);
			Tools.drawString(g, MainData.shouguan_shuoMIng[mapid][0], 280-offx, 435, 280, 25, 0xffff00, 20, true, 0);
			
			g.drawImage(poguan, 280-offx, 520);
			Tools.drawString(g, MainData.shouguan_shuoMIng[mapid][1], 280-offx, 555, 300, 25, 0xffff00, 20, true, 0);
			
			jiXu.draw(g);
			
			break;
		}
	}
	/**
	 * Left shift applied to every item in the info column.
	 */
	int offx = 120;
	private float touchX;
	private float touchY;

	public void logic() {
		switch (choseMap_index) {

		}
	}

	public void keyDown(int keyCode) {
		switch (choseMap_index) {
		case choseMap_SCREEN_01:

			switch(keyCode){
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// Enter continues to GAME_SCREEN_05, and Back returns to GAME_SCREEN_02.
				game.process_init(Game.GAME_SCREEN_05);
				break;
			case KeyEvent.KEYCODE_BACK:
				game.process_init(Game.GAME_SCREEN_02);
			break;
			}
			break;
		}
	}

	public void touchEvent(MotionEvent pointEvent) {
		// Scaled to layout coordinates; unlike keyDown, touch handling does not check
		// choseMap_index.
		touchX = pointEvent.getX()/SGSC_MobileActivity.sx;
		touchY = pointEvent.getY()/SGSC_MobileActivity.sy;
		
		if(pointEvent.getAction() == MotionEvent.ACTION_UP){
			// The left bottom button acts like Enter, and the right bottom button acts like Back.
			if(jiXu.touchLeftBottom(touchX, touchY)){
				game.process_init(Game.GAME_SCREEN_05);
			}else if(jiXu.touchRightBottom(touchX, touchY)){
				game.process_init(Game.GAME_SCREEN_02);
			}
			
		}
	}
	
	/**
	 * Draws the corner image jiao at the four corners of the box from (x1,y1) to (x2,y2), each
	 * with a different transform.
	 */
	public void drawSiJiao(Graphics g, int x1, int y1, int x2, int y2){
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2, x1, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0, x2, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3, x1, y2, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1, x2, y2, 0);
		
	}

	DCharacter dCharacter_kuang;
}
