/*
 * Holds eight small-map icon paths, /d1.png through /d8.png.
 */
package android.race.ayx.data;

public class RaceData {
	// 小地图图标
	
	public static final String[] litileMap =  {
		"/d1.png", 
		"/d2.png", 
		"/d3.png", 
		"/d4.png",
		"/d5.png",
		"/d6.png",
		"/d7.png",
		"/d8.png",
	}; 
}
