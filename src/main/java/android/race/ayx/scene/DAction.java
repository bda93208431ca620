/*
 * Reads one action from the stream and stores it as a list with one entry per displayed frame. It
 * reads a mech-mode block, then a short count of sequence entries, and expands each entry into as
 * many copies as its duration. The copy constructor deep-copies the mech mode and every entry.
 * rebuild_action derives a turned variant by cloning the referenced frames into the shared frame
 * vector.
 */
package android.race.ayx.scene;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class DAction {
	public int FrameNum;
	public DMechMode mechmode;
	public DSequence seques[];
public DAction(DataInputStream dis ) throws IOException
{
	mechmode = new DMechMode(dis);
	int num = dis.readShort();
	DSequence[] seque = new DSequence[num];
	for(int i = 0; i < num; i++)
	{
	
		seque[i] = new DSequence(dis);
	}

	Vector vecSeq = new Vector();
	for(int i = 0; i < seque.length; i++)
	{
		if (seque[i].duration > 0)
		{
			// An entry with duration 3 becomes three copies, so one tick of playback advances one
			// element. Duration 0 or negative keeps the single original entry.
			for (int j = 0; j < seque[i].duration; j++)
			{
				vecSeq.addElement(new DSequence(seque[i]));
			}
		}
		else 
			vecSeq.addElement(seque[i]);
	}

	FrameNum = vecSeq.size() ;
	seques = new DSequence[FrameNum];
	for(int i = 0; i < FrameNum; i++)
		seques[i] = (DSequence)vecSeq.elementAt(i) ;
}

public DAction(DAction action)
{
	mechmode = new DMechMode(action.mechmode);
	FrameNum = action.FrameNum;
	seques = new DSequence[FrameNum];
	for(int i=0;i<FrameNum;i++)
	{
		seques[i] = new DSequence(action.seques[i]);
	}
}
public void rebuild_action(Vector vec, int dire, short[][] Modules)
{
	switch(dire)
	{
	case 0:
		break;
	case 1:
	case 2:
	case 3:
		// Each entry gets its own transformed clone, so entries that share a frame id still end up
		// with separate copies.
		for(int i = 0;i<FrameNum;i++)
		{
			DFrame frame = new DFrame((DFrame)vec.elementAt(seques[i].id));
			frame.tran(dire, Modules);
			vec.addElement(frame);
			// The id is repointed at the clone just appended, so vec must be the list these ids
			// index.
			seques[i].id = vec.size()-1;
		}
		break;
	}
	
}
}
