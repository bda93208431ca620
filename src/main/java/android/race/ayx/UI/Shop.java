/*
 * Runs the shop screen: a scrolling list of eleven prop entries followed by fourteen car entries,
 * with a detail panel for the selected entry, a buy-confirmation dialog and notice popups. keyDown
 * and touchEvent move the selection, then buyShop either raises a notice through goldState or
 * opens the dialog. Confirming adds to MainCanvas.PROP_NUM or unlocks the car in carShop, and
 * charges PROP_NUM[7]. A car purchase also sets sendState, and logic, called each tick, then
 * drives getShopCar's two save steps. draw reads the same fields to paint the list, overlays and
 * dialog.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.CarShopAndSelect;
import android.race.ayx.save.SaveData;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.DrawRoll;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import javax.microedition.lcdui.Graphics;

/**
 * Positions below are in a 1280 by 720 layout; touch positions are divided by the activity's sx
 * and sy scale to match it.
 */
public class Shop {
	public static final int[] propPrice = { 200, 100, 25, 45, 20, 20, 10, 10, 3, 5, 10 };
	/**
	 * Highlighted row within the visible window, kept in 0..VIEW_COUNT-1; when a move would leave
	 * that range the list scrolls through roll instead.
	 */
	public int index;
	/**
	 * Selected entry, 0..name.length-1: rows 0 to 10 are props and rows 11 and up are cars, whose
	 * car is carID[state - 11].
	 */
	public int state;
	public int[] goods;
	public final int SHOP_SCREEN_01 = 0;
	public final int SHOP_SCREEN_02 = 1;
	public final int SHOP_SCREEN_03 = 2;
	public final int SHOP_SCREEN_04 = 3;
	public SaveData save;
	/**
	 * Stays -1 until process_init sets it; draw, logic, keyDown and touchEvent act only when it is
	 * SHOP_SCREEN_01.
	 */
	public int shop_index = -1;
	public KuangUI kuangUI;
	public Bitmap title;
	public Bitmap back_back;
	public Bitmap lanDi;
	public Bitmap[] text;
	public int shop_state;
	public DCharacter shan;
	public MainCanvas mc;
	public boolean zhiFu;
	public final String[] iconStr = {// 资源
	"shop/d1", "shop/d2", "shop/d3", "shop/d4", "shop/d5", "shop/d6",
			"shop/d7", "shop/d8", "shop/d9", "shop/d10", "shop/d11",
			"touxiang/tgy", "touxiang/t11", "touxiang/t2", "touxiang/t17",
			"touxiang/t14", "touxiang/t7", "touxiang/t1", "touxiang/t13",
			"touxiang/t9", "touxiang/menghuo", "touxiang/t10", "touxiang/t12",
			"touxiang/t15", "touxiang/t18" };
	/**
	 * One entry per shop row, in the same order as iconStr, buyStr01 and price; its length sets
	 * the row count and the last selectable state.
	 */
	public final String[] name = { "能量水晶包", "行军丹礼包", "易筋丹礼包", "金钥匙礼包",
			"强化宝石", "能量水晶", "神兵图谱", "行军丹", "易筋丹", "金钥匙", "金币", "关羽", "张飞",
			"张角", "吕布", "诸葛亮", "曹操", "黄忠", "孙权", "马超", "孟获", "赵云", "司马懿",
			"孙尚香", "貂蝉",

	};
	public final String[] buyStr01 = {
	"礼包内含有60枚能量水晶，使用特殊技能的必须品。",
			"礼包内含有行军丹15颗，每颗恢复武将气力值100点。",
			"易筋丹礼包中含有10个易筋丹，武将修炼时使用。",
			"金钥匙礼包内含有10个金钥匙，开启宝箱时使用。",
			"强化战车需要消耗强化水晶，100%概率提升武将属性。",
			"在游戏中使用特殊技需要消耗能量水晶，内含5枚能量水晶。",
			"使用神兵图谱可以解开武器的封印，指示获得该武器的方法。",
			"武将使用行军丹后，可以恢复气力值100点。",
			"武将修炼需要消耗易筋丹，有一定概率会提升武将攻防属性。",
			"使用金钥匙可以开启关卡中收集到的宝箱。",
			"购买后立即获得100金币。", "可以使用关羽战车进行游戏。", "可以使用张飞战车进行游戏。",
			"可以使用张角战车进行游戏。", "可以使用吕布战车进行游戏。", "可以使用诸葛亮战车进行游戏。",
			"可以使用曹操战车进行游戏。", "可以使用黄忠战车进行游戏。", "可以使用孙权战车进行游戏。",
			"可以使用马超战车进行游戏。", "可以使用孟获战车进行游戏。", "可以使用赵云战车进行游戏。",
			"可以使用司马懿战车进行游戏。", "可以使用孙尚香战车进行游戏。", "可以使用貂蝉战车进行游戏。",

	};
	/**
	 * Purchase conditions for rows 13 and up, read as buyStr02[state - 13]; its 12 entries cover
	 * rows 13 to 24.
	 */
	public final String[] buyStr02 = { "通关战役模式下的黄巾之乱后可以购买",
			"通关战役模式下的虎牢关之战后可以购买",
			"通关战役模式下的虎牢关之战后可以购买",
			"通关战役模式下的赤壁之战后可以购买",
			"通关战役模式下的赤壁之战后可以购买",
			"通关战役模式下的夷陵之战后可以购买",
			"通关战役模式下的夷陵之战后可以购买",
			"通关战役模式下的七擒孟获后可以购买",
			"通关战役模式下的七擒孟获后可以购买",
			"通关战役模式下的五丈原之战后可以购买",
			"通关战役模式下的五丈原之战后可以购买",
			"通关战役模式下的貂蝉争夺战后可以购买",

	};
	public Bitmap[] zhou;
	/**
	 * Flipped between 0 and 1 on every draw so the scroll arrows bob by one pixel.
	 */
	public int sanjiaoY;
	public Bitmap jiao;
	/**
	 * Indexed by state - 11 for car rows. With 14 cars the largest index is 13, so a row past the
	 * 14th car would overrun this array and carPrice. Each entry is the car id of that row's name,
	 * once per car (孙尚香 is car 7); its MainCanvas.CAR_NUM slot is carID - 1.
	 */
	public final int[] carID = { 1, 2, 8, 9, 6, 10, 5, 11, 4, 12, 3, 13, 7, 14 };
	QueRenJiXu jiXu;
	/**
	 * Cost per row in PROP_NUM[7]. Prop rows are charged from here; car rows here are only
	 * displayed, while the charge comes from carPrice[state - 11].
	 */
	public final int[] price = { 100, 100, 25, 45, 20, 20, 10, 10, 3, 5, 10,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
	};
	/**
	 * Amount added by one prop purchase; for example row 1 adds 15 to PROP_NUM[3], and row 10 adds
	 * 100 to PROP_NUM[6].
	 */
	public final int[] propNum = { 60, 15, 10, 10, 1, 5, 1, 1, 1, 1, 100 };
	// PROP_NUM slot of each prop entry
	public final int[] stateID = { 1, 3, 4, 5, 0, 1, 2, 3, 4, 5, 6 };
	public final int[] carPrice = { 150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
			150,
	};
	/**
	 * Popup in front of the list: -1 none, 0 the goldLack dialog, 1 conditions not met, 2 already
	 * owned, 3 purchase succeeded, 4 set when a save step returns 2.
	 */
	public int goldState = -1;
	/**
	 * Screen that opened the shop; back handling returns there.
	 */
	public int whosint;
	public GoldLack goldLack;
	private String[] texttID = { 
		"tishi/goumai",
		"tishi/fh" };
	private Bitmap[] textt;
	public final String[] tishi = { "提示：不满足购买条件", "您已经拥有", "购买成功", "购买失败"

	};
	public Bitmap qurengoumai;
	/**
	 * askBuy keeps the confirmation dialog open; askIndex is its highlighted button, 0 confirm and
	 * 1 cancel.
	 */
	private boolean askBuy;
	private int askIndex;
	Bitmap xuanZhong;

