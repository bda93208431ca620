/*
 * Shared state for Game: screen index constants 0 to 5, the current index, the input lock, and
 * static mode, map and vector values that Game.process_init passes to the screens it builds, kept
 * static so they outlive any single Game.
 */
package android.race.ayx.UI;

import java.util.Vector;

public abstract class GameFather {
    // 进入游戏的模式（速通和战争）
    public static final int GAME_SPEED = 0;
    public static final int GAME_WAR   = 1;
    public int game_index;        // 当前的界面
    /**
     * Starts at -1, outside both GAME_SPEED and GAME_WAR.
     */
    public static int         game_mode = -1;   // 当前的游戏模式
    static final public int   GAME_SCREEN_01 = 0;
    static final public int   GAME_SCREEN_02 = 1;
    static final public int   GAME_SCREEN_03 = 2;
    static final public int   GAME_SCREEN_04 = 3;
    static final public int   GAME_SCREEN_05 = 4;
    static final public int   GAME_SCREEN_06 = 5;
    public static Vector      vector;
    static public int         mapstate;
    public boolean            process_lock;               // 处理的锁,保证进入下一个界面时，不会有任何触摸干扰。
    public GameFather() {
        game_index = -1;    // 初始化到有效界面索引范围以外
        process_lock = false;
    }
}
