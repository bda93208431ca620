/*
 * Models one road item that sits in a lane at a fixed track distance y. Each frame, logic()
 * subtracts the track's current offset from y to get the distance ahead of the car. From that
 * distance it picks a size frame from 0 to 5 and decides whether the item is in view. When in
 * view, it projects the item through the track, shifts it by the road's centre, and loads a still
 * image or steps the animation for types 4 to 7; paint() then draws it. When out of view, still
 * images are dropped. While isHave is false, logic counts 80 calls before making the item
 * available again.
 */
package android.race.ayx.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.Cars;
import android.race.ayx.data.DaoJuData;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

//道具类

public class Propertys
{
	public int x;
	public int y;
	public Bitmap image;
	public int id;
	public int speed;
	public String imageName;
	public int	type;
	public int	drawX;
	public int	drawY;
	public int	cureX;
	public int	cureY;
	public int offx;
	public int offy;
	public int state;
	public boolean show;
	public int loop;					//帧动画的循环播放帧号
	public boolean isHave;
	public int	haveLoop;				//道具从车里面消失
	/**
	 * Horizontal shift added to drawX, worked out from the road bounds at drawY on each in-view
	 * logic call.
	 */
	public int				trackOffx;

	public int[] line;
	/**
	 * Holds {left x, 720 minus top y, width, height}, as written by setImageRect.
	 */
	public int[] imageRect;
	/**
	 * Each of these four arrays holds six animations, one per size frame from 0 to 5. The
	 * constructor builds only the array for the item's own type, so the other three stay null.
	 */
	public DCharacter[] gold;
	public DCharacter[] baoxiang;
	public DCharacter[] dilei;
	public DCharacter[] daojuxiang;

	//道路位置
	public final int LEFT=0;
	public final int MIDDLE=1;
	public final int RIGHT=2;

	public Random random=new Random();
	/**
	 * state keeps the lane (0 to 2) and x is that lane's fixed x. Only types 4 to 7 build
	 * animations here; the other types load a still image lazily in logic.
	 */
	public Propertys(int y, int type, int leftOrMiddleOrRight)
	{
		this.type=type;
		state=leftOrMiddleOrRight;
		x=getX(state);
		this.y=y;
		show=false;
		isHave=true;
		line=new int[4];
		imageRect=new int[4];

		if(type==5)
		{
			gold=new DCharacter[6];

			gold[0]=new DCharacter(ResManager.getDAnimat("/jinb0.role",0));
			gold[1]=new DCharacter(ResManager.getDAnimat("/jinb1.role",0));
			gold[2]=new DCharacter(ResManager.getDAnimat("/jinb2.role",0));
			gold[3]=new DCharacter(ResManager.getDAnimat("/jinb3.role",0));
			gold[4]=new DCharacter(ResManager.getDAnimat("/jinb4.role",0));
			gold[5]=new DCharacter(ResManager.getDAnimat("/jinb5.role",0));
		}
		else if(type==7)
		{
			baoxiang=new DCharacter[6];

			baoxiang[0]=new DCharacter(ResManager.getDAnimat("/xiangzi_0.role",0));
			baoxiang[1]=new DCharacter(ResManager.getDAnimat("/xiangzi_1.role",0));
			baoxiang[2]=new DCharacter(ResManager.getDAnimat("/xiangzi_2.role",0));
			baoxiang[3]=new DCharacter(ResManager.getDAnimat("/xiangzi_3.role",0));
			baoxiang[4]=new DCharacter(ResManager.getDAnimat("/xiangzi_4.role",0));
			baoxiang[5]=new DCharacter(ResManager.getDAnimat("/xiangzi_5.role",0));
		}
		else if(type==4)
		{
			dilei=new DCharacter[6];

			dilei[0]=new DCharacter(ResManager.getDAnimat("/zhadan0.role",0));
			dilei[1]=new DCharacter(ResManager.getDAnimat("/zhadan1.role",0));
			dilei[2]=new DCharacter(ResManager.getDAnimat("/zhadan2.role",0));
			dilei[3]=new DCharacter(ResManager.getDAnimat("/zhadan3.role",0));
			dilei[4]=new DCharacter(ResManager.getDAnimat("/zhadan4.role",0));
			dilei[5]=new DCharacter(ResManager.getDAnimat("/zhadan5.role",0));
		}
		else if(type==6)
		{
			daojuxiang=new DCharacter[6];

			daojuxiang[0]=new DCharacter(ResManager.getDAnimat("/xiangzi0.role",0));
			daojuxiang[1]=new DCharacter(ResManager.getDAnimat("/xiangzi1.role",0));
			daojuxiang[2]=new DCharacter(ResManager.getDAnimat("/xiangzi2.role",0)); 
			daojuxiang[3]=new DCharacter(ResManager.getDAnimat("/xiangzi3.role",0));
			daojuxiang[4]=new DCharacter(ResManager.getDAnimat("/xiangzi4.role",0));
			daojuxiang[5]=new DCharacter(ResManager.getDAnimat("/xiangzi5.role",0));
		}
	}

