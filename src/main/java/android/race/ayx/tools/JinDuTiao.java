/*
 * An animated progress bar: setStart() restarts it only after the previous run is over, each
 * draw() while running grows loop by 4 up to the full 595-pixel width, and then end() marks the
 * run finished so isOver() returns true again.
 */
package android.race.ayx.tools;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;

public class JinDuTiao {

	//进度条
	public Bitmap jindu,jinduBack;
	public final int w=595,h=66;
	public boolean over;
	public int loop;//画进度条用
	public boolean start;
	
	
	public JinDuTiao(){
		jindu=Tools.readImage("j1");
		jinduBack=Tools.readImage("j4");
		over = true;
	}
	
	public void draw(Graphics g,int cx,int cy){
		g.drawImage(jinduBack, cx-170, cy-50);
		if(start){
			if(!over){
				loop+=4;
				// From 0, filling takes 149 frames: 148 steps reach 592, and the next step clamps
				// 596 to 595.
				if(loop>=595){
					loop=595;
					end();
				}
			}
		//上
			Tools.drawRegion(g, jindu,0,0, loop, 47, 0, cx-170, cy-50, 0);
		//下
			Tools.drawRegion(g, jindu,0,0, loop, 47, 1, cx-170, cy, 0);
		}
		Tools.drawRegion(g, jindu,0,0, loop, 66, 0, cx-170, cy-50, 0);
		Tools.drawRegion(g, jindu,0,0, loop, 66, 1, cx-170, cy+16, 0);
	}
	
	public boolean isOver(){
		return !start&&over;
	}
	public void setStart() {
		if (over) {
			start = true;
			over = false;
			loop = 0;
		}
	}
	public void end(){
		if(!over&&start){
			start=false;
			over=true;
		}
	}
	
}
