/*
 * A roadside tree that TreeFactory recycles. startShow places it 2000 units ahead of the track's
 * moveLength at one of six x positions. Each frame, logic() turns the distance ahead into a frame
 * (types below 4) or a scale (other types), and shows the tree while 0 <= distance < 1900. When
 * shown, the tree is projected through the track and shifted by the road centre. Leaving that
 * range drops its bitmaps, and only falling behind the car clears startShow so the pool can reuse
 * it. newpaint draws from imgs, which newloadImage decodes once per showing.
 */
package android.race.ayx.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.data.TreeData;
import android.race.ayx.scene.ResManager;

import javax.microedition.lcdui.Graphics;

public class Trees
{
	public int x;
	public int y;
	public Bitmap image;
	public int id;
	public int speed;
	public String imageName;
	public int type;
	public int drawX;
	public int drawY;
	public int cureX;
	public int cureY;
	public int offx;
	public int offy;
	public boolean show;
	public int loop; // 帧动画的循环播放帧号
	public int haveLoop;
	public int[] line;
	public Bitmap[] imgs;
	public int level;
	public int trackOffx;
	public double scale = 1.0;
	/**
	 * TreeFactory picks free trees by this flag; it stays true from placement until the tree
	 * passes behind.
	 */
	public boolean startShow; // 是否已经开始绘制

	public MainGame mg;

	public Trees(MainGame mainGame, int level)
	{
		this.mg = mainGame;
		this.level = level;
		show = false;
		line = new int[4];
	}

	public void startShow(GameTrack track, int state, int type)
	{
		startShow = true;
		// y is an absolute track distance, matched against moveLength in logic.
		y = (int) track.moveLength + 2000;
		x = makeX(state);
		this.type = type;
	}

	/**
	 * States 0 to 2 give x values left of the road (negative), and states 3 to 5 give x values
	 * beyond 1280 on the right. Any other state returns 0.
	 */
	public int makeX(int state)
	{
		int temp = 0;
		switch (state)
		{
		case 0:
			temp = -180;
			break;
		case 1:
			temp = -380;
			break;
		case 2:
			temp = -580;
			break;
		case 3:
			temp = 1474;
			break;
		case 4:
			temp = 1674;
			break;
		case 5:
			temp = 1874;
			break;
		}
		return temp;
	}

	// 绘制树木
	public void paint(Graphics g)
	{

		if (!show)
			return;
		drawRegion(g, image, drawX, drawY);
	}

	// 画出树木图片，画在道路上
	public void drawRegion(Graphics g, Bitmap image, int x, int y)
	{
		int angle = 0;
		// Trees placed beyond x 1280, on the right side, are drawn with transform 2.
		if (this.x > 1280)
		{
			angle = 2;
		}
		if (type > 3)
		{
			g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(),
					angle, x, y, 2 | 64);
		}
		else
		{
			g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(),
					angle, x, y, 32 | 64);
		}
	}

	// 加载树的图片
	public void loadImage()
	{
		String name = TreeData.treeName_level[level][type][loop];
		Bitmap imaget = BitmapFactory.decodeStream(ResManager
				.openFileStream(TreeData.treeName_level[level][type][loop]));
		if (image != null)
		{
			if (imaget != image)
			{
				freeImage();
			}
		}
		image = imaget;
		imageName = name;
	}

	// 置空图片数据
	public void freeImage()
	{
		image = null;

	}

	// 逻辑
	public void logic(GameTrack track)
	{
		if (!startShow)
			return;

		offy = (int) track.moveLength;
		cureX = x;
		cureY = y - offy;

		if ((cureY <= 2000 && cureY >= -100)) // 是何种形态
		{
			if (type < 4)
			{
				// For example, cureY 1400 gives 5, while 1900 gives 6, which is clamped to 5.
				loop = cureY / 275;
				if (loop > 5)
					loop = 5;
			}
			else
			{
				int tmp = cureY / 69;
				if (tmp > 19)
					tmp = 19;
				// For example, cureY 0 gives tmp 0 and scale 1.05, and cureY 690 gives tmp 10 and
				// scale 0.55. cureY 1380 gives tmp 20, which is clamped to 19, so scale is 0.1.
				scale = 1.0 - 0.05 * tmp + 0.05;
				loop = 0;
			}
		}
		else
		{
			loop = 0;
		}

		// 限定画面的范围
		if (!((cureY >= 0) && (cureY < 1900)))
		{
			if (show)
				// 当状态由用到不用时，就要置空
				imgs = null;
			show = false;
			if (cureY < 0)
			{
				// A tree still beyond 1900 ahead stays placed; only a negative distance frees its
				// slot.
				startShow = false;
			}
			return;
		}
		show = true;
		drawY = 720 - track.get_2_3(cureX, cureY)[1];
		drawX = track.get_2_3(cureX, cureY)[0];
		// Decodes only when imgs is null, so the bitmaps load once per showing period.
		newloadImage(); // 加载树的图片

		int[] bound = track.getBound(drawY);
		trackOffx = ((bound[0]) / 2 + (bound[1]) / 2 - 322) * 2;
		drawX += trackOffx;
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

	public void newloadImage()
	{
		// Uses six frames for types below 4 and one frame otherwise, read from
		// treeName_level[level][type][i].
		if (imgs == null)
		{
			if (type < 4)
			{
				imgs = new Bitmap[6];
			}
			else
			{
				imgs = new Bitmap[1];
			}
			for (int i = 0; i < imgs.length; i++)
			{
				imgs[i] = BitmapFactory.decodeStream(ResManager
						.openFileStream(TreeData.treeName_level[level][type][i]));
			}

		}
	}

	public void newpaint(Graphics g)
	{
		if (show)
		{
			newdrawRegion(g, drawX, drawY);
		}
	}

	// 画出树木图片，画在道路上
	public void newdrawRegion(Graphics g, int x, int y)
	{
		int angle = 0;
		if (this.x > 1280)
		{
			angle = 2;
		}
		if (type < 4)
		{
			// loop stays between 0 and 5 for types below 4, matching the six entries in imgs.
			g.drawRegion(imgs[loop], 0, 0, imgs[loop].getWidth(),
					imgs[loop].getHeight(), angle, x, y, 32 | 64);
		}
		else
		{
			// Other types always use frame 0, sized by the scale computed in logic.
			g.drawScaleImage(imgs[loop], scale, x, y, 2 | 64);
		}
	}
}
