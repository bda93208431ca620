/*
 * A frame holds paired attack and body values plus the sprites drawn for it. The reader takes a
 * count, then interleaved att/bea shorts, then a sprite count and the sprites. The copy
 * constructor copies every array element by element. tran turns each sprite for directions 1 to 3.
 */
package android.race.ayx.scene;

import java.io.DataInputStream;
import java.io.IOException;

public class DFrame {
public short[] att;
public short[] bea;
public DSprite sprite[];
public DFrame(DataInputStream dis) throws IOException
{   
	int len = dis.readShort();
		att = new short[len];
		bea = new short[len];
		// Values alternate att then bea for each index; DCharacter reads indices 0 to 3, so it
		// needs at least four pairs.
		for(int i = 0; i < len; i++)
		{
			att[i] = dis.readShort();
			bea[i] = dis.readShort();
		}
	len = dis.readShort();
	sprite = new DSprite[len];
	for(int i = 0; i < len; i++)
	{
		sprite[i] = new DSprite(dis);
	}
}
public DFrame(DFrame frame)
{
	att = new short[frame.att.length];
	bea = new short[frame.bea.length];
	for(int i = 0; i < att.length; i++)
	{
		att[i] = frame.att[i];
		bea[i] = frame.bea[i];
	}
	sprite = new DSprite[frame.sprite.length];
	for(int j = 0; j < sprite.length; j++)
	{
		sprite[j] = new DSprite(frame.sprite[j]);
	}
}

public void tran(int dire, short[][] Modules)
{
	switch(dire)
	{
	case 0:
		break;
	case 1:
	case 2:
	case 3:
		for(int i = 0;i <sprite.length; i++)
		{
			sprite[i].tran(dire, Modules);
		}
		break;
	}
	
		
}
}
