/*
 * Loads an animation from a stream in a fixed order: image names, then bitmaps loaded through
 * ResManager, then the module table, the actions and the frames. Each section is followed or
 * preceded by a UTF label that is read and printed. The reads must match the file layout exactly,
 * because every later read depends on the position left by the one before.
 */
package android.race.ayx.scene;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class DAnimat {
	public String  AnimatId;
	public int charType;
	public DAction action[];
	public DFrame frames[];
	public String srcBit[];
	public Bitmap drawImg[];
	public int danimat;
	public short[][] Modules;
	
public DAnimat(DataInputStream dis,String id,int type) throws IOException
{
	AnimatId=id;
	charType=type;
	// Reading the label keeps the stream aligned with the section that follows.
	System.out.println(dis.readUTF());
	int len =dis.readShort();
	srcBit=new String[len];
	
	for(int i=0;i<srcBit.length;i++)
		srcBit[i]=dis.readUTF();
	drawImg=new Bitmap[srcBit.length];
	for(int i=0;i<drawImg.length;i++)
	drawImg[i]=BitmapFactory.decodeStream(ResManager.openFileStream("/" + srcBit[i] + ".png"));
	System.out.println(dis.readUTF());

	// Each module row has its own short length; DCharacter reads row index 0 as the image and 1 to
	// 4 as x, y, width and height.
	Modules = new short[dis.readShort()][];
	for(int i=0;i<Modules.length;i++)
	{
		len =dis.readShort();
		Modules[i]=new short[len];
		for(int j =0; j < Modules[i].length; j++)
			Modules[i][j] = dis.readShort(); 
	}
	System.out.println(dis.readUTF());
	
	// Each DAction expands durations as it reads, so FrameNum counts ticks rather than stored
	// entries.
	action = new DAction[dis.readShort()];
	for(int i=0;i<action.length;i++)
	{
		action[i]=new DAction(dis);
	}
	System.out.println(dis.readUTF());
	frames = new DFrame[dis.readShort()];
	Vector fra = new Vector();
	for(int i=0;i<frames.length;i++)
	{
		
		frames[i]=new DFrame(dis);
		fra.addElement(frames[i]);
	}
	System.out.println(dis.readUTF());
}
}
