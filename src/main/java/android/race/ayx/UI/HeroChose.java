/*
 * Runs the hero-selection screen: it lists the CarState entries that carShop reports as showable,
 * draws the current one's skills, values and price panels, and sets main and teammate picks. Input
 * is routed through modal flags in a fixed order: the start prompt, the restore dialog, the buy
 * dialogs and messages, a pending UI_TEXT message, and then list navigation. Each logic() tick
 * polls two request chains through game.mc.saveData, one for buying and one for restoring a value,
 * and each advances when saveData() reports 1 or 2. openGame() puts the picked IDs in Game.vector
 * and moves on to GAME_SCREEN_06.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.CarShopAndSelect;
import android.race.ayx.car.CarState;
import android.race.ayx.data.CarData;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.DrawView;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 选择使用的角色UI界面
 * 
 */

public class HeroChose {

	public Game game;

	public Bitmap[] kuang;// 框框
	public Bitmap[] button;// 按钮
	public Bitmap[] zhou;// 梁
	public Bitmap[] other;
	public Bitmap wujiang;// 武将选择
	public Bitmap text;
	public Bitmap jineng;
	public Bitmap bisha;
	public Bitmap[] tishi;
	public Bitmap[] money;
	public Bitmap[][] skill; // 技能图片

	public Bitmap[] car_name; // 车的头像
	public Bitmap car;

	public String[] carVal;
	public Bitmap jiao;
	public Bitmap img_ee;
	public Bitmap img_ee2;

	/**
	 * Index of the highlighted entry in vector_car. Navigation clamps it to 0..size-1, and
	 * carState() reloads carState from it.
	 */
	public int state;

	public DrawView view;

	public int sanjiaoY;
	/**
	 * Raised by logic() once enough picks exist for the mode. While true, it captures all input
	 * and draw() shows the two-button start prompt.
	 */
	boolean askIsGo;

	boolean hasChangePic;
	public int index;
	boolean isTouchArea;
	float touchX_start;
	float touchX_stop;
	float touchY_start;
	float touchY_stop;
	public Bitmap[] word;

	public TiShiKuang tiShiUI;

	/**
	 * Filled once in carInit from carShop.getAllCanShow(). Every index-based lookup on this screen
	 * (state, car_name, choseCarID) refers to this order.
	 */
	public Vector vector_car;

	/**
	 * Index into UI_TEXT of the message box shown over the screen, or -1 for none. Input goes to
	 * keyDown_01/touchEvent_01 while it is not -1, and logic() holds back the start prompt.
	 */
	public int car_state = -1;

	public int buyState = -1;

	/**
	 * -1 means no buy overlay, 0 the buy dialog, 1 the GoldLack dialog, 2 the success notice and 3
	 * the failure notice. draw(), keyDown() and touchEvent() each branch on these values.
	 */
	public int goldState = -1;

	/**
	 * 0 while the restore dialog (drawQiLi/keyQiLi) is open; every way out of that dialog sets it
	 * back to -1.
	 */
	public int qiLiState = -1;

	public DCharacter dCharacter_kuang;

	public DCharacter shan;

	QueRenJiXu jiXu;

	/**
	 * First row of the value table that drawModule_04 draws. It is 4 when buyAndUnlockState is 1,
	 * so only rows 4..6 appear, and 0 otherwise, so all seven appear.
	 */
	public int m;

	int askIndex = 1;

	public Bitmap[] icon44;
	public Bitmap[] icon22;
	public Bitmap iconback1;
	public Bitmap iconback2;

	/**
	 * Highlighted button (0..2) in whichever three-button dialog is open. The buy and restore
	 * dialogs share it.
	 */
	public int pause_Index;

	public CarShopAndSelect carShop;

	public CarState carState;

	public GoldLack goldLack;

	public Bitmap[] ask;

	/**
	 * Row labels for drawModule_04, in the same order in which getCarVal fills carVal.
	 */
	public final String[] str = { "气 力", "武 器", "强 化", "修 炼", "攻 击",
			"生 命", "速 度", };

	/**
	 * car_state picks the entry; drawText places indexes 0, 1 and 3 specially and centres the rest
	 * at x 640.
	 */
	public final String[] UI_TEXT = { "请选择您要使用的角色", "请选择您的两名队友",
			"选择角色过多，无法继续选择", "行军丹不足。", "回复成功", "网络错误，操作失败，请重试。" };

	/**
	 * Stage of the restore chain that getQiLi polls: 0 waits on the prop request, 1 waits on the
	 * value request, -1 is idle.
	 */
	int dataState1 = -1;
	/**
	 * Stage of the purchase chain that getData polls: 0 waits on the payment reply, 1 waits on the
	 * car unlock reply, -1 is idle. The buy handlers ignore a confirm while it is not -1.
	 */
	public int dataState = -1;
	int time = 0;

