package anroid.race.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.race.ayx.UI.Game;
import android.race.ayx.car.CarState;
import android.race.ayx.car.Cars;
import android.race.ayx.car.Props;
import android.race.ayx.game.MainGame;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** A speed race on map 0 from the menu with 刘备, by key, touch and tilt, and pausing one. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedRaceTest {
	private static final int ENTER = KeyEvent.KEYCODE_DPAD_CENTER;
	private GameDriver d;
	private SensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void accelerometer() {
		sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Registered before toMenu creates the activity, so the activity can find an
		// accelerometer.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		d = GameDriver.toMenu();
		MainCanvas.MAP_NUM[0] = 0;
		d.mc.mission = 0;
	}

	/** Sideways tilt, through the sensor service to the activity's listener. */
	private void tilt(float y) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {0, y, 9.8f}).setTimestamp(1).build());
	}

	/** A finger down and up, without a frame. */
	private void press(int x, int y) {
		d.touch(MotionEvent.ACTION_DOWN, x, y);
		d.touch(MotionEvent.ACTION_UP, x, y);
	}

	/** From the menu to the countdown's end: speed mode, map 0, 刘备 (car 0). */
	private MainGame toRace(boolean byTouch) {
		Game g;
		if (byTouch) {
			d.tap(950, 285); // 开始游戏
			g = d.mc.game;
			d.tap(885, 315); // the 竞速 card
			d.tap(200, 645); // 确定
			d.tap(315, 240); // map 0
			d.tap(200, 645);
			d.tap(640, 360); // closes "请选择您要使用的角色"
			// Scrolls until car 0 sits in the middle slot, which the next tap picks.
			for (int i = indexOfCar0(g); i > 0; i--) {
				d.tap(420, 340); // the arrow down
			}
			d.tap(400, 230); // picks the hero in the middle
			assertTrue(g.hero.getCarMainNum() == 1);
			d.tap(500, 410); // 出战
			d.frames(10);
			d.tap(640, 360); // one tap closes the help, on any frame after the 10th
		} else {
			d.key(ENTER);
			g = d.mc.game;
			d.key(KeyEvent.KEYCODE_DPAD_RIGHT);
			d.key(ENTER);
			d.key(ENTER);
			d.key(ENTER);
			for (int i = indexOfCar0(g); i > 0; i--) {
				d.key(KeyEvent.KEYCODE_DPAD_DOWN);
			}
			d.key(ENTER);
			d.key(ENTER); // 出战
			d.key(ENTER); // the help
		}
		MainGame m = g.game;
		assertEquals(0, m.level);
		assertEquals(MainGame.SPEED, m.racktype);
		assertEquals(0, m.carFactory.getPlayerCar().getId());
		assertFalse(m.bangZhuTiShi);
		// Waits at most 100 frames of countdown. The assert below fails if the race has not
		// started by then.
		for (int i = 0; i < 100 && m.state == MainGame.COUNT_DOWM; i++) {
			d.frames(1);
		}
		assertEquals(MainGame.START_RUN, m.state);
		return m;
	}

	private int indexOfCar0(Game g) {
		Vector<?> cars = g.hero.vector_car;
		for (int i = 0; i < cars.size(); i++) {
			if (((CarState) cars.elementAt(i)).id == 0) {
				return i;
			}
		}
		throw new AssertionError("刘备 not offered");
	}

	/** How far ahead the nearest rival within 230 px of x is, up to range. */
	private int room(MainGame m, int x, int range) {
		Cars p = m.carFactory.getPlayerCar();
		for (Cars c : m.carFactory.cars) {
			int ahead = c.jiSuanZongLength() - p.jiSuanZongLength();
			// A rival alongside or up to 50 px behind also blocks the lane.
			if (c != p && ahead > -50 && ahead < range && Math.abs(c.getCarX() - x) < 230) {
				range = ahead;
			}
		}
		return range;
	}

	/**
	 * Drives by tilt toward the lane with most room, uses what it picks up, boosts (水晶 skill 0)
	 * on a clear road and keeps two 水晶 for 必杀 (skill 2) when behind in the last lap. Stops at
	 * the race's end, or at the first pick-up when asked to.
	 */
	private void drive(MainGame m, boolean toPickUp) {
		Cars p = m.carFactory.getPlayerCar();
		int lane = 640, dir = 0, bombs = 2, bombAt = -99;
		for (int i = 0; i < 2000 && m.state == MainGame.START_RUN; i++) {
			// Lanes are reconsidered only when something is within 900 ahead. Otherwise the chosen
			// lane is held.
			if (room(m, lane, 900) < 900) {
				int best = Integer.MIN_VALUE;
				for (int x : new int[] {260, 640, 1020}) {
					// Room less a quarter of the sideways distance. A lane 380 px away loses 95,
					// so a nearer lane wins a close call.
					int r = room(m, x, 1500) - Math.abs(x - p.getCarX()) / 4;
					if (r > best) {
						best = r;
						lane = x;
					}
				}
			}
			// A 40 px dead zone keeps the car from swinging about the lane's centre.
			int want = Math.abs(lane - p.getCarX()) > 40 ? Integer.signum(lane - p.getCarX()) : 0;
			if (p.bHunluan) {
				want = -want; // 混乱 swaps the steering
			}
			// A sensor event is sent only when the direction changes.
			if (want != dir) {
				tilt(5 * (dir = want));
			}
			// Slot 0 holds a pick-up, and the press at (100, 650) uses it.
			if (p.propsBuffer[0] > 0) {
				if (toPickUp) {
					return;
				}
				press(100, 650);
			}
			boolean behind = false;
			for (Cars c : m.carFactory.cars) {
				behind |= c.jiSuanZongLength() > p.jiSuanZongLength();
			}
			// 必杀 presses are at least 40 frames apart, with at most two a race.
			if (behind && p.raceLoop >= 3 && bombs > 0 && m.teshujineng > 0 && i - bombAt > 40) {
				press(1100, 500);
				bombs--;
				bombAt = i;
			} else if (!p.isJiaSu && p.speed >= p.speed_max && m.teshujineng > bombs
					&& room(m, p.getCarX(), 1200) == 1200) {
				press(1100, 330);
			}
			d.frames(1);
		}
		// Levels the tilt, so the next race starts straight.
		tilt(0);
	}

	@Test
	public void aSpeedRaceOnMap0IsWonFromTheMenuAndPaysItsGold() {
		MainCanvas.PROP_NUM[6] = 0;
		// A lost race goes back to the menu unpaid; the player races again.
		for (int race = 0;; race++) {
			MainCanvas.PROP_NUM[1] = 5; // 水晶, at most 5 a race
			MainGame m = toRace(race % 2 == 0);
			Cars p = m.carFactory.getPlayerCar();
			if (race == 0) {
				int x = p.getCarX();
				d.key(KeyEvent.KEYCODE_DPAD_LEFT);
				d.frames(2);
				assertTrue(p.getCarX() < x);
				x = p.getCarX();
				d.touch(MotionEvent.ACTION_DOWN, 1250, 60); // held right of the car
				d.frames(4);
				assertTrue(p.getCarX() > x);
				d.touch(MotionEvent.ACTION_UP, 1250, 60);
				x = p.getCarX();
				tilt(-5);
				d.frames(4);
				assertTrue(p.getCarX() < x);
				tilt(0);
				for (int i = 0; i < 60 && p.speed < p.speed_max; i++) {
					d.frames(1);
				}
				assertEquals(p.speed_max, p.speed); // 150 km/h, 刘备's top speed
				d.key(KeyEvent.KEYCODE_DPAD_DOWN); // brake
				assertTrue(p.shache && p.speed < p.speed_max);
				d.key(ENTER); // skill 1 by key: 无敌, and the race goes on
				assertEquals(MainGame.START_RUN, m.state);
				assertTrue(p.bWudi);
				// One of the five 水晶 went to 无敌, both in the race and in the stock.
				assertEquals(4, m.teshujineng);
				assertEquals(4, MainCanvas.PROP_NUM[1]);
				drive(m, true);
				assertTrue(p.propNum == 1 && p.propsBuffer[0] > 0); // the prop box at 2400
				d.tap(100, 650); // its slot
				assertEquals(0, p.propsBuffer[0]);
				assertEquals(0, p.propNum);
			}
			drive(m, false);
			assertEquals(MainGame.END, m.state);
			assertEquals(p.paiming == 1, m.victouy);
			// The total has to equal the sum of its three parts.
			assertTrue(m.zongfen > 0 && m.zongfen == m.guankafen + m.timeFen + m.daojuFen);
			assertEquals(Color.rgb(0x2D, 0x4A, 0x68), d.screen.getPixel(450, 580)); // the result's panel
			int gold = p.getGold();
			d.key(ENTER);
			assertEquals(MainGame.TONGJI, m.state); // the chest screen
			d.key(KeyEvent.KEYCODE_BACK);
			if (m.victouy) {
				// On a win the stock holds the race's gold plus 50.
				assertEquals(gold + 50, MainCanvas.PROP_NUM[6]);
				assertEquals(1, d.mc.game.game_index); // back at ChoseMap
				return;
			}
			assertEquals(0, MainCanvas.PROP_NUM[6]);
			assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
			assertTrue("six races lost", race < 5);
			d.frames(1);
		}
	}

	@Test
	public void backPausesARaceEnterResumesItAndLeavingTheAppPausesIt() {
		MainGame m = toRace(false);
		Cars p = m.carFactory.getPlayerCar();
		d.frames(5);
		d.key(KeyEvent.KEYCODE_BACK);
		assertEquals(MainGame.PAUSE, m.state);
		long offy = p.offy;
		d.frames(5);
		// The car does not advance while the race is paused.
		assertEquals(offy, p.offy);
		d.key(ENTER); // 继续游戏
		assertEquals(MainGame.START_RUN, m.state);
		assertFalse(m.time.pause);
		d.frames(2);
		assertTrue(p.offy > offy);
		d.activity.onPause(); // the app goes to the background
		assertEquals(MainGame.PAUSE, m.state);
	}

	@Test
	public void upChoosesTheSkillAndADigitKeyUsesItsSlot() {
		MainGame m = toRace(false);
		Cars p = m.carFactory.getPlayerCar();
		d.key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(0, m.skillIndex);
		p.propsBuffer[1] = Props.PROP_JIASU; // a 加速 picked up into slot 2
		// KEYCODE_2 uses the second slot, index 1.
		d.key(KeyEvent.KEYCODE_2);
		assertEquals(0, p.propsBuffer[1]);
		assertTrue(p.isJiaSu);
	}

	@Test
	public void aRivalsLightningStopsAndHurtsTheCarOrOnlyBreaksItsShield() {
		MainGame m = toRace(false);
		Cars p = m.carFactory.getPlayerCar();
		Cars rival = (Cars) m.carFactory.getEnemyCars().elementAt(0);
		d.frames(20);
		int hp = p.getHP();
		rival.propsBuffer[0] = Props.PROP_SHANDIAN;
		rival.useProp(d.mc, rival, p);
		// Lightning stops the car and takes 2 × ATK of HP.
		assertEquals(0, p.speed);
		assertEquals(hp - 2 * rival.ATK, p.getHP());
		d.frames(20);
		p.bGod = true; // a shield takes the next one
		rival.propsBuffer[0] = Props.PROP_SHANDIAN;
		rival.useProp(d.mc, rival, p);
		assertFalse(p.bGod);
		assertTrue(p.speed > 0);
		// HP is unchanged since the first strike, because the shield took all of the second.
		assertEquals(hp - 2 * rival.ATK, p.getHP());
	}

	/** Assets the activity's AssetManager counts as open. */
	private int openAssets() {
		// mNumRefs is private to AssetManager, so it is read by reflection.
		return ReflectionHelpers.getField(d.activity.getAssets(), "mNumRefs");
	}

	@Test
	public void aRaceLeavesNoAssetOpen() {
		MainGame m = toRace(false);
		int open = openAssets();
		drive(m, true); // trees and the prop box at 2400 come into view
		// Assets opened for new scenery are closed again, so no more stay open than before the
		// drive.
		assertTrue(openAssets() <= open);
	}

	@Test
	public void theShopFromAPausedRaceNotesAPurchaseThereAndNoRefusal() {
		MainCanvas.PROP_NUM[7] = 1000;
		MainCanvas.CAR_NUM[7] = 2; // 张角 (car 8) locked
		// Called after the change to CAR_NUM, so the list reads the new value.
		d.mc.carShopAndSelect.update();
		toRace(false);
		d.key(KeyEvent.KEYCODE_BACK);
		d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		d.key(ENTER); // 商城
		assertTrue(d.mc.shop.isFromGame());
		d.key(ENTER);
		d.key(ENTER); // 能量水晶包 bought: it counts from the next race
		// This pixel is the colour of the purchase notice.
		assertEquals(Color.rgb(0x2D, 0x4A, 0x68), d.screen.getPixel(900, 450));
		d.key(ENTER);
		for (int i = 0; i < 16; i++) {
			d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		for (int i = 0; i < 3; i++) {
			d.key(KeyEvent.KEYCODE_DPAD_UP);
		}
		d.key(ENTER); // 张角, sixth in the scrolled list, can't be bought
		assertEquals(1, d.mc.shop.goldState);
		assertEquals(Color.rgb(0xEF, 0xDD, 0x6D), d.screen.getPixel(900, 450)); // no notice
	}
}
