/*
 * Runs the story dialogue shown around a level, and the in-dialogue offer to buy a car with the 爱豆
 * balance. A 1-based cursor, character_Index, walks rows of the CarData tables indexed by
 * Game.mapstate and the static TN. Each step loads the next speaker portrait and expression
 * bitmap; keyDown and touchEvent advance it, and draw paints the current row. On the second row of
 * most map and part pairs, a three-button confirm panel opens. A buy the balance covers calls
 * buyDog, which arms the dataState machine that logic() drives each frame through getShopCar
 * against mc.saveData; a short balance opens the two-button recharge box instead.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.CarShopAndSelect;
import android.race.ayx.data.CarData;
import android.race.ayx.data.MainData;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Story {
	private KuangUI kuangUi = new KuangUI();
	/**
	 * Icons of the three confirm-panel buttons in slot order, matching pause_Index 0..2: slot 0
	 * leads to the pay screen, slot 1 starts the purchase, slot 2 closes the panel.
	 */
	private Bitmap[] icon44;
	/**
	 * Selected confirm-panel button, clamped to 0..2. Starting at 1 preselects the purchase slot,
	 * and it is not reset when the panel opens again.
	 */
	private int pause_Index = 1;


	private Bitmap mission;
	private Bitmap title;
	/** 正方肩 */
	private Bitmap jiao;
	/** 头像*/
	private Bitmap LiuXuande;
	private Bitmap xtu;
	private Bitmap character;
	private Bitmap character1;
	private Bitmap  biaoqing;//表情

	/** 提示框 */
	private Bitmap[] tishi;
	/** 提示文字 */
	private Bitmap[] word;
	/**
	 * 1-based cursor into the dialogue rows. Row character_Index - 1 of TOUXIANG, BIAOQING, SAY
	 * and DIAG is the one drawn, and the next row (character_Index) is read before each advance.
	 * The tables therefore need one row past the last shown, and -2 in TOUXIANG there ends the
	 * dialogue.
	 */
	private int character_Index;
	/**
	 * True while the buy-confirm panel replaces the continue prompt; it is only set when the
	 * cursor is on row 2.
	 */
	private boolean bPause;

	/**
	 * Insufficient-balance box with recharge and back buttons; poor_Index (0 or 1) is its selected
	 * button and starts on recharge.
	 */
	private boolean poor;
	private int poor_Index;
	/**
	 * Set when saveData() answers 2 during a purchase. It shows the network box, and the next key
	 * or touch clears every overlay and advances the dialogue.
	 */
	private boolean kickPoor;
	/**
	 * Set once a purchase commits. It shows the 购买成功 box and is dismissed the same way as
	 * kickPoor.
	 */
	private boolean willPoor;
	/**
	 * Last touch in design coordinates (screen pixels divided by the activity scale), read by the
	 * two hit-test methods.
	 */
	private float touchX;
	private float touchY;
	/**
	 * Purchase state: -1 idle, 0 sending the purchase, 1 committing it. buyDog sets 0, and
	 * getShopCar moves it on once per frame.
	 */
	private int dataState;
	private CarShopAndSelect carShop;
	/**
	 * Draws the success and network boxes; tiShi draws only the frame of the poor box.
	 */
	private TiShiKuang tsk = new TiShiKuang();
	public TiShiKuang tiShi;
	private Bitmap iconback1;
	private Bitmap iconback2;
	/**
	 * Step counter for the two-car purchase on map 0 in part 0: 0 still has to send the first car,
	 * 1 the second.
	 */
	public int gzIndex;
	/**
	 * Highlight animation drawn over whichever button is selected, both on the confirm panel and
	 * in the poor box.
	 */
	private DCharacter shan;
	public  Game game;
	public MainCanvas mc;
	/**
	 * Game.mapstate and TN must already hold the target map and story part, because init reads
	 * both to pick the start row and the bitmaps.
	 */
	public Story(MainCanvas mc, Game game, int areaIndex) {
		super();
		this.game = game;
		this.mc = mc;
		init( areaIndex);
	}
	/**
	 * Story part shown, 0 or 1. It is static, so every instance shares it, and it must be set
	 * before construction. Leaving with 0 goes to GAME_SCREEN_04; leaving with 1 goes to
	 * GAME_SCREEN_02.
	 */
	public static int TN = 0;

	public String[] name = {"关羽，张飞", "" };

	/**
	 * Indexed by purchase code minus 11; each value is a 1-based car number. It undoes carTemp
	 * (carID[carTemp[n - 1]] == n), so slot 12 is car 7 (孙尚香), not car 6.
	 */
	public final int carID[] = {1, 2, 8, 9, 6, 10, 5, 11, 4, 12, 3, 13, 7, 14};
	/**
	 * Maps a 0-based car index to its purchase slot; buyDog adds 11 to get Pay.INDEX_STATE.
	 * Example: car index 5 reads carTemp[5] = 4, giving code 15.
	 */
	public final int carTemp[] = {0, 1, 10, 8, 6, 4, 12, 2, 3, 5, 7, 9, 11, 13};
	public final int carPrice[] = {150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150};
	/**
	 * Labels drawn on the two poor-box buttons, in poor_Index order.
	 */
	public String[] textID = {"tishi/chongzhi", "tishi/fh"};
	public Bitmap[] text;//文字
	/**
	 * Button backgrounds for the poor box: [0] marks the selected button, [1] is the normal one.
	 */
	public String[] buttonID = {"ui/xuanzhong", "ui/nn4"};
	public Bitmap[] button;

	public static final int TM = 5;

	/**
	 * Starts a random track and picks the start row. It then loads every bitmap the screen draws.
	 * areaIndex picks the portraits and the mission image, while the later per-row lookups use
	 * Game.mapstate.
	 */
	public void init(int areaIndex) {
		jiXu = new QueRenJiXu();

		/**随机音乐  start*/
		int musicID = new Random().nextInt(2);
		mc.music.music_start(musicID, false);

		/**初始化数据*/
		tiShi = new TiShiKuang();
		carShop = mc.carShopAndSelect;
		// No purchase is pending when the screen opens, so getShopCar does nothing until buyDog
		// runs.
		dataState = -1;
		gzIndex = 0;
		// Story portraits are always read from column 0 of car_touxiang_story.
		int chapter = 0;
		switch (TN) {
			case 0:
				switch (Game.mapstate) {
					case 0:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						for (int i = 0; i < carShop.carState.length; i++) {

						}
						// Map 0 sells two adjacent cars at once, so both the listed car and the
						// next one need a nonzero buyAndUnlockState to start at row 1. Otherwise
						// the cursor starts at 3, and it never sits on row 2, where the purchase
						// panel would open.
						if (Game.mapstate == 0) {
							if ((carShop.carState[CarData.TOUXIANG[areaIndex][TN][1]].buyAndUnlockState != 0) && (carShop.carState[CarData.TOUXIANG[areaIndex][TN][1] + 1].buyAndUnlockState != 0)) {
								character_Index = 1;
							} else {
								character_Index = 3;
							}
						} else {
							if (carShop.carState[CarData.TOUXIANG[areaIndex][TN][1]].buyAndUnlockState != 0) {
								character_Index = 1;
							} else {
								character_Index = 3;
							}
						}

						break;

					// Maps 1 and 7 always start at row 1. Their row 2 in part 0 does not open the
					// panel either, because of the exception test in keyDown.
					case 1:
					case 7:
						character_Index = 1;
						break;
				}
				break;
			case 1:
				// Map 6 in part 1 always starts at row 1 and is likewise exempt from the panel.
				if (Game.mapstate == 6) {
					character_Index = 1;
				} else {
					if (carShop.carState[CarData.TOUXIANG[areaIndex][TN][1]].buyAndUnlockState != 0) {
						character_Index = 1;
					} else {
						character_Index = 3;
					}
				}
				break;

		}
		/** 下一关 */
		title = GetImage("/ziti/gkjq.png");
		// Icons of the confirm panel, indexed the same way as pause_Index.
		icon44 = new Bitmap[3];
		icon44[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/tishi/chongzhi.png"));
		icon44[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/tishi/goumai.png"));
		icon44[2] = BitmapFactory.decodeStream(ResManager.openFileStream("/tishi/fh.png"));
		iconback2 = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/nn4.png"));
		iconback1 = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/xuanzhong.png"));
		/** 正方肩 */
		jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
		// Animation built from the /anniu.role asset, moved each frame to the selected button
		// before drawing.
		shan = new DCharacter(ResManager.getDAnimat("/anniu.role", 0));
		/** 刘备 */
		character = BitmapFactory.decodeStream(ResManager.openFileStream(CarData.car_touxiang_story[CarData.TOUXIANG[areaIndex][TN][character_Index - 1]][chapter]));
		// A second portrait (car row 2) is loaded only for areas 0 and 7 in part 0 and area 6 in
		// part 1. draw shows it only under its own map, part and row test.
		switch (areaIndex) {
			case 0:
			case 7:
				switch (TN) {
					case 0:
						character1 = BitmapFactory.decodeStream(ResManager.openFileStream(CarData.car_touxiang_story[2][chapter]));
						break;
				}

				break;

			case 6:
				switch (TN) {

					case 1:
						character1 = BitmapFactory.decodeStream(ResManager.openFileStream(CarData.car_touxiang_story[2][chapter]));
						break;
				}
				break;
		}

		System.out.println(" story  Game.mapstate = " + Game.mapstate);
		// Expression codes above 19 name an image, offset by 20: code 23 loads biaoqingtu[3].
		if (CarData.BIAOQING[Game.mapstate][TN][character_Index - 1] > 19) {
			biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[areaIndex][TN][character_Index - 1] - 20]);
		}
		tishi = new Bitmap[2];
		tishi[0] = Tools.readImage("ui/an2");
		tishi[1] = Tools.readImage("ui/an8");
		word = new Bitmap[2];
		word[0] = Tools.readImage("ziti/quedingjianjixu");
		word[1] = Tools.readImage("ziti/fanhuijiantiaochu");
		Tools.readImage("ziti/sc3");
		LiuXuande = GetImage("/touxiang/jiao11.png");
		xtu = GetImage("/touxiang/xtu.png");
		/**任务描述 */
		mission = GetImage(MainData.map_name[areaIndex]);
		text = new Bitmap[2];
		for (int i = 0; i < text.length; i++) {
			text[i] = Tools.readImage(textID[i]);
		}
		button = new Bitmap[2];
		for (int i = 0; i < button.length; i++) {
			button[i] = Tools.readImage(buttonID[i]);
		}

	}

	/**
	 * Drops the references to the bitmaps loaded in init so they can be collected. draw
	 * dereferences title, jiao and the others, so it must not run after this without a new init.
	 */
	public void free() {
		icon44[0] = null;
		icon44[1] = null;
		icon44[2] = null;
		iconback1 = null;
		iconback2 = null;
		mission = null;
		xtu = null;
		LiuXuande = null;
		title = null;
		jiao = null;
		character = null;
		biaoqing = null;
		tishi[0] = null;
		tishi[1] = null;
		word[0] = null;
		word[1] = null;
	}

	/**
	 * Paints one frame in a 1280-wide layout. Order: header, dialogue panel with corner pieces,
	 * portraits and expression, current line, mission image, then the confirm panel or continue
	 * prompt. The overlay boxes come last, so they lie on top.
	 */
	public void draw(Graphics g) {
		// Centres the title on x 640.
		g.drawImage(title, 640 - title.getWidth() / 2,
				13 + title.getHeight() - title.getHeight() / 2);
		Tools.drawAndFillRect(g, 0x1c2c3c, 0, 270, 200, 723, 650 - 325);
		drawSiJiao(g, 263, 193, 1280 - 404, 650 - 212);

		//liubeitu
		g.drawRegion(LiuXuande, 0, 0, LiuXuande.getWidth(), LiuXuande.getHeight(), 2
				, (xtu.getWidth() - LiuXuande.getWidth() >> 1) + 298 - 149
				, 309 - xtu.getHeight()
						+ (xtu.getHeight() - LiuXuande.getHeight() >> 1)
				, 0);
		//存在第二个人的
		if (character_Index != 3 || (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) != 0) {
			// The right portrait sits at a fixed x built from the jiao and xtu widths plus 390,
			// centred on its own width; every branch below uses the same coordinates.
			if (Game.mapstate == 6) {
				switch (TN) {
					case 0:
						if (character_Index > 4 && character_Index < 13 || character_Index > 15 && character_Index < 18) {
							g.drawImage(character, jiao.getWidth() + 599 - xtu.getWidth() + (xtu.getWidth() - character.getWidth() >> 1) + 390, 329 - xtu.getHeight() + (xtu.getHeight() - LiuXuande.getHeight() >> 1) - 24);
						} else {
							g.drawImage(character, jiao.getWidth() + 599 - xtu.getWidth() + (xtu.getWidth() - character.getWidth() >> 1) + 390, 329 - xtu.getHeight() + (xtu.getHeight() - LiuXuande.getHeight() >> 1) - 24);
						}
						break;
					case 1:
						if (character_Index < 7) {
							g.drawImage(character, jiao.getWidth() + 599 - xtu.getWidth() + (xtu.getWidth() - character.getWidth() >> 1) + 390, 329 - xtu.getHeight() + (xtu.getHeight() - LiuXuande.getHeight() >> 1) - 24);
						} else {
							g.drawImage(character, jiao.getWidth() + 599 - xtu.getWidth() + (xtu.getWidth() - character.getWidth() >> 1) + 390, 329 - xtu.getHeight() + (xtu.getHeight() - LiuXuande.getHeight() >> 1) - 24);

						}
						break;
				}
			} else {
				g.drawImage(character, jiao.getWidth() + 599 - xtu.getWidth() + (xtu.getWidth() - character.getWidth() >> 1) + 390, 329 - xtu.getHeight() + (xtu.getHeight() - LiuXuande.getHeight() >> 1) - 24);

			}
			// character1 is drawn 145 pixels below the right portrait (y base 474 against 329),
			// and only when one of the map, part and row tests holds.
			if (((Game.mapstate == 0 && TN == 0 && character_Index - 1 == 1)
					|| (Game.mapstate == 7 && TN == 0 && character_Index - 1 == 12)
					|| (Game.mapstate == 6 && TN == 1 && (character_Index - 1) > 12) && character_Index - 1 > 14)) {
				g.drawImage(character1, jiao.getWidth() + 599 - xtu.getWidth() + (xtu.getWidth() - character.getWidth() >> 1) + 390, 474 - xtu.getHeight() + (xtu.getHeight() - LiuXuande.getHeight() >> 1) - 24);
				if (Game.mapstate == 7) {
					g.drawImage(biaoqing, 189, 116);
				}
			}
			// The expression bitmap goes beside the left speaker at x 189 when the row's TOUXIANG
			// is 0, otherwise beside the right one at x 924.
			if ((CarData.BIAOQING[Game.mapstate][TN][character_Index - 1]) > 19) {
				if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) == 0) {
					g.drawImage(biaoqing, 189, 116);
				} else {
					g.drawImage(biaoqing, 924, 116);
				}
			}
		}

		/** 对字串 */
		String s = CarData.SAY[Game.mapstate][TN][character_Index - 1] + CarData.DIAG[Game.mapstate][TN][character_Index - 1] ;
		// Speaker (SAY) and line (DIAG) of the current row are joined and drawn as one yellow
		// string in the panel.
		Tools.drawString(g, s, 290, 220, 205, 40, 0xffff00, 24, false, 0);

		g.drawImage(mission, 1280 - mission.getWidth() >> 1, 130);

		// The confirm panel and the continue prompt share the same spot, so only one is drawn.
		if (bPause) {
			drawPause(g);
		} else {
			drawTiShi(g);
		}
		// Poor box: both buttons first get the normal background at x 400 and 660, then the one at
		// poor_Index is overdrawn with the highlight and the animation.
		if (poor) {
			tiShi.draw(g, 380, 230, 500, 270, 0x2d4a68, 0);

			for (int i = 0; i < button.length; i++) {
				Tools.drawImage(g, button[1], 490 + i * 260 - 90, 410);
			}
			Tools.drawImage(g, button[0], 490 + poor_Index * 260 - 90, 410);
			shan.logicAnimation(490 + poor_Index * 260 - 90, 410);
			shan.drawAnimation(g);
			for (int i = 0; i < text.length; i++) {
				Tools.drawImage(g, text[i], 520 + i * 260 - 60, 420);
			}
			Tools.drawString(g, "提示:爱豆不足，请充值", 430, 290, 0xffff00, 24, false, 0);
		}
		// Success and network boxes stay up until the next key or touch clears them.
		if (willPoor) {
			tsk.defaultDraws(g, "购买成功");
		}
		if (kickPoor) {
			tsk.defauletDrawNet(g);
		}

	}

	/**
	 * Delegates to jiXu, whose bottom touch areas touchEvent tests on plain dialogue.
	 */
	public void drawTiShi(Graphics g) {
		jiXu.draw(g);
	}

	//绘制确认界面
	public void drawPause(Graphics g) {
		Tools.drawAndFillRect(g, 0x1c2c3c, 0, 270, 200, 723, 650 - 325);
		drawSiJiao(g, 263, 193, 1280 - 404, 650 - 212);

		g.setColor(0xffff00);
		Tools.drawString(g, "购买武将即可在游戏中使用其出战!", 270, 220, 480, 23, 0xffff00, 20, false, 0);
		switch (TN) {
			case 0:
				// The price shown is 300 on map 0 and 150 elsewhere, the same sums the buy
				// branches check PROP_NUM[7] against.
				Tools.drawString(g, "武将:  " + CarData.mission_start_unLock_1[Game.mapstate] + "\n\n" + "价格：  " + Integer.toString(Game.mapstate == 0 ? 300 : 150) + "爱豆", 270, 300, 400, 23, 0xffff00, 20, false, 0);

				break;
			case 1:
				Tools.drawString(g, "武将:  " + CarData.mission_end_unLock[Game.mapstate] + "\n\n" + "价格：  150" + "爱豆", 270, 300, 400, 23, 0xffff00, 20, false, 0);


		}

		// Shows the current balance from PROP_NUM[7], the slot the purchase charges.
		g.drawString("我的爱豆：  " + Double.toString(MainCanvas.PROP_NUM[7]), 610, 380, 0);
		// Buttons are 210 apart, with centres at x 410, 620 and 830 and y 475; the selected one
		// gets the highlight background and the animation.
		for (int i = 0; i < icon44.length; i++) {
			if (pause_Index == i) {
				g.drawImage(iconback1, i * 210 + 100 + 200 + 110 - iconback1.getWidth() / 2, 455 - iconback1.getHeight() / 2 + 20);
				shan.logicAnimation(i * 210 + 100 + 200 + 110 - iconback1.getWidth() / 2, 455 - iconback1.getHeight() / 2 + 20);
				shan.drawAnimation(g);
			} else {
				g.drawImage(iconback2, i * 210 + 100 + 200 + 110 - iconback2.getWidth() / 2, 455 - iconback2.getHeight() / 2 + 20);
			}
			g.drawImage(icon44[i], i * 210 + 100 + 200 + 110 - icon44[i].getWidth() / 2, 455 - icon44[i].getHeight() / 2 + 20);
		}
	}

	/**
	 * Maps the last touch to a confirm-panel button. Inside x 310..930 and y 448..502 the slot is
	 * (x - 310) / 210, capped at 2; elsewhere it is -1. Example: x 650 gives 340 / 210 = 1, the
	 * buy button; x 930 gives 620 / 210 = 2.
	 */
	int whichPause_Index() {
		int index;
		if (310 <= touchX && touchX <= 310 + 620) {
			if (448 <= touchY && touchY <= 502) {

				if ((int) (touchX - 310) / 210 <= 2) {
					index = (int) (touchX - 310) / 210;
				} else {
					index = 2;
				}
			} else {
				index = -1;
			}
		} else {
			index = -1;
		}
		return index;
	}

	/**
	 * Same scheme for the poor box: x 400..860, y 410..464, slot (x - 400) / 260 capped at 1. So x
	 * 700 gives 300 / 260 = 1, the back button, and a touch outside gives -1.
	 */
	int whichPoor_Index() {
		int index;
		if (400 <= touchX && touchX <= 400 + 460) {
			if (410 <= touchY && touchY <= 410 + 54) {

				if ((int) (touchX - 400) / 260 <= 1) {
					index = (int) (touchX - 400) / 260;
				} else {
					index = 1;
				}
			} else {
				index = -1;
			}
		} else {
			index = -1;
		}

		return index;
	}

	/**
	 * Per-frame step. When MainCanvas raises canSave, the flag is cleared and a purchase of the
	 * current row's car starts; a TOUXIANG entry of 6 becomes buyDog(5). getShopCar then moves any
	 * pending purchase on.
	 */
	public void logic() {
		if (mc.canSave) {
			mc.canSave = false;
			buyDog((CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) - 1);
		}
		getShopCar();
	}

	/**
	 * Advances one row without the panel: it closes the panel, loads the next row's portrait from
	 * car_touxiang rather than car_touxiang_story, and loads its expression. A TOUXIANG of 0 on
	 * the next row keeps the current row's speaker; a negative one keeps the old bitmap.
	 */
	public void change() {
		bPause = false;
		if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
			character = GetImage(CarData.car_touxiang[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
					(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
		}
		if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
			biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
		}
		character_Index++;
	}

	/**
	 * Polls mc.saveData.saveData() once per frame. An answer of 1 lets the current state proceed,
	 * a second call answering 2 sets kickPoor, and anything else leaves the state for the next
	 * frame.
	 */
	public void getShopCar() {
		switch (dataState) {
			case 0:
				if (mc.saveData.saveData() == 1) {
					// Map 0 part 0 sells two cars. One answer sends dogIndex and sets gzIndex; a
					// later one sends dogIndex + 1 and only then moves to state 1.
					if (Game.mapstate == 0 && TN == 0) {
						switch (gzIndex) {
							case 0:
								mc.saveData.sendOther("", dogIndex, MainCanvas.CAR_NUM, 0);
								gzIndex = 1;
								break;
							case 1:
								mc.saveData.sendOther("", dogIndex + 1, MainCanvas.CAR_NUM, 0);
								dataState = 1;
								break;
						}
					} else {


						mc.saveData.sendOther("", dogIndex, MainCanvas.CAR_NUM, 0);

						dataState = 1;
					}
				} else if (mc.saveData.saveData() == 2) {
					kickPoor = true;
				}
				break;
			case 1:
				if (mc.saveData.saveData() == 1) {
					// The price checked at the confirm: 300 for map 0's two cars, else 150.
					MainCanvas.PROP_NUM[7] -= (Game.mapstate == 0 && TN == 0) ? 300 : 150;
					// Records the bought car, plus the next one for map 0 part 0, refreshes the
					// shop lists, raises the success box and returns to idle.
					mc.saveData.changeCar(dogIndex, MainCanvas.CAR_NUM, 0);
					if (Game.mapstate == 0 && TN == 0) {
						mc.saveData.changeCar(dogIndex + 1, MainCanvas.CAR_NUM, 0);
					}
					if (TN == 0 && Game.mapstate == 0) {

					}
					carShop.update();
					willPoor = true;
					dataState = -1;
				} else if (mc.saveData.saveData() == 2) {
					kickPoor = true;
				}
				break;
		}
	}

	/**
	 * 0-based index of the car being bought, kept from buyDog until getShopCar has sent and
	 * committed it.
	 */
	private int dogIndex;

	/**
	 * Starts a purchase of the 0-based car dogIndexXL and puts the purchase code in
	 * Pay.INDEX_STATE: 25 for the two-car offer on map 0 part 0, else 11 plus the slot from
	 * carTemp. dogIndexXL must lie in 0..13, so the TOUXIANG entry passed in, minus one, must too.
	 */
	public void buyDog(int dogIndexXL) {//更换武将，；根据车辆编号获取车辆索引
		dogIndex = dogIndexXL;

		dataState = 0;
		if (Game.mapstate == 0 && TN == 0) {          //get 购买编号
			Pay.INDEX_STATE = 25;
		} else {
			Pay.INDEX_STATE = 11 + getShopIndex(dogIndexXL + 1);
		}
	}

	/**
	 * Takes a 1-based car number, hence carTemp[tempid - 1]; tempid must be 1..14, and 3 returns
	 * slot 10.
	 */
	public int getShopIndex(int tempid) {//根据车辆编号获取车辆索引
		return carTemp[tempid - 1];
	}

	/**
	 * Handles keys by layer, topmost first. The network or success box comes first (any key
	 * dismisses it and advances), then the poor box, then the confirm panel or the plain dialogue.
	 */
	public void keyDown(int keycode) {
		// Any key closes the network box and every other overlay, then moves to the next row.
		if (kickPoor) {
			if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
				character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
						(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
			}
			if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
				biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
			}
			kickPoor = false;
			poor = false;
			bPause = false;
			character_Index++;
		} else if (willPoor) {
			if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
				character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
						(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
			}
			if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
				biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
			}
			poor = false;
			bPause = false;
			willPoor = false;
			character_Index++;
		} else if (poor) {
			switch (keycode) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					poor_Index--;
					poor_Index = poor_Index < 0 ? 0 : poor_Index;
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					poor_Index++;
					poor_Index = poor_Index > 1 ? 1 : poor_Index;
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					switch (poor_Index) {
						case 0:
							mc.process_set(MainCanvas.SCREEN_PAY);
							break;
						case 1:
							poor = false;
							break;
					}
					break;
			}
		} else {
			switch (keycode) {
				// Back leaves the story when no panel is up; with the panel up it declines the
				// offer and advances one row.
				case KeyEvent.KEYCODE_BACK:
					if (!bPause) {
						if (TN == 0) {
							game.process_init(Game.GAME_SCREEN_04);
						} else {
							game.process_init(Game.GAME_SCREEN_02);
						}
					} else {
						bPause = false;
						if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
							character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
									(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
						}
						if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
							biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
						}
						character_Index++;
					}
					break;
				// Left and right move the panel selection even while the panel is hidden; the
				// value matters only once it shows.
				case KeyEvent.KEYCODE_DPAD_LEFT:
					pause_Index--;
					pause_Index = pause_Index < 0 ? 0 : pause_Index;
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					pause_Index++;
					pause_Index = pause_Index > 2 ? 2 : pause_Index;
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					if (bPause) {
						switch (pause_Index) {
							case 0:
								mc.process_set(MainCanvas.SCREEN_PAY);
								break;
							case 1:
								if (Game.mapstate == 0) {
									switch (TN) {
										case 0:
											// The two-car offer needs 300. A short balance opens
											// the poor box and keeps the panel up.
											if (MainCanvas.PROP_NUM[7] - 300 < 0) {
												poor = true;
											} else {
												// CAR_NUM entries 0 and 1 are zeroed before the
												// purchase starts. The row advances at once, while
												// the sending and committing run on in logic().
												MainCanvas.CAR_NUM[0] = 0;
												MainCanvas.CAR_NUM[1] = 0;
												buyDog((CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) - 1);
												if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
													character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
															(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
												}
												if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
													biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
												}
												character_Index++;
												bPause = false;
											}
											break;
										case 1:
											// Map 0 part 1 needs 150. On success it also zeroes
											// CAR_NUM[7] and records the car at once.
											if (MainCanvas.PROP_NUM[7] - 150 < 0) {
												dataState = -1;
												poor = true;
											} else {
												buyDog((CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) - 1);
												MainCanvas.CAR_NUM[7] = 0;
												// The car just bought (张角), as on the other maps; carID[0] gave 关羽 as well.
												mc.saveData.changeCar(carID[Pay.INDEX_STATE - 11] - 1, MainCanvas.CAR_NUM, 0);
												if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
													character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
															(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
												}
												if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
													biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
												}
												character_Index++;
												bPause = false;
											}
											break;
									}
								} else {
									// Other maps charge 150. dataState is reset so that no
									// half-started purchase runs while the poor box shows.
									if (MainCanvas.PROP_NUM[7] - 150 < 0) {
										dataState = -1;
										poor = true;
									} else {
										buyDog((CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) - 1);
										// carID undoes the slot buyDog just set, so this records
										// dogIndex itself: car index 5 gives code 15, carID[4] =
										// 6, and 6 - 1 = 5.
										mc.saveData.changeCar(carID[Pay.INDEX_STATE - 11] - 1, MainCanvas.CAR_NUM, 0);

										if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
											character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
													(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
										}
										if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
											biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
										}
										character_Index++;
										bPause = false;
									}
								}
								break;
							// Back closes the panel and moves past the offer row without buying.
							case 2:
								/** 返回  */
								bPause = false;
								if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
									character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
											(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
								}
								if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
									biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
								}
								character_Index++;
								break;
						}
					} else {
						// -2 in the next row's TOUXIANG ends the dialogue and leaves for the
						// part's follow-up screen.
						if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == -2) {
							switch (TN) {
								case 0:
									game.process_init(Game.GAME_SCREEN_04);
									break;
								case 1:
									game.process_init(Game.GAME_SCREEN_02);
									break;
							}
						} else {
							// On row 2 the confirm key opens the offer panel instead of advancing,
							// except on maps 1 and 7 in part 0 and map 6 in part 1.
							if (character_Index == 2 && (Game.mapstate != 1 || TN != 0) && (Game.mapstate != 7 || TN != 0) && (Game.mapstate != 6 || TN != 1)) {
								bPause = true;
							} else {
								if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
									character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
											(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
								}
								if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
									biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
								}
								// Map 6 part 1 swaps in another second portrait when leaving row
								// 16.
								if (Game.mapstate == 6 && TN == 1 && character_Index == 16) {
									character1 = BitmapFactory.decodeStream(ResManager.openFileStream(CarData.car_touxiang_story[9][0]));
								}
								character_Index++;
							}

						}
					}

					break;
			}
		}
	}

	/**
	 * Same layers as keyDown, driven by touch. Hit tests run on every event to move the highlight,
	 * but the buttons act only on ACTION_UP.
	 */
	public void touchEvent(MotionEvent e) {
		// Converts screen pixels to the 1280-wide design space the hit tests and draw use.
		touchX = e.getX() / SGSC_MobileActivity.sx;
		touchY = e.getY() / SGSC_MobileActivity.sy;
		// Any touch event, even a press, dismisses the network box and advances.
		if (kickPoor) {
			if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
				character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
						(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
			}
			if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
				biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
			}
			kickPoor = false;
			poor = false;
			bPause = false;
			character_Index++;
		} else if (willPoor) {
			if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
				character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
						(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
			}
			if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
				biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
			}
			poor = false;
			bPause = false;
			willPoor = false;
			character_Index++;
		} else if (poor) {
			// A touch over a button selects it. Lifting on it acts; lifting elsewhere gives -1 and
			// does nothing.
			if (whichPoor_Index() != -1) {
				poor_Index = whichPoor_Index();
			}
			if (e.getAction() == MotionEvent.ACTION_UP) {

				switch (whichPoor_Index()) {
					case 0:
						mc.process_set(MainCanvas.SCREEN_PAY);
						break;
					case 1:
						poor = false;
						break;
				}
			}
		} else if (bPause) {
			if (whichPause_Index() != -1) {
				pause_Index = whichPause_Index();
			}
			if (e.getAction() == MotionEvent.ACTION_UP) {

				switch (whichPause_Index()) {
					case 0:
						mc.process_set(MainCanvas.SCREEN_PAY);
						break;
					case 1:
						// Same purchase rules as keyDown: 300 for map 0 part 0, else 150, checked
						// against PROP_NUM[7].
						if (Game.mapstate == 0) {
							switch (TN) {
								case 0:
									if (MainCanvas.PROP_NUM[7] - 300 < 0) {
										poor = true;
									} else {

										MainCanvas.CAR_NUM[0] = 0;
										MainCanvas.CAR_NUM[1] = 0;
										buyDog((CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) - 1);
										if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
											character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
													(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
										}
										if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
											biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
										}
										character_Index++;
										bPause = false;
									}
									break;
								case 1:
									if (MainCanvas.PROP_NUM[7] - 150 < 0) {
										dataState = -1;
										poor = true;
									} else {
										buyDog((CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) - 1);
										MainCanvas.CAR_NUM[7] = 0;
										// The car just bought (张角), as on the other maps; carID[0] gave 关羽 as well.
										mc.saveData.changeCar(carID[Pay.INDEX_STATE - 11] - 1, MainCanvas.CAR_NUM, 0);
										if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
											character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
													(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
										}
										if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
											biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
										}
										character_Index++;
										bPause = false;
									}
									break;

							}
						} else {
							if (MainCanvas.PROP_NUM[7] - 150 < 0) {
								dataState = -1;
								poor = true;
							} else {
								buyDog((CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) - 1);
								mc.saveData.changeCar(carID[Pay.INDEX_STATE - 11] - 1, MainCanvas.CAR_NUM, 0);
								if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
									character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
											(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
								}
								if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
									biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
								}
								character_Index++;
								bPause = false;
							}
						}
						break;
					case 2:
					{
						/** 返回  */
						bPause = false;
						if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
							character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
									(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
						}
						if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
							biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
						}
						character_Index++;
					}
					break;
				}
			}
		} else {
			// On plain dialogue, the prompt's bottom-left area acts like the confirm key and the
			// bottom-right one leaves the story at once.
			if (jiXu.touchLeftBottom(touchX, touchY)) {
				if (e.getAction() == MotionEvent.ACTION_UP) {
					if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == -2) {
						switch (TN) {
							case 0:
								game.process_init(Game.GAME_SCREEN_04);
								break;
							case 1:
								game.process_init(Game.GAME_SCREEN_02);
								break;
						}
					} else {
						if (character_Index == 2 && (Game.mapstate != 1 || TN != 0) && (Game.mapstate != 7 || TN != 0) && (Game.mapstate != 6 || TN != 1)) {
							bPause = true;
						} else {
							if ((CarData.TOUXIANG[Game.mapstate][TN][character_Index]) > -1) {
								character = GetImage(CarData.car_touxiang_story[(CarData.TOUXIANG[Game.mapstate][TN][character_Index]) == 0 ? (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]) :
										(CarData.TOUXIANG[Game.mapstate][TN][character_Index])][0]);
							}
							if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19) {
								biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
							}
							if (Game.mapstate == 6 && TN == 1 && character_Index == 16) {
								character1 = BitmapFactory.decodeStream(ResManager.openFileStream(CarData.car_touxiang_story[9][0]));
							}
							character_Index++;
						}
					}
				}
			} else if (jiXu.touchRightBottom(touchX, touchY)) {
				if (e.getAction() == MotionEvent.ACTION_UP) {
					if (TN == 0) {
						game.process_init(Game.GAME_SCREEN_04);
					} else {
						game.process_init(Game.GAME_SCREEN_02);
					}
				}
			}
		}

	}


	/**
	 * Decodes an asset and returns null when opening or decoding throws, so callers that draw the
	 * result need the path to exist.
	 */
	public Bitmap GetImage(String path) {
		Bitmap img = null;
		try {
			img = BitmapFactory.decodeStream(ResManager.openFileStream(path));
		} catch (Exception e) {
		}
		return img;
	}

	/**
	 * Draws the one corner bitmap at the four corners given by (x1, y1) and (x2, y2), each with
	 * its own transform code so it faces its corner.
	 */
	public void drawSiJiao(Graphics g, int x1, int y1, int x2, int y2)
	{
		//左上
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				2, x1, y1, 0);
		//右上
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				0, x2, y1, 0);
		//左下
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				3, x1, y2, 0);
		//右下
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				1, x2, y2, 0);
	}

	/**
	 * Continue/back prompt, created first in init; drawTiShi paints it and touchEvent tests its
	 * two bottom areas.
	 */
	QueRenJiXu jiXu;


}
