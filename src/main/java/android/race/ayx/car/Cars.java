/*
 * Models one race car, either driven by the player or by AI, as a lateral position, a forward
 * speed, a distance travelled (offy) and a set of timed status effects that props and skills place
 * on it or on other cars. Each tick logic() first counts down every effect through beLogic, then
 * clamps the car to the walls, applies lateral and forward movement and advances offy. moveCar
 * then turns that distance into a screen-relative cureY/KaMaKY, decides whether the car is drawn
 * and recomputes drawX/drawY for the paint methods. Props live in the three-slot propsBuffer:
 * randomProps fills it and useProp empties it, either acting directly or through castSkill. Damage
 * and healing go through diaoXie and huiXie, which also start the floating number that dcPaint
 * shows. role_state 2 gets sounds and fixed sprite frames, while other cars use target-driven
 * steering and perspective-indexed frames.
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
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Tools;

import anroid.race.mobile.main.MainCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * carX, HP, ATK, MAXHP, id, isDied and getName used throughout are not declared here and come from
 * CarFather.
 */
public class Cars extends CarFather {

	/**
	 * huiXie also uses twice this value as the display time of the heal number.
	 */
	public static final int	ONETIME			= 16;													// 一轮回血时间
	/**
	 * beGoding and beWudi subtract one per logic tick, so a fresh bGod or bWudi lasts 160 ticks
	 * unless a hit strips bGod early.
	 */
	public static final int	GODTIME			= 160;
	public static final int	PROP_CHANGE		= 0;
	public static final int	PROP_USE		= 1;
	public final int					LEFT				= 1;
	public final int					MIDDLE			= 0;
	public final int					RIGHT				= 2;
	public final int					P						= 2;
	public final int					E						= 1;
	public final int					O						= 0;

	public DCharacter			getPro;																	// 动画道具
	public DCharacter			endJump;
	public boolean				isMove;
	/**
	 * Used only by randomProps, separate from the random field that drives AI steering.
	 */
	Random								rProps;

	/**
	 * Codes read from castSkill's first slot (skill0).
	 */
	public static final int	SKILL_SHANDIAN	= 1;
	public static final int	SKILL_HUIXIE	= 2;
	public static final int	SKILL_WUDI			= 3;
	public static final int	SKILL_PAO				= 4;
	public static final int	SKILL_CHONG			= 5;
	public static final int	SKILL_ZHUANG		= 6;
	/**
	 * Codes for castSkill's second slot (skill1); the values overlap the first group because each
	 * switch reads its own argument.
	 */
	public static final int	SKILL_XUANYUN	= 1;
	public static final int	SKILL_XIANJI		= 2;
	public static final int	SKILL_HALF			= 3;
	public static final int	SKILL_HUNLUAN		= 4;
	public static final int	SKILL_JIASU			= 5;
	public boolean						raceFinish;															// 是否完成竞速模式
	public int								raceLoop;

	public int								cureY;																// 计算过的每辆车的Y值
	public int								drawY;																// 播放动画是的Y值
	public int								drawX;																// 播放动画是的X值
	/**
	 * Added to offy and zhongdianY each logic tick; accelerate_break keeps it between 0 and
	 * speed_max.
	 */
	public int								speed;																// 车的速度增加值
	public int								tmpProp;																// 暂时没用的道具
	public boolean						isJiaSu;
	/**
	 * goLeftAndRight moves it one step toward 0 after each use, so a single impulse fades out over
	 * several ticks.
	 */
	public int								speed_car			= 0;									// 每tick增加的x方向速度
	/**
	 * Lateral step size: goLeft/goRight set speed_car to plus or minus this, horizontal_moveTo
	 * caps AI steering at it, and the one-shot left/right flags in logic shift carX by it.
	 */
	public int								speed_car_w_f	= 20;

	public int								speed_max;														// 速度最大值
	/**
	 * Speed gained per tick; setJiaSu doubles it together with speed_max and endJiaSu halves both.
	 */
	public int								accelerate_rate;
	/**
	 * Lateral displacement used in the last goLeftAndRight call, speedTrack + speed_car.
	 */
	public int								w_max_speed;
	public GameTrack					track;

	/**
	 * Extra shift added to KaMaKY for AI cars in moveCar; its sign chooses which branch recomputes
	 * their position.
	 */
	public int								lapOffset			= 0;
	/**
	 * Grows by jumpLoop each jump tick and is subtracted from KaMaKY only for the Y lookup in
	 * updateDraw.
	 */
	public int								jumpY;

	public long								offy;					// y轴偏移量

	// 车的左右运动
	public boolean						left;
	public boolean						right;
	public boolean						accelerating;													// 是否加速
	public boolean						breaking;															// 是否减速

	/**
	 * Displayed speed: speed * 3 while below the cap, or showSpeedMax (doubled while isJiaSu) once
	 * speed_max is reached.
	 */
	public int								showSpeed;
	public int								showSpeedMax;

	/**
	 * Multiplies the per-map length term in jiSuanZongLength.
	 */
	public int								passLength;
	/**
	 * Incremented by hitPros each time a prop of type 6 is hit.
	 */
	public int								daoJiLoop;
	/**
	 * While true, car collisions, prop hits, wall checks and lateral movement are skipped; logic
	 * runs jumpLoop from -50 up to 50 and then clears it.
	 */
	public boolean						isJump;
	/**
	 * Prop codes per slot, 0 meaning empty; randomProps fills the first empty slot, and useProp
	 * consumes the slot at nPropIndex and moves slot 1 into slot 0 when slot 0 is used.
	 */
	public int								propsBuffer[]	= new int[3];
	/**
	 * Slot useProp consumes; it goes back to 0 after slot 1 or slot 2 has been used.
	 */
	public int								nPropIndex;
	public Bitmap							point;																// 地图小圆点
	public Bitmap							tou_back2;
	public Bitmap							icon_tou2;
	public Bitmap							icon_tou;
	public Bitmap							icon_name;
	public Bitmap							img_mine;
	public Bitmap							img_enemy;
	public Bitmap							xxx;
	/**
	 * Horizontal shift for types 1 and 2, computed in logicAnimation from the track bound at drawY
	 * and added to every animation and effect drawn for the car.
	 */
	public int								enemyOffx;
	/**
	 * Wobble offset for the dcHunluan animation; dcPaint flips Xspeed once hunluanX passes 5 or
	 * -5, so the offset swings between about -6 and 6.
	 */
	public int								hunluanX, Xspeed	= 1;
	/**
	 * Six shield animations; AI cars pick the one at hudunLoop (their perspective row), while
	 * role_state 2 always draws index 0.
	 */
	public DCharacter[]				hudun;
	public int								nGodCount;														// 无敌时间计时器
	public boolean						bGod;
	/**
	 * Ticks left for the floating HP number; beDiaoHP clears both bDiaoXie and bJiaxie when it
	 * reaches 1.
	 */
	public int								diaoXieCount;
	public int								nHunluanCount;
	public boolean						bHunluan;
	public int								nXianjiCount;
	public boolean						bxianji;
	public boolean						bDiaoXie;
	public boolean						bJiaxie;
	/**
	 * Offset of that floating number, reset to (0, -80) on each hit or heal and moved by (+1, -1)
	 * every tick, so the number drifts up and to the right.
	 */
	public int								diaoxieX, diaoxieY;
	public int								nXuanyunCount;
	public int								nXuanyunLoop;
	private int								nWudiCount;
	public boolean						bWudi;
	/**
	 * Ticks of the bomb effect; beBombing clears breaking and bBaozha when the count reaches 1.
	 */
	public int								nBombLoop;
	/**
	 * Amount drawn by the floating number, for both damage and healing.
	 */
	public int								nDiaoXie;
	public int								nHpCount;
	public int								nSDCount;
	public DCharacter					sha;																	// 刹车动画
	/**
	 * When set, accelerate_break lowers speed toward a floor of 20, and paint(Graphics, int)
	 * creates and draws the sha animation.
	 */
	public boolean						shache;
	public boolean						bShandian;
	public boolean						bZhaFei;
	/**
	 * bCant marks a car pinned by another car's setChong; bChong stays armed on the charger until
	 * hitOther lands a hit on a pinned car; bBaozha shows dcBaoZha; bFlea is set by setZhuang and
	 * cleared by beZhuang once the boost ends.
	 */
	public boolean						bCant, bBaozha, bChong, bFlea;
	/**
	 * Half-speed effect; apart from setHalfSpeed's one-time halving it only turns on the dcXuanYun
	 * drawing, for bHalfCount ticks.
	 */
	private boolean						bHalf;
	private int								bHalfCount;
	public boolean						bHuixie;
	public Bitmap							jia, jian;
	public Bitmap							jiaxietu;
	public Bitmap							jianxietu;
	/**
	 * Lateral drift stored by goLeftAndRight(int, GameTrack) and applied by
	 * goLeftAndRight(GameTrack); set to 0 while jumping.
	 */
	public int								speedTrack;
	public DCharacter					dcXuanYun;
	public DCharacter					dcWudi;
	public DCharacter					dcShandian;
	public DCharacter					dcJiaxie;
	public DCharacter					dcXianji;
	public DCharacter					dcBaoZha;
	public DCharacter					dcHunluan;
	/**
	 * Jump phase: logic adds 5 per tick and adds the new value to jumpY until it reaches 50, so
	 * the added values run -45, -40 … 45, sum to 0, and jumpY ends where it started after 20
	 * ticks.
	 */
	public int								jumpLoop	= -50;
	public long								bestTime;			// 最佳时间
	public long								useTime;
	public long								allUseTime;
	/**
	 * Set by diaoXie whenever the target's HP is at or below 0 after a hit.
	 */
	public boolean						dear;
	public boolean						bDingShen;
	public boolean						bossShouGuan;
	public int								propNum;															// 当前拥有的道具数
	/**
	 * These three are set together by setAI_animationLoop to the AI perspective row 0–5; for
	 * role_state 2 changeLoop returns early, so they stay -1.
	 */
	public int								daojuLoop	= -1;
	public int								hudunLoop	= -1;
	public int								Ai_animationLoop	= -1;
	/**
	 * AI steering target: while otherStartMove is set, horizontal_moveTo moves carX toward
	 * other_moveTo by at most speed_car_w_f per tick and clears the flag on arrival.
	 */
	public boolean						otherStartMove;
	public int								other_moveTo	= 0;
	/**
	 * Running total of speed, advanced next to offy in every logic tick.
	 */
	public int								zhongdianY				= 0;
	/**
	 * True while KaMaKY lies in [-100, 1900); it selects perspective projection in updateDraw,
	 * enables sprite drawing, and gates the left/right/touchWall handling in logic.
	 */
	public boolean						draw;
	public int								volume_reduce	= 45;
	public boolean						touchWall;
	public boolean						isHaveEquip;														// 是否有装备
	public int								speed_touch_car;
	/**
	 * Read from CarData.pt_my; speed_touch_wall is the cap that speed_touch_wall() enforces on
	 * wall contact.
	 */
	public int								speed_touch_wall;
	public int								gold;
	public int								role_state;																	// 角色状态 0.AI角色1.别人控制的角色2.自己控制的角色
	public Random							random		= new Random();
	public DCharacter					animation;
	/**
	 * Team code compared in hitOther, isTeam and ForE; values match PLAYER, FRIENDLY and ENEMY
	 * below.
	 */
	public int								type;
	private boolean						isZhuanle;
	public int								baoXiangLoop;
	/**
	 * Consecutive ticks spent turning one way; at 5 the turn frame switches from the first turn
	 * frame to the second.
	 */
	public int								leftLoop;
	public int								rightLoop;
	public int								speed_enemy;
	public int								stop_loop;

