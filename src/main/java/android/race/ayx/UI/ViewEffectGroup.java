/*
 * Keeps a Vector of leaf effects. addEffects adds five, each with a random speed state. run moves
 * each leaf and removes any that has reached a small box around (640, 500), the point the leaves
 * aim for; draw paints every leaf still held.
 */
package android.race.ayx.UI;

import android.race.ayx.tools.Maths;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ViewEffectGroup {
	
	public Vector effectVector;
	int loop;
	
	public ViewEffectGroup(){
		init();
	}
	
	public void init(){
		effectVector = new Vector();
	}
	
	public void addEffects(){

		for(int i=1;i<6;i++){
			Maths.nextInt(15, 3);
			Maths.nextInt(360, 1);
			ViewEffect effect = new ViewEffect(Maths.nextInt(3));
			effectVector.addElement(effect);
		}
	}
	
	public void run(){
		for(int i=0;i<effectVector.size();i++){
			ViewEffect effect = (ViewEffect)effectVector.elementAt(i);
			effect.run();
			if(outFrame(effect)){
				// Stepping i back keeps the element that shifted into slot i from being skipped.
				effectVector.removeElementAt(i);
				i--;
			}
		}
	}
	
	public void draw(Graphics g){
		for(int i=0;i<effectVector.size();i++){
			ViewEffect effect = (ViewEffect)effectVector.elementAt(i);
			effect.draw(g);
		}
	}
	
	public void free(){
		for(int i=0;i<effectVector.size();i++){
			ViewEffect effect = (ViewEffect)effectVector.elementAt(i);
			effect.free();
		}
	}
	
	/**
	 * 控制落叶移动方向计算
	 * @param effect
	 * @param speed
	 * @param radian
	 */
	public void sanShe(ViewEffect effect,int speed, double radian){
		effect.speedX = (speed*Math.cos(radian));
		effect.speedY = (speed*Math.sin(radian));
	}
	public boolean outFrame(ViewEffect b){
		// The box is x 600..680 inclusive and y strictly between 420 and 580, which contains the
		// target (640, 500).
		boolean x_is = ((b.x  < 600) || (b.x  > 680)) ? false : true;
		boolean y_is = ((b.y  <= 420) || (b.y  >= 580)) ? false : true;
		return (x_is && y_is);
	}
}
