/*
 * Runs one race from start to finish: it loads a level's map, images and cars, then moves through
 * countdown, running, pause, end and a final tally state, and that state decides what logic, paint
 * and the input handlers do. The constructor calls init, which builds everything, and then starts
 * a chain of sendA, send2 and send3. While send stays true, logicAll reports a per-car value
 * change through SaveData for up to three friendly cars, and no racing happens. During START_RUN,
 * logic advances the track, cars, props and obstacles each frame, while the key and touch handlers
 * steer, brake and spend skill charges. Entering END computes the score and records the best per
 * level, then passMission or the tally screen hands control back to MainCanvas.
 */
package android.race.ayx.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.race.ayx.UI.BaoXiang;
import android.race.ayx.UI.Game;
import android.race.ayx.UI.GameSet;
import android.race.ayx.UI.Story;
import android.race.ayx.car.CarFactory;
import android.race.ayx.car.Cars;
import android.race.ayx.car.Props;
import android.race.ayx.data.EquipData;
import android.race.ayx.data.MainData;
import android.race.ayx.data.Map_M_Data;
import android.race.ayx.data.TreeData;
import android.race.ayx.save.SaveData;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Father;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.test.debug.Systemm;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MainGame implements Father {


	/**
	 * Two copies of the background start 1280 px apart, at 641 and -639. moveBcak shifts both and
	 * wraps them, and paint draws back and back_feng at each position.
	 */
	public int back_x1 = 0 + 640 + 1, back_x2 = -640 + 1;
	public boolean countDown, draw;
	public boolean right, left;// 转弯
	public boolean endTrack;
	/**
	 * These are values for state, switched by changeState. BATTLE and SPEED below are values for
	 * racktype instead, so BATTLE sharing the value 1 with START_RUN ties the two together in no
	 * way.
	 */
	public static final int COUNT_DOWM = 0;// 开场3 2 1动画
	public static final int START_RUN = 1;// 开始游戏
	public static final int PAUSE = 2;// 游戏暂停
	public static final int END = 3;// 游戏结束
	public static final int BATTLE = 1;// 战役模式
	public static final int TONGJI = 4;// 统计
	/**
	 * Frame counter that logic caps at 10. touchEvent only lets a release close the help hint once
	 * it reaches 10, so a touch in the first frames of the race does not dismiss it.
	 */
	int loop;// 帮助提示的触屏延时
	public static final int SPEED = 0;// 竞速模式
	public int state;// 游戏状态
	public Cars tempCars;// 存储临时car数据
	/**
	 * While true, logic runs logicAll instead of any race state, so the countdown does not advance
	 * until the per-car sends finish.
	 */
	public boolean send;// 是否可以发送角色
	public int sendType;
	/**
	 * Position, 0 to 2, in player of the car whose send is in progress; logicAll switches on it.
	 */
	public int index;
	/**
	 * Selected skill slot, 0 to 2. game_keyDown uses it on Enter and paint draws the selection
	 * frame from it; touching a skill icon also sets it.
	 */
	public int skillIndex = 1;

	public CarFactory carFactory;
	public Facilities facilities;
	public Props prop;
	public Time time;
	/**
	 * time_321_loop counts frames within one countdown step, and time_321 is the step itself,
	 * which t_3_2_1 raises every 10 frames.
	 */
	public int time_321_loop;
	public int time_321;

	public GameTrack gameTrack;
	/*------------地图数据-------------*/
	public static int[][] map_m;
	public static int[] map_t;
	public int[][] map_p;// 存放路障
	public boolean huodewuqi;//是否获得了武器
	/*------------地图数据-------------*/
	/* --------------背景图片---------------- */
	public Bitmap back, back_feng, ct, jz, sg, victory, wuqi;
	/* --------------背景图片---------------- */
	public TreeFactory treeFactory;

	public Bitmap[] countDown_img;
	int shacheTimer;
	private float touchX;// 触屏的x
	private float touchY;
	boolean isTouchingLeft;
	boolean isTouchingRight;
	boolean isTouchingMySelf;
	int shacheY;
	int shacheX;
	public int gameKeyCode;
	public boolean game_isKeyDown;
	/**
	 * Set when the brake sound starts so that holding the brake does not replay it. It is cleared
	 * once the brake delay in logic finishes.
	 */
	private boolean isOver;
	public int pauseChose;
	public BaoXiang baoXiang;
	/**
	 * Decremented on each skill use and capped at 5 by init. shuiingStart keeps the starting count
	 * so jianShuiJing can work out how many were spent.
	 */
	public int teshujineng;// 存储玩家拥有的技能数
	public Bitmap[] teshujineng_img;
	/**
	 * Only filled when Game.mapstate is 1. It counts type 1 cars with ids 0 to 2 and scales their
	 * ATK.
	 */
	public int suPlayer;// 本场比赛我方id在0到2之间的车数

	public int shuiingStart;// 初始水晶个数
	public int HP_fen;
	public int timeFen = 0;// 时间分
	public int daojuFen = 0;// 道具加分
	public int zongfen = 0;// 总分
	public int guankafen;// 关卡加分
	public boolean victouy;
	public Bitmap jiao, buttonOn, buttonOff;// 暂停
	public Bitmap[] pauseImg;// 暂停
	/**
	 * Milliseconds one START_RUN logic step took, measured with System.currentTimeMillis around
	 * the update calls.
	 */
	public long tempTime = 1;// 表示每次逻辑运行用了多少时间
	public Vector carid;// 玩家选择的车id
	/**
	 * Recomputed by endTrack every running frame as 100 per map_t entry after the first.
	 */
	public int tempGameTrackMove;// 赛道总长度
	public Vector	player;
	
	public MainCanvas mc;
	public int racktype;// 比赛模式
	public boolean bangZhuTiShi;
	public TiShiKuang tiShiKuang;
	public SaveData saveData;
	public Map_M_Data mapMData;
	public int level;
	public Bitmap numGe,numGeNew, numGe2,XX,yxts,shuijing,nameBack,xueBack;
	/**
	 * Last prop slot under the finger, written by whichSkill.
	 */
	int touchSlot;

	/**
	 * Order matters here: init must run before sendAll, because init fills player and carFactory,
	 * which sendAll reads. Level 0 turns on the help hint, which holds back race logic until it is
	 * dismissed.
	 */
	public MainGame(MainCanvas mc, int level, int type, Vector carid) {// type表示是哪一种模式
		// 第0关显示帮助提示
		this.carid = carid;
		racktype = type;
		if (level == 0) {
			bangZhuTiShi = true;
		} else {
			bangZhuTiShi = false;
		}
		this.mc = mc;
		tiShiKuang = new TiShiKuang();
		saveData = new SaveData(mc);
		// 随机播放游戏音乐
		mc.music.music_start(new Random().nextInt(6) + 3, false);
		mapMData = new Map_M_Data();
		this.level = level;
		// 数字图片
		numGe = BitmapFactory
				.decodeStream(ResManager
						.openFileStream("/number/jinbushuzi1.png"));
		numGeNew = BitmapFactory
				.decodeStream(ResManager
						.openFileStream("/number/jinbushuzi11.png"));
		numGe2 = BitmapFactory
				.decodeStream(ResManager
						.openFileStream("/number/jinbushuzi2.png"));
		// 乘号
		XX = BitmapFactory
				.decodeStream(ResManager.openFileStream("/number/cheng.png"));
		init();
		//水晶图标
		shuijing=BitmapFactory.decodeStream(ResManager.openFileStream("/number/shujing0.png"));
		// 名字背景
		nameBack = BitmapFactory.decodeStream(ResManager
				.openFileStream("/touxiang/ui_02.png"));
		// 血槽的背景
		if(racktype == BATTLE){
			xueBack = BitmapFactory.decodeStream(ResManager
					.openFileStream("/touxiang/ui_03.png"));	
		}
		
		yxts= BitmapFactory.decodeStream(ResManager
				.openFileStream("/tishi/yxts.png"));
		
		index = 0;
		sendAll();
	}

	/**
	 * Returns false without sending for cars with id 0, 15 or 16. For any other car it asks
	 * SaveData to send a change of -20 on MainCanvas.CAR_VALUE for that car id and returns true.
	 * logicAll later applies the same -20 locally once the send completes.
	 */
	public boolean sendA(Cars car) {
		boolean bT = false;
		if (car.getId() != 0 && car.getId() != 15 && car.getId() != 16) {
			saveData.sendValueState("", car.getId(), 0,
					MainCanvas.CAR_VALUE, -20);
			bT = true;
		}
		return bT;
	}

	/**
	 * Finds the first friendly car that sendA accepts and leaves index on it. With one car, a
	 * refusal just clears send. With more cars, the chain moves on to send2 and send3, which read
	 * elements 1 and 2. When none of them is accepted, send3 clears send and racing logic can
	 * start.
	 */
	public void sendAll() {
		send = true;
		if (player.size() == 1) {
			tempCars = (Cars) player.elementAt(index);
			if (sendA(tempCars) == false) {
				send = false;
			}
		} else {
			tempCars = (Cars) player.elementAt(index);
			if (sendA(tempCars) == true) {
				index = 0;
			} else {
				send2();
			}
		}
	}

	public void send2() {
		tempCars = (Cars) player.elementAt(1);
		if (sendA(tempCars) == true) {
			index = 1;
		} else {
			send3();
		}
	}

	public void send3() {
		tempCars = (Cars) player.elementAt(2);
		if (sendA(tempCars) == true) {
			index = 2;
		} else {
			send = false;
		}
	}

	/**
	 * Polled each frame while send is true. When saveData.saveData() returns 1, the pending send
	 * for tempCars counts as done: that car's carState gets jianQili, the cached value changes by
	 * -20, and the next friendly car is tried. Any other result calls saveData() again and waits
	 * for the next frame. Example with three cars: index 0 completes, so index becomes 1 and send2
	 * sends for element 1; once that completes, send3 handles element 2, and its completion clears
	 * send.
	 */
	public void logicAll() {
		switch (index) {
		case 0:
			if (saveData.saveData() == 1) {
				mc.carShopAndSelect.carState[tempCars.getId()].jianQili();
				saveData.changeValueState(tempCars.getId(),
						0, -20);// 修改缓存本地的car数据

				if (player.size() == 1) {
					send = false;
				} else {
					index++;
					send2();
				}
			} else {
				saveData.saveData();
			}
			break;

		case 1:
			if (saveData.saveData() == 1) {
				mc.carShopAndSelect.carState[tempCars.getId()].jianQili();
				saveData.changeValueState(tempCars.getId(), 0, -20);
				index++;
				send3();
			} else {
				saveData.saveData();
			}
			break;

		case 2:
			if (saveData.saveData() == 1) {
				mc.carShopAndSelect.carState[tempCars.getId()].jianQili();
				saveData.changeValueState(tempCars.getId(),
						0, -20);
				send = false;
			} else {
				saveData.saveData();
			}
			break;
		}

	}

	/**
	 * Rebuilds the map, cars and timers for level l through init, which also restarts the
	 * countdown.
	 */
	public void changeLevel(int l) {
		this.level = l;
		init();
	}

	/**
	 * Draws from back to front: sky and ground colours split at y=401, the two background copies,
	 * the track, trees, obstacles, HUD frames, cars, props, then the skill column. State-specific
	 * panels go over all of that, and the help and weapon overlays are drawn last so they cover
	 * everything.
	 */
	public void paint(Graphics g) {
		switch (state) {
		case COUNT_DOWM:
		case PAUSE:
		case START_RUN:
		case END:
			g.setColor(TreeData.trackColor[level][0]);
			g.fillRect(0, 0, 1280, 401);
			g.setColor(TreeData.trackColor[level][1]);
			g.fillRect(0, 401, 1280, 319);

			g.drawImage(back, back_x1, 401 - back.getHeight());
			g.drawImage(back, back_x2, 401 - back.getHeight());
			g.drawImage(back_feng, back_x1 - 20, 401 - back_feng.getHeight());
			g.drawImage(back_feng, back_x2 - 20, 401 - back_feng.getHeight());
			drawMap(g);
			
			treeFactory.paint(g);
			g.setColor(0xff0000);
			facilities.paint(g);
			g.setColor(0xff0000);
			// 头像上的名字
			g.drawImage(nameBack, 105, 10);
			// 血槽的背景
			if(xueBack != null){
				g.drawImage(xueBack, 105, 36);
			}
			carFactory.paint(g, gameTrack);//画车

			prop.draw(g);

			g.setColor(0);
			
			// 水晶
			g.drawImage(shuijing, 1060, 580);
			// 乘号
			g.drawImage(XX, 1136, 595);
			// The count of remaining skill charges is drawn beside the crystal icon and the
			// multiply sign.
			Tools.draw(g, numGeNew, teshujineng, 1190, 592, 1);
			//画技能图标
				for (int i = 0; i < teshujineng_img.length; i++) {
					// Skill icons stack in a column centred at x 1140 and y = 320 + 100*i, so 420
					// for i = 1. whichFuFeiSkill hit-tests the same column in 100 px bands.
					g.drawImage(teshujineng_img[i],
							1180 - (teshujineng_img[i].getWidth() / 2) - 40, 0
									+ i * 100 + 320 - (teshujineng_img[i].getHeight() / 2));
				}
			
			// The selection frame follows skillIndex and is drawn at y = 285 + 100*skillIndex,
			// which is 385 for slot 1.
			prop.selectKuang.draw(g, 1105, 285 + 100 * skillIndex, 70, 70);
			if (state == COUNT_DOWM) {
				// t_3_2_1 lets time_321 reach 5, but there are only four countdown images, so
				// steps 4 and above draw nothing.
				if (time_321 < 4)
					g.drawImage(countDown_img[time_321], 640
							- (countDown_img[time_321].getWidth()) / 2, 360
							- (countDown_img[time_321].getHeight()) / 2);

			}

			// The END panel shows the parts of the score worked out by jiSuanFenShu. The life line
			// appears only in battle mode, which moves the props line down one row.
			if (state == END) {
				Tools.drawAndFillRect(g, 0x2D4A68, 0, 420, 121, 450, 483);
				
				drawSiJiao(g, 416, 115, 870 - jiao.getWidth() + 4, 574
						- jiao.getHeight() + 5 + 30);
				if (ct == null) {
					ct = BitmapFactory
							.decodeStream(ResManager
									.openFileStream("/ui/ct.png"));
				}
				g.drawImage(ct, 640 - ct.getWidth() / 2, 302 - ct.getHeight()
						/ 2);
				g.drawImage(victory, 640 - victory.getWidth() / 2, 198
						- victory.getHeight() / 2);
				Tools.drawString(g, "评分:", 447, 269, 0xffff00, 20,
						true, 255);
				Tools.drawString(g, "关卡     " + guankafen, 576, 279, 0xffff00,
						20, true, 255);
				Tools.drawString(g, "时间     " + timeFen, 576, 316, 0xffff00,
						20, true, 255);
				if (racktype == BATTLE) {
					Tools.drawString(g, "生命     " + HP_fen, 576, 353, 0xffff00,
							20, true, 255);
					Tools.drawString(g, "道具     " + daojuFen, 576, 390,
							0xffff00, 20, true, 255);
					Tools.drawString(g, "总分：     " + zongfen, 447, 491, 0xffff00,
							20, true, 255);
				} else {
					Tools.drawString(g, "道具     " + daojuFen, 576, 353, 0xffff00,
							20, true, 255);
					Tools.drawString(g, "总分:    " + zongfen, 447, 491, 0xffff00,
							20, true, 255);
				}
				// The reward line depends only on victouy, which changeState sets on entering END.
				if (victouy) {
					Tools.drawString(g, "金币:    +50", 447, 434, 0xffff00, 20,
							true, 255);
				}
				Tools.drawString(g, "按任意键继续", 540, 530, 0xffff00, 20,
						true, 255, 1);
			}
			// The PAUSE panel draws five buttons 90 px apart starting at y=180, with the
			// pauseChose row highlighted; whichPauseChose maps touches back onto these rows.
			// Images that changeState has not already loaded are loaded here on first use.
			if (state == PAUSE) {
				Tools.drawAndFillRect(g, 0x2D4A68, 0, 450, 100, 420, 500);

				if (jiao == null) {
					jiao = BitmapFactory
							.decodeStream(ResManager
									.openFileStream("/game_ui/by.png"));
				}
				drawSiJiao(g, 446, 94, 870 - jiao.getWidth() + 4, 574
						- jiao.getHeight() + 5 + 20 + 8);
				for (int i = 0; i < 5; i++) {
					if (buttonOff == null) {
						buttonOff = BitmapFactory
								.decodeStream(ResManager
										.openFileStream("/menu/button00.png"));
					}
					g.drawImage(buttonOff, 663 - buttonOff.getWidth() / 2, 180
							+ 90 * i - buttonOff.getHeight() / 2);
				}
				if (buttonOn == null) {
					buttonOn = BitmapFactory
							.decodeStream(ResManager
									.openFileStream("/menu/button11.png"));
				}
				g.drawImage(buttonOn, 663 - buttonOn.getWidth() / 2, 180
						+ 90 * pauseChose - buttonOn.getHeight() / 2);
				if (pauseImg == null) {
					pauseImg = new Bitmap[5];
				}
				for (int i = 0; i < 5; i++) {
					pauseImg[i] = BitmapFactory
							.decodeStream(ResManager
									.openFileStream(MainData.pause[i]));
					g.drawImage(pauseImg[i], 663 - pauseImg[i].getWidth() / 2,
							180 + 90 * i - pauseImg[i].getHeight() / 2);
				}
			}

			break;
		case TONGJI:
			baoXiang.draw(g);
			break;
		}

		// The help overlay is shown while bangZhuTiShi is true. logic does no race work during
		// that time, and a key press or a touch release closes it.
		if (bangZhuTiShi) {
			switch (racktype) {
			case SPEED:
				tiShiKuang.draw(g, 340, 160, 600, 340, 0x2D4A68, 0);
				g.drawImage(yxts, 640 - yxts.getWidth() / 2, 134
						- yxts.getHeight() / 2);
				Tools.drawString(g, "胜利条件:", 357, 185, 0xffff00, 22,
						 true, 0);
				Tools.drawString(g, "竞速模式胜利条件为规定圈数后第一名到达终点。", 437,
						225, 140, 40, 0xffff00, 22, false, 0);
				Tools.drawString(g, "", 556, 310, 0xffff00, 22,
						 true, 0);
				Tools.drawString(g, "失败条件:", 357, 312, 0xffff00, 22,
						 true, 0);
				Tools.drawString(g, "竞速模式胜利条件为规定圈数后第一名到达终点。", 437,
						365, 140, 40, 0xffff00, 22, false, 0);
				Tools.drawStringMiddle(g, "任意键继续", 600, 445, 0, 0, 0xffff00, 24);
				break;
			case BATTLE:
				tiShiKuang.draw(g, 290, 160, 700, 500, 0x2D4A68, 0);
				g.drawImage(yxts, 640 - yxts.getWidth() / 2, 134
						- yxts.getHeight() / 2);
				Tools.drawString(g, "胜利条件:", 327, 165, 0xffff00, 24,
						true, 0);
				Tools.drawString(40, g, "战役模式取胜条件为规定圈数击败所有敌方车辆。" +
						"（敌将有生命值属性，受到撞击或被道具攻击后会降低，降为0后敌将死亡！" +
						"在规定圈数内，只有击杀掉所有敌将才能取得比赛胜利）",
						407, 205, 160, 40, 0xffff00, 24, false, 0);
				Tools.drawString(g, "失败条件:", 327, 485, 0xffff00, 24,
						true, 0);
				Tools.drawString(40, g, "玩家车辆被摧毁或敌方完成规定圈数。", 407, 525,
						160, 40, 0xffff00, 24, false, 0);
				Tools.drawStringMiddle(g, "任意键继续", 600, 604, 0, 0, 0xffff00,
						24);
				break;
			}
		}
		// The weapon overlay is raised on entering END when equipment was earned. The icon and
		// text are chosen by the player car id, and the icon is loaded only once.
		if (huodewuqi) {

			tiShiKuang.draw(g, 440, 230, 400, 260, 0x2D4A68, 0);
			Tools.drawString(g, "恭喜获得武器", 580, 194, 0xffff00, 24,
					 true, 0);
			if (wuqi == null) {
				wuqi = BitmapFactory.decodeStream(ResManager
						.openFileStream(EquipData.equip_icon[carFactory
								.getPlayerCar().getId()]));
			}
			g.drawImage(wuqi, 640 - (wuqi.getWidth()) / 2, 269);
			Tools.drawString(
					g,
					EquipData.equip_string2[carFactory.getPlayerCar().getId()],
					580, 409, 0xffff00, 24,  true, 0);
			Tools.drawString(g, "任意键继续", 578, 439, 0xffff00, 24,
					 true, 0);

		}

	}

	/*
	 * 计算此局分数
	 */
	public void jiSuanFenShu() {
		// Total = level bonus + time + props + life. The time score is 5000 - timePause/100,
		// floored at 0: a timePause of 120000 gives 3800, and 500000 or more gives 0. Life counts
		// only in battle mode. The props score is 100 per daoJiLoop, so 4 gives 400. The total
		// replaces the stored best for this level and mode only when it is higher.
		HP_fen = 0;
		timeFen = 0;
		daojuFen = 0;
		/* 关卡分 */
		guankafen = MainData.guankafeng[level];
		/* 时间分 */
		timeFen = (int) (5000 - time.timePause / 100);
		if (timeFen <= 0) {
			timeFen = 0;
		}
		/* 生命分 */
		if (racktype == BATTLE) {
			HP_fen = carFactory.getPlayerCar().getHP();
		}
		/* 道具分 */
		daojuFen = carFactory.getPlayerCar().daoJiLoop * 100;
		/* 总分 */
		zongfen = guankafen + daojuFen + HP_fen + timeFen;
		switch (racktype) {
		case SPEED:// 竞速
			if (zongfen > mc.speedScore[level]) {
				mc.speedScore[level] = zongfen;
			}
			break;
		case BATTLE:// 战役
			if (zongfen > mc.warScore[level]) {
				mc.warScore[level] = zongfen;
			}
			break;
		}

		if (victouy) {// 成功闯关
			if (racktype == BATTLE) {
				// Only a battle victory on level 7 reaches shangChuanChengji.
				if (level == 7) {// 如果是最后一关上传成绩
					shangChuanChengji();
				}
			}
		}
	}

	/**
	 * Draws the whole of image at (x, y) through g.drawRegion, passing f and rotation through
	 * unchanged.
	 */
	public void drawRegion(Graphics g, Bitmap image, int x, int y, int f,
			int rotation) {
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), f, x, y,
				rotation);
	}

	public void endGameSend() {
	}

	/**
	 * Per-frame update. No race logic runs while the per-car send chain is active or the help hint
	 * is up; otherwise the work done depends on state.
	 */
	public void logic() {
		
		if (loop < 10){
			loop++;
		}else {
			loop = 10;
		}
		if (send == true) {
			logicAll();
		} else {
			if (bangZhuTiShi) {
			} else {

				switch (state) {
				case COUNT_DOWM:
					t_3_2_1();
					break;

				case START_RUN:
					// A new completion listener is installed every frame. When a track finishes it
					// starts another random one, with the argument in the range 3 to 8 used by the
					// constructor, so music keeps playing.
					mc.music.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mc.music.music_start(new Random().nextInt(6) + 3, false);
						}

					});//循环播放游戏音乐
					
					long start = System.currentTimeMillis();
					// The update order is: trees, cars, props and track first; then obstacle hits
					// and car movement; then the finish check; then track bending from the
					// player's offy and speed; then background scroll and curve drift; and finally
					// obstacle logic.
					treeFactory.logic(gameTrack);
					carFactory.logic();
					prop.logic();
					gameTrack.logic(carFactory.getPlayerCar());
					carFactory.hitPro(facilities, racktype);
					carFactory.moveCar(gameTrack);
					endTrack();
					gameTrack.changeTrack(carFactory.getPlayerCar().offy,
							carFactory.getPlayerCar().speed);
					moveBcak(gameTrack.backMove);// 背景x1 + x2
					trackTurn();
					 
					facilities.logic(gameTrack, carFactory.getPlayerCar());
					// The brake delay: once shache and isOver are both set, 21 frames pass before
					// stopAll runs and isOver clears, so the next brake plays its sound again.
					if (carFactory.getPlayerCar().shache && isOver) {// 刹车延时
						shacheTimer++;
						if (shacheTimer > 20) {
							shacheTimer = 0;
							isOver = false;
							carFactory.stopAll();
						}
					}
					// Tilt or touch steering. Reversing direction only calls stopAll, and the
					// break leaves the switch, so the rest of this frame is skipped, including
					// enemy and friendly prop use and tempTime. Cars that are breaking or bChong
					// do not steer, and bHunluan swaps the direction.
					if (isLeft()) {// 向左转
						left = true;
						if (right == true) {
							right = false;
							carFactory.stopAll();
							break;
						} else if (carFactory.getPlayerCar().breaking
								|| carFactory.getPlayerCar().bChong) {

						} else {
							// 普通玩家转向
							if (carFactory.getPlayerCar().bHunluan) {
								carFactory.getPlayerCar().goRight();// 转向
							} else {
								carFactory.getPlayerCar().goLeft();// 转向
							}
						}
					} else if (isRight()) {
						right = true;
						if (left == true) {
							left = false;
							carFactory.stopAll();
							break;
						} else if (carFactory.getPlayerCar().breaking
								|| carFactory.getPlayerCar().bChong) {

						} else {// 普通玩家转向
							if (carFactory.getPlayerCar().bHunluan) {
								carFactory.getPlayerCar().goLeft();// 转向
							} else {
								carFactory.getPlayerCar().goRight();// 转向
							}
						}
					}
					// isNormal holds exactly when neither isLeft nor isRight does; it clears both
					// turn flags and recentres the player car.
					if (isNormal()) {
						carFactory.getPlayerCar().setLeft(false);
						carFactory.getPlayerCar().setRight(false);
						carFactory.getPlayerCar().middle();// 转向
					}
					Vector vEnemys = carFactory.getEnemyCars();
					 
					// For each enemy whose nearest non-team car is the player, a record is posted
					// through prop.set_Record when any of its three prop slots holds 2 or 3. The
					// enemy then uses props against its nearest non-team car. Friendly cars other
					// than the player do the same below, without the record.
					for (int i = 0; i < vEnemys.size(); i++) {
						Cars tProdCars = (Cars) vEnemys.elementAt(i);
						if (carFactory.getNotTeamCars_nearBy(tProdCars) ==
								carFactory.getPlayerCar()) {
							if (tProdCars.propsBuffer[0] == 2 ||
									tProdCars.propsBuffer[1] == 2
									|| tProdCars.propsBuffer[2] == 2) {
								mc.game.game.prop.set_Record(3, 2, tProdCars.icon_name,
										3,-1);
							}
							if (tProdCars.propsBuffer[0] == 3 ||
									tProdCars.propsBuffer[1] == 3
									|| tProdCars.propsBuffer[2] == 3) {
								mc.game.game.prop.set_Record(3, 2, tProdCars.icon_name,
										3,-1);
							}
						}
						tProdCars.useProp(mc, tProdCars, carFactory.getNotTeamCars_nearBy(tProdCars));
					}
					 
					Vector vFriends =carFactory.getFriendlyCars_butMe(carFactory.getPlayerCar());
					 
					for(int i = 0; i < vFriends.size();i++){
						Cars tProdCars = (Cars)vFriends.elementAt(i);
						tProdCars.useProp(mc, tProdCars, carFactory.getNotTeamCars_nearBy(tProdCars));
					}
					
					tempTime = System.currentTimeMillis() - start;
					break;

				case TONGJI:
					if (baoXiang != null) {
						baoXiang.logic();
					}
					break;
				}

			}
		}
	}

	/**
	 * Reports how many skill charges this race used: shuiingStart minus teshujineng. For example,
	 * 5 at the start and 3 left sends 2. A negative difference sends nothing. It is called on
	 * entering END and when quitting from the pause menu.
	 */
	public void jianShuiJing() {
		int s = shuiingStart - teshujineng;
		if (s >= 0) {
			saveData.sendProp("", 1,
					MainCanvas.PROP_NUM, s);
		}

	}

	/**
	 * Shifts both copies by 2*i and wraps any position that reaches 1280 or -1280 by 2560, which
	 * keeps the two copies 1280 px apart. Example: back_x1 = 1279 with i = 1 gives 1281, which
	 * wraps to -1279.
	 */
	public void moveBcak(int i) { // 移动背景
		back_x1 += i * 2;
		back_x2 += i * 2;
		if (back_x2 >= 1280) {
			back_x2 -= 2560;
		} else if (back_x2 <= -1280) {
			back_x2 += 2560;
		}
		if (back_x1 >= 1280) {
			back_x1 -= 2560;
		} else if (back_x1 <= -1280) {
			back_x1 += 2560;
		}
	}

	public void drawMap(Graphics g) {
		gameTrack.paint(g);
	}

	/**
	 * Pushes the player car sideways on curves. The product of gameTrack.cu and ve is divided by
	 * 256 with its sign kept, then scaled by -3. A product of -600 gives -2, so goLeftAndRight
	 * receives 6; products from -255 to 255 give 0.
	 */
	public void trackTurn() {// 旋转地图方向
		int turnAngle = (gameTrack.cu * gameTrack.ve);
		int dir;
		if (turnAngle < 0)
			dir = -1;
		else
			dir = 1;
		turnAngle = dir * (Math.abs(turnAngle) >> 8);
		carFactory.getPlayerCar().goLeftAndRight(-turnAngle * 3, gameTrack);// 转向
	}

	/**
	 * 31 map_t entries give 3000, the same value init passes to setMapLength. That length is
	 * handed each frame, along with time.timePause, to carFactory.endTrack.
	 */
	public void endTrack() {
		tempGameTrackMove = (map_t.length - 1) * 100;
		carFactory.endTrack(tempGameTrackMove, time.timePause);
	}

	public void shangChuanChengji(){
	}

	/**
	 * First handles the old state, then switches and sets up the new one. Leaving COUNT_DOWM
	 * recycles and clears its images; leaving PAUSE restarts a paused timer. Entering COUNT_DOWM
	 * loads four countdown images, entering PAUSE loads the menu images, and entering TONGJI
	 * creates a fresh BaoXiang. Calling it with the current state still runs both halves.
	 */
	@Override
	public void changeState(int s) {
		switch (state) {
		case COUNT_DOWM:
			if (countDown_img != null) {
				for (int i = 0; i < countDown_img.length; i++) {
					if (countDown_img[i] != null) {
						countDown_img[i].recycle();
						countDown_img[i] = null;
					}
				}
			}
			break;
		case PAUSE:
			if (time.pause == true) {
				time.restart();
			}
			break;
		case END:
			MainCanvas.RE(jiao);
			break;
		}
		state = s;
		switch (state) {
		case COUNT_DOWM:
			countDown_img = new Bitmap[4];

			for (int i = 0; i < countDown_img.length; i++) {

				countDown_img[i] = BitmapFactory
						.decodeStream(ResManager
								.openFileStream(MainData.t_321[i]));
			}
			break;
		case START_RUN:
			break;
		case PAUSE:
			jz = BitmapFactory
					.decodeStream(ResManager.openFileStream("/ui/jz.png"));
			sg = BitmapFactory
					.decodeStream(ResManager.openFileStream("/ui/sg.png"));
			ct = BitmapFactory
					.decodeStream(ResManager.openFileStream("/ui/ct.png"));
			buttonOn = BitmapFactory.decodeStream(ResManager
					.openFileStream("/menu/button11.png"));
			buttonOff = BitmapFactory.decodeStream(ResManager
					.openFileStream("/menu/button00.png"));
			pauseImg = new Bitmap[5];
			for (int i = 0; i < pauseImg.length; i++) {
				pauseImg[i] = BitmapFactory
						.decodeStream(ResManager
								.openFileStream(MainData.pause[i]));
			}
			if (jiao == null) {
				jiao = BitmapFactory.decodeStream(ResManager
						.openFileStream("/game_ui/by.png"));
			}
			break;
			
		case END:
			if (jiao == null) {
				jiao = BitmapFactory.decodeStream(ResManager
						.openFileStream("/game_ui/by.png"));
			}
			// The END steps run in order. The timer pauses first. victouy is set before
			// jiSuanFenShu, which reads it for the level 7 case. Spent charges are then reported.
			// When isGetEquip holds, the player car id goes to equip.get_Equip, its carState.wuqi
			// becomes 1, SaveData sends and caches the value 2, and huodewuqi raises the weapon
			// overlay.
			time.pause = true;

			if (carFactory.isVictory(racktype)) {
				victory = BitmapFactory.decodeStream(ResManager
						.openFileStream("/ui/sl.png"));
				victouy = true;
			} else {
				victory = BitmapFactory.decodeStream(ResManager
						.openFileStream("/ui/sb.png"));
				victouy = false;
			}
			jiSuanFenShu();
			jianShuiJing();
			if (carFactory.isGetEquip()) {
				MainCanvas.equip.get_Equip(carFactory.getPlayerCar().getId());
				mc.carShopAndSelect.carState[carFactory.getPlayerCar().getId()].wuqi = 1;
				saveData.sendOther("",
						carFactory.getPlayerCar().getId(), MainCanvas.WEAPONRY_NUM, 2);
				saveData.changeWeaponry(carFactory.getPlayerCar().getId(), 2);
				huodewuqi = true;
			}
			jz = BitmapFactory
					.decodeStream(ResManager.openFileStream("/ui/jz.png"));
			sg = BitmapFactory
					.decodeStream(ResManager.openFileStream("/ui/sg.png"));
			ct = BitmapFactory
					.decodeStream(ResManager.openFileStream("/ui/ct.png"));
			break;
			//最后的统计
		case TONGJI:
			baoXiang = new BaoXiang(this);
			break;
		}
	}

	public void sendLogic() {

	}

	@Override
	public void free() {
		switch (state) {
		case COUNT_DOWM:

			break;

		case PAUSE:

			break;

		}
	}

	/**
	 * Loads the two background layers for the current level from the TreeData name tables.
	 */
	public void makeImg() {
		back = BitmapFactory.decodeStream(ResManager
				.openFileStream(TreeData.title_name_level[level]));// 背景
		back_feng = BitmapFactory.decodeStream(ResManager
				.openFileStream(TreeData.title_name_feng[level]));
	}

	/**
	 * Builds a race for level and racktype; both the constructor and changeLevel call it. The map
	 * tables come first because GameTrack, Facilities and the track length use them. Battle mode
	 * copies up to three car ids from carid into an int[3], while speed mode uses only the first.
	 * Skill charges start at MainCanvas.PROP_NUM[1] capped at 5; the two modes differ only in the
	 * icon table. After the countdown starts, Game.mapstate adjusts car stats.
	 */
	@Override
	public void init() { 

		map_m = mapMData.getLevelMap_m(level);
		map_t = mapMData.getLevelMap_t(level);
		map_p = mapMData.getLevelMap_Pro(level);

		makeImg();
		treeFactory = new TreeFactory(this, level);
		gameTrack = new GameTrack(this, level);
		gameTrack.setMapLength((map_t.length - 1) * 100);
		 
		 
		if(racktype==BATTLE){
			Integer intId;		
			int[] a=new int[3];		
			for(int i = 0;i<carid.size();i++){		
				intId=(Integer)carid.elementAt(i);
				a[i]=Integer.parseInt(intId.toString());		
			}
			carFactory = new CarFactory(mc, gameTrack, racktype, a);
		}else{
			Integer intId;		
			int a;		
			intId=(Integer)carid.elementAt(0);		
			a=Integer.parseInt(intId.toString());
			carFactory = new CarFactory(mc, gameTrack, racktype, a);
		}				
		carFactory.setMC(mc);
		facilities = new Facilities(map_p);
		prop = new Props(mc);
		time = new Time();
		player = carFactory.getFriendlyCars();
		if (racktype == SPEED) {
			
			teshujineng_img = new Bitmap[3];
			
			for (int i = 0; i < teshujineng_img.length; i++) {
				teshujineng_img[i] =
						BitmapFactory.decodeStream(ResManager.openFileStream(MainData.teshu2[i]));
			}
			
			if (MainCanvas.PROP_NUM[1] >= 5) {
				teshujineng = 5;
				shuiingStart = 5;
			} else {
				teshujineng = MainCanvas.PROP_NUM[1];
				shuiingStart = MainCanvas.PROP_NUM[1];
			}
		} else {
			teshujineng_img = new Bitmap[3];
			for (int i = 0; i < teshujineng_img.length; i++) {
				teshujineng_img[i] =
						BitmapFactory.decodeStream(ResManager.openFileStream(MainData.teshu[i]));
			}
			if (MainCanvas.PROP_NUM[1] >= 5) {
				teshujineng = 5;
				shuiingStart = 5;
			} else {
				teshujineng = MainCanvas.PROP_NUM[1];
				shuiingStart = MainCanvas.PROP_NUM[1];
			}

		}

		changeState(COUNT_DOWM);
 

		 // For mapstate 1, the ATK of type 1 cars is scaled to 100 - (2 - min(suPlayer,2))*15
		 // percent. With suPlayer at 0, an ATK of 200 becomes 140; with 1 it becomes 170; with 2
		 // or more it stays 200.
		 switch (Game.mapstate) {// 判断是那种状态
		
		 case 1:
		 suPlayer = 0;
		 for (int i = 0; i < carFactory.cars.length; i++) {
		 if (carFactory.cars[i].type == 1
		 && carFactory.cars[i].getId() > -1
		 && carFactory.cars[i].getId() < 3) {
		 suPlayer++;
		 }
		 }
		 for (int i = 0; i < carFactory.cars.length; i++) {
		 if (carFactory.cars[i].type == 1) {
		 carFactory.cars[i].setATK(carFactory.cars[i]
		 .getATK()
		 * (100 - (2 -
		 (suPlayer > 2 ? 2 : suPlayer))
		 * 15)
		 / 100);
		 }
		 }
		 break;
		 // Cases 2 and 4 return from init as soon as any car has id 6 (case 2) or id 4 (case 4),
		 // leaving stats untouched. Otherwise case 2 doubles the max HP of type 2 cars, and case 4
		 // halves the max HP of type 1 cars with ATK under 200. In both cases HP is then refilled
		 // to the new max.
		 case 2:
		 for(int i = 0; i < carFactory.cars.length;i++){
		 if(carFactory.cars[i].getId() == 6){
		 return;
		 }
		 }
		
		 for (int i = 0; i < carFactory.cars.length; i++) {
		
		 if (carFactory.cars[i].type == 2) {
		 carFactory.cars[i]
		 .setMAXHP(carFactory.cars[i].getMAXHP() * 2);
		 carFactory.cars[i].setHP(carFactory.cars[i].getMAXHP());
		 }
		 }
		 break;
	 // Cases 3 and 5 set a factory flag when a car with id 5 (case 3) or id 3 (case 5) is present.
	 // bZhaoyun is static on CarFactory, so it outlives this race.
	 case 3:
		 carFactory.bHuangzhong = false;
		 for(int i= 0; i < carFactory.cars.length; i++){
			 if(carFactory.cars[i].getId() == 5){
				 carFactory.bHuangzhong  = true;
				 break;
			 }
		 }
	 break;
	 		case 4:
	 			for(int i = 0; i < carFactory.cars.length;i++){
	 				if(carFactory.cars[i].getId() == 4){
	 					return;
	 				}
	 			}
				for (int i = 0; i < carFactory.cars.length; i++) {
					if (carFactory.cars[i].type == 1&&carFactory.cars[i].getATK()<200) {
						carFactory.cars[i]
						.setMAXHP(carFactory.cars[i].getMAXHP() / 2);
						carFactory.cars[i].setHP(carFactory.cars[i].getMAXHP());
					}
				}
				break;
			 case 5:
				 CarFactory.bZhaoyun = false;
				 for(int i= 0; i < carFactory.cars.length; i++){
					 if(carFactory.cars[i].getId() == 3){
						 CarFactory.bZhaoyun = true;
						 break;
					 }
				 }
			 break;
			 // Halves, with integer division, the ATK of type 1 cars whose id has no equipment;
			 // for example, 75 becomes 37.
			 case 6:
				 for(int i = 0; i < carFactory.cars.length; i++){
					 if(carFactory.cars[i].type == 1&&!MainCanvas.equip.isHaveEquip(carFactory.cars[i].getId())){
						 carFactory.cars[i].setATK(carFactory.cars[i].getATK()/2);
					 }
				 }
			 break;
		 }

	}

	/**
	 * Leaves the finished race. A win below level 7 passes gold+50 to sendCoinNum and its negation
	 * to changePropNum, then moves on through process_init: 2 in battle, after passGuan and
	 * setting Story.TN, and 1 in speed. At level 7 the same coin calls run whether or not victouy
	 * is set, and, as after a loss, control returns to the menu.
	 */
	public void passMission() {
		if (victouy && level != 7) {// 胜利且不是最后一关
			mc.music.music_start(new Random().nextInt(2), false);
			if (racktype == BATTLE) {
				Story.TN = 1;
				mc.passGuan(level);
				mc.carShopAndSelect.setNotNew(carFactory.getPlayerCar()
						.getId());
				mc.saveData.sendCoinNum("", 6,
						MainCanvas.PROP_NUM, carFactory.getPlayerCar().getGold()+50);
				mc.saveData
						.changePropNum(6, -(carFactory.getPlayerCar()
								.getGold()+50));
				mc.game.process_init(2);
			} else {
				mc.carShopAndSelect.setNotNew(carFactory.getPlayerCar()
						.getId());
				mc.saveData.sendCoinNum("", 6,
						MainCanvas.PROP_NUM, carFactory.getPlayerCar().getGold()+50);

				mc.saveData
						.changePropNum(6, -(carFactory.getPlayerCar()
								.getGold()+50));
				mc.game.process_init(1);
			}

		} else {
			if (level == 7) {// 最后一关
				if (racktype == BATTLE) {
					Story.TN = 1;
					mc.passGuan(level);
					mc.carShopAndSelect.setNotNew(carFactory.getPlayerCar()
							.getId());
					mc.saveData.sendCoinNum("", 6,
							MainCanvas.PROP_NUM, carFactory.getPlayerCar().getGold()+50);

					mc.saveData.changePropNum(6, -(carFactory
							.getPlayerCar().getGold()+50));

				} else {
					mc.carShopAndSelect.setNotNew(carFactory.getPlayerCar()
							.getId());
					mc.saveData.sendCoinNum("", 6,
							MainCanvas.PROP_NUM, carFactory.getPlayerCar().getGold()+50);
					mc.saveData.changePropNum(6, -(carFactory
							.getPlayerCar().getGold()+50));
				}
			}
			mc.process_set(MainCanvas.SCREEN_MENU);// 回选择界面
		}
	}

	/**
	 * Overlays take keys first: while the weapon or help overlay is up, only center or Enter does
	 * anything, and it closes the overlay. After that, input is handled by state, and the
	 * countdown ignores keys.
	 */
	@Override
	public void onKeyDown(int keyCode) {
		if (huodewuqi) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
				huodewuqi = false;
			}
		} else if (bangZhuTiShi) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
				bangZhuTiShi = false;
			}
		} else {
			switch (state) {
			 case COUNT_DOWM:
			 break;
			case START_RUN:
				game_isKeyDown = false;

				switch (keyCode) {
				// KEY_CODE0 ends the race at once through passMission.
				case MainCanvas.KEY_CODE0:
					passMission();
					 break;
				case KeyEvent.KEYCODE_DPAD_DOWN:// 刹车
					carFactory.getPlayerCar().shache = true;
					if (isOver == false) {// 设置声音状态
						mc.sound.start(5, 0);
						isOver = true;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:// 向左转
					left = true;
					if (right == true) {
						right = false;
						carFactory.stopAll();
					} else if (carFactory.getPlayerCar().breaking
							|| carFactory.getPlayerCar().bChong) {

					} else {
						// 普通玩家转向
						 if(carFactory.getPlayerCar().bHunluan){
						 carFactory.getPlayerCar().goRight();//转向
						 }else {
						
						carFactory.getPlayerCar().goLeft();// 转向
						 }
					}

					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:// 向右
					right = true;
					if (left == true) {
						left = false;
						carFactory.stopAll();
					} else if (carFactory.getPlayerCar().breaking
							|| carFactory.getPlayerCar().bChong) {

					} else {
						// 普通玩家转向
						if (carFactory.getPlayerCar().bHunluan) {
							carFactory.getPlayerCar().goLeft();// 转向
						} else {

							carFactory.getPlayerCar().goRight();// 转向
						}
					}
					break;

				// Any other key stops all cars, is stored in gameKeyCode, and goes to both
				// game_keyDown, which handles pause and skills, and prop.keyDown.
				default:
					gameKeyCode = keyCode;
					carFactory.stopAll();
					game_keyDown(keyCode);
					prop.keyDown(keyCode);
					break;

				}

				break;

			case PAUSE:

				switch (keyCode) {
				// pauseChose stays within 0 to 4, the five pause rows. Center or Enter runs the
				// selected row: resume, shop, help, settings, or quit to the menu after reporting
				// spent charges.
				case KeyEvent.KEYCODE_DPAD_DOWN:
					pauseChose++;
					if (pauseChose >= 4) {
						pauseChose = 4;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					pauseChose--;
					if (pauseChose <= 0) {
						pauseChose = 0;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					switch (pauseChose) {
					case 0:
						changeState(START_RUN);
						time.restart();
						break;
					case 1:
						mc.music.music_start(new Random().nextInt(2), false);
						mc.otherFrom(MainCanvas.SCREEN_SHOP);
						
						break;
					case 2:
						mc.music.music_start(new Random().nextInt(2), false);
						mc.otherFrom(MainCanvas.SCREEN_HELP);
						break;
					case 3:
						if(mc.set==null){
							mc.set = new GameSet(mc);
						}
							mc.set.init();
						break;
					case 4:
						jianShuiJing();
						mc.music.music_start(new Random().nextInt(2), false);
						mc.process_set(MainCanvas.SCREEN_MENU);

						break;

					}

					break;
				case KeyEvent.KEYCODE_BACK:
					changeState(START_RUN);
					time.restart();
					break;
				}

				break;

			case END:
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					// A baoXiangLoop of 0 or more opens the tally, and a negative value goes
					// straight to passMission. The touch path tests baoXiangLoop > 0 instead.
					if (carFactory.getPlayerCar().baoXiangLoop >= 0) {
						mc.music.music_start(new Random().nextInt(2), false);
						changeState(TONGJI);

					} else {
						passMission();
					}

					break;
				}

				break;
			case TONGJI:
				baoXiang.keyDown(keyCode);
				break;

			}
		}
	}

	/**
	 * Touch coordinates are divided by SGSC_MobileActivity.sx and sy before any hit test. As with
	 * keys, the overlays take releases first, but the help hint only reacts once loop reaches 10.
	 */
	public void touchEvent(MotionEvent ev) {
		touchX = ev.getX() / SGSC_MobileActivity.sx;
		touchY = ev.getY() / SGSC_MobileActivity.sy;
		if (huodewuqi) {
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				huodewuqi = false;
				Systemm.print("武器?");
			}
		} else if (bangZhuTiShi && loop == 10
				&& ev.getAction() == MotionEvent.ACTION_UP) {
			Systemm.print("啊你下了");
			bangZhuTiShi = false;
		} else {
			switch (state) {
			case COUNT_DOWM:
				break;
			case START_RUN:
				// A release on the skill column spends a charge for the band touched, with the
				// same effects as game_keyDown. An empty slot 0 does nothing, while empty slots 1
				// and 2 post a record. whichFuFeiSkill is called several times but returns the
				// same value each time, because touchX and touchY do not change.
				if (ev.getAction() == MotionEvent.ACTION_UP
						&& whichFuFeiSkill() != -1) {// 付费技能
					isTouchingLeft = false;
					isTouchingRight = false;
					isTouchingMySelf = false;
					skillIndex = whichFuFeiSkill();
					switch (whichFuFeiSkill()) {
					case 0:
						if (teshujineng > 0) {
							teshujineng--;
							MainCanvas.PROP_NUM[1]--;
							carFactory.getPlayerCar().setJiaSu();
							mc.game.game.prop.set_Record(2, -1, null, 2, 4);
						}
						break;
					case 1:// 无敌或回血技能
						switch (racktype) {
						case SPEED:
							if (teshujineng > 0) {
								if (mc.game.game.carFactory.getPlayerCar()
										.getId() != 14
										&& mc.game.game.carFactory
												.getPlayerCar().getId() != 7) {
									mc.sound.start(11, 0);
								} else {
									mc.sound.start(12, 0);
								}
								teshujineng--;
								MainCanvas.PROP_NUM[1]--;
								carFactory.getPlayerCar().setWudi();
								mc.game.game.prop.set_Record(2, -1, null, 2, 9);
							} else {
								prop.set_Record(1, -1, null, 5, -1);
							}
							break;
						case BATTLE:
							if (teshujineng > 0) {
								if (mc.game.game.carFactory.getPlayerCar()
										.getId() != 14
										&& mc.game.game.carFactory
												.getPlayerCar().getId() != 7) {
									mc.sound.start(11, 0);
								} else {
									mc.sound.start(12, 0);
								}
								teshujineng--;
								MainCanvas.PROP_NUM[1]--;
								carFactory.getPlayerCar().setHuixie();
								carFactory.getPlayerCar().huiXie(
										carFactory.getPlayerCar().getATK() * 3);
								mc.game.game.prop.set_Record(2, -1, null, 2, 8);
							} else {
								prop.set_Record(1, -1, null, 5, -1);
							}
							break;
						}
						break;
					case 2:
						if (teshujineng > 0) {
							if (mc.game.game.carFactory.getPlayerCar().getId() != 14
									&& mc.game.game.carFactory.getPlayerCar()
											.getId() != 7) {
								mc.sound.start(19, 0);
							} else {
								mc.sound.start(20, 0);
							}
							mc.sound.start(15, 0);
							teshujineng--;
							MainCanvas.PROP_NUM[1]--;
							carFactory.getPlayerCar().setBombing(
									carFactory.getNotTeamCars(carFactory
											.getPlayerCar()));
							carFactory
									.getPlayerCar()
									.diaoXie(
											mc,
											carFactory
													.getNotTeamCars(carFactory
															.getPlayerCar()),
											carFactory.getPlayerCar().getATK() * 3,
											-1, carFactory.getPlayerCar());
							mc.game.game.prop.set_Record(2, -1, null, 2, 10);
						} else {
							prop.set_Record(1, -1, null, 5, -1);
						}
						break;
					}
				} else if (ev.getAction() == MotionEvent.ACTION_UP
						&& whichFuFeiSkill() == -1 && whichSkill() != -1) {
					// A release on the prop bar that hits a slot casts the prop that whichSkill
					// selected through nPropIndex.
					prop.castProps();
					// 使用道具
					isTouchingMySelf = false;

				}
				// A press inside the 200 px box around the car starts a brake gesture and records
				// the start point. Otherwise, touches left or right of the car's x set the flags
				// read by isLeft and isRight, and a touch exactly at that x steers neither way.
				// Reversing direction only calls stopAll and leaves the switch.
				if (touchMySeft() && ev.getAction() == MotionEvent.ACTION_DOWN) {// 按下我自己的图标
					isTouchingMySelf = true;
					shacheX = (int) touchX;
					shacheY = (int) touchY;
					isTouchingLeft = false;
					isTouchingRight = false;
				} else if (touchLeft() && whichFuFeiSkill() == -1
						&& !isTouchingMySelf) {// 向左转
					isTouchingLeft = true;
					isTouchingRight = false;

					left = true;
					if (right == true) {
						right = false;
						carFactory.stopAll();
						break;
					}

				}

				else if (touchRight() && whichFuFeiSkill() == -1
						&& !isTouchingMySelf) {// 向右转
					isTouchingRight = true;
					isTouchingLeft = false;

					right = true;
					if (left == true) {
						left = false;
						carFactory.stopAll();
						break;
					}
				}

				// Dragging down at least 10 px from the press point while holding the car brakes;
				// for example, a press at y=400 followed by a move to 410 triggers it.
				if (isTouchingMySelf && ev.getAction() == MotionEvent.ACTION_MOVE) {// 按住刹车
					if (touchY - shacheY >= 10) {
						carFactory.getPlayerCar().shache = true;
						if (isOver == false) {// 设置声音状态
							mc.sound.start(5, 0);
							isOver = true;
						}
					}

				}

				// Any release outside the skill column clears steering and recentres the car.
				if (ev.getAction() == MotionEvent.ACTION_UP
						&& whichFuFeiSkill() == -1) {// 抬起
					carFactory.getPlayerCar().setLeft(false);
					carFactory.getPlayerCar().setRight(false);
					isTouchingMySelf = false;
					carFactory.getPlayerCar().middle();// 转向
					isTouchingLeft = false;
					isTouchingRight = false;
				}
				break;
			case PAUSE:

				// The highlight follows the finger over a row, but the row's action runs only on
				// release.
				if (whichPauseChose() != -1) {

					pauseChose = whichPauseChose();
				}

				if (ev.getAction() == MotionEvent.ACTION_UP) {
					switch (whichPauseChose()) {
					case 0:
						changeState(START_RUN);
						time.restart();
						break;
					case 1:
						mc.music.music_start(new Random().nextInt(2), false);
						mc.otherFrom(MainCanvas.SCREEN_SHOP);
						
						break;
					case 2:
						mc.music.music_start(new Random().nextInt(2), false);
						mc.otherFrom(MainCanvas.SCREEN_HELP);
						break;
					case 3:
						if(mc.set==null){
							mc.set = new GameSet(mc);
						}
							mc.set.init();
						break;
					case 4:
						jianShuiJing();
						mc.music.music_start(new Random().nextInt(2), false);
						mc.process_set(MainCanvas.SCREEN_MENU);

						break;

					}
				}
				break;

			case END:
				if (ev.getAction() == MotionEvent.ACTION_UP) {
					if (carFactory.getPlayerCar().baoXiangLoop > 0) {
						mc.music.music_start(new Random().nextInt(2), false);
						changeState(TONGJI);
					} else {
						passMission();
					}
				}

				break;
			case TONGJI:
				baoXiang.touchEvent(ev);
				break;
			}
		}
	}

	/**
	 * Maps a touch to a pause row. The band starts 32 px above the first button centre at y=180,
	 * and each row is 90 px tall, so touchY 300 gives (300-148)/90 = 1. Inside x 538 to 788 and y
	 * 148 to 572 the result is capped at 4; outside that area it is -1.
	 */
	int whichPauseChose() {
		int pauseChose = 4;

		if (touchX >= 538 && touchX <= 788 && touchY >= 180 - 32
				&& touchY <= 180 + 392) {

			pauseChose = (int) (touchY - (180 - 32)) / 90 <= 4 ? (int) (touchY - (180 - 32)) / 90
					: 4;
		} else {
			pauseChose = -1;
		}

		return pauseChose;
	}

	/**
	 * Leaves through mc.game.process_init(1), the same call a speed-mode win uses.
	 */
	public void goBack() {
		mc.game.process_init(1);
	}

	/**
	 * Back pauses, switching the state before time.pause. Center or Enter spends one charge on
	 * skillIndex, lowering teshujineng and MainCanvas.PROP_NUM[1] together. Slot 0 is setJiaSu.
	 * Slot 1 is setWudi in speed mode, or setHuixie plus huiXie of 3*ATK in battle. Slot 2 is
	 * setBombing plus diaoXie of 3*ATK on non-team cars. Player ids 14 and 7 get different sound
	 * numbers.
	 */
	public void game_keyDown(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			changeState(PAUSE);
			time.pause();
			break;
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			switch (skillIndex) {
			case 0:// 使用加速技能
				if (teshujineng > 0) {
					teshujineng--;
					MainCanvas.PROP_NUM[1]--;
					carFactory.getPlayerCar().setJiaSu();
					mc.game.game.prop.set_Record(2, -1, null, 2, 4);
				}
				break;
			case 1:// 无敌或回血技能
				switch (racktype) {
				case SPEED:
					if (teshujineng > 0) {
						if (mc.game.game.carFactory.getPlayerCar().getId() != 14
								&& mc.game.game.carFactory.getPlayerCar()
										.getId() != 7) {
							mc.sound.start(11, 0);
						} else {
							mc.sound.start(12, 0);
						}
						teshujineng--;
						MainCanvas.PROP_NUM[1]--;
						carFactory.getPlayerCar().setWudi();
						mc.game.game.prop.set_Record(2, -1, null, 2, 9);
					} else {
						prop.set_Record(1, -1, null, 5, -1);
					}
					break;
				case BATTLE:
					if (teshujineng > 0) {
						if (mc.game.game.carFactory.getPlayerCar().getId() != 14
								&& mc.game.game.carFactory.getPlayerCar()
										.getId() != 7) {
							mc.sound.start(11, 0);
						} else {
							mc.sound.start(12, 0);
						}
						teshujineng--;
						MainCanvas.PROP_NUM[1]--;
						carFactory.getPlayerCar().setHuixie();
						carFactory.getPlayerCar().huiXie(
								carFactory.getPlayerCar().getATK() * 3);
						mc.game.game.prop.set_Record(2, -1, null, 2, 8);
					} else {
						prop.set_Record(1, -1, null, 5, -1);
					}
					break;
				}
				break;
			case 2:
				if (teshujineng > 0) {
					if (mc.game.game.carFactory.getPlayerCar().getId() != 14
							&& mc.game.game.carFactory.getPlayerCar().getId() != 7) {
						mc.sound.start(19, 0);
					} else {
						mc.sound.start(20, 0);
					}
					mc.sound.start(15, 0);
					teshujineng--;
					MainCanvas.PROP_NUM[1]--;
					carFactory.getPlayerCar().setBombing(
							carFactory
									.getNotTeamCars(carFactory.getPlayerCar()));
					carFactory.getPlayerCar().diaoXie(
							mc,
							carFactory.getNotTeamCars(carFactory
									.getPlayerCar()),
							carFactory.getPlayerCar().getATK() * 3, -1,
							carFactory.getPlayerCar());
					mc.game.game.prop.set_Record(2, -1, null, 2, 10);
				} else {
					prop.set_Record(1, -1, null, 5, -1);
				}
				break;

			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:

			// Up cycles skillIndex downward and wraps: 1 goes to 0, and 0 goes to 2.
			skillIndex = --skillIndex >= 0 ? skillIndex : 2;
			break;

		}

	}

	/**
	 * While game_isKeyDown is true, repeats the brake or steering for gameKeyCode each call, with
	 * the same breaking, bChong and bHunluan rules as single presses.
	 */
	public void game_keyDown_keep() {
		if (game_isKeyDown) {
			switch (gameKeyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:// 刹车
				carFactory.getPlayerCar().shache = true;
				if (isOver == false) {// 设置声音状态
					mc.sound.start(5, 0);
					isOver = true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:// 左
				if (carFactory.getPlayerCar().breaking
						|| carFactory.getPlayerCar().bChong) {

				} else {
					// 普通玩家转向
					if (carFactory.getPlayerCar().bHunluan) {
						carFactory.getPlayerCar().goRight();// 转向
					} else {

						carFactory.getPlayerCar().goLeft();// 转向
					}
				}

				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:// 右
				if (carFactory.getPlayerCar().breaking
						|| carFactory.getPlayerCar().bChong) {

				} else {// 普通玩家转向
					if (carFactory.getPlayerCar().bHunluan) {
						carFactory.getPlayerCar().goLeft();// 转向
					} else {

						carFactory.getPlayerCar().goRight();// 转向
					}
				}

				break;
			}
		}
	}

	@Override
	public void onKeyUP(int keyCode) {
		switch (state) {
		case PAUSE:

			break;
		case START_RUN:
			switch (keyCode) {
			default:
				// In START_RUN, releasing any key clears gameKeyCode.
				gameKeyCode = 0;
				break;
			}
			break;

		}
	}

	/**
	 * Advances one countdown step every 10 frames. Steps 0 to 2 play sound 2 as they end, and step
	 * 3 plays sound 3. After 50 frames time_321 reaches 5, and the next call switches to
	 * START_RUN, starts the timer and resets both counters.
	 */
	public void t_3_2_1() {// 开场3.2.1 动画
		if (time_321 > 4) {
			changeState(START_RUN);

			time.start();
			time_321 = 0;
			time_321_loop = 0;
		}
		time_321_loop++;
		if (time_321_loop >= 10) {

			if (time_321 < 3) {
				mc.sound.start(2, 0);
			} else if (time_321 == 3) {
				mc.sound.start(3, 0);
			}
			time_321++;
			time_321_loop = 0;
		}
	}

	/**
	 * Draws jiao at the four corners (x0,y0), (x1,y0), (x0,y1) and (x1,y1) with transform values
	 * 2, 0, 3 and 1, so one image frames a panel.
	 */
	public void drawSiJiao(Graphics g, int x0, int y0, int x1, int y1) {
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2, x0, y0,
				0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0, x1, y0,
				0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3, x0, y1,
				0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1, x1, y1,
				0);
	}

	/**
	 * Used when coming back from another screen: resumes racing with the timer restarted, or
	 * re-enters TONGJI, which builds a new BaoXiang.
	 */
	public void returnB() {
		if (state != TONGJI) {
			changeState(START_RUN);
			time.restart();
		}else{
			changeState(TONGJI);
		}
	}

	/**
	 * Same as returnB, but goes back to the pause menu, and changeState reloads its images.
	 */
	public void returnC() {
		if (state != TONGJI) {
			changeState(PAUSE);
		}else{
			changeState(TONGJI);
		}
	}

	/**
	 * SGSC_MobileActivity.y below -3 steers left and above 3 steers right, as do the touch flags.
	 * Values from -3 to 3 with no touch count as straight ahead.
	 */
	boolean isLeft() {// 判断是否检测方向键
		return SGSC_MobileActivity.y < -3 || isTouchingLeft;
	}

	boolean isRight() {
		return SGSC_MobileActivity.y > 3 || isTouchingRight;
	}

	boolean isNormal() {
		return (SGSC_MobileActivity.y <= 3 && SGSC_MobileActivity.y >= -3)
				&& !isTouchingLeft && !isTouchingRight;
	}

	/**
	 * A 200 px square whose top-left corner is 100 px left of and 160 px above the car's draw
	 * position.
	 */
	boolean touchMySeft() {
		return touchX >= carFactory.getPlayerCar().drawX - 100
				&& touchX <= carFactory.getPlayerCar().drawX - 100 + 200
				&& touchY >= carFactory.getPlayerCar().drawY - 160
				&& touchY <= carFactory.getPlayerCar().drawY - 160 + 200;
	}

	boolean touchLeft() {
		return touchX < carFactory.getPlayerCar().getCarX();
	}

	boolean touchRight() {
		return touchX > carFactory.getPlayerCar().getCarX();
	}

	/**
	 * Returns the skill band under the touch within x 1020 to 1200 and y 287 to 557, at 100 px per
	 * band. touchY 400 gives (400-287)/100 = 1, and 557 gives 2. Outside the box it returns -1.
	 */
	int whichFuFeiSkill() {
		int fufeiSkill = 2;
		if (touchX >= 1020 && touchX <= 1200 && touchY >= 287
				&& touchY <= 557) {
			fufeiSkill = (((int) (touchY - 287) / 100 <= 2) ? (int) (touchY - 287) / 100
					: 2);
		} else {
			fufeiSkill = -1;
		}
		return fufeiSkill;
	}

	/**
	 * Returns the prop slot index under the touch in the bar at x 70 to 350, y 630 to 710, or -1
	 * outside it. A filled slot becomes current through nPropIndex, while an empty one sets
	 * nPropIndex to 8. In both cases the return value is the slot index.
	 */
	public int whichSkill() {
		int whichSkillIndex = 2;
		if (touchX >= 70 && touchX <= 350 && touchY >= 630 && touchY <= 710) {
			// Prop slots are 100 px wide starting at x=70; e.g. touchX=250 gives slot 1. This
			// writes the field touchSlot, not a local.
			touchSlot = ((int) (touchX - 70) / 100 > 2 ? 2 : (int) (touchX - 70) / 100);
			if (touchSlot == 0 && carFactory.getPlayerCar().propsBuffer[0] != 0) {
				carFactory.getPlayerCar().nPropIndex = 0;
				whichSkillIndex = 0;
			} else if (touchSlot == 1 && carFactory.getPlayerCar().propsBuffer[1] != 0) {
				carFactory.getPlayerCar().nPropIndex = 1;
				whichSkillIndex = 1;

			} else if (touchSlot == 2 && carFactory.getPlayerCar().propsBuffer[2] != 0) {
				carFactory.getPlayerCar().nPropIndex = 2;
			} else {
				carFactory.getPlayerCar().nPropIndex = 8;
				whichSkillIndex = ((int) (touchX - 70) / 100 <= 2 ? (int) (touchX - 70) / 100
						: 2);
			}
		} else {
			whichSkillIndex = -1;
		}

		return whichSkillIndex;
	}
}
