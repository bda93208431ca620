/*
 * Tests the recharge screen, Pay, when it is opened from the menu, from a shop shortfall and from
 * buying a hero. The static paid flag of BillingService decides whether a purchase adds gold.
 * Pay.whoGo records which screen opened it, and BACK must return to that screen with its state
 * intact: the same shop, or the same HeroChose and cursor. Unpaid and paid purchases are driven by
 * keys and by taps.
 */
package anroid.race.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.race.ayx.UI.HeroChose;
import android.race.ayx.UI.Pay;
import android.race.ayx.car.CarState;
import android.view.KeyEvent;

import billing.BillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class PayTest {

	@After
	public void unpaid() {
		// The paid flag is static, so it is reset here to keep one test's setting out of the next.
		BillingService.setPaid(false);
	}

	/**
	 * Field 7 of the comma-separated save string is the stored balance, PROP_NUM[7].
	 */
	private static int savedMoney(GameDriver d) {
		return Integer.parseInt(d.activity.getSharedPreferences("SGSC_SAVE", 0)
				.getString("SAVE_STRING", "").split(",")[7]);
	}

	@Test
	public void byKeysFromTheMenuAnUnpaidPurchaseCreditsNothingAndBackReturnsToTheMenu() {
		GameDriver d = GameDriver.toMenu();
		MainCanvas.PROP_NUM[7] = 40;
		// Entering Pay must reset this leftover code to tier 0.
		Pay.INDEX_STATE = 25; // a purchase code as Story's buyDog leaves it
		d.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		d.key(KeyEvent.KEYCODE_DPAD_DOWN); // 充值
		d.key(KeyEvent.KEYCODE_ENTER);
		assertEquals(MainCanvas.SCREEN_PAY, d.mc.tempState);
		assertEquals(Pay.PAY_SCREEN_01, d.mc.pay.pay_index);
		assertEquals(0, Pay.INDEX_STATE);
		d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		d.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// From tier 0, DOWN then RIGHT lands on tier index 3.
		assertEquals(3, Pay.INDEX_STATE);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Pay.PAY_SCREEN_02, d.mc.pay.pay_index);
		d.key(KeyEvent.KEYCODE_DPAD_LEFT);
		d.key(KeyEvent.KEYCODE_ENTER); // pay; the next tick reads the answer
		// An order is placed even when the purchase is unpaid.
		assertEquals("10", BillingService.order[1]);
		assertEquals(Pay.PAY_SCREEN_01, d.mc.pay.pay_index);
		// Unpaid: the balance stays at 40 and the first screen returns.
		assertEquals(40, MainCanvas.PROP_NUM[7]);

		d.key(KeyEvent.KEYCODE_BACK);
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
		// Back from Pay leaves no entry selected, so the next DOWN selects entry 0.
		assertEquals(-1, d.mc.menu_index);
		d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(0, d.mc.menu_index);
	}

	@Test
	public void byTouchAPaidPurchaseAddsTheTiersGoldAndSaves() {
		GameDriver d = GameDriver.toMenu();
		MainCanvas.PROP_NUM[7] = 40;
		BillingService.setPaid(true);
		d.tap(1090, 470); // 充值
		assertEquals(MainCanvas.SCREEN_PAY, d.mc.tempState);
		d.tap(300, 300); // third tier, 60
		assertEquals(2, Pay.INDEX_STATE);
		d.tap(250, 430); // confirm
		assertEquals(Pay.PAY_SCREEN_02, d.mc.pay.pay_index);
		d.key(KeyEvent.KEYCODE_DPAD_LEFT); // the second screen takes keys only
		d.key(KeyEvent.KEYCODE_ENTER);
		// 40 plus the tier's 60 gives 100, and the same value is saved.
		assertEquals(100, MainCanvas.PROP_NUM[7]);
		assertEquals(100, savedMoney(d));
		assertEquals(Pay.PAY_SCREEN_01, d.mc.pay.pay_index);
		d.tap(470, 430); // back
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
	}

	@Test
	public void backFromPayOpenedByTheShopReturnsToAWorkingShop() {
		GameDriver d = GameDriver.toMenu();
		MainCanvas.PROP_NUM[7] = 0;
		d.key(KeyEvent.KEYCODE_DPAD_RIGHT); // 商店
		d.key(KeyEvent.KEYCODE_ENTER);
		d.key(KeyEvent.KEYCODE_ENTER); // buy with no 爱豆: GoldLack
		d.key(KeyEvent.KEYCODE_ENTER); // 充值
		assertEquals(MainCanvas.SCREEN_PAY, d.mc.tempState);
		// whoGo holds the shop as the screen to go back to.
		assertEquals(MainCanvas.SCREEN_SHOP, d.mc.pay.whoGo);

		d.key(KeyEvent.KEYCODE_BACK);
		assertEquals(MainCanvas.SCREEN_SHOP, d.mc.tempState);
		assertNotNull(d.mc.shop);
		d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		// DOWN moving the cursor to 1 shows the shop still takes input after returning.
		assertEquals(1, d.mc.shop.state);
		d.key(KeyEvent.KEYCODE_BACK);
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
	}

	@Test
	public void backFromPayOpenedByTheHeroChoiceReturnsToThatHeroChoice() {
		GameDriver d = GameDriver.toMenu();
		MainCanvas.PROP_NUM[7] = 0;
		MainCanvas.MAP_NUM[0] = 0;
		d.key(KeyEvent.KEYCODE_ENTER); // 开始游戏
		d.key(KeyEvent.KEYCODE_DPAD_RIGHT); // speed race
		d.key(KeyEvent.KEYCODE_ENTER);
		d.key(KeyEvent.KEYCODE_ENTER); // map 0
		HeroChose hero = d.mc.game.hero;
		d.key(KeyEvent.KEYCODE_ENTER); // closes "请选择您要使用的角色"
		// Moves down until the selected hero has buyAndUnlockState 1; at most 20 moves keep the
		// loop bounded.
		for (int i = 0; i < 20 && ((CarState) hero.vector_car.elementAt(hero.state)).buyAndUnlockState != 1; i++) {
			d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		d.key(KeyEvent.KEYCODE_ENTER); // buy this hero?
		d.key(KeyEvent.KEYCODE_DPAD_LEFT);
		d.key(KeyEvent.KEYCODE_ENTER); // 充值
		assertEquals(MainCanvas.SCREEN_GAME, d.mc.pay.whoGo);
		assertEquals(Pay.PAY_SCREEN_01, d.mc.pay.pay_index);

		d.key(KeyEvent.KEYCODE_BACK);
		// The same HeroChose instance, so the list position was not rebuilt.
		assertSame(hero, d.mc.game.hero);
		int at = hero.state;
		d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(at + 1, hero.state);
	}
}
