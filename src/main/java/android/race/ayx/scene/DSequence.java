/*
 * One sequence entry: a frame index and a duration, both read as shorts, plus a copy constructor.
 */
package android.race.ayx.scene;

import java.io.DataInputStream;
import java.io.IOException;

public class DSequence {
public int id;
/**
 * DAction repeats an entry this many times when the value is positive.
 */
public int duration;
public DSequence(DataInputStream dis) throws IOException
{	
		id = dis.readShort();
		duration = dis.readShort();
}
public DSequence(DSequence seq)
{
	id = seq.id;
	duration = seq.duration;
}
}
