/*
 * Builds the six cars of one race and runs them frame by frame. The speed-mode constructor places
 * the player at slot 0 with five randomly chosen rivals, and the battle constructor places three
 * player-side cars against three enemies from the current mission's tables. Each tick, logic()
 * resolves collisions, per-car updates, deaths and catch-up tuning, and moveCar() advances every
 * car and re-sorts. endTrack() counts laps and decides when the race ends, and paint() draws
 * names, cars, HP bars and the HUD. The cars array is reordered by distance on every move, so code
 * must use playerCar and enemyMain rather than fixed indexes.
 */
package android.race.ayx.car;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.UI.Game;
import android.race.ayx.data.CarData;
import android.race.ayx.game.Facilities;
import android.race.ayx.game.GameTrack;
import android.race.ayx.game.MainGame;
import android.race.ayx.game.Propertys;
import android.race.ayx.save.SaveData;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Tools;

import anroid.race.mobile.main.MainCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class CarFactory {
	/**
	 * Created during initialisation; its logic() runs at the end of every logic() tick, after the
	 * cars have updated.
	 */
	public CarAI carAI;// ai智能
	/**
	 * Always six cars. sort() reorders them by total distance with the leader first, so an index
	 * does not identify a car after moveCar().
	 */
	public Cars[] cars;
	/**
	 * A permutation of indexes into cars, reordered by sort_2() so that the car with the largest
	 * KaMaKY is painted first and the smallest last.
	 */
	public int[] car_paiMing;
	/**
	 * Captured from cars[0] before the first sort(), so it keeps pointing at the player's car
	 * after the array is reordered.
	 */
	public Cars playerCar;// 主角车
	/**
	 * Captured from slot 3 at init; in battle that is the first mission enemy.
	 */
	public Cars enemyMain;// 敌人的主car
	/**
	 * Once set, endTrack() stops lap counting and runs the end countdown instead.
	 */
	public boolean isFinish;// 比赛是否结束，正常结束，或是提前Gameover；
	public MainCanvas mc;
	public GameTrack track;
	/**
	 * Counts endTrack() calls after the finish; at 30 the game moves to the END state and this
	 * resets to 0.
	 */
	public int endTime = 0;
	public SaveData saveData;
	public int mission;// 当前关卡索引
	public int rackType;// 当前赛道模式
	private boolean bShowResult = false;// 是否显示结果
	Random random;
	/**
	 * Car ids already taken in speed mode, with the player's id at index 0; unused slots hold -1.
	 */
	public int[] randomInt;
	public boolean unLockShenBing = true;
	/**
	 * A car finishes when its raceLoop exceeds this value; the constructors set 3 for speed and 5
	 * for battle.
	 */
	public int limit_raceLoop = 3;// 比赛完成圈数，默认为3圈；
	public boolean send = false;
	public Bitmap img_mine;
	public Bitmap img_enemy;
	public static boolean bZhaoyun;// 技能开启标识
	/**
	 * When true, the mapstate 3 lap-crossing bomb in endTrack() does no damage.
	 */
	public boolean bHuangzhong;// 是否免疫技能伤害
	/**
	 * HUD bitmaps below are loaded by initSpeed()/initBattle() and used by drawTime().
	 */
	public Bitmap shuz;
	public Bitmap sz2;
	public Bitmap kmh;
	public Bitmap maohao;
	public Bitmap sz;
	public Bitmap gang;
	public Bitmap ss;
	public int testC = 0;
	public DeathJudgment deathJudgment;// 死亡行为判定；

	/**
	 * Speed mode: id is the player's car. initSpeed() must fill cars before sort() and sort_2()
	 * read them.
	 */
	public CarFactory(MainCanvas mc, GameTrack track, int rackType, int id) {
		random = new Random();
		this.mc = mc;
		saveData = new SaveData(mc);
		this.rackType = rackType;
		this.track = track;
		mission = track.mission;
		initSpeed(id);
		limit_raceLoop = 3;
		sort();
		sort_2();
	}

	/**
	 * Battle mode: id must hold at least three car ids for the player side. Only this constructor
	 * loads img_mine and img_enemy.
	 */
	public CarFactory(MainCanvas mc, GameTrack track, int rackType, int[] id) {
		random = new Random();
		this.mc = mc;
		this.rackType = rackType;
		saveData = new SaveData(mc);
		this.track = track;
		mission = track.mission;
		initBattle(id);
		limit_raceLoop = 5;
		sort();
		sort_2();
		img_mine = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/13.png"));
		img_enemy = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/12.png"));
	}

	public void setMC(MainCanvas mc) {
		carAI.setMc(this.mc);
	}

	public void inLockBossJiNeng() {
		switch (mission) {
		case 0:

			break;
		case 1:
			break;
		case 2:

			break;
		case 3:

			break;

		default:
			break;
		}
	}

	/**
	 * Returns true when id is not yet in randomInt. Unused slots hold -1, so ids 0 and up do not
	 * match them.
	 */
	public boolean isUnused(int id) {
		for (int i = 0; i < randomInt.length; i++) {
			if (randomInt[i] == id)
				return false;

		}
		return true;
	}

	/** 当玩家在赛车排位赛模式时调用的方法 **/
	public void initSpeed(int id) {
		// 初始化当前界面Car
		// id 表示主车ID；
		randomInt = new int[6];
		// Marks every slot empty so that isUnused() only rejects ids actually taken.
		for (int i = 0; i < randomInt.length; i++) {
			randomInt[i] = -1;
		}
		carAI = new CarAI(track);
		cars = new Cars[6];
		car_paiMing = new int[6];
		int ca_id = id;
		// Reserves the player's id so that random_car() never gives a rival the same car.
		randomInt[0] = ca_id;
		// 新建Player车辆
		cars[0] = new Cars(mc, ca_id, CarData.car_string[ca_id][0], 1, track,
				397, 94, 2);
		cars[0].setName(CarData.playe_use_name[ca_id]);
		setPlayerSpeedAndAtkHP(cars[0]);
		car_paiMing[0] = 0;
		// random_car(…, i) stores the chosen id in randomInt[i], and getRandomCar(…, i) uses i as
		// the row of CarData.weizhi for the start position.
		cars[1] = getRandomCar(random_car(ca_id, 1), 1);

		car_paiMing[1] = 1;
		cars[2] = getRandomCar(random_car(ca_id, 2), 2);

		car_paiMing[2] = 2;
		cars[3] = getRandomCar(random_car(ca_id, 3), 3);

		car_paiMing[3] = 3;
		cars[4] = getRandomCar(random_car(ca_id, 4), 4);

		car_paiMing[4] = 4;
		cars[5] = getRandomCar(random_car(ca_id, 5), 5);

		cars[0].accelerate_rate = 2;
		cars[1].accelerate_rate = 3;
		cars[2].accelerate_rate = 3;
		cars[3].accelerate_rate = 2;
		cars[4].accelerate_rate = 3;
		cars[5].accelerate_rate = 1;
		car_paiMing[5] = 5;
		// These must run before any sort(), while slot 0 still holds the player and slot 3 the
		// rival created there.
		setPlyerC();
		setAllCarLittle();
		setEnemyC();

		shuz = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/shuz.png"));
		sz2 = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/sz2.png"));
		maohao = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/ui_06.png"));
		gang = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/i_05.png"));
		sz = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/sz.png"));
		ss = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/ui_04.png"));
		kmh = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/ui_05.png"));

		// Created last because it receives this factory with its cars already in place.
		deathJudgment = new DeathJudgment(this);
	}

	/**
	 * Draws from 0–29 until isUnused() accepts the value. At most six ids are ever taken, so the
	 * loop ends. For example, with randomInt {4,-1,…}, a draw of 4 is rejected and a draw of 17 is
	 * stored at index.
	 */
	public int random_car(int id, int index) {

		int temp = random.nextInt(30);
		while (!isUnused(temp)) {
			temp = random.nextInt(30);
		}
		randomInt[index] = temp;

		return temp;
	}

	/** 对战模式赛车初始化 **/

	public void initBattle(int[] id) {
		// Slots 0–2 are the player side (type argument 1) with ids id[0..2]. Slot 0 uses sprite
		// column 0 and the others column 1. Slots 3–5 are mission enemies (type 2) from
		// CarData.level_enemy[track.mission].
		bShowResult = true;
		cars = new Cars[6];
		car_paiMing = new int[6];
		int ca_id = id[0];
		cars[0] = new Cars(mc, ca_id, CarData.car_string[ca_id][0], 1, track,
				397, 94, 2);
		setPlayerSpeedAndAtkHP(cars[0]);
		car_paiMing[0] = 0;

		ca_id = id[1];
		cars[1] = new Cars(mc, ca_id, CarData.car_string[ca_id][1], 1, track,
				795, 94, 0);
		setPlayerSpeedAndAtkHP(cars[1]);
		car_paiMing[1] = 1;

		ca_id = id[2];
		cars[2] = new Cars(mc, ca_id, CarData.car_string[ca_id][1], 1, track,
				397, 1213, 0);
		setPlayerSpeedAndAtkHP(cars[2]);
		car_paiMing[2] = 2;

		carAI = new CarAI(track);
		cars[3] = new Cars(mc, CarData.level_enemy[track.mission][0],
				getRole(track.mission, 0), 2, track, 795, 1213, 1);
		enemtSetSpeedAndAtkHp(cars[3], 0);
		car_paiMing[3] = 3;
		cars[4] = new Cars(mc, CarData.level_enemy[track.mission][1],
				getRole(track.mission, 1), 2, track, 397, 2022, 0);
		enemtSetSpeedAndAtkHp(cars[4], 1);
		car_paiMing[4] = 4;
		cars[5] = new Cars(mc, CarData.level_enemy[track.mission][2],
				getRole(track.mission, 2), 2, track, 795, 2022, 0);

		cars[0].accelerate_rate = 2;
		cars[1].accelerate_rate = 3;
		cars[2].accelerate_rate = 3;
		cars[3].accelerate_rate = 3;
		cars[4].accelerate_rate = 3;
		cars[5].accelerate_rate = 2;
		enemtSetSpeedAndAtkHp(cars[5], 2);
		car_paiMing[5] = 5;
		setPlyerC();
		setAllCarLittle();
		setEnemyC();

		shuz = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/shuz.png"));
		sz2 = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/sz2.png"));
		maohao = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/ui_06.png"));
		gang = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/i_05.png"));
		sz = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/sz.png"));
		ss = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/ui_04.png"));
		kmh = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/ui_05.png"));

		deathJudgment = new DeathJudgment(this);
	}

	/**
	 * Stats come from mc.carShopAndSelect.carState, indexed by the car id. Speed mode sets only
	 * the name, head image and top speed. Battle mode also sets ATK, and HP equal to MAXHP so the
	 * car starts at full health.
	 */
	public void setPlayerSpeedAndAtkHP(Cars c) {
		if (rackType == MainGame.SPEED) {
			CarState s = mc.carShopAndSelect.carState[c.id];
			c.setName(CarData.playe_use_name[c.id]);
			c.setSpeedMax(s.getSpeed());
			c.setNameImg("/" + CarData.car_touxiang_name[c.id] + ".png");
		} else {
			CarState s = mc.carShopAndSelect.carState[c.id];
			c.setName(CarData.playe_use_name[c.id]);
			c.setNameImg("/" + CarData.car_touxiang_name[c.id] + ".png");
			c.setATK(s.getATK());
			c.setHP(s.getHP());
			c.setMAXHP(s.getHP());
			c.setSpeedMax(s.getSpeed());
		}
	}

	/**
	 * level is the enemy's slot 0–2 within the mission tables. Top speed comes from
	 * CarData.enemySpeed[mission] in both modes.
	 */
	public void enemtSetSpeedAndAtkHp(Cars c, int level) {
		// 设置Enemy车辆的最大速度；及血量
		if (rackType == MainGame.SPEED) {
			c.setName(getEnemyName(track.mission, level));
			c.setNameImg(CarData.level_name_speed_img[track.mission][level]);
			c.setSpeedMax(CarData.enemySpeed[mission]);
		} else {
			c.setName(getEnemyName(track.mission, level));
			c.setNameImg(CarData.level_name_img[track.mission][level]);
			c.setATK(CarData.ENEMY_VALUE[track.mission][level][0]);
			c.setHP(CarData.ENEMY_VALUE[track.mission][level][1]);
			c.setMAXHP(CarData.ENEMY_VALUE[track.mission][level][1]);
			c.setSpeedMax(CarData.enemySpeed[mission]);
		}
	}

	/**
	 * Ids 0–14 use their own sprite and name. Ids 15–29 all use car 17's sprite with a name and
	 * image from the random_level tables at id − 15, so id 22 reads entry 7.
	 */
	public Cars getRandomCar(int id, int weizhi) {

		// 由随机数产生car
		Cars caa;
		if (id <= 14) {
			caa = new Cars(mc, id, CarData.car_string[id][1], 2, track,
					CarData.weizhi[weizhi][0], CarData.weizhi[weizhi][1], 0);
			caa.setName(CarData.playe_use_name[id]);
			caa.setNameImg("/" + CarData.car_touxiang_name[caa.id] + ".png");
			caa.setSpeedMax(CarData.enemySpeed[mission]);
		} else {
			caa = new Cars(mc, 17, CarData.car_string[17][1], 2, track,
					CarData.weizhi[weizhi][0], CarData.weizhi[weizhi][1], 0);
			caa.setName(CarData.random_level_name_speed[id - 15]);
			caa.setNameImg(CarData.random_level_name_speed_img[id - 15]);
			caa.setSpeedMax(CarData.enemySpeed[mission]);
		}
		return caa;
	}

	public void setAllCarLittle() {
		// 设置小地图坐标
		for (int i = 0; i < cars.length; i++) {
			// Each car takes the track's mini-map origin.
			cars[i].setLittleXY(track.littleMapX, track.littleMapY);
		}
	}

	public void startGo() {
		for (int i = 0; i < cars.length; i++) {
			cars[i].startGo();
		}
	}

	public String getRole(int index, int level) {
		// Returns sprite column 1 of the enemy car listed for this mission slot, from the speed
		// table or the battle table.
		return rackType == MainGame.SPEED ? CarData.car_string[CarData.level_enemy_speed[index][level]][1]
				: CarData.car_string[CarData.level_enemy[index][level]][1];
	}

	public String getEnemyName(int index, int level) {
		return rackType == MainGame.SPEED ? CarData.level_name_speed[index][level]
				: CarData.level_name[index][level];
	}

	public void setPlyerC() {
		playerCar = cars[0];
	}

	public Cars getPlayerCar() {
		return playerCar;
	}

	public void setEnemyC() {
		enemyMain = cars[3];
	}

	public Cars getEnemtMainCar() {
		return enemyMain;
	}

	/**
	 * The first loop draws every name, plus an extra drawName(g) for the player. The second loop
	 * paints cars in car_paiMing order, giving the player the overload without track, then draws
	 * each HP bar. The HUD is drawn last, on top.
	 */
	public void paint(Graphics g, GameTrack track) {

		int j = 0;
		for (int i = 0; i < cars.length; i++) {
			// 先画PLAYER的NAME；
			if (cars[i] == getPlayerCar()) {
				cars[i].drawName(g);
			}
			cars[i].drawName(g, j, i);

			j++;
		}
		for (int i = 0; i < car_paiMing.length; i++) {
			// 按 car_paiMing 顺序绘制各车；
			if (cars[car_paiMing[i]] == getPlayerCar()) {
				getPlayerCar().paint(g, rackType);
				dcPaint(g, getPlayerCar());
			} else {
				cars[car_paiMing[i]].paint(g, track, rackType);
				dcPaint(g, cars[car_paiMing[i]]);
			}

		}
		// 绘制圈数、用时与车速；
		drawTime(g);
	}

	/** 绘制圈数、用时与车速 **/
	public void drawTime(Graphics g) {
		g.setFont(Font.getFont(0, 0, 22));
		g.drawImage(shuz, 1008, 202);
		g.setColor(0xFFFF00);
		// After the player passes the lap limit the counter is clamped, so it shows 3/3 rather
		// than 4/3.
		if (getPlayerCar().raceLoop > limit_raceLoop) {
			// 画当前圈数和总圈数
			Tools.draw(g, sz2, limit_raceLoop, 1152, 207, 0);
			g.drawImage(gang, 1174, 207);
			Tools.draw(g, sz2, limit_raceLoop, 1174 + gang.getWidth(),
					207, 0);
		} else {
			Tools.draw(g, sz2, getPlayerCar().raceLoop, 1152, 207, 0);
			g.drawImage(gang, 1174, 207);
			Tools.draw(g, sz2, limit_raceLoop, 1174 + gang.getWidth(),
					207, 0);

		}
		// Elapsed time is drawn from the sz strip, whose glyphs follow the order "0123456789:".
		Tools.drawNumber(g, mc.game.game.time.getPassTime(), sz,
				"0123456789:", 1102, 242, 0, 0);
		// 画实时车速
		g.drawImage(ss, 894, 674);
		Tools.draw(g, sz2, getPlayerCar().showSpeed, 894 + 65 + ss.getWidth(),
				677, 0);
		g.drawImage(kmh, 894 + 90 + ss.getWidth(), 676);
	}

	/**
	 * Draws the whole image, using cor as the drawRegion transform and fx as the anchor at (x, y).
	 */
	public void drawRegion(Graphics g, Bitmap img, int x, int y, int cor,
			int fx) {

		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), cor, x, y,
				fx);
	}

	/**
	 * Draws HP bars in battle mode only; dead cars get none. The player's bar is fixed at (122,
	 * 53) and 192 px wide at full HP, so 300 of 600 HP fills 96 px.
	 */
	public void dcPaint(Graphics g, Cars c) {
		if (c.isDied) {
			// 死亡车辆不绘制血条；
			return;
		}
		int tempx = 30;
		int tempy = 120;
		int length = 60;
		int width = 5;
		if (rackType == MainGame.BATTLE) {
			if (c == getPlayerCar()) {
				g.setColor(0xFF0000);
				g.fillRect(122, 53,
						(c.getHP() * 192) / c.getMAXHP(), 12);
			} else {
				/** 其他车辆 **/
				if (c.type != 2) {
					// Ai_animationLoop shrinks the bar. At 1: tempx 20, tempy 95, width 4, length
					// 40, which keeps it centred because length is 2 × tempx.
					if (c.Ai_animationLoop >= 0) {
						tempx -= c.Ai_animationLoop * 10;
						tempy -= c.Ai_animationLoop * 25;
						width -= c.Ai_animationLoop;
						length = tempx * 2;
					}
					g.setColor(0x00FF00);
					g.fillRect(c.drawX + c.enemyOffx - tempx, c.drawY
							- tempy - 40, (c.getHP() * length) / c.getMAXHP(),
							width);

					g.setColor(0);
					g.drawRect(c.drawX + c.enemyOffx - tempx, c.drawY
							- tempy - 40, length, width);
				} else {
					if (c.Ai_animationLoop >= 0) {
						tempx -= c.Ai_animationLoop * 10;
						tempy -= c.Ai_animationLoop * 25;
						width -= c.Ai_animationLoop;
						length = tempx * 2;
					}
					g.setColor(0xFF0000);
					g.fillRect(c.drawX + c.enemyOffx - tempx, c.drawY
							- tempy - 40, (c.getHP() * length) / c.getMAXHP(),
							width);

					g.setColor(0);
					g.drawRect(c.drawX + c.enemyOffx - tempx, c.drawY
							- tempy - 40, length, width);
				}

			}
		}

	}

	/**
	 * Picks a living car other than c for which ForE() is true: a 50/50 choice when there are two,
	 * the only one when there is one. Any other count returns null.
	 */
	public Cars diaochanAtk(Cars c) {
		Vector vv = getFriendlyCars_butMe(c);
		Cars temp = null;
		if (vv.size() == 2) {
			temp = (Cars) vv.elementAt(random.nextInt(2));
		} else if (vv.size() == 1) {
			temp = (Cars) vv.elementAt(0);
		}
		return temp;
	}

	public void logic() {
		// Collisions are resolved before each car's own logic, so their effects apply in the same
		// tick.
		atk_col();
		for (int i = 0; i < cars.length; i++) {
			// 一般逻辑更新；
			cars[i].logic();

			cars[i].beXianji(mc, getNotTeamCars(cars[i]));
			cars[i].beHuixie(getTeamCars(cars[i]));
			cars[i].beChong(cars);
			// Death is handled once per car: isDied blocks repeats. DeathJudgment runs only for
			// cars whose ForE() is false. The record's second argument is 1 for type 2 cars and 0
			// otherwise.
			if (rackType == MainGame.BATTLE && cars[i].HP <= 0 && !cars[i].isDied
					&& cars[i].dear) {
				if (mc.game.game.racktype == MainGame.BATTLE && !cars[i].ForE()) {
					deathJudgment.idDeath(cars[i], cars[i].isKillByPlayer);
				}
				if (cars[i].type == 2) {
					mc.game.game.prop.set_Record(4, 1, cars[i].icon_name, 4,
							-1);
				} else {
					mc.game.game.prop.set_Record(4, 0, cars[i].icon_name, 4,
							-1);
				}
				cars[i].draw = false;
				cars[i].isDied = true;
			}

			// A charging car damages, at 3 × ATK, each car j that is bCant and has a KaMaKY no
			// greater than its own. This releases j's braking. Later j in the same pass are still
			// checked.
			if (cars[i].bChong) {
				for (int j = 0; j < cars.length; j++) {
					if (cars[j].bCant && cars[i].KaMaKY >= cars[j].KaMaKY) {
						cars[i].diaoXie(mc, cars[j], cars[i].getATK() * 3, -1,
								cars[i]);
						cars[i].endJiaSu();
						cars[j].setBreaking(false);
						cars[j].bCant = false;
						cars[i].bChong = false;
					}
				}
			}
		}
		// 赛车排位赛
		if (rackType == MainGame.SPEED) {
			speed_enemyAdd();
		} else {
			// 对战模式
			speed_enemyAdd_war();
		}

		carAI.logic();
	}

	/**
	 * Each rival that is 1000 or more behind the player's total length gets the catch-up boost,
	 * and the rest are restored. For example, player 5200 and rival 4100 give a gap of 1100, so
	 * that rival is boosted.
	 */
	public void speed_enemyAdd() {
		// 根据距离 搞定；
		for (int i = 0; i < cars.length; i++) {
			if (cars[i] != getPlayerCar()) {
				if ((getPlayerCar().jiSuanZongLength() - cars[i]
						.jiSuanZongLength()) >= (1000)) {
					// 落后加速
					cars[i].luohoujiasu();
				} else {
					// 追上恢复
					cars[i].zhuishanghouhuifu();
				}
			}
		}

	}

	/**
	 * Same rule with a ±3000 band. A rival 3000 or more ahead of the player gets chaoqianjiasu,
	 * and one in between is restored.
	 */
	public void speed_enemyAdd_war() {
		// 根据距离 搞定；
		for (int i = 0; i < cars.length; i++) {
			if (cars[i] != getPlayerCar()) {
				if ((getPlayerCar().jiSuanZongLength() - cars[i]
						.jiSuanZongLength()) >= (3000)) {
					// 落后加速
					cars[i].luohoujiasu();
				} else if ((getPlayerCar().jiSuanZongLength() - cars[i]
						.jiSuanZongLength()) <= (-3000)) {
					// 超前加速
					cars[i].chaoqianjiasu();
				} else {
					// 追上恢复
					cars[i].zhuishanghouhuifu();
				}
			}
		}

	}

	public boolean isGetEquip() {
		// Reads the isVictory field, not the method. All four conditions must hold for an
		// equipment reward.
		if (MainCanvas.equip.isLockEquip(getPlayerCar().id) || !isVictory
				|| !deathJudgment.canGet || !deathJudgment.endTrack()) {
			return false;
		}
		return true;
	}

	/**
	 * Only living cars count, and the name must match exactly.
	 */
	public boolean getWhoIsLive(String name) {
		for (int i = 0; i < cars.length; i++) {
			if (!cars[i].isDied) {
				if (cars[i].getName().equals(name)) {
					return true;
				}
			}
		}
		return false;
	}

	public void chackAllDied() {
		Vector enemy = getEnemyCars();
		for (int i = 0; i < enemy.size(); i++) {

		}
	}

	// 进行冒泡排序；
	public void sort() {
		// Bubble sort, descending by jiSuanZongLength. Lengths [100, 300] swap to [300, 100],
		// putting the leader at cars[0]. car_paiMing indexes now point at new occupants until
		// sort_2() reorders them.
		Cars temp;
		for (int i = 0; i < this.cars.length; i++) {
			for (int j = 0; j < (this.cars.length - i - 1); j++) {
				if (this.whoIsFirst(this.cars[j], this.cars[j + 1])) {
					temp = this.cars[j];
					this.cars[j] = this.cars[j + 1];
					this.cars[j + 1] = temp;
				}

			}

		}
	}

	public void sort_2() {
		int temp;
		for (int i = 0; i < this.car_paiMing.length; i++) {
			for (int j = 0; j < (this.car_paiMing.length - i - 1); j++) {
				// Bubble sort of the index permutation, descending by KaMaKY of the cars the
				// indexes point to.
				if (this.drawFirst(this.cars[car_paiMing[j]],
						this.cars[car_paiMing[j + 1]])) {
					temp = car_paiMing[j];
					this.car_paiMing[j] = this.car_paiMing[j + 1];
					this.car_paiMing[j + 1] = temp;
				}

			}

		}
	}

	// 绘制时的排序
	public boolean drawFirst(Cars c1, Cars c2) {
		return c1.KaMaKY < c2.KaMaKY;
	}

	// 判断距离前后；
	public boolean whoIsFirst(Cars c1, Cars c2) {
		return c1.jiSuanZongLength() < c2.jiSuanZongLength();
	}

	public void atk_col() {
		// cars[i].hitOther(mc, cars[j])碰撞检测；
		for (int i = 0; i < cars.length; i++) {
			for (int j = 0; j < cars.length; j++) {
				// 逻辑 处理；
				cars[i].hitOther(mc, cars[j]);
				// 处理 Cars 间跳跃碰撞检测，针对特定技能；
				if (cars[i].bFlea) {
					if (cars[i].offy - cars[j].offy > -400
							&& cars[i].offy - cars[j].offy < 400
							&& cars[i].type != cars[j].type) {

						if (cars[j].bGod) {
							cars[j].bGod = false;
							cars[j].nGodCount = 0;
						} else {
							// 跳跃碰撞造成三倍伤害；

							// 速度减半；
							cars[i].setHalfSpeed(cars[j]);
							cars[i].diaoXie(mc, cars[j], cars[i].ATK * 3, 1,
									cars[i]);
							cars[j].isJump = true;
							cars[i].bFlea = false;
						}
					}
				}
			}
		}

	}

	public void moveCar(GameTrack track) {
		// end_2000 is set by endTrack() from the player's isKamaKa. A value of 1 shifts living
		// non-player cars by +track.length, 2 by −track.length, and anything else by 0.
		if (track.end_2000 == 1) {
			setLapOffset(track.length);
		} else if (track.end_2000 == 2) {
			setLapOffset(-track.length);
		} else {
			setLapOffset(0);
		}
		// The player moves first, and track.moveLength takes the player's offy before the other
		// cars move.
		getPlayerCar().moveCar(track);
		track.moveLength = getPlayerCar().offy;
		for (int i = 0; i < cars.length; i++) {
			if (cars[i] != getPlayerCar()) {
				cars[i].moveCar(track);
			}
		}
		// Re-sorts both orders after every move, because distances and KaMaKY change each frame.
		sort();
		sort_2();
	}

	public void turnLeft() {
		getPlayerCar().setLeft(true);
	}

	public void turnRight() {
		getPlayerCar().setRight(true);
	}

	/**
	 * Releases steering and the brake (shache), then re-centres the player's car.
	 */
	public void stopAll() {
		getPlayerCar().setLeft(false);
		getPlayerCar().setRight(false);
		getPlayerCar().shache = false;
		getPlayerCar().middle();
	}

	/**
	 * Dead cars skip pickups. Each live car's hitPros result, if any, is passed to effect().
	 */
	public void hitPro(Facilities hit, int racktype) {
		// 车辆碰到道具处理；
		for (int i = 0; i < cars.length; i++) {
			// dead的车辆不与道具交互
			if (!cars[i].isDied) {
				Propertys pro = cars[i].hitPros(hit);
				if (pro != null) {
					effect(pro, cars[i], racktype);
				}
			}
		}
	}

	public void effect(Propertys pro, Cars c, int racktype) {
		// 特效形式；
		Props p = mc.game.game.prop;
		// Sounds play only for the player. Type 1 does 1 × ATK damage and halves speed unless a
		// shield absorbs the hit, in which case it returns early. Type 4 always sets the bomb
		// animation (5 loops), deals 2 × ATK unless shielded, and consumes the item.
		switch (pro.type) {
		case 0:
			c.setJiaSu();
			break;
		case 1:
			if (c == getPlayerCar()) {
				mc.sound.start(25, 0);
			}
			if (c.bGod) {
				c.bGod = false;
				c.nGodCount = 0;
				return;
			}
			c.speed = c.speed_max / 2;
			c.diaoXie(mc, c, c.ATK, -1, c);
			break;
		case 2:
			if (c == getPlayerCar()) {
				mc.sound.start(26, 0);
			}
			c.isJump = true;
			break;
		case 3:
			if (c == getPlayerCar()) {
				mc.sound.start(23, 0);
			}

			c.setHunluan(c);
			if (c == getPlayerCar()) {
				p.set_Record(1, -1, null, 1, -1);
			}
			break;
		case 4:
			if (c == getPlayerCar()) {
				mc.sound.start(15, 0);
			}
			c.bBaozha = true;
			c.nBombLoop = 5;
			if (c.bGod) {
				c.bGod = false;
				c.nGodCount = 0;
			} else {
				c.setBombing(c);
				c.diaoXie(mc, c, c.ATK * 2, -1, c);
			}

			pro.isHave = false;
			break;
		// Gold (type 5) and chests (type 7) are collected only by the player; other cars leave the
		// item in place. The chest count is capped at 5.
		case 5:
			if (c == getPlayerCar()) {
				mc.sound.start(22, 0);
			}
			if (c == getPlayerCar()) {
				pro.isHave = false;
				c.getPro.isBo = true;
				c.addGold(10);
			}
			break;
		// A random prop box is consumed by any car. The player's record uses propsBuffer[1] when
		// it is positive, otherwise propsBuffer[0], and is written only while propMax is below 4.
		case 6:
			if (c == getPlayerCar()) {
				mc.sound.start(24, 0);
			}
			pro.isHave = false;
			c.getPro.isBo = true;
			c.randomProps(racktype);
			if (c == getPlayerCar()) {
				if (c.propMax < 4) {
					p.set_Record(
							0,
							-1,
							null,
							0,
							c.propsBuffer[1] > 0 ? c.propsBuffer[1]
									: c.propsBuffer[0]);
				}
				p.loadPropImg();
			}
			break;
		case 7:
			if (c == getPlayerCar()) {
				mc.sound.start(21, 0);
			}
			if (c == getPlayerCar()) {
				pro.isHave = false;
				c.getPro.isBo = true;
				c.baoXiangLoop++;
				if (c.baoXiangLoop >= 5) {
					c.baoXiangLoop = 5;
				}
				if (c == getPlayerCar()) {
					p.set_Record(0, -1, null, 0, 11);
				}
			}

			break;

		default:
			break;
		}
	}

	public void endTrack(int trackLength, long time) {
		// 接手GameTrack传递的参数长度；
		if (!isFinish) {
			for (int i = 0; i < cars.length; i++) {
				// Wraps a car that reaches trackLength back by one length and counts the pass in
				// passLength.
				if (cars[i].offy + cars[i].getCarY() >= (trackLength)) {
					cars[i].offy -= (trackLength);
					cars[i].passLength++;
				}
				// A finish-line crossing moves zhongdianY back by one track length. A car at
				// raceLoop 0 crosses without a lap time; every other crossing stores the time.
				// raceLoop increments either way.
				if (cars[i].zhongdianY + cars[i].getCarY() >= (2000)) {

					cars[i].zhongdianY -= trackLength;
					switch (Game.mapstate) {
					case 0:
						// On mapstate 0, a crossing by enemy car 8 after lap 0 strikes each living
						// ForE() car. bWudi ignores the strike and a shield absorbs it. Otherwise
						// a car with ATK ≤ 100 stops and loses a fifth of its HP, so 500 HP loses
						// 100.
						if (cars[i].id == 8 && cars[i].type == 2
								&& cars[i].raceLoop > 0) {
							for (int j = 0; j < getFriendlyCars().size(); j++) {
								Cars c = (Cars) getFriendlyCars().elementAt(j);
								c.bShandian = true;
								mc.sound.start(9, 0);
								c.nSDCount = 8;
								if (!c.bWudi) {
									if (c.bGod) {
										c.bGod = false;
										c.nGodCount = 0;
									} else {
										if (c.getATK() <= 100) {
											c.endJiaSu();
											c.setSpeed(0);
											c.diaoXie(mc, c, c.getHP() / 5, -1,
													c);
										}
									}
								}
							}

						}
						break;

					case 3:
						// On mapstate 3, enemy car 11 bombs each ForE() car. Unless bWudi, a
						// shield or bHuangzhong prevents it, a car with MAXHP ≤ 6000 stops,
						// brakes, jumps and takes 1000 damage.
						if (cars[i].id == 11 && cars[i].type == 2
								&& cars[i].raceLoop > 0) {
							for (int j = 0; j < getFriendlyCars().size(); j++) {
								Cars c = (Cars) getFriendlyCars().elementAt(j);
								c.bBaozha = true;
								c.nBombLoop = 5;
								if (!c.bWudi) {
									if (c.bGod) {
										c.bGod = false;
										c.nGodCount = 0;
									} else {
										if (!bHuangzhong) {
											if (c.getMAXHP() <= 6000) {
												c.endJiaSu();
												c.setSpeed(0);
												c.setBreaking(true);
												c.isJump = true;
												c.diaoXie(mc, c, 1000, -1, c);
											}
										}
									}
								}
							}

						}
						break;

					default:
						break;
					}
					// 直接在此获取每圈用时（msec）；
					if (cars[i].raceLoop != 0) {
						cars[i].setUseTime((time));
					}
					cars[i].raceLoop++;
				}
				// The first car past the limit ends the race for everyone. With a limit of 3,
				// raceLoop 4 triggers it.
				if (cars[i].raceLoop > limit_raceLoop) {
					mc.game.game.endTrack = true;
					isFinish = true;
					cars[i].setRaceFinish();
				}

			}
			track.end_2000 = getPlayerCar().isKamaKa(trackLength);
			logicVictiry();
		} else {
			// GameOver
			endTime++;
			// After 30 post-finish calls, the victory or defeat sound plays, then sound 8, and the
			// state changes to END. Cars keep being told to stop on every call.
			if (endTime >= 30) {
				if (isVictory) {
					mc.sound.start(6, 0);
				} else {
					mc.sound.start(7, 0);
				}
				mc.sound.start(8, 0);
				mc.game.game.changeState(MainGame.END);
				endTime = 0;
			}
			setAllStop();
		}
	}

	public void logicVictiry() {
		// The player's death is checked first, so when the player and the last enemy die together
		// the result is a defeat. The isVictory field is set only here in this class.
		if (getPlayerCar().isDied || allEnemyDie()) {
			isFinish = true;
			if (getPlayerCar().isDied) {
				isVictory = false;
			} else if (allEnemyDie()) {
				isVictory = true;
			} else {
				isVictory = false;
			}
		}
	}

	/**
	 * Only sets isDied; unlike the death path in logic(), it clears no draw flag and writes no
	 * record.
	 */
	public void setAllEnemyDie() {
		Vector vv = getEnemyCars();
		for (int i = 0; i < vv.size(); i++) {
			((Cars) vv.elementAt(i)).isDied = true;
		}
	}

	/**
	 * Returns true when no living enemy remains, which includes an empty list.
	 */
	public boolean allEnemyDie() {
		Vector vv = getEnemyCars();
		for (int i = 0; i < vv.size(); i++) {
			Cars cc = (Cars) vv.elementAt(i);
			if (!cc.isDied()) {
				return false;
			}
		}

		return true;
	}

	public boolean isVictory;

	/**
	 * Speed mode wins only at race position 1. Battle wins only when the player is alive and every
	 * enemy is dead.
	 */
	public boolean isVictory(int rackType) {
		switch (rackType) {
		case MainGame.SPEED:
			if (getPlayerCar().paiming == 1) {
				return true;
			} else {
				return false;
			}
		case MainGame.BATTLE:
			if (getPlayerCar().isDied) {
				return false;
			} else {
				if (allEnemyDie()) {
					return true;
				} else {
					return false;
				}
			}

		default:
			return false;
		}
	}

	public void setAllStop() {
		for (int i = 0; i < cars.length; i++) {
			cars[i].accelerating = false;
		}
	}

	public void setLapOffset(int l) {
		// 需考虑player类型；
		Vector vvv = getButPlayerCar();
		// Only living non-player cars are shifted; the player's lapOffset is never changed here.
		for (int i = 0; i < vvv.size(); i++) {
			((Cars) vvv.elementAt(i)).lapOffset = l;
		}
	}

	public Vector getButPlayerCar() {
		// 获取除了player 以外的所有存活车；
		Vector vv = new Vector();
		for (int i = 0; i < cars.length; i++) {
			if (cars[i].isDied) {
				continue;
			}
			if (cars[i] != getPlayerCar()) {
				vv.addElement(cars[i]);
			}
		}
		return vv;
	}

	// 获取盟友车辆；
	public Vector getFriendlyCars() {
		// Living cars for which ForE() is true; getEnemyCars() returns the living rest.
		Vector fc = new Vector();
		for (int i = 0; i < cars.length; i++) {
			if (cars[i].isDied) {
				continue;
			}
			if (cars[i].ForE()) {
				fc.addElement(cars[i]);
			}
		}
		return fc;
	}

	public Vector getFriendlyCars_butMe(Cars c) {
		Vector fc = new Vector();
		for (int i = 0; i < cars.length; i++) {
			if (c == cars[i] || cars[i].isDied) {
				continue;
			}
			if (cars[i].ForE()) {
				fc.addElement(cars[i]);
			}
		}
		return fc;
	}

	// 获取到敌人的车
	public Vector getEnemyCars() {
		Vector fc = new Vector();
		for (int i = 0; i < cars.length; i++) {
			if (cars[i].isDied) {
				continue;
			}
			if (!cars[i].ForE()) {
				fc.addElement(cars[i]);
			}
		}
		return fc;
	}

	public Vector getTeamCars(Cars c) {
		// Includes c itself when it is alive; getTeamCarsBuyMe() below is the same but skips c.
		Vector fc = new Vector();
		for (int i = 0; i < cars.length; i++) {
			if (cars[i].isDied) {
				continue;
			}
			if (cars[i].isTeam(c.type)) {
				fc.addElement(cars[i]);
			}
		}
		return fc;
	}

	public Vector getTeamCarsBuyMe(Cars c) {
		Vector fc = new Vector();
		for (int i = 0; i < cars.length; i++) {
			if (cars[i].isDied) {
				continue;
			}
			if (cars[i] == c) {
				continue;
			}
			if (cars[i].isTeam(c.type)) {
				fc.addElement(cars[i]);
			}
		}
		return fc;
	}

	public Vector getNotTeamCars(Cars c) {
		Vector fc = new Vector();
		for (int i = 0; i < cars.length; i++) {
			if (cars[i].isDied) {
				continue;
			}
			if (!cars[i].isTeam(c.type)) {
				fc.addElement(cars[i]);
			}
		}
		return fc;
	}

	/**
	 * Returns the nearest living opponent strictly ahead in cureY within 674, or null. With c at
	 * 1000 and opponents at 1300, 1500 and 900, it returns 1300: 900 is behind and 1500 is
	 * farther. A tie goes to the later car.
	 */
	public Cars getNotTeamCars_nearBy(Cars c) {
		Cars cc = null;
		final int length = 674;
		Vector enemy = getNotTeamCars(c);
		int min_length = length;
		for (int i = 0; i < enemy.size(); i++) {
			Cars temp = (Cars) enemy.elementAt(i);
			if (temp.isDied || (temp.cureY - c.cureY) <= 0) {
				continue;
			}
			if ((temp.cureY - c.cureY) > 0
					&& (temp.cureY - c.cureY) <= (min_length)) {
				min_length = temp.cureY - c.cureY;
				cc = temp;
			}
		}
		return cc;
	}

	// 获取c附近的Cars
	public Cars get_nearBy(Cars c) {
		Cars cc = null;
		final int length = 674;
		// Speed mode searches all living cars ahead by KaMaKY within the same 674 limit.
		if (rackType == MainGame.SPEED) {

			int min_length = length;
			for (int i = 0; i < cars.length; i++) {
				if (cars[i].isDied || cars[i] == c
						|| (cars[i].KaMaKY - c.KaMaKY) <= 0) {
					continue;
				}
				if ((cars[i].KaMaKY - c.KaMaKY) > 0
						&& (cars[i].KaMaKY - c.KaMaKY) <= (min_length)) {
					min_length = cars[i].KaMaKY - c.KaMaKY;
					cc = cars[i];
				}
			}
		} else {
			// 对战模式中，只查找非同队的车；
			cc = getNotTeamCars_nearBy(c);
		}
		return cc;

	}

	/**
	 * Any exception while opening or decoding yields null, so callers must handle a null image.
	 */
	public Bitmap GetImage(String filename) {
		Bitmap result = null;
		try {
			{
				result = BitmapFactory.decodeStream(ResManager
						.openFileStream(filename));
			}
		} catch (Exception e) {
		}
		return result;
	}

}
