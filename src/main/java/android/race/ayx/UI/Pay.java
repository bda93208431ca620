/*
 * Hosts the two pay screens and swaps between them. process_init frees the current screen, stores
 * the new index and builds that screen; draw, logic, keyDown and touchEvent then forward to it.
 * The static INDEX_STATE is the chosen tier, shared with both screens, and whoGo and mc let a
 * screen return to whatever opened Pay.
 */
package android.race.ayx.UI;

import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;

import javax.microedition.lcdui.Graphics;

public class Pay {
	public static final int PAY_SCREEN_01=0; 
	public static final int PAY_SCREEN_02=1; 
	public static final int PAY_SCREEN_03=2; 
	public static final int PAY_SCREEN_04=3; 
	
	/**
	 * Gold per tier, indexed by INDEX_STATE: a paid order in ZetPay_02 adds PAY_GOLD[INDEX_STATE],
	 * so tier 2 adds 60.
	 */
	public static final int[] PAY_GOLD={10,20,60,150}; 
	public static int state;
	//**游戏币的选择*//
	public static int INDEX_STATE=0;
	//**ZetPay_01*//
	public ZetPay_01 zet_01;
	public ZetPay_02 zet_02;
	/**
	 * -1 means no screen yet, so the constructor's call to process_init frees nothing.
	 */
	public int pay_index = -1;
	/**
	 * Set for the whole swap in process_init; logic, keyDown and touchEvent skip forwarding while
	 * it is true.
	 */
	private boolean process_lock = false;
	public int whoGo;
	public MainCanvas mc;
	public Pay(MainCanvas mc,int whoGo) {
		this.whoGo = whoGo;
		this.mc = mc;
		process_init(PAY_SCREEN_01);
	}

	public void process_init(int state) {
		process_lock = true;
		// The old screen is freed and its field nulled before the new one is built, so only one
		// screen's bitmaps are held at a time.
		switch (pay_index) {
		case PAY_SCREEN_01:
			zet_01.free();
			zet_01 = null;
			break;
		case PAY_SCREEN_02:
			zet_02.free();
			zet_02 = null;
			break;
		}
		pay_index = state;
		switch (pay_index) {
		case PAY_SCREEN_01:
			zet_01 = new ZetPay_01(this);
			break;
		case PAY_SCREEN_02:
			zet_02 = new ZetPay_02(this);
			break;
		}
		process_lock = false;
	}
	public void free()
	{
		
	}
	public void draw(Graphics g) {
		switch (pay_index) {
		case PAY_SCREEN_01:
			zet_01.draw(g);
			break;
		case PAY_SCREEN_02:
			zet_02.draw(g);
			break;
		}
	}

	public void logic() {
		if (!process_lock) {
			switch (pay_index) {
			case PAY_SCREEN_01:
				zet_01.logic();
				break;
			case PAY_SCREEN_02:
				zet_02.logic();
				break;
			}

		}
	}

	public void keyDown(int keyCode) {
		if (!process_lock) {
			switch (pay_index) {
			case PAY_SCREEN_01:
				zet_01.keyDown(keyCode);
				break;
			case PAY_SCREEN_02:
				zet_02.keyDown(keyCode);
				break;

			}

		}
	}

	/**
	 * Only screen 01 receives touches; on screen 02 touch events are dropped here.
	 */
	public void touchEvent(MotionEvent event) {
		if (!process_lock) {
			switch (pay_index) {
			case PAY_SCREEN_01:
				zet_01.touchEvent(event);
				break;
			}

		}
	}
}