	Bitmap weiXuanZhong;
	public DrawRoll roll;
	public CarShopAndSelect carShop;
	public final int VIEW_COUNT = 9;

	/**
	 * Held amount of each prop row, copied from PROP_NUM through stateID by getShopNum.
	 */
	public int[] shopNum;

	/**
	 * process_init loads this screen's images first; shopNum is then filled from the current
	 * PROP_NUM values.
	 */
	public Shop(MainCanvas mc, int whos) {
		sendState = -1;
		whosint = whos;
		this.mc = mc;
		kuangUI = new KuangUI();
		goldLack = new GoldLack();
		goldState = -1;
		sendState = -1;
		process_init(SHOP_SCREEN_01);
		save = new SaveData(mc);
		roll = new DrawRoll(VIEW_COUNT, name.length);
		carShop = mc.carShopAndSelect;
		shopNum = new int[stateID.length];
		getShopNum();
		jiXu = new QueRenJiXu();
	}

	/**
	 * For example row 1 reads PROP_NUM[3] and row 4 reads PROP_NUM[0], the same slots the purchase
	 * code adds to.
	 */
	public void getShopNum() {
		for (int i = 0; i < shopNum.length; i++) {
			shopNum[i] = MainCanvas.PROP_NUM[stateID[i]];
		}
	}

