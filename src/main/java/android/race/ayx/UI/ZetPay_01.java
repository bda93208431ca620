package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import javax.microedition.lcdui.Graphics;

/**
 * 充值档位选择: the four tiers of Pay.PAY_GOLD in a 2x2 grid, chosen by key or touch into
 * Pay.INDEX_STATE. Confirm opens PAY_SCREEN_02 for the chosen tier; back returns to the screen
 * that opened Pay.
 */
public class ZetPay_01 {
	 public Bitmap fm ;
	public Bitmap[] button, text, money;
	public Pay pay;
	public ZetPay_01(Pay pay){
		this.pay = pay;
		fm=Tools.readImageJpg("pay/buyback");
		// Story's buyDog leaves purchase codes 11..25 in INDEX_STATE; a tier is 0..3.
		if (Pay.INDEX_STATE > 3) Pay.INDEX_STATE = 0;
		// Image name is 1-based: yuan1 to yuan4 for tiers 0 to 3.
		money = new Bitmap[Pay.PAY_GOLD.length];
		for (int i = 0; i < money.length; i++) {
			money[i] = Tools.readImage("pay/yuan" + (i + 1));
		}
		button = new Bitmap[2];
		for (int i = 0; i < button.length; i++) {
			button[i] = Tools.readImage("pay/button" + (i + 1));
		}
		text = new Bitmap[2];
		for (int i = 0; i < text.length; i++) {
			text[i] = Tools.readImage("pay/text" + (i + 1));
		}
	}
	/**
	 * Tier i sits at x = 238 + 420 * (i % 2), y = 170 + 100 * (i / 2); the chosen one is drawn
	 * with button[1]. The confirm and back buttons sit where ZetPay_02 draws its two.
	 */
	public void draw(Graphics g){
		Tools.drawImage(g, fm, 0, 0);
		// The money is truncated to an int for display.
		Tools.drawString(g, "爱豆：" + (int) MainCanvas.getGameMoney(), 238, 110, 0xffffff, 24, true, 0);
		for (int i = 0; i < money.length; i++) {
			int x = 238 + 420 * (i % 2), y = 170 + 100 * (i / 2);
			Tools.drawImage(g, button[i == Pay.INDEX_STATE ? 1 : 0], x, y);
			Tools.drawImage(g, money[i], x + 15, y + 10);
			Tools.drawString(g, "获得" + Pay.PAY_GOLD[i] + "爱豆", x + 210, y + 16, 0xffff00, 24, true, 0);
		}
		for (int i = 0; i < text.length; i++) {
			// Text i is placed at 187 + 214 * i (187, then 401), which is slightly offset inside
			// its button.
			Tools.drawImage(g, button[0], 164 + 211 * i, 407);
			Tools.drawImage(g, text[i], 187 + 214 * i, 409);
		}
	}
	public void logic(){
	}
	public void keyDown(int keyCode){
		// INDEX_STATE = row * 2 + column; moves past the grid's edges are ignored.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// For example, LEFT turns 3 into 2 and leaves 2 as it is. DOWN turns 1 into 3. UP
			// turns 3 into 1.
			Pay.INDEX_STATE -= Pay.INDEX_STATE % 2;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			Pay.INDEX_STATE |= 1;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			Pay.INDEX_STATE %= 2;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			Pay.INDEX_STATE = Pay.INDEX_STATE % 2 + 2;
			break;
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// Replaces this screen; nothing in it may be used after this line.
			pay.process_init(Pay.PAY_SCREEN_02);
			break;
		case KeyEvent.KEYCODE_BACK:
			back();
			break;
		}
	}
	/**
	 * A touch on a tier chooses it; lifting the finger on the left button confirms and on the
	 * right one goes back.
	 */
	public void touchEvent(MotionEvent event){
		// Touches arrive in view pixels; dividing by the scale brings them into the 1280x720
		// design space that draw lays out.
		float x = event.getX() / SGSC_MobileActivity.sx;
		float y = event.getY() / SGSC_MobileActivity.sy;
		for (int i = 0; i < money.length; i++) {
			int tx = 238 + 420 * (i % 2), ty = 170 + 100 * (i / 2);
			// Each tier's hit box is 190x60 from its drawn corner. It is tested on every action,
			// so dragging across the grid changes the choice.
			if (x >= tx && x <= tx + 190 && y >= ty && y <= ty + 60) {
				Pay.INDEX_STATE = i;
			}
		}
		// Confirm and back act only on ACTION_UP, inside the 60-high strip under the two buttons
		// drawn at y 407.
		if (event.getAction() == MotionEvent.ACTION_UP && y >= 407 && y <= 467) {
			// Left button: drawn at x 164, so it spans 164..354. Right button: drawn at 164 + 211
			// = 375, so it spans 375..565.
			if (x >= 164 && x <= 354) {
				pay.process_init(Pay.PAY_SCREEN_02);
			} else if (x >= 375 && x <= 565) {
				back();
			}
		}
	}
	/**
	 * The menu and the shop were freed by process_set when they opened Pay, so they are built
	 * anew (a shop opened from Pay returns to the menu). The race screen (story, hero choice) was
	 * kept, so otherBack puts it back as it was.
	 */
	public void back(){
		if (pay.whoGo == MainCanvas.SCREEN_GAME) {
			pay.mc.otherBack(MainCanvas.SCREEN_PAY, MainCanvas.SCREEN_GAME);
		} else {
			pay.mc.process_set(pay.whoGo);
		}
	}
	public void free(){
		MainCanvas.RE(fm);
		MainCanvas.RE(money);
		MainCanvas.RE(button);
		MainCanvas.RE(text);
	}
}
