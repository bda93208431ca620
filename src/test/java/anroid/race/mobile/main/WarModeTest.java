package anroid.race.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.race.ayx.UI.Game;
import android.race.ayx.car.Cars;
import android.race.ayx.game.MainGame;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Battle mode from the menu: story, map intro, a team of three, the battle, the chest and the next map. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WarModeTest {

	/** Frames until the condition holds, at most max. */
	static void until(GameDriver d, int max, java.util.function.BooleanSupplier c) {
		for (int i = 0; i < max && !c.getAsBoolean(); i++) {
			d.frames(1);
		}
		// Fails the test if max frames pass before the condition holds.
		assertTrue(c.getAsBoolean());
	}

	/** Progress a new MainCanvas does not reset: only map 0 open, no items. */
	static void newPlayer() {
		// In MAP_NUM, 1 is locked and 0 is open.
		Arrays.fill(MainCanvas.MAP_NUM, 1);
		MainCanvas.MAP_NUM[0] = 0;
		Arrays.fill(MainCanvas.PROP_NUM, 0);
	}

	@Test
	public void battleWonOpensAChestAndTheNextMap() {
		newPlayer();
		GameDriver d = GameDriver.toMenu();
		// 刘备 fully trained (强化 5, 修炼 100: ATK 100) with five 能量水晶 and two 金钥匙
		MainCanvas.CAR_VALUE[0] = new int[] { 100, 0, 5, 100 };
		d.mc.carShopAndSelect.update();
		MainCanvas.PROP_NUM[1] = 5;
		MainCanvas.PROP_NUM[5] = 2;
		MainCanvas.PROP_NUM[7] = 150;
		d.tap(950, 285); // 开始游戏
		Game g = d.mc.game;
		d.key(23); // ChoseMode: the first card, 战役模式
		assertEquals(Game.GAME_WAR, Game.game_mode);
		d.tap(315, 240); // ChoseMap: map 0, then 确定
		d.tap(218, 647);
		assertEquals(Game.GAME_SCREEN_03, g.game_index);
		d.key(23);
		d.key(23); // 关羽 and 张飞 are offered, for 300: 返回 declines
		d.tap(740, 475);
		// Taps until the story ends, however many screens it has.
		while (g.game_index == Game.GAME_SCREEN_03) {
			d.tap(218, 647);
		}
		assertEquals(Game.GAME_SCREEN_04, g.game_index); // the boss, 张角
		d.tap(218, 647);
		// HeroChose lists 张飞, 关羽 (to buy), then 刘备, 酱油, 盒饭: 刘备 leads, the other two follow
		for (int k : new int[] { 23, 20, 20, 23, 23, 20, 23, 20, 23 }) {
			d.key(k);
		}
		d.frames(1);
		d.key(23); // 出战
		assertEquals(Game.GAME_SCREEN_06, g.game_index);
		MainGame mg = g.game;
		// 刘备 (0) leads, and the others follow in the order picked.
		assertEquals(Arrays.asList(0, 15, 16), mg.carid);
		d.key(23); // the rules
		until(d, 100, () -> mg.state == MainGame.START_RUN);
		for (int i = 0; i < 5; i++) {
			d.tap(1100, 500); // the bomb skill: ATK * 3 = 300 to every enemy
		}
		for (Cars c : mg.carFactory.cars) {
			// ForE() has to match being alive: after the bombs only that side still has HP.
			assertEquals(c.ForE(), c.getHP() > 0);
		}
		until(d, 60, () -> mg.state == MainGame.END);
		assertTrue(mg.victouy);
		// The mask drops alpha, leaving the RGB.
		assertEquals(0xC7951D, d.screen.getPixel(525, 178) & 0xFFFFFF); // the 胜利 title, ui/sl
		d.key(23);
		assertEquals(MainGame.TONGJI, mg.state);
		d.tap(630, 605); // 开启宝箱
		d.tap(200, 300); // the first chest, then 选择
		d.tap(230, 605); // the key is spent, the reward on its way
		// A second press must not spend another key: one of the two is left.
		d.touch(MotionEvent.ACTION_DOWN, 230, 605); // 选择 again, before the reward is in
		d.touch(MotionEvent.ACTION_UP, 230, 605);
		d.frames(2);
		assertEquals(1, MainCanvas.PROP_NUM[5]);
		assertEquals(1, mg.baoXiang.xiangxiang[0]);
		assertEquals(0, mg.baoXiang.xiangxiang[1]);
		assertEquals(mg.baoXiang.baoxiang_SCREEN_02, mg.baoXiang.baoxiang_index);
		d.tap(644, 465);
		d.tap(230, 605); // the second chest takes the other key
		d.frames(2);
		d.tap(644, 465);
		d.tap(230, 605); // a third chest without a key asks to buy one
		assertEquals(mg.baoXiang.baoxiang_SCREEN_04, mg.baoXiang.baoxiang_index);
		d.tap(762, 440);
		d.tap(1030, 605);
		d.tap(1030, 605); // 返回: the mission is passed
		assertEquals(0, MainCanvas.MAP_NUM[1]);
		assertEquals(1, d.mc.mission);
		String saved = d.activity.getSharedPreferences("SGSC_SAVE", Context.MODE_PRIVATE)
				.getString("SAVE_STRING", "");
		// Field 8 + 14 + 1 = 23 of the saved string must read 0, so the unlock is saved as well as
		// set.
		assertEquals("0", saved.split(",")[8 + 14 + 1]);
		assertEquals(Game.GAME_SCREEN_03, g.game_index); // the closing story offers 张角 (car 8)
		assertEquals(1, MainCanvas.CAR_NUM[7]);
		d.key(23);
		d.key(23);
		d.key(23); // 购买, for 150 爱豆
		assertEquals(0, MainCanvas.CAR_NUM[7]);
		assertEquals(1, MainCanvas.CAR_NUM[0]); // 关羽, declined at the start, is still for sale
		// Keys until the closing story ends.
		while (g.game_index == Game.GAME_SCREEN_03) {
			d.key(23);
		}
		assertEquals(Game.GAME_SCREEN_02, g.game_index);
		// Map 1, just unlocked, is the one selected.
		assertEquals(1, g.map.choseid);
	}

	@Test
	public void theStoryOffersAndSellsItsOwnHero() {
		newPlayer();
		GameDriver d = GameDriver.toMenu();
		MainCanvas.MAP_NUM[6] = 0;
		MainCanvas.CAR_NUM[5] = 1; // 诸葛亮 and 孙尚香 for sale
		MainCanvas.CAR_NUM[6] = 1;
		MainCanvas.PROP_NUM[7] = 150;
		d.mc.carShopAndSelect.update();
		for (int k : new int[] { 23, 23, 20, 22, 22, 23 }) { // start, 战役模式, map 6
			d.key(k);
		}
		assertEquals(6, Game.mapstate);
		d.key(23);
		d.key(23);
		d.key(23); // 孙尚香 (car 7) bought
		d.frames(2);
		assertEquals(0, MainCanvas.CAR_NUM[6]);
		assertEquals(1, MainCanvas.CAR_NUM[5]);
		// 150 - 150 = 0.
		assertEquals(0, MainCanvas.PROP_NUM[7]); // charged 150
	}

	@Test
	public void aLostBattleLeavesTheNextMapLocked() {
		newPlayer();
		GameDriver d = GameDriver.toMenu();
		d.key(23);
		Game g = d.mc.game;
		d.tap(400, 300); // ChoseMode: 战役模式, 确定
		d.tap(218, 647);
		d.key(23); // map 0
		d.key(4); // the story skipped
		d.key(23); // the boss
		// HeroChose by touch: close the hint, down twice to 刘备 and choose him, close the hint,
		// then 酱油 and 盒饭
		int[][] taps = { { 640, 360 }, { 420, 345 }, { 420, 345 }, { 400, 230 }, { 640, 360 },
				{ 420, 345 }, { 400, 230 }, { 420, 345 }, { 400, 230 } };
		for (int[] t : taps) {
			d.tap(t[0], t[1]);
		}
		d.tap(500, 410); // 出战
		MainGame mg = g.game;
		d.key(23);
		until(d, 100, () -> mg.state == MainGame.START_RUN);
		// Played out, the enemies wear the idle player down in about 1100 frames, unless the
		// allies win first by chance: too slow and not sure, so the boss's last blow is dealt
		// here through the game's own damage method.
		Cars me = mg.carFactory.getPlayerCar();
		// Takes all of the player's HP in one blow, dealt by the enemy main car.
		me.diaoXie(d.mc, me, me.getHP(), -1, mg.carFactory.getEnemtMainCar());
		until(d, 60, () -> mg.state == MainGame.END);
		assertFalse(mg.victouy);
		d.tap(640, 360); // no chest was picked up: the touch leaves for the menu
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
		assertEquals(1, MainCanvas.MAP_NUM[1]);
		assertEquals(0, d.mc.mission);
	}
}