	//获得道具的X轴位置
	public int getX(int id)
	{
		// Any lane outside 0 to 2 falls through and returns 0.
		int temp=0;
		switch(id)
		{
		case LEFT:
			temp=212;
			break;
		case MIDDLE:
			temp=638;
			break;
		case RIGHT:
			temp=1063;
			break;
		}
		return temp;
	}

	//获得该对象所产生到的中线位置，以便于小怪产生在不同的路面
	public int getCenter()
	{
		// Returns the midpoint between two lane x values. The left lane gives 212/2+638/2 = 425
		// and the right lane gives 1063/2+638/2 = 850. The middle lane picks one of these two at
		// random.
		int temp=0;
		switch(state)
		{
		case LEFT:
			temp=getX(LEFT)/2+getX(MIDDLE)/2;
			break;
		case MIDDLE:
			int tempr=random.nextInt(2);
			if(tempr==0)
				temp=getX(LEFT)/2+getX(MIDDLE)/2;
			else 
				temp=getX(RIGHT)/2+getX(MIDDLE)/2;
			break;
		case RIGHT:
			temp=getX(RIGHT)/2+getX(MIDDLE)/2;
			break;
				
		}
		return temp;
	}
	//判断该物品是否是给予玩家的负面影响，是的话后面加速度参数
	public int get_is_userful()
	{
		// Returns 0, 1 or 2 for each type. Types not listed, such as 7, keep the starting value 2.
		int temp=2;
		switch(type)
		{
		case 0://红色药水
			temp=0;
			break;
		case 1://蓝色药水
			temp=1;
			break;
		case 2://燃料桶
			temp=0;
			break;
		case 3://氮气
			temp=1;
			break;
		case 4://地雷
			temp=1;
			break;
		case 5://金币
			temp=2;
			break;
		case 6://箱子
			temp=0;
			break;
		}
		return temp;
	}
	public void paint(Graphics g)
	{
		if(!show)
			return;
		if(!isHave)
			return;

		switch(type)
		{
		//若是动画类型的道具，则使用动画绘制(	4,5,6,7	)
		case 5:
			// loop indexes the six-entry arrays, and logic keeps it between 0 and 5.
			gold[loop].drawAnimation(g);
			break;
		case 7:
			baoxiang[loop].drawAnimation(g);
			break;
		case 4:
			dilei[loop].drawAnimation(g);
			break;
		case 6:
			daojuxiang[loop].drawAnimation(g);
			break;
		default:
			int tempx=drawX;
			if(loop>=0)
			{
				// Still images shift left by (6-loop)*9, so loop 0 moves 54 and loop 5 moves 9.
				tempx-=(6-loop)*9;
			}
			drawRegion(g, image, tempx, drawY);
			break;
		}
	}
	//画出道具图片
	public void drawRegion(Graphics g, Bitmap image, int x, int y)
	{
		int angle=0;

		switch(state)
		{
		case LEFT:	//左侧
		case MIDDLE:	//中间
			angle=0;
			break;
		case RIGHT:	//右侧
			// loadImage gives the right lane the left-lane image, so types 0 and 2 are drawn with
			// transform 2 there, while the other types stay unchanged.
			if(type==0||type==2)
				angle=2;//右侧镜像
			else 
				angle=0;	//其余类型不镜像
			break;
		}

		g.drawRegion(image, 0, 0,
				image.getWidth(), image.getHeight(), 
				angle, x, y, 80);
	}
	//设置道具的矩形
	public void setImageRect(int x, int y, int w, int h)
	{
		this.imageRect[0]=x;
		// Stores y flipped against 720, the same flip used for drawY.
		this.imageRect[1]=720-y;

		this.imageRect[2]=w;
		this.imageRect[3]=h;
	}
	public int[] getImageRect()
	{
		return this.imageRect;
	}

