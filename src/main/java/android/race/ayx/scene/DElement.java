/*
 * Holds the base state for every map element: shared animation data, state and direction, a frame
 * counter, and positions kept both as map cells and as screen pixels. Screen pixel positions have
 * current, check and final copies; the moveOver and inSelfTile checks compare current with final.
 * Property bits are packed into one int and unpacked by getProperty. curActionIsOver reports
 * whether the current action has reached its last entry.
 */
package android.race.ayx.scene;

import android.graphics.Bitmap;

public class DElement {
	public static final byte  BUILD = (byte)0;		 //基本对象 (普通地图元素)
	public static final byte  CHARA = (byte)1;		 //创建动画角色	
	public static final byte  BULLET= (byte)3;	     //子弹对象
	public static final byte  EXPL  = (byte)4;		 //爆炸对象	
	public static final byte  START = (byte)5;		 //初始化地图时人物起始点

	public static final byte PRO_TYPE_FRAME = (byte)0;
	public static final byte PRO_TYPE_CLASS = (byte)1;	//物件类型
	public static final byte PRO_TYPE_SPEED = (byte)2;
	public static final byte PRO_TYPE_SIZE1 = (byte)3;	//物件长
	public static final byte PRO_TYPE_SIZE2 = (byte)4;	//物件宽

	public static final byte STATE_WALK = (byte)1;
	public static final byte STATE_FIRE = (byte)2;
	public static final byte STATE_COMMON = (byte)0;
	
	public static final byte DIRE_UP = (byte)0;
	public static final byte DIRE_LEFT = (byte)1;
	public static final byte DIRE_DOWN = (byte)2;
	public static final byte DIRE_RIGHT = (byte)3;
	
	public static final byte MONSTER = (byte)0;
	public static final byte RISKNPC = (byte)1;
	public static final byte PLAYERS = (byte)2;
	
	public static final short transformMaping[] = {
		0,6,3,5,2,1,7,4
	};	
	public static int VY_MOVE = 5;
	public static int VX_MOVE = 5;
    public String[] im_idx ;
	public String AvatarId;	//动画文件名
	public short[][] nDrawPos;	//nDrawPos[*][0]-图片下标 1-x起点, 2-y起点, 3-width 宽度, 4-height 高度
	public Bitmap[] images;
	public DAction[] actions;
	public DFrame[] frames;
	/**
	 * Together these select actions[stateCur * 4 + direCur], and direCur uses the DIRE constants 0
	 * to 3.
	 */
	public byte direCur, stateCur;
	/**
	 * This is stored as a shift count, so one entry lasts 2 to the power frameSpeed ticks.
	 */
	public byte frameSpeed;		//帧频
	public boolean show = true;
	public int mapIdcurx,mapIdcury,mapIdcurz;
	public int mapIdfinx,mapIdfiny,mapIdfinz;
	
	public int scrPixcurx,scrPixcury,scrPixcurz;
	public int scrPixchex,scrPixchey,scrPixchez;
	public int scrPixfinx,scrPixfiny,scrPixfinz;
	public boolean elementDle=false;
	public boolean finish;
	public int frame;//桢数

	public int pathIdx;
	public int path[][];
	public String name;

	public int width,height;//图元的归一化宽度和高度


	public int buildType = 0; // 建筑物类型
	public int EditorType; //动画编辑器类型
	public boolean canThrough = false; //是否能穿透

	public boolean ismomelem;
	
	public int property; //地图元素属性

	public int[][] movepath;
	public short[][][] npcItem3;

