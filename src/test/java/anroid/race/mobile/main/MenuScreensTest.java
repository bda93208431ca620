/*
 * Drives the main menu's screens end to end through a GameDriver, reaching each entry both by
 * D-pad keys and by taps, then checks MainCanvas's static progress arrays after purchases,
 * upgrades and settings changes. menuKey and menuTap turn one entry index into a key path or a tap
 * point on the same two-column grid, so a test can walk one screen both ways and expect the same
 * effect. Balances carry over from step to step within a test, so each assertion depends on every
 * purchase before it. The last test calls Protocols directly to build an XML request and to
 * consume a reply.
 */
package anroid.race.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.race.ayx.UI.GameSet;
import android.race.ayx.net.ContextString;
import android.race.ayx.net.Protocols;
import android.view.MotionEvent;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(GameTestRunner.class)
public class MenuScreensTest {
	/**
	 * Standard Android key codes: DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER and BACK.
	 */
	static final int DOWN = 20, LEFT = 21, RIGHT = 22, OK = 23, BACK = 4;

	/** Picks main menu entry i (grid of 2 columns, 4 rows) with the D-pad and confirms. */
	static void menuKey(GameDriver d, int i) {
		// The first DOWN moves the selection from none onto entry 0, because the menu opens with
		// no entry selected.
		d.key(DOWN);
		// Each further DOWN moves one row. For example, i = 5 gives one DOWN plus two more to
		// reach row 2, then RIGHT for the odd column.
		for (int r = 0; r < i / 2; r++)
			d.key(DOWN);
		// Odd indices are the right-hand column.
		if (i % 2 == 1)
			d.key(RIGHT);
		d.key(OK);
	}

	static void menuTap(GameDriver d, int i) {
		// The column x is 800 for even indices and 1100 for odd ones, and each row adds 80 to y.
		// For example, i = 7 taps (1100, 635).
		d.tap(i % 2 == 0 ? 800 : 1100, 395 + 80 * (i / 2));
	}

	/**
	 * Sends the key n times; n of 0 or less sends nothing.
	 */
	static void keys(GameDriver d, int code, int n) {
		for (int i = 0; i < n; i++)
			d.key(code);
	}

	static void taps(GameDriver d, int x, int y, int n) {
		for (int i = 0; i < n; i++)
			d.tap(x, y);
	}

	@Test
	public void shopSellsPropsAndCarsForAiDou() {
		GameDriver d = new GameDriver();
		// The balance traces the prices: 1000 less 100 for the crystal pack gives 900, less 150
		// for 张角 gives 750, and less 150 for 孙尚香 gives 600.
		MainCanvas.PROP_NUM[7] = 1000;
		MainCanvas.PROP_NUM[1] = 0;
		MainCanvas.CAR_NUM[7] = 1; // 张角 (car 8) on sale
		MainCanvas.CAR_NUM[6] = 1; // 孙尚香 (car 7) on sale
		// Start-up is run to the menu before any input is sent.
		d.frames(72);
		// a visit to the mode screen leaves mc.game behind with no story
		d.tap(950, 285);
		d.key(BACK);
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);

		// Entry 1 is the shop.
		menuKey(d, 1);
		assertEquals(MainCanvas.SCREEN_SHOP, d.mc.tempState);
		keys(d, OK, 3); // 能量水晶包: ask, confirm, close
		assertEquals(900, MainCanvas.PROP_NUM[7]);
		// The pack adds 60 水晶, starting from 0.
		assertEquals(60, MainCanvas.PROP_NUM[1]);
		// Thirteen DOWNs move the cursor from the pack to 张角.
		keys(d, DOWN, 13);
		keys(d, OK, 2); // 张角: ask, confirm
		d.frames(2); // the car is saved over two ticks
		d.key(OK); // close
		assertEquals(750, MainCanvas.PROP_NUM[7]);
		// 0 marks an owned car, 1 one on sale and 2 a locked one, as these assertions use CAR_NUM.
		assertEquals(0, MainCanvas.CAR_NUM[7]);
		assertEquals(2, MainCanvas.CAR_NUM[2]); // 赵云 stays locked
		d.key(BACK);

