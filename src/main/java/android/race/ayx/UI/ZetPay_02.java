/*
 * Confirmation screen for the tier chosen on screen 01. Left and right move the highlight between
 * pay (index 0) and back (index 1). Enter on pay places an order through BillingService and sets
 * state to 0, so the next logic call runs payState. Enter on back returns to screen 01.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;

import anroid.race.mobile.main.MainCanvas;

import billing.BillingService;

import javax.microedition.lcdui.Graphics;

public class ZetPay_02 {

	public Bitmap[] button, text;
	public Bitmap money;
	public Bitmap fm ;
	/**
	 * Starts at 1, so the back button is highlighted first and paying needs a move left.
	 */
	public int index;
	public Pay pay;
	/**
	 * -1 is idle, 0 makes the next logic call read the billing result, and 1 is set by
	 * sendSaveData.
	 */
	public int state = -1;
	/**
	 * This array and the price, tool and message arrays below have four entries each, indexed by
	 * Pay.INDEX_STATE in 0..3.
	 */
	public String payStr[] = {"《三国赛车》1元元宝","《三国赛车》2元元宝","《三国赛车》5元元宝","《三国赛车》10元元宝"};
	private String cpCode = "CP_CODE_PLACEHOLDER";
	private String[] toolsPrice = {"1","2","5","10"};
	private String[] toolsID = {"TOOL_ID_PLACEHOLDER_1","TOOL_ID_PLACEHOLDER_2","TOOL_ID_PLACEHOLDER_3","TOOL_ID_PLACEHOLDER_4"};
	private String gameID = "GAME_ID_PLACEHOLDER";
	private String gameName = "三国赛车";
	private String[] strMsg = {"可获得10元宝，可用于购买能量水晶、行军丹、能量水晶、神兵图谱、易筋丹、金币、强化宝石以及购买更加厉害的角色。",
			"可获得21元宝，可用于购买能量水晶、行军丹、能量水晶、神兵图谱、易筋丹、金币、强化宝石以及购买更加厉害的角色。",
			"可获得53元宝，可用于购买能量水晶、行军丹、能量水晶、神兵图谱、易筋丹、金币、强化宝石以及购买更加厉害的角色。",
			"可获得110元宝，可用于购买能量水晶、行军丹、能量水晶、神兵图谱、易筋丹、金币、强化宝石以及购买更加厉害的角色。"};
	
	public ZetPay_02(Pay pay) {
		this.state = -1;
		this.index = 1;
		this.pay = pay;
		fm=Tools.readImageJpg("pay/buyback");	
		// Image names are 1-based: tier 2 loads yuan3.
		money = Tools.readImage("pay/yuan"+(Pay.INDEX_STATE+1));
		button = new Bitmap[2];
		for (int i = 0; i < button.length; i++) {
			button[i] = Tools.readImage("pay/button" + (i + 1));
		}

		text = new Bitmap[2];
		for (int i = 0; i < text.length; i++) {
			text[i] = Tools.readImage("pay/text" + (i + 1));
		}
	}

	public void draw(Graphics g) {
		Tools.drawImage(g, fm, 0, 0);
		Tools.drawString(g, payStr[Pay.INDEX_STATE], 238, 302, 0xffffff, 24, true,0);
		Tools.drawImage(g, money, 238, 356);
		int i = 0;
		for (i = 0; i < button.length; i++) {
			Tools.drawImage(g, button[0], 164 + 211 * i, 407);
		}
		// Draws the highlight image over the plain button at index's slot: index 1 gives x 375.
		Tools.drawImage(g, button[1], 164 + 211 * this.index, 407);
		for (i = 0; i < text.length; i++) {
			Tools.drawImage(g, text[i], 187 + 214 * i, 409);
		}
	}

	public void logic() {
		switch (state) {
		case 1:
			getSaveData();
			break;
		case 0:
			payState();
			break;
		}
	}

	/**
	 * Reads the billing answer to toPay's order. Paid adds the tier's gold to the game money and
	 * saves; either way the player is back on the tier screen, and nothing in this object may be
	 * used after that.
	 */
	public void payState() {
		if (BillingService.isPaid()) {
			MainCanvas.setGameMoney(MainCanvas.getGameMoney() + Pay.PAY_GOLD[Pay.INDEX_STATE]);
			MainCanvas.saveData();
		}
		pay.process_init(Pay.PAY_SCREEN_01);
	}
	
	public void sendSaveData(){
		this.state = 1;
	}

	public void getSaveData(){
		
	}

	public void keyDown(int keycode) {

		switch (keycode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Keeps index within 0..1.
			index--;
			index = 0 <= index ? index : 0;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			index++;
			index = 1 < index ? 1 : index;
			break;
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if(index == 0){
				// The order is placed before state becomes 0, so the result is read in the next
				// logic call rather than here.
				toPay();
				state = 0;
			}else{
				// process_init frees this screen, so nothing here may be used afterwards.
				pay.process_init(Pay.PAY_SCREEN_01);
			}
			break;
		}

	}
	public void toPay(){
		BillingService.order(payStr[Pay.INDEX_STATE], toolsPrice[Pay.INDEX_STATE], toolsID[Pay.INDEX_STATE], cpCode, gameID, gameName);
	}

	public void free() {
		MainCanvas.RE(fm);
		MainCanvas.RE(money);
		MainCanvas.RE(button);
		MainCanvas.RE(text);
	}
}