	/**
	 * Loads every bitmap the screen needs. carInit must run before view.prev() because it creates
	 * view. The extra decrement of state is clamped back to 0, so entry 0 stays selected.
	 */
	public HeroChose(Game game) {
		this.game = game;
		goldLack = new GoldLack();
		kuang = new Bitmap[5];// 框框
		for (int i = 0; i < kuang.length; i++) {
			kuang[i] = Tools.readImage("game_ui/kuang" + (i + 1));
		}

		button = new Bitmap[1];// 按钮
		for (int i = 0; i < button.length; i++) {
			button[i] = Tools.readImage("game_ui/button" + (i + 1));
		}

		zhou = new Bitmap[2];// 梁
		for (int i = 0; i < zhou.length; i++) {
			zhou[i] = Tools.readImage("game_ui/zhou" + (i + 1));
		}
		other = new Bitmap[2];
		for (int i = 0; i < other.length; i++) {
			other[i] = Tools.readImage("game_ui/other" + (i + 1));
		}
		wujiang = Tools.readImage("ziti/wjxz");// 武将选择
		text = Tools.readImage("game_ui/text");
		jineng = Tools.readImage("icon/jineng");
		bisha = Tools.readImage("icon/bisha");
		tishi = new Bitmap[2];
		tishi[0] = Tools.readImage("ui/an8");
		tishi[1] = Tools.readImage("ui/an8");
		money = new Bitmap[1];
		for (int i = 0; i < money.length; i++) {
			money[i] = Tools.readImage("game_ui/money" + (i + 1));
		}
		// Rows are indexed by carState.id in drawModule_02, so every id shown here must be below
		// 17; column 0 and column 1 are the two skill images.
		skill = new Bitmap[17][2];
		for (int i = 0; i < skill.length; i++) {
			for (int j = 0; j < skill[0].length; j++) {
				skill[i][j] = Tools.readImage(CarData.Skill_name_img[i][j]);
			}
		}
		jiao = BitmapFactory
				.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
		img_ee = Tools.readImage("game_ui/ee");
		img_ee2 = Tools.readImage("game_ui/ee2");
		carInit();
		init();
		view.prev();
		state--;
		state = state < 0 ? 0 : state;
		jiXu = new QueRenJiXu();
	}

	/**
	 * Resets the screen to entry 0. It clears all picks through carShop, rebuilds the list and its
	 * portrait bitmaps, and sizes the rotating view to the list.
	 */
	public void carInit() {
		goldState = -1;
		state = 0;
		// Setting car_state to 0 opens the first UI_TEXT message as soon as the screen appears.
		car_state = state;
		carShop = game.mc.carShopAndSelect;
		carShop.setAllChoseFalse();
		vector_car = carShop.getAllCanShow();// 获得所有可以显示的车
		car_name = new Bitmap[vector_car.size()];// 设置显示的车的数量
		for (int i = 0; i < car_name.length; i++) {
			carState = (CarState) vector_car.elementAt(i);
			car_name[i] = Tools.readImage(CarData.car_touxiang_name[carState.id]);

		}
		// vector_car must not be empty here, because elementAt(0) would throw on an empty list.
		carState = (CarState) vector_car.elementAt(state);
		car = Tools.readImage(CarData.car_icon_img[carState.id]);// 获得当前角色ID的车的图片
		view = new DrawView();// 旋转场景
		view.MAX_COUNT = vector_car.size();// 场景中的最大人数
		if (carState.buyAndUnlockState == 1) {
			m = 4;// 只显示后三个属性，否则显示全部7个属性
		} else {
			m = 0;
		}
		carVal = new String[str.length];// 人物的各个属性的值
		getCarVal(carState);
		tiShiUI = new TiShiKuang();
	}

	/**
	 * Loads the dialog button images and the two animations. icon22 reuses icon44's third image
	 * instead of decoding it again.
	 */
	public void init() {
		icon44 = new Bitmap[3];
		icon44[0] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/tishi/chongzhi.png"));
		icon44[1] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/gou.png"));
		icon44[2] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/tishi/fh.png"));
		iconback1 = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/nn4.png"));
		iconback2 = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/xuanzhong.png"));
		icon22 = new Bitmap[3];
		icon22[0] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/sc3.png"));
		icon22[1] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/shiyong.png"));
		icon22[2] = icon44[2];

		ask = new Bitmap[2];
		ask[0] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/xuanzejiankaishi.png"));
		ask[1] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/zt3.png"));
		dCharacter_kuang = new DCharacter(ResManager.getDAnimat(
				"/xuanzhuan.role", 0));
		shan = new DCharacter(ResManager.getDAnimat("/anniu.role", 0));
	}

	/**
	 * Draws a rectangular frame from two images. ee2 is tiled along the top and bottom edges,
	 * rotated ee2 runs down both sides, and ee is drawn in the four corners with a different
	 * transform for each. Each strip is drawn inside its own clip so the tiles stop at the edge
	 * length.
	 */
	public void drawEe_Ee2(Graphics g, Bitmap ee, Bitmap ee2, int x1, int y1,
			int x2, int y2) {
		g.setClip(ee.getWidth() + x1, y1 + 1, x2 - x1 - ee.getWidth(),
				ee2.getHeight());
		for (int i = 0; i < 17; i++) {
			Tools.drawImage(g, ee2, ee.getWidth() + x1 + ee.getWidth() * i,
					y1 + 1);
		}
		// setClip replaces the previous clip, so the full 1280x720 screen is restored before each
		// new strip is clipped.
		g.setClip(0, 0, 1280, 720);
		g.setClip(ee.getWidth() + x1,
				ee.getHeight() + y2 - 7, x2 - x1 - ee.getWidth(),
				ee2.getHeight());
		for (int i = 0; i < 17; i++) {
			Tools.drawImage(g, ee2,
					ee.getWidth() + x1 + ee.getWidth() * i,
					ee.getHeight() + y2 - 7);
		}
		g.setClip(0, 0, 1280, 720);
		g.setClip(x1, ee.getHeight() + y1, ee2.getWidth(), y2 - y1
				- ee.getHeight());
		for (int i = 0; i < 4; i++) {
			Tools.drawRegion(g, ee2, 0, 0, ee2.getWidth(), ee2.getHeight(), 5,
					x1, y1 + ee.getWidth() * i, 0);// 把ee2转90度
		}
		g.setClip(0, 0, 1280, 720);
		g.setClip(ee.getWidth() + x2 - 6,
				ee.getHeight() + y1, ee2.getWidth(), y2 - y1);
		for (int i = 0; i < 4; i++) {
			Tools.drawRegion(g, ee2, 0, 0, ee2.getWidth(), ee2.getHeight(), 5,
					ee.getWidth() + x2 - 6, y1 + ee.getWidth()
							* i, 0);// 把ee2转90度
		}
		g.setClip(0, 0, 1280, 720);
		Tools.drawRegion(g, ee, 0, 0, ee.getWidth(), ee.getHeight(), 0, x1, y1, 0);
		Tools.drawRegion(g, ee, 0, 0, ee.getWidth(), ee.getHeight(), 2, x2, y1, 0);
		Tools.drawRegion(g, ee, 0, 0, ee.getWidth(), ee.getHeight(), 1, x1, y2, 0);
		Tools.drawRegion(g, ee, 0, 0, ee.getWidth(), ee.getHeight(), 3, x2, y2, 0);
	}

