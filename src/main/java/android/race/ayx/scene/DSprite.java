/*
 * A sprite places module id at offset x, y with a drawing transform trans. The reader takes these
 * in the order id, trans, x, y. tran turns the offset and remaps trans for dire 1, 2 or 3,
 * matching the 90, 180 and 270 degree cases. DCharacter later uses trans to shift the anchor and
 * draw the region.
 */
package android.race.ayx.scene;

import java.io.DataInputStream;
import java.io.IOException;

public class DSprite {
	public int x, y;
	public int id;
	public short trans;
	public DSprite(DataInputStream dis) throws IOException
	{
		id = dis.readShort();
		trans = dis.readShort();
		x = dis.readShort();
		y = dis.readShort();
	}
	public DSprite(DSprite s)
	{
		id = s.id;
		trans = s.trans;
		x = s.x;
		y = s.y;
	}
	public void Rotate(short trans)
	{
		
	}
	public void tran(int dire, short[][] Modules)
	{
		// The old x is kept because x is overwritten before y needs it; with dire 1, (3,5) becomes
		// (5,-3).
		int tempx = x;
		switch(dire)
		{
		case 0:
			break;
		case 1: // 顺90
			x = y;
			y = -tempx;
			
			// Each of the eight transforms maps to a distinct one, so the remap is a permutation
			// and no transform is lost. Values outside 0 to 7 are left unchanged.
			switch(trans)
			{
			case 0: trans = 6; break;
			case 1: trans = 7; break;
			case 2: trans = 4; break;
			case 3: trans = 5; break;
			case 4: trans = 1; break;
			case 5: trans = 0; break;
			case 6: trans = 3; break;
			case 7: trans = 2; break;
			}
			break;

		case 2:	// 顺180
			x = -x;
			y = -y;
			switch(trans)
			{
			case 0: trans = 3; break;
			case 1: trans = 2; break;
			case 2: trans = 1; break;
			case 3: trans = 0;  break;
			case 4: trans = 7;  break;
			case 5: trans = 6; break;
			case 6: trans = 5; break;
			case 7: trans = 4; break;
			}
			break;

		case 3:	// 顺270
			// With dire 3, (3,5) becomes (-5,3), which is the inverse of the dire 1 turn.
			x = - y;
			y = tempx;
			
			switch(trans)
			{
			case 0: trans = 5; break;
			case 1: trans = 4; break;
			case 2: trans = 7; break;
			case 3: trans = 6; break;
			case 4: trans = 2; break;
			case 5: trans = 3; break;
			case 6: trans = 0;  break;
			case 7: trans = 1;  break;
			}
			break;
		}
	}
}