	public void process_init(int which) {
		// The switch has only a default branch, so it runs whatever shop_index holds; only
		// SHOP_SCREEN_01 loads images.
		switch (shop_index) {
		default:
			shop_index = which;
			switch (which) {
			case SHOP_SCREEN_01: {
				title = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/sc.png"));
				back = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/zt3.png"));
				back_back = BitmapFactory.decodeStream(ResManager.openFileStream("/menu/an8.png"));
				lanDi = BitmapFactory.decodeStream(ResManager.openFileStream("/menu/an8.png"));
				this.qurengoumai = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/zt4.png"));
				text = new Bitmap[3];
				for (int i = 0; i < text.length; i++) {
					text[i] = Tools.readImage("shop/text" + (i + 1));
				}
				icon = new Bitmap[iconStr.length];
				for (int i = 0; i < icon.length; i++) {
					icon[i] = Tools.readImage(iconStr[i]);
				}
				zhou = new Bitmap[2];
				for (int i = 0; i < zhou.length; i++) {
					zhou[i] = Tools.readImage("game_ui/zhou" + (i + 1));
				}
				initAskBuy();
				this.textt = new Bitmap[2];
				for (int i = 0; i < text.length; i++) {
					textt[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/tishi/goumai.png"));
					textt[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/tishi/fh.png"));
				}
				break;
			}

			}
		}
	}

	public Bitmap back;
	public Bitmap[] icon;

	/**
	 * Layers in order: frame, title, panel, bottom buttons, list and details, then any notice,
	 * then the confirmation dialog, then the arrows on top.
	 */
	public void draw(Graphics g) {
		kuangUI.draw(g);
		switch (shop_index) {
		case SHOP_SCREEN_01: {
			g.drawImage(title, 640 - title.getWidth() / 2, 60 - title.getHeight() / 2);
			g.setColor(0x1C2C3C);
			g.fillRect(156, 155, 964, 470);
			jiXu.drawDown(g);
			drawShop(g);
			if (goldState == 0) {
				drawTiShi(g);
			} else if (goldState != -1) {
				// Row 0 and row 5 are energy crystal items. When the shop is opened from a running
				// game (game_index 5), buying one (goldState 3) shows a notice that it only takes
				// effect from the next level.
				if (isFromGame()&&goldState==3&&(state==5||state==0)) {
					goldLack.tiShi.draw(g, 330, 240, 620, 240, 0x2d4a68, 0);
					Tools.drawString(g, "购买成功，但本次游戏无法使用，", 360, 285, 400, 20,
							0xffff00,24, true, 0);
					Tools.drawString(g, "在一下关中可正常使用。", 440, 325, 400,
							20,0xffff00, 24, true, 0);
					Tools.drawString(g, "任意键继续", 530, 390,0xffff00, 24, true, 0);
				} else {
					// goldState 1 uses its own wording, 2 and 3 use tishi[1] and tishi[2], and 4
					// falls through to the default popup with tishi[3].
					if (goldState - 1 == 0) {
						goldLack.tiShi.draw(g, 440, 290, 400, 200, 0x2d4a68, 0);
						Tools.drawString(g, "不满足购买条件", 510, 350,0xffff00,24, false, 0, 0);
					} else if (goldState - 1 == 2) {
						goldLack.tiShi.draw(g, 440, 290, 400, 200, 0x2d4a68, 0);
						Tools.drawString(g, tishi[2], 560, 350,0xffff00, 24, false, 0, 0);
					} else if (goldState - 1 == 1) {
						goldLack.tiShi.draw(g, 440, 290, 400, 200, 0x2d4a68, 0);
						Tools.drawString(g, tishi[1], 560, 350,0xffff00, 24, false, 0, 0);
					} else {
						drawValue(g, tishi[goldState-1]);
					}
				}
			}
			if (askBuy) {
				goldLack.tiShi.draw(g, 390, 230, 500, 260, 0x2d4a68, 0);
				// A car is always sold as one unit, so propNum, which has prop rows only, is not
				// read here.
				if (state > 10) {
					Tools.drawString(g, name[state] + "数量1个", 580, 268, 0xffffff, 24, true, 0, 1);
				} else {
					Tools.drawString(g, name[state] + "数量" + propNum[state] + "个", 550, 268, 0xffffff, 24, true, 0,
							1);
				}
				Tools.drawString(g, "消耗:" + price[state] + "爱豆", 580, 318, 0xffffff, 24, true, 0, 1);
				Tools.drawImage(g, weiXuanZhong, 415, 410);
				Tools.drawImage(g, weiXuanZhong, 665, 410);
				// The two buttons are 250 px apart, so askIndex 1 puts the highlight at x 665.
				Tools.drawImage(g, xuanZhong, askIndex * 250 + 415, 410);
				for (int i = 0; i < textt.length; i++) {
					Tools.drawImage(g, textt[i], i * 250 + 485, 412);
				}
			}

			sanjiaoY ^= 1;
			// Loaded on first draw and reused after that.
			if (jiao == null) {
				jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/button1.png"));
			}
			// The up arrow is hidden on the first entry and the down arrow on the last, where a
			// move would not change state.
			if (state != 0)
				Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0, 640,
						sanjiaoY + 120, 20);
			if (state != name.length - 1)
				Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1, 640, 585 - sanjiaoY, 20);
		}
			break;
		}
	}

