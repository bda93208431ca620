/*
 * Runs a help screen that shows one long block of game-rules text in a framed, scrollable panel on
 * a 1280x720 logical canvas. The constructor loads shared images and calls process_init, which
 * loads the page images and sets the page index that draw and keyDown switch on. Scrolling has two
 * parts: offy holds the committed offset and smallOffy the live drag delta. Arrow keys set offy in
 * fixed steps, and drags add to it on release. Leaving goes to the menu or to the screen recorded
 * in whoseint, and free releases the bitmaps.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.Tools;
import android.test.debug.Systemm;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import javax.microedition.lcdui.Graphics;

public class Help {
	public MainCanvas mc;
	public int whoseint;
	public Bitmap back_back;
	public Bitmap back;
	/**
	 * Committed scroll offset in logical pixels; draw treats values at or below zero as zero.
	 */
	int offy;
	boolean isTouch;
	float start_x;
	float start_y;
	float stop_x;
	float stop_y;
	boolean isStop;
	/**
	 * Drag distance of the current gesture, start_y minus the latest y, added to offy only on
	 * release.
	 */
	int smallOffy;
	public KuangUI kuangUI;
	public Bitmap title;//界面标题	
	public Bitmap jiantou;//键头 
	public Bitmap jiao;//四个角
	public Bitmap tiao[];//滚动条
	
	/**
	 * Flipped between 0 and 1 on each draw; nothing else in this class reads it.
	 */
	public int sanjiaoY;
	
	/**
	 * Stays -1 until process_init runs; draw and keyDown act only when it equals HELP_SCREEN_01.
	 */
	public int help_index = -1;
	
	public int chose;
	
	 private float touchX;
	 private float touchY;
	
	/**
	 * whos is the screen to return to. The images loaded here are shared by every page; the page's
	 * own images come from process_init.
	 */
	public Help(MainCanvas mc,int whos){
		whoseint = whos;
		this.mc = mc;
		kuangUI = new KuangUI();
		jiantou = BitmapFactory.decodeStream(ResManager
				.openFileStream("/game_ui/button1.png"));
		jiao = BitmapFactory.decodeStream(ResManager
				.openFileStream("/game_ui/by.png"));
		tiao = new Bitmap[2];
		tiao[0] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/game_ui/222.png"));
		tiao[1] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/game_ui/444.png"));	
		process_init(HELP_SCREEN_01);
	}
	
	//游戏介绍文字内容
	String helpStr0 = "游戏介绍\n" +
	"        玩家在游戏中扮演一名三国时期的武将。通过驾驶赛车，取得比赛胜利来解锁新武将、新关卡。根据比赛模式的不同，可分为战役模式和竞速模式，战役模式的获胜条件为击败所有敌人，竞速模式的获胜条件为获得第一名。\n" +
	"操作说明\n" +
	"        重力感应控制赛车移动或点击赛车右侧，赛车向右移动，点击赛车左侧，赛车向左移动。点击赛车向下滑，刹车，松开后会在2秒内逐渐恢复速度。使用技能\n";
	String helpStr1 = "请点击右侧技能图标，使用道具请点击右侧道具图标\n" +
	"        1技能：赛车加速（需要消耗1枚能量水晶）、2技能：加血/无敌（需要消耗1枚能量水晶）、3技能：超级大炮（需要消耗1枚能量水晶）、返回键：打开游戏选单\n" +
	"气力恢复\n" +
	"        除刘备、酱油、盒饭三名武将外的所有武将均有气力值属性。武将每次进入战场会消耗气力值20点，气力值为0的武将无法出战。使用商城道具“行军丹”可以恢复气力值100点。\n" ;
	String helpStr2 = "战车强化\n" +
	"        通过使用商城道具“强化宝石”可以进行赛车的强化。强化成功率100%。每强化1次，提高赛车攻击、生命基础值的10%，速度基础值的4%。每辆赛车最多可以强化5次。\n" +
	"武将修炼\n" +
	"        通过消耗金币和商城道具“易筋丹”，可以进行武将的修炼。修炼有可能失败。修炼成功后，修炼值随机增加，同时提升赛车攻击、生命。修炼失败后，修炼值不降低。修炼值最大为100。\n" ;
	String helpStr3 = "神兵殿堂\n" +
	"        除酱油、饭盒以外所有武将均有专属武器。获得后，提升该武将攻击、生命基础值的50%。武器初始为封印状态，使用商城道具“神兵图谱”，可以进行武器的解封。武器解封后，显示获取条件，达成条件后获得。\n\n" +
	"能量水晶\n" +
	"        使用商城道具“能量水晶”可以激发赛车潜在能力，施放出强力技能。赛车在每场比赛中最多可以装备5枚能量水晶。不同模式中技能有所区别，如下：\n";
	String helpStr4 = "战役模式：\n" +
	"        1.加速：使用加速器，全速前进\n" +
	"        2.群体回血：回复全体友军的生命值\n" +
	"        3.超级大炮：发射威力强劲的超级大炮，攻击所有敌方单位\n" +
	"        竞速模式：\n" +
	"        1.加速：使用加速器，全速前进\n" +
	"        2.无敌：赛车进入无敌状态\n" +
	"        3.超级大炮：发射威力强劲的超级大炮，攻击所有敌方单位";

	 public final int HELP_SCREEN_01 = 0;
	 public final int HELP_SCREEN_02 = 1;
	 public final int HELP_SCREEN_03 = 2;
	 public final int HELP_SCREEN_04 = 3;

		/**
		 * The outer switch has only a default, so every call overwrites help_index. Only index 0
		 * loads images; any other index just changes the page, and that page then draws nothing.
		 */
		public void process_init(int index) {
			switch(help_index){			
			default:		
				help_index = index;
				switch (index) {
				case HELP_SCREEN_01: {
					back = BitmapFactory.decodeStream(ResManager
							.openFileStream("/ziti/zt3.png"));
					back_back = BitmapFactory.decodeStream(ResManager
							.openFileStream("/ui/xuanzhong.png"));	
					title = BitmapFactory.decodeStream(ResManager
							.openFileStream("/ziti/bz.png"));
				}
					break;			
				default:
					break;
				}
				break;
			}
			
		}
		
		public void draw(Graphics g) {
			switch(help_index){
			
			case HELP_SCREEN_01:
				
				kuangUI.draw(g);
				// The back-button backdrop sits at 540,623, the same corner touchBack tests, and
				// its label is centred on 640,650.
				g.drawImage(back_back, 540, 623);
				g.drawImage(back, 640-back.getWidth()/2, 650-back.getHeight()/2);
				Tools.drawAndFillRect(g, 0x2d4a68, 0, 160, 140, 980, 454);
				sanjiaoY = sanjiaoY^1;
				g.drawImage(title, (1280 - title.getWidth()) / 2, 60
						- title.getHeight() / 2);
				// The clip equals the panel rectangle filled above, so text scrolled outside
				// 160..1140 by 140..594 is cut off; the full-screen clip is restored afterwards.
				g.setClip(160, 140, 980, 454);
				if(isTouch){
					// While dragging, the live delta is added. For example, offy 400 and smallOffy
					// 150 draw the text from y 150-550 = -400. A sum at or below zero is shown as
					// 0, so the text never moves below its start.
					Tools.drawString(g,helpStr0+helpStr1+helpStr2+helpStr3+helpStr4, 180, 150-(offy+smallOffy<=0?0:offy+smallOffy), 285, 40, 0xffff00, 22, false, 0);		
				}else{
					Tools.drawString(g,helpStr0+helpStr1+helpStr2+helpStr3+helpStr4, 180, 150-(offy<=0?0:offy), 285, 40, 0xffff00, 22, false, 0);	
				}
				g.setClip(0, 0, 1280, 720);
				break;			
				
			
			default:
				break;
			}

		}
		
	
	public void logic() {				
		switch(help_index){
		default:
			break;						
		}				
	}
	
	public void keyDown(int keyCode){
		switch (help_index) {
		case HELP_SCREEN_01:		
				switch(keyCode){
				case KeyEvent.KEYCODE_DPAD_UP:
					chose-=1;
					// chose is the page, kept within 0..4; the pages share the 0..1700 scroll
					// range that dragging uses.
					if(chose<=0){
						chose = 0;
					}
					// chose 3 gives 3*1700/4 = 1275. This overwrites offy, so any dragged position
					// is replaced by the step for chose, which drags never change.
					offy = chose * 1700 / 4;
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					chose+=1;
					if(chose>=4){
						chose=4;
					}
					offy = chose * 1700 / 4;
					break;
				case KeyEvent.KEYCODE_BACK:
					if (whoseint != MainCanvas.SCREEN_MENU) {
						mc.otherBack(MainCanvas.SCREEN_HELP, whoseint);
					} else {
						mc.process_set(MainCanvas.SCREEN_MENU);
					}
					break;
				}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Draws jiao at the four corners (x1,y1), (x2,y1), (x1,y2) and (x2,y2), each with a different
	 * transform argument to Tools.drawRegion.
	 */
	public void drawSiJiao(Graphics g,int x1,int y1,int x2,int y2){
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2, x1, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0, x2, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3, x1, y2, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1, x2, y2, 0);
	}

	public void touchEvent(MotionEvent event) {
		// Raw event coordinates are divided by the activity's scale factors to give the logical
		// 1280x720 coordinates used by the hit tests.
		touchX = event.getX() / SGSC_MobileActivity.sx;
		touchY = event.getY() / SGSC_MobileActivity.sy;

		if (touchBack() &&event.getAction()==MotionEvent.ACTION_UP ) {
			if (whoseint != MainCanvas.SCREEN_MENU) {
				mc.otherBack(MainCanvas.SCREEN_HELP, whoseint);
			} else {
				mc.process_set(MainCanvas.SCREEN_MENU);
			}
		}else if(event.getAction()==MotionEvent.ACTION_DOWN){
			start_x = event.getX()/SGSC_MobileActivity.sx;
			start_y = event.getY()/SGSC_MobileActivity.sy;
		}else if(event.getAction()==MotionEvent.ACTION_MOVE){
			isTouch = true;
			stop_x = event.getX()/SGSC_MobileActivity.sx;
			stop_y = event.getY()/SGSC_MobileActivity.sy;	
			// clamp scrolling at the top and at the end of the text
			if((offy<=0&&stop_y>=start_y)){
				offy = 0;
				smallOffy=0;
			}else if((offy+smallOffy>1700&&stop_y<start_y)){
				isStop = true;
				Systemm.print("111111111111111");
			}else{		
				isStop = false;
				Systemm.print("2222222");
				// Moving the finger up gives a positive delta that scrolls the text up. For
				// example, start 500 and now 300 give 200.
				smallOffy = (int) (start_y - stop_y);
			}
		}else if(event.getAction()==MotionEvent.ACTION_UP){
			// On release, the drag delta is folded into offy and spent, also after a drag held at
			// the end, so a tap with no drag adds nothing and the next drag starts from the view;
			// isTouch is cleared so draw uses offy alone.
			isTouch = false;
			offy += smallOffy;
			smallOffy = 0;
		}
	}
	
	 /**
	  * Hit area of the back button drawn at 540,623, 200 wide and 54 tall.
	  */
	 boolean touchBack() {
			
			return touchX >= 540 && touchX <= 740 && touchY >= 623
					&& touchY <= 677;
		}
	 /**
	  * Same rectangle as the text panel and its clip in draw.
	  */
	 boolean touchKuang() {
			
			return touchX >= 160 && touchX <= 1140 && touchY >= 140
					&& touchY <= 594;
		}
	 
	/**
	 * kuangUI is set to null after it is freed, so a second call skips it.
	 */
	public void free() {
		MainCanvas.RE(back_back);
		MainCanvas.RE(back);
		MainCanvas.RE(title);	
		MainCanvas.RE(jiantou);
		MainCanvas.RE(tiao);
		if(kuangUI != null){
			kuangUI.free();
			kuangUI = null;
		}
	}


}
