package android.race.ayx.game;

import android.race.ayx.data.TreeData;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class TreeFactory
{
	public Trees[] tree;	
	public Random random=new Random();
	public int	level;
	
	public int	randomLoop;
	
	public MainGame mg;
	
	

	public TreeFactory(MainGame mainGame ,int level)
	{
		this.mg=mainGame;
		this.level=level;
		tree=new Trees[20];
		for(int i=0;i<tree.length;i++)
		{
			tree[i]=new Trees(mainGame ,level);
		}
	}
			//绘制两侧的大树
	public void paint(Graphics g)
	{
		// Drawn from last to first so lower-indexed trees end up painted on top.
		for(int i=tree.length-1;i>=0;i--)
		{
			tree[i].newpaint(g);
		}
	}
			//每5帧尝试产生一棵树
	public void logic(GameTrack track)
	{
		randomLoop++;
		if(randomLoop>=5)
		{
			randomLoop=0;
			Trees temp=getUnShowTree();
			if(temp!=null)
			{																		//两侧以及树的类型
				// Side slot 0..5 picks one of six x positions; type is drawn from the level's
				// tree-name table length.
				temp.startShow(track, getRandom(0, 6), getRandom(0, TreeData.treeName_level[level].length));
			}
		}
		for(int i=0;i<tree.length;i++)
		{
			tree[i].logic(track);
		}
	}
	/**
	 * Returns a tree not placed on the track, or null when all 20 are, so that spawn attempt is
	 * skipped; a tree placed ahead but not yet in view is left where it is.
	 */
	public Trees getUnShowTree()
	{
		for(int i=0;i<tree.length;i++)
		{
			if(!tree[i].startShow)
			{
				return tree[i];
			}
		}
		return null;
	}
	
	//随机函数
	public int getRandom(int min, int max)
	{
		// max must exceed min, otherwise nextInt throws.
		return random.nextInt(max-min)+min;
	}
}