	public boolean isFromGame() {
		return mc.game != null && mc.game.game != null && mc.game.game_index == Game.GAME_SCREEN_06;
	}
	public void drawShop(Graphics g) {

		// Highlight bar follows the visible row: index 3 gives y = 3 * 44 + 188 = 320.
		drawZhou(g, zhou, 180, index * 44 + 208 - 20);

		// roll paints only the visible window of names and prices, 44 px per row from y 187; car
		// names are passed carShop and carID.
		roll.paint(g, carShop, carID, name, 225, 145 + 42, 44, 0xffff00, 24, false, 0);
		roll.paint(g, price, 485, 145 + 42, 44, 0xffff00, 24, false, 0);
		for (int i = 0; i < VIEW_COUNT; i++) {
			g.drawString("爱豆", 465 + 86, i * 44 + 147 + 60 - 20, 0);
		}
		Tools.drawRoundRect(g, 742, 190, 340, 420, 20, 20, 0xefdd6d, true, 0);

		Tools.drawString(g, name[state], 742 + 16, 218, 0x035144,22, false, 0);

		g.drawImage(icon[state], 1017 - icon[state].getWidth() / 2, 262 - icon[state].getHeight() / 2 - 20);

		Tools.drawString(g, this.buyStr01[state], 742 + 16, 318, 90, 22, 0x035144,
				22, false, 0);

		// Only rows 13 and up have purchase conditions.
		if (state > 12) {
			Tools.drawString(g, "购买条件：", 742 + 16, 395, 0x035144, 22, false, 0);
			Tools.drawString(g, this.buyStr02[state - 13], 742 + 16, 435, 90, 22, 0x035144,
					22, false, 0);
		}

		Tools.drawString(g, "拥有数量：", 742 + 16, 565, 0x035144, 22, false, 0);
		// Same row-to-slot mapping as stateID: rows 0 to 3 read slots 1, 3, 4 and 5, rows 4 to 10
		// read slot state - 4.
		if (state <= 10) {
			if (state <= 3) {
				if (state == 0) {
					Tools.drawString(g, "" + MainCanvas.PROP_NUM[1], 742 + 216, 565, 0x035144,
							22, false, 0);
				} else if (state == 1) {
					Tools.drawString(g, "" + MainCanvas.PROP_NUM[3], 742 + 216, 565, 0x035144,
							22, false, 0);
				} else if (state == 2) {
					Tools.drawString(g, "" + MainCanvas.PROP_NUM[4], 742 + 216, 565, 0x035144,
							22, false, 0);
				} else {
					Tools.drawString(g, "" + MainCanvas.PROP_NUM[5], 742 + 216, 565, 0x035144,
							22, false, 0);
				}
			} else {
				Tools.drawString(g, "" + MainCanvas.PROP_NUM[state - 4], 742 + 216, 565, 0x035144,
						22, false, 0);
			}

		} else {
			String string = "0";
			// buyAndUnlockState 0 is the owned state, as buyShop treats it, so an owned car shows
			// 1.
			if (carShop.carState[carID[state - 11]].buyAndUnlockState == 0) {
				string = "1";
			}
			Tools.drawString(g, string, 742 + 216, 565, 0x035144, 22, false,
					0);
		}

		// PROP_NUM[7] is the balance every purchase is charged to.
		Tools.drawString(g, "爱豆:" + MainCanvas.PROP_NUM[7], 905, 100, 0xf9e173, 24, true, 0x362418);

	}

