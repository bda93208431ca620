/*
 * Holds a Vector of Circle objects; init() replaces it with a hang × lie grid, 4 × 4 by default,
 * and passes each row index as that circle's state.
 */
package android.race.ayx.tools;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CircleFactory {
	
	public int hang = 4;
	public int lie = 4;
	public Vector vector ;
	int state;
	public CircleFactory(){
		vector = new Vector();
	}
	
	public void init(){
		vector = new Vector();
		for(int i = 0; i < hang; i ++){
			for(int j = 0; j < lie; j ++){
				// Row i, column j is placed at x = 500j - 500, y = 350i + 350; for example, i 1
				// and j 0 give (-500, 700).
				addCircle(i, j * 500 - 500, i * 350 + 350);
			}
		}
	}
	public void changeState(int state){
		
	}
	
	public void addCircle(int state, int x, int y){
		Circle c = new Circle(state, x, y);
		vector.addElement(c);
	}
	
	public void free(){
		
	}
	
	public void draw(Graphics g){
		
	}
	public void logic(){
		
	}
}