	/**
	 * Layers are painted in call order, so the overlays that follow the four modules cover them,
	 * and jiXu's corner buttons are painted last of all.
	 */
	public void draw(Graphics g) {
		drawModule_01(g);
		drawModule_02(g);
		drawModule_03(g);
		drawModule_04(g);
		if (qiLiState == 0) {
			drawQiLi(g);
		}
		if (car_state != -1) {
			drawText(g, car_state);
		}
		if (goldState == -1) {
			drawTiShi(g);
		}
		if (goldState == 0) {
			drawBuyCar(g);
		}
		if (goldState == 1) {
			goldLack.draw(g);
		}
		if (goldState == 2) {
			tiShiUI.defaultDraws(g, "购买成功");
		}
		if (goldState == 3) {
			tiShiUI.defaultDraws(g, "购买失败");
		}
		// The button centres at (500,410) and (760,410) match the hit boxes in touchChuZhan and
		// touchNoChuZhan.
		if (askIsGo) {
			tiShiUI.draw(g, 380, 230, 500, 230, 0x1C2C3C, 0);
			g.setColor(0xFFFF00);
			Tools.drawString(g, "人物已选好，是否出战？", 430, 290, 480, 23, 0xFFFF00,
					22, false, 0);
			g.drawImage(iconback2, 500 - iconback2.getWidth() / 2, 410
					- iconback2.getHeight() / 2);
			g.drawImage(iconback2, 760 - iconback2.getWidth() / 2, 410
					- iconback2.getHeight() / 2);
			g.drawImage(ask[0], 500 - ask[0].getWidth() / 2, 410
					- ask[0].getHeight() / 2);
			g.drawImage(ask[1], 760 - ask[1].getWidth() / 2, 410
					- ask[1].getHeight() / 2);

		}
		jiXu.drawDown(g);
	}

