/*
 * Paints a full 1280×720 framed screen each frame: a dark fill, the circle factory layer, a grey
 * inner panel, tiled edge strips, a title image centred on x 640, four corner pieces and two
 * animated figures at the top corners. The constructor loads all images and animations once, and
 * free() passes the bitmaps to MainCanvas.RE.
 */
package android.race.ayx.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;

import anroid.race.mobile.main.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * 框的UI
 */

public class KuangUI {
	public String[] kuang_name = { "bk2", "by5", "bian_1", "bian_2" };
	public Bitmap[] kuang = new Bitmap[kuang_name.length];
	public Bitmap titleBack;
	public DCharacter dCharacter_piaoL;
	public DCharacter dCharacter_piaoR;
	public CircleFactory circleFactory;
	public KuangUI() {
		for (int i = 0; i < kuang.length; i++) {
			kuang[i] = Tools.readImage("kuang/" + kuang_name[i]);
		}
		titleBack = BitmapFactory.decodeStream(ResManager.openFileStream("/ui/an2.png"));	
		// Both figures are built from the same animation data and differ only in direction, 0
		// versus 1.
		dCharacter_piaoL=new DCharacter(ResManager.getDAnimat("/q.role", 0));
		dCharacter_piaoL.setDire((byte)0);
		dCharacter_piaoR=new DCharacter(ResManager.getDAnimat("/q.role", 0));
		dCharacter_piaoR.setDire((byte)1);
		
		circleFactory=new CircleFactory();

	}

	public void draw(Graphics g) {
		g.setColor(0x0E1524);
		g.fillRect(0, 0, 1280, 720);
		circleFactory.logic();
		circleFactory.draw(g);
		//背景
		g.setColor(0x585661);
		g.fillRect(71, 76, 1139, 584);
		
		// 下拉
		for (int i = 0; i < 4; i++) {
			// Each strip advances by its width minus 20, so neighbouring strips overlap by 20
			// pixels.
			Tools.drawImage(g, kuang[2], 315 + (kuang[2].getWidth() - 20) * i,
					61);
		}
		//标题
		g.drawImage(titleBack, 640-titleBack.getWidth()/2, (titleBack.getHeight()>>1) +2-titleBack.getHeight()/2);
		// 底
		for (int i = 0; i < 6; i++) {
			// The clip keeps the six overlapping tiles inside the 1100-pixel span starting at x
			// 106, and the full-screen clip is restored before the next draw.
			g.setClip(106,650,1100,kuang[2].getWidth());
			Tools.drawImage(g, kuang[2], 106 + (kuang[2].getWidth() - 20) * i, 650);
			g.setClip(0,0,1280,720);
		}
		// 左
		for (int i = 0; i < 2; i++) {
			// Stacked and clipped to the same 304-pixel band as the right side.
			g.setClip(61,300,kuang[3].getWidth(),304);
			Tools.drawImage(g, kuang[3], 61, 300 + kuang[3].getHeight() * i);
			g.setClip(0,0,1280,720);
		}
		// 右
		for (int i = 0; i < 2; i++) {
			g.setClip(1198,300,kuang[3].getHeight(),304);
			// The right strips reuse the left image with transform 2 at x 1198; the corner pieces
			// below follow the same pattern, with each right copy placed as far from 1280 as its
			// left copy sits from 0.
			Tools.drawRegion(g, kuang[3], 0,0,kuang[3].getWidth(), kuang[3].getHeight(), 2, 1198,
					300 + kuang[3].getHeight() * i, 20);
			g.setClip(0,0,1280,720);
		}
		// 上左
		Tools.drawRegion(g, kuang[0], 0,0,kuang[0].getWidth(), kuang[0].getHeight(), 0, 44, 0, 20);
		// 上右
		Tools.drawRegion(g, kuang[0], 0,0,kuang[0].getWidth(), kuang[0].getHeight(), 2, 1280 - kuang[0].getWidth()
				- 44, 0, 20);
		// 底左
		Tools.drawRegion(g, kuang[1], 0,0,kuang[1].getWidth(), kuang[1].getHeight(), 0, 58, 720 - kuang[1].getHeight()
				- 46, 20);
		// 底右
		Tools.drawRegion(g, kuang[1], 0,0,kuang[1].getWidth(), kuang[1].getHeight(), 2, 1280 - kuang[1].getWidth()
				- 58, 720 - kuang[1].getHeight() - 46, 20);
		// The figures are advanced and drawn last, so they appear over the frame.
		dCharacter_piaoL.logicAnimation(70, 72);	
		dCharacter_piaoL.drawAnimation(g);
		dCharacter_piaoR.logicAnimation(1210, 72);	
		dCharacter_piaoR.drawAnimation(g);
	}

	public void free() {
		MainCanvas.RE(kuang);
		MainCanvas.RE(titleBack);
	}

}