	public int charType;

public void setCharacterName(String name)
{
	this.name=name;
}
public void setMoveSpeed(byte sp)
{
	
}
public int  MOVE = 0;
public void setMOVE(int movespeed)
{
	MOVE=movespeed;
}
public boolean isCanMove=true;
public void setShow(boolean s){
	show=s;
}
public void setCurMapId(int x,int y,int z){
	this.mapIdcurx=x;
	this.mapIdcury=y;
	this.mapIdcurz=z;
}
public void setCurScrPix(int x,int y,int z){
	this.scrPixcurx=x;
	this.scrPixcury=y;
	this.scrPixcurz=z;
}
public void setCheScrPix(int x,int y,int z){
	this.scrPixchex=x;
	this.scrPixchey=y;
	this.scrPixchez=z;
}
public void setFinMapId(int x,int y,int z){
	this.mapIdfinx=x;
	this.mapIdfiny=y;
	this.mapIdfinz=z;
}
public void setFinScrPix(int x,int y,int z){
	this.scrPixfinx=x;
	this.scrPixfiny=y;
	this.scrPixfinz=z;
}
/**
 * Setting all three copies at once makes moveOver true straight away, so no movement is pending.
 */
public void setPosScrPix(int x,int y,int z)
{
	setCurScrPix(x,y,z);
	setCheScrPix(x,y,z);
	setFinScrPix(x,y,z);
}
public boolean moveOver(){
	if(this.scrPixcurx==this.scrPixfinx && this.scrPixcury==this.scrPixfiny && this.scrPixcurz==this.scrPixfinz){
		return true;
	}
	return false;
}
/**
 * Resetting frame starts the new action at its first entry. setDire leaves frame unchanged, so a
 * turn continues from the same point.
 */
public void setState(byte t)
{
	stateCur = t;
	frame=0;
}

public void setDire(byte t)
{
	direCur = t;
}
/**
 * @param buildType  建筑物类型
 */
public void setBuildType(int buildType)
{
	this.buildType=buildType;
}

/**
 * The value s is stored minus one: 1 gives shift 0 and one tick per entry, 2 gives two ticks. For
 * s 0 the stored -1 is masked by Java to a shift of 31.
 */
public void setFrameSpeed(byte s)
{
	this.frameSpeed= (byte)(s -1);
}
/**
 * @param b  角色是否能穿过
 */
public void setThrouth(boolean b)
{
	 canThrough=b;
}

/**
 * The fields are packed as bits 0-3 frame, 4-7 class, 8-15 speed, 16-23 size1, 24-31 size2. For
 * 0x02030A15 these give 5, 1, 10, 3 and 2. Byte fields above 127 come back negative, and an
 * unknown pro returns -1.
 */
public byte getProperty(byte pro)
{
	byte  ret = (byte)-1;
	switch(pro)
	{
	case PRO_TYPE_FRAME:
		ret =  (byte)(property & 0xf);
		break;
	case PRO_TYPE_CLASS:
		 ret =  (byte)((property & 0xf0) >> 4);
		break;
	case PRO_TYPE_SPEED:
		 ret = (byte)((property & 0xff00) >> 8);
		break;
	case PRO_TYPE_SIZE1:
		 ret = (byte)((property & 0xff0000) >> 16);
		break;
	case PRO_TYPE_SIZE2:
		 ret = (byte)((property & 0xff000000) >> 24);
		break;
	}
	return ret;
}

public boolean inSelfTile(int mapIdchex, int mapIdchey, int mapIdchez){
	//角色遇到了自己,停止移动,取消移动命令
	if(mapIdchex==this.mapIdcurx && mapIdchey==this.mapIdcury && mapIdchez==this.mapIdcurz)
	{    return true;}
	return false;
}

/**
 * This performs the same pixel comparison as moveOver.
 */
public boolean inSelfTile(){
	if(this.scrPixcurx==this.scrPixfinx && this.scrPixcury==this.scrPixfiny && this.scrPixcurz==this.scrPixfinz){
		return true;
	}
	 
	return false;
}
public void setMoveFinish(boolean bool)
{
	this.finish= bool;
}
/**
 * Only x and y are copied; scrPixchez keeps its old value.
 */
public  void setPixchey(){
	this.scrPixchex=this.scrPixcurx;
	this.scrPixchey=this.scrPixcury;
}


public  boolean isMoveFinish(){
	return this.finish;
}
/**
 * The result becomes true once the shifted frame reaches the last entry. With frameSpeed 1 and
 * FrameNum 3, frame 4 gives 2, which is not below 2. Elements whose EditorType is not CHARA
 * measure length from npcItem3 instead.
 */
public boolean curActionIsOver()
{

	if(this.EditorType == CHARA)
	{
		if(frame >> this.frameSpeed < this.actions[this.stateCur * 4 + this.direCur].FrameNum - 1)
			return false;
	}
	else
	{
		if(this.frame >> this.frameSpeed <  npcItem3[stateCur * 4 + direCur].length - 1)
			return false;  
	}
	
	return true;

}

}
