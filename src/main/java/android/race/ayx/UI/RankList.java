/*
 * Leaderboard screen. The constructor builds the frame and calls process_init for screen 01, which
 * loads all images. draw paints the frame, title, panel, corner marks, column headers and hint
 * text. keyDown returns to the menu on back and pages first by 10 on up and down.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;

import anroid.race.mobile.main.MainCanvas;

import javax.microedition.lcdui.Graphics;

/*
 * 排行榜跳转 
 */

public class RankList {
	public Bitmap title, back,back_back,jiao ;
	
	public Bitmap[] tiao;
	/**
	 * Stays -1 until the constructor's process_init call sets it.
	 */
	public int rank_index = -1;//切换的screen的id
	public final int RANK_SCREEN_01=0, RANK_SCREEN_02=1, RANK_SCREEN_03=2, RANK_SCREEN_04=3;
	public int first;
	public Bitmap[] paiming = new Bitmap[3];
	/**
	 * Holds 30 rows of name and score pairs.
	 */
	public String[][] tmpPH = {{"player","123"},{"player","123"},{"player","123"},{"player","123"},{"player","123"},{"player","123"},{"player","123"},{"player","123"},{"player","123"},
			{"nuuub","100"},{"nuuub","100"},{"nuuub","100"},{"nuuub","100"},{"nuuub","100"},{"nuuub","100"},{"nuuub","100"},{"nuuub","100"},{"nuuub","100"},
			{"xxxxx","23"},{"xxxxx","23"},{"xxxxx","23"},{"xxxxx","23"},{"xxxxx","23"},{"xxxxx","23"},{"xxxxx","23"},{"xxxxx","23"},{"xxxxx","23"},{"xxxxx","23"},{"xxxxx","23"},{"xxxxx","23"}
	};
	public MainCanvas mc;
	public KuangUI kuangUI;
	
	public RankList(MainCanvas mc){
		this.mc = mc;
		kuangUI = new KuangUI();
		process_init(RANK_SCREEN_01);
	}
	/**
	 * The outgoing-state switch has only an empty case, so images from a previous state are not
	 * released here.
	 */
	public void process_init(int state) {
		switch (rank_index) {
		case RANK_SCREEN_01:
			break;
		}
		rank_index = state;
		switch (state) {
		case RANK_SCREEN_01:
			title=BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/paihangbang.png"));
			back = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/text3.png"));
			back_back = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/an8.png"));
			paiming[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/paiming.png"));
			paiming[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/wanjia.png"));
			paiming[2] = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/defen.png"));
			jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
			tiao = new Bitmap[2];
			tiao[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/222.png"));
			tiao[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/444.png"));
			break;
		case RANK_SCREEN_02:
			break;
		}
	}

	public void draw(Graphics g) {
		kuangUI.draw(g);
		switch (rank_index) {
		case RANK_SCREEN_01:
			// Centres the title on (640, 60) by subtracting half its width and height; back_back
			// and back below are centred on (615, 610) the same way, so the label lies on its
			// button.
			g.drawImage(title, 640-title.getWidth()/2,  60-title.getHeight()/2);
			Tools.drawAndFillRect(g, 0x2d4a68, 0, 228, 140, 816, 434);
			// The corner rectangle is left 224, top 134, right 1110 - width - 62, bottom 527 -
			// height + 55, where width and height are those of jiao.
			drawSiJiao(g,228-4, 238-4-100, 1110-jiao.getWidth()-62, 527-jiao.getHeight()+55);
			g.drawImage(back_back,615-back_back.getWidth()/2,  610-back_back.getHeight()/2);
			g.drawImage(back,615-back.getWidth()/2,  610-back.getHeight()/2);
			Tools.drawString(g, "在战役模式中第八关获得的积分会上传排行榜，排行榜中显示积分最高的前三十名玩家。", 264, 505, 406, 24, 0xffff00, 22, false, 0);
			Tools.drawString(g, "按上下键翻页 ", 550, 549, 516, 23, 0xC5E8E4, 20, false, 0);
			g.drawImage(paiming[0], 13+262, 150);
			// The column x is 275 + n * (header width + 260), less 20 for column 1 and 30 for
			// column 2.
			g.drawImage(paiming[1], 13+262+(paiming[1].getWidth()+260)*1-20, 150);
			g.drawImage(paiming[2], 13+262+(paiming[2].getWidth()+260)*2-30, 150);
			break;
		case RANK_SCREEN_02:
			break;
		}
	}

	public void logic() {
		switch (rank_index) {
		case RANK_SCREEN_01:
			break;
		}
	}

	public void keyDown(int keycode) {

		switch (rank_index) {
		case RANK_SCREEN_01:
			switch(keycode){
			case KeyEvent.KEYCODE_BACK:
				mc.process_set(MainCanvas.SCREEN_MENU);
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				// Clamps first to 0..20: from 0, up gives -10, which becomes 0; from 20, down
				// gives 30, which becomes 20.
				first -= 10;
				first = 0<=first ? first : 0;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				first += 10;
				first = 20<first ? 20 : first;
				break;
			}
			break;
		}
	}
	
	/**左边四角的角*/
	public void drawSiJiao(Graphics g,int left,int up,int right,int down){
		
		// All four corners use the whole jiao image; only the transform argument (2, 0, 3, 1) and
		// the anchor point differ.
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2, left, up, 0);//左上
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0, right, up, 0);//右上
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3, left, down, 0);//左下
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1, right, down, 0);//右下
	}
	
	

}
