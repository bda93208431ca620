/*
 * Runs an upgrade menu whose hub shows four icons, and each icon opens a sub-screen: stamina
 * recovery, enhancement, training and equipment unlocking. keyDown and touchEvent move the
 * selection and start an action by setting tijiao and one sub-step counter (huifu, qianghuaInt,
 * xiuLianInt or open). Each logic() call then advances tempqinghua one step: the first step sends
 * a change through SaveData, and the next applies it locally and marks the result. draw renders
 * the active screen, the result dialog (drawTiShi) and the warning tip (tishi2). Training also
 * passes through a progress bar and a random roll that draw triggers.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.data.CarData;
import android.race.ayx.data.EquipData;
import android.race.ayx.data.MainData;
import android.race.ayx.save.SaveData;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.JinDuTiao;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.SelectKuang;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the whole upgrade UI state; up_index selects the screen, and every handler branches on it.
 */
public class UpGrade {
	public static String[] tishi = new String[] {
		"恢复成功"	
	};
	public SaveData saveData;//存储
	public Bitmap jiao;//四角图
	public Bitmap[] iocn1;//主状态图
	public Bitmap[] iocn12;//副状态图
	public Bitmap[] iocn51;
	public Bitmap k16;
	public Bitmap lock;
	public Bitmap lockback;
	public Bitmap shiyong;
	public Bitmap qianghua;
	public Bitmap xiulian;
	public MainCanvas mc;
	public HeroPublic heroChose;
	/**
	 * Index 0..3 of the highlighted hub icon; confirming opens screen chose1+1.
	 */
	public int chose1;
	/**
	 * Highlighted button in the action panels: 0 shop, 1 the action, 2 close. The unlock dialog on
	 * screen 05 uses only 0 (use or shop) and 1 (close).
	 */
	public int chose222;
	boolean isGold;
	/**
	 * Starts at -1; process_init overwrites it with the requested UP_SCREEN_* value.
	 */
	public int up_index = -1;
	public final int UP_SCREEN_01 = 0;
	public final int UP_SCREEN_02 = 1;
	public final int UP_SCREEN_03 = 2;
	public final int UP_SCREEN_04 = 3;
	public final int UP_SCREEN_05 = 4;
	public int states = -1;
	/**
	 * Index 0..14 into the 5-column equipment grid; row is choseid5/5 and column is choseid5%5.
	 */
	public int choseid5;
	/**
	 * Sub-step of recovery: 0 means sent, 1 means apply locally, 2 means the success dialog is
	 * shown, and -1 means dismissed.
	 */
	public int huifu;//恢复
	public int qianghuaInt;
	public int xiuLianInt;
	/**
	 * Action state machine. -1 is idle and accepts input, 0..3 select which branch tempqinghua
	 * advances, -2 means the training progress bar is running, and 4 means a result dialog is
	 * waiting to be dismissed.
	 */
	int tijiao = -1;
	/**
	 * Sub-step of equipment unlocking, with the same 0/1/2/-1 meaning as huifu.
	 */
	public int open;
	public Bitmap back;//确定取消继续的背景
	public Bitmap back_back;//表面那个道具暗纹
	public TiShiKuang tiShiKuang;//提示框
	/**
	 * When true, tishi2 draws the warning tip and the next confirm or touch release only clears
	 * it.
	 */
	public boolean drawTiShi2;
	/**
	 * Selects the tip text in tishi2; values 0..8 are set by qilihuifu, qianghua, xiulian and
	 * maiwuqi.
	 */
	public int tishi2_state;
	public QueRenJiXu queRenJiXu;
	public KuangUI kuangUI;//外框
	public SelectKuang selectKuang;//选择框
	public Bitmap[] icon44;
	public Bitmap iconback1;
	public Bitmap iconback2;
	public Random random = new Random();
	public JinDuTiao jinDuTiao;
	/**
	 * True from startJiaZai until draw sees the progress bar finish and rolls the training result.
	 */
	public boolean xiulianla;
	/**
	 * Touch position already divided by the activity's sx/sy scale, so it is in the same
	 * coordinates used for drawing.
	 */
	private float touchX;
	private float touchY;
	/**
	 * True while the action panel of screens 02..04 is open; while it is open, key input goes to
	 * the panel buttons instead of the car list.
	 */
	public boolean set2;	
	public DCharacter shan;
	/**
	 * True while the unlock-confirmation dialog of screen 05 is open; it takes all key and touch
	 * input for that screen.
	 */
	public boolean chose5a; 
	public Bitmap[] tiao;
	public Bitmap title;//标题
	public int type;
	public Bitmap imageNameWuQi;
	/**
	 * Path of the bitmap currently in imageNameWuQi; getWuQiName uses it to skip reloading the
	 * same image.
	 */
	public String wuName; 
	