		menuTap(d, 1);
		taps(d, 640, 600, 23); // down to 孙尚香
		// The buy button; the next tap confirms, and the three frames let the car be saved before
		// the close tap.
		d.tap(200, 690);
		d.tap(500, 430);
		d.frames(3);
		d.tap(640, 400);
		assertEquals(600, MainCanvas.PROP_NUM[7]);
		assertEquals(0, MainCanvas.CAR_NUM[6]);
		// Buying car 7 leaves another locked car untouched.
		assertEquals(2, MainCanvas.CAR_NUM[12]);
		// The return button, bottom right, goes back to the menu.
		d.tap(1050, 690);
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
	}

	@Test
	public void shopWithTooFewAiDouShowsTheShortfallAndChargesNothing() {
		GameDriver d = GameDriver.toMenu();
		MainCanvas.PROP_NUM[7] = 50;
		MainCanvas.PROP_NUM[1] = 0;
		menuTap(d, 1);
		// With 50 爱豆 the first item is out of reach, so buying opens the shortfall notice
		// (goldState 0); -1 means no notice is shown.
		d.tap(200, 690);
		assertEquals(0, d.mc.shop.goldState);
		d.tap(700, 430); // 返回
		assertEquals(-1, d.mc.shop.goldState);
		keys(d, DOWN, 11); // 关羽, 150 爱豆
		d.key(OK);
		assertEquals(0, d.mc.shop.goldState);
		// RIGHT then OK closes the notice by key, just as the 返回 tap does by touch.
		d.key(RIGHT);
		d.key(OK);
		assertEquals(-1, d.mc.shop.goldState);
		// Neither refusal charged anything or added any 水晶.
		assertEquals(50, MainCanvas.PROP_NUM[7]);
		assertEquals(0, MainCanvas.PROP_NUM[1]);
	}

	// the legacy renderer throws on HeroPublic's off-screen tiles, and 修炼's progress bar advances in draw
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void upgradeSpendsItemsAndRaisesTheHero() {
		GameDriver d = new GameDriver();
		MainCanvas.CAR_NUM[0] = 0; // 关羽 (car 1) owned, second in the list
		// 气力 starts at 40 so that a single 行军丹 visibly raises it to 100.
		MainCanvas.CAR_VALUE[1] = new int[] { 40, 0, 0, 0 };
		MainCanvas.WEAPONRY_NUM[1] = 0;
		MainCanvas.PROP_NUM[3] = 5; // 行军丹
		MainCanvas.PROP_NUM[0] = 3; // 强化宝石
		MainCanvas.PROP_NUM[4] = 3; // 易筋丹
		MainCanvas.PROP_NUM[6] = 50; // 金币
		MainCanvas.PROP_NUM[2] = 2; // 神兵图谱
		d.frames(72);
		menuTap(d, 2);
		assertEquals(MainCanvas.SCREEN_UPGRADE, d.mc.tempState);

		d.tap(300, 270); // 气力
		d.key(DOWN);
		keys(d, OK, 2);
		d.frames(2);
		assertEquals(4, MainCanvas.PROP_NUM[3]);
		// One 行军丹 spent, 气力 from 40 to 100.
		assertEquals(100, MainCanvas.CAR_VALUE[1][0]);
		d.key(OK);
		keys(d, BACK, 2);

		d.key(RIGHT); // 强化
		keys(d, OK, 3);
		d.frames(2);
		assertEquals(2, MainCanvas.PROP_NUM[0]);
		// One gem spent, 强化 from 0 to 1.
		assertEquals(1, MainCanvas.CAR_VALUE[1][2]);
		d.key(OK);
		keys(d, BACK, 2);

		d.key(RIGHT); // 修炼
		keys(d, OK, 2);
		d.mc.upGrade.random = new Random(18); // the roll succeeds (0 of 0..99, 0..35 pass)
		d.key(OK);
		// 160 frames let the drawn progress bar finish before the outcome is read.
		d.frames(160);
		// Each 修炼 costs 20 金币 and one 易筋丹: 50 goes to 30, then to 10.
		assertEquals(30, MainCanvas.PROP_NUM[6]);
		assertEquals(2, MainCanvas.PROP_NUM[4]);
		int xiuLian = MainCanvas.CAR_VALUE[1][3];
		assertTrue(xiuLian > 0);
		d.key(OK);
		d.mc.upGrade.random = new Random(12); // rolls 66 then 12: one roll decides, and fails
		d.key(OK);
		d.frames(160);
		assertEquals(10, MainCanvas.PROP_NUM[6]);
		assertEquals(1, MainCanvas.PROP_NUM[4]);
		assertEquals(3, d.mc.upGrade.xiuLianInt); // 修炼失败
		// A failed 修炼 still charges but leaves the 修炼 value unchanged.
		assertEquals(xiuLian, MainCanvas.CAR_VALUE[1][3]);
		d.key(OK);
		keys(d, BACK, 2);

		d.key(RIGHT); // 神兵
		d.key(OK);
		d.key(RIGHT); // 关羽's weapon
		d.key(OK);
		d.key(LEFT);
		d.key(OK);
		d.frames(2);
		// 神兵 spends one 图谱 and raises 关羽's weapon from 0 to 1.
		assertEquals(1, MainCanvas.PROP_NUM[2]);
		assertEquals(1, MainCanvas.WEAPONRY_NUM[1]);
		d.key(OK);
		keys(d, BACK, 2);
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
	}

	/**
	 * Reads the ShadowSoundPool's private playedSounds list by reflection and returns the left
	 * volume of the newest entry. It throws when no sound has been played yet.
	 */
	static float lastEffectVolume(GameDriver d) {
		List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(d.mc.sound.soundPool), "playedSounds");
		return played.get(played.size() - 1).leftVolume;
	}

	@Test
	public void settingsLevelsSetTheMusicAndEffectVolume() {
		GameSet.yx_level = GameSet.yy_level = 10;
		GameDriver d = GameDriver.toMenu();
		menuKey(d, 0);
		assertTrue(d.mc.set.onDraw);
		// Ten LEFTs take the effects level from 10 down to 0.
		keys(d, LEFT, 10); // effects
		d.key(DOWN); // music
		// One step down leaves music audible; the following nine reach silence.
		d.key(LEFT);
		assertTrue(shadowOf(d.mc.music.player).getLeftVolume() > 0);
		keys(d, LEFT, 9);
		assertEquals(0f, shadowOf(d.mc.music.player).getLeftVolume(), 0);
		d.key(BACK);
		assertFalse(d.mc.set.onDraw);
		// A menu DOWN plays an effect, which gives a playback whose volume can be read.
		d.key(DOWN);
		assertEquals(0f, lastEffectVolume(d), 0);

		menuTap(d, 0);
		assertTrue(d.mc.set.onDraw);
		d.tap(550, 220); // effects
		d.tap(745, 315); // +
		d.tap(550, 400); // music
		d.tap(745, 315);
		assertTrue(shadowOf(d.mc.music.player).getLeftVolume() > 0);
		// The settings' close button.
		d.tap(660, 510);
		assertFalse(d.mc.set.onDraw);
		d.key(DOWN);
		assertTrue(lastEffectVolume(d) > 0);
	}

	@Test
	public void helpAndAboutOpenAndGoBack() {
		GameDriver d = GameDriver.toMenu();
		menuKey(d, 5);
		assertEquals(MainCanvas.SCREEN_HELP, d.mc.tempState);
		// A 200 px upward drag scrolls offy to 200, and the tap that follows leaves it there.
		d.touch(MotionEvent.ACTION_DOWN, 640, 500);
		d.touch(MotionEvent.ACTION_MOVE, 640, 300);
		d.touch(MotionEvent.ACTION_UP, 640, 300);
		d.tap(640, 400); // a tap does not scroll
		assertEquals(200, (int) ReflectionHelpers.getField(d.mc.help, "offy"));
		// DOWN jumps to the next page, at offy 425.
		d.key(DOWN); // the next page
		assertEquals(425, (int) ReflectionHelpers.getField(d.mc.help, "offy"));
		d.key(BACK);
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
		menuTap(d, 5);
		assertEquals(MainCanvas.SCREEN_HELP, d.mc.tempState);
		// A tap at the bottom leaves help.
		d.tap(640, 650);
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);

		menuKey(d, 4);
		assertEquals(MainCanvas.SCREEN_ABOUT, d.mc.tempState);
		// banbenhao holds the version text shown on the about screen.
		assertTrue(((String) ReflectionHelpers.getField(d.mc.about, "banbenhao")).endsWith("1.0"));
		d.key(BACK);
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
		menuTap(d, 4);
		assertEquals(MainCanvas.SCREEN_ABOUT, d.mc.tempState);
		d.tap(665, 660);
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
	}

	@Test
	public void moreGamesOpensItsLinkInABrowser() {
		GameDriver d = GameDriver.toMenu();
		menuKey(d, 6);
		// The more-games entry starts an ACTION_VIEW intent rather than opening a screen of its
		// own.
		Intent i = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://wapgame.189.cn/hd/yx?CAF=CHANNEL_ID", i.getDataString());
		menuTap(d, 6);
		// The tap path opens the same URI as the key path.
		assertEquals(i.getData(), shadowOf(d.activity).getNextStartedActivity().getData());
	}

	@Test
	public void exitSavesTheProgressAndEndsTheProcess() {
		GameDriver d = GameDriver.toMenu();
		MainCanvas.PROP_NUM[7] = 4321;
		// Exit writes the save before it kills the process, so field 7 of the comma-separated save
		// string holds the balance.
		menuKey(d, 7);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals("4321", save(d)[7]);
		// Clears the recorded kill so the second check proves the tap path kills too.
		ShadowProcess.clearKilledProcesses();
		MainCanvas.PROP_NUM[7] = 1234;
		menuTap(d, 7);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals("1234", save(d)[7]);
	}

	static String[] save(GameDriver d) {
		// Mode 0 is MODE_PRIVATE. A missing key yields "", which splits to a single element, so
		// reading index 7 would then throw.
		return d.activity.getSharedPreferences("SGSC_SAVE", 0).getString("SAVE_STRING", "").split(",");
	}

	@Test
	public void protocolsBuildARequestAndReadAReply() {
		Protocols p = new Protocols("");
		// Each key becomes a lower-cased element inside request, after a UTF-8 XML declaration.
		p.write("UserId", "7");
		p.write("Prop", "金钥匙");
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request><userid>7</userid><prop>金钥匙</prop></request>",
				new String(p.getData(), StandardCharsets.UTF_8));
		ContextString reply = new ContextString("<response><item>1</item><item>2</item></response>");
		// getValue matches tag names ignoring case, returns the first match and removes that
		// element from reply.text. Once none are left it returns "", as the third call shows.
		assertEquals("1", Protocols.getValue("ITEM", reply));
		assertEquals("2", Protocols.getValue("item", reply));
		assertEquals("", Protocols.getValue("item", reply));
		assertEquals("<response></response>", reply.text);
	}
}
