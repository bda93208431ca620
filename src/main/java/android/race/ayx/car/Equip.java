/*
 * Keeps one state per weapon id, moves each state one step at a time from 0 to 1 to 2, and writes
 * the states out as a comma list.
 */
package android.race.ayx.car;

import anroid.race.mobile.main.MainCanvas;

public class Equip
{
	public int[] equip_state;//0未解锁，1，可以获取，2，已经获取
	public CarFactory carFactory;//任务，用于判定获取条件
	public int mission;//任务
	public int playerId;//该武器获取者的id

	public Equip()
	{
		init();
	}

	public void init()
	{
		// Uses the MainCanvas array itself, so state changes are written straight into it.
		equip_state = MainCanvas.WEAPONRY_NUM;
	}

	public void update()
	{
		equip_state = MainCanvas.WEAPONRY_NUM;
	}

	public void load(String data)
	{

	}

	public void get_Equip(int id)
	{
		if(equip_state[id] == 1)
			equip_state[id] = 2;
	}

	public void unLock_Equip(int id)
	{
		if(equip_state[id] == 0)
			equip_state[id] = 1;
	}

	public boolean isHaveEquip(int id)
	{
		return id<=14&&equip_state[id] == 2;
	}

	public boolean isLockEquip(int id)
	{
		return equip_state[id] == 0;
	}

	public void setInformation(int mission,int playerId,CarFactory cf)
	{
		this.mission = mission;
		this.carFactory = cf;
		this.playerId = playerId;
	}

	public String getSaveString()
	{
		StringBuffer stt = new StringBuffer();
		for(int i = 0; i < equip_state.length;i++)
		{
			// Every value gets a trailing comma, so states 2, 0, 1 give 2,0,1,.
			stt.append(equip_state[i]+",");
		}
		return stt.toString();
	}
}
