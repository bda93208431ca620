/*
 * Checks start-up: that the app gets past the logo to a drawn menu with no entry selected, that
 * progress stored by saveData is read back into MainCanvas's static arrays by the next start, and
 * that a menu leaf effect drifting off the bottom edge is removed from its group.
 */
package anroid.race.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.race.ayx.UI.ViewEffect;
import android.race.ayx.UI.ViewEffectGroup;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startsPastTheLogoToTheDrawnMenu() {
		GameDriver d = GameDriver.toMenu();
		assertSame(d.activity, SGSC_MobileActivity.getInstance());
		assertFalse(d.mc.logo);
		assertEquals(MainCanvas.SCREEN_MENU, d.mc.tempState);
		// No entry is selected until the first DOWN.
		assertEquals(-1, d.mc.menu_index);
		// the start button's frame is drawn over the menu background
		assertNotEquals(Color.BLACK, d.screen.getPixel(880, 290));
		d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(0, d.mc.menu_index);
	}

	@Test
	public void savedProgressIsReadBackByTheNextStart() {
		GameDriver.toMenu();
		MainCanvas.PROP_NUM[7] = 345;
		MainCanvas.PROP_NUM[3] = 6;
		MainCanvas.CAR_NUM[4] = 0;
		MainCanvas.MAP_NUM[2] = 0;
		MainCanvas.WEAPONRY_NUM[14] = 1;
		MainCanvas.CAR_VALUE[16][3] = 9;
		// Three values are changed after saving, so their expected values can only come back from
		// the save.
		MainCanvas.saveData();
		MainCanvas.PROP_NUM[7] = 0;
		MainCanvas.PROP_NUM[3] = 0;
		MainCanvas.MAP_NUM[2] = 1;

		// A fresh start loads the stored progress into the static arrays.
		new GameDriver();
		assertEquals(345, MainCanvas.PROP_NUM[7]);
		assertEquals(6, MainCanvas.PROP_NUM[3]);
		assertEquals(0, MainCanvas.CAR_NUM[4]);
		assertEquals(0, MainCanvas.MAP_NUM[2]);
		assertEquals(1, MainCanvas.WEAPONRY_NUM[14]);
		assertEquals(9, MainCanvas.CAR_VALUE[16][3]);
	}

	@Test
	public void aMenuLeafFromTheBottomRightOfCentreDriftsInAndIsRemoved() {
		GameDriver.toMenu();
		ViewEffectGroup leaves = new ViewEffectGroup();
		ViewEffect leaf = new ViewEffect(0);
		leaf.x = 700; // the bottom edge, between the centre 640 and 720
		leaf.y = 750;
		// randomDir is fixed by reflection so that getSpeed derives a known drift direction.
		ReflectionHelpers.setField(leaf, "randomDir", 3);
		leaf.getSpeed();
		leaves.effectVector.addElement(leaf);
		// Each run moves the leaves and drops those that have left; 40 steps bound the loop.
		for (int i = 0; i < 40 && !leaves.effectVector.isEmpty(); i++) {
			leaves.run();
		}
		assertTrue(leaves.effectVector.isEmpty());
	}
}
