/*
 * Draws popup message boxes: a filled rectangle edged by tiled horizontal and vertical strip
 * images, with a corner image at each corner. draw() and drawNew() build this layout with
 * different strip and corner handling, the default methods place fixed boxes with preset text, and
 * setMsg() stores text, type, event and size in fields.
 */
package android.race.ayx.tools;

import android.graphics.Bitmap;
import android.race.ayx.scene.DCharacter;

import javax.microedition.lcdui.Graphics;

public class TiShiKuang {
	public Bitmap kuang =Tools.readImage("game_ui/by");
	/**
	 * kuang_w and kuang_h read kuang when the object is built, so kuang must stay declared above
	 * them.
	 */
	public int kuang_w = kuang.getWidth();
	public int kuang_h = kuang.getHeight();
	public Bitmap[] anniu = new Bitmap[2];
	public Bitmap queding;
	public Bitmap fanhui;
	public Bitmap hengtiao;
	public Bitmap shutiao;
	public DCharacter shan;
	
	public int th,tw;
	public byte type;
	public String tiShiText;
	public int event;
	public int chooseID;

	public TiShiKuang() {
		anniu[0] = Tools.readImage("ui/nn4");
		anniu[1] = Tools.readImage("ui/xuanzhong");
		queding = Tools.readImage("ziti/que");
		fanhui = Tools.readImage("ziti/fh2");
		hengtiao = Tools.readImage("game_ui/222");
		shutiao = Tools.readImage("game_ui/444");
	}

