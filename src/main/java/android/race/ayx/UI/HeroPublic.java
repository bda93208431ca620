/*
 * Runs a character selection screen: it loads panel art, lists the owned cars from the shop, and
 * lets the player step through them with up and down keys or taps. The index state picks the
 * current CarState, and every move reloads its icon, its stat strings in carVal and the first
 * visible stat row m. draw reads these in four panel passes. car_state gates input: at -1 keys and
 * taps browse, openGame sets it to 0 or 1 by how many cars are chosen, and keyDown_01 returns it
 * to -1.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.CarShopAndSelect;
import android.race.ayx.car.CarState;
import android.race.ayx.data.CarData;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.DrawView;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class HeroPublic {
	public MainCanvas mc;
	public Bitmap[] kuang;
	public Bitmap[] button;
	public Bitmap[] zhou;
	public Bitmap[] other;
	public Bitmap   text;
	public int index;
	public DrawView view;
	public CarShopAndSelect carShop;							// 车店
	public Vector vector_car;									// 已有车辆
	public Bitmap[] car_name;									// 头像
	public CarState carState;
	/**
	 * Index into vector_car of the car on show; the key and touch handlers keep it within
	 * 0..size-1.
	 */
	public int state;
	public Bitmap car;
	QueRenJiXu jiXu;
	private float touchX;
	private float touchY;
	/**
	 * -1 while browsing; keyDown and touchEvent ignore input for any other value, and openGame
	 * sets 0 or 1.
	 */
	public int car_state = -1;

	public Bitmap   jineng;
	public Bitmap   bisha;
	public Bitmap[] tishi;
	public Bitmap[] word;
	public Bitmap[] money;
	public Bitmap[][] skill;

	public HeroPublic(MainCanvas mc) {
		this.mc = mc;
		kuang = new Bitmap[5];
		for(int i=0;i<kuang.length;i++){
			kuang[i] = Tools.readImage("game_ui/kuang"+(i+1));
		}

		button = new Bitmap[1];
		for(int i=0;i<button.length;i++){
			button[i] = Tools.readImage("game_ui/button"+(i+1));
		}

		zhou = new Bitmap[2];
		for(int i=0;i<zhou.length;i++){
			zhou[i] = Tools.readImage("game_ui/zhou"+(i+1));
		}

		other = new Bitmap[2];
		for(int i=0;i<other.length;i++){
			other[i] = Tools.readImage("game_ui/other"+(i+1));
		}

		text = Tools.readImage("game_ui/text");

		jineng = Tools.readImage("icon/jineng");
		bisha = Tools.readImage("icon/bisha");

		tishi = new Bitmap[2];
		tishi[0] = Tools.readImage("ui/an8");
		tishi[1] = Tools.readImage("ui/an8");


		word = new Bitmap[3];
		word[0] = Tools.readImage("ziti/text1");
		word[1] = Tools.readImage("ziti/text1");
		word[2] = Tools.readImage("ziti/text3");



		money = new Bitmap[1];
		for(int i=0;i<money.length;i++){
			money[i] = Tools.readImage("game_ui/money"+(i+1));
		}
		// One row per car id, each holding two skill-name images from CarData.Skill_name_img;
		// drawModule_02 indexes it by carState.id, so ids must stay below 17.
		skill = new Bitmap[17][2];
		for(int i=0;i<skill.length;i++){
			for(int j=0;j<skill[0].length;j++){
				skill[i][j] = Tools.readImage(CarData.Skill_name_img[i][j]);
			}
		}

		jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
		img_ee 		= Tools.readImage("game_ui/ee");
		img_ee2 	= Tools.readImage("game_ui/ee2");
		// carInit must run before the lines below, since it creates view, which view.prev() needs.
		carInit();

		dCharacter_kuang = new DCharacter(ResManager.getDAnimat("/xuanzhuan.role", 0));

		jiXu = new QueRenJiXu();
		view.prev();
	}

	public void carInit(){
		// Resets the selection to the first car and clears any pending prompt.
		state = 0;
		car_state = -1;

		carShop = mc.carShopAndSelect;
		carShop.setAllChoseFalse();
		vector_car = carShop.getAllOldCar();

		car_name = new Bitmap[vector_car.size()];
		// The loop leaves carState on the last car; the step after it resets carState to the car
		// at state.
		for(int i=0;i<car_name.length;i++){
			carState = (CarState) vector_car.elementAt(i);
			car_name[i] = Tools.readImage(CarData.car_touxiang_name[carState.id]);
		}

		// Vector.elementAt throws ArrayIndexOutOfBoundsException when the list is empty, so at
		// least one owned car is required.
		carState = (CarState) vector_car.elementAt(state);
		car = Tools.readImage(CarData.car_icon_img[carState.id]);

		view = new DrawView();
		// Static, so every DrawView shares it, and each carInit overwrites it.
		DrawView.MAX_COUNT = vector_car.size();

		// Cars with buyAndUnlockState 1 show only rows 4 to 6 of str in drawModule_04; all others
		// show all seven rows.
		if(carState.buyAndUnlockState == 1){
			m = 4;
		}else{
			m = 0;
		}

  		// Seven slots, one per label in str, filled by getCarVal.
  		carVal = new String[7];
		getCarVal(carState);
	}

	/**
	 * The order sets layering: later modules paint over earlier ones where they overlap.
	 */
	public void draw(Graphics g) {
		drawModule_01(g);
		drawModule_02(g);
		drawModule_03(g);
		drawModule_04(g);
	}

	public void drawModule_01(Graphics g){
		g.setColor(0xdfdcba);
		g.fillRect(148, 166, 547, 145);

		// Flips between 0 and 1 on every call, so both arrows shift one pixel each frame and bob.
		sanjiaoY ^= 1;
		// The up arrow shows only when an earlier car exists, and the down arrow only when a later
		// one does.
		if(state != 0){
			Tools.drawRegion(g, button[0], 0, 0, button[0].getWidth(), button[0].getHeight(), 0, 410, 127-sanjiaoY-20, 20);
		}
		if(state != vector_car.size()-1){
			Tools.drawRegion(g, button[0], 0, 0, button[0].getWidth(), button[0].getHeight(), 1, 410, 317-sanjiaoY, 20);
		}
		drawZhou(g, zhou, 145, 204);
		view.paint(g, vector_car, car_name, other, 380, 174, 45);

	}
	public void drawSiJiao(Graphics g, int x1, int y1, int x2, int y2){
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2, x1, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0, x2, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3, x1, y2, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1, x2, y2, 0);

	}

	public void drawModule_02(Graphics g){
		g.setColor(0xdfdcba);
		g.fillRect(148, 375, 547, 270);
		drawEe_Ee2(g, img_ee, img_ee2, 143, 368, 663, 620);

		Tools.drawImage(g, jineng, 160, 415);
		Tools.drawImage(g, bisha, 160, 526);

		Tools.drawImage(g, skill[carState.id][0], 267, 390);
		Tools.drawImage(g, skill[carState.id][1], 267, 517);

		Tools.drawString(35, g, CarData.skill_miaoShu[carState.id][0], 267, 424, 150, 22, 0xf8e272, 22, true, 0x362418);
		Tools.drawString(35, g, CarData.skill_miaoShu[carState.id][1], 267, 550, 150, 22, 0xf8e272, 22, true, 0x362418);

	}

	/**
	 * Returns 1 only for buyAndUnlockState 1; 0 and any other value give 0.
	 */
	public int choseCar(){
		int temp = 0;
		if( carState.buyAndUnlockState == 0){
			temp = 0;
		}else if( carState.buyAndUnlockState == 1 ){
			temp = 1;
		}
		return temp;
	}

	public void drawModule_03(Graphics g){
		dCharacter_kuang.drawAnimation(g);
		// The frame animation is drawn, then advanced at (980, 250); the car icon is centred on
		// (980, 210).
		dCharacter_kuang.logicAnimation(980, 250);
		g.drawImage(car, 980-car.getWidth()/2, 210-car.getHeight()/2);

		if(carState.buyAndUnlockState == 1){
			Tools.drawImage(g, kuang[4], 1024, 270);
			Tools.drawImage(g, text, 1042, 289);
			// money holds one image and is indexed by price minus one, so a price of 1 selects
			// money[0].
			Tools.drawImage(g, money[carState.getPrice()-1], 1058, 293);
		}

		// Shows the counts in PROP_NUM[6] and PROP_NUM[7].
		Tools.drawString(g, "金币: "+MainCanvas.PROP_NUM[6]+"爱豆: "+MainCanvas.PROP_NUM[7],460, 660, 16376179, 20, true, 3548184);

	}

	// first attribute row shown in drawModule_04
	public int m;
	public String[] carVal;
	public final String[] str = {"气 力", "武 器", "强 化", "修 炼", "攻 击", "生 命", "速 度"}; 
	/**
	 * Must be called after carState changes, because the draw code reads only carVal; the seven
	 * entries follow the order of str.
	 */
	public void getCarVal(CarState carState){
		carVal[0] = carState.qili + "";
		carVal[1] = carState.getWuQi() + "";
		carVal[2] = carState.qinghua + "";
		carVal[3] = carState.xiulian + "";
		carVal[4] = carState.getATK() + "";
		carVal[5] = carState.getHP() + "";
		carVal[6] = carState.getSpeed() + "";
	}

	public void drawModule_04(Graphics g) {
		g.setColor(0xdfdcba);
		g.fillRect(800, 370, 350, 278);

		drawEe_Ee2(g, img_ee, img_ee2, 797, 365, 1116, 620);

		// Row y depends on i, not on i-m, so with m at 4 rows 0-3 stay blank and each row keeps a
		// fixed place; e.g. with a kuang[3] height of 40, row 4 sits at 4*41+380 = 544.
		for(int i=m;i<7;i++){
			Tools.drawImage(g, kuang[3], 830, (kuang[3].getHeight()+1)*i+380);
			Tools.drawString(30, g, str[i]+":", 850, (kuang[3].getHeight()+1)*i+380, 16376179, 20, false, 3548184);
			Tools.drawString(30, g, carVal[i], 950, (kuang[3].getHeight()+1)*i+380, 16376179, 20, true, 3548184);
		}
	}

	public void drawTiShi(Graphics g){
		jiXu.drawDown(g);
	}

	public void drawZhou(Graphics g, Bitmap[] zhou, int x, int y){
		Tools.drawImage(g, zhou[0], x, y);
		// Clips to a 527-wide strip right of the left cap, so the tiled middle pieces cannot
		// overrun the far end.
		g.setClip(zhou[0].getWidth()+x, y+8, 527, zhou[0].getHeight());
		Tools.drawImage(g, zhou[1], zhou[0].getWidth()+x, y+8);
		Tools.drawImage(g, zhou[1], zhou[0].getWidth()+x+zhou[1].getWidth(), y+8);
		Tools.drawImage(g, zhou[1], zhou[0].getWidth()+x+zhou[1].getWidth()+zhou[0].getWidth(), y+8);
		Tools.drawImage(g, zhou[1], zhou[0].getWidth()+x+zhou[1].getWidth()+zhou[1].getWidth()+zhou[0].getWidth(), y+8);
		// Restores the full 1280x720 clip before anything else draws; otherwise later drawing
		// would stay confined to the strip.
		g.setClip(0, 0, 1280, 720);
		// Right cap: zhou[0] again with transform 2, placed 520 past the left cap's right edge.
		Tools.drawRegion(g, zhou[0], 0, 0, zhou[0].getWidth(), zhou[0].getHeight(), 2, zhou[0].getWidth()+x+550-30, y, 20);
	}
	public final String[] UI_TEXT = {
									"请选择您要使用的角色",
									"请选择您的两名队友",
	};
	/**
	 * state must be 0 or 1, the two indexes of UI_TEXT.
	 */
	public void drawText(Graphics g, int state) {
		Tools.drawRect(g, 490, 310, 300, 100, 0x68A00A, true, 0);
		Tools.drawString(g, UI_TEXT[state], 540, 325, 0xFFFFFF, 24, true, 0);
		Tools.drawString(g, "任意键继续", 590, 355, 0xFFFFFF, 24, true, 0);
	}

	public void keyDown(int keyCode) {
		// Keys browse only while no prompt is pending.
		if(car_state == -1){
			keyDown_02(keyCode);
		}
	}

	public void touchEvent(MotionEvent pointEvent) {
		// Raw pointer coordinates are divided by the activity's scale factors to get layout
		// coordinates, which are stored for touchUP and touchDOWN.
		touchX = pointEvent.getX()/SGSC_MobileActivity.sx;
		touchY = pointEvent.getY()/SGSC_MobileActivity.sy;

		if(car_state == -1){
			touchEvent_02(pointEvent);
		}
	}

	/**
	 * Center or Enter dismisses a prompt by setting car_state back to -1, which re-enables
	 * browsing.
	 */
	public void keyDown_01(int keyCode){
		if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER){
			car_state = -1;
		}
	}
    public void openGame(){
	    // No car chosen gives 0 and one or two give 1; with three or more, car_state is left
	    // unchanged.
	    if(getCarChoseNum()<1){
	        car_state = 0;
        }else if(getCarChoseNum()>=1 && getCarChoseNum()<3){
	        car_state = 1;
        }
    }
	public void keyDown_02(int keyCode) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_0:
            openGame();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			view.prev();
			// Pre-decrement, then clamp: from 0, --state gives -1, which is clamped back to 0.
			state = --state < 0 ? 0 : state;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			view.next();
			// The same clamp at the far end: with three cars, state 2 stays 2.
			state = ++state > vector_car.size()-1 ? vector_car.size()-1 : state;
			break;
		}
		// Only the movement keys reload the car icon and stats; key 0 leaves them as they are.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			carState();
			getCarVal(carState);
		}
	}

	public void carState() {
		// Reloads the icon and the visible stat rows for the car at state; getCarVal must follow
		// to update the text.
		car = null;
		carState = (CarState) vector_car.elementAt(state);
		car = Tools.readImage(CarData.car_icon_img[carState.id]);
		if(carState.buyAndUnlockState == 1){
			m = 4;
		}else{
			m = 0;
		}
	}

	public void touchEvent_02(MotionEvent pointEvent) {
		// Acts only on release, so one press-and-lift gives one step.
		if(pointEvent.getAction() == MotionEvent.ACTION_UP){
			if(touchUP()){
				view.prev();
				state = --state < 0 ? 0 : state;
			}else if(touchDOWN()){
				view.next();
				state = ++state > vector_car.size()-1 ? vector_car.size()-1 : state;
			}
			
			// Runs on every release, even one outside both arrow areas, and then reloads the same
			// car.
			carState();
			getCarVal(carState);
		}
	}
	
	/**
	 * Each rectangle is given as left, right, top, bottom in layout coordinates, with inclusive
	 * bounds; the up area is x 86-540, y 50-166.
	 */
	private final float T_UP = 86, TDU = 540, TRU = 50, TBU = 166; 
	/**
	 * The down area is x 311-540, y 300-391.
	 */
	private final float T_DN = 311, TDD = 540, TRD = 300, TBD = 391; 
	/**
	 * The middle area is x 140-690, y 205-255.
	 */
	private final float T_L = 140, TDL = 690, TRL = 205, TBL = 255;
	boolean touchUP(){
		return touchX >= T_UP && touchX <= TDU && touchY >= TRU && touchY <= TBU; 
	}
	boolean touchDOWN(){
		return touchX >= T_DN && touchX <= TDD && touchY >= TRD && touchY <= TBD; 
	}
	boolean touchMiddle(){
		return touchX >= T_L && touchX <= TDL && touchY >= TRL && touchY <= TBL; 
	}
	
	/**
	 * Counts owned cars whose isChose() is true; returns 0 when the list was never built.
	 */
	public int getCarChoseNum(){
		int num = 0;
		if(vector_car == null){
			return 0;
		}else{
			for(int i=0;i<vector_car.size();i++){
				CarState state = (CarState)vector_car.elementAt(i);
				if(state.isChose()) num += 1;
			}
			return num;
		}
	}
	
	public Bitmap   img_ee;
	public Bitmap   img_ee2;
	/**
	 * Draws a frame from (x,y) to (x2,y2). img_ee2 tiles form the edges, each run clipped and then
	 * reset to the full screen. The img_ee corners are drawn last, so they cover the edge ends.
	 */
	public void drawEe_Ee2(Graphics g, Bitmap img_ee, Bitmap img_ee2, 
			 int x, int y, int x2, int y2){

			// Top edge: 17 tiles spaced by img_ee's width, clipped to the span from the left
			// corner to x2.
			g.setClip(img_ee.getWidth()+x, y+1, x2-x-img_ee.getWidth(), img_ee2.getHeight());
			for(int i=0;i<17;i++){
					Tools.drawImage(g, img_ee2, img_ee.getWidth()+x + img_ee.getWidth()*i, y+1);
			}
			g.setClip(0, 0, 1280, 720);

			// Bottom edge, placed at y2 plus the corner height minus 7.
			g.setClip(img_ee.getWidth()+x, img_ee.getHeight()+y2-7, x2-x-img_ee.getWidth(), img_ee2.getHeight());
			for(int i=0;i<17;i++){
					Tools.drawImage(g, img_ee2, img_ee.getWidth()+x + img_ee.getWidth()*i, img_ee.getHeight()+y2-7);
			}
			g.setClip(0, 0, 1280, 720);

			// Left edge: four tiles with transform 5, stepped down by img_ee's width.
			g.setClip(x, img_ee.getHeight()+y, img_ee2.getWidth(), y2-y-img_ee.getHeight());
			for(int i=0;i<4;i++){
					Tools.drawRegion(g, img_ee2, 0, 0, img_ee2.getWidth(), img_ee2.getHeight(), 
							5, x, y+img_ee.getWidth()*i, 0);
			}
			g.setClip(0, 0, 1280, 720);

			// Right edge, offset from x2 by the corner width minus 6.
			g.setClip(img_ee.getWidth()+x2-6, img_ee.getHeight()+y, img_ee2.getWidth(), y2-y);
			for(int i=0;i<4;i++){
					Tools.drawRegion(g, img_ee2, 0, 0, img_ee2.getWidth(), img_ee2.getHeight(),
							5, img_ee.getWidth()+x2-6, y+img_ee.getWidth()*i, 0);
			}
			g.setClip(0, 0, 1280, 720);

			// Corners at (x,y), (x2,y), (x,y2) and (x2,y2), each with its own transform.
			Tools.drawRegion(g, img_ee, 0, 0, img_ee.getWidth(), img_ee.getHeight(), 0, x, y, 0);
			Tools.drawRegion(g, img_ee, 0, 0, img_ee.getWidth(), img_ee.getHeight(), 2, x2, y, 0);
			Tools.drawRegion(g, img_ee, 0, 0, img_ee.getWidth(), img_ee.getHeight(), 1, x, y2, 0);
			Tools.drawRegion(g, img_ee, 0, 0, img_ee.getWidth(), img_ee.getHeight(), 3, x2, y2, 0);

	}

	 public Bitmap jiao;
	 public DCharacter dCharacter_kuang;
	 /**
	  * drawModule_01 toggles it to bob the arrows.
	  */
	 public int sanjiaoY;
}