	public int								paiming;
	public int								direction;
	public int								loopJiaSu;

	/**
	 * Minimap origin; pointX/pointY from updatePoint are added to it when the dot is drawn.
	 */
	public int								littleX;
	public int								littleY;
	MainCanvas						mc;

	/**
	 * Loads animations and images and reads top speed, acceleration, braking and contact values
	 * from CarData.pt_my[id]. role_state 2 loads the portrait set and its own minimap dot; other
	 * cars load only icon_tou and a dot chosen by type. The last calls set up the minimap
	 * position, perspective row and draw coordinates before the first frame.
	 */
	public Cars(MainCanvas mc, int id, String pic, int type, GameTrack track, int x, int y, int role_state) {
		this.mc = mc;
		this.role_state = role_state;
		this.track = track;
		this.getPro = new DCharacter(ResManager.getDAnimat("/chidaoju.role", 0));
		this.endJump = new DCharacter(ResManager.getDAnimat("/jiansu.role", 0));
		endJump.isCirculate = true;
		endJump.isBo = false;
		setType(type);
		setCarCurX(x);
		setCarCurY(y);
		setId(id);
		dcInit();
		draw = true;
		accelerating = true;
		animation = new DCharacter(ResManager.getDAnimat(pic, 0));
		setMove(true);
		int[] pt = CarData.pt_my[id];
		speed_max = pt[0];
		accelerate_rate = pt[1];
		breakdown_rate = pt[3];
		volume_reduce = pt[4];
		speed_touch_car = pt[5];
		speed_touch_wall = pt[6];
		// Keeps the base top speed so luohoujiasu, chaoqianjiasu and zhuishanghouhuifu can scale
		// from it after speed_max has changed.
		speed_enemy = speed_max;
		rProps = new Random();
		getPro.isCirculate = true;
		getPro.isBo = false;
		if (this.role_state == 2) {
			point = BitmapFactory.decodeStream(ResManager.openFileStream("/zj.png"));
			icon_tou2 = BitmapFactory.decodeStream(ResManager.openFileStream(CarData.car_touxiang[id][0]));
			tou_back2 = BitmapFactory.decodeStream(ResManager.openFileStream("/touxiang/xtu.png"));
			name_tou = Tools.readImage(CarData.car_touxiang_name[id]);
			icon_tou = BitmapFactory.decodeStream(ResManager.openFileStream(CarData.car_touxiang[id][1]));
		} else {
			icon_tou = BitmapFactory.decodeStream(ResManager.openFileStream(CarData.car_touxiang[id][1]));
			switch (type) {
			case 0:
			case 1:
				point = BitmapFactory.decodeStream(ResManager.openFileStream("/dy.png"));
				break;
			case 2:
				point = BitmapFactory.decodeStream(ResManager.openFileStream("/dr.png"));
				break;
			}
		}
		img_mine = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/13.png"));
		img_enemy = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/12.png"));

		// Target equals the current X, so AI steering starts idle.
		setOther_moveTo(getCarX());
		updatePoint();
		// changeLoop right below overwrites this for AI cars only.
		Ai_animationLoop = -1;
		changeLoop();
		animation.setState((byte) 0);
		animation.setDire((byte) 0);
		// Runs last because it needs carY, offy, type and the animation in place to compute cureY,
		// draw and drawX/drawY.
		moveCar(track);
	}

	public boolean				isKillByPlayer;
	public Bitmap				name_tou;

	/**
	 * Stores a third of the given value as the internal cap and keeps the full value for display;
	 * for example 300 gives speed_max 100, and accelerate_break reports speed * 3, so the shown
	 * speed also tops out at 300.
	 */
	public void setSpeedMax(int speed_max2) {
		speed_max = speed_max2 / 3;
		showSpeedMax = speed_max2;
	}

	/**
	 * Applies the equipment bonus once: ATK and HP each grow by half, truncated, so ATK 15 becomes
	 * 22. Later calls are ignored once isHaveEquip is set, and passing false never clears it.
	 */
	public void setEquip(boolean isHave2) {
		if (!isHaveEquip) {
			if (isHave2 == true) {
				isHaveEquip = isHave2;
				setATK(getATK() + (int) (getATK() * 0.5));
				setHP(getHP() + (int) (getHP() * 0.5));
			}
		}
	}

	/**
	 * The 1.0 factor forces floating division, so HP 30 of MAXHP 120 gives 0.25.
	 */
	public double getHP_percent() {
		return getHP() * 1.0 / getMAXHP() * 1.0;
	}

	public void changeCarX(int loop) {
		setCarX(getCarX() + loop);
	}

	public void changeCarY(int loop) {
		setCarY(getCarY() + loop);
	}

	/**
	 * Full lateral impulse that goLeftAndRight then fades by 1 per tick.
	 */
	public void goLeft() {
		speed_car = -speed_car_w_f;
		turnLeft();
	}

	public void goRight() {
		speed_car = speed_car_w_f;
		turnRight();
	}

	public void changeDirection(int _id) {
		if (_id != direction) {
			direction = _id;
		}
	}

	public void directionLogic() {

	}

	/**
	 * Only records the drift; goLeftAndRight(GameTrack) applies it on the next move.
	 */
	public void goLeftAndRight(int _s, GameTrack track) {
		if (isJump) {
			speedTrack = 0;
		} else {
			speedTrack = _s;
		}
	}

	/**
	 * Moves carX by speedTrack + speed_car, then steps speed_car one unit toward 0. With speed_car
	 * 20 and no drift and nothing else setting speed_car, the car moves 20, 19 … 1, 210 units in
	 * total over 20 ticks. Jumping cars do not move sideways.
	 */
	public void goLeftAndRight(GameTrack track) {
		if (isJump) {
			return;
		}
		// AI cars recompute speed_car toward their target before it is applied; for role_state 2
		// it comes only from goLeft/goRight/middle or from being pushed in hitOther.
		if (role_state != 2) {
			horizontal_moveTo();
		}
		w_max_speed = speedTrack + speed_car;
		if (w_max_speed != 0) {
			setCarX(getCarX() + w_max_speed);
			if (speed_car < 0) {
				speed_car++;
				if (speed_car >= 0) {
					speed_car = 0;
				}
			} else if (speed_car > 0) {
				speed_car--;
				if (speed_car <= 0) {
					speed_car = 0;
				}
			}
		}
	}

	/**
	 * Scales the distance of x from 322 by one minus (bx2 - bx1) / 644; for x 222, bx1 0 and bx2
	 * 322 this gives 100 * 0.5 = 50.
	 */
	public int	baoChi(int x, int bx1, int bx2)
	{

		return (int) ((322 - x) * (1 - ((bx2 - bx1) * 1.0 / 644.0)));

	}

	public boolean isMove() {
		return isMove;
	}

	public void setMove(boolean isMove) {
		this.isMove = isMove;
	}

	/**
	 * Unlike the three-argument paint, this one draws the sprite layers regardless of draw or
	 * isDied, and it is the only path that lazily creates and draws the sha animation.
	 */
	public void paint(Graphics g, int type) {
		animation.drawAnimation(g);
		getPro.drawAnimation(g);
		endJump.drawAnimation(g);
		// Subtracting half the bitmap size centres the dot on littleX + pointX, littleY + pointY.
		g.drawImage(point, littleX + pointX - point.getWidth() / 2, littleY + pointY - point.getHeight() / 2);// 画小点
		dcPaint(g, type);
		if (shache) {
			if (sha == null) {
				sha = new DCharacter(ResManager.getDAnimat("/jiansu.role", 0));
			}
			sha.logicAnimation(drawX, drawY);
			sha.drawAnimation(g);
		}
	}

	public void setLittleXY(int x, int y) {
		littleX = x;
		littleY = y;
	}

	/**
	 * Sets the first moving frame: 3 for role_state 2, 1 for every other car.
	 */
	public void startGo() {
		if (role_state == 2) {
			animation.setDire((byte) 3);
		} else {
			animation.setDire((byte) 1);
		}

	}

	/**
	 * Dead cars draw nothing; sprite layers are drawn only while draw is set, but the minimap dot
	 * and effects are drawn even off-screen.
	 */
	public void paint(Graphics g, GameTrack track, int type) {
		if (isDied) {
			return;
		}
		if (draw) {
			animation.drawAnimation(g);
			getPro.drawAnimation(g);
			endJump.drawAnimation(g);
		}
		g.drawImage(point, littleX + pointX - point.getWidth() / 2, littleY + pointY - point.getHeight() / 2);// 画小点
		dcPaint(g, type);

	}

