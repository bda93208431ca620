/*
 * Plain holder of three public int arrays, null until assigned.
 */
package android.race.ayx.save;

public class Save
{
	public int[] MapState;
	public int[] speedScore;
	public int[] warScore;
}
