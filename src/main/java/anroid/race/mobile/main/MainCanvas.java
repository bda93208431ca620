/*
 * Runs the game's whole screen system on a SurfaceView, drawing in a 1280×720 virtual space that
 * the canvas scales to the real surface. A thread started by the surface callbacks runs `run`,
 * which ticks the current screen's logic and then paints it about every 50 ms. Each screen is an
 * int constant: `process_set` frees the old screen and inits the new one, while `otherFrom` and
 * `otherBack` open a screen on top of another and return to it. Keys and touches go first to
 * overlays (charging, buying, settings) and otherwise to the current screen. Props, cars, maps,
 * weapons and car values live in static arrays, saved to SharedPreferences as one comma-separated
 * string.
 */
package anroid.race.mobile.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.race.ayx.UI.About;
import android.race.ayx.UI.Game;
import android.race.ayx.UI.GameSet;
import android.race.ayx.UI.Help;
import android.race.ayx.UI.Pay;
import android.race.ayx.UI.RankList;
import android.race.ayx.UI.Shop;
import android.race.ayx.UI.UpGrade;
import android.race.ayx.UI.ViewEffectGroup;
import android.race.ayx.car.CarShopAndSelect;
import android.race.ayx.car.Equip;
import android.race.ayx.data.MainData;
import android.race.ayx.game.MainGame;
import android.race.ayx.music.Music;
import android.race.ayx.music.Sound;
import android.race.ayx.save.SaveData;
import android.race.ayx.save.ShangChengData;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {

	public boolean readyService = false;

	public static boolean AYX_LOCAL = true;
	public static boolean LOGIN_ZET = true;
	public static Vector<String> saveVector = new Vector<String>();

	public static boolean saveNeedWait;

	/**
	 * Loop thread that runs `run`. The surface callbacks create it, and `surfaceDestroyed` joins
	 * it.
	 */
	private Thread mThread = null;
	/**
	 * Starts at a value that matches no screen constant, so the constructor's first
	 * `process_set(SCREEN_LOGO)` frees nothing before it inits the logo.
	 */
	private int screen_index = -4;
	/**
	 * True while a screen switch is under way. Tick, draw, key and touch handling all return at
	 * once while it is set.
	 */
	private boolean process_lock = false;

	/** 主菜单 **/
	final static public int SCREEN_MENU = 0;
	/** 关卡 **/
	final static public int SCREEN_GAME = 1;
	/** 商店 **/
	final static public int SCREEN_SHOP = 2;
	/** 升级 **/
	final static public int SCREEN_UPGRADE = 3;
	/** 充值 **/
	final static public int SCREEN_PAY = 4;
	/** 关于 **/
	final static public int SCREEN_ABOUT = 5;
	/** 游戏帮助 **/
	final static public int SCREEN_HELP = 6;
	/** 排行榜 **/
	final static public int SCREEN_MOREGAMES = 7;
	/** 游戏故事 **/
	final static public int SCREEN_STORY = 8;
	/** 加载 **/
	final static public int SCREEN_LOADDATA = -1;
	/** 公告 **/
	final static public int SCREEN_NOTICE = -2;
	/** 登陆窗口 **/
	final static public int SCREEN_LOGIN = -3;
	/** 广告页面 **/
	final static public int SCREEN_LOGO = -100;

	// 道具信息

	public static int[][] PROP_DATA;

	/**
	 * Eight prop counts, stored first in the save string. Index 7 holds the game money (see
	 * `getGameMoney`).
	 */
	public static int[] PROP_NUM = new int[8];

	public int PROP_DATA_SIZE[] = new int[] {};

	/**
	 * Frame period in milliseconds. `run` starts a frame only once more than this has passed since
	 * the last one, so frames come at most about 20 times a second.
	 */
	public long cureTime = 50;

	// 上一次刷新的时间
	public long tempStamp = 0;

	/**
	 * `process_set` gives `tempState` and `screen_index` the same value, so this returns false
	 * after a normal switch. `otherFrom` stores the screen it left in `tempState`, so this returns
	 * true while the screen entered that way differs from the one left.
	 */
	public boolean isBack() {
		if (tempState != screen_index) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * ***************
	 * game
	 *****************
	 */
	public Game game = null;
	public RankList rankList;

	public static final int AGAIN = 1;
	public static final int FIRST = 0;

	/**
	 * Eight map entries, stored in the save string after the 14 car entries. `unLockMap` passes
	 * the array to `saveData.sendOther`.
	 */
	public static int[] MAP_NUM = new int[] { 0, 1, 1, 1, 1, 1, 1, 1 };

	// 赛车信息--------------

	final static public int CAR_ID_01_NUM = 8;
	final public int CAR_ID_02_NUM = 14;
	final public int CAR_ID_03_NUM = 68;
	final public int CAR_ID_04_NUM = 8;
	final public int CAR_ID_05_NUM = 15;

	/**
	 * Fourteen names, as many as `CAR_NUM` has entries.
	 */
	public static String[] CAR_NAME = new String[] { "关羽", "张飞", "赵云",
			"马超", "黄忠", "诸葛亮", "孙尚香", "张角", "吕布", "曹操", "孙权", "孟获", "司马懿",
			"貂蝉" };

	public static String[] CAR_REASON = new String[] {

	"购买后可以使用关羽战车进行游戏?", "购买后可以使用张飞战车进行游戏?", "购买后可以使用张角战车进行游戏?",
			"购买后可以使用吕布战车进行游戏?", "购买后可以使用诸葛亮战车进行游戏?", "购买后可以使用曹操战车进行游戏?",
			"购买后可以使用黄忠战车进行游戏\ufffd?", "购买后可以使用孙权战车进行游戏\ufffd?", "购买后可以使用马超战车进行游戏\ufffd?",
			"购买后可以使用孟获战车进行游戏\ufffd?", "购买后可以使用赵云战车进行游戏\ufffd?", "购买后可以使用司马懿战车进行游戏\ufffd?",
			"购买后可以使用孙尚香战车进行游戏\ufffd?", "购买后可以使用貂蝉战车进行游戏\ufffd?" };

	/**
	 * `createData` replaces this with 14 entries that start at 2. `readData` then fills them from
	 * save fields 8 to 21.
	 */
	public static int[] CAR_NUM = new int[14];
	/**
	 * Empty until `createData` makes 17 rows of 4, each row starting as {100, 0, 0, 0}. `saveData`
	 * and `readData` walk it row by row.
	 */
	public static int[][] CAR_VALUE = new int[0][];

	public boolean canSave = false;
	// 武器相关--------------

	public static int[] WEAPONRY_NUM = new int[15];

	/**
	 * Holds a reference to `MainData.mapLock`, set in `init`.
	 */
	public int[] mapState;

	Context context;

	// 任务地图--------------
	public int mission;

	public CarShopAndSelect carShopAndSelect;
	// 升级信息--------------
	public static Equip equip;

	/**
	 * Sets the next mission, capped at 7: index 5 gives 6, and index 6 or 7 both give 7. It then
	 * lets `carShopAndSelect` handle the end of mission `index` and unlocks the following map.
	 */
	public void passGuan(int index) {
		mission = index + 1;
		if (mission >= 7) {
			mission = 7;
		}
		carShopAndSelect.mission_end_unlock(index);

		unLockMap(index);
	}

	/**
	 * Acts only when the next map number `index + 1` is 7 or less, so index 6 is the last that
	 * unlocks anything. It passes that number with `MAP_NUM` to `saveData`, marks it through
	 * `changeMap`, and unlocks the start of that mission in `carShopAndSelect`.
	 */
	public void unLockMap(int index) {

		if (index + 1 <= 7) {
			String lockData = "";

			saveData.sendOther(lockData, (index + 1), MAP_NUM, 0);
			saveData.changeMap((index + 1), 0);
			carShopAndSelect.mission_start_unLock((index + 1));
		}
	}

	// 积分信息--------

	public static int[] SCORE = new int[1];
	/**
	 * `init` gives each of these score arrays eight entries.
	 */
	public int[] speedScore;
	public int[] warScore;

	public void onFinish(String result) {
	}

	public void onFinish(Image image) {
	}

	/**
	 * `menu_draw` moves this 5 each frame and wraps it to -560 once `speed + 200` passes 1280.
	 */
	int speed = 0;

	// 用到的图片
	private Bitmap[] image_back; // 背景图片

	private Bitmap[] img_down; // 低阴影菜单

	private Bitmap[] img_up; // 高亮菜单

	private Bitmap[] image_button; // 菜单边框

	private Bitmap img_down_game; // 开始游戏

	private Bitmap img_up_game; // 开始游戏

	/**
	 * Speaker icon for the notice bar, loaded on first use by `drawGongGao`.
	 */
	public Bitmap voice;

	// 用到的坐标
	public int menu_index = -1; // 选中菜单索引

	/**
	 * Shared bounce state for `drawMenuKuangDong`: `loop` runs between 0 and 20 in steps of 2, and
	 * `dir` gives the direction.
	 */
	int dir = 0;
	int loop = 0;

	// 公告栏坐标
	public int strX;

	/**
	 * Called once per frame by `run`, and skipped entirely while a screen switch holds the lock.
	 */
	public final void process_tick() {
		if (!process_lock) {
			// Registered again on every tick, which replaces the player's earlier listener. When a
			// track ends, the listener starts track 0 or 1 at random.
			music.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					int curr = new Random().nextInt(2);
					music.music_start(curr, false);
				}
			});

			// Screens with no case here (loading, notice, login, story) get no logic. An exception
			// from a screen is printed so the loop keeps running.
			try {
				switch (screen_index) {
				case SCREEN_LOGO:
					logo_run();
					break;
				case SCREEN_MENU:
					menu_run();
					break;
				case SCREEN_GAME:
					game_run();
					break;
				case SCREEN_SHOP:
					shop_run();
					break;
				case SCREEN_UPGRADE:
					upgrade_run();
					break;
				case SCREEN_PAY:
					pay_run();
					break;
				case SCREEN_ABOUT:
					about_run();
					break;
				case SCREEN_HELP:
					help_run();
					break;
				case SCREEN_MOREGAMES:
					ranklist_run();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public int tempState;
	public int tempGo;

	/**
	 * Frees the current screen, records it in `tempGo`, then inits the target. Exceptions are
	 * caught inside, so `process_lock` is always cleared at the end, even when an init fails.
	 */
	public final void process_set(int which) {
		process_lock = true;
		try {
			switch (screen_index) {
			case SCREEN_LOGO:
				logo_free();
				break;
			case SCREEN_MENU:
				menu_free();
				break;
			case SCREEN_GAME:
				game_free();
				break;
			case SCREEN_SHOP:
				shop_free();
				break;
			case SCREEN_UPGRADE:
				upgrade_free();
				break;
			case SCREEN_PAY:
				pay_free();
				break;
			case SCREEN_ABOUT:
				about_free();
				break;
			case SCREEN_HELP:
				help_free();
				break;
			case SCREEN_MOREGAMES:
				ranklist_free();
				break;
			}
			// The screen just left. Shop, pay and help receive it so they know where they were
			// opened from.
			tempGo = screen_index;
			screen_index = which;
			tempState = which; // 状态判断
			switch (screen_index) {
			case SCREEN_LOGO:
				logo_init();
				break;
			case SCREEN_MENU:

				// Entering the menu starts track 0 or 1 at random, loads the menu, refreshes
				// `equip` and `carShopAndSelect`, and unlocks the start of mission 0.
				int curr = new Random().nextInt(2);
				music.music_start(curr, false);

				menu_init();
				equip.update();
				carShopAndSelect.update();

				carShopAndSelect.mission_start_unLock(0);

				break;
			case SCREEN_GAME:
				game_init();
				break;
			case SCREEN_SHOP:
				shop_init(tempGo);
				break;
			case SCREEN_UPGRADE:
				upgrade_init();
				break;
			case SCREEN_PAY:
				pay_init(tempGo);
				break;
			case SCREEN_ABOUT:
				about_init();
				break;
			case SCREEN_HELP:
				help_init(tempGo);
				break;
			case SCREEN_MOREGAMES:
				ranklist_init();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		process_lock = false;
	}

	/**
	 * Draws the current screen, then the overlays in order: settings, charging, then loading. Each
	 * later one lands on top of the earlier ones.
	 */
	public void process_draw(Graphics g) {
		if (process_lock) {
			return;
		}
		try {
			switch (screen_index) {
			case SCREEN_LOGO:
				logo_draw(g);
				break;
			case SCREEN_MENU:
				menu_draw(g);
				break;
			case SCREEN_GAME:
				game_draw(g);
				break;
			case SCREEN_SHOP:
				shop_draw(g);
				break;
			case SCREEN_UPGRADE:
				upgrade_draw(g);
				break;
			case SCREEN_PAY:
				pay_draw(g);
				break;
			case SCREEN_ABOUT:
				about_draw(g);
				break;
			case SCREEN_HELP:
				help_draw(g);
				break;
			case SCREEN_MOREGAMES:
				ranklist_draw(g);
				break;
			}
			if (set != null && set.onDraw) {
				set.paint(g);
			}
			if (isCharging) {
				chargingDraw(g);
			}
			if (sendLoading) {
				drawLoading(g);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scrolls a notice inside a 350×100 clip at (160, 440), moving it 3 px left per call. It wraps
	 * to x 560 once x drops below `155 - length*13`. For a 20-character notice the limit is -105,
	 * reached from 560 after 222 calls. A null notice draws nothing and does not move.
	 */
	public void drawGongGao(Graphics g, String gong) {
		g.setClip(160, 440, 350, 100);
		g.setColor(0xffff00);
		if (gong != null) {
			g.drawString(gong, strX, 445, 0);
			// The clip is widened again before the icon is drawn at x 156, which lies left of the
			// text clip.
			g.setClip(0, 0, 1000, 1000);
			if (voice == null) {
				voice = BitmapFactory.decodeStream(ResManager
						.openFileStream("/voice.png"));
			}
			g.drawImage(voice, 156, 445);
			strX -= 3;
			if (strX < (155 - gong.length() * 13)) {
				strX = 560;
			}
		}
	}

	public Bitmap[] load;

	/** 等待画面 **/
	public void drawLoading(Graphics g) {
		// Drawn over everything while `sendLoading` is set, using the two `load` frames.
		Tools.drawLoad(g, load, 1109, 593);
	}

	/**
	 * Switches screens without freeing the current one, so `otherBack` can later return to it. The
	 * screen left is kept in `tempState` and passed as the origin to shop, pay and help. The logo
	 * has no case here.
	 */
	public void otherFrom(int which) {
		process_lock = true;
		tempState = screen_index;
		screen_index = which;
		switch (screen_index) {
		case SCREEN_MENU:
			menu_init();
			break;
		case SCREEN_GAME:
			game_init();
			break;
		case SCREEN_SHOP:
			shop_init(tempState);
			break;
		case SCREEN_UPGRADE:
			upgrade_init();
			break;
		case SCREEN_PAY:
			pay_init(tempState);
			break;
		case SCREEN_ABOUT:
			about_init();
			break;
		case SCREEN_HELP:
			help_init(tempState);
			break;
		case SCREEN_MOREGAMES:
			ranklist_init();
			break;
		}
		process_lock = false;
	}

	/**
	 * Frees screen `curr` and sets `screen_index` back to `tState` without calling any init. The
	 * screen returned to must therefore still hold its objects, as it does when `otherFrom` left
	 * it without freeing it.
	 */
	public void otherBack(int curr, int tState) {
		process_lock = true;
		switch (curr) {
		case SCREEN_MENU:
			menu_free();
			break;
		case SCREEN_GAME:
			game_free();
			break;
		case SCREEN_SHOP:
			shop_free();
			break;
		case SCREEN_UPGRADE:
			upgrade_free();
			break;
		case SCREEN_PAY:
			pay_free();
			break;
		case SCREEN_ABOUT:
			about_free();
			break;
		case SCREEN_HELP:
			help_free();
			break;
		case SCREEN_MOREGAMES:
			ranklist_free();
			break;
		}
		// When returning to a game that is in state 4 with its chest asking whether to go buying,
		// the chest goes back to choosing a chest.
		if (tState == SCREEN_GAME) {
			if (game != null) {
				if (game.game != null) {
					if (game.game.baoXiang != null) {
						if (game.game.state == MainGame.TONGJI) {
							if (game.game.baoXiang.baoxiang_index == game.game.baoXiang.baoxiang_SCREEN_04) {
								game.game.baoXiang.baoxiang_index = game.game.baoXiang.baoxiang_SCREEN_01;
							}
						}
					}
				}
			}
		}
		screen_index = tState;
		process_lock = false;

	}

	/**
	 * Keys are dropped during a switch or while `sendLoading` is set. Otherwise the first active
	 * overlay takes them in this order: charging, buying, settings, and only then the current
	 * screen. The logo screen has no key case.
	 */
	public final void process_key(int code) {
		if (process_lock || sendLoading) {
			return;
		}
		if (isCharging) {
			chargingKey(code);
		} else if (isBuying) {
			buyKey(code);
		} else if (set != null && set.onDraw) {
			set.setKey(code);
		} else {
			try {
				switch (screen_index) {
				case SCREEN_MENU:
					menu_key(code);
					break;
				case SCREEN_GAME:
					game_key_down(code);
					break;
				case SCREEN_SHOP:
					shop_key(code);
					break;
				case SCREEN_UPGRADE:
					upgrade_key(code);
					break;
				case SCREEN_PAY:
					pay_key(code);
					break;
				case SCREEN_ABOUT:
					about_key(code);
					break;
				case SCREEN_HELP:
					help_key(code);
					break;
				case SCREEN_MOREGAMES:
					ranklist_key(code);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Touches are also dropped while charging or buying. `SCREEN_MOREGAMES` and the logo have no
	 * touch case, so touches there do nothing.
	 */
	public void process_touchEvent(MotionEvent event) {
		if (process_lock || sendLoading || isCharging || isBuying) {
			return;
		}
		if (set != null && set.onDraw) {
			set.setTouchEvent(event);
		} else {
			try {
				switch (screen_index) {
				case SCREEN_MENU:
					menu_touch(event);
					break;
				case SCREEN_GAME:
					game_touchEvent(event);
					break;
				case SCREEN_SHOP:
					shop_touchEvent(event);
					break;
				case SCREEN_UPGRADE:
					upgrade_touchEvent(event);
					break;
				case SCREEN_PAY:
					pay_touchEvent(event);
					break;
				case SCREEN_ABOUT:
					about_touchEvent(event);
					break;
				case SCREEN_HELP:
					help_touch(event);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the game screen reacts to key releases.
	 */
	public final void released_key(int code) {
		if (process_lock || sendLoading) {
			return;
		}
		try {
			switch (screen_index) {
			case SCREEN_GAME:
				game_key_released(code);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final static public void saveData(boolean only) {
	}

	/**
	 * Joins the values with commas and no trailing comma: {1, 2, 3} gives "1,2,3", and an empty
	 * array gives an empty string.
	 */
	public static String getStr(int dataNum[]) {

		String resultString = "";
		for (int i = 0; i < dataNum.length; i++) {
			if (i != dataNum.length - 1) {
				resultString += dataNum[i] + ",";
			} else {
				resultString += dataNum[i];
			}

		}
		return resultString;
	}

	/**
	 * Writes fields in a fixed order: 8 props, 14 cars, 8 maps, 15 weapons, then each `CAR_VALUE`
	 * row as 4 values. With the sizes from `createData` that is 113 fields. Every field but the
	 * last ends in a comma. `readData` depends on this exact order and on each row having at least
	 * 4 entries.
	 */
	public static void saveData() {
		String saveString = "";
		for (int i = 0; i < PROP_NUM.length; i++) {
			saveString += PROP_NUM[i] + ",";
		}
		for (int i = 0; i < CAR_NUM.length; i++) {
			saveString += CAR_NUM[i] + ",";
		}
		for (int i = 0; i < MAP_NUM.length; i++) {
			saveString += MAP_NUM[i] + ",";
		}
		for (int i = 0; i < WEAPONRY_NUM.length; i++) {
			saveString += WEAPONRY_NUM[i] + ",";
		}
		for (int i = 0; i < CAR_VALUE.length; i++) {
			for (int j = 0; j < 4; j++) {
				if (i == CAR_VALUE.length - 1 && j == 3) {// 最后
					saveString += CAR_VALUE[i][j];
				} else {
					saveString += CAR_VALUE[i][j] + ",";
				}

			}
		}

		// The whole string goes under a single key in private preferences, and `commit` writes it
		// before returning.
		SharedPreferences settings = SGSC_MobileActivity.DEFAULT_ACTIVITY
				.getSharedPreferences("SGSC_SAVE", SGSC_MobileActivity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("SAVE_STRING", saveString);
		editor.commit(); // 提交
	}

	/**
	 * 从存档中读取数据
	 */
	public static void readData() {

		SharedPreferences settings = SGSC_MobileActivity.DEFAULT_ACTIVITY
				.getSharedPreferences("SGSC_SAVE", SGSC_MobileActivity.MODE_PRIVATE);
		String readString = settings.getString("SAVE_STRING", "none");

		if (!readString.equals("none")) {

			String[] strings = readString.split("\\,");

			for (int i = 0; i < strings.length; i++) {

				if (i < PROP_NUM.length) {
					PROP_NUM[i] = Integer.parseInt(strings[i].trim());
				}

				else if (i < PROP_NUM.length + CAR_NUM.length) {
					CAR_NUM[i - PROP_NUM.length] = Integer
							.parseInt(strings[i].trim());
				} else if (i < PROP_NUM.length + CAR_NUM.length + MAP_NUM.length) {
					MAP_NUM[i - (PROP_NUM.length + CAR_NUM.length)] = Integer
							.parseInt(strings[i].trim());

				} else if (i < PROP_NUM.length + CAR_NUM.length
						+ MAP_NUM.length + WEAPONRY_NUM.length) {

					WEAPONRY_NUM[i
							- (PROP_NUM.length + CAR_NUM.length + MAP_NUM.length)] = Integer
							.parseInt(strings[i].trim());
				} else {
					// 赛车数值按每行4个依次存放
					CAR_VALUE[(i - 45) / 4][(i - 45) % 4] = Integer
							.parseInt(strings[i].trim());

				}

			}

		}
	}

	/**
	 * ******************************
	 * 
	 * 图形界面绘制接口以及交互
	 * 
	 * *******************************
	 */
	public void paint(Graphics g) {
		// Clears the whole virtual 1280×720 screen to black before each frame is drawn.
		g.setColor(0x000000);
		g.fillRect(0, 0, 1280, 720);

		if (!process_lock) {
			process_draw(g);
		}
	}

	public void keyPressed(int code) {
		process_key(code);
	}

	public void touchEvent(MotionEvent event) {
		process_touchEvent(event);
	}

	public void keyRepeated(int code) {

	}

	public void keyReleased(int code) {
		released_key(code);
	}

	/**
	 * ***************************
	 * 
	 * logo界面
	 * 
	 * ****************************
	 */

	public int logo_loop;

	public Bitmap logo1, logo2;

	/**
	 * Loads each logo image only if it is not already loaded.
	 */
	public void logo_init() {
		if (logo1 == null) {
			logo1 = Tools.readImageJpg("logo/logo1");
		}
		if (logo2 == null) {
			logo2 = Tools.readImageJpg("logo/logo2");
		}

	}

	public void logo_draw(Graphics g) {
		drawLogo(g);
	}

	/**
	 * Counts ticks and moves to the menu on the 71st tick, about 3.5 s at 50 ms per frame.
	 */
	public void logo_run() {
		logo_loop++;
		if (logo_loop > 70) {
			logo = false;
			process_set(SCREEN_MENU);
		}
	}

	public boolean logo = true;

	/**
	 * Recycles both logo bitmaps. The fields keep their references.
	 */
	public void logo_free() {
		RE(logo1);
		RE(logo2);
	}

	/**
	 * ***************************
	 * 
	 * 主菜单界面
	 * 
	 * ****************************
	 */

	private final int MENU_SET = 0; // 游戏设置
	private final int MENU_SHOP = 1; // 商店
	private final int MENU_UPGRADE = 2; // 升级
	private final int MENU_PAY = 3; // 充值
	private final int MENU_ABOUT = 4; // 关于
	private final int MENU_HELP = 5; // 游戏帮助
	private final int MENU_RANKLIST = 6; // 排行榜
	private final int MENU_EXIT = 7; // 退出
	/**
	 * 0:yxszz
	 * 
	 * 1:djsc
	 * 
	 * 2:wjsj
	 * 
	 * 3:ybcz
	 * 
	 * 4:hdgg
	 * 
	 * 5:yxbz
	 * 
	 * 6:yxph
	 * 
	 * 7:tcyx
	 */
	public String[] nameDown = new String[] { "yxszz", "djsc", "wjsj", "ybcz",
			"hdgg", "yxbz", "yxph", "tcyx" };
	public String[] nameUp = new String[] { "yxszz2", "djsc0", "wjsj0", "ybcz0",
			"hdgg0", "yxbz0", "yxph0", "tcyx0" };

	int menu_loop;

	/**
	 * Resets the selection to the start button and loads all menu art: three backgrounds, two
	 * frame pieces, eight labels in each state, and the two start-button images. It also creates a
	 * fresh effect group.
	 */
	public void menu_init() {
		menu_index = -1;

		viewEffectGroup = new ViewEffectGroup();

		image_back = new Bitmap[3];
		for (int curr = 0; curr < image_back.length; curr++) {
			image_back[curr] = Tools.readImage("f" + (curr + 1));
		}

		image_button = new Bitmap[2];
		for (int curr = 0; curr < image_button.length; curr++) {
			image_button[curr] = Tools.readImage("menu/nn" + (curr + 1));
		}

		img_down = new Bitmap[8];
		for (int curr = 0; curr < img_down.length; curr++) {
			img_down[curr] = Tools.readImage("menu/" + nameDown[curr]);
		}

		img_up = new Bitmap[8];
		for (int curr = 0; curr < img_up.length; curr++) {
			img_up[curr] = Tools.readImage("menu/" + nameUp[curr]);
		}
		img_down_game = Tools.readImage("menu/ksyx");

		img_up_game = Tools.readImage("menu/ksyx0");

	}

	public void menu_proprotocols(String arg) {
	}

	float x_menu, y_menu;

	public ViewEffectGroup viewEffectGroup;

	/**
	 * Adds effects every 10th tick and moves them every tick.
	 */
	public void menu_run() {
		menu_loop++;
		if (menu_loop % 10 == 0) {
			viewEffectGroup.addEffects();
		}
		viewEffectGroup.run();
	}

	/**
	 * Background image 0 bobs between offsets -10 and +10 at one pixel per frame, so one full
	 * cycle takes 40 frames.
	 */
	public void menu_draw(Graphics g) {
		Tools.drawImage(g, image_back[2], 0, 0);
		viewEffectGroup.draw(g);
		switch (up_downSpeedDir) {
		case 0:
			up_downSpeed--;
			if (up_downSpeed <= -10) {
				up_downSpeedDir = 1;
			}
			break;
		case 1:
			up_downSpeed++;
			if (up_downSpeed >= 10) {
				up_downSpeedDir = 0;
			}
			break;
		}
		Tools.drawImage(g, image_back[0], 40, up_downSpeed + 76);
		Tools.drawImage(g, image_back[1], 695, 16);

		// Only the selected frame is drawn animated. Since one item is selected at a time, the
		// shared bounce advances once per frame.
		if (menu_index == -1) {
			drawMenuKuangDong(g, image_button[0], image_button[1], 849, 255);// 开始游戏
		} else {
			drawMenuKuang(g, image_button[0], image_button[1], 849, 255);
		}

		// Column i sits at x 704 or 992 and row j at y `355 + 80*j`, holding index `j*2 + i`. For
		// example, index 5 is i = 1, j = 2, drawn at (992, 515).
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				if (menu_index == j * 2 + i) {
					drawMenuKuangDong(g, image_button[0], image_button[1], i
							* 288 + 704,
							j * 80 + 245 + 110);
				} else {
					drawMenuKuang(g, image_button[0], image_button[1], i
							* 288 + 704,
							j * 80 + 245 + 110);
				}
			}
		}
		Tools.drawImage(g, img_down_game, 868, 275);
		// Labels are placed with two formulas so that pairs share a row: index 4 gives 160 + 375
		// and index 5 gives 200 + 335, both y 535, 20 px below that row's frames.
		for (int i = 0; i < 8; i++) {
			if (i % 2 == 0) {
				Tools.drawImage(g, img_down[i], 723, i * 40 + 265 + 110);
			} else {
				Tools.drawImage(g, img_down[i], 1012, i * 40 + 225 + 110);
			}
		}
		if (menu_index == -1) {
			Tools.drawImage(g, img_up_game, 868, 275);
		} else {
			if (menu_index % 2 == 0) {
				Tools.drawImage(g, img_up[menu_index], 723, menu_index
						* 40 + 265 + 110);
			} else {
				Tools.drawImage(g, img_up[menu_index], 1012, menu_index
						* 40 + 225 + 110);
			}
		}

		if (speed + 200 > 1280) {
			speed = -560;
		} else
			speed += 5;
	}

	int up_downSpeed = 0; // 上下浮动速度

	int up_downSpeedDir = 0; // 上下浮动方向

	/**
	 * Maps the virtual touch point to a menu index. The left box gives even indices, the right box
	 * odd ones, the start-button box gives -1, and anything else gives -2. The row is `(int)((y -
	 * 355) / 80)`: y 520 gives row 2, so index 4 on the left or 5 on the right.
	 */
	int whichMenuIndex() {

		int index = 6;

		if (x_menu >= 704 && x_menu <= 948 && y_menu >= 355 && y_menu <= 657) {
			if ((int) ((y_menu - 355) / 80) * 2 > 6) {
				index = 6;
			} else {
				index = (int) ((y_menu - 355) / 80) * 2;
			}
		} else if (x_menu >= 992 && x_menu <= 1192 && y_menu >= 355
				&& y_menu <= 657) {

			if (2 * (int) ((y_menu - 355) / 80) + 1 > 7) {
				index = 7;
			} else {
				index = 2 * (int) ((y_menu - 355) / 80) + 1;
			}
		} else if (x_menu >= 849 && x_menu <= 1049 && y_menu >= 255
				&& y_menu <= 317) {
			index = -1;
		} else {
			index = -2;
		}

		return index;

	}

	/**
	 * 绘制按钮
	 * 
	 * @param g
	 *            画笔
	 * @param img0
	 *            泛渲图
	 * @param img1
	 *            主灰图
	 * @param left
	 *            左侧坐标
	 * @param top
	 *            顶端坐标
	 */
	public void drawMenuKuangDong(Graphics g, Bitmap img0, Bitmap img1,
			int left, int top) {
		switch (dir) {
		case 0:
			loop += 2;
			if (loop >= 20) {
				dir = 1;
			}
			break;
		case 1:
			loop -= 2;
			if (loop <= 0) {
				dir = 0;
			}
			break;
		default:
			break;
		}
		Tools.drawImage(g, img0, left - loop, top);// 绘制边框元件
		Tools.drawImage(g, img1, left + img0.getWidth() - 20, top + 9);

		g.drawRegion(img0, 0, 0, img0.getWidth(), img0.getHeight(),
				2, left + img0.getWidth() + img1.getWidth() - 40 + loop, top, 20);
	}

	/**
	 * Same three parts as the animated version, drawn with no bounce offset.
	 */
	public void drawMenuKuang(Graphics g, Bitmap img0, Bitmap img1, int left,
			int top) {
		Tools.drawImage(g, img0, left, top);
		Tools.drawImage(g, img1, left + img0.getWidth(), top + 9);
		g.drawRegion(img0, 0, 0, img0.getWidth(), img0.getHeight(),
				2, left + img0.getWidth() + img1.getWidth() - 40,
				top, 20);
	}

	/**
	 * Moves the selection over the two-column grid. Up from row 0 goes to the start button, and up
	 * from -1 does nothing. Down from -1 goes to 0, and down stops at the last row, so 6 stays 6.
	 * Left or right from -1 goes to 0 or 1, and otherwise only changes column. For example, 3 goes
	 * up to 1, and then up to -1.
	 */
	public void menu_key(int code) {
		switch (code) {
		case KEY_UP:
			sound.start(0, 0);
			if (menu_index == 0 || menu_index == 1) {
				menu_index = -1;
			} else {
				if ((menu_index - 2) < 0) {
				} else {
					menu_index -= 2;
				}
			}

			break;

		case KEY_DOWN:
			sound.start(0, 0);
			if (menu_index == -1) {
				menu_index = 0;
			} else {
				if ((menu_index + 2) >= 8) {
				} else {
					menu_index++;
					menu_index++;
				}
			}
			break;
		case KEY_LEFT:
			sound.start(0, 0);
			if (menu_index == -1) {
				menu_index = 0;
			} else {
				if (menu_index % 2 == 0) {
				} else {
					menu_index--;
				}

			}
			break;

		case KEY_RIGHT:
			sound.start(0, 0);
			if (menu_index == -1) {
				menu_index = 1;
			} else {
				if (menu_index % 2 == 0) {
					menu_index++;
				} else {

				}

			}
			break;
		// 66 is Android's ENTER key code, accepted alongside `KEY_ENTER`.
		case KEY_ENTER:
		case 66:
			sound.start(1, 0);
			switch (menu_index) {
			case -1:
				process_set(SCREEN_GAME);

				// Runs after `game_init` has built the new `Game`.
				carShopAndSelect.mission_start_unLock(0);

				break;
			case MENU_SET:
				// The settings overlay is built once and reset by `init` on each opening. While
				// its `onDraw` is set it takes all input.
				if (set == null) {
					set = new GameSet(this);
				}
				set.init();
				break;
			case MENU_SHOP:
				process_set(SCREEN_SHOP);
				break;
			case MENU_UPGRADE:
				process_set(SCREEN_UPGRADE);
				break;
			case MENU_PAY:
				process_set(SCREEN_PAY);
				break;
			case MENU_ABOUT:
				process_set(SCREEN_ABOUT);
				break;
			case MENU_HELP:
				process_set(SCREEN_HELP);
				break;
			// This entry opens an external page through `moreGames`, not the rank-list screen.
			case MENU_RANKLIST:
				moreGames();

				break;
			case MENU_EXIT:

				// Progress is saved before the process is killed, because nothing runs after
				// `killProcess`.
				saveData();

				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			}
		}

	}

	/** 更多游戏 **/
	private void moreGames() {

		// Opens a fixed web address in whichever activity handles ACTION_VIEW.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("http://wapgame.189.cn/hd/yx?CAF=CHANNEL_ID"));
		getContext().startActivity(intent);
	}

	/**
	 * Screen pixels are divided by the scale factors to get virtual coordinates. Any touch over an
	 * item highlights it, and lifting the finger over an item activates that item. Lifting outside
	 * every item (-2) changes nothing.
	 */
	public void menu_touch(MotionEvent event) {
		x_menu = event.getX() / SGSC_MobileActivity.sx;
		y_menu = event.getY() / SGSC_MobileActivity.sy;

		if (whichMenuIndex() != -2)
			menu_index = whichMenuIndex();

		if (event.getAction() == MotionEvent.ACTION_UP) {

			int index = whichMenuIndex();

			switch (index) {

			case -1:

				sound.start(1, 0);

				process_set(SCREEN_GAME);
				carShopAndSelect.mission_start_unLock(0);

				break;
			case MENU_SET:
				sound.start(1, 0);
				if (set == null) {
					set = new GameSet(this);
				}
				set.init();
				break;
			case MENU_SHOP:
				sound.start(1, 0);
				process_set(SCREEN_SHOP);
				break;
			case MENU_UPGRADE:
				sound.start(1, 0);
				process_set(SCREEN_UPGRADE);
				break;
			case MENU_PAY:
				sound.start(1, 0);
				process_set(SCREEN_PAY);

				break;
			case MENU_ABOUT:
				sound.start(1, 0);
				process_set(SCREEN_ABOUT);
				break;
			case MENU_HELP:
				sound.start(1, 0);
				process_set(SCREEN_HELP);
				break;
			case MENU_RANKLIST:
				sound.start(1, 0);
				moreGames();

				break;
			case MENU_EXIT:
				sound.start(1, 0);
				saveData();

				android.os.Process.killProcess(android.os.Process.myPid());
				break;

			}
		}
	}

	// 按键信息
	public void keyMsg(int code) {
		switch (code) {

		case KEY_LEFT:/** 左 **/

			tishi.chooseID = 0;
			break;
		case KEY_RIGHT:/** 右 **/

			tishi.chooseID = 1;
			break;
		case KEY_ENTER:
		case 66:/** 确认 **/
			switch (tishi.chooseID) {
			case 0:
				break;
			case 1:
				break;
			}
			break;
		}
	}

	/**
	 * Recycles each loaded menu bitmap. `RE` skips null entries, so a partly loaded array is
	 * handled.
	 */
	public void menu_free() {
		int curr;
		if (image_back != null) {
			for (curr = 0; curr < image_back.length; curr++) {
				RE(image_back[curr]);
			}
		}
		if (image_button != null) {
			for (curr = 0; curr < image_button.length; curr++) {
				RE(image_button[curr]);
			}
		}
		if (img_down != null) {
			for (curr = 0; curr < img_down.length; curr++) {
				RE(img_down[curr]);
			}
		}
		if (img_up != null) {
			for (curr = 0; curr < img_up.length; curr++) {
				RE(img_up[curr]);
			}
		}
	}

	/**
	 * ***************************
	 * 
	 * 比赛界面
	 * 
	 * ****************************
	 */

	/** 等待发送数据包 **/
	public static boolean sendLoading = false;

	public void game_init() {

		// A new `Game` is built on every entry to the game screen.
		game = new Game(this);
	}

	public void game_proprotocols(String arg) {
	}

	public void game_run() {
		game.logic();
	}

	public void game_draw(Graphics g) {
		game.draw(g);
	}

	public void game_key(int code) {

	}

	public void game_key_down(int code) {
		game.keyDown(code);
	}

	public void game_touchEvent(MotionEvent event) {
		game.touchEvent(event);
	}

	public void game_key_released(int code) {
		game.keyUp(code);
	}

	/**
	 * Frees only the inner game and keeps the `Game` wrapper. After this, the chest check in
	 * `otherBack` finds `game.game` null and skips.
	 */
	public void game_free() {
		if (game.game != null) {
			game.game.free();
			game.game = null;
		}
	}

	/**
	 * ***************************
	 * 
	 * 商店界面
	 * 
	 * ****************************
	 */

	public Shop shop;

	public void shop_init(int from) {
		// The shop receives the screen it was opened from.
		shop = new Shop(this, from);
	}

	public void shop_protocols(String arg) {
	}

	public void shop_run() {
		shop.logic();
	}

	public void shop_draw(Graphics g) {
		shop.draw(g);
	}

	public void shop_key(int code) {
		shop.keyDown(code);
	}

	public void shop_touchEvent(MotionEvent event) {
		shop.touchEvent(event);
	}

	/**
	 * Drops the reference after freeing, so the next `shop_init` starts fresh.
	 */
	public void shop_free() {
		shop.free();
		shop = null;
	}

	/**
	 * ***************************
	 * 
	 * 升级界面
	 * 
	 * ****************************
	 */

	public UpGrade upGrade;

	public void upgrade_init() {
		upGrade = new UpGrade(this);
	}

	public void upgrade_protocols(String arg) {
	}

	public void upgrade_run() {
		upGrade.logic();
	}

	public void upgrade_draw(Graphics g) {
		upGrade.draw(g);
	}

	public void upgrade_key(int code) {
		upGrade.keyDown(code);
	}

	public void upgrade_touchEvent(MotionEvent event) {
		upGrade.touchEvent(event);
	}

	public void upgrade_free() {
		upGrade.free();
	}

	/**
	 * ***************************
	 * 
	 * 充值界面
	 * 
	 * ****************************
	 */

	public Pay pay;

	public void pay_init(int from) {
		pay = new Pay(this, from);
	}

	public void pay_protocols(String arg) {
	}

	/**
	 * Every pay handler here checks for null first, except `pay_free`.
	 */
	public void pay_run() {
		if (pay != null) {
			pay.logic();
		}
	}

	public void pay_draw(Graphics g) {
		if (pay != null) {
			pay.draw(g);
		}
	}

	public void pay_key(int code) {
		if (pay != null) {
			pay.keyDown(code);
		}

	}

	public void pay_touchEvent(MotionEvent event) {
		if (pay != null) {
			pay.touchEvent(event);
		}

	}

	public void pay_free() {
		pay.free();
	}

	/**
	 * ***************************
	 * 
	 * 关于界面
	 * 
	 * ****************************
	 */

	public About about;

	public void about_init() {
		about = new About(this);

	}

	public void activity_protocols(String arg) {
	}

	public void about_run() {
		about.logic();
	}

	public void about_draw(Graphics g) {
		about.draw(g);
	}

	public void about_key(int code) {
		about.keyDown(code);
	}

	public void about_touchEvent(MotionEvent event) {

		about.touchEvent(event);
	}

	public void about_free() {
		about.free();
	}

	/**
	 * ***************************
	 * 
	 * 游戏帮助界面
	 * 
	 * ****************************
	 */

	public Help help;

	public void help_init(int from) {
		help = new Help(this, from);
	}

	public void help_protocols(String arg) {
	}

	public void help_run() {
		help.logic();
	}

	public void help_draw(Graphics g) {
		help.draw(g);
	}

	public void help_key(int code) {
		help.keyDown(code);
	}

	public void help_touch(MotionEvent event) {
		help.touchEvent(event);
	}

	public void help_free() {
		help.free();
		help = null;
	}

	/**
	 * ***************************
	 * 
	 * 排行榜界面
	 * 
	 * ****************************
	 */

	public void ranklist_init() {
		rankList = new RankList(this);
	}

	public void ranklist_protocols(String arg) {
	}

	public void ranklist_run() {
		rankList.logic();
	}

	public void ranklist_draw(Graphics g) {
		rankList.draw(g);
	}

	public void ranklist_key(int code) {
		rankList.keyDown(code);
	}

	/**
	 * Frees nothing, so `rankList` stays until the next `ranklist_init` replaces it.
	 */
	public void ranklist_free() {

	}

	/**
	 * Money is stored as the int in prop slot 7.
	 */
	public static double getGameMoney() {
		return PROP_NUM[7];
	}

	public static void setGameMoney(double gameMoney) {
		// The cast truncates toward zero: 12.9 stores 12, and -1.5 stores -1.
		PROP_NUM[7] = (int) gameMoney;
	}

	/**
	 * Android key codes: D-pad up 19, down 20, left 21, right 22, center 23, back 4, delete 67.
	 */
	public final static int KEY_LEFT = 21, KEY_RIGHT = 22,
			KEY_UP = 19, KEY_DOWN = 20,
			KEY_BACK = 4,
			KEY_DEL = 67, KEY_ENTER = 23;
	/**
	 * 充值功能参数
	 */
	public static double huanbi;
	/**
	 * Android's key codes for the digits 0 to 9, which run from 7 to 16.
	 */
	public static final int KEY_CODE0 = 7;
	public static final int KEY_CODE1 = 8;
	public static final int KEY_CODE2 = 9;
	public static final int KEY_CODE3 = 10;
	public static final int KEY_CODE4 = 11;
	public static final int KEY_CODE5 = 12;
	public static final int KEY_CODE6 = 13;
	public static final int KEY_CODE7 = 14;
	public static final int KEY_CODE8 = 15;
	public static final int KEY_CODE9 = 16;

	/**
	 * `chargingKey` treats 1 as a two-choice dialog and 0 as a single confirm.
	 */
	public static int payState;

	public static final int BUY_OVER = 0;
	public static final int QUERY_OVER = 1;

	/**
	 * With `payState` 1, left and right pick a choice and enter closes the dialog with either
	 * choice. With `payState` 0, enter alone closes it.
	 */
	public void chargingKey(int code) {
		switch (payState) {
		case 1:
			switch (code) {

			case KEY_LEFT:
				tishi.chooseID = 0;
				break;
			case KEY_RIGHT:
				tishi.chooseID = 1;
				break;
			case KEY_ENTER:
			case 66:
				switch (tishi.chooseID) {
				case 0:
					isCharging = false;
					break;
				case 1:
					isCharging = false;
					break;
				}
				break;
			}
			break;

		case 0:
			switch (code) {
			case KEY_ENTER:
			case 66:
				isCharging = false;
				break;
			}
			break;

		}

	}

	/**
	 * Draws nothing for any `payState`.
	 */
	public void chargingDraw(Graphics g) {
		switch (payState) {
		default:
			break;
		}
	}

	/**
	 * While true, keys go to `chargingKey` and touches are dropped.
	 */
	public boolean isCharging;

	/**
	 * While true, keys go to `buyKey` and touches are dropped.
	 */
	public boolean isBuying;

	public static int buyState;

	public void buyKey(int code) {

	}

	/**
	 * The two logo images split the first 70 ticks: `logo2` is shown for ticks 0 to 34 and `logo1`
	 * for 35 to 69.
	 */
	public void drawLogo(Graphics g) {
		if (logo_loop < 35) {
			if (logo2 != null) {
				g.drawImage(logo2, 0, 0, 0);
			}

		} else if (logo_loop < 70) {
			if (logo1 != null) {
				g.drawImage(logo1, 0, 0, 0);
			}
		}
	}

	/** Written by the surface callbacks and read by the loop thread, which surfaceDestroyed joins. */
	public volatile boolean pause;

	public void setFlag(boolean pause) {

		this.pause = pause;

	}

	/**
	 * Time of the last frame start, which `run` compares against `cureTime`.
	 */
	long start = System.currentTimeMillis();

	/**
	 * Runs a frame once more than `cureTime` ms have passed since `start`, and otherwise sleeps
	 * for the rest. For example, with `start` at 1000: at 1030 it sleeps 20 ms, and at 1051 it
	 * runs a frame with `span` 51. At exactly 1050 it sleeps 0 ms and checks again.
	 */
	@Override
	public void run() {
		Canvas c = null;
		while (!pause) {
			tempStamp = System.currentTimeMillis();

			if (tempStamp > cureTime + start) {
				span = tempStamp - start;

				start = tempStamp;

				try {
					// `lockCanvas` returns null when the surface is not ready. `c.scale` then
					// throws, the exception is printed, and that frame is skipped without an
					// unlock.
					c = surfaceHolder.lockCanvas();
					Graphics g = new Graphics(c, p);

					synchronized (surfaceHolder) {
						// Scaling lets every screen draw in 1280×720 coordinates whatever the real
						// surface size.
						c.scale(SGSC_MobileActivity.sx, SGSC_MobileActivity.sy);
						c.save();

						// 逻辑部分
						if (!pause) {
							process_tick();
						}
						paint(g);
						saveVector.isEmpty();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (c != null)
						surfaceHolder.unlockCanvasAndPost(c);
				}
			} else {
				try {
					Thread.sleep(cureTime - (tempStamp - start));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public SurfaceHolder surfaceHolder;
	public Paint p;
	public SaveData saveData;
	public Music music;
	public Sound sound;
	public TiShiKuang tishi;
	long span = 0;
	long sTime;
	public ShangChengData shangChengData;
	public GameSet set;

	int count = 0;

	/**
	 * Order matters here. `createData` sizes the arrays that `readData` indexes into, `init`
	 * builds the shared objects the menu relies on, and `readData` then overwrites the defaults.
	 * The loop thread starts later, from the surface callbacks.
	 */
	public MainCanvas(Context context) {
		super(context);

		this.context = context;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		p = new Paint();

		createData();

		init();

		saveData = new SaveData(this);
		music = new Music();
		sound = new Sound();

		tishi = new TiShiKuang();

		readData();

		process_set(MainCanvas.SCREEN_LOGO);
	}

	/**
	 * Resets cars, car values, weapons and the score to their default sizes and values.
	 */
	public void createData() {

		CAR_NUM = new int[14];
		for (int curr = 0; curr < CAR_NUM.length; curr++) {
			CAR_NUM[curr] = 2;
		}

		CAR_VALUE = new int[17][4];
		for (int curr = 0; curr < CAR_VALUE.length; curr++) {
			CAR_VALUE[curr][0] = 100;
			CAR_VALUE[curr][1] = 0;
			CAR_VALUE[curr][2] = 0;
			CAR_VALUE[curr][3] = 0;
		}

		WEAPONRY_NUM = new int[15];

		SCORE = new int[1];
	}

	/**
	 * Loads the loading frames and builds the shared equip, car shop and shop-data objects used by
	 * every screen.
	 */
	public void init() {

		load = new Bitmap[2];
		for (int curr = 0; curr < load.length; curr++) {
			load[curr] = Tools.readImage("load" + curr);

		}

		equip = new Equip();
		carShopAndSelect = new CarShopAndSelect(this);

		shangChengData = new ShangChengData();

		mapState = MainData.mapLock;

		speedScore = new int[8];
		warScore = new int[8];
	}

	public boolean tishiExit = false;

	public boolean isRun = true;

	/**
	 * Recomputes the scale from the view's size. It starts a loop only if no thread object exists
	 * yet, then clears `pause`.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		SGSC_MobileActivity.width = this.getWidth();
		SGSC_MobileActivity.height = this.getHeight();
		SGSC_MobileActivity.sx = (SGSC_MobileActivity.width / 1280.0F);
		SGSC_MobileActivity.sy = (SGSC_MobileActivity.height / 720.0F);

		if (mThread == null) {
			mThread = new Thread(this);

			mThread.start();
		}
		if (pause)
			pause = false;

		Log.i("[dpc]", "surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		SGSC_MobileActivity.width = this.getWidth();
		SGSC_MobileActivity.height = this.getHeight();
		SGSC_MobileActivity.sx = (SGSC_MobileActivity.width / 1280.0F);
		SGSC_MobileActivity.sy = (SGSC_MobileActivity.height / 720.0F);

		// Starts a new loop thread each time the surface appears, then clears `pause`.
		mThread = new Thread(this);
		mThread.start();
		pause = false;
		Log.i("[dpc]", "surfaceCreated");
	}

	/**
	 * Stops the loop at the end of the current frame and waits for its thread to end, so a surface
	 * created again at once starts the only loop.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The join returns once `run` sees `pause` and leaves its loop, after posting any canvas
		// it had locked.
		pause = true; // 不循环
		try {
			mThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Log.i("[dpc]", "surfaceDestroyed");
	}

	/**
	 * Recycles one bitmap, and does nothing for null.
	 */
	public static void RE(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	/**
	 * Recycles every element and clears each slot. Unlike the single version, it expects every
	 * element to be non-null.
	 */
	public static void RE(Bitmap[] bitmap) {
		if (bitmap != null) {
			for (int curr = 0; curr < bitmap.length; curr++) {
				bitmap[curr].recycle();
				bitmap[curr] = null;
			}
		}
	}

}