	/**
	 * Draws the corner image jiao at the four corners of the box, using a different transform at
	 * each corner.
	 */
	public void drawSiJiao(Graphics g, int x1, int y1, int x2, int y2) {
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(),
				jiao.getHeight(), 2, x1, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(),
				jiao.getHeight(), 0, x2, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(),
				jiao.getHeight(), 3, x1, y2, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(),
				jiao.getHeight(), 1, x2, y2, 0);
	}

	public void drawModule_01(Graphics g) {
		// 选择主将
		g.drawImage(wujiang, 640 - wujiang.getWidth() / 2, 60 - wujiang.getHeight() / 2);// 武将选择的4个字

		g.setColor(0xDFDCBA);
		g.fillRect(148, 166, 547, 145);
		// XOR with 1 switches between 0 and 1 on every frame, so both arrows move by one pixel
		// each frame.
		sanjiaoY ^= 1;// 异或
		// The up arrow is hidden at the first entry and the down arrow at the last, matching the
		// clamps on state.
		if (state != 0)
			Tools.drawRegion(g, button[0], 0, 0, button[0].getWidth(),
					button[0].getHeight(), 0, 410, 127
							- sanjiaoY - 20, 20);
		if (state != vector_car.size() - 1)
			Tools.drawRegion(g, button[0], 0, 0, button[0].getWidth(),
					button[0].getHeight(), 1, 410, 317
							- sanjiaoY, 20);//两个小三角
		drawZhou(g, zhou, 145,  204);// 梁
		view.paint(g, vector_car, car_name, other, 380, 174, 45);//武将选择界面中 绘制武将头像
	}

	public void drawModule_02(Graphics g) {
		g.setColor(0xDFDCBA);
		g.fillRect(148, 375, 547, 270);
		drawEe_Ee2(g, img_ee, img_ee2, 143,  368, 663, 620);//框框
		Tools.drawImage(g, jineng, 160,  415);// 技能
		Tools.drawImage(g, bisha, 160,  526);// 技能
		Tools.drawImage(g, skill[carState.id][0], 267,  390);// 技能1
		Tools.drawImage(g, skill[carState.id][1], 267,  517);// 技能2

		Tools
				.drawString(
						35,
						g,
						CarData.skill_miaoShu[carState.id][0], 
						267,  424,
						150 ,   22, 0xF8E272, 22, true,
						0x362418);
		Tools
				.drawString(
						35,
						g,
						CarData.skill_miaoShu[carState.id][1], 
						267,  550,
						150 ,  22 , 0xF8E272, 22, true,
						0x362418);
	}

	public void drawModule_03(Graphics g) {
		// 框框
		dCharacter_kuang.drawAnimation(g);
		dCharacter_kuang.logicAnimation(980, 250);
		g.drawImage(car, 980 - car.getWidth() / 2, 210
				- car.getHeight() / 2);

		if (carState.buyAndUnlockState == 1) {
			Tools.drawImage(g, kuang[4], 1024,  270);// 图片框
			Tools.drawImage(g, text, 1042, 289);
			// money holds a single image, so this index is valid only when getPrice() returns 1.
			Tools.drawImage(g, money[carState.getPrice() - 1], 1058,  293);
		}
		// PROP_NUM[6] and PROP_NUM[7] are the two balances shown. PROP_NUM[7] is also the balance
		// the buy handlers check against 150.
		Tools.drawString(g, "金币: " + MainCanvas.PROP_NUM[6] + "爱豆: "
				+ MainCanvas.PROP_NUM[7], 480, 660, 0xF9E173, 20, true, 0x362418);
				
	}

	/**
	 * Converts the seven values to strings in str order. It must be called again after carState
	 * changes or after the server updates a value; otherwise the table goes stale.
	 */
	public void getCarVal(CarState carState) {
		carVal[0] = carState.qili + "";
		carVal[1] = carState.getWuQi() + "";
		carVal[2] = carState.qinghua + "";
		carVal[3] = carState.xiulian + "";
		carVal[4] = carState.getATK() + "";
		carVal[5] = carState.getHP() + "";
		carVal[6] = carState.getSpeed() + "";
	}

	public void drawModule_04(Graphics g) {
		g.setColor(0xDFDCBA);
		g.fillRect(800, 370, 350, 278);
		drawEe_Ee2(g, img_ee, img_ee2, 797, 365, 1116, 620);//框框
		// Each row stays at its own y even when m skips earlier rows. For example, if kuang[3] is
		// 40 high, row 4 is drawn at 380 + 41*4 = 544, with nothing above it.
		for (int i = m; i < carVal.length; i++) {
			Tools.drawImage(g, kuang[3], 830, (kuang[3].getHeight() + 1) * i
					+ 380);// 画框
					
			Tools.drawString(30, g, str[i] + ":", 850, (kuang[3].getHeight() + 1) * i
							+ 380, 16376179, 20, false, 3548184);
			Tools.drawString(30, g, carVal[i], 950, (kuang[3].getHeight() + 1) * i
							+ 380, 16376179, 20, true, 3548184);
		}
	}

	public void drawTiShi(Graphics g) {
		for (int i = 0; i < 3; i++) {
		}
	}

	/**
	 * Draws the beam. A left cap is drawn, then four middle tiles clipped to a 527-wide strip
	 * starting at y+8, then the cap again with transform 2 at the far end.
	 */
	public void drawZhou(Graphics g, Bitmap[] zhou, int x, int y) {
		Tools.drawImage(g, zhou[0], x, y);
		g.setClip(zhou[0].getWidth() + x, y + 8, 527, zhou[0].getHeight());
		Tools.drawImage(g, zhou[1], zhou[0].getWidth() + x, y+8);
		Tools.drawImage(g, zhou[1], zhou[0].getWidth() + x
				+ zhou[1].getWidth(), y + 8);
		Tools.drawImage(g, zhou[1], zhou[0].getWidth() + x
				+ zhou[1].getWidth() + zhou[0].getWidth(), y + 8);
		Tools.drawImage(g, zhou[1], zhou[0].getWidth() + x
				+ zhou[1].getWidth() + zhou[1].getWidth()
				+ zhou[0].getWidth(), y + 8);
		g.setClip(0, 0, 1280, 720);
		Tools
				.drawRegion(g, zhou[0], 0, 0, zhou[0].getWidth(), zhou[0]
						.getHeight(), 2, zhou[0].getWidth() + x + 550 - 30, y,
						20);
	}

	/**
	 * state is a UI_TEXT index. Message 3 gets a second line below it, and the first line moves up
	 * to y 290 to make room.
	 */
	public void drawText(Graphics g, int state) {
		tiShiUI.draw(g, 400, 260, 506, 180, 0x1C2C3C, 0);
		if (state == 0) {
			Tools.drawStringMiddle(g, UI_TEXT[state], 560, 310, 0, 0,
					0xFFFF00, 24);
		} else if (state == 1) {
			Tools.drawStringMiddle(g, UI_TEXT[state], 580, 310, 0, 0,
					0xFFFF00, 24);
		} else if (state == 3) {
			Tools.drawStringMiddle(g, UI_TEXT[state], 580, 290, 0, 0,
					0xFFFF00, 24);
			Tools.drawStringMiddle(g, "请去商城购买", 580, 330, 0, 0, 0xFFFF00,
					24);
		} else {
			Tools.drawStringMiddle(g, UI_TEXT[state], 640, 310, 0, 0,
					0xFFFF00, 24);
		}
	}

	/**
	 * Three buttons, icon44[0..2], sit 210 apart starting at x 420 on y 490. The one at
	 * pause_Index gets the selected back image plus the shan animation, and the hit test in
	 * whichBuyCar uses the same band.
	 */
	public void drawBuyCar(Graphics g) {
		tiShiUI.draw(g, 300, 190, 678, 354, 0x1C2C3C, 0);
		g.setColor(0xFFFF00);
		Tools.drawString(g, "购买武将后,即可在游戏中使用", 440, 230, 0xFFFF00, 22,
				false, 0, 1);
		Tools.drawString(g, "武将：\n\n价格:", 440, 300, 400, 23, 0xFFFF00, 22,
				false, 0);
		Tools
				.drawString(g, carState.getName() + "\n\n" + "150爱豆",
						650, 300, 400, 23, 0xFFFF00, 22, false, 0);

		for (int i = 0; i < icon44.length; i++) {
			if (pause_Index == i) {
				g.drawImage(iconback2, 210 * i + 420 - iconback2.getWidth() / 2,
						490 - iconback2.getHeight() / 2);
				shan.logicAnimation(i * 210 + 420 - iconback1.getWidth() / 2,
						490 - iconback1.getHeight() / 2);
				shan.drawAnimation(g);
			} else {
				g.drawImage(iconback1, 210 * i + 420 - iconback1.getWidth() / 2,
						490 - iconback1.getHeight() / 2);
			}
			g.drawImage(icon44[i], 210 * i + 420 - icon44[i].getWidth() / 2,
					490 - icon44[i].getHeight() / 2);
		}
	}

	/**
	 * Uses the same three-button layout as drawBuyCar. PROP_NUM[3] is the count shown, and the
	 * same count is checked before a restore request is sent.
	 */
	public void drawQiLi(Graphics g) {
		tiShiUI.draw(g, 300, 190, 678, 354, 0x1C2C3C, 0);
		Tools.drawString(g, "使用行军丹可以恢复100点气力值。", 320, 214, 231, 24,
				0xFFFF00, 22, false, 0);
		Tools.drawString(g, "气力不足的武将无法出战。", 320, 254, 231, 24,
				0xFFFF00, 22, false, 0);
		Tools.drawString(g, "每次消耗：", 400, 306, 0xFFFF00, 22, false, 0);
		Tools.drawString(g, "行军丹 * 1", 650, 306, 0xFFFF00, 22, false, 0);

		Tools.drawString(g, "当前拥有：", 400, 383, 0xFFFF00, 22, false, 0);
		Tools.drawString(g, "行军丹 * " + MainCanvas.PROP_NUM[3], 650, 383,
				0xFFFF00, 22, false, 0);

		Tools
				.drawString(g, "目标: " + CarData.playe_use_name[carState.id],
						775, 291, 0xFFFF00, 22, false, 0);
		for (int i = 0; i < icon22.length; i++) {
			if (pause_Index == i) {
				g.drawImage(iconback2, 210 * i + 420 - iconback2.getWidth() / 2,
						490 - iconback2.getHeight() / 2);
				shan.logicAnimation(i * 210 + 420 - iconback1.getWidth() / 2,
						490 - iconback1.getHeight() / 2);
				shan.drawAnimation(g);
			} else {
				g.drawImage(iconback1, 210 * i + 420 - iconback1.getWidth() / 2,
						490 - iconback1.getHeight() / 2);
			}
			g.drawImage(icon22[i], 210 * i + 420 - icon22[i].getWidth() / 2,
					490 - icon22[i].getHeight() / 2);
		}
	}

	/**
	 * LEFT and RIGHT move the highlight, clamped to 0..2. Confirm acts on the highlighted button,
	 * and BACK closes the dialog.
	 */
	public void keyQiLi(int keyCode) {
		switch (keyCode) {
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
			switch (pause_Index) {
			case 0:
				qiLiState = -1;
				game.mc.otherFrom(MainCanvas.SCREEN_SHOP);
				break;
			case 1:
				// With stock above 0 the prop request is sent and getQiLi starts polling at stage
				// 0. With none, message 3 replaces the dialog.
				if (MainCanvas.PROP_NUM[3] > 0) {
					game.mc.saveData.sendProp("", 3, MainCanvas.PROP_NUM, -1);
					dataState1 = 0;
					qiLiState = -1;
				} else {
					car_state = 3;
					qiLiState = -1;
				}
				break;
			case 2:
				qiLiState = -1;
				break;
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			qiLiState = -1;
			break;
		}
	}

	/**
	 * Moving a finger over a button only moves the highlight; the action runs only on ACTION_UP,
	 * using the button under the release point.
	 */
	void touchQiLi(MotionEvent event) {

		if (whichPause_Index() != -1) {
			pause_Index = whichPause_Index();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (whichPause_Index()) {
			case 0:
				qiLiState = -1;
				game.mc.otherFrom(MainCanvas.SCREEN_SHOP);
				break;
			case 1:
				if (MainCanvas.PROP_NUM[3] > 0) {
					game.mc.saveData.sendProp("", 3, MainCanvas.PROP_NUM, -1);
					dataState1 = 0;
					qiLiState = -1;
				} else {
					car_state = 3;
					qiLiState = -1;
				}
				break;
			case 2:
				qiLiState = -1;
				break;
			}
		}
	}

	/**
	 * Hit test over the button band, x 320..940 and y 463..517, which splits into 210-wide slots.
	 * For example, touchX 600 gives (600-320)/210 = 1, the middle button. Outside the band it
	 * returns -1, so the switches take no action.
	 */
	int whichPause_Index() {
		int index = -1;
		if (touchX >= 420 - 100
				&& touchX <= 420 - 100 + 620
				&& touchY >= 490 - 27
				&& touchY <= 490 - 27 + 54) {
			index = (int) (touchX - (420 - 100)) / 210 > 2 ? 2
					: ((int) (touchX - (420 - 100)) / 210);
		}
		return index;
	}

	/**
	 * Called on every logic() tick. While a stage waits, any result other than 1 or 2 leaves the
	 * stage unchanged, so the next tick polls again.
	 */
	public void getQiLi() {
		switch (dataState1) {
		case 0:
			// Stage 0 succeeded. Besides the local change below, the 100-point value request for
			// this car id is sent, and the chain waits on it at stage 1.
			if (game.mc.saveData.saveData() == 1) {
				// changePropNum subtracts its value, so 1 spends one 行军丹.
				game.mc.saveData.changePropNum(3, 1);
				game.mc.saveData.sendValueState("", carState.id, 0,
						MainCanvas.CAR_VALUE, 100);
				dataState1 = 1;
			} else if (game.mc.saveData.saveData() == 2) {
				car_state = 5;
				dataState1 = -1;
			}
			break;
		case 1:
			// Once the value request succeeds, the 100 is applied locally and the car list is
			// refreshed, so the table and message 4 show the new value.
			if (game.mc.saveData.saveData() == 1) {
				game.mc.saveData.changeValueState(carState.id, 0, 100);
				carShop.update();
				getCarVal(carState);
				car_state = 4;
				dataState1 = -1;
			} else if (game.mc.saveData.saveData() == 2) {
				car_state = 5;
				dataState1 = -1;
			}
			break;
		}
	}

	/**
	 * A pending canSave flag is cleared before the payment request is sent, so each time the flag
	 * is set the request goes out only once.
	 */
	public void logic() {
		if (game.mc.canSave == true) {
			game.mc.canSave = false;
			game.mc.saveData.sendGoldNumPay("", 7, MainCanvas.PROP_NUM , -150);
		}
		getData();
		getQiLi();
		// The prompt is raised on every tick while no message is up and the pick count matches the
		// mode. Clearing askIsGo alone therefore lasts only until the next tick unless the picks
		// change.
		if (car_state == -1) {
			if (Game.game_mode == Game.GAME_WAR) {
				if (getCarChoseNum() == 3)
					askIsGo = true;
			} else if (Game.game_mode == Game.GAME_SPEED&&getCarMainNum() == 1) {
					askIsGo = true;
			}
		}
	}

	/**
	 * Stage 0 waits for the payment reply and then sends the unlock request for the car's shop id.
	 * Stage 1 applies the unlock locally. A result of 2 at either stage shows the failure notice
	 * and ends the chain.
	 */
	public void getData() {
		switch (dataState) {
		case 0:
			if (game.mc.saveData.saveData() == 1) {
				game.mc.saveData.changeGoldNumPay(7, -150);
				game.mc.saveData.sendOther("", carState.getShopId(),
						MainCanvas.CAR_NUM, 0);

				dataState = 1;
			} else if (game.mc.saveData.saveData() == 2) {
				goldState = 3;
				dataState = -1;
			}
			break;
		case 1:
			if (game.mc.saveData.saveData() == 1) {
				game.mc.saveData.changeCar(carState.getShopId(),
						MainCanvas.CAR_NUM, 0);
				carShop.update();
				// The car is looked up again in carShop by id after update(), replacing the
				// instance taken from vector_car, so the values drawn come from the refreshed
				// entry.
				carState = carShop.carState[carState.id];
				getCarVal(carState);
				goldState = 2;
				dataState = -1;
			} else if (game.mc.saveData.saveData() == 2) {
				goldState = 3;
				dataState = -1;
			}
			break;
		}
	}

	/**
	 * Works like keyQiLi, but it has no BACK case: only button 0 or button 2 closes the buy dialog
	 * from the keys.
	 */
	public void keyBuyCar(int keyCode) {
		switch (keyCode) {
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
			switch (pause_Index) {
			case 0:
				goldState = -1;
				game.mc.otherFrom(MainCanvas.SCREEN_PAY);
				break;
			case 1:

				// The 150 is taken from the local balance at once, before the server confirms it,
				// and only once: a confirm while the purchase is on its way is ignored.
				// Button 0 leaves for another screen, and button 2 closes the dialog.
				if (dataState != -1) {
					break;
				}
				if (MainCanvas.PROP_NUM[7]-150 >= 0) {
					// 扣钱
					carState.buyAndUnlockState = 1;
					dataState = 0;
					MainCanvas.PROP_NUM[7] -= 150;
				} else {
					goldState = 1;
				}
				break;
			case 2:
				goldState = -1;
				break;
			}
			break;
		}
	}

	/**
	 * Only the first matching modal branch gets the key. The start prompt comes first, then the
	 * restore dialog, then the buy states, and only then the message box or the list.
	 */
	public void keyDown(int keyCode) {
		if (askIsGo) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				openGame();
				break;
			case KeyEvent.KEYCODE_BACK:
				choseCar();
				break;
			}
			// The prompt is dismissed on any key, not only on confirm or BACK.
			askIsGo = false;
		} else if (qiLiState == 0) {
			keyQiLi(keyCode);
		} else if (goldState == 0) {
			keyBuyCar(keyCode);
		} else if (goldState == 1) {
			int temp = goldLack.keyDown(keyCode);
			if (temp == 0) {
				goldState = -1;
				game.mc.otherFrom(MainCanvas.SCREEN_PAY);
			} else if (temp == 1) {
				goldState = -1;
			}
		} else if (goldState == 2 || goldState == 3) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
				goldState = -1;
			}
		} else {
			if (car_state != -1) {
				keyDown_01(keyCode);
			} else {
				keyDown_02(keyCode);
			}
			// BACK reaches this point after keyDown_01 or keyDown_02 has also handled it, and it
			// leaves the screen: GAME_WAR goes to GAME_SCREEN_04 and every other mode to
			// GAME_SCREEN_02.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (Game.game_mode == Game.GAME_WAR){
					game.process_init(Game.GAME_SCREEN_04);
				}else{
					game.process_init(Game.GAME_SCREEN_02);
				}
			}
		}

	}

	/**
	 * Last touch position in the 1280x720 layout. touchEvent sets it before any hit-test helper
	 * reads it.
	 */
	private float touchX;
	private float touchY;

	public void touchEvent(MotionEvent event) {
		// Dividing by the activity's scale factors turns screen pixels into the fixed 1280x720
		// layout that all hit boxes use.
		touchX = event.getX() / SGSC_MobileActivity.sx;
		touchY = event.getY() / SGSC_MobileActivity.sy;
		if (askIsGo) {
			if (touchChuZhan() && event.getAction() == MotionEvent.ACTION_UP) {
				openGame();
				askIsGo = false;
			} else if (touchNoChuZhan()
					&& event.getAction() == MotionEvent.ACTION_UP) {
				choseCar();
				askIsGo = false;
			}
		} else if (qiLiState == 0) {
			touchQiLi(event);
		} else if (goldState == 0) {
			touchBuyCar(event);
		} else if (goldState == 1) {
			int temp = goldLack.touchEvent(event,touchX,touchY);
			if (event.getAction() == MotionEvent.ACTION_UP&&temp == 0) {
				goldState = -1;
				game.mc.otherFrom(MainCanvas.SCREEN_PAY);
			} else if (event.getAction() == MotionEvent.ACTION_UP&&temp == 1) {
				goldState = -1;
			}
		} else if ((goldState == 2 || goldState == 3)
				&& event.getAction() == MotionEvent.ACTION_UP) {
			goldState = -1;
		} else {
			if (car_state != -1) {
				touchEvent_01(event);
			} else {
				touchEvent_02(event);
			}
			// This check runs after touchEvent_01 or touchEvent_02 on the same event, so one touch
			// can both act on the list and leave the screen.
			if (jiXu.touchRightBottomDown(touchX, touchY)) {
				if (Game.game_mode == Game.GAME_WAR){
					game.process_init(Game.GAME_SCREEN_04);
				}else{
					game.process_init(Game.GAME_SCREEN_02);
				}
			}
		}

	}

	/**
	 * Works like touchQiLi, but a confirm on button 1 starts the purchase chain, with the same
	 * single-request guard and 150 balance check as keyBuyCar.
	 */
	void touchBuyCar(MotionEvent event) {

		if (whichBuyCar() != -1) {
			pause_Index = whichBuyCar();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (whichBuyCar()) {
			case 0:
				goldState = -1;
				game.mc.otherFrom(MainCanvas.SCREEN_PAY);
				break;
			case 1:

				if (dataState != -1) {
					break;
				}
				if (MainCanvas.PROP_NUM[7]-150 >= 0) {
					// 扣钱
					carState.buyAndUnlockState = 1;
					dataState = 0;
					MainCanvas.PROP_NUM[7] -= 150;
				} else {
					goldState = 1;
				}
				break;
			case 2:
				goldState = -1;
				break;
			}
		}
	}

	/**
	 * Uses the same band and 210-wide slot arithmetic as whichPause_Index, because both dialogs
	 * draw their buttons in the same places.
	 */
	int whichBuyCar() {
		int index = -1;
		if (touchX >= 420 - 100
				&& touchX <= 420 - 100 + 620
				&& touchY >= 490 - 27
				&& touchY <= 490 - 27 + 54) {
			index = (int) (touchX - (420 - 100)) / 210 > 2 ? 2
					: ((int) (touchX - (420 - 100)) / 210);
		}
		return index;
	}

	/**
	 * Any release dismisses the message. Message 5 also closes the restore dialog in case it is
	 * still marked open.
	 */
	void touchEvent_01(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (car_state == 5) {
				qiLiState = -1;
			}
			car_state = -1;
		}
	}

	/**
	 * The three regions do not overlap. Up covers x 86..540 and y 50..166, middle covers y
	 * 205..255, and down covers x 311..540 and y 300..391; a release outside them falls through to
	 * jiXu's left button.
	 */
	void touchEvent_02(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (touchUP()) {
				view.prev();
				state--;
				state = state < 0 ? 0 : state;
				carState();
				getCarVal(carState);
			} else if (touchDOWN()) {
				view.next();
				state++;
				state = state > vector_car.size() - 1 ? vector_car.size() - 1
						: state;
				carState();
				getCarVal(carState);
			} else if (touchMiddle()) {
				if (Game.game_mode == Game.GAME_SPEED) {
					if (getCarChoseNum() == 1)
						openGame();
					else
						choseCar();
				} else {
					// With three picks in GAME_WAR nothing happens here, because logic() shows the
					// start prompt instead.
					if (getCarChoseNum() == 3) {
					} else
						choseCar();
				}
			} else if (jiXu.touchLeftBottomDown(touchX, touchY)){
				if (Game.game_mode == Game.GAME_SPEED) {
					if (getCarChoseNum() == 1)
						openGame();
					else
						choseCar();
				} else {
					if (getCarChoseNum() == 3) {
					} else
						choseCar();
				}
				
			}
		}
	}

	
	boolean touchUP() {
		return touchX >= 86 && touchX <= 86 + 454 && touchY >= 50
				&& touchY <= 50 + 116;
	}

	boolean touchDOWN() {
		return touchX >= 311 && touchX <= 311 + 229 && touchY >= 300
				&& touchY <= 300 + 91;
	}

	boolean touchMiddle() {
		return touchX >= 140 && touchX <= 140 + 550 && touchY >= 205
				&& touchY <= 205 + 50;
	}

	public void keyDown_01(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			if (car_state == 5) {
				qiLiState = -1;
			}
			car_state = -1;
		}
	}

	/**
	 * view and state move together. For example, with 5 entries DOWN at state 4 still calls
	 * view.next(), but state stays clamped at 4.
	 */
	public void keyDown_02(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			view.prev();

			state--;
			state = state < 0 ? 0 : state;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			view.next();

			state++;
			state = state > vector_car.size() - 1 ? vector_car.size() - 1
					: state;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			if (Game.game_mode == Game.GAME_SPEED) {
				if (getCarChoseNum() == 1)
					openGame();
				else
					choseCar();
			} else {
				if (getCarChoseNum() == 3) {
				} else
					choseCar();
			}

			break;
		}
		// Only a navigation key reloads the current entry; confirm works on the carState already
		// loaded.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			carState();
			getCarVal(carState);
		}
	}

	/**
	 * Reloads the current entry and its large icon from state, and sets m the same way carInit
	 * does.
	 */
	public void carState() {
		car = null;
		carState = (CarState) vector_car.elementAt(state);
		car = Tools.readImage(CarData.car_icon_img[carState.id]);
		if (carState.buyAndUnlockState == 1) {
			m = 4;
		} else {
			m = 0;
		}
	}

	/**
	 * buyAndUnlockState 0 means the car can be picked and 1 opens the buy dialog with confirm
	 * already highlighted; any other value does nothing. When canChuZhan() is false, the restore
	 * dialog opens instead.
	 */
	public void choseCar() {
		if (carState.buyAndUnlockState == 0) {
			if (carState.canChuZhan()) {
				// Picking the current main again calls setMain, clears every teammate pick and
				// shows message 0, so selection starts over.
				if (carState.isMain) {
					carState.setMain();
					setCarChoseNumZero();
					car_state = 0;
				} else {
					// The first car picked becomes main. In GAME_WAR, message 1 then asks for
					// teammates; later picks go through isChoseCar.
					if (getCarMainNum() < 1) {
						carState.setMain();
						if (Game.game_mode == Game.GAME_WAR) {
							car_state = 1;
						}
					} else {
						isChoseCar();
					}
					gameMode();
				}
			} else {
				qiLiState = 0;
			}

		} else if (carState.buyAndUnlockState == 1) {
			// Setting pause_Index to 1 highlights the confirm button when the buy dialog opens.
			goldState = 0;
			pause_Index = 1;
		}
	}

	/**
	 * Shows message 2 when the mode's limit is already met and the current car is not part of it.
	 * GAME_WAR checks three chosen cars and GAME_SPEED checks one chosen car against the main
	 * flag.
	 */
	public void gameMode() {
		if (Game.game_mode == Game.GAME_WAR) {
			if (getCarChoseNum() == 3) {
				if (!carState.isChose()) {
					car_state = 2;
					time = 0;
				}
			}
		} else if (Game.game_mode == Game.GAME_SPEED) {
			if (getCarChoseNum() == 1) {
				if (!carState.getMain()) {
					car_state = 2;
					time = 0;
				}
			}
		}
	}

	/**
	 * Below the cap, setChose is called on the current car. At the cap in GAME_WAR it is called
	 * only on a car already chosen, so a full team gets no new member here; GAME_SPEED allows one
	 * pick.
	 */
	public void isChoseCar() {
		if (Game.game_mode == Game.GAME_WAR) {
			if (getCarChoseNum() < 3) {
				carState.setChose();
			} else {
				if (carState.isChose())
					carState.setChose();
			}
		} else if (Game.game_mode == Game.GAME_SPEED) {
			if (getCarChoseNum() < 1) {
				carState.setChose();
			}
		}
	}

	/**
	 * Refuses to start with no picks (message 0), or with one or two picks in GAME_WAR (message
	 * 1). Any other case starts the game.
	 */
	public void openGame() {
		if (getCarChoseNum() < 1) {
			car_state = 0;
		} else if (getCarChoseNum() >= 1 && getCarChoseNum() < 3
				&& Game.game_mode == Game.GAME_WAR) {
			car_state = 1;
		} else {
			Game.vector = choseCarID();
			game.process_init(Game.GAME_SCREEN_06);
		}
	}

	/**
	 * Builds the ID list in two passes, main cars first and then chosen ones. An index that is
	 * both main and chosen is skipped in the second pass. For example, with A main and chosen, B
	 * chosen and C chosen, m = [0,-1,-1] and n = [0,1,2], which gives A, B, C.
	 */
	public Vector choseCarID() {
		int length = vector_car.size();
		Vector id = new Vector();
		int m[] = new int[length];
		for (int i = 0; i < m.length; i++) {
			m[i] = -1;
		}
		int n[] = new int[length];
		for (int i = 0; i < n.length; i++) {
			n[i] = -1;
		}
		CarState state;
		for (int i = 0; i < length; i++) {
			state = (CarState) vector_car.elementAt(i);
			if (state.getMain()) {
				m[i] = i;
			}
			if (state.isChose()) {
				n[i] = i;
			}
		}
		// 主将的位置
		for (int j = 0; j < m.length; j++) {
			if (m[j] != -1) {
				CarState st = (CarState) vector_car.elementAt(m[j]);
				id.addElement(new Integer(st.id));
			}
		}
		// 副将
		for (int z = 0; z < n.length; z++) {
			if (n[z] != -1 && n[z] != m[z]) {
				CarState st = (CarState) vector_car.elementAt(n[z]);
				id.addElement(new Integer(st.id));
			}
		}
		return id;
	}

	/**
	 * Counts entries whose isChose() is true. It returns 0 when the list has not been built yet.
	 */
	public int getCarChoseNum() {
		if (vector_car == null) {
			return 0;
		} else {
			int num = 0;
			CarState state;
			for (int i = 0; i < vector_car.size(); i++) {
				state = (CarState) vector_car.elementAt(i);
				if (state.isChose()) {
					num++;
				}
			}
			return num;
		}
	}

	// 清除所有角色的选中状态
	public void setCarChoseNumZero() {
		CarState state;
		for (int i = 0; i < vector_car.size(); i++) {
			state = (CarState) vector_car.elementAt(i);
			// Writes the field directly instead of calling setChose, so every flag becomes 0
			// whatever it was before.
			state.isChose = 0;
		}
	}

	/**
	 * Counts entries flagged main. choseCar relies on it to make only the first pick main.
	 */
	public int getCarMainNum() {
		if (vector_car == null) {
			return 0;
		} else {
			int num = 0;
			CarState state;
			for (int i = 0; i < vector_car.size(); i++) {
				state = (CarState) vector_car.elementAt(i);
				if (state.getMain()) {
					num++;
				}
			}
			return num;
		}
	}

	/**
	 * Matches the 200x54 box around the left prompt button centred at (500,410); touchNoChuZhan
	 * does the same for the button at (760,410).
	 */
	boolean touchChuZhan() {
		return touchX >= 400 && touchX <= 600 && touchY >= 383
				&& touchY <= 437;
	}

	boolean touchNoChuZhan() {
		return touchX >= 660 && touchX <= 860 && touchY >= 383
				&& touchY <= 437;
	}
}
