/*
 * Plays short effects through one SoundPool. The constructor opens 28 asset files, loads each one
 * and records the returned sound id under a SOUND_n key in soundPoolMap, then closes the
 * descriptors. start looks up that id, plays it at a volume taken from GameSet.yx_level, and
 * stores the returned stream id in streamIds at the same key. stop and both setVolume methods read
 * that slot, so they act on a key only after start has been called for it.
 */
package android.race.ayx.music;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.race.ayx.UI.GameSet;

import anroid.race.mobile.main.SGSC_MobileActivity;

import java.util.HashMap;

/**
 * 声音类
 */
public class Sound {
	/**
	 * SOUND_1 to SOUND_28 run from 0 to 27, and each is both a soundPoolMap key and an index into
	 * streamIds, so a value of 28 or more fails the array access in start, stop and setVolume.
	 */
	public static final int SOUND_1=0;
	public static final int SOUND_2=1;
	public static final int SOUND_3=2;
	public static final int SOUND_4=3;
	public static final int SOUND_5=4;
	public static final int SOUND_6=5;
	public static final int SOUND_7=6;
	public static final int SOUND_8=7;
	public static final int SOUND_9=8;
	public static final int SOUND_10=9;
	public static final int SOUND_11=10;
	public static final int SOUND_12=11;
	public static final int SOUND_13=12;
	public static final int SOUND_14=13;
	public static final int SOUND_15=14;
	public static final int SOUND_16=15;
	public static final int SOUND_17=16;
	public static final int SOUND_18=17;
	public static final int SOUND_19=18;
	public static final int SOUND_20=19;
	public static final int SOUND_21=20;
	public static final int SOUND_22=21;
	public static final int SOUND_23=22;
	public static final int SOUND_24=23;
	public static final int SOUND_25=24;
	public static final int SOUND_26=25;
	public static final int SOUND_27=26;
	public static final int SOUND_28=27;
	
