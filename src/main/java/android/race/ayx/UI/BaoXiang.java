/*
 * Runs a reward screen with a row of five chests as a small state machine: baoxiang_index picks
 * what draw shows and how keyDown and touchEvent react, and process_init is the only method that
 * changes it. The screen opens on the three-button menu (SCREEN_05), which leads to the shop,
 * leaves through passMission, or moves to the chest row (SCREEN_01). Confirming a chest calls
 * kaiqi, which only sends a key-spend request. logic must then run every tick, because save polls
 * SaveData and, on each success, first marks the chest and rolls and sends a reward, then applies
 * the reward and shows it on SCREEN_02. xiangxiang, chose1, getId and the isSend/sendType pair are
 * the state these steps share.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.game.MainGame;
import android.race.ayx.save.SaveData;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class BaoXiang {
	
	public MainGame mg;
	
	public KuangUI kuangUI;
	public TiShiKuang tiShiKuang;
	public Bitmap back,back_back,title;
	
	public Bitmap xiangzi,baoxiangkai;
	public Bitmap[] wenzi;
	
	private float touchX,touchY;
	
	/**
	 * Step for the bobbing selection arrow on SCREEN_01; draw flips its sign to keep chh inside a
	 * small band.
	 */
	public int speed = 2;
	
	/**
	 * chose1 is the selected chest (0..length-1, wraps), getId the last rolled reward id, chose4
	 * the button in the buy prompt (0 shop, 1 back), chose5 the menu button (0..2, clamped).
	 */
	public int chose1,getId,chose4,chose5;
	
	public int baoxiang_index = -1;
	public final int baoxiang_SCREEN_01 = 0;//选择打开哪个宝箱
	public final int baoxiang_SCREEN_02 = 1;//看到宝物
	public final int baoxiang_SCREEN_03 = 2;//开启过宝箱
	public final int baoxiang_SCREEN_04 = 3;//询问是否去购买
	public final int baoxiang_SCREEN_05 = 4;//选择商店 
	
	/**
	 * Vertical offset of the arrow. Starting at 0 with speed 2 it runs 2, 4 (flip), 2, 0, -2, -4
	 * (flip), -2 and so on, so it stays in -4..4. It advances once per draw call, so the bob speed
	 * follows the frame rate.
	 */
	public int chh;
	
	
	public Bitmap beijing1,beijing2;
	
	public DCharacter shan;
	public Bitmap xiangzhiChose;
	
	
	/**
	 * One flag per chest: 0 means closed; sendKaiqi sets 1 once the key spend succeeds. The
	 * all-opened checks in keyDown and touchEvent index 0..4 directly, so the array must keep five
	 * slots.
	 */
	public int[] xiangxiang;
	/**
	 * Chest count used for layout and for wrapping chose1; it has to equal xiangxiang.length.
	 */
	public int length; 
	
	public String getText;
	public Bitmap icon;
	
	public SaveData saveData;
	public Random random;
	
	public BaoXiang(MainGame mg) {
		random = new Random();
		this.mg = mg;
		saveData = new SaveData(mg.mc);
		kuangUI = new KuangUI();
		tiShiKuang = new TiShiKuang();
		back = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/zt3.png"));
		back_back = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/an2.png"));
		title = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/bz.png"));
		xiangzi = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/ui_xiangzi1.png"));
		baoxiangkai = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/ui_xiangzi2.png"));
		wenzi = new Bitmap[2];
		String[] temp = { "/ziti/xuanze.png", "/ziti/text3.png"};
		for (int i = 0; i < wenzi.length; i++) {
			wenzi[i] = BitmapFactory.decodeStream(ResManager.openFileStream(temp[i]));
		}
		beijing1 = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/xuanzhong.png"));
		beijing2= BitmapFactory.decodeStream(ResManager.openFileStream("/ui/nn4.png"));
		xiangzhiChose = BitmapFactory.decodeStream(ResManager.openFileStream("/d88.png"));
		// Highlight animation that draw places on whichever button is currently selected.
		shan = new DCharacter(ResManager.getDAnimat("/anniu.role", 0));
		xiangxiang = new int[5];
		length = 5;
		querenjixu = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/quedingjianjixu.png"));
		goumai = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/goumaibaoxiang.png"));
		chose5Sence = new Bitmap[3];
		chose5Sence[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/goumaibaoxiang.png"));//继续购买宝箱
		chose5Sence[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/kaiqibaoxiang.png"));//开启宝箱
		chose5Sence[2] = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/fh2.png"));//返回
		// The screen starts on the menu, and process_init preselects its middle button.
		process_init(baoxiang_SCREEN_05);
	}
	/**
	 * Maps the touch point to a menu button: three 200-wide bands at x 130, 530 and 930, inside y
	 * 570..640. These match the buttons drawn at 230+400*i, y 610. Returns -1 outside them; for
	 * example x=600, y=600 gives 1.
	 */
	int whichChose5(){
			int i = -1;
			if(touchY >= 570 && touchY <= 640){
				if(touchX >= 130 && touchX <= 330){
					i = 0;
				}else if(touchX >= 530 && touchX <= 730){
					i = 1;
				}else if(touchX >= 930 && touchX <= 1130){
					i = 2;
				}
			}
		return i;
		}
	
	
	public Bitmap[] chose5Sence;
	
	public Bitmap querenjixu,goumai;
	/**
	 * Draws the frame, title, key count and the chest row every frame, then adds the overlay for
	 * the current screen, so the row stays visible behind each prompt.
	 */
	public void draw(Graphics g){
		kuangUI.draw(g);
		g.drawImage(wenzi[0],640-wenzi[0].getWidth()/2, 60-wenzi[0].getHeight()/2);
		Tools.drawString(g, "请选择要开启的宝箱:",250, 140,0xffff00,22, true, 0); 

		Tools.drawStringMiddle(g,"当前拥有:金钥匙 * "+MainCanvas.PROP_NUM[5], 760, 400, 600, 0, 0xffff00, 22);
		Tools.drawStringMiddle(g,"开启宝箱需要消耗宝箱钥匙，宝箱内含有商城道具。", 480,480, 600, 0, 0xffff00, 22);
		// Chests are centred on x=640 with a step of width+20. For the odd count used here, chest
		// i is centred at 640+(w+20)*(i-length/2); with w=100 and length 5 that gives 400, 520,
		// 640, 760, 880. Opened chests use the closed bitmap's width for spacing, so both kinds
		// line up.
		for(int i = 0;i<xiangxiang.length;i++){
			if(xiangxiang[i] == 0){
				if(length%2 == 1){
					g.drawImage(xiangzi, 640-(xiangzi.getWidth()+20)*(length/2)+(xiangzi.getWidth()+20)*i-xiangzi.getWidth()/2,300-xiangzi.getHeight()/2);
				}
				else{
					g.drawImage(xiangzi, (xiangzi.getWidth()+10)/2*(length%2+1)+640-(xiangzi.getWidth()+20)*(length/2)+(xiangzi.getWidth()+20)*i-xiangzi.getWidth()/2,300-xiangzi.getHeight()/2);
				}
			}else{
				if(length%2 == 1){
					g.drawImage(baoxiangkai, 640-(xiangzi.getWidth()+20)*(length/2)+(xiangzi.getWidth()+20)*i-baoxiangkai.getWidth()/2, 300-baoxiangkai.getHeight()/2);
				}else{
					g.drawImage(baoxiangkai, (xiangzi.getWidth()+10)/2*(length%2+1)+640-(xiangzi.getWidth()+20)*(length/2)+(xiangzi.getWidth()+20)*i-baoxiangkai.getWidth()/2, 300-baoxiangkai.getHeight()/2);
				}
			}
		}
		switch (baoxiang_index) {
		case baoxiang_SCREEN_01:
			chh+=speed;
			if(chh > 2){
				speed = -2;
			}else if(chh < -2){
				speed = 2;
			}
			if(length%2 == 1){
				// The arrow uses the same x formula as the chests, so it sits above chest chose1,
				// at y 190+chh.
				g.drawImage(xiangzhiChose, 640-(xiangzi.getWidth()+20)*(length/2)+chose1*(xiangzi.getWidth()+20)-xiangzhiChose.getWidth()/2,chh+190-xiangzhiChose.getHeight()/2);
			}else{
				g.drawImage(xiangzhiChose, (xiangzi.getWidth()+10)/2*(length%2+1)+640-(xiangzi.getWidth()+20)*(length/2)+chose1*(xiangzi.getWidth()+20)-xiangzhiChose.getWidth()/2,chh+190-xiangzhiChose.getHeight()/2);
			}
			// Two button backgrounds, at x=230 and x=1030; leftBottom and rightBottom test the
			// same 200x70 areas.
			for (int i = 0; i < 2; i++) {
				g.drawImage(beijing1, 230+800*i-beijing1.getWidth()/2,610-beijing1.getHeight()/2);
			}	
			g.drawImage(wenzi[0], 230-wenzi[0].getWidth()/2,610-wenzi[0].getHeight()/2);
			g.drawImage(wenzi[1], 1030-wenzi[1].getWidth()/2,610-wenzi[1].getHeight()/2);
			break;
		case baoxiang_SCREEN_02:
			tiShiKuang.draw(g,422,207, 450, 300, 0x2d4a68,0);
			Tools.drawString(g,"恭喜您在宝箱中获得:" , 520,235, 0xffff00, 20, false, 0, 1);
			// icon was loaded for the won item in endGet()
			g.drawImage(icon,640-icon.getWidth()/2,330-icon.getHeight()/2);
			Tools.drawStringMiddle(g, getText, 800, 385, 500, 20, 0xffff00, 20);
			g.drawImage(beijing1, 644-beijing1.getWidth()/2,465-beijing1.getHeight()/2);
			g.drawImage(querenjixu, 644-querenjixu.getWidth()/2,465-querenjixu.getHeight()/2);
			break;
		case baoxiang_SCREEN_03:
			tiShiKuang.draw(g,422,207, 450, 300, 0x2d4a68,0);
			Tools.drawString(g,"您开启过该宝箱了。" , 640,300, 0xffff00, 20, false, 0, 1);
			Tools.drawStringMiddle(g, "您开启过该宝箱了。", 640, 300, 500, 40, 0xffff00, 24);
			g.drawImage(beijing1, 640-beijing1.getWidth()/2,465-beijing1.getHeight()/2);
			g.drawImage(querenjixu, 640-querenjixu.getWidth()/2,465-querenjixu.getHeight()/2);
			break;
		case baoxiang_SCREEN_04:
			tiShiKuang.draw(g,422,207, 450, 300, 0x2d4a68,0);
			Tools.drawString(g,"您的金钥匙数量不足" , 460,260, 0xffff00, 20, true, 0);
			Tools.drawString(g,"无法开启,请及时购买。" , 440,310, 0xffff00, 20, true, 0);
			// The highlight and the animation follow chose4; the button labels are drawn on top at
			// the same centres, 542 and 762.
			if(chose4 == 0){
				g.drawImage(beijing1, 542-beijing1.getWidth()/2,440-beijing1.getHeight()/2);
				shan.logicAnimation(542-beijing1.getWidth()/2, 440-beijing1.getHeight()/2);
				shan.drawAnimation(g);
				g.drawImage(beijing2, 762-beijing2.getWidth()/2,440-beijing2.getHeight()/2);
			}else{
				g.drawImage(beijing2, 542-beijing2.getWidth()/2,440-beijing2.getHeight()/2);
				g.drawImage(beijing1, 762-beijing1.getWidth()/2,440-beijing1.getHeight()/2);
				shan.logicAnimation(762-beijing1.getWidth()/2, 440-beijing1.getHeight()/2);
				shan.drawAnimation(g);
			}
			g.drawImage(goumai, 542-goumai.getWidth()/2,440-goumai.getHeight()/2);
			g.drawImage(wenzi[1], 762-wenzi[1].getWidth()/2,440-wenzi[1].getHeight()/2);
			break;
		case baoxiang_SCREEN_05:
			// Buttons sit 400 apart from x=230. Only the one at chose5 gets the highlighted
			// background and the animation.
			for (int i = 0; i < chose5Sence.length; i++) {
				if(i == chose5){
					g.drawImage(beijing1, 230+400*i-beijing1.getWidth()/2,610-beijing1.getHeight()/2);
					shan.logicAnimation( 230+400*i-beijing1.getWidth()/2,610-beijing1.getHeight()/2);
					shan.drawAnimation(g);
				}else{
					g.drawImage(beijing2, 230+400*i-beijing2.getWidth()/2,610-beijing2.getHeight()/2);
				}
				g.drawImage(chose5Sence[i], 230+400*i-chose5Sence[i].getWidth()/2,610-chose5Sence[i].getHeight()/2);
			}
			break;
		}
		
	}
	/**
	 * Switches screen. Only the menu resets its selection (to 1); chose1 and chose4 keep their
	 * last values when their screens are entered again.
	 */
	public void process_init(int i) {
		baoxiang_index = i;
		switch (baoxiang_index) {
		case baoxiang_SCREEN_05:
			chose5 = 1;
			break;
		}

	}
	/**
	 * Must be called every tick while a request is pending; it does nothing more than advance
	 * save.
	 */
	public void logic(){
		save();
	}
	public void keyDown(int keyCode) {
		switch (baoxiang_index) {
		case baoxiang_SCREEN_01:
			// Left and right wrap round the row, so left from chest 0 lands on chest length-1.
			switch (keyCode) { 
			case KeyEvent.KEYCODE_BACK:
				process_init(baoxiang_SCREEN_05);
				break;
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				kaiqi();
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				chose1--;
				if(chose1 < 0){
					chose1 = length-1;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				chose1++;
				if(chose1 > length-1){
					chose1 = 0;
				}
				break;
			}
			
			break;
		case baoxiang_SCREEN_02:
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// Once all five chests are open, confirming the reward ends the screen through
				// passMission instead of going back to the row.
				if(xiangxiang[0] != 0&&xiangxiang[1] != 0&&xiangxiang[2] != 0&&xiangxiang[3] != 0&&xiangxiang[4] != 0){
					mg.mc.game.game.passMission();
				}else{
					process_init(baoxiang_SCREEN_01);
				}
				
				break;
			}
			break;
		case baoxiang_SCREEN_03:
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				process_init(baoxiang_SCREEN_01);
				
				break;
			}
			break;
		case baoxiang_SCREEN_04:
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				switch (chose4) {
				case 0:
					mg.mc.otherFrom(MainCanvas.SCREEN_SHOP);//商店
					break;
				case 1:
					process_init(baoxiang_SCREEN_01);
					break;
				}
				break;
			case KeyEvent.KEYCODE_BACK:
				process_init(baoxiang_SCREEN_01);
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				chose4 = 0;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				chose4 = 1;
				break;
			}
			break;
		case baoxiang_SCREEN_05:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				mg.mc.game.game.passMission();
				break;
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				switch (chose5) {
				case 0:
					mg.mc.otherFrom(MainCanvas.SCREEN_SHOP);
					break;
				case 1:
					process_init(baoxiang_SCREEN_01);
					break;
				case 2:
					mg.mc.game.game.passMission();
					break;
				}
				break;
			// Unlike the chest row, the menu selection is clamped to 0..2 and does not wrap.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				chose5--;
				if(chose5 <=0){
					chose5 = 0;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				chose5++;
				if(chose5 >=2){
					chose5 = 2;
				}
				break;
			}
			break;
		}
	}
	
	/**
	 * Hit area of the left bottom button on SCREEN_01 (x 130..330, y 570..640), which opens the
	 * chest.
	 */
	boolean leftBottom(){
		if(touchY >= 570 && touchY <= 640){
			if(touchX >= 130 && touchX <= 330){
				return true;
			}
		}
		return false;
	}
	/**
	 * Box 544..744 by 438..492 round the confirm button that SCREEN_02 and SCREEN_03 draw near
	 * (640, 465).
	 */
	boolean touchJiXu(){
		if(touchX >= 544&& touchX <= 544+200
				&& touchY >= 438 && touchY <= 438+54){
			return true;
		}
		return false;
	}
	
	
	/**
	 * Hit area of the right bottom button on SCREEN_01 (x 930..1130, y 570..640), which goes back
	 * to the menu.
	 */
	boolean rightBottom(){
		if(touchY >= 570 && touchY <= 640){
			if(touchX >= 930 && touchX <= 1130){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Splits 442..862 into 220-wide halves inside y 412..466, so x=700 gives (700-442)/220 = 1,
	 * the right button. The cap keeps the right edge at 1.
	 */
	int whichChose4(){
		int i;
		if(touchX >= 442 && touchX <= 862
				&& touchY >= 412 && touchY <= 412+54){
			i = (int)(touchX-442)/220;
			if(i > 1){
					i = 1;
			}
		}else{
			i = -1;
		}
		return i;
	}
	/**
	 * Splits 133..1148 into 207-wide columns inside y 200..510, so x=600 gives (600-133)/207 = 2.
	 * These columns are fixed and do not depend on the drawn chest width. The cap at 4 keeps
	 * x=1148 on the last chest.
	 */
	int whichChose1(){
		int i;
		if(touchX >= 133 && touchX <= 1148
				&& touchY >= 200&& touchY <= 200+310){
			i = (int)(touchX-133)/207;
			if(i > 4){
					i = 4;
			}
		}else{
			i = -1;
		}
		return i;
	}
	public void touchEvent(MotionEvent event) {
		// Divides by the activity's sx and sy so the hit tests work in the same coordinates that
		// draw uses.
		touchX = event.getX() / SGSC_MobileActivity.sx;
		touchY = event.getY() / SGSC_MobileActivity.sy;
		switch (baoxiang_index) {
		case baoxiang_SCREEN_01:
			// Any touch action, moves included, moves the selection under the finger; the screen
			// acts only on ACTION_UP.
			if(whichChose1() != -1){
				chose1 = whichChose1();
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if(leftBottom()){
					kaiqi();
				}else if(rightBottom()){
					process_init(baoxiang_SCREEN_05);
				}
				break;
			}

			break;
		case baoxiang_SCREEN_02:
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (touchJiXu()) {	
					if(xiangxiang[0] != 0&&xiangxiang[1] != 0&&xiangxiang[2] != 0&&xiangxiang[3] != 0&&xiangxiang[4] != 0){
						mg.mc.game.game.passMission();
					}else{
						process_init(baoxiang_SCREEN_01);
					}
				}
				break;
			}
			break;
		case baoxiang_SCREEN_03:
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (touchJiXu()) {	
					process_init(baoxiang_SCREEN_01);
				}
				break;
			}
			break;
		case baoxiang_SCREEN_04: 
			if(whichChose4() != -1){
				chose4 = whichChose4();
			}
			switch (event.getAction()) { 
			case MotionEvent.ACTION_UP: 
				if (whichChose4()!= -1) {
					switch (whichChose4()) {
					case 0:
						mg.mc.otherFrom(MainCanvas.SCREEN_SHOP);//商店
						break;
					case 1:
						process_init(baoxiang_SCREEN_01);
						break;
					}
				}
				break;
			}
			break;
		case baoxiang_SCREEN_05:
			if(whichChose5() != -1){
				chose5 = whichChose5();
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				switch (whichChose5()) {
				case 0:
					mg.mc.otherFrom(MainCanvas.SCREEN_SHOP);
					break;
				case 1:
					process_init(baoxiang_SCREEN_01);
					break;
				case 2:
					mg.mc.game.game.passMission();
					break;
				}
				break;
			}
			break;
		}
	}
	/**
	 * Rolls a reward id from 0 to 99. Since 10000 is a multiple of 100, each value has a 1%
	 * chance. The bands give id 0 20%, 1 5%, 2 2%, 3 20%, 4 5%, 5 2%, 6 10%, 7 2%, 8 20%, 9 5%, 10
	 * 2%, 11 4%, 12 2%, 13 1%. For example, 50 falls in 47..51 and gives 4, and 0..19 leave the
	 * default 0.
	 */
	public int getWhat(){
		int i = 0;
		int temp = random.nextInt(10000)%100;
		
		if(temp >= 20 && temp < 25){
			i = 1;
		}else if(temp >= 25 && temp < 27){
			i = 2;
		}else if(temp >= 27 && temp < 47){
			i = 3;
		}else if(temp >= 47 && temp < 52){
			i = 4;
		}else if(temp >= 52 && temp < 54){
			i = 5;
		}else if(temp >= 54 && temp < 64){
			i = 6;
		}else if(temp >= 64 && temp < 66){
			i = 7;
		}else if(temp >= 66 && temp < 86){
			i = 8;
		}else if(temp >= 86 && temp < 91){
			i = 9;
		}else if(temp >= 91 && temp < 93){
			i = 10;
		}else if(temp >= 93 && temp < 97){
			i = 11;
		}else if(temp >= 97 && temp < 99){
			i = 12;
		}else if(temp >= 99 && temp < 100){
			i = 13;
		}
		return i;
	}
	/**
	 * Icon path for a reward id. Several ids share an icon: 0..2 use one, 3..5 another, and so on.
	 * Any other id falls back to the id-0 icon.
	 */
	public String getImageString(int i){
		String temp = null;
		switch (i) {
		case 0:
		case 1:
		case 2:
			temp = "/shop/d11.png";
			break;
		case 3:
		case 4:
		case 5:
			temp = "/shop/d6.png";
			break;
		case 6:
		case 7:
			temp = "/shop/d8.png";
			break;
		case 8:
		case 9:
		case 10:
			temp = "/shop/d9.png";
			break;
		case 11:
		case 12:
			temp = "/shop/d5.png";
			break;
		case 13:
			temp = "/shop/d7.png";
			break;
		default:
			temp = "/shop/d11.png";
			break;
		}
		return temp;
	}
	/**
	 * Label for a reward id. getWhat, this method, getImageString, addGet and sendGet all use the
	 * same 0..13 numbering and must change together.
	 */
	public String getString(int i){
		String temp = null;
		switch (i) {
		case 0:
			temp = "金币 x 50";
			break;
		case 1:
			temp = "金币 x 100";
			break;
		case 2:
			temp = "金币 x 200";
			break;
		case 3:
			temp = "能量水晶 x 1";
			break;
		case 4:
			temp = "能量水晶 x 2";
			break;
		case 5:
			temp = "能量水晶 x 3";
			break;
		case 6:
			temp = "行军丹 x 1";
			break;
		case 7:
			temp = "行军丹 x 2";
			break;
		case 8:
			temp = "易筋丹 x 1";
			break;
		case 9:
			temp = "易筋丹 x 2";
			break;
		case 10:
			temp = "易筋丹 x 3";
			break;
		case 11:
			temp = "强化宝石 x 1";
			break;
		case 12:
			temp = "强化宝石 x 2";
			break;
		case 13:
			temp = "神兵图谱 x 1";
			break;
		default:
			temp = "金币 50";
			break;
		}
		return temp;
	}
	/**
	 * The key count is PROP_NUM[5], the same value that draw shows. need=1 passes when at least
	 * one key is held.
	 */
	public boolean haseKey(int need){
		int key = MainCanvas.PROP_NUM[5]-need;
		return key >= 0; 
	}
	/**
	 * Applies the reward locally after the server step has succeeded. Coins go to index 6 through
	 * changeCoinNum, and items go to property indexes 0..4 through changePropNum. Amounts are
	 * passed negated, the opposite sign to the +1 that sendKaiqi uses for the key.
	 */
	public void addGet(int temp_t){
		switch (temp_t) {
		case 0://"金币 50";
			saveData.changeCoinNum(6, -50);
			break;
		case 1://"金币 100";
			saveData.changeCoinNum(6, -100);
			break;
		case 2://"金币 200";
			saveData.changeCoinNum(6, -200);
			break;
		case 3://"能量水晶 * 1";
			saveData.changePropNum(1, -1);
			break;
		case 4://"能量水晶 * 2";
			saveData.changePropNum(1, -2);
			break;
		case 5://"能量水晶 * 3";
			saveData.changePropNum(1, -3);
			break;
		case 6://"行军丹 * 1";
			saveData.changePropNum(3, -1);
			break;
		case 7://"行军丹 * 2";
			saveData.changePropNum(3, -2);
			break;
		case 8://"易筋丹 * 1";
			saveData.changePropNum(4, -1);
			break;
		case 9://"易筋丹 * 2";
			saveData.changePropNum(4, -2);
			break;
		case 10://"易筋丹 * 3";
			saveData.changePropNum(4, -3);
			break;
		case 11://"强化宝石 * 1";
			saveData.changePropNum(0, -1);
			break;
		case 12://"强化宝石 * 2";
			saveData.changePropNum(0, -2);
			break;
		case 13://"神兵图谱 * 1";
			saveData.changePropNum(2, -1);
			break;
		default:
			saveData.changePropNum(6, -50);
			break;
		}
	}
	/**
	 * Server side of addGet: the same index and amount for each id, passed with the PROP_NUM
	 * array. The answer arrives through save, which then calls endGet.
	 */
	public void sendGet(int temp_t){
		switch (temp_t) {
		case 0://"金币 50";
			saveData.sendCoinNum("", 6, MainCanvas.PROP_NUM,-50);
			break;
		case 1://"金币 100";
			saveData.sendCoinNum("", 6, MainCanvas.PROP_NUM,-100);
			break;
		case 2://"金币 200";
			saveData.sendCoinNum("", 6, MainCanvas.PROP_NUM,-200);
			break;
		case 3://"能量水晶 * 1";
			saveData.sendCoinNum("", 1, MainCanvas.PROP_NUM,-1);
			break;
		case 4://"能量水晶 * 2";
			saveData.sendCoinNum("", 1, MainCanvas.PROP_NUM,-2);
			break;
		case 5://"能量水晶 * 3";
			saveData.sendCoinNum("", 1, MainCanvas.PROP_NUM,-3);
			break;
		case 6://"行军丹 * 1";
			saveData.sendCoinNum("", 3, MainCanvas.PROP_NUM,-1);
			break;
		case 7://"行军丹 * 2";
			saveData.sendCoinNum("", 3, MainCanvas.PROP_NUM,-2);
			break;
		case 8://"易筋丹 * 1";
			saveData.sendCoinNum("", 4, MainCanvas.PROP_NUM,-1);
			break;
		case 9://"易筋丹 * 2";
			saveData.sendCoinNum("", 4, MainCanvas.PROP_NUM,-2);
			break;
		case 10://"易筋丹 * 3";
			saveData.sendCoinNum("", 4, MainCanvas.PROP_NUM,-3);
			break;
		case 11://"强化宝石 * 1";
			saveData.sendCoinNum("", 0, MainCanvas.PROP_NUM,-1);
			break;
		case 12://"强化宝石 * 2";
			saveData.sendCoinNum("", 0, MainCanvas.PROP_NUM,-2);
			break;
		case 13://"神兵图谱 * 1";
			saveData.sendCoinNum("", 2, MainCanvas.PROP_NUM,-1);
			break;
		default:
			saveData.sendCoinNum("", 6, MainCanvas.PROP_NUM,-50);
			break;
		}
	}
	/**
	 * isSend is true while a request is pending. sendType is the pending stage: 0 the key spend, 1
	 * the reward, -1 idle.
	 */
	public boolean isSend;
	public int sendType;
	/**
	 * Entry for opening the chest at chose1. Needs at least one key (PROP_NUM[5] >= 1), else shows
	 * the buy prompt; an already opened chest shows SCREEN_03. Only sends the request here; the
	 * chest is marked opened later in sendKaiqi. A confirm while an open is still on its way is
	 * ignored, so its replies keep their order.
	 */
	public void kaiqi() {
		if (isSend) {
			return;
		}
		if (haseKey(1)) {
			if (xiangxiang[chose1] == 0) {
				saveData.sendCoinNum("", 5, MainCanvas.PROP_NUM, 1);
				sendType = 0;
				isSend = true;
			}else {
				process_init(baoxiang_SCREEN_03);
			}
		} else {
			process_init(baoxiang_SCREEN_04);
		}
	}
	/**
	 * Runs after the key spend succeeds. It applies the key change locally, marks the chest, and
	 * moves chose1 to the next chest, so opening chest 4 leaves the cursor on 0. It then rolls the
	 * reward and sends it; getId must hold until endGet reads it.
	 */
	public void sendKaiqi(){
		saveData.changePropNum(5, 1);
		xiangxiang[chose1] = 1;
		chose1++;
		if (chose1 > length - 1) {
			chose1 = 0;
		}
		
		getId = getWhat();
		sendGet( getId);	
	}
	/**
	 * Last stage: builds the label, applies the reward, loads its icon, then shows the result
	 * screen. The icon has to be loaded before SCREEN_02 is drawn.
	 */
	public void endGet(){
		sendType = -1;
		getText = getString(getId);
		addGet( getId);
		icon = BitmapFactory.decodeStream(ResManager.openFileStream(getImageString(getId)));
		process_init(baoxiang_SCREEN_02);
	}
	
	/**
	 * Polls the pending request once per tick. A result of 1 moves to the next stage: the key
	 * spend goes on to sendKaiqi, and the reward goes on to endGet and clears isSend. A result of
	 * 2 clears isSend, so a failed key spend leaves the chest closed. Any other value keeps
	 * waiting.
	 */
	public void save() {
		if (isSend) {
			int temp = saveData.saveData();
			if (temp == 1) {
				if (sendType == 0) {
					sendKaiqi();
					sendType = 1;
				} else if (sendType == 1) {
					endGet();
					sendType = -1;
					isSend = false;
				}
			} else if (temp == 2) {
				isSend = false;
			}
		}
	}
	
}