	/**
	 * Draws each active effect at the car's draw position plus enemyOffx. For type 1 a car without
	 * HP draws no effects, and only type 1 shows the floating HP number.
	 */
	public void dcPaint(Graphics g, int type) {
		if (type == 1 && getHP() <= 0) {
			return;
		}
		if (bHunluan || bCant) {
			hunluanX += Xspeed;
			if (hunluanX > 5) {
				Xspeed = -1;
			} else if (hunluanX < -5) {
				Xspeed = 1;
			}
			int temp = 80;
			// AI cars raise the effect less the deeper their perspective row: each row takes 30
			// off the 80 offset, so row 2 draws it 20 above drawY.
			if (role_state != 2) {
				temp -= Ai_animationLoop * 30;
			}
			dcHunluan.logicAnimation(drawX + enemyOffx + hunluanX, drawY - temp);
			dcHunluan.drawAnimation(g);
		}
		if (bBaozha) {
			dcBaoZha.logicAnimation(drawX + enemyOffx, drawY);
			dcBaoZha.drawAnimation(g);
		}
		if (breaking || bHalf) {
			int temp = 80;
			if (role_state != 2) {
				temp -= Ai_animationLoop * 30;
			}
			dcXuanYun.logicAnimation(drawX + enemyOffx, drawY - temp);
			dcXuanYun.drawAnimation(g);
		}
		if (bShandian) {
			dcShandian.logicAnimation(drawX + enemyOffx, drawY);
			dcShandian.drawAnimation(g);
		}
		if (bWudi) {
			int temp = 130;
			if (role_state != 2) {
				temp -= Ai_animationLoop * 30;
			}
			dcWudi.logicAnimation(drawX + enemyOffx, drawY - temp);
			dcWudi.drawAnimation(g);
		}
		// AI cars use the shield frame of their own row, lowered by 8 per row; role_state 2 uses
		// hudun[0] at the car position.
		if (bGod) {
			int temp = 80;
			if (role_state != 2) {
				temp -= Ai_animationLoop * 8;
				hudun[hudunLoop].logicAnimation(drawX + enemyOffx, drawY - temp);
				hudun[hudunLoop].drawAnimation(g);
			} else {
				hudun[0].logicAnimation(drawX + enemyOffx, drawY);
				hudun[0].drawAnimation(g);
			}
		}
		// Draws the heal animation 30 times at scattered offsets; nextInt() % n keeps the sign, so
		// offsets fall in (-50, 50) by (-25, 25).
		if (bHuixie) {
			for (int i = 0; i < 30; i++) {
				Random rx = new Random();
				Random ry = new Random();
				dcJiaxie.logicAnimation(drawX + enemyOffx + rx.nextInt() % 50, drawY + ry.nextInt() % 25);
				dcJiaxie.drawAnimation(g);
			}
		}
		if (bxianji) {
			dcXianji.logicAnimation(drawX + enemyOffx, drawY - 20);
			dcXianji.drawAnimation(g);
		}
		if (type == 1) {
			if (bDiaoXie) {
				g.drawImage(jian, drawX + diaoxieX, drawY + diaoxieY);
				// The number sits right of the sign icon, offset by twice jian's width; the heal
				// branch below uses the same offset.
				Tools.draw(g, jianxietu, nDiaoXie, drawX + jian.getWidth() * 2 + diaoxieX, drawY + diaoxieY, 1);
			}
			if (bJiaxie) {
				g.drawImage(jia, drawX + diaoxieX, drawY + diaoxieY);
				Tools.draw(g, jiaxietu, nDiaoXie, drawX + jian.getWidth() * 2 + diaoxieX, drawY + diaoxieY, 1);
			}
		}
	}

	public void setCarCurX(int _a) {
		setCarX(_a);
	}

	public void setCarCurY(int _a) {
		setCarY(_a);
	}

	/**
	 * Box centred on carX horizontally, top at drawY, with the fixed 40 by 20 size below.
	 */
	public int[] getCarBound() {
		int[] temp = { getCarX() - getCarW() / 2, getDrawY(), getCarW(), getCarH() };
		return temp;
	}

	public int getCarW() {
		return 40;
	}

	public int getCarH() {
		return 20;
	}

	/**
	 * The first four consecutive left ticks show frame 2 (7 when boosted); from the fifth on the
	 * frame is 1 (6 when boosted). Any turnRight resets the count.
	 */
	public void turnLeft() {
		if (isDied) {
			return;
		}
		rightLoop = 0;
		leftLoop++;
		if (leftLoop >= 5) {
			if (!isJiaSu) {
				if (animation.direCur != 1) {
					animation.setDire((byte) 1);
				}
			} else {
				if (animation.direCur != 6) {
					animation.setDire((byte) 6);
				}
			}
		} else {
			if (!isJiaSu) {
				if (animation.direCur != 2) {
					animation.setDire((byte) 2);
				}
			} else {
				if (animation.direCur != 7) {
					animation.setDire((byte) 7);
				}
			}
		}
	}

	/**
	 * Mirrors turnLeft: frames 4/9 for the first four right ticks, then 5/10.
	 */
	public void turnRight() {
		if (isDied) {
			return;
		}
		leftLoop = 0;
		rightLoop++;
		if (rightLoop >= 5) {
			if (!isJiaSu) {
				if (animation.direCur != 5) {
					animation.setDire((byte) 5);
				}
			} else {
				if (animation.direCur != 10) {
					animation.setDire((byte) 10);
				}
			}
		} else {
			if (!isJiaSu) {
				if (animation.direCur != 4) {
					animation.setDire((byte) 4);
				}
			} else {
				if (animation.direCur != 9) {
					animation.setDire((byte) 9);
				}
			}
		}
	}

	/**
	 * Resets turn counters and lateral speed for every car, but only role_state 2 gets the
	 * straight frame (3, or 8 boosted); AI frames stay under setAI_animationLoop.
	 */
	public void middle() {
		leftLoop = 0;
		rightLoop = 0;
		speed_car = 0;
		changeDirection(0);
		if (role_state != 2) {
			return;
		}
		if (isJiaSu) {
			if (animation.direCur != 8) {
				animation.setDire((byte) 8);
			}
		} else {
			if (animation.direCur != 3) {
				animation.setDire((byte) 3);
			}
		}
	}

	public void aiChangeLoop(int loop) {
		if (animation.direCur != loop) {
			animation.setDire((byte) loop);
		}
	}

	/**
	 * Returns early while already boosted, so speed_max and accelerate_rate are doubled at most
	 * once and endJiaSu's halving restores them; logic ends the boost after 30 ticks.
	 */
	public void setJiaSu() {
		if (isJiaSu) {
			return;
		}
		isJiaSu = true;
		speed_max *= 2;
		accelerate_rate *= 2;
		if (role_state == 2) {
			mc.sound.start(10, 0);
			if (animation.direCur != 8) {
				animation.setDire((byte) 8);
			}

		} else {
			// Shifts the AI frame by 6 into the boosted set that setAI_animationLoop uses.
			enemyStartJiaSu();
		}
	}

	/**
	 * AI boosted frames sit 6 indices after the normal ones (setAI_animationLoop), so start and end
	 * must stay paired or the frame index drifts.
	 */
	public void enemyEndJiaSu() {
		animation.setDire((byte) (animation.direCur - 6));
	}

	public void enemyStartJiaSu() {
		animation.setDire((byte) (animation.direCur + 6));
	}

	/**
	 * The guard lets status effects call it on any car, boosted or not, without halving the stats
	 * twice.
	 */
	public void endJiaSu() {
		if (!isJiaSu) {
			return;
		}
		speed_max /= 2;
		accelerate_rate /= 2;

		isJiaSu = false;
		if (role_state == 2) {
			if (animation.direCur != 3) {
				animation.setDire((byte) 3);
			}
		} else {
			enemyEndJiaSu();
		}

	}

	public int	otherYLOOP;

	/**
	 * AI cars touching a wall get a target 50 units back: right of 322 they steer left, otherwise
	 * right. role_state 2 is left alone here.
	 */
	public void if_Hit_bound() {
		switch (role_state) {
		case 2:
			break;
		default:
			if (getCarX() > 322) {
				otherStartMove = true;
				setOther_moveTo(getCarX() - 50);
			} else {
				otherStartMove = true;
				setOther_moveTo(getCarX() + 50);
			}
			break;
		}
	}

	/**
	 * Sets speed_car to the clamped distance to the target each tick, then clears the flag once
	 * carX equals the target exactly.
	 */
	public void horizontal_moveTo() {
		if (otherStartMove) {
			if (other_moveTo != getCarX()) {
				speed_car = changeIntToInt(other_moveTo, getCarX(), speed_car_w_f);
			} else {
				speed_car = 0;
				otherStartMove = false;
			}
		}

	}

	/**
	 * Returns end - now clamped to plus or minus carSpeed: with end 130, now 100 and carSpeed 20
	 * it gives 20, then 10 from 120, landing exactly on 130.
	 */
	public int changeIntToInt(int end, int now, int carSpeed) {
		int tempx = end - now;
		if (tempx > 0) {
			if (tempx >= carSpeed) {
				tempx = carSpeed;
			}
		} else if (tempx < 0) {
			if (tempx <= -carSpeed) {
				tempx = -carSpeed;
			}
		} else {
			tempx = 0;
		}

		return tempx;
	}

	/**
	 * Adds forward speed and picks a new lateral target each time the total reaches 2000; the
	 * amount above 2000 is dropped by resetting to 0.
	 */
	public void other_move_1000() {
		otherYLOOP += speed;
		if (otherYLOOP >= 2000) {
			random();
			otherYLOOP = 0;
		}
	}

	/**
	 * Chooses stay, +100 or -100 with equal odds; a car pinned by bCant always stays.
	 */
	public void random() {
		int temp = random.nextInt(3);
		if (bCant) {
			temp = 0;
		}
		switch (temp) {
		case 0:
			setOther_moveTo(getCarX());
			otherStartMove = true;
			break;
		case 1:
			setOther_moveTo(getCarX() + 100);
			otherStartMove = true;
			break;
		case 2:
			setOther_moveTo(getCarX() - 100);
			otherStartMove = true;
			break;
		}
	}

	public void go_center(Propertys p) {
		move_to_pro(p.getCenter());
	}

	public void go_to_pro(Propertys p) {
		move_to_pro(p.getCureX());
	}

	public void move_to_pro(int pp) {
		setOther_moveTo(pp);
		otherStartMove = true;
	}

	/**
	 * Collects props ahead within 2000 units. A mine is added whenever it is no farther than the
	 * closest seen so far, so several mines can stay in the vector; a regular prop strictly closer
	 * clears the vector, and one equally close is appended. Mines at 500 and then 300 both stay,
	 * and a prop at 200 replaces them.
	 */
	public Vector get_2000_Pro_near(Facilities facilities) {
		Vector e = new Vector();
		int temp = 2000;
		for (int i = 0; i < facilities.diLei.size(); i++) {
			Propertys p = facilities.diLei.elementAt(i);
			if (!p.isHave) {
				continue;
			}
			// The >= 0 test keeps only props at or ahead of this car's cureY.
			if (p.cureY - cureY <= temp && p.cureY - cureY >= 0) {
				temp = p.cureY - cureY;
				e.addElement(p);
			}
		}
		for (int i = 0; i < facilities.propertys.length; i++) {
			if (!facilities.propertys[i].isHave) {
				continue;
			}
			if (facilities.propertys[i].cureY - cureY < temp && facilities.propertys[i].cureY - cureY >= 0) {
				temp = facilities.propertys[i].cureY - cureY;
				e.removeAllElements();
				e.addElement(facilities.propertys[i]);

			} else if (facilities.propertys[i].cureY - cureY == temp && facilities.propertys[i].cureY - cureY >= 0) {
				e.addElement(facilities.propertys[i]);
			}
		}
		return e;
	}