	//加载对应的道具图片
	public void loadImage()
	{
		//右侧使用左侧的图片
		String name;
		Bitmap imageTemp;
		// The right lane reads column 0 of prosss, indexed [type][lane][loop], so it needs no
		// image set of its own.
		if(state==RIGHT)//右侧
		{
			name=DaoJuData.prosss[type][0][loop];
			imageTemp=BitmapFactory.decodeStream(ResManager.openFileStream(DaoJuData.prosss[type][0][loop]));
		}
		else
		{
			name=DaoJuData.prosss[type][state][loop];
			imageTemp=BitmapFactory.decodeStream(ResManager.openFileStream(DaoJuData.prosss[type][state][loop]));
		}

		if(image!=null)
		{
			if(imageTemp!=image)
			{
				freeImage();
			}
		}
		image=imageTemp;
		imageName=name;
	}
	//置空道具图片数据
	public void freeImage()
	{
		image=null;
	}
	//主绘制逻辑，位置的获取，坐标的获取，地面是否在直线上的判断
	public void logic(GameTrack track, Cars car)
	{
		// offy is the track's current offset from getCCY, so cureY becomes the distance ahead of
		// the car.
		offy=track.getCCY();//相对于小车的偏移量
		cureX=x;


		cureY=y-offy;



						//逻辑帧数（是何种形态）



		if(cureY<=1900&&cureY>=0)
		{
			// For example, cureY 600 gives loop 2, and cureY 1900 gives 6, which is clamped to 5.
			// Any distance outside 0 to 1900 gives loop 0.
			loop=cureY/275;
			if(loop>5)
				loop=5;
		}
		else
		{
			loop=0;
		}
				//限定画面的范围
		int temp=0;
		// The visible window is 0 <= cureY < 1900, or below 1500 for type 0 because temp lowers
		// the limit by 400.
		if(type==0)//血包只能出现在1500范围内
			temp=-400;
		if(!((cureY>=0)&&(cureY<temp+1900)))
		{
			// Only the still-image types free their bitmap, and only on the frame where show turns
			// from true to false.
			if(show)//当状态由用到不用时，就要置空
			{
				if(type!=5&&type!=7&&type!=6&&type!=4)//金币和宝箱是多帧的是自己管理内存的，其余需要管理内存
					freeImage();
			}
			show=false;

			// Out of view, the position skips the track projection and uses only the 720 flip. The
			// rectangle is still updated: it is centred on cureX, uses the width and height from
			// daoju_w_h[type][0], and its top sits at cureY minus the height.
			drawY=720-cureY;//画在道路上
			drawX=cureX;

										//获得道具对应的长宽高
			setImageRect(cureX-DaoJuData.daoju_w_h[type][0][0]/2,cureY-DaoJuData.daoju_w_h[type][0][1], 
					DaoJuData.daoju_w_h[type][0][0],DaoJuData.daoju_w_h[type][0][1]);
		}
		else
		{
		// In view, get_2_3 maps (cureX, cureY) to screen coordinates, with y flipped against 720.
		show=true;
				//坐标的偏移和换算
		drawY=720-track.get_2_3(cureX, cureY)[1];
		drawX=track.get_2_3(cureX, cureY)[0];
		if(type!=5&&type!=7&&type!=6&&type!=4)
			loadImage();

			setImageRect(cureX-DaoJuData.daoju_w_h[type][0][0]/2, cureY-DaoJuData.daoju_w_h[type][0][1],
		DaoJuData.daoju_w_h[type][0][0],DaoJuData.daoju_w_h[type][0][1]);
							//获得对应的每个点的左右坐标
		int[] bound=null;
		bound=track.getBound(drawY);
		// The shift is (midpoint of the road bounds at that row − 322)*2. For example, bounds 300
		// and 400 give a midpoint of 350, so the shift is (350−322)*2 = 56.
		trackOffx=((bound[0])/2+(bound[1])/2-322)*2;
		//道具画在道路标记点的X坐标加上偏差值
		drawX+=trackOffx;

		//道具的动画类型的帧动画判断
		if(type==5)	//如果是金币类型
		{
			// The animation is placed at the final drawX/drawY, after trackOffx has been added.
			gold[loop].logicAnimation(drawX+0, drawY+0);
		}
		else if(type==7)	//如果是宝箱类型
		{
			baoxiang[loop].logicAnimation(drawX+0, drawY+0);
		}
		else if(type==4)	//如果是地雷类型
		{
			dilei[loop].logicAnimation(drawX+0, drawY+0);
		}
		else if(type==6)	//如果是箱子类型
		{
			daojuxiang[loop].logicAnimation(drawX+0, drawY+0);
		}
		}
		//消失的道具计满80帧后恢复
		if(!isHave)
		{
			// This counts logic calls, not elapsed time.
			haveLoop++;
			if(haveLoop>=80)
			{
				haveLoop=0;
				isHave=true;
			}
		}

	}
	//临时绘制的逻辑
	public void tempPaint(Graphics g)
	{

		// Draws a 10x10 green square at the draw position, whatever the value of show.
		g.setColor(0x00ff00);
		g.fillRect(drawX,drawY,10, 10);

	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getY()
	{
		return y;
	}
	public void setY(int y)
	{
		this.y = y;
	}
	public int getX()
	{
		return x;
	}
	public void setX(int x)
	{
		this.x = x;
	}
	public boolean isShow()
	{
		return show;
	}
	public void setShow(boolean show)
	{
		this.show = show;
	}
	public int getCureX()
	{
		return cureX;
	}
	public void setCureX(int cureX)
	{
		this.cureX = cureX;
	}
	public int getCureY()
	{
		return cureY;
	}
	public void setCureY(int cureY)
	{
		this.cureY = cureY;
	}
	public int getOffx()
	{
		return offx;
	}
	public void setOffx(int offx)
	{
		this.offx = offx;
	}
	public int getOffy()
	{
		return offy;
	}
	public void setOffy(int offy)
	{
		this.offy = offy;
	}



}