	public void draw(Graphics g, int x, int y, int w, int h, int kuangYanSe,
			int kuangYanSe2) {
		g.setColor(kuangYanSe);
		g.fillRect(x, y, w, h);
		// One extra tile covers the remainder, and the clip trims the overhang: w 300 with
		// 64-pixel strips draws 5 tiles, 320 pixels, cut back to 300.
		int n = w / hengtiao.getWidth() + 1;
		// Each clip is reset to the full 1280×720 screen before the next one is set, because
		// setClip replaces the clip rather than intersecting it.
		g.setClip(x,y-3,w,hengtiao.getHeight());
		for (int i = 0; i < n; i++) {
			g.drawImage(hengtiao,hengtiao.getWidth()*i+x, y-3);
		}
		g.setClip(0,0,1280,720);
		g.setClip(x,y-3+h,w,hengtiao.getHeight());
		for (int i = 0; i < n; i++) {
			g.drawImage(hengtiao,hengtiao.getWidth()*i+x, y-3+h);
		}
		g.setClip(0,0,1280,720);
		int nn = h / shutiao.getHeight() + 1;
		
		// The left strips go through drawRegion with transform 2 at x - 5, while the right strips
		// are drawn plain at x + w - 2.
		g.setClip(x-5,y,shutiao.getWidth(),h);
		
		for (int i = 0; i < nn; i++) {
			Tools.drawRegion(g,shutiao,0,0,shutiao.getWidth(),shutiao.getHeight(),2,x-5,y+shutiao.getHeight()*i,0);
		}
		g.setClip(0,0,1280,720);
		g.setClip(x-2+w,y,shutiao.getWidth(),h);
		for (int i = 0; i < nn; i++) {
			g.drawImage(shutiao, x-2+w, shutiao.getHeight()*i+y);
		}
		g.setClip(0,0,1280,720);
		//kuang
		Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(), 2,
				x-5, y-5, 20);
		// Each corner overhangs the box by 5 pixels outward from its sides, and the four corners
		// use transforms 2, 0, 3 and 1.
		Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(), 0, x
				+ w-kuang_w +5, y-5, 20);
		Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(), 3, x-5,
				y + h-kuang_h+5, 20);
		Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(), 1, x + w-kuang_w
				+5, y + h -kuang_h+5, 20);

	}

	public void drawNew(Graphics g, int x, int y, int w, int h, int kuangYanSe,
			int kuangYanSe2) {
		g.setColor(kuangYanSe);
		g.fillRect(x, y, w, h);
		int n=w/hengtiao.getWidth()+1;
		g.setClip(x,y-3,w,hengtiao.getHeight());
		for(int i=0;i<n;i++){
			g.drawImage(hengtiao,hengtiao.getWidth()*i+x,y-3);
		}
		g.setClip(0,0,1280,720);
		g.setClip(x,y-3+h,w,hengtiao.getHeight());
		for(int i=0;i<n;i++){
			g.drawImage(hengtiao,hengtiao.getWidth()*i+x,y-3+h);
		}
		g.setClip(0,0,1280,720);
		int nn=h/shutiao.getHeight()+1;
		// Unlike draw(), both vertical strips are drawn plain, at x - 5 and x + w - 5.
		g.setClip(x-5,y,shutiao.getWidth(),h);
		for(int i=0;i<nn;i++){
			g.drawImage(shutiao,x-5,shutiao.getHeight()*i+y);
		}
		g.setClip(0,0,1280,720);
		g.setClip(x-5+w,y,shutiao.getWidth(),h);
		for(int i=0;i<nn;i++){
			g.drawImage(shutiao,x-5+w,shutiao.getHeight()*i+y);
		}
		g.setClip(0,0,1280,720);
		//kuang
		g.setClip(x-5, y-5, kuang.getWidth(), 50);
			Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(),
				2, x-5, y-5, 20);
		g.setClip(0,0,1280,720);
		g.setClip(x+w-kuang_w+5, y-5, kuang.getWidth(), 50);
			Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(),
					0, x + w-kuang_w +5, y-5, 20);
		g.setClip(0,0,1280,720);
		// Each corner is clipped to a 50-pixel band: the top bands start at the corner's top, but
		// the bottom bands start 50 rows lower, so only rows 50 to 99 of the bottom corners show.
		g.setClip(x-5, y+h-kuang_h+5+50, kuang.getWidth(), 50);
			Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(),
					3, x-5, y + h-kuang_h+5, 20);
		g.setClip(0,0,1280,720);
		g.setClip(x+w-kuang_w+5, y+h-kuang_h+5+50, kuang.getWidth(), 50);
			Tools.drawRegion(g, kuang, 0, 0, kuang.getWidth(), kuang.getHeight(),
					1, x + w-kuang_w +5, y + h-kuang_h+5, 20);
		g.setClip(0,0,1280,720);

	}

	public void defaultDraw(Graphics g) {
		// (720 - 100) / 2 = 310 centres the 100-pixel box vertically, and x 490 with width 300
		// centres it on 640.
		draw(g, 490, (720 - 100) / 2, 300, 100, 0x2d4a68, 0);
	}

	public void defaultDraws(Graphics g, String t) {
		draw(g, 440, 290, 400, 200, 0x2d4a68, 0);
		// These two messages start further right, at 570 instead of 540.
		if(t.equals("购买成功")||t.equals("购买失败")){
			Tools.drawString(g, t, 570, 320, 0x00ffff00, 24, false, 0, 0);
		}else{
		Tools.drawString(g, t, 540, 320, 0x00ffff00, 24, false, 0, 0);
		}
		Tools.drawString(g, "任意键继续", 540, 415, 0x00ffff00, 24, true, 0);
	}
	public void defauletDrawNet(Graphics g){
		draw(g, 490, 310, 300, 100, 0x2d4a68, 0);
		Tools.drawString(g, "网络异常请重试", 560, 325, 0x00ffff00, 24, true, 0);
		Tools.drawString(g, "任意键继续", 580, 355, 0x00ffff00, 24, true, 0);
	}

	/**
	 * Overwrites all five message fields together.
	 */
	public void setMsg(String text, byte type,int event,int w,int h){
		tiShiText=text;
		this.type=type;
		this.event=event;
		tw=w;
		th=h;
	}
}
