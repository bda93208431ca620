package anroid.race.mobile.main;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.race.ayx.UI.HeroChose;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** HeroChose on the way to a speed race: buying a hero, and 行军丹 for a tired one. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeroChoseTest {
	private static final int ENTER = KeyEvent.KEYCODE_DPAD_CENTER;

	/** Start, 竞速, map 0, and the first message closed. */
	private static HeroChose toHeroChose(GameDriver d) {
		// Unlocks map 0 and sets mission 0. The fixed key sequence below then lands on map 0's
		// hero list, whatever an earlier test left behind.
		MainCanvas.MAP_NUM[0] = 0;
		d.mc.mission = 0;
		d.key(ENTER);
		d.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		d.key(ENTER);
		d.key(ENTER);
		// Read before the first message is closed. The tests act on this same HeroChose
		// throughout.
		HeroChose h = d.mc.game.hero;
		d.key(ENTER);
		return h;
	}

	@Test
	public void aHeroIsBoughtWith150爱豆AndRefusedWithLess() {
		GameDriver d = GameDriver.toMenu();
		// This is one short of the 150 a hero costs, so the purchase has to be refused.
		MainCanvas.PROP_NUM[7] = 149;
		HeroChose h = toHeroChose(d);
		// first come the heroes map 0 offers for sale
		assertEquals(1, h.carState.buyAndUnlockState);
		int shopId = h.carState.getShopId();
		d.key(ENTER); // the purchase, with 购买 selected
		assertEquals(0, h.goldState);
		d.key(ENTER);
		assertEquals(1, h.goldState); // 爱豆不足
		d.frames(2);
		assertEquals(149, MainCanvas.PROP_NUM[7]);
		assertEquals(1, MainCanvas.CAR_NUM[shopId]);
		d.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		d.key(ENTER); // 返回
		assertEquals(-1, h.goldState);

		MainCanvas.PROP_NUM[7] = 300;
		d.tap(400, 230); // the hero
		assertEquals(0, h.goldState);
		// Two down/up pairs with no frame between them. The second press arrives before the
		// purchase is through, and the 150 left from 300 shows only one charge went through.
		for (int i = 0; i < 2; i++) { // 购买, pressed again before the purchase is through
			d.touch(MotionEvent.ACTION_DOWN, 630, 490);
			d.touch(MotionEvent.ACTION_UP, 630, 490);
		}
		d.frames(2);
		assertEquals(2, h.goldState); // 购买成功
		assertEquals(150, MainCanvas.PROP_NUM[7]); // charged once
		assertEquals(0, MainCanvas.CAR_NUM[shopId]);
		assertEquals(0, h.carState.buyAndUnlockState);
	}

	@Test
	public void a行军丹Restores气力AndOneIsSpent() {
		GameDriver.toMenu();
		// a saved game: 关羽 (car 1) owned with 10 气力, and three 行军丹
		MainCanvas.CAR_NUM[0] = 0;
		MainCanvas.CAR_VALUE[1][0] = 10;
		MainCanvas.PROP_NUM[3] = 3;
		// Saved and then reloaded by a new driver, so the hero list is built from this state.
		MainCanvas.saveData();
		GameDriver d = GameDriver.toMenu();
		HeroChose h = toHeroChose(d);
		// Capped at five presses, so a missing car fails on the asserts instead of looping.
		for (int i = 0; i < 5 && h.carState.id != 1; i++) {
			d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		d.key(ENTER); // too tired to race: the 行军丹 dialog
		assertEquals(0, h.qiLiState);
		assertEquals(Color.rgb(0x1C, 0x2C, 0x3C), d.screen.getPixel(950, 420));
		d.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		d.key(ENTER); // 使用
		d.frames(2);
		assertEquals(4, h.car_state); // 回复成功
		assertEquals(2, MainCanvas.PROP_NUM[3]);
		// Raised from the saved 10.
		assertEquals(110, h.carState.qili);
	}
}