	/**
	 * Creates the helper widgets and the save channel, opens the hub, then loads the shared button
	 * and background bitmaps that every sub-screen draws.
	 */
	public UpGrade(MainCanvas mc) {
		this.mc = mc;
		tiShiKuang = new TiShiKuang();
		queRenJiXu = new QueRenJiXu(1);
		saveData = new SaveData(mc);
		jinDuTiao = new JinDuTiao();
		selectKuang = new SelectKuang();
		// Runs while up_index is still -1, so the hub's title and icons are loaded before the
		// first draw.
		process_init(UP_SCREEN_01);
		kuangUI = new KuangUI();
		
		back = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/text3.png"));
		back_back = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/an8.png"));
		heroChose = new HeroPublic(mc);
		shiyong = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/shiyong.png"));
		xiulian = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/xiulian.png"));
		qianghua = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/qh.png"));
		icon44 = new Bitmap[3];
		icon44[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/gou.png"));
		icon44[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/sc3.png"));
		icon44[2] = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/fh2.png"));
		
		iconback1 = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/nn4.png"));
		iconback2 = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/xuanzhong.png"));
		tiao = new Bitmap[2];
		tiao[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/222.png"));
		tiao[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/444.png"));
		shan = new DCharacter(ResManager.getDAnimat("/anniu.role", 0));
	}

	/**
	 * Switches to screen index and loads its bitmaps. The corner image and both hub icon rows are
	 * reloaded on every call. The switch on up_index has only a default branch, so the inner
	 * switch always runs.
	 */
	public void process_init(int index) {
		jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
		iocn1 = new Bitmap[4];
		for(int i = 0; i<iocn1.length; i++) {
			iocn1[i] = BitmapFactory.decodeStream(ResManager.openFileStream(MainData.dianjiangtai1[i]));
		}
		iocn12 = new Bitmap[4];
		// Both icon arrays have 4 entries, so the bound taken from iocn1 also fits iocn12.
		for(int i = 0; i<iocn1.length; i++) {
			iocn12[i] = BitmapFactory.decodeStream(ResManager.openFileStream(MainData.dianjiangtai12[i]));
		}
		switch(up_index) {
		default:
			up_index = index;
			switch(index) {
			case UP_SCREEN_01:
				// Preselects the middle button (the action) whenever an action screen opens.
				chose222 = 1;
				title = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/djt.png"));
				break;
			case UP_SCREEN_02:				
				chose222 = 1;
				title = BitmapFactory.decodeStream(ResManager.openFileStream("/dianjiang/qi11.png"));
				break;
			case UP_SCREEN_03:
				chose222 = 1;
				title = BitmapFactory.decodeStream(ResManager.openFileStream("/dianjiang/zhan11.png"));
				break;
			case UP_SCREEN_04:
				chose222 = 1;
				title = BitmapFactory.decodeStream(ResManager.openFileStream("/dianjiang/wu11.png"));
				break;
			case UP_SCREEN_05:
				// Only the equipment screen loads the 15 grid icons, the lock overlays and the
				// first name image. This is why iocn51 and imageNameWuQi are set only after screen
				// 05 has been opened once.
				iocn51 = new Bitmap[15];
				for(int i = 0; i<iocn51.length; i++) {
					iocn51[i] = BitmapFactory.decodeStream(ResManager.openFileStream(EquipData.equip_icon[i]));
				}
				lock = BitmapFactory.decodeStream(ResManager.openFileStream("/wuqi/suoding.png"));
				lockback = BitmapFactory.decodeStream(ResManager.openFileStream("/wuqi/zhezhao.png"));
				k16 = BitmapFactory.decodeStream(ResManager.openFileStream("/wuqi/16.png"));
				title = BitmapFactory.decodeStream(ResManager.openFileStream("/dianjiang/sheng11.png"));
				// Loads the name image for the current grid cell; draw for screen 05 reads
				// imageNameWuQi without a check.
				getWuQiName(choseid5);
				break;
			}
		}
	}
	
	/**
	 * Draws the outer frame and then the active screen. The result dialog and the warning tip are
	 * drawn last so they cover the screen.
	 */
	public void draw(Graphics g) {
		kuangUI.draw(g);
		switch(up_index) {
		case UP_SCREEN_01:
			Tools.drawAndFillRect(g, 2968168, 0, 164, 151, 942, 423);//方框
			// The right and bottom corner positions are taken from the corner image size, so the
			// corners stay aligned with the frame whatever size the image has.
			drawSiJiao(g, 160, 145, 1110-jiao.getWidth(), 527-jiao.getHeight()+55);
			for(int i = 0; i<iocn1.length; i++) {
				g.drawImage(iocn1[i], 295+218*i-iocn1[i].getWidth()/2, 270-iocn1[i].getHeight()/2);
			}
			// Icons sit 218 px apart starting at x 295; the highlight box starts 51 px left of the
			// icon centre.
			selectKuang.draw(g, 244+218*chose1, 220, 100, 100);
			for(int i = 0; i<iocn1.length; i++) {
				g.drawImage(iocn12[i], 295+218*i-iocn12[i].getWidth()/2, 403-iocn12[i].getHeight()/2-50);
			}
			g.drawImage(title, 640-title.getWidth()/2, 60-title.getHeight()/2);
			g.drawImage(back_back, 640-back_back.getWidth()/2, 610-back_back.getHeight()/2);
			g.drawImage(back, 640-back.getWidth()/2, 610-back.getHeight()/2);
			// Shows the description string for the highlighted hub entry from
			// MainData.dianjiangtai_cc.
			Tools.drawString(g, MainData.dianjiangtai_cc[chose1], 230, 380, 260, 24, 0xffff00, 22, true, 0);
			break;
		case UP_SCREEN_02:
			heroChose.draw(g);
			if(set2) {
				Tools.drawAndFillRect(g, 1846332, 0, 190, 140, 900, 420);//方框
				drawSiJiao(g, 185, 135, 973, 472);
				Tools.drawString(g, "使用道具行军丹可以恢复100点气力值。", 300, 190, 640, 20, 0xffff00, 22, false, 0);
				Tools.drawString(g, "气力不足的武将无法出战。", 300, 230, 640, 20, 0xffff00, 22, false, 0);
				Tools.drawString(g, "每次消耗：", 300, 280, 0xffff00, 22, false, 0);				
				Tools.drawString(g, "行军丹 * " + 1, 350, 320, 0xffff00, 22, false, 0);
				Tools.drawString(g, "当前拥有：", 300, 360, 0xffff00, 22, false, 0);
				Tools.drawString(g, "行军丹" + " * " + MainCanvas.PROP_NUM[3], 350, 400, 0xffff00, 22, false, 0);
				Tools.drawString(g, "目标: " + CarData.playe_use_name[heroChose.carState.id], 620, 280, 0xffff00, 22, false, 0);
				// Ids 0, 15 and 16 show a no-recovery message instead of the stamina value;
				// qilihuifu uses the same three ids to choose tip 1.
				if(heroChose.carState.id != 0 && heroChose.carState.id != 15 && heroChose.carState.id != 16) {
					Tools.drawString(g, "气血值 : " + heroChose.carState.qili + "/" +100, 620, 365, 0xffff00, 22, false, 0);
				}else {
					Tools.drawString(g, "该武将不需要恢复", 620, 320, 0xffff00, 22, false, 0);
				}	
				// Three buttons centred 280 px apart starting at x 350. The selected one gets the
				// highlight background and the animated shan effect. Slot 1 shows this screen's
				// action label instead of icon44[1].
				for(int i = 0; i<icon44.length; i++) {
					if(chose222 == i) {
						g.drawImage(iconback2, 350+280*i-iconback2.getWidth()/2, 500-iconback2.getHeight()/2);
						shan.logicAnimation(350+280*i-iconback2.getWidth()/2, 500-iconback2.getHeight()/2);
						shan.drawAnimation(g);
					}else {
						g.drawImage(iconback1, 350+280*i-iconback1.getWidth()/2, 500-iconback1.getHeight()/2);
					}
					
					if(i == 1) {
						g.drawImage(shiyong, 350+280*i-shiyong.getWidth()/2, 502-shiyong.getHeight()/2);
					}else {
						g.drawImage(icon44[i], 350+280*i-icon44[i].getWidth()/2, 502-icon44[i].getHeight()/2);
					}
				}
			}else {
				heroChose.drawTiShi(g);
			}
			g.drawImage(title, 640-title.getWidth()/2, 60-title.getHeight()/2);
			break;
		case UP_SCREEN_03:
			heroChose.draw(g);
			if(set2) {
				Tools.drawAndFillRect(g, 1846332, 0, 190, 140, 900, 420);//方框
				drawSiJiao(g, 185, 135, 973, 472);
				Tools.drawString(g, "每强化1次,提高赛车攻击,生命基础值的10%", 270, 160, 0xffff00, 22, false, 0);
				Tools.drawString(g, "移动速度的4%", 270, 200, 0xffff00, 22, false, 0);
				Tools.drawString(g, "每次消耗：", 270, 245, 0xffff00, 22, false, 0);
				Tools.drawString(g, "强化宝石" + " * " + 1, 310, 285, 0xffff00, 22, false, 0);
				Tools.drawString(g, "当前拥有：", 270, 365, 0xffff00, 22, false, 0);
				Tools.drawString(g, "强化宝石" + " * " + MainCanvas.PROP_NUM[0], 310, 405, 0xffff00, 22, false, 0);
				Tools.drawString(g, "目标: " + CarData.playe_use_name[heroChose.carState.id], 650, 245, 0xffff00, 22, false, 0);
				Tools.drawString(g, "当前强化等级: " + heroChose.carState.qinghua + "/" +5, 650, 285, 0xffff00, 22, false, 0);
				Tools.drawString(g, "当前攻击力: " + heroChose.carState.getATK(), 650, 325, 0xffff00, 22, false, 0);
				Tools.drawString(g, "当前生命值: " + heroChose.carState.getHP(), 650, 365, 0xffff00, 22, false, 0);
				Tools.drawString(g, "当前速度: " + heroChose.carState.getSpeed(), 650, 405, 0xffff00, 22, false, 0);
				for(int i = 0; i<icon44.length; i++) {
					if(chose222 == i) {
						g.drawImage(iconback2, 350+280*i-iconback2.getWidth()/2, 500-iconback2.getHeight()/2);
						shan.logicAnimation(350+280*i-iconback2.getWidth()/2, 500-iconback2.getHeight()/2);
						shan.drawAnimation(g);
					}else {
						g.drawImage(iconback1, 350+280*i-iconback1.getWidth()/2, 500-iconback1.getHeight()/2);
					}
					
					if(i == 1) {
						g.drawImage(qianghua, 350+280*i-qianghua.getWidth()/2, 502-qianghua.getHeight()/2);
					}else {
						g.drawImage(icon44[i], 350+280*i-icon44[i].getWidth()/2, 502-icon44[i].getHeight()/2);
					}
				}
			}else {
				heroChose.drawTiShi(g);
			}
			g.drawImage(title, 640-title.getWidth()/2, 60-title.getHeight()/2);
			break;
		case UP_SCREEN_04:
			heroChose.draw(g);
			if(set2) {
				Tools.drawAndFillRect(g, 1846332, 0, 150, 120, 980, 517);//方框
				drawSiJiao(g, 145, 115, 1053, 549);
				Tools.drawString(g, "修炼成功后,修炼值随机增加,提升赛车攻防基础属性.修炼有可能失败,失败不降低修炼值.", 250, 125, 240, 24, 0xffff00, 20, false, 0);
				Tools.drawString(g, "每次消耗：", 190, 260, 0xffff00, 22, false, 0);
				Tools.drawString(g, "易筋丹" + "* " + 1, 230, 340, 0xffff00, 22, false, 0);
				Tools.drawString(g, "金币" + "* " + 20, 230, 380, 0xffff00, 22, false, 0);
				Tools.drawString(g, "当前拥有：", 480, 260, 0xffff00, 22, false, 0);
				Tools.drawString(g, "易筋丹" + " * " + MainCanvas.PROP_NUM[4], 520, 340, 0xffff00, 22, false, 0);
				Tools.drawString(g, "金币" + "* " + MainCanvas.PROP_NUM[6], 520, 380, 0xffff00, 22, false, 0);
				Tools.drawString(g, "目标: " + CarData.playe_use_name[heroChose.carState.id], 770, 260, 0xffff00, 22, false, 0);
				Tools.drawString(g, "当前修炼级 : " + heroChose.carState.xiulian + "/" +100, 770, 300, 0xffff00, 22, false, 0);
				Tools.drawString(g, "当前攻击力: " + heroChose.carState.getATK(), 770, 340, 0xffff00, 22, false, 0);
				Tools.drawString(g, "当前生命值: " + heroChose.carState.getHP(), 770, 380, 0xffff00, 22, false, 0);
				for(int i = 0; i<icon44.length; i++) {
					if(chose222 == i) {
						g.drawImage(iconback2, 350+280*i-iconback2.getWidth()/2, 560-iconback2.getHeight()/2+40);
						shan.logicAnimation(350+280*i-iconback2.getWidth()/2, 560-iconback2.getHeight()/2+40);
						shan.drawAnimation(g);
					}else {
						g.drawImage(iconback1, 350+280*i-iconback1.getWidth()/2, 560-iconback1.getHeight()/2+40);
					}
					
					if(i == 1) {
						g.drawImage(xiulian, 350+280*i-xiulian.getWidth()/2, 562-xiulian.getHeight()/2+40);
					}else {
						g.drawImage(icon44[i], 350+280*i-icon44[i].getWidth()/2, 562-icon44[i].getHeight()/2+40);
					}
				}
				// The progress bar only runs after startJiaZai. When it ends, the training result
				// is rolled here in draw, once, because xiulianla is cleared at the same time.
				jinDuTiao.draw(g, 532, 470);
				if(xiulianla && jinDuTiao.isOver()) {
					sendXiuLIan();
					xiulianla = false;
				}
			}else {
				heroChose.drawTiShi(g);
			}
			g.drawImage(title, 640-title.getWidth()/2, 60-title.getHeight()/2);
			break;
		case UP_SCREEN_05:
			Tools.drawAndFillRect(g, 1846332, 0, 190, 140, 900, 470);//方框
			drawSiJiao(g, 185, 135, 973, 522);
			for(int i = 0; i<iocn51.length; i++) {
				// Lays out the 15 icons as 5 columns of 162 px and 3 rows of 94 px. For example,
				// index 7 is column 2, row 1, centred at x 315+324=639, y 200+94=294.
				g.drawImage(iocn51[i], 15+300+162*(i%5)-iocn51[i].getWidth()/2, 140+60+94*(i/5)-iocn51[i].getHeight()/2);
				if(MainCanvas.equip.isLockEquip(i)) {
					// Locked cells get a dark mask and a lock icon on top of the equipment icon.
					g.drawImage(lockback, 268+162*(i%5), 153+94*(i/5));
					g.drawImage(lock, 15+300+162*(i%5)-lock.getWidth()/2, 140+60+94*(i/5)-lock.getHeight()/2);
				}
				if(MainCanvas.equip.isHaveEquip(i)) {
					Tools.drawString(g, "已获得", 85+105*(i%5), 150+94*(i/5), 0xffff00, 22, true, 0);
				}
			}
			g.drawImage(imageNameWuQi, 450-imageNameWuQi.getWidth()/2-160, 450-imageNameWuQi.getHeight()/2+10);
			Tools.drawString(g, "增加" + CarData.playe_use_name[choseid5] + "的50%攻击力和50%血量", 400, 450-imageNameWuQi.getHeight()/2, 0xffff00, 20, true, 0);
			if(MainCanvas.equip.isLockEquip(choseid5)) {
				Tools.drawString(g, "获取方式:未知", 450-imageNameWuQi.getWidth()/2-160, 470, 0xffff00, 20, true, 0);
			}else {
				Tools.drawString(g, "获取方式:" + EquipData.equip_get_String[choseid5], 450-imageNameWuQi.getWidth()/2-160, 470, 260, 20, 0xffff00, 20, true, 0);
			}
			// The highlight box follows choseid5 on the same 162×94 grid as the icons.
			selectKuang.draw(g, 15+264+162*(choseid5%5)-4, 140+94*(choseid5/5)-10+32, 82, 82);
			g.drawImage(title, 640-title.getWidth()/2, 60-title.getHeight()/2);
			// Unlock dialog: button 0 is use or shop, button 1 closes; only two of the three
			// icon44 slots are laid out.
			if(chose5a) {
				Tools.drawAndFillRect(g, 2968168, 0, 325, 180, 630, 240);
				drawSiJiao(g, 321, 177, 838, 330);
				Tools.drawString(g, "开启需要消耗神兵图谱x1", 410, 240, 0xffff00, 20, true, 0);
				Tools.drawString(g, "当前神兵图谱数量:" + MainCanvas.PROP_NUM[2], 430, 280, 0xffff00, 20, true, 0);
				for(int i = 0; i<icon44.length-1; i++) {
					if(chose222 == i) {
						g.drawImage(iconback2, 400+400*i+44-iconback2.getWidth()/2, 370-iconback2.getHeight()/2);
						shan.logicAnimation(400+400*i+44-iconback2.getWidth()/2, 370-iconback2.getHeight()/2);
						shan.drawAnimation(g);
					}else {
						g.drawImage(iconback1, 400+400*i+44-iconback1.getWidth()/2, 370-iconback1.getHeight()/2);
					}
				}
				// Button 0 shows the use label when at least one 神兵图谱 is owned, and icon44[0]
				// otherwise; the confirm handlers branch on the same count.
				if(MainCanvas.PROP_NUM[2] > 0) {
					g.drawImage(shiyong,  444-shiyong.getWidth()/2, 370-shiyong.getHeight()/2);
				}else {
					g.drawImage(icon44[0], 444-icon44[0].getWidth()/2, 370-icon44[0].getHeight()/2);
				}			
				g.drawImage(icon44[2], 844-icon44[2].getWidth()/2, 370-icon44[2].getHeight()/2);
			}else {
				// Without the dialog, the confirm/back bar is drawn at the bottom.
				queRenJiXu.drawDown(g);
			}
			break;
		}
		// Both overlays are drawn on every screen, so a result or tip started on one screen still
		// shows after switching.
		drawTiShi(g);
		tishi2(g);
	}
	
	/**
	 * Key input goes in priority order: an open tip, then a waiting result dialog, then the
	 * screens. Keys are ignored while tijiao is 0..3 or -2, so an action cannot be restarted
	 * before it finishes.
	 */
	public void keyDown(int keyCode) {
		// Only confirm closes the tip; other keys are swallowed.
		if(drawTiShi2) {
			if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				drawTiShi2 = false;
			}
		} else if(tijiao == 4) {
			if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				huifu = -1;
				xiuLianInt = -1;
				qianghuaInt = -1;
				open = -1;
				tijiao = -1;
			}
		} else if(tijiao == -1) {
			switch(up_index) {
			case UP_SCREEN_01:
				switch(keyCode) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					// Left and right wrap around the four hub icons, for example 0 → 3 on left.
					chose1 -= 1;
					if(chose1 < 0) {
						chose1 = 3;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					chose1 += 1;
					if(chose1 > 3) {
						chose1 = 0;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					// Hub entries 0..3 open screens 02..05, because UP_SCREEN_02 equals 1.
					process_init(chose1+1);					
					break;
				case KeyEvent.KEYCODE_BACK:
					mc.process_set(MainCanvas.SCREEN_MENU);
					break;
				}
				break;
			case UP_SCREEN_02:
				// The car list only gets keys while the panel is closed, so left and right inside
				// the panel do not change the selected car.
				if(!set2)
					heroChose.keyDown(keyCode);
				switch(keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if(!set2) {
						process_init(UP_SCREEN_01);
					} else {
						set2 = false;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if(set2) {
						chose222--;
						// Panel selection is clamped to 0..2 rather than wrapped.
						if(chose222 <= 0) {
							chose222 = 0;
						}
					}					
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if(set2) {
						chose222++;
						if(chose222 >= 2) {
							chose222 = 2;
						}
					}
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					// Confirm inside the panel: 0 opens the shop, 1 runs the action, 2 closes the
					// panel. With the panel closed, confirm opens it only when choseCar returns 0.
					if(set2) {
						switch(chose222) {
						case 0:
							mc.otherFrom(MainCanvas.SCREEN_SHOP);
							break;
						case 1:
							qilihuifu();
							break;
						case 2:
							set2 = false;
							break;
						}
					}else {
						if(heroChose.choseCar() == 0) {
							set2 = true;
						}
					}
					break;
				}
				break;
			case UP_SCREEN_03:				
				if(!set2)
					heroChose.keyDown(keyCode);
				switch(keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if(!set2) {
						process_init(UP_SCREEN_01);
					} else {
						set2 = false;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if(set2) {
						chose222--;
						if(chose222 <= 0) {
							chose222 = 0;
						}
					}					
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if(set2) {
						chose222++;
						if(chose222 >= 2) {
							chose222 = 2;
						}
					}
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					if(set2) {
						switch(chose222) {
						case 0:
							mc.otherFrom(MainCanvas.SCREEN_SHOP);
							break;
						case 1:
							qianghua();
							break;
						case 2:
							set2 = false;
							break;
						}
					}else {
						if(heroChose.choseCar() == 0) {
							set2 = true;
						}
					}
					break;
				}
				break;
			case UP_SCREEN_04:				
				if(!set2)
					heroChose.keyDown(keyCode);
				switch(keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if(!set2) {
						process_init(UP_SCREEN_01);
					} else {
						set2 = false;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if(set2) {
						chose222--;
						if(chose222 <= 0) {
							chose222 = 0;
						}
					}					
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if(set2) {
						chose222++;
						if(chose222 >= 2) {
							chose222 = 2;
						}
					}
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					if(set2) {
						switch(chose222) {
						case 0:
							mc.otherFrom(MainCanvas.SCREEN_SHOP);
							break;
						case 1:
							// A second training press is ignored while the progress bar of the
							// previous one is still running.
							if(!xiulianla)
							xiulian();
							break;
						case 2:
							set2 = false;
							break;
						}
					}else {
						if(heroChose.choseCar() == 0) {
							set2 = true;
						}
					}
					break;
				}
				break;
			case UP_SCREEN_05:
				// The open dialog consumes the key; the break after it leaves the screen switch so
				// the grid selection and name image are not touched.
				if(chose5a) {
					switch(keyCode) {
					case KeyEvent.KEYCODE_BACK:
						chose5a = false;
						break;
					case KeyEvent.KEYCODE_DPAD_LEFT:
						chose222 = 0;
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						chose222 = 1;
						break;
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						switch(chose222) {
						case 0:
							// Button 0 unlocks if a 神兵图谱 is owned and sends the player to the shop
							// if not.
							if(MainCanvas.PROP_NUM[2] > 0) {
								maiwuqi();
							}else {
								mc.otherFrom(MainCanvas.SCREEN_SHOP);
							}							
							break;
						case 1:
							chose5a = false;
							break;
						}
						break;
					}
					break;
				}
				
				switch(keyCode) {
				case KeyEvent.KEYCODE_BACK:
					process_init(UP_SCREEN_01);
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					choseid5--;
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					choseid5++;
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					// Up and down move a whole row of 5. The result is clamped, not wrapped: from
					// index 2, up gives -3 and is clamped to 0; from 12, down gives 17 and is
					// clamped to 14.
					choseid5 = choseid5 -5;
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					choseid5 = choseid5 +5;
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					
					// Confirm only opens the dialog for a locked cell; an unlocked cell has
					// nothing to do.
					if(MainCanvas.equip.isLockEquip(choseid5)) {
						chose5a = true;						
					} 					
					break;
				}
				// Clamps to 0..14 and then refreshes the name image for the new cell.
				if(choseid5 < 0) {
					choseid5 = 0;
				}else if(choseid5 > iocn51.length-1) {
					choseid5 = iocn51.length-1;
				}				
				getWuQiName(choseid5);
				break;
			}
		}
	}
	
	/**
	 * The touch counterpart of keyDown, with the same priority order. Hover-style highlights
	 * follow any touch action, but buttons fire only on ACTION_UP.
	 */
	public void touchEvent(MotionEvent event) {
		touchX = event.getX() / SGSC_MobileActivity.sx;
		touchY = event.getY() / SGSC_MobileActivity.sy;
		// Only a release closes the tip.
		if(drawTiShi2 && event.getAction() == MotionEvent.ACTION_UP) {
			drawTiShi2 = false;
		} else if(tijiao == 4) {
			huifu = -1;
			xiuLianInt = -1;
			qianghuaInt = -1;
			open = -1;
			tijiao = -1;
		} else if(tijiao == -1) {
			switch(up_index) {
			case UP_SCREEN_01:
				// The highlight follows the finger over the icon row; whichChose1 returns -1
				// outside it.
				if(whichChose1() != -1 ) {
					chose1 = whichChose1();
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					// On release, opens screen whichChose1()+1; the back button at the bottom is
					// then checked separately.
					process_init(whichChose1()+1);
					if(touchBack()) {
						mc.process_set(MainCanvas.SCREEN_MENU);
					}
				}
				break;
			case UP_SCREEN_02:
				if(set2) {
					// Highlights the panel button under the finger; the release then runs the same
					// 0/1/2 choices as the confirm key.
					if(whichChose222_SCREEN02() != -1) {
						chose222 = whichChose222_SCREEN02();
					}
					if(event.getAction() == MotionEvent.ACTION_UP) {
						switch(whichChose222_SCREEN02()) {
						case 0:
							mc.otherFrom(MainCanvas.SCREEN_SHOP);
							break;
						case 1:
							qilihuifu();
							break;
						case 2:
							set2 = false;
							break;
						}
					}
				}else {
					if(event.getAction() == MotionEvent.ACTION_UP) {
						// Screen 02 uses the car list's own jiXu bar; screens 03 and 04 use
						// queRenJiXu for the same bottom buttons.
						if(heroChose.jiXu.touchRightBottomDown(touchX, touchY)) {
							process_init(UP_SCREEN_01);
							break;
						}						
					}
					if(event.getAction() == MotionEvent.ACTION_UP) {
						if(heroChose.jiXu.touchLeftBottomDown(touchX, touchY) || heroChose.touchMiddle()) {
							if(heroChose.choseCar() == 0) {
								set2 = true;
							}
						}
						
					}
					// The car list handles the touch itself after the button checks.
					heroChose.touchEvent(event);
				}
				break;
			case UP_SCREEN_03:
				if(set2) {
					if(whichChose222_SCREEN02() != -1) {
						chose222 = whichChose222_SCREEN02();
					}
					if(event.getAction() == MotionEvent.ACTION_UP) {
						switch(whichChose222_SCREEN02()) {
						case 0:
							mc.otherFrom(MainCanvas.SCREEN_SHOP);
							break;
						case 1:
							qianghua();
							break;
						case 2:
							set2 = false;
							break;
						}
					}
				}else {
					heroChose.touchEvent(event);
					if(event.getAction() == MotionEvent.ACTION_UP) {
						// On release, the left bottom button or the middle of the car list opens
						// the panel when choseCar returns 0.
						if(queRenJiXu.touchLeftBottomDown(touchX, touchY) || heroChose.touchMiddle()) {
							if(heroChose.choseCar() == 0) {
								set2 = true;
							}
						}
					}
					if(event.getAction() == MotionEvent.ACTION_UP) {
						if(queRenJiXu.touchRightBottomDown(touchX, touchY)) {
							process_init(UP_SCREEN_01);
						}
					}
				}
				break;
			case UP_SCREEN_04:
				if(set2) {
					// Training buttons are lower than on the other screens, so their hit test is
					// whichChose222_SCREEN04.
					if(whichChose222_SCREEN04() != -1) {
						chose222 = whichChose222_SCREEN04();
					}
					if(event.getAction() == MotionEvent.ACTION_UP) {
						switch(whichChose222_SCREEN04()) {
						case 0:
							mc.otherFrom(MainCanvas.SCREEN_SHOP);
							break;
						case 1:
							if(!xiulianla)
							xiulian();
							break;
						case 2:
							set2 = false;
							break;
						}
					}
				}else {
					heroChose.touchEvent(event);
					if(event.getAction() == MotionEvent.ACTION_UP) {
						if(queRenJiXu.touchLeftBottomDown(touchX, touchY) || heroChose.touchMiddle()) {
							if(heroChose.choseCar() == 0) {
								set2 = true;
							}
						}
					}
					if(event.getAction() == MotionEvent.ACTION_UP) {
						if(queRenJiXu.touchRightBottomDown(touchX, touchY)) {
							process_init(UP_SCREEN_01);
						}
					}
				}
				break;
			case UP_SCREEN_05:
				// The dialog takes the touch: it highlights button 0 or 1, and on release either
				// unlocks/opens the shop or closes. The break keeps the grid from reacting.
				if(chose5a) {
					if(whichChose222_SCREEN05() != -1) {
						chose222 = whichChose222_SCREEN05();
					}
					if(event.getAction() == MotionEvent.ACTION_UP) {
						switch(whichChose222_SCREEN05()) {
						case 0:
							if(MainCanvas.PROP_NUM[2] > 0) {
								maiwuqi();
							}else {
								mc.otherFrom(MainCanvas.SCREEN_SHOP);
							}							
							break;
						case 1:
							chose5a = false;
							break;
						}
					}
					break;
				}
				
				// Selects the grid cell under the finger; a touch outside the grid keeps the
				// previous cell.
				if(whichChoseid5() != -1) {
					getWuQiName(choseid5);
					choseid5 = whichChoseid5();
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					// Left bottom button opens the unlock dialog only for a locked cell; right
					// bottom button returns to the hub.
					if(queRenJiXu.touchLeftBottomDown(touchX, touchY) && MainCanvas.equip.isLockEquip(choseid5)) {
						chose5a = true;
					} else if(queRenJiXu.touchRightBottomDown(touchX, touchY)) {
						process_init(UP_SCREEN_01);
					} 
				}
				break;
			}
		}
	}
	
	/**
	 * Reloads the name image only when the path for id differs from the cached wuName, so redraws
	 * on the same cell do not decode the bitmap again.
	 */
	public void getWuQiName(int id) {
		if(wuName == null || !wuName.equals(EquipData.equip_name_img[id])) {
			if(imageNameWuQi != null) {
				imageNameWuQi = null;
			}
			imageNameWuQi = BitmapFactory.decodeStream(ResManager.openFileStream(EquipData.equip_name_img[id]));
			wuName = EquipData.equip_name_img[id];
		}
		
		
	}

	/**
	 * Checks whether the car can still be enhanced, then whether one 强化宝石 (PROP_NUM[0]) is owned.
	 * On success it sends the item use and starts branch 1 of tempqinghua; otherwise it shows tip
	 * 3 (no gem) or tip 4 (max level).
	 */
	public void qianghua() {
		//首先判断该武将是否可强化,再判断水晶是否足够,再执行强化
		if(heroChose.carState.canQiangHua()) {
			//水晶足够
			if(ishaveShuiJing(1)) {
				// The first argument is empty, 0 is the 强化宝石 slot and -1 the change; tempqinghua
				// step 0 then updates the local count.
				saveData.sendProp("", 0, MainCanvas.PROP_NUM, -1);
				tijiao = 1;
				qianghuaInt = 0;
			} else {
				drawTiShi2 = true;
				tishi2_state = 3;
			}
		} else {
			drawTiShi2 = true;
			tishi2_state = 4;
		}
	}
	
	/**
	 * Training needs three checks in order: level not full (tip 7), one 易筋丹 (tip 6) and 20 gold
	 * (tip 5). Only when all pass are the coins sent and branch 2 of tempqinghua started.
	 */
	public void xiulian() {
		if(heroChose.carState.canXiuLian()) {
			
			if(ishaveYiJingDan(1)) {
				if(isHaveZuGouJinBi(20)) {
					// Slot 6 is the gold count that the training panel shows; 20 is the cost drawn
					// there.
					saveData.sendCoinNum("", 6, MainCanvas.PROP_NUM, 20);
					tijiao = 2;
					xiuLianInt = 0;
				}else {
					drawTiShi2 = true;
					tishi2_state = 5;
				}			
			} else {
				drawTiShi2 = true;
				tishi2_state = 6;
			}
		} else {
			drawTiShi2 = true;
			tishi2_state = 7;
		}	
	}
	
	/**
	 * Refreshes the car list and rebinds heroChose.carState to the new entry with the same id, so
	 * the panel shows updated values after an upgrade.
	 */
	public void updateHeroChose() {
		mc.carShopAndSelect.update();
		heroChose.carState = mc.carShopAndSelect.carState[heroChose.carState.id];
		heroChose.getCarVal(heroChose.carState);
	}
	/**
	 * Starts the progress bar. Setting tijiao to -2 stops tempqinghua from running branch 2 again
	 * while the bar runs.
	 */
	public void startJiaZai() {
		jinDuTiao.setStart();
		xiulianla = true;
		tijiao = -2;
	}
	/**
	 * Rolls the training result after the bar ends. On success it sends the added training value
	 * and sets step 2, which tempqinghua applies. On failure it goes straight to the result dialog
	 * with xiuLianInt 3 and changes nothing.
	 */
	public void sendXiuLIan() {
		jinDuTiao.loop = 0;
		if(ran()) {
			saveData.sendValueState("", heroChose.carState.id, 3, MainCanvas.CAR_VALUE, heroChose.carState.addXiuLian);
			xiuLianInt = 2;
			tijiao = 2;
		}else {
			tijiao = 4;
			xiuLianInt = 3;
		}
	}
	
	/**
	 * Advances the pending action by one step per call through tempqinghua.
	 */
	public void logic() {
		tempqinghua();
	}
	
	/**
	 * Draws the warning tip chosen by tishi2_state inside a fixed 400×100 box.
	 */
	public void tishi2(Graphics g) {
		if(drawTiShi2) {//提示框
			tiShiKuang.drawNew(g, 440, 310, 400, 100, 217412, 0);//提示框大小
			switch(tishi2_state) {
			case 0:
				Tools.drawString(g, "行军丹不足", 548, 309, 0xffff00, 24, true, 0);
				Tools.drawString(g, "请去商城购买", 528, 349, 0xffff00, 24, true, 0);
				break;
			case 1:
				Tools.drawString(g, "此武将无需恢复。", 490, 325, 0xffff00, 24, true, 0);
				break;
			case 2:
				Tools.drawString(g, "气力已满无需恢复", 485, 325, 0xffff00, 24, true, 0);
				break;
			case 3:
				Tools.drawString(g, "强化宝石不足", 528, 309, 0xffff00, 24, true, 0);
				Tools.drawString(g, "请去商城购买", 528, 349, 0xffff00, 24, true, 0);
				break;
			case 4:
				Tools.drawString(g, "强化等级已满", 530, 315, 0xffff00, 24, true, 0);
				Tools.drawString(g, "无需强化", 580, 355, 0xffff00, 24, true, 0);
				break;
			case 5:
				Tools.drawString(g, "金币不足，请去商城购买。", 500, 325, 0xffff00, 24, true, 0);
				break;
			case 6:
				Tools.drawString(g, "易筋丹不足", 538, 315, 0xffff00, 24, true, 0);
				Tools.drawString(g, "请去商城购买", 518, 355, 0xffff00, 24, true, 0);
				break;
			case 7:
				Tools.drawString(g, "修炼等级已满，无需强化。" , 490, 325, 0xffff00, 24, true, 0);
				break;
			case 8:
				Tools.drawString(g, "神兵图谱不足" , 525, 310, 0xffff00, 24, true, 0);
				Tools.drawString(g, "请去商城购买", 525, 365, 0xffff00, 24, true, 0);
				break;
			}
			// The extra "press any key" line is drawn only for states 4, 5 and 7; the other states
			// use two lines of their own text.
			if(tishi2_state != 0 && tishi2_state != 1 && tishi2_state != 2 && tishi2_state != 3 && tishi2_state != 6 && tishi2_state != 8) {
				Tools.drawString(g, "任意键继续", 578, 355, 0xffff00, 24, true, 0);
			}
		}
	}
	/**
	 * Uses one 行军丹 (PROP_NUM[3]) to start branch 0 of tempqinghua when canQiLi allows it. Missing
	 * items show tip 0; otherwise ids 0, 15 and 16 show tip 1 and all other cars show tip 2.
	 */
	public void qilihuifu() {
		if(heroChose.carState.canQiLi()) {
			
			if(ishaveBingLiang(1)) {
				saveData.sendProp("", 3, MainCanvas.PROP_NUM, -1);
				tijiao = 0;
				huifu = 0;
			}else {
				drawTiShi2 = true;
				tishi2_state = 0;
			}
		} else {
			// The same three ids that draw skips when showing the stamina value.
			if(heroChose.carState.id == 0 || heroChose.carState.id == 15 || heroChose.carState.id == 16) {
				drawTiShi2 = true;
				tishi2_state = 1;
			}else {
				drawTiShi2 = true;
				tishi2_state = 2;
			}		
		}
	}
	/**
	 * Uses one 神兵图谱 (PROP_NUM[2]) to start branch 3. Nothing happens when the cell is already
	 * unlocked; tip 8 is shown when no item is owned.
	 */
	public void maiwuqi() {
		if(ishaveShu(1)) {
			if(MainCanvas.equip.isLockEquip(choseid5)) {
				saveData.sendProp("", 2, MainCanvas.PROP_NUM, -1);
				tijiao = 3;
				open = 0;
			}
		}else {
			drawTiShi2 = true;
			tishi2_state = 8;
		}
	}
	/*判断是否有组钩金币*/
	public boolean isHaveZuGouJinBi(int sheZhi) {
		// True when at least sheZhi gold is owned. For example, 15 gold with sheZhi 20 gives -5,
		// so false.
		if(MainCanvas.PROP_NUM[6] - sheZhi < 0) {
			return false;
		}else{
			return true;
		}
	}

	
	/*判断是否拥有强化所需强化石*/
	public boolean ishaveShuiJing(int sheZhi) {
		// True when at least sheZhi enhancement gems (slot 0) are owned; 0 owned with sheZhi 1
		// gives false.
		if(MainCanvas.PROP_NUM[0] - sheZhi < 0) {
			return false;
		}else{
			return true;
		}
	}
	
	/*判断是否拥有易筋丹*/
	public boolean ishaveYiJingDan(int sheZhi) {
		// True when at least sheZhi 易筋丹 (slot 4) are owned.
		if(MainCanvas.PROP_NUM[4] - sheZhi < 0) {
			return false;
		}else{
			return true;
		}
	}
	
	public boolean ishaveShu(int sheZhi) {
		// True when at least sheZhi 神兵图谱 (slot 2) are owned.
		if(MainCanvas.PROP_NUM[2] - sheZhi < 0) {
			return false;
		}else{
			return true;
		}
	}
	
	/*判断是否拥有行军丹*/
	public boolean ishaveBingLiang(int sheZhi) {
		// True when at least sheZhi 行军丹 (slot 3) are owned.
		if(MainCanvas.PROP_NUM[3] - sheZhi < 0) {
			return false;
		}else{
			return true;
		}
	}
	
	
	/**
	 * Draws the same corner bitmap at four points with a different transform argument for each: 2
	 * at (px,py), 0 at (rx,py), 3 at (px,ry) and 1 at (rx,ry).
	 */
	public void drawSiJiao(Graphics g, int px, int py, int rx, int ry) {
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2, px, py, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0, rx, py, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3, px, ry, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1, rx, ry, 0);
	}
	
	/**
	 * Two-step driver for each action. The first step updates the local item count and sends the
	 * stat change. The next call applies the stat to the car, saves it, refreshes the car data,
	 * and sets tijiao to 4 with sub-step 2 (training uses 4) so drawTiShi shows the result.
	 */
	public void tempqinghua() {
		switch(tijiao) {
		// Recovery: the first step sends a stamina value of 100 to slot 0 of CAR_VALUE, and the
		// second adds stamina locally and saves the added amount.
		case 0:
			switch(huifu) {
			case 0:
				saveData.changePropNum(3, 1);
				saveData.sendValueState("", heroChose.carState.id, 0, MainCanvas.CAR_VALUE, 100);
				huifu = 1;
				break;
			// The car object is rebound after carShop.update, and then updateHeroChose refreshes
			// again through mc.carShopAndSelect.
			case 1:
				heroChose.carState.addQili();
				saveData.changeValueState(heroChose.carState.id, 0, heroChose.carState.addQili);
				heroChose.carShop.update();
				heroChose.carState = heroChose.carShop.carState[heroChose.carState.id];
				tijiao = 4;
				huifu = 2;	
				updateHeroChose();
				break;
			}
			break;
		// Enhancement: slot 2 of the car values is raised by 1, sent first and then saved locally.
		case 1:
			switch(qianghuaInt) {
			case 0:
				saveData.changePropNum(0, 1);
				saveData.sendValueState("", heroChose.carState.id, 2, MainCanvas.CAR_VALUE, 1);
				qianghuaInt = 1;
				break;
			case 1:								
				heroChose.carState.qiangHua();
				saveData.changeValueState(heroChose.carState.id, 2, 1);
				heroChose.carShop.update();
				heroChose.carState = heroChose.carShop.carState[heroChose.carState.id];
				tijiao = 4;
				qianghuaInt = 2;
				updateHeroChose();
				break;
			}
			break;
		// Training has an extra step. Step 1 starts the progress bar and leaves tijiao at -2; step
		// 2 only runs after a successful roll in sendXiuLIan sets tijiao back to 2.
		case 2 :
			switch(xiuLianInt) {
			case 0:
				saveData.changeCoinNum(6, 20);
				saveData.sendProp("", 4, MainCanvas.PROP_NUM, -1);
				xiuLianInt = 1;
				break;
			// xiuLianInt stays 1 here; startJiaZai changing tijiao to -2 is what stops this step
			// from repeating.
			case 1:
				saveData.changePropNum(4, 1);
				startJiaZai();
				jinDuTiao.loop = 0;
				break;
			// Applies the training gain saved in addXiuLian and marks success with xiuLianInt 4,
			// which selects the success dialog.
			case 2:
				heroChose.carState.xiuLian();
				saveData.changeValueState(heroChose.carState.id, 3, heroChose.carState.addXiuLian);
				
				heroChose.carShop.update();
				heroChose.carState = heroChose.carShop.carState[heroChose.carState.id];
				tijiao = 4;
				xiuLianInt = 4;
				updateHeroChose();
				break;
			}
			break;
		// Unlocking: the item use and the weapon count for choseid5 are sent first, then saved
		// locally. The cell is unlocked in MainCanvas.equip and the dialog is closed.
		case 3 :
			switch(open) {
			case 0:
				saveData.changePropNum(2, 1);
				saveData.sendOther("", choseid5, MainCanvas.WEAPONRY_NUM, 1);
				open = 1;
				break;
			// Closing chose5a here returns the screen to the grid view behind the result dialog.
			case 1:
				saveData.changeWeaponry(choseid5, 1);
				MainCanvas.equip.unLock_Equip(choseid5);
				tijiao = 4;
				open = 2;
				chose5a = false;
				break;
			}
			break;
		}
	}
	
	/**
	 * Shows the result of the finished action while tijiao is 4, chosen by whichever sub-step
	 * reached its final value.
	 */
	public void drawTiShi(Graphics g) {
		if(tijiao == 4) {
			if(huifu == 2) {
				tiShiKuang.defaultDraw(g);
				Tools.drawString(g, "恢复成功", 560, 325, 0xffff00, 24, true, 0);
			}
			if(qianghuaInt == 2) {
				tiShiKuang.draw(g, 440, 210, 400, 300, 2968168, 0);
				Tools.drawString(g, "强化成功", 560, 240, 0xffff00, 24, true, 0);
				Tools.drawString(g, "强化等级提高", 460, 300, 0xffff00, 24, true, 0);
				Tools.drawString(g, "攻击力提高", 460, 340, 0xffff00, 24, true, 0);
				Tools.drawString(g, "生命值提高", 460, 380, 0xffff00, 24, true, 0);
				Tools.drawString(g, "速度提高", 460, 420, 0xffff00, 24, true, 0);
				
				Tools.drawString(g, "1", 740, 300, 0x28fa18, 24, true, 0);
				Tools.drawString(g, "" + heroChose.carState.getQingHuaAddAtk(1), 740, 340, 0x28fa18, 24, true, 0);
				Tools.drawString(g, "" + heroChose.carState.getQingHuaAddHP(1), 740, 380, 0x28fa18, 24, true, 0);
				Tools.drawString(g, "" + heroChose.carState.getQiangHuaAddSpeed(1), 740, 420, 0x28fa18, 24, true, 0);
			}
			// The failure message also waits for the progress bar's over flag, so it appears only
			// after the bar has finished.
			if(xiuLianInt == 3 && jinDuTiao.over) {
				tiShiKuang.defaultDraw(g);
				Tools.drawString(g, "修炼失败", 560, 325, 0xffff00, 24, true, 0);
			}else if(xiuLianInt == 4) {
				tiShiKuang.draw(g, 440, 210, 400, 300, 217412, 0);
				Tools.drawString(g, "修炼成功", 540, 240, 0xffff00, 24, true, 0);
				Tools.drawString(g, "修炼等级提高", 470, 290, 0xffff00, 24, true, 0);
				Tools.drawString(g, "攻击力提高", 470, 340, 0xffff00, 24, true, 0);
				Tools.drawString(g, "生命值提高", 470, 380, 0xffff00, 24, true, 0);
				Tools.drawString(g, "" + heroChose.carState.addXiuLian, 740, 290, 0x28fa18, 24, true, 0);
				Tools.drawString(g, "" + heroChose.carState.getXiuLianAddAtk(heroChose.carState.addXiuLian), 740, 340, 0x28fa18, 24, true, 0);
				Tools.drawString(g, "" + heroChose.carState.getXiuLianAddHp(heroChose.carState.addXiuLian), 740, 380, 0x28fa18, 24, true, 0);
			}
			if(open == 2) {
				tiShiKuang.defaultDraw(g);
				Tools.drawString(g, "开起成功", 560, 330, 0xffff00, 24, true, 0);
			}
		}
	}
	/**
	 * Training success roll: nextInt(100) gives 0..99, and values 0..35 pass, so 36 of 100
	 * outcomes succeed.
	 */
	public boolean ran() {		
		int temp = random.nextInt(100);
		System.out.println(temp);
		if(temp <= 35) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Maps a touch on the hub icon row (x 248..996, y 223..317) to an index by 218 px columns. For
	 * example, x 500 gives 252/218 = 1. Outside the row it returns -1.
	 */
	int whichChose1() {
		int select = -1;
		if(touchX >= 248 && touchX <= 248 + 748 && touchY >= 223 && touchY <= 223 + 94) {
			if((int)(touchX-248)/218 <= 3) {
				select = (int)(touchX-248)/218;
			}else {
				select = 3;
			}
		}
		return select;
	}
	/**
	 * Hit test for the three panel buttons on screens 02 and 03 (x 250..1010, y 474..568), 280 px
	 * each. For example, x 700 gives 450/280 = 1, the action button.
	 */
	int whichChose222_SCREEN02(){
		int selct222_SCREEN02 = -1;
		if(touchX >= 250 && touchX <= 250+760 && touchY >= 474 && touchY <= 474+94) {
			if((int)(touchX-250)/280 <= 2) {
				selct222_SCREEN02 = (int)(touchX-250)/280;
			}else {
				selct222_SCREEN02 = 2;
			}
		}
		return selct222_SCREEN02;
	}
	
	/**
	 * Like the screen 02 test, but the band is built from the selected-button bitmap size and sits
	 * 100 px lower, matching the training button row drawn at y 600.
	 */
	int whichChose222_SCREEN04(){
		int selct222_SCREEN04 = -1;
		if(touchX >= 350 - iconback2.getWidth()/2 && touchX <= 910 - iconback2.getWidth()/2+200 && touchY >= 560 - iconback2.getHeight()/2 + 40 
				&& touchY <= 560 - iconback2.getHeight()/2 + 40 + 54) {
			if((int)(touchX - (350 - iconback2.getWidth()/2))/280 <= 2) {
				selct222_SCREEN04 = (int)(touchX - (350 - iconback2.getWidth()/2))/280;
			}else {
				selct222_SCREEN04 = 2;
			}
		}
		return selct222_SCREEN04;
	}
	
	
	/**
	 * Two 400 px wide slots from x 370 cover the unlock dialog buttons. For example, x 800 gives
	 * 430/400 = 1, close. Results above 1 are capped at 1.
	 */
	int whichChose222_SCREEN05(){
		int selct222_SCREEN05 = -1;
		if(touchX >= 370 && touchX <= 370 + 600 && touchY >= 343 && touchY <= 343 + 54) {
			if((int)(touchX-370)/400 <= 1) {
				selct222_SCREEN05 = (int)(touchX-370)/400;
			}else {
				selct222_SCREEN05 = 1;
			}
		}
		return selct222_SCREEN05;
	}
	
	/**
	 * Maps a touch on the equipment grid to 0..14 using 162 px columns and 94 px rows from
	 * (268,153). For example, (600,300) gives column 332/162 = 2 in row 1, so index 7. Outside the
	 * grid it returns -1.
	 */
	int whichChoseid5() {
		int select = -1;
		if(touchX >= 268 && touchX <= 1010) {
			// The row bands share their edge values, and the earlier row wins; y 247 belongs to
			// the first row.
			if(touchY >= 153 && touchY <= 247) {//第一行
				if((int)(touchX-268)/162 <= 4) {
					select = (int)(touchX-268)/162;
				}else {
					select = 4;
				}
			}else if(touchY >= 247 && touchY <= 341) {//第二行
				if((int)(touchX-268)/162 + 5 <= 9) {
					select = (int)(touchX-268)/162 + 5;
				}else {
					select = 9;
				}
			}else if(touchY >= 341 && touchY <= 435) {//第三行
				if((int)(touchX-268)/162 + 5 + 5 <= 14) {
					select = (int)(touchX-268)/162 + 5 + 5;
				}else {
					select = 14;
				}
			}
		}
		
		return select;
	}
	
	/**
	 * The back button area on the hub: a 200×54 box centred near x 640, y 610, where the back
	 * background is drawn.
	 */
	boolean touchBack() {
		boolean isBack = false;
		if(touchX >= 540 && touchX <= 740 && touchY >= 583 && touchY <= 637) {
			isBack = true;
		}
		return isBack;
		
	}

	/**
	 * Passes each bitmap and bitmap array loaded by the constructor and process_init to
	 * MainCanvas.RE when the screen is left.
	 */
	public void free() {
		MainCanvas.RE(jiao);
		MainCanvas.RE(iocn1);
		MainCanvas.RE(iocn12);
		MainCanvas.RE(iocn51);
		MainCanvas.RE(tiao);
		
		MainCanvas.RE(k16);
		MainCanvas.RE(title);
		MainCanvas.RE(lock);
		MainCanvas.RE(lockback);
		
		MainCanvas.RE(shiyong);
		MainCanvas.RE(qianghua);
		MainCanvas.RE(xiulian);
		MainCanvas.RE(back);
		MainCanvas.RE(back_back);
		MainCanvas.RE(icon44);
		MainCanvas.RE(iconback1);
		MainCanvas.RE(iconback2);
	}
	
}
