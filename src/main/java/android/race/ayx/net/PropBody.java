/*
 * Holds three public string fields and has no methods or logic.
 */
package android.race.ayx.net;

public class PropBody 
{
  public String freecode;
  public String name;
  public String id;
}