	public void drawTiShi(Graphics g) {
		goldLack.draw(g);
	}

	void initAskBuy() {

		this.weiXuanZhong = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/nn4.png"));
		this.xuanZhong = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/xuanzhong.png"));

	}

	void freeAskBuy() {
	}

	public void drawValue(Graphics g, String val) {
		goldLack.tiShi.defaultDraws(g, val);
	}

	/**
	 * Called each tick.
	 */
	public void logic() {
		switch (shop_index) {
		case SHOP_SCREEN_01:
			run();
			break;
		}
	}

	/**
	 * Order matters: an open dialog takes every key first, then the goldLack dialog, then any
	 * other notice, and only with none of these do keys navigate.
	 */
	public void keyDown(int key) {
		int temp;
		switch (shop_index) {
		case SHOP_SCREEN_01:
			if (askBuy) {
				switch (key) {
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (askIndex == 0)
						askIndex = 1;
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if (askIndex == 1)
						askIndex = 0;
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					// Confirm applies the purchase at once, then shows the success notice; cancel
					// just closes the dialog.
					switch (askIndex) {
					case 0:
						if (state <= 3) {
							if (state == 0) {
								MainCanvas.PROP_NUM[1] += this.propNum[state];
							} else if (state == 1) {
								MainCanvas.PROP_NUM[3] += this.propNum[state];
							} else if (state == 2) {
								MainCanvas.PROP_NUM[4] += this.propNum[state];
							} else {
								MainCanvas.PROP_NUM[5] += this.propNum[state];
							}
							MainCanvas.PROP_NUM[7] -= price[state];
						} else if (state <= 10) {
							MainCanvas.PROP_NUM[state - 4] += this.propNum[state];
							MainCanvas.PROP_NUM[7] -= price[state];
						} else {
							// Mark the car owned, charge it, clear its CAR_NUM slot, then
							// sendState 0 starts getShopCar's save steps on the next ticks.
							this.carShop.carState[carID[state - 11]].buyAndUnlockState = 0;
							MainCanvas.PROP_NUM[7] -= carPrice[state - 11];
							// the car's own slot, the one getShopCar and the car states read
							MainCanvas.CAR_NUM[carID[state - 11] - 1] = 0;
							sendState = 0;
							mc.carShopAndSelect.update();
							// story is null outside the story screen, as in touchEvent
							if (mc.game != null && mc.game.story != null) {
								mc.game.story.change();
							}
						}
						askBuy = false;
						// Success is shown straight away; for a car, a later failing save step
						// replaces it with goldState 4.
						this.goldState = 3;
						break;
					case 1:
						askBuy = false;
						break;
					}
					break;

				}
				break;
			}
			if (goldState == 0) {
				// goldLack returns 0 to go to the pay screen and 1 to just close.
				temp = goldLack.keyDown(key);
				if (temp == 0) {
					goldState = -1;
					mc.process_set(MainCanvas.SCREEN_PAY);
				} else if (temp == 1) {
					goldState = -1;
				}
				break;
			}
			if (goldState != -1) {
				switch (key) {
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					goldState = -1;
					break;
				}
				break;
			}
			switch (key) {
			case KeyEvent.KEYCODE_BACK:
				// Leaving from a running game resumes it; a shop opened from the pay screen
				// returns to the menu instead of the pay screen.
				if (whosint != MainCanvas.SCREEN_MENU) {
					if (this.isFromGame()) {
						mc.otherBack(MainCanvas.SCREEN_SHOP, MainCanvas.SCREEN_GAME);
						this.mc.game.game.returnB();
					} else {
						if (whosint == MainCanvas.SCREEN_PAY) {
							mc.process_set(MainCanvas.SCREEN_MENU);
						} else {
							mc.otherBack(MainCanvas.SCREEN_SHOP, whosint);
						}
					}
				} else {
					mc.process_set(MainCanvas.SCREEN_MENU);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				// At the top row the window scrolls instead: index 0 with state 5 calls roll.prev
				// and leaves state 4.
				index--;
				if (index < 0) {
					index = 0;
					roll.prev();
				}
				state--;
				state = state < 0 ? 0 : state;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				index++;
				if (index > VIEW_COUNT - 1) {
					index = VIEW_COUNT - 1;
					roll.next();
				}
				state++;
				state = state > name.length - 1 ? name.length - 1 : state;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				this.buyShop();
				break;
			default:
				break;
			}

			break;
		}
	}

	private float touchX;
	private float touchY;

	/**
	 * Mirrors keyDown, but acts on touch positions and mostly on ACTION_UP.
	 */
	public void touchEvent(MotionEvent e) {
		touchX = e.getX() / SGSC_MobileActivity.sx;
		touchY = e.getY() / SGSC_MobileActivity.sy;
		int temp;
		switch (shop_index) {
		case SHOP_SCREEN_01:
			if (askBuy) {
				// Any touch action over a button moves the highlight; only a release picks it, and
				// a release outside both buttons leaves the dialog open.
				if (this.whichaAskIndex() != -1) {
					askIndex = this.whichaAskIndex();
				}
				if (e.getAction() == MotionEvent.ACTION_UP) {
					switch (this.whichaAskIndex()) {
					case 0:
						if (state <= 3) {
							if (state == 0) {
								MainCanvas.PROP_NUM[1] += this.propNum[state];
							} else if (state == 1) {
								MainCanvas.PROP_NUM[3] += this.propNum[state];
							} else if (state == 2) {
								MainCanvas.PROP_NUM[4] += this.propNum[state];
							} else {
								MainCanvas.PROP_NUM[5] += this.propNum[state];
							}
							MainCanvas.PROP_NUM[7] -= price[state];
						} else if (state <= 10) {
							MainCanvas.PROP_NUM[state - 4] += this.propNum[state];
							MainCanvas.PROP_NUM[7] -= price[state];
						} else {
							this.carShop.carState[carID[state - 11]].buyAndUnlockState = 0;
							MainCanvas.PROP_NUM[7] -= carPrice[state - 11];
							// the car's own slot, the one getShopCar and the car states read
							MainCanvas.CAR_NUM[carID[state - 11] - 1] = 0;
							sendState = 0;
							mc.carShopAndSelect.update();
							askBuy = false;
							if (mc.game != null&&mc.game.story!=null) {
								mc.game.story.change();
							}
						}
						askBuy = false;
						this.goldState = 3;
						break;
					case 1:
						askBuy = false;
						break;
					}
				}
				break;
			}
			if (goldState == 0) {
				temp = goldLack.touchEvent(e, touchX, touchY);
				if (e.getAction() == MotionEvent.ACTION_UP && temp == 0) {
					goldState = -1;
					mc.process_set(MainCanvas.SCREEN_PAY);
				} else if (e.getAction() == MotionEvent.ACTION_UP && temp == 1) {
					goldState = -1;
				}
				break;
			}
			// Unlike keys, any touch event dismisses these notices.
			if (goldState != -1) {
				goldState = -1;
				break;

			}
			// Only a release acts: inside the upper or lower arrow zone it moves the selection, on
			// jiXu's left bottom button it buys, on the right one it leaves.
			if (e.getAction() == MotionEvent.ACTION_UP && touchUP()) {
				index--;
				if (index < 0) {
					index = 0;
					roll.prev();
				}
				state--;
				state = state < 0 ? 0 : state;
			} else if (e.getAction() == MotionEvent.ACTION_UP && touchDOWN()) {
				index++;
				if (index > VIEW_COUNT - 1) {
					index = VIEW_COUNT - 1;
					roll.next();
				}
				state++;
				state = state > name.length - 1 ? name.length - 1 : state;
			} else if (e.getAction() == MotionEvent.ACTION_UP && jiXu.touchLeftBottomDown(touchX, touchY)) {
				this.buyShop();
			} else if (e.getAction() == MotionEvent.ACTION_UP && jiXu.touchRightBottomDown(touchX, touchY)) {
				if (whosint != MainCanvas.SCREEN_MENU) {
					if (this.isFromGame()) {
						mc.otherBack(MainCanvas.SCREEN_SHOP, MainCanvas.SCREEN_GAME);
						this.mc.game.game.returnB();
					} else {
						if (whosint == MainCanvas.SCREEN_PAY) {
							mc.process_set(MainCanvas.SCREEN_MENU);
						} else {
							mc.otherBack(MainCanvas.SCREEN_SHOP, whosint);
						}
					}
				} else {
					mc.process_set(MainCanvas.SCREEN_MENU);
				}
			}
			break;
		}
	}

	/**
	 * Car save progress: -1 idle, 0 step one pending, 1 step two pending.
	 */
	int sendState;

	/**
	 * Checks in order: locked car, owned car, then balance. For example with 120 in PROP_NUM[7],
	 * row 0 at 100 opens the dialog, while with 90 it opens the goldLack dialog.
	 */
	public void buyShop() {
		if (state > 10) {
			if (this.carShop.carState[carID[state - 11]].buyAndUnlockState == 2) {
				goldState = 1;
			} else if (this.carShop.carState[carID[state - 11]].buyAndUnlockState == 0) {
				goldState = 2;
			} else if (MainCanvas.PROP_NUM[7] - carPrice[state - 11] < 0) {
				goldState = 0;
				goldLack.index = 0;
			} else {
				askBuy = true;
			}
		} else if (MainCanvas.PROP_NUM[7] - price[state] < 0) {
			goldState = 0;
			goldLack.index = 0;
		} else {
			askBuy = true;
		}
	}

	public void getShopProp() {

	}

	/**
	 * A step advances only when saveData returns 1 and aborts with goldState 4 on 2; any other
	 * result leaves sendState unchanged, so the step runs again next tick.
	 */
	public void getShopCar() {
		switch (sendState) {
		case 0:
			if (save.saveData() == 1) {
				save.changeGoldNum(state - 11, carPrice);
				sendState = 1;
			} else if (save.saveData() == 2) {
				goldState = 4;
				sendState = -1;
			}
			break;
		case 1:
			if (save.saveData() == 1) {
				save.changeCar(carID[state - 11] - 1, MainCanvas.CAR_NUM, 0);
				this.getShopNum();
				mc.carShopAndSelect.update();
				this.carShop.carState = mc.carShopAndSelect.carState;
				goldState = 3;
				sendState = -1;
			} else if (save.saveData() == 2) {
				goldState = 4;
				sendState = -1;
			}
			break;
		}
	}

	public void run() {
		// mc.canSave is cleared on every tick in both branches; only car rows run getShopCar.
		if (state > 10) {
			if (mc.canSave) {
				mc.canSave = false;
			}
			this.getShopCar();
		} else {
			if (mc.canSave) {
				mc.canSave = false;
			}
			this.getShopProp();
		}
	}

	/**
	 * Bar made of the end cap b[0], three b[1] tiles clipped to 505 px, and b[0] again with
	 * transform 2 at the right end; the clip is then reset to the full layout.
	 */
	public void drawZhou(Graphics g, Bitmap[] b, int x, int y) {
		Tools.drawImage(g, b[0], x, y);
		g.setClip(b[0].getWidth() + x, y + 8, 505, b[0].getHeight());
		Tools.drawImage(g, b[1], b[0].getWidth() + x, y + 8);
		Tools.drawImage(g, b[1], b[0].getWidth() + x + b[1].getWidth(), y + 8);
		Tools.drawImage(g, b[1], b[0].getWidth() + x + b[1].getWidth() + b[1].getWidth(), y + 8);
		g.setClip(0, 0, 1280, 720);
		Tools.drawRegion(g, b[0], 0, 0, b[0].getWidth(), b[0].getHeight(), 2, b[0].getWidth() + x + 350 + 155, y, 20);

	}

	/**
	 * Upper arrow zone, x 540 to 740 and y 20 to 220; touchDOWN uses the same x range at y 485 to
	 * 685.
	 */
	boolean touchUP() {
		return touchX >= 23 + 517 && touchX <= 223 + 517 && touchY >= 20 && touchY <= 220;
	}

	boolean touchDOWN() {
		return touchX >= 23 + 517 && touchX <= 223 + 517 && touchY >= 485 && touchY <= 685;
	}

	/**
	 * Maps a touch on the button strip at x 415 to 865, y 410 to 464 to a button: x 500 gives 85 /
	 * 250 = 0, x 700 gives 285 / 250 = 1; anywhere else gives -1.
	 */
	int whichaAskIndex() {
		return touchX >= 415 && touchX <= 865 && touchY >= 410 && touchY <= 410 + 54 ? (int) (touchX - 415) / 250 <= 1
				? (int) (touchX - 415) / 250 : 1 : -1;

	}

	/**
	 * Releases the screen's bitmaps through MainCanvas.RE.
	 */
	public void free() {
		MainCanvas.RE(title);
		MainCanvas.RE(back);
		MainCanvas.RE(back_back);
		MainCanvas.RE(lanDi);
		MainCanvas.RE(qurengoumai);

		MainCanvas.RE(text);
		MainCanvas.RE(icon);
		MainCanvas.RE(zhou);
		MainCanvas.RE(jiao);
	}
}
