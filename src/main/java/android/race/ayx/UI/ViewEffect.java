/*
 * One falling-leaf particle. It spawns just outside a random edge of the 1280 by 720 area and is
 * aimed at (640, 500), moving faster for higher state. run moves it each frame and swaps its
 * animation from ye1 to ye2 and then ye3 as it crosses bands set per edge.
 */
package android.race.ayx.UI;

import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Maths;

import javax.microedition.lcdui.Graphics;

public class ViewEffect {

	public int x, y;
	int random;
	int randomDir;
	double speed1 = 25;
	double speed2 = 30;
	double speed3 = 45;
	int temp = 0;
	double speedX,speedY;
	int state;

	DCharacter dCharacter_leaf;
	public ViewEffect(int state){
		int[][] tempArray = {{640, -50}, {-50, 360}, {1330, 360}, {640, 770}, {0, 0}, {1280, 0}, {0, 720}, {1280, 720}};
		arrayXY = tempArray;
		this.state = state;
		init();

	}
	/**
	 * getXY must run before getSpeed, because the speed is derived from the spawn position.
	 */
	public void init(){
		random = Maths.nextInt(8);
		dCharacter_leaf = new DCharacter(ResManager.getDAnimat("/ye1.role", 0));
		getXY();
		getSpeed();
	}
	
	int arrayXY[][];
	public void getXY(){
		randomDir = Maths.nextInt(4);
		// Edge 0 is above the top (y -50), 1 is left of it (x -50), 2 is right of it (x 1300) and
		// 3 is below it (y 750); the other coordinate is random along that edge.
		switch(randomDir){
		case 0:
			 x = Maths.nextInt(1350) -50;
			 y = -50;
			 break;
		case 1:
			 x = -50;
			 y = Maths.nextInt(800) -50;
			 break;
		case 2:
			x = 1300;
			 y = Maths.nextInt(800) -50;
			 break;
		case 3:
			x = Maths.nextInt(1350) -50;
			 y = 750;
			 break;
		}
	}
	
	public int getDifferentSpeed(){
		// Gives 5 for state 0, 7 for state 1 and 10 for any other state.
		return state==0 ? 5 : state==1 ? 7 : 10;
	}
	
	public void getSpeed(){
		// Splits the state's speed across the axes in the ratio of the distances to (640, 500).
		// For example, x -50 and y 500 give xieBian 690, xxfm 690 and yxfm 0, so state 0 gives
		// speedX 25 and speedY 0.
		int xieBian = (int) Math.sqrt(((x-640)*(x-640))+((y-500)*(y-500)));
		int xxfm = Math.abs(x - 640);
		int yxfm = Math.abs(y - 500);
		switch(state){
		case 0:
			speedX = ((speed1*xxfm)/xieBian);
			speedY = ((speed1*yxfm)/xieBian);
			break;
		case 1:
			speedX = ((speed2*xxfm)/xieBian);
			speedY = ((speed2*yxfm)/xieBian);
			break;
		case 2:
			speedX = ((speed3*xxfm)/xieBian);
			speedY = ((speed3*yxfm)/xieBian);
			break;
		}
		// turn the speed towards the centre depending on the starting edge
		switch(randomDir){
		// Edge 0 starts above the target and so keeps speedY positive. Edge 2 starts right of it
		// and so always flips speedX. Edge 3 starts below it and so always flips speedY.
		case 0:
			if(x > 640){
				speedX = 0 - speedX;
			}
			break;
		case 1:
			if(y > 500){
				speedY = 0 - speedY;
			}
			break;
		case 2:
			speedX = 0 - speedX;
			if(y > 500){
				speedY = 0 - speedY;
			}
			break;
		case 3:
			speedY = 0 - speedY;
			if(x > 640){
				speedX = 0 - speedX;
			}
			break;
		}
	}
	public void draw(Graphics g) {
		dCharacter_leaf.drawAnimation(g);
	}
	public void free(){
		
	}
	public void run() {
		if(dCharacter_leaf != null){
		// x and y are ints, so the compound assignment truncates: -50 + 24.7 gives -25.3, stored
		// as -25.
		x += speedX;
		y += speedY;
		switch(randomDir){
		case 0:
			if(y >= 20 && y <= 350){
				// The flag is set on the freshly created DCharacter, which stops the animation
				// from being rebuilt every frame while the leaf is inside the band.
				if(!dCharacter_leaf.change1){
					dCharacter_leaf = new DCharacter(ResManager.getDAnimat("/ye2.role", 0));
					dCharacter_leaf.change1 = true;
				}
			}else{
				if(y > 350){
					if(!dCharacter_leaf.change2){
						dCharacter_leaf = new DCharacter(ResManager.getDAnimat("/ye3.role", 0));
						 dCharacter_leaf.change2 = true;
					}
				}
			}
			
			break;
		case 1:
			if(x >= 220 && x <= 430){
				if(!dCharacter_leaf.change1){
					dCharacter_leaf = new DCharacter(ResManager.getDAnimat("/ye2.role", 0));
					dCharacter_leaf.change1 = true;
				}
			}else{
				if(x > 430){
					if(!dCharacter_leaf.change2){
						dCharacter_leaf = new DCharacter(ResManager.getDAnimat("/ye3.role", 0));
						 dCharacter_leaf.change2 = true;
					}
				}
			}
			break;

		case 2:
			
			 if(x <= 1060 && x >= 850){
				 if(!dCharacter_leaf.change1){
						dCharacter_leaf = new DCharacter(ResManager.getDAnimat("/ye2.role", 0));
						dCharacter_leaf.change1 = true;
					}
			 }else{
				 if(x < 850){
					 if(!dCharacter_leaf.change2){
							dCharacter_leaf = new DCharacter(ResManager.getDAnimat("/ye3.role", 0));
							 dCharacter_leaf.change2 = true;
						}
				 }
			 }
			break;

		case 3:
			
			if(y >= 560 && y <= 620){
				if(!dCharacter_leaf.change1){
					dCharacter_leaf = new DCharacter(ResManager.getDAnimat("/ye2.role", 0));
					dCharacter_leaf.change1 = true;
				}
			}else{
				if(y < 560){
					if(!dCharacter_leaf.change2){
						dCharacter_leaf = new DCharacter(ResManager.getDAnimat("/ye3.role", 0));
						 dCharacter_leaf.change2 = true;
					}
				}
			}
			break;
		}
		// Passes the updated position to the animation each frame.
		dCharacter_leaf.logicAnimation(x, y);
		}
	}

}
