/*
 * Plays one background track at a time from the assets through a single MediaPlayer made in the
 * constructor. music_start(int, boolean) resets the player, points it at SOUND_RES[index], sets
 * looping, then calls music_start() to prepare and start it and sets the volume. music_stop stops
 * it, and music_start() can restart the same track.
 */
package android.race.ayx.music;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.race.ayx.UI.GameSet;

import anroid.race.mobile.main.SGSC_MobileActivity;

public class Music
{
	//背景声音数目
	public final static int SOUND_BGM1=0;
	public final static int SOUND_BGM2=1;
	public final static int SOUND_BGM3=2;
	public final static int SOUND_BGM4=3;
	public final static int SOUND_BGM5=4;
	public final static int SOUND_BGM6=5;
	public final static int SOUND_BGM7=6;
	public final static int SOUND_BGM8=7;
	public final static int SOUND_BGM9=8;
	
	/**
	 * Paths are indexed by the SOUND_BGM constants, 0 to 8 in the same order.
	 */
	public final static String[] SOUND_RES={
		"sound/jmmusic1.ogg",
		"sound/jmmusic2.ogg",
		"sound/juqing.ogg",
		"sound/bisai1.ogg",
		"sound/bisai2.ogg",
		"sound/bisai3.ogg",
	    "sound/bisai4.ogg",
	    "sound/bisai5.ogg",
		"sound/bisai6.ogg",
	};
	private int index;
	public MediaPlayer player;
	public Music()
	{
		music_load();
	}
	/**
	 * 加载音乐
	 */
	public void music_load()
	{
		//加载音乐
		player = new MediaPlayer();
	}
	/**
	 * 播放
	 */
	public void music_start(int index,boolean isLoop)
	{
		try
		{
			// Stored before the asset opens, so an index outside 0..8 is still recorded even
			// though SOUND_RES[index] then throws and is caught below.
			setIndex(index);
		    // reset returns the player to its idle state, which setDataSource needs even when a
		    // track is already playing.
		    this.player.reset();
			//重置音乐播放器
    		AssetManager am=SGSC_MobileActivity.DEFAULT_ACTIVITY.getAssets();
    	    AssetFileDescriptor afd=am.openFd(SOUND_RES[index]);
    	    this.player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
    	    afd.close();
    	    player.setLooping(isLoop);
			this.music_start();
			//音量设置
			setVolume(GameSet.yy_level*0.5f);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 播放
	 */
	public void music_start()
	{
		try
		{
			// After stop, the player must be prepared again before start can run, so this method
			// also serves as the restart path.
			this.player.prepare();
			this.player.start();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 停止播放
	 */
	public void music_stop()
	{
		try
		{
			this.player.stop();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

	/**
	 * 音量设置
	 */
	public void setVolume(float f)
	{
		try
		{
			this.player.setVolume(f, f);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public int getIndex()
	{
		return index;
	}
	
	
	public void setIndex(int index)
	{
		this.index = index;
	}
	
	
}
