/*
 * Keeps a fixed array of items built from a table and a growing Vector of mines added at a
 * position, and drives both each frame: logic runs every mine, then drops those whose isHave went
 * false, then runs the fixed items.
 */
package android.race.ayx.game;

import android.race.ayx.car.Cars;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Facilities{
	public Propertys[] propertys;
	public Vector<Propertys> diLei;//地雷
	public Facilities(int [][] pro){
		makeDaoJu();
		diLei = new Vector<Propertys>();
		propertys = new Propertys[pro.length];
		for(int i = 0;i<propertys.length;i++) {
			// Row columns are passed reordered: column 0, column 2 minus one, then column 1.
			propertys[i] = new Propertys(pro[i][0],pro[i][2]-1,pro[i][1]);
		}
	}
	public void removeDiLei(Propertys pro){
		
	}
	public void addDiLei(int x,int y){
		Propertys pro = new Propertys(y,4,0);
		pro.setX(x);
		diLei.addElement(pro);
	}
	public void updateAll(){
		for(int i=0;i<propertys.length;i++){
			// Only the fixed items are reset; mines are left as they are.
			propertys[i].isHave = true;
		}
	}
	public void makeDaoJu() {

	}
	public void paint(Graphics g) {
		for(int i = 0;i<diLei.size();i++){
			Propertys di = diLei.elementAt(i);
			di.paint(g);
		}
		// Drawn last to first, so lower-index items paint over higher ones, all above the mines.
		for(int i = propertys.length-1;i>=0;i--) {
			propertys[i].paint(g);
		}
	}
	public void logic(GameTrack track,Cars car){
		for(int i = 0;i<diLei.size();i++){
			Propertys di = diLei.elementAt(i);
			di.logic(track, car);
		}
		// Pruning runs in its own pass after every mine has run logic for this frame, from the
		// end so that a removal skips no mine.
		for(int i = diLei.size()-1;i>=0;i--){
			Propertys di = diLei.elementAt(i);
			if(di.isHave==false){
				diLei.removeElement(di);
			}
		}
		for(int i = 0;i<propertys.length;i++) {
			propertys[i].logic(track, car);
		}
	}
}
