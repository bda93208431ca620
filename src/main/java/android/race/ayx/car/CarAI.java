/*
 * Lets a computer car decide at random whether to react to a nearby Propertys item: getProp finds
 * the item, and randomRun rolls against a chance for that item's type before steering the car.
 */
package android.race.ayx.car;

import android.race.ayx.game.GameTrack;
import android.race.ayx.game.Propertys;

import anroid.race.mobile.main.MainCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CarAI 
{
	public Cars car;
	public Propertys prop;
	public MainCanvas mc; //控制道具
	public Vector<Propertys> vectorProp; //所有地图上的
	public Random r; //随机数
	/**
	 * Row 0 holds one chance per item type, indexed by prop.type, so types must lie in 0..7; type
	 * 5 at 0.0 is never acted on, since nextFloat never returns less than 0.
	 */
	public final float[][] AI_CONFIG =  {{0.3f, 0.7f, 0.5f, 0.3f, 0.7f, 0.0f, 0.5f, 0.5f}};  //在randomRun调用，下标为道具类型

	public CarAI(GameTrack gt) 
	{
	}
	
	public void setMc(MainCanvas m){this.mc = m;}
	public void paint(Graphics g)
	{

	}
	
	public void logic() 
	{

	}

	public void runLeft() {
		
	}

	public void runRight() {
		
	}

	public void run() {
		
	}
	
	/**
	 * 首先判定附近的道具，然后 randomRun；
	 */
	public void getProp()
	{
		if (car.get_nearBy(mc.game.game.facilities) != null)
		{
			prop = car.get_nearBy(mc.game.game.facilities);
			randomRun();
		}
	}
	
	public void randomRun()
	{
		float temp = r.nextFloat();
		if (temp < AI_CONFIG[0][prop.type])
		{
			if (prop.get_is_userful() == 0)
			{
				car.go_to_pro(prop);
			}
			else if (prop.get_is_userful() == 1)
			{
				car.go_center(prop);
			}
		}
	};
	
	public void eatProp()
	{
		
	};
	
	public void useProp()
	{

	};
}
