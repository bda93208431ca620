/*
 * Map selection screen that draws eight map thumbnails in a 4×2 grid. Maps flagged 1 in the shared
 * lock array are dimmed and padlocked. The current choice gets a frame, its name and description,
 * and an unlock hint if it is locked. The starting choice comes from mc.mission. Key moves copy
 * choseid into the static Game.mapstate at once, while touches copy it only on confirm. Confirming
 * an unlocked map opens Game.GAME_SCREEN_03 in war mode, after resetting Story.TN, or
 * GAME_SCREEN_05 otherwise; back returns to Game.GAME_SCREEN_01.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.data.MainData;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.SelectKuang;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import javax.microedition.lcdui.Graphics;

public class ChoseMap {

	// 第一屏
	public final int choseMap_SCREEN_01 = 0;

	// 第二屏
	public final int choseMap_SCREEN_02 = 1;

	// 第三屏
	public final int choseMap_SCREEN_03 = 2;

	// 第四屏
	public final int choseMap_SCREEN_04 = 3;

	/**
	 * Stays -1 until the constructor calls process_init; draw and logic act only on
	 * choseMap_SCREEN_01.
	 */
	public int choseMap_index = -1;

	public MainCanvas mc;
	public Game game;

	public Bitmap[] maptitle;
	public Bitmap title;
	public Bitmap back;
	public SelectKuang selectKuang = new SelectKuang();
	public Bitmap back_back;

	// 4角
	public Bitmap jiao;

	/**
	 * 1 means locked: the map is dimmed, padlocked and cannot be confirmed. 0 means selectable.
	 */
	public int[] lockMap;
	// 锁
	public Bitmap lock;
	// 地图遮罩
	public Bitmap lockback;
	// 地图
	public Bitmap[] iocn51;

	public QueRenJiXu jiXu;

	public int choseid;

	private float touchX, touchY;

	public ChoseMap(MainCanvas mc, Game game) {
		this.game = game;
		this.mc = mc;

		jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
		iocn51 = new Bitmap[8];
		for (int i = 0; i < iocn51.length; i++) {
			iocn51[i] = BitmapFactory.decodeStream(ResManager.openFileStream(MainData.map[i]));
		}

		lock = BitmapFactory.decodeStream(ResManager.openFileStream("/wuqi/suoding.png"));
		lockback = BitmapFactory
				.decodeStream(ResManager.openFileStream("/wuqi/zhezhao.png"));

		lockMap = new int[8];
		// Replaces the array just allocated with a reference to MainCanvas.MAP_NUM, so lock states
		// are shared and later changes to MAP_NUM show here.
		lockMap = MainCanvas.MAP_NUM;
		for (int i = 0; i < lockMap.length; i++) {
		}

		// mission must be 0..7 because draw indexes the map arrays with it. It is written to
		// Game.mapstate right away, so a selection exists before any input.
		choseid = mc.mission;
		Game.mapstate = choseid;

		jiXu = new QueRenJiXu();

		maptitle = new Bitmap[8];
		for (int i = 0; i < maptitle.length; i++) {
			maptitle[i] = BitmapFactory.decodeStream(ResManager.openFileStream(MainData.map_name[i]));
		}

		process_init(choseMap_SCREEN_01);
	}

	public void process_init(int index) {
		switch (choseMap_index) {
		case choseMap_SCREEN_01:

			break;
		}
		choseMap_index = index;
		switch (index) {
		case choseMap_SCREEN_01:
			// The title bitmap is loaded only for the first sub-screen, the only one draw handles.
			title = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/sdxz.png"));

			break;

		}

	}

	public void draw(Graphics g) {

		switch (choseMap_index) {
		case choseMap_SCREEN_01:

			g.drawImage(title, 640 - title.getWidth() / 2, title.getHeight() + 13
					- title.getHeight() / 2);

			Tools.drawAndFillRect(g, 0x1C2C3C, 0,
					190, 140, 900,
					325);
			drawSiJiao(g,185, 135, 973, 377);

			for (int i = 0; i < iocn51.length; i++) {

				// Column i%4 has centres 205 px apart from x 315, and row i/4 has centres 125 px
				// apart from y 240. Example: i=5 is column 1, row 1, centred at (520, 365).
				g.drawImage(iocn51[i], i % 4 * 205 + 315
						- iocn51[i].getWidth() / 2, i / 4 * 125 + 240
						- iocn51[i].getHeight() / 2);
				if (lockMap[i] == 1) {
					g.drawImage(lockback, i % 4 * 205 + 315
							- lockback.getWidth() / 2, i / 4 * 125 + 240
							- lockback.getHeight() / 2);
					g.drawImage(lock, i % 4 * 205 + 315 - lock.getWidth() / 2,
							i / 4 * 125 + 240 - lock.getHeight() / 2);
				}

			}

			// 94×94 frame at top-left (268 + col*205, 192 + row*125); for choseid 5 that is (473,
			// 317).
			selectKuang.draw(g, 268 + choseid % 4 * 205, 192 + choseid / 4
					* 125, 94, 94);
			g.drawImage(maptitle[choseid], 185, 480);
			
			Tools.drawStringHuanHang(g, MainData.map_miaoshu[choseid], 185, 510, 
					540, 45, 0XFFFF00, 22);
			if (lockMap[choseid] == 1) {
				// The hint for map n reads jiashuo[n-1], so map 0 must never be flagged locked, or
				// the index becomes -1.
				Tools.drawString(g, "解锁条件:在" + MainData.jiashuo[choseid - 1] + "战役中取胜", 433-33, 470, 0XFFFF00,
						22, true, 0);
			}
			jiXu.draw(g);
			break;

		}

	}

	public void logic() {
		switch (choseMap_index) {
		case choseMap_SCREEN_01:

			break;
		}
	}

	public void keyDown(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			game.process_init(Game.GAME_SCREEN_01);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			// Up and down move a whole row, then clamp to 0..7 instead of keeping the column.
			// Example: up from 2 gives -2, clamped to 0, and down from 6 gives 10, clamped to 7.
			choseid -= 4;
			if (choseid < 0) {
				choseid = 0;
			} else if (choseid > iocn51.length - 1) {
				choseid = iocn51.length - 1;
			}
			Game.mapstate = choseid;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			choseid += 4;
			if (choseid < 0) {
				choseid = 0;
			} else if (choseid > iocn51.length - 1) {
				choseid = iocn51.length - 1;
			}
			Game.mapstate = choseid;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Left and right step by one and cross rows, so right from 3 goes to 4.
			choseid -= 1;
			if (choseid < 0) {
				choseid = 0;
			} else if (choseid > iocn51.length - 1) {
				choseid = iocn51.length - 1;
			}
			Game.mapstate = choseid;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			choseid += 1;
			if (choseid < 0) {
				choseid = 0;
			} else if (choseid > iocn51.length - 1) {
				choseid = iocn51.length - 1;
			}
			Game.mapstate = choseid;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// Confirm is ignored while the highlighted map is locked.
			if (lockMap[choseid] == 0) {
				Game.mapstate = choseid;
				if (Game.game_mode == Game.GAME_WAR) {
					Story.TN = 0;
					game.process_init(Game.GAME_SCREEN_03);
				} else {
					game.process_init(Game.GAME_SCREEN_05);
				}
			}

			break;
		}

		// Repeats the 0..7 clamp after every key, including keys no case handles.
		if (choseid < 0) {
			choseid = 0;
		} else if (choseid > iocn51.length - 1) {
			choseid = iocn51.length - 1;
		}
	}

	public void touchEvent(MotionEvent e) {
		touchX = e.getX()/SGSC_MobileActivity.sx;
		touchY = e.getY()/SGSC_MobileActivity.sy;

		// Any touch action inside the grid (down, move or up) moves the highlight; touches outside
		// leave it unchanged.
		if (whichChoseid() != -1) {
			choseid = whichChoseid();
		}

		// Confirm and back are checked only on release, using the bottom-left and bottom-right
		// areas of jiXu.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			if (jiXu.touchLeftBottom(touchX, touchY)) {

				if (lockMap[choseid] == 0) {
					Game.mapstate = choseid;
					if (Game.game_mode == Game.GAME_WAR) {
						Story.TN = 0;
						game.process_init(Game.GAME_SCREEN_03);
					} else {
						game.process_init(Game.GAME_SCREEN_05);
					}
				}
			}
			
			else if(jiXu.touchRightBottom(touchX, touchY)){
				game.process_init(Game.GAME_SCREEN_01);
			}
		}
	}

	int whichChoseid(){
		int id = -1;
		// Hit area x 268..977, y 193..412, with y ≤ 310 as the top row. Column =
		// floor((x-268)/205), capped at 3. Example: (700, 350) gives floor(432/205) = 2, so id 6.
		if (touchX >= 268 && touchX <= 977 && touchY >= 193
				&& touchY <= 412) {

			if (touchY <= 310) {
				id = (int) ((touchX - 268) / 205) > 3 ? 3
						: (int) ((touchX - 268) / 205);
			} else {
				id = (int) ((touchX - 268) / 205) + 4 > 7 ? 7 : (int) ((touchX - 268) / 205) + 4;
			}
		}
		return id;
	}

	/**
	 * Same four-corner frame as the about screen: transform codes 2, 0, 3 and 1 at the four given
	 * corner positions.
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

}