	/**
	 * Among those candidates returns the one with the smallest horizontal distance from carX,
	 * starting from a limit of 644; the <= lets later equal candidates win, and null means none
	 * lies within 644.
	 */
	public Propertys get_nearBy(Facilities facilities) {
		Vector v = get_2000_Pro_near(facilities);
		int temp = 644;
		int tempid = -1;
		for (int i = 0; i < v.size(); i++) {
			Propertys p = (Propertys) v.elementAt(i);
			if (p.isHave) {
				if (getABS(p.cureX, carX) <= temp) {
					temp = getABS(p.cureX, carX);
					tempid = i;
				}
			}
		}

		return (tempid == -1 ? null : (Propertys) v.elementAt(tempid));
	}

	public int getABS(int carx, int prox) {
		return Math.abs(carx - prox);
	}

	/**
	 * Row r from 0 to 5 maps to frame r + 1, or r + 7 while boosted; the constant gap of 6 is what
	 * enemyStartJiaSu/enemyEndJiaSu rely on.
	 */
	public void setAI_animationLoop(int loop) {
		Ai_animationLoop = loop;
		hudunLoop = loop;
		daojuLoop = loop;

		switch (loop) {
		case 0:
			if (isJiaSu) {
				aiChangeLoop(7);
			} else {

				aiChangeLoop(1);
			}
			break;
		case 1:
			if (isJiaSu) {
				aiChangeLoop(8);
			} else {
				aiChangeLoop(2);
			}
			break;
		case 2:
			if (isJiaSu) {
				aiChangeLoop(9);
			} else {
				aiChangeLoop(3);
			}
			break;
		case 3:
			if (isJiaSu) {
				aiChangeLoop(10);
			} else {
				aiChangeLoop(4);
			}
			break;
		case 4:
			if (isJiaSu) {
				aiChangeLoop(11);
				return;
			}
			aiChangeLoop(5);
			break;
		case 5:
			if (isJiaSu) {
				aiChangeLoop(12);
			} else {
				aiChangeLoop(6);
			}
			break;
		}

	}

	/**
	 * Splits KaMaKY into rows of 275 capped at 5; outside [-100, 2000) it falls back to row 0.
	 * KaMaKY 600 gives row 2, 1800 gives 6 capped to 5, and -50 gives 0 because integer division
	 * rounds toward zero.
	 */
	public void changeLoop() {
		if (role_state == 2) {
			return;
		}
		int loop = 0;
		if (KaMaKY >= -100 && KaMaKY < 2000) {
			loop = KaMaKY / 275;
			if (loop > 5) {
				loop = 5;
			}
		}
		setAI_animationLoop(loop);
	}

	/**
	 * Per-tick order: effect counters first, so expired effects drop before movement; dead cars
	 * stop there. Then the wall clamp, the wall reaction, lateral move, speed update and offy
	 * advance. Draw coordinates are recomputed separately by moveCar.
	 */
	public void logic() {
		beLogic();
		if (isDied) {
			return;
		}
		carMove_hit_bound();
		if (hit_bound()) {
			if_Hit_bound();
		}
		goLeftAndRight(track);
		accelerate_break();
		offy += speed;
		zhongdianY += speed;
		if (role_state != 2) {
			other_move_1000();
		}

		// left/right are one-shot taps consumed here, and touchWall is handled once, all only
		// while the car is drawn.
		if (draw) {
			if (left) {
				changeCarX(-speed_car_w_f);
				left = false;
			} else if (right) {
				changeCarX(speed_car_w_f);
				right = false;
			}
			if (touchWall) {
				speed_touch_wall();
				touchWall = false;
			}

		}
		// A boost ends after 30 logic ticks however it started.
		if (isJiaSu) {
			loopJiaSu++;
			if (loopJiaSu >= 30) {
				endJiaSu();
				loopJiaSu = 0;
			}
		}

		// Adds 5 before the test, so the end is detected on the tick jumpLoop reaches 50, and it
		// is reset to -50 for the next jump.
		if (isJump) {
			jumpLoop += 5;
			if (jumpLoop >= 50) {
				isJump = false;
				jumpLoop = -50;
				jumpEnd();
			} else {
				jumpY += jumpLoop;
			}
		}
		// Refreshes the minimap point after offy has moved this tick.
		updatePoint();
	}

	public void startJump() {

	}

	/**
	 * AI cars play the landing animation only on row 0; role_state 2 always plays it, with a
	 * sound.
	 */
	public void jumpEnd() {
		if (role_state != 2) {
			if (Ai_animationLoop == 0) {
				endJump.isBo = true;
			}
		} else {
			endJump.isBo = true;
			mc.sound.start(18, 0);
		}

	}

	public int	pointX;
	public int	pointY;

	/**
	 * Samples the minimap table every 100 units of distance; past the end of map_m the dot keeps
	 * its last position. offy + carY of 1234 reads entry 12.
	 */
	public void updatePoint() {
		int temp = (int) ((offy + getCarY()) / 100);
		if (temp < MainGame.map_m.length) {
			pointX = MainGame.map_m[temp][0];
			pointY = MainGame.map_m[temp][1];
		}
	}

	public void setRaceFinish() {
		raceFinish = true;
	}

	/**
	 * Type 0 animations sit at drawX; types 1 and 2 add enemyOffx, computed while drawn as twice
	 * the distance of the track-bound midpoint at drawY from 322. Bounds 300 and 400 give 150 +
	 * 200 - 322 = 28, so enemyOffx is 56.
	 */
	public void logicAnimation() {
		if (isDied) {
			return;
		}
		switch (type) {
		case 0:
			animation.logicAnimation(drawX, drawY);
			getPro.logicAnimation(drawX, drawY);
			endJump.logicAnimation(drawX, drawY);
			break;
		case 1:
		case 2:
			if (draw) {
				int[] temp = track.getBound(drawY);
				enemyOffx = temp[0] / 2 + temp[1] / 2 - 322;
				enemyOffx *= 2;
				if (enemyOffx == 636) {
					enemyOffx = -2;
				}
			} else {
				enemyOffx = 0;
			}
			animation.logicAnimation(drawX + enemyOffx, drawY);
			getPro.logicAnimation(drawX + enemyOffx, drawY);
			endJump.logicAnimation(drawX + enemyOffx, drawY);

			break;
		}
	}

