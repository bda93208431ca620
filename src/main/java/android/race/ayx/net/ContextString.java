/*
 * Wraps a mutable string so that getValue can shorten it in place across calls.
 */
package android.race.ayx.net;

public class ContextString {
	
	public String text; 
	
	public ContextString(String text)
	{
		this.text = text;
	}
}
