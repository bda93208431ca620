/*
 * Works as a stopwatch. start() records the start time, and getPassTime() recomputes the elapsed
 * time unless paused, keeping it in timePause. restart() moves timeStart back by timePause so that
 * the paused period is not counted.
 */
package android.race.ayx.game;

public class Time
{
	public long timeStart;
	public long timePause;
	public long tempo;
	
	public boolean pause;
	
	public String timeString;
	
	public long getNowTime()
	{
		return System.currentTimeMillis();
	}
	public void start()
	{
		timeStart=getNowTime();
	}
	
	public void pause()
	{
		pause=true;
	}
	public void restart()
	{
		pause=false;
		timeStart=getNowTime()-timePause;
	}
	public String getPassTime()
	{
		String temp;
		if(timeStart==0)
			temp="00:00:00";
		else
		{
			if(pause)//	如果暂停了
			{
				//	什么都不给
			}
			else
			{
				timePause=getNowTime()-timeStart;
			}
			temp=ct(timePause);	
		}
		return temp;
	}
	
	public String ct(long time)
	{
		tempo=time;
		long m=time/(1000*60);
		
		long s=(time-m*(1000*60))/1000;
		
		// For example, 75230 ms gives m=1, s=15 and ml=23, which formats as "01:15:23".
		long ml=(time-m*(1000*60)-s*1000)/10;					
		String ml_s=(ml<10)?("0"+ml):(""+ml);
		String s_s=(s<10)?("0"+s):(""+s);
		timeString="0"+m+":"+s_s+":"+ml_s;
		return timeString;
	}

}