	/**
	 * Returns 1 when less than 2696 of the given length remains ahead, 2 within 67 of the start,
	 * otherwise 0; the first test wins when both hold.
	 */
	public int isKamaKa(int length) {
		if (length - offy - getCarY() < 2696) {
			return 1;
		} else if (offy + getCarY() < 67) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * Drawn cars are projected through track.get_2_3, with jumpY lifting only the Y lookup;
	 * off-screen cars use raw values, drawY = 720 - cureY and drawX = carX.
	 */
	public void updateDraw(GameTrack track) {
		if (draw) {
			drawY = 720 - track.get_2_3(carX, KaMaKY - jumpY)[1];
			drawX = track.get_2_3(carX, KaMaKY)[0];
			logicAnimation();
		} else {
			drawY = 720 - cureY;
			drawX = carX;
			logicAnimation();
		}
	}

	public int	KaMaKY;

	/**
	 * For the player, cureY is the track distance minus the scrolled length. For AI cars, lapOffset
	 * adds an extra shift near the start or finish. Only KaMaKY in [-100, 1900) is drawn in
	 * perspective.
	 */
	public void moveCar(GameTrack track) {
		if (isDied) {
			return;
		}
		if (role_state == 2) {
			cureY = (int) (getCarY() + offy - track.moveLength);
			KaMaKY = cureY;
		} else {
			// With lapOffset < 0 and the car not within 50 units of track.length, cureY and KaMaKY keep
			// their previous values.
			if (lapOffset > 0 && offy + getCarY() + lapOffset > track.length && offy + getCarY() < 2000) {
				cureY = (int) (getCarY() + offy - track.moveLength);
				KaMaKY = cureY + lapOffset;
			} else if (lapOffset < 0) {
				if (track.length - (offy + getCarY()) > 0 && track.length - (offy + getCarY()) < 50) {
					cureY = (int) (getCarY() + offy - track.moveLength);
					KaMaKY = cureY + lapOffset;
				}
			} else {
				cureY = (int) (getCarY() + offy - track.moveLength);
				KaMaKY = cureY;
			}
		}
		// This window is narrower than changeLoop's [-100, 2000), so a car between 1900 and 2000
		// gets a row but is not drawn.
		if (KaMaKY < 1900 && KaMaKY >= -100) {
			draw = true;
		} else {
			draw = false;
		}
		changeLoop();
		updateDraw(track);
	}

	public void stopAll() {
		setLeft(false);
		setRight(false);
	}

	/**
	 * Runs three passes in order: approach speed_max, then braking, then the shache floor.
	 * Accelerating from 90 with rate 15 and cap 100 lands exactly on 100 and switches the display
	 * to showSpeedMax. Any speed that would go to 0 or below in the else branch is set to 0.
	 */
	public void accelerate_break() {
		if (accelerating && speed <= speed_max) {
			if (speed + accelerate_rate >= speed_max) {
				speed = speed_max;
				if (isJiaSu) {
					showSpeed = showSpeedMax * 2;
				} else {
					showSpeed = showSpeedMax;
				}
			} else {
				speed += accelerate_rate;
				showSpeed = speed * 3;
			}
		} else {
			if (speed - breakdown_rate <= 0) {
				speed = 0;
			} else {
				speed = speed - accelerate_rate;
			}
		}
		// Braking subtracts breakdown_rate on top of the first pass, floored at 0.
		if (breaking && speed > 0) {
			if (speed - breakdown_rate <= 0) {
				speed = 0;
			} else {
				speed = speed - breakdown_rate;
			}
		}
		// Never lowers speed below 20 and leaves speeds of 20 or less alone.
		if (shache && speed > 20) {
			if (speed - breakdown_rate <= 20) {
				speed = 20;
			} else {
				speed = speed - breakdown_rate;
			}
		}
	}

	/**
	 * Returns false on every path; its effects are on the cars. When this car's attack box
	 * overlaps the other's body and its attack top is not above the other's body top, a hit on
	 * another team either strips the other's bGod, triggers an armed charge on a pinned car (3 ×
	 * ATK, 4 × for id 2), or deals ATK damage. Such a ram also gives the other half this car's
	 * speed and halves this one. Without an attack overlap, overlapping bodies push the other 10
	 * units aside with lateral speed 3.
	 */
	public boolean hitOther(MainCanvas mc, Cars other) {
		if (isJump || other.isJump) {
			return false;
		}
		if (isDied || other.isDied) {
			return false;
		}
		if (atkWith(other.getColX(), other.getColY(), other.getColW(), other.getColH())) {
			if (getAtkY() >= other.getColY()) {
				if (other.type != this.type) {
					if (other.bGod) {
						other.bGod = false;
						other.nGodCount = 0;
					} else if (other.bCant) {
						if (bChong) {
							other.diaoXie(mc, other, getATK() * (getId() == 2 ? 4 : 3), -1, this);
							other.setBreaking(false);
							other.bCant = false;
							bChong = false;
						}
					} else {
						// Hits on the player's car are also recorded through prop.set_Record with
						// this car's icon_name.
						if (other == mc.game.game.carFactory.getPlayerCar()) {
							mc.game.game.prop.set_Record(3, 2, icon_name, 3, -1);
						}
						other.diaoXie(mc, other, getATK(), -1, this);
					}
				}
				other.speed_betouch_car(this.speed);
				speed_touch_car();
			} else if (other.getColY() > getAtkY()) {
			}
		} else {
			if (colWith(other.getColX(), other.getColY(), other.getColW(), other.getColH())) {
				if (getColX() > other.getColX()) {
					other.speed_car = -3;
					other.setCarX(other.getCarX() - 10);
				} else {
					if (other.getColX() > getColX()) {
						other.speed_car = 3;
						other.setCarX(other.getCarX() + 10);
					}
				}
			}
		}
		return false;
	}

	public boolean colWith(int xx, int yy, int ww, int hh) {
		return Collide(getColX(), getColY(), getColW(), getColH(), xx, yy, ww, hh);
	}

	public boolean colWith(int xx, int ww) {
		return Collide(getColX(), getColW(), xx, ww);
	}

	public boolean atkWith(int xx, int yy, int ww, int hh) {
		return Collide(getAtkX(), getAtkY(), getAtkW(), getAtkH(), xx, yy, ww, hh);
	}

	/**
	 * Inclusive bounding-box test: edges that only touch count as overlap, so x 0 with w 10
	 * collides with xx 10.
	 */
	public boolean Collide(int x, int y, int w, int h, int xx, int yy, int ww, int hh) {
		if (x > xx + ww || (x + w) < xx || y > yy + hh || (y + h) < yy) {
			return false;
		}
		return true;
	}

	public boolean Collide(int x, int w, int xx, int ww) {
		if (x > xx + ww || (x + w) < xx) {
			return false;
		}
		return true;
	}

	/**
	 * Mines are checked before regular props and the first hit is returned; jumping cars hit
	 * nothing.
	 */
	public Propertys hitPros(Facilities facilities) {
		if (isJump) {
			return null;
		}

		for (int i = 0; i < facilities.diLei.size(); i++) {
			Propertys propertys = facilities.diLei.elementAt(i);
			if (hitPro(propertys)) {
				return propertys;
			}

		}
		for (int i = 0; i < facilities.propertys.length; i++) {
			if (hitPro(facilities.propertys[i])) {

				if (facilities.propertys[i].type == 6) {
					daoJiLoop++;
				}
				return facilities.propertys[i];
			}

		}
		return null;
	}

	public boolean hitPro(Propertys propertys) {
		int[] temp = propertys.imageRect;
		if (propertys.isHave && colWith(temp[0], temp[1], temp[2], temp[3])) {
			return true;
		}
		return false;
	}

	/**
	 * Horizontal-only version using imageRect's x and width.
	 */
	public boolean hitProX(Propertys propertys) {
		int[] temp = propertys.imageRect;
		if (propertys.isHave && colWith(temp[0], temp[2])) {
			return true;
		}
		return false;
	}

	public int getAtkX() {
		return carX + animation.al;
	}

	/**
	 * 
	 * @return 攻击的Y值
	 */
	public int getAtkY() {
		// Screen Y is 720 - cureY plus the box top; while boosted the top moves up by atkW and
		// getAtkH doubles the height.
		return isJiaSu ? (720 - cureY + animation.at - animation.atkW) : (720 - cureY + animation.at);
	}

	public int getAtkW() {
		return animation.atkW;
	}

	public int getAtkH() {
		return isJiaSu ? animation.atkH * 2 : animation.atkH;
	}

	public int getColX() {
		return carX + animation.cl;
	}

	public int getColY() {
		// While boosted the box starts colH higher and getColH doubles it, so it grows upward and
		// keeps its bottom edge.
		return isJiaSu ? (720 - cureY + animation.ct - animation.colH) : (720 - cureY + animation.ct);
	}

	public int getColW() {
		return animation.colW;
	}

	public int getColH() {
		return isJiaSu ? animation.colH * 2 : animation.colH;
	}

	/**
	 * Only caps speed, never raises it.
	 */
	public void speed_touch_wall() {
		if (speed > speed_touch_wall) {
			speed = speed_touch_wall;
		}
	}

	/**
	 * Adds half the rammer's speed, so a rammer at 80 adds 40.
	 */
	public void speed_betouch_car(int speed) {
		this.speed += speed / 2;
	}

	/**
	 * Keeps the larger half: 9 becomes 5, 1 stays 1 and 0 stays 0.
	 */
	public void speed_touch_car() {
		if (speed - speed / 2 > 0) {
			speed = speed - speed / 2;
		} else {
			speed = 0;
		}
	}

	public boolean isLeft() {
		return left;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public boolean isRight() {
		return right;
	}

	public void setRight(boolean right) {
		this.right = right;
	}

	/**
	 * Reports wall contact when the collision left edge comes within 5 of 50 or the right edge
	 * within 5 of 1230, slowing the car to speed_touch_wall first.
	 */
	public boolean hit_bound() {
		if (isJump) {
			return false;
		}
		if (getCarX() + getCar_LX() - 5 < 50) {
			speed_touch_wall();
			return true;
		} else if (getCarX() + getCar_RX() + 5 > 1230) {
			speed_touch_wall();
			return true;
		}
		return false;
	}

	/**
	 * Hard clamp: past the left limit carX is set so carX + cl + 10 equals 1; past the right it is
	 * set so carX + cr - 10 equals 1279.
	 */
	public void carMove_hit_bound() {
		if (isJump) {
			return;
		}
		if (getCarX() + getCar_LX() + 10 < 0) {
			setCarX(1 - getCar_LX() - 10);
		} else if (getCarX() + getCar_RX() - 10 > 1280) {
			setCarX(1280 - getCar_RX() - 1 + 10);
		}
	}

	public int getCar_LX() {
		return animation.cl;
	}

	public int getCar_RX() {
		return animation.cr;
	}

	public long getOffy() {
		return offy;
	}

	public void setOffy(long offy) {
		this.offy = offy;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getSpeed_max() {
		return speed_max;
	}

	public void setSpeed_max(int speed_max) {
		this.speed_max = speed_max;
	}

	public int getAccelerate_rate() {
		return accelerate_rate;
	}

	public void setAccelerate_rate(int accelerate_rate) {
		this.accelerate_rate = accelerate_rate;
	}

	public int getW_max_speed() {
		return w_max_speed;
	}

	public void setW_max_speed(int w_max_speed) {
		this.w_max_speed = w_max_speed;
	}

	public int	breakdown_rate;

	public int getBreakdown_rate() {
		return breakdown_rate;
	}

	public void setBreakdown_rate(int breakdown_rate) {
		this.breakdown_rate = breakdown_rate;
	}

	public int getVolume_reduce() {
		return volume_reduce;
	}

	public void setVolume_reduce(int volume_reduce) {
		this.volume_reduce = volume_reduce;
	}

	public int getSpeed_touch_car() {
		return speed_touch_car;
	}

	public void setSpeed_touch_car(int speed_touch_car) {
		this.speed_touch_car = speed_touch_car;
	}

	public int getSpeed_touch_wall() {
		return speed_touch_wall;
	}

	public void setSpeed_touch_wall(int speed_touch_wall) {
		this.speed_touch_wall = speed_touch_wall;
	}

	public boolean isDraw() {
		return draw;
	}

	public void setDraw(boolean draw) {
		this.draw = draw;
	}

	public int getEnemyOffx() {
		return enemyOffx;
	}

	public void setEnemyOffx(int enemyOffx) {
		this.enemyOffx = enemyOffx;
	}

	public boolean isTouchWall() {
		return touchWall;
	}

	public void setTouchWall(boolean touchWall) {
		this.touchWall = touchWall;
	}

	public int getCureY() {
		return cureY;
	}

	public void setCureY(int cureY) {
		this.cureY = cureY;
	}

	public int getDrawY() {
		return drawY;
	}

	public void setDrawY(int drawY) {
		this.drawY = drawY;
	}

	public boolean isAccelerating() {
		return accelerating;
	}

	public void setAccelerating(boolean accelerating) {
		this.accelerating = accelerating;
	}

	public boolean isBreaking() {
		return breaking;
	}

	public void setBreaking(boolean breaking) {
		this.breaking = breaking;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Values of type.
	 */
	public static final int	PLAYER		= 0, FRIENDLY = 1, ENEMY = 2;

	// 获得随机道具
	public void randomProps(int _type) {
		// Type 1 rolls once per pick-up and reads the bands 20/40/50/84 off that one roll.
		int roll;
		// Only the first empty slot is filled; when all three are full nothing is stored, though
		// the counters at the end still rise up to their cap of 3. A _type other than 0 or 1
		// stores nothing.
		if (propsBuffer[0] == 0) {
			switch (_type) {
			case 0:
				// >>> 1 clears the sign bit, so the result is 1 to 5.
				propsBuffer[0] = (rProps.nextInt() >>> 1) % 5 + 1;
				break;
			case 1:
				// Rolls 0–19 give 2, 20–39 give 3, 40–49 give 1, 50–83 give 6 and 84–99 give 7, so
				// roll 45 gives 1.
				roll = (rProps.nextInt() >>> 1) % 100;
				if (roll < 20) {
					propsBuffer[0] = 2;
				} else if (roll > 19 && roll < 40) {
					propsBuffer[0] = 3;
				} else if (roll > 39 && roll < 50) {
					propsBuffer[0] = 1;
				} else if (roll > 49 && roll < 84) {
					propsBuffer[0] = 6;
				} else {
					propsBuffer[0] = 7;
				}
				break;
			}
		} else if (propsBuffer[1] == 0) {
			switch (_type) {
			case 0:
				propsBuffer[1] = (rProps.nextInt() >>> 1) % 5 + 1;
				break;
			case 1:
				roll = (rProps.nextInt() >>> 1) % 100;
				if (roll < 20) {
					propsBuffer[1] = 2;
				} else if (roll > 19 && roll < 40) {
					propsBuffer[1] = 3;
				} else if (roll > 39 && roll < 50) {
					propsBuffer[1] = 1;
				} else if (roll > 49 && roll < 84) {
					propsBuffer[1] = 6;
				} else {
					propsBuffer[1] = 7;
				}
				break;
			}
		} else if (propsBuffer[2] == 0) {
			switch (_type) {
			case 0:
				propsBuffer[2] = (rProps.nextInt() >>> 1) % 5 + 1;
				break;
			case 1:
				roll = (rProps.nextInt() >>> 1) % 100;
				if (roll < 20) {
					propsBuffer[2] = 2;
				} else if (roll > 19 && roll < 40) {
					propsBuffer[2] = 3;
				} else if (roll > 39 && roll < 50) {
					propsBuffer[2] = 1;
				} else if (roll > 49 && roll < 84) {
					propsBuffer[2] = 6;
				} else {
					propsBuffer[2] = 7;
				}
				break;
			}
		}
		// Both counters saturate at 3.
		propNum = ++propNum > 3 ? 3 : propNum;
		propMax = ++propMax <= 3 ? propMax : 3;
	}

	public void showGetPro() {
	}

	/**
	 * Stops the car and ends its boost unless bWudi protects it.
	 */
	public void setShandian(Cars car) {
		if (car == null) {
			return;
		}

		if (car.bWudi) {
			return;
		}
		car.endJiaSu();
		car.setSpeed(0);
	}

	/**
	 * Every car gets the effect, its sound and an 8-tick counter; a car with bGod loses its shield
	 * instead of being stopped.
	 */
	public void setShandian(Vector cars) {
		for (int i = 0; i < cars.size(); i++) {
			Cars enemy = (Cars) cars.elementAt(i);
			enemy.bShandian = true;
			mc.sound.start(9, 0);
			enemy.nSDCount = 8;
			if (enemy.bGod) {
				enemy.bGod = false;
				enemy.nGodCount = 0;
			} else {
				this.setShandian(enemy);
			}
		}
	}

	/**
	 * Floors at 0 and clears the flag when the count reaches 1, so 8 shows the effect for 7 ticks.
	 */
	public void beLightning() {
		nSDCount = --nSDCount < 0 ? 0 : nSDCount;
		if (nSDCount == 1) {
			bShandian = false;
		}
	}

	/**
	 * Visual only, for ONETIME ticks; the HP change comes from huiXie.
	 */
	public void setHuixie() {
		this.bHuixie = true;
		nHpCount = ONETIME;
	}

	public void setHuixie(Vector cars) {
		for (int i = 0; i < cars.size(); i++) {
			Cars friend = (Cars) cars.elementAt(i);
			friend.bHuixie = true;
			friend.nHpCount = ONETIME;
		}
	}

	public void beHuixie(Vector cars) {
		for (int i = 0; i < cars.size(); i++) {
			Cars friend = (Cars) cars.elementAt(i);
		}
	}

	/**
	 * The flag clears on the tick after the count reaches 0, so ONETIME 16 shows it for 17 ticks.
	 */
	public void beHping() {
		if (nHpCount <= 0) {
			nHpCount = 0;
			bHuixie = false;
		} else {
			nHpCount--;
		}

	}

	/**
	 * A shield absorbs the next single hit or effect in the paths that check bGod, or expires
	 * after GODTIME ticks.
	 */
	public void setGoding() {
		bGod = true;
		nGodCount = GODTIME;
	}

	public void setWudi() {
		bWudi = true;
		nWudiCount = GODTIME;
	}

	public void setGoding(Vector cars) {
		for (int i = 0; i < cars.size(); i++) {
			Cars friend = (Cars) cars.elementAt(i);
			friend.bGod = true;
			friend.nGodCount = GODTIME;
		}
	}

	/**
	 * Same countdown as beGoding, but bWudi is checked by more effects and is not stripped by
	 * hits.
	 */
	public void beWudi() {
		if (nWudiCount <= 0) {
			nWudiCount = 0;
			bWudi = false;
		} else {
			nWudiCount--;
		}

	}

	public void beGoding() {
		if (nGodCount <= 0) {
			nGodCount = 0;
			bGod = false;
		} else {
			nGodCount--;
		}
	}

	/**
	 * Unless bWudi, stops the car, ends its boost, sets breaking and starts a jump; beBombing
	 * clears breaking 4 ticks later.
	 */
	public void setBombing(Cars car) {
		if (car == null) {
			return;
		}
		if (car.bWudi) {
			return;
		}
		car.endJiaSu();
		car.setSpeed(0);
		car.setBreaking(true);
		car.isJump = true;
	}

	/**
	 * Every listed car shows the blast for 5 ticks; a shielded one only loses bGod.
	 */
	public void setBombing(Vector cars) {
		for (int i = 0; i < cars.size(); i++) {
			Cars enemy = (Cars) cars.elementAt(i);
			enemy.bBaozha = true;
			enemy.nBombLoop = 5;
			if (enemy.bGod) {
				enemy.bGod = false;
				enemy.nGodCount = 0;
			} else {
				this.setBombing(enemy);
			}
		}
	}

	public void beBombing() {
		nBombLoop = --nBombLoop < 0 ? 0 : nBombLoop;
		if (nBombLoop == 1) {
			setBreaking(false);
			bBaozha = false;
		}
	}

	/**
	 * The charge flag and sound are set even when the target is protected; an unprotected target
	 * is pinned with bCant, moved to this car's X, stopped and set braking until a charged hit in
	 * hitOther releases it.
	 */
	public void setChong(Cars car) {
		if (car != null) {
			mc.sound.start(16, 0);
			bChong = true;
			if (car.bWudi || car.bGod) {
				return;
			}

			car.bCant = true;
			car.setCarX(getCarX());
			car.endJiaSu();
			car.setSpeed(0);
			car.setBreaking(true);
		}
	}

	public void beCant(Cars cars) {
	}

	public void beChong(Cars[] cars) {
	}

	public void setZhuang() {
		bFlea = true;
	}

	/**
	 * bFlea stays set while boosted and clears on the first tick after the boost ends.
	 */
	public void beZhuang() {
		if (bFlea && !isJiaSu) {
			bFlea = false;
		}
	}

	/**
	 * Unless bWudi or bGod, stops the car and sets breaking; beXuanyun releases it 31 ticks later
	 * when the count reaches 1.
	 */
	public void setXuanyun(Cars car) {
		if (car == null) {
			return;
		}

		if (car.bWudi || car.bGod) {
			return;
		}
		car.nXuanyunCount = 32;
		car.endJiaSu();
		car.setSpeed(0);
		car.setBreaking(true);
	}

	public void setXuanyun(Vector cars) {
		for (int i = 0; i < cars.size(); i++) {
			Cars enemy = (Cars) cars.elementAt(i);
			setXuanyun(enemy);
		}
	}

	/**
	 * A car not stunned stays at 0 and never reaches 1, so its breaking is not touched.
	 */
	public void beXuanyun() {
		nXuanyunCount = --nXuanyunCount < 0 ? 0 : nXuanyunCount;
		if (nXuanyunCount == 1) {
			setBreaking(false);
		}
	}

	/**
	 * Lasts 80 ticks; beXianji(MainCanvas, Vector) deals damage on counts that leave remainder 1
	 * when divided by 16.
	 */
	public void setXianji() {
		this.bxianji = true;
		nXianjiCount = 80;
	}

	/**
	 * Hits each car whose offy is within 1348 of this car's; qualifying count values are 65, 49,
	 * 33, 17 and 1. Damage is this car's ATK, and a shielded target only loses bGod.
	 */
	public void beXianji(MainCanvas mc, Vector cars) {
		for (int i = 0; i < cars.size(); i++) {
			Cars enemy = (Cars) cars.elementAt(i);
			if ((offy - enemy.offy) > -1348 && (offy - enemy.offy) < 1348) {
				if (nXianjiCount % 16 == 1) {
					if (enemy.bGod) {
						enemy.bGod = false;
						enemy.nGodCount = 0;
					} else {
						diaoXie(mc, enemy, this.ATK, 1, this);
					}
				}
			}
		}
	}

	public void beXianji() {
		nXianjiCount = --nXianjiCount < 0 ? 0 : nXianjiCount;
		if (nXianjiCount == 1) {
			bxianji = false;
		}
	}

	/**
	 * Halves the current speed once with integer division and shows the stun visual for 31 ticks;
	 * later acceleration is not limited by bHalf.
	 */
	public void setHalfSpeed(Cars car) {
		if (car == null) {
			return;
		}
		if (car.bWudi || car.bGod) {
			return;
		}
		car.bHalf = true;
		car.bHalfCount = 32;
		car.speed /= 2;
	}

	public void setHalfSpeed(Vector cars) {
		for (int i = 0; i < cars.size(); i++) {
			Cars enemy = (Cars) cars.elementAt(i);
			setHalfSpeed(enemy);
		}
	}

	public void beHalf() {
		bHalfCount = --bHalfCount < 0 ? 0 : bHalfCount;
		if (bHalfCount == 1) {
			bHalf = false;
		}
	}

	/**
	 * Only sets the 80-tick flag; dcPaint draws it, and the same flag also marks the car in
	 * random's bCant-style checks only through bCant, not this one.
	 */
	public void setHunluan(Cars car) {
		if (car == null) {
			return;
		}

		if (car.bWudi || car.bGod) {
			return;
		}

		car.nHunluanCount = 80;
		car.bHunluan = true;
	}

	public void setHunluan(Vector cars) {
		for (int i = 0; i < cars.size(); i++) {
			Cars enemy = (Cars) cars.elementAt(i);
			setHunluan(enemy);
		}
	}

	public void beHunluan() {
		nHunluanCount = --nHunluanCount < 0 ? 0 : nHunluanCount;
		if (nHunluanCount == 1) {
			bHunluan = false;
		}
	}

	/**
	 * Each counter is stepped once per logic tick whether or not its effect is active, clamping at
	 * 0, so idle effects stay off.
	 */
	public void beLogic() {
		beBombing();
		beLightning();
		beGoding();
		beHping();
		beXianji();
		beHunluan();
		beXuanyun();
		beZhuang();
		beWudi();
		beDiaoHP();
		beHalf();
	}

	// 放技能
	public void castSkill(MainCanvas mcs, Cars car, int skill0, int skill1, int skill2, int aoe, int skillId) {
		// Applies up to three independent effects, one per skill code. aoe > 0 targets the whole
		// team or all opponents from carFactory; otherwise the nearest opponent or this car.
		// Damage and heal amounts are ATK times CarData.SKILL_DATA[id][skillId][3].
		switch (skill0) {
		case SKILL_SHANDIAN:// 前闪电
			if (aoe > 0) {
				setShandian(mcs.game.game.carFactory.getNotTeamCars(car));
			} else {
				// The nearest-opponent lookup can return null, so each single-target branch checks
				// it before use.
				if (mcs.game.game.carFactory.getNotTeamCars_nearBy(car) == null) {
					break;
				}
				mcs.game.game.carFactory.getNotTeamCars_nearBy(car).bShandian = true;
				mcs.sound.start(9, 0);
				mcs.game.game.carFactory.getNotTeamCars_nearBy(car).nSDCount = 8;
				if (!mcs.game.game.carFactory.getNotTeamCars_nearBy(car).bGod) {
					this.setShandian(mcs.game.game.carFactory.getNotTeamCars_nearBy(car));
				}

			}
			break;
		case SKILL_HUIXIE:// 治疗
			if (aoe > 0) {
				setHuixie(mcs.game.game.carFactory.getTeamCars(car));
			} else {
				setHuixie();
			}
			break;
		case SKILL_WUDI:// 无敌
			if (aoe > 0) {
				setGoding(mcs.game.game.carFactory.getTeamCars(car));
			} else {
				setGoding();
			}
			break;
		case SKILL_PAO:
			if (aoe > 0) {
				setBombing(mcs.game.game.carFactory.getNotTeamCars(car));
			} else {
				if (mcs.game.game.carFactory.getNotTeamCars_nearBy(car) == null) {
					break;
				}
				mcs.game.game.carFactory.getNotTeamCars_nearBy(car).bBaozha = true;
				mcs.game.game.carFactory.getNotTeamCars_nearBy(car).nBombLoop = 5;
				if (!mcs.game.game.carFactory.getNotTeamCars_nearBy(car).bGod) {
					this.setBombing(mcs.game.game.carFactory.getNotTeamCars_nearBy(car));
				}
			}
			break;
		// Boosts this car even without a target, since setChong ignores null.
		case SKILL_CHONG:// 冲刺
			this.setChong(mcs.game.game.carFactory.getNotTeamCars_nearBy(car));
			this.setJiaSu();
			break;
		case SKILL_ZHUANG:
			this.setZhuang();
			this.setJiaSu();
			break;
		}
		// Runs after the first switch, so a skill can both boost and stun in one cast.
		switch (skill1) {
		case SKILL_XUANYUN:
			if (aoe > 0) {
				setXuanyun(mcs.game.game.carFactory.getNotTeamCars(car));
			} else {
				setXuanyun(mcs.game.game.carFactory.getNotTeamCars_nearBy(car));
			}
			break;
		case SKILL_XIANJI:// 放仙镜
			this.setXianji();
			break;
		case SKILL_HALF:// 半减速
			if (aoe > 0) {
				setHalfSpeed(mcs.game.game.carFactory.getNotTeamCars(car));
			} else {
				setHalfSpeed(mcs.game.game.carFactory.getNotTeamCars_nearBy(car));
			}
			break;
		case SKILL_HUNLUAN:// 混乱
			if (aoe > 0) {
				setHunluan(mcs.game.game.carFactory.getNotTeamCars(car));
			} else {
				setHunluan(mcs.game.game.carFactory.getNotTeamCars_nearBy(car));
			}
			break;
		case SKILL_JIASU:
			setJiaSu();
			break;
		}
		// 第三段: 1 回血, 2 掉血, 3 掉血并回血
		switch (skill2) {
		// Healing goes through huiXie, capped at MAXHP per car.
		case 1:
			if (aoe > 0) {
				huiXie(mcs.game.game.carFactory.getTeamCars(car), ATK * CarData.SKILL_DATA[id][skillId][3]);
			} else {
				huiXie(ATK * CarData.SKILL_DATA[id][skillId][3]);
			}
			break;
		case 2:
			if (aoe > 0) {
				diaoXie(mcs, mcs.game.game.carFactory.getNotTeamCars(car), ATK * CarData.SKILL_DATA[id][skillId][3], skillId, car);
			} else {
				if (mcs.game.game.carFactory.getNotTeamCars_nearBy(car) == null) {
					break;
				}
				if (mcs.game.game.carFactory.getNotTeamCars_nearBy(car).bGod) {
					mcs.game.game.carFactory.getNotTeamCars_nearBy(car).bGod = false;
					mcs.game.game.carFactory.getNotTeamCars_nearBy(car).nGodCount = 0;
					break;
				}
				diaoXie(mcs, mcs.game.game.carFactory.getNotTeamCars_nearBy(car), ATK * CarData.SKILL_DATA[id][skillId][3], skillId, car);
			}
			break;
		case 3:
			// Damages the nearest opponent, then heals this car by a third: ATK 30 and factor 4
			// give 120 damage and a 40 heal. A shielded target only loses bGod, and no heal
			// happens.
			if (mcs.game.game.carFactory.getNotTeamCars_nearBy(car) == null) {
				break;
			}
			if (mcs.game.game.carFactory.getNotTeamCars_nearBy(car).bGod) {
				mcs.game.game.carFactory.getNotTeamCars_nearBy(car).bGod = false;
				mcs.game.game.carFactory.getNotTeamCars_nearBy(car).nGodCount = 0;
				break;
			}
			diaoXie(mcs, mcs.game.game.carFactory.getNotTeamCars_nearBy(car), ATK * CarData.SKILL_DATA[id][skillId][3], skillId, car);
			huiXie(ATK * CarData.SKILL_DATA[id][skillId][3] / 3);
			break;
		}
	}

	/**
	 * Subtracts hp from the target, floored at 0, and starts its floating damage number for 32
	 * ticks at offset (0, -80); a bWudi target takes no damage. On map 7, damage involving a car
	 * with id 14 may go to the car returned by carFactory.diaochanAtk(own). On map 5, while
	 * CarFactory.bZhaoyun is false, hitting id 13 of type 2 costs the attacker the HP instead.
	 */
	public void diaoXie(MainCanvas mc, Cars other, int hp, int jineng, Cars own) {
		if (other == null) {
			return;
		}

		if (!other.bWudi) {
			// 地图7中id为14的车的伤害可能由 diaochanAtk 转给另一辆车
			if (Game.mapstate == 7) {
				if (own.getId() == 14) {
					if (own.type == 1) {
						if (other.getId() == 14) {
							Cars temp1 = mc.game.game.carFactory.diaochanAtk(own);
							if (temp1 == null) {
								other.setHP(other.getHP() - hp < 0 ? 0 : other.getHP() - hp);
								other.bJiaxie = false;
								other.bDiaoXie = true;
								other.diaoXieCount = 32;
								other.nDiaoXie = hp;
								other.diaoxieX = 0;
								other.diaoxieY = -80;
							} else {
								temp1.setHP(temp1.getHP() - hp < 0 ? 0 : temp1.getHP() - hp);
								temp1.bJiaxie = false;
								temp1.bDiaoXie = true;
								temp1.diaoXieCount = 32;
								temp1.nDiaoXie = hp;
								temp1.diaoxieX = 0;
								temp1.diaoxieY = -80;
							}

						} else {
							other.setHP(other.getHP() - hp < 0 ? 0 : other.getHP() - hp);
							other.bJiaxie = false;
							other.bDiaoXie = true;
							other.diaoXieCount = 32;
							other.nDiaoXie = hp;
							other.diaoxieX = 0;
							other.diaoxieY = -80;
						}
					} else {
						other.setHP(other.getHP() - hp < 0 ? 0 : other.getHP() - hp);
						other.bJiaxie = false;
						other.bDiaoXie = true;
						other.diaoXieCount = 32;
						other.nDiaoXie = hp;
						other.diaoxieX = 0;
						other.diaoxieY = -80;

					}
				} else {

					if (other.getId() == 14) {
						if (other.type == 1) {
							other.setHP(other.getHP() - hp < 0 ? 0 : other.getHP() - hp);
							other.bJiaxie = false;
							other.bDiaoXie = true;
							other.diaoXieCount = 32;
							other.nDiaoXie = hp;
							other.diaoxieX = 0;
							other.diaoxieY = -80;
						} else {
							Cars temp1 = mc.game.game.carFactory.diaochanAtk(own);
							if (temp1 == null) {
								other.setHP(other.getHP() - hp < 0 ? 0 : other.getHP() - hp);
								other.bJiaxie = false;
								other.bDiaoXie = true;
								other.diaoXieCount = 32;
								other.nDiaoXie = hp;
								other.diaoxieX = 0;
								other.diaoxieY = -80;
							} else {
								temp1.setHP(temp1.getHP() - hp < 0 ? 0 : temp1.getHP() - hp);
								temp1.bJiaxie = false;
								temp1.bDiaoXie = true;
								temp1.diaoXieCount = 32;
								temp1.nDiaoXie = hp;
								temp1.diaoxieX = 0;
								temp1.diaoxieY = -80;
							}

						}
					} else {
						other.setHP(other.getHP() - hp < 0 ? 0 : other.getHP() - hp);
						other.bJiaxie = false;
						other.bDiaoXie = true;
						other.diaoXieCount = 32;
						other.nDiaoXie = hp;
						other.diaoxieX = 0;
						other.diaoxieY = -80;

					}
				}
			} else if (Game.mapstate == 5 && !CarFactory.bZhaoyun && other.getId() == 13 && other.type == 2) {
				// 伤害反弹到攻击者自己身上
				own.setHP(own.getHP() - hp < 0 ? 0 : own.getHP() - hp);

				other.bJiaxie = false;
				own.bDiaoXie = true;
				own.diaoXieCount = 32;
				own.nDiaoXie = hp;
				own.diaoxieX = 0;
				own.diaoxieY = -80;
			} else {
				other.setHP(other.getHP() - hp < 0 ? 0 : other.getHP() - hp);
				other.bJiaxie = false;
				other.bDiaoXie = true;
				other.diaoXieCount = 32;
				other.nDiaoXie = hp;
				other.diaoxieX = 0;
				other.diaoxieY = -80;
			}
		}
		// Checked even for bWudi targets, so a protected car already at 0 HP is still marked dear.
		// isKillByPlayer is set only for role_state 2 attackers whose jineng matches: 0 for id 8
		// against the named car, 1 otherwise.
		if (other.getHP() <= 0) {
			other.dear = true;

			if (own.id == 8 && other.getName().equals("高顺")) {
				if (!other.isDied && own.role_state == 2 && jineng == 0) {
					other.isKillByPlayer = true;
				}
			} else {
				if (!other.isDied && own.role_state == 2 && jineng == 1) {
					other.isKillByPlayer = true;
				}
			}

		}
	}

	/**
	 * A shield absorbs the hit for that car and is removed.
	 */
	public void diaoXie(MainCanvas mc, Vector cars, int hp, int jineng, Cars own) {
		for (int i = 0; i < cars.size(); i++) {
			Cars enemy = (Cars) cars.elementAt(i);
			if (enemy.bGod) {
				enemy.bGod = false;
				enemy.nGodCount = 0;
			} else {
				this.diaoXie(mc, enemy, hp, jineng, own);
			}
		}
	}

	/**
	 * The offset moves every tick, even when no number is shown.
	 */
	public void beDiaoHP() {
		diaoXieCount = --diaoXieCount < 0 ? 0 : diaoXieCount;
		if (diaoXieCount == 1) {
			bJiaxie = false;
			bDiaoXie = false;
		}
		diaoxieX++;
		diaoxieY--;
	}

	/**
	 * Heal capped at MAXHP while the full amount is displayed: HP 90, MAXHP 100 and heal 25 give
	 * 100 with 25 shown, for ONETIME * 2 ticks.
	 */
	public void huiXie(int hp) {
		this.nDiaoXie = hp;
		this.bDiaoXie = false;
		this.bJiaxie = true;
		diaoXieCount = ONETIME * 2;
		diaoxieX = 0;
		diaoxieY = -80;

		this.setHP(this.getHP() + hp > MAXHP ? MAXHP : this.getHP() + hp);
	}

	public void huiXie(Vector cars, int hp) {
		for (int i = 0; i < cars.size(); i++) {
			Cars friend = (Cars) cars.elementAt(i);
			friend.huiXie(hp);
		}
	}

	/**
	 * Second stock counter next to propNum, capped at 3 on gain; useProp takes 2 or 3 off it when
	 * it is above that, otherwise 1.
	 */
	public int	propMax;

	/**
	 * Acts on propsBuffer[nPropIndex]: 1 drops a mine at this car's position and offy; 2 and 3 hit
	 * the given target with bombing or stop plus 2 × ATK damage unless its shield absorbs them; 4
	 * boosts; 5 shields; 6 and 7 cast skill row 0 or 1 of this car's SKILL_DATA. The slot is
	 * emptied afterwards.
	 */
	public void useProp(MainCanvas mcs, Cars own, Cars player) {
		if (mc == null) {
			mc = mcs;
		}
		// An empty slot matches no case, and the bookkeeping below does nothing because its > 0
		// checks fail.
		switch (propsBuffer[nPropIndex]) {
		case 1:// 地雷
			mc.game.game.facilities.addDiLei(carX, (int) offy);
			break;
		case 2:// 导弹
			if (player != null) {
				player.bBaozha = true;
				mc.sound.start(15, 0);
				player.nBombLoop = 5;// 五轮后炸飞
				if (player.bGod) {
					player.bGod = false;
					player.nGodCount = 0;
				} else {
					this.setBombing(player);
					this.diaoXie(mc, player, ATK * 2, -1, this);
				}
			}
			break;
		case 3:// 闪电
			if (player != null) {
				player.bShandian = true;
				mc.sound.start(9, 0);
				player.nSDCount = 8;
				if (player.bGod) {
					player.bGod = false;
					player.nGodCount = 0;
				} else {
					this.setShandian(player);
					this.diaoXie(mc, player, ATK * 2, -1, this);
				}
			}
			break;
		case 4:// 加速
			this.setJiaSu();
			break;
		case 5:// 护盾
			this.setGoding();
			break;
		case 6:// 技能
		case 7:
			// SKILL_DATA columns 0, 1 and 4 feed skill0, skill1 and skill2, column 2 is aoe, and
			// the row index becomes skillId.
			castSkill(mc, own, CarData.SKILL_DATA[this.id][propsBuffer[nPropIndex] - 6][0], CarData.SKILL_DATA[this.id][propsBuffer[nPropIndex] - 6][1], CarData.SKILL_DATA[this.id][propsBuffer[nPropIndex] - 6][4], CarData.SKILL_DATA[this.id][propsBuffer[nPropIndex] - 6][2], propsBuffer[nPropIndex] - 6);
			break;
		}
		// Using slot 0 pulls slot 1 forward and empties slot 1, leaving slot 2 in place.
		switch (nPropIndex) {
		case 0:
			if (propsBuffer[0] > 0) {
				propsBuffer[0] = propsBuffer[1];
				propsBuffer[1] = 0;
				propNum = --propNum < 0 ? 0 : propNum;
				// propMax 3 becomes 1, 2 becomes 1, and 1 becomes 0.
				if (propMax > 2) {
					propMax -= 2;
				} else {
					propMax = --propMax < 0 ? 0 : propMax;
				}
			}
			break;
		case 1:
			if (propsBuffer[1] > 0) {
				propsBuffer[1] = 0;
				propNum = --propNum < 0 ? 0 : propNum;
				if (propMax > 2) {
					propMax -= 2;
				} else {
					propMax = --propMax < 0 ? 0 : propMax;
				}
				nPropIndex = 0;
			}
			break;
		case 2:
			if (propsBuffer[2] > 0) {
				propsBuffer[2] = 0;
				propNum = --propNum < 0 ? 0 : propNum;
				if (propMax > 3) {
					propMax -= 3;
				} else {
					propMax = --propMax < 0 ? 0 : propMax;
				}
				nPropIndex = 0;
			}
			break;
		}
	}

	/**
	 * Returns null on any exception instead of throwing.
	 */
	public Bitmap GetImage(String filename) {
		Bitmap img = null;
		try {
			img = BitmapFactory.decodeStream(ResManager.openFileStream(filename));
		} catch (Exception e) {
		}

		return img;
	}

	/**
	 * True for types 0 and 1.
	 */
	public boolean ForE() {
		return type == 1 || type == 0;
	}

	public boolean isTeam(int type) {
		return type == this.type;
	}

	public boolean chackGold(int _gold) {
		return getGold() >= _gold;
	}

	public void minusGold(int _gold) {
		setGold(getGold() - _gold);
	}

	public void addGold(int _gold) {
		setGold(getGold() + _gold);
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getRole_state() {
		return role_state;
	}

	/**
	 * Calls middle so turn counters and lateral speed restart under the new controller.
	 */
	public void setRole_state(int role_state) {
		this.role_state = role_state;
		middle();
	}

	public int getOther_moveTo() {
		return other_moveTo;
	}

	public void setOther_moveTo(int other_moveTo) {
		this.other_moveTo = other_moveTo;
	}

	/**
	 * bestTime keeps the smallest time given, the first one included.
	 */
	public void setUseTime(long t) {
		useTime = t;
		// allUseTime sums every recorded time.
		allUseTime += useTime;
		if (bestTime == 0 || t < bestTime) {
			bestTime = t;
		}
	}

	/**
	 * Distance plus passLength times (map_t.length - 1) * 100: map_t of 11 entries, passLength 2
	 * and offy + carY 500 give 2500.
	 */
	public int jiSuanZongLength() {
		return (int) (offy + getCarY() + (MainGame.map_t.length - 1) * 100 * passLength);
	}

	/**
	 * Draws the portrait frame, portrait and name image at fixed HUD positions; only role_state 2
	 * loads these three bitmaps.
	 */
	public void drawName(Graphics g) {
		g.drawImage(tou_back2, 22, 0);
		g.drawImage(icon_tou2, 22, 0);
		g.drawImage(name_tou, 127, 13);
	}

	// j 增长量 - i current paiming
	public void drawName(Graphics g, int j, int i) {
		// Row Y is (j * 50 + 173) * 720 / 534 in integer math, so j 1 gives 160560 / 534 = 300. A
		// dead car gets the cross image over its name.
		paiming = i + 1;
		g.drawImage(icon_tou, 79, (j * 50 + 170) * 720 / 534 - 5);
		g.drawImage(icon_name, 139, (j * 50 + 173) * 720 / 534);
		if (isDied) {
			if (xxx == null) {
				xxx = BitmapFactory.decodeStream(ResManager.openFileStream("/number/xxx.png"));
			}
			g.drawImage(xxx, 139, (j * 50 + 173) * 720 / 534);
		}

		for (int k = 0; k < 6; k++) {
			// Draws the rank with img_enemy, then overdraws it with img_mine for types other than
			// 2.
			Tools.drawNumCenter(g, img_enemy, paiming, 69, (j * 50 + 173) * 720 / 534, 0);
			if (type != 2) {
				Tools.drawNumCenter(g, img_mine, paiming, 69, (j * 50 + 173) * 720 / 534, 0);
			}
		}
	}

	public void setNameImg(String sg) {
		icon_name = BitmapFactory.decodeStream(ResManager.openFileStream(sg));
	}

	/**
	 * Cap becomes 1.5 times the base top speed, truncated: 60 gives 90.
	 */
	public void luohoujiasu() {
		if (speed_max != (int) (speed_enemy * 1.5)) {
			speed_max = (int) (speed_enemy * 1.5);
		}
	}

	/**
	 * Cap becomes half the base: 60 gives 30.
	 */
	public void chaoqianjiasu() {
		if (speed_max != speed_enemy / 2) {
			speed_max = speed_enemy / 2;
		}
	}

	/**
	 * Restores the base cap unless boosted, so setJiaSu's doubling is not undone mid-boost.
	 */
	public void zhuishanghouhuifu() {
		if (speed_max != speed_enemy && !isJiaSu) {
			speed_max = speed_enemy;
		}
	}

	/**
	 * The hudun array is rebuilt on every call; the other images and animations load only while
	 * still null.
	 */
	public void dcInit() {
		hudun = new DCharacter[6];
		hudun[0] = new DCharacter(ResManager.getDAnimat("/hdun0.role", 0));
		hudun[1] = new DCharacter(ResManager.getDAnimat("/hdun1.role", 0));
		hudun[2] = new DCharacter(ResManager.getDAnimat("/hdun2.role", 0));
		hudun[3] = new DCharacter(ResManager.getDAnimat("/hdun3.role", 0));
		hudun[4] = new DCharacter(ResManager.getDAnimat("/hdun4.role", 0));
		hudun[5] = new DCharacter(ResManager.getDAnimat("/hdun5.role", 0));
		if (jia == null) {
			jia = GetImage("/number/jia.png");
		}
		if (jian == null) {
			jian = GetImage("/number/jian.png");
		}
		if (jiaxietu == null) {
			jiaxietu = GetImage("/number/jinbushuzi2.png");
		}
		if (jianxietu == null) {
			jianxietu = GetImage("/number/jinbushuzi1.png");
		}
		if (dcShandian == null) {
			dcShandian = new DCharacter(ResManager.getDAnimat("/sd.role", 0));
		}
		if (dcXuanYun == null) {
			dcXuanYun = new DCharacter(ResManager.getDAnimat("/xuany.role", 0));
		}
		if (dcWudi == null) {
			dcWudi = new DCharacter(ResManager.getDAnimat("/wudi.role", 0));
		}
		if (dcJiaxie == null) {
			dcJiaxie = new DCharacter(ResManager.getDAnimat("/jshengm-1.role", 0));
		}
		if (dcXianji == null) {
			dcXianji = new DCharacter(ResManager.getDAnimat("/xianji.role", 0));
		}
		if (dcBaoZha == null) {
			dcBaoZha = new DCharacter(ResManager.getDAnimat("/baopoa.role", 0));
		}
		if (dcHunluan == null) {
			dcHunluan = new DCharacter(ResManager.getDAnimat("/fanxiang2.role", 0));
		}
	}
}