	/**
	 * Built with 28 as its maximum stream count, one per key, so up to 28 effects can sound at
	 * once; past that, SoundPool stops a lower-priority stream to make room.
	 */
	public SoundPool soundPool;
	/**
	 * Maps each SOUND_n key to the sound id that load returned; these ids are assigned by
	 * SoundPool and differ from the keys.
	 */
	public HashMap<Integer, Integer> soundPoolMap;
	/** The stream id that play() last returned for each SOUND_n key; stop and setVolume take it. */
	public int[] streamIds = new int[28];
	/**
	 * 构造方法
	 */
	public Sound(){
		//声明SoundPool对象，声明加载大小
	    soundPool =new SoundPool(28 ,AudioManager.STREAM_MUSIC ,100);
	    //声明播放音频数据的HashMap
	    soundPoolMap = new HashMap<Integer, Integer>();
	    // A failure anywhere in this block is caught at the end and printed. If an openFd throws,
	    // no put has run and the map stays empty; if a load throws midway, only the keys before it
	    // are mapped.
	    try {
	    	//load加载音频，返回值是int类型
	    	AssetFileDescriptor afd0=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/anniusound.ogg");
	        AssetFileDescriptor afd1=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/anniusoundok.ogg");
	        AssetFileDescriptor afd6=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/daojishi.ogg");
	        AssetFileDescriptor afd9=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/go.ogg");
	        
	        AssetFileDescriptor afd13=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/xingshi.ogg");//行驶
	        AssetFileDescriptor afd14=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/shache.ogg");//刹车
	        AssetFileDescriptor afd15=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/shengli.ogg");//胜利
	        AssetFileDescriptor afd16=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/shibai.ogg");//失败
	        AssetFileDescriptor afd17=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/tongji.ogg");//统计
	        AssetFileDescriptor afd18=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/shandian.ogg");
	         
	        
	        
	        AssetFileDescriptor afd19=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/jiasu.ogg");//加速
	        AssetFileDescriptor afd20=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/nanbuff.ogg");//男
	        AssetFileDescriptor afd21=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/nvbuff.ogg");//女
	        AssetFileDescriptor afd22=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/nanshoushang.ogg");//男受伤
	        AssetFileDescriptor afd23=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/nvshoushang.ogg");//女受伤
	        AssetFileDescriptor afd24=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/baozha.ogg");//爆炸
	        AssetFileDescriptor afd25=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/chongfeng.ogg");//冲锋
	        AssetFileDescriptor afd26=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/cabian.ogg");//擦边
	        AssetFileDescriptor afd27=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/luodi.ogg");//跌倒
	        AssetFileDescriptor afd28=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/shifangnan.ogg");
	        AssetFileDescriptor afd29=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/shifangnv.ogg");
	        AssetFileDescriptor afd30=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/chibaoxiang.ogg");//吃宝箱
	        AssetFileDescriptor afd31=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/chijinbi.ogg");//吃金币
	        AssetFileDescriptor afd32=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/chicaoren.ogg");//吃草人
	        AssetFileDescriptor afd33=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/chiwenhao.ogg");//吃问号
	        AssetFileDescriptor afd34=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/pengdangban.ogg");
	        AssetFileDescriptor afd35=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/pengtiaoban.ogg");
	        AssetFileDescriptor afd36=SGSC_MobileActivity.getInstance().getAssets().openFd("sound/chihudun.ogg");
	        
	        // The second argument of load is the priority, 0 for every sound. Loading happens in
	        // the background, so a play issued before a sound has finished loading returns stream
	        // id 0 and makes no sound.
	        soundPoolMap.put(SOUND_1, 
	        		  soundPool.load(afd0,0));
	        soundPoolMap.put(SOUND_2,
	        		  soundPool.load(afd1,0));
	        soundPoolMap.put(SOUND_3, 
	        		  soundPool.load(afd6,0)); 
	      	soundPoolMap.put(SOUND_4,
	      			  soundPool.load(afd9,0));
	      	soundPoolMap.put(SOUND_5,
	      			  soundPool.load(afd13,0));
	      	soundPoolMap.put(SOUND_6,
	      			  soundPool.load(afd14,0));
	      	soundPoolMap.put(SOUND_7,
	      			  soundPool.load(afd15,0));
	      	soundPoolMap.put(SOUND_8,
	      			  soundPool.load(afd16,0));
	      	soundPoolMap.put(SOUND_9,
	      			  soundPool.load(afd17,0));
	      	soundPoolMap.put(SOUND_10,
	      			  soundPool.load(afd18,0));
	        
	        soundPoolMap.put(SOUND_11, 
	      			  soundPool.load(afd19,0));
	      	soundPoolMap.put(SOUND_12,
	      			  soundPool.load(afd20,0));
	      	soundPoolMap.put(SOUND_13,
	      			  soundPool.load(afd21,0));
	      	soundPoolMap.put(SOUND_14,
	      			  soundPool.load(afd22,0));
	      	soundPoolMap.put(SOUND_15,
	      			  soundPool.load(afd23,0));
	      	soundPoolMap.put(SOUND_16,
	      			  soundPool.load(afd24,0));
	      	soundPoolMap.put(SOUND_17,
	      			  soundPool.load(afd25,0));
	      	soundPoolMap.put(SOUND_18,
	      			  soundPool.load(afd26,0));
	      	soundPoolMap.put(SOUND_19,
	      			  soundPool.load(afd27,0));
	      	
	      	soundPoolMap.put(SOUND_20, 
	      			  soundPool.load(afd28,0));
	      	soundPoolMap.put(SOUND_21,
	      			  soundPool.load(afd29,0));
	      	soundPoolMap.put(SOUND_22,
	      			  soundPool.load(afd30,0));
	      	soundPoolMap.put(SOUND_23,
	      			  soundPool.load(afd31,0));
	      	soundPoolMap.put(SOUND_24,
	      			  soundPool.load(afd32,0));
	      	soundPoolMap.put(SOUND_25,
	      			  soundPool.load(afd33,0));
	      	soundPoolMap.put(SOUND_26,
	      			  soundPool.load(afd34,0));
	      	soundPoolMap.put(SOUND_27,
	      			  soundPool.load(afd35,0));
	      	soundPoolMap.put(SOUND_28,
	      			  soundPool.load(afd36,0));
	      	// load() keeps its own copy of each descriptor, so they are closed here.
	      	for (AssetFileDescriptor afd : new AssetFileDescriptor[] { afd0, afd1, afd6, afd9, afd13, afd14,
	      			afd15, afd16, afd17, afd18, afd19, afd20, afd21, afd22, afd23, afd24, afd25, afd26, afd27,
	      			afd28, afd29, afd30, afd31, afd32, afd33, afd34, afd35, afd36 }) {
	      		afd.close();
	      	}
	    } catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 播放
	 * @param sound
	 */
	public void start(int sound,int loop){
		// With a yx_level of 1, both channels get 0.5.
		float vol=GameSet.yx_level*0.5f;
		// play takes priority 1, a loop count (0 plays once, -1 repeats until stopped) and rate 1
		// for normal speed. The new stream id overwrites the slot, so when the same key plays
		// twice at once, only the newer stream can be stopped or adjusted. A key with no map entry
		// makes get return null, and the unboxing then throws a NullPointerException that is not
		// caught here.
		streamIds[sound] = soundPool.play(soundPoolMap.get(sound), vol, vol, 1, loop, 1);
	}
	/**
	 * 设置音量
	 * @param volume
	 */
	public void setVolume(int volume)
	{
		// The argument is a SOUND_n key, not a volume; its last stream is set to a fixed 0.9 on
		// both channels.
		soundPool.setVolume(streamIds[volume], .9f, .9f);
	}
	/**
	 * 设置音量
	 * @f 为左右音量
	 */
	public void setVolume(int volume,float lVolume,float rVolume)
	{
		// Sets each channel separately, but only for the last stream started under this key.
		// Before any start the slot holds 0, which matches no stream, so SoundPool changes
		// nothing.
		soundPool.setVolume(streamIds[volume], lVolume, rVolume);
	}
	
	/**
	 * 停止
	 * @param sound
	 */
	public void stop(int sound)
	{
		// stop() takes the stream id that play() returned, not the sound id from load().
		soundPool.stop(streamIds[sound]);
	}
}
