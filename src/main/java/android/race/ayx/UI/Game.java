/*
 * Keeps one screen object alive at a time and forwards every draw, logic, key and touch call to
 * the screen that game_index names. process_init drops the current screen's reference, updates
 * game_index and builds the next screen, passing it mc, this and the static mapstate, game_mode
 * and vector inherited from GameFather. process_lock is raised during that swap, and each dispatch
 * method does nothing while it is set. Screens 01 to 05 are drawn on top of the shared kuangUI
 * frame, while screen 06 drops the frame and MainGame paints the whole view.
 */
package android.race.ayx.UI;

import android.race.ayx.game.MainGame;
import android.race.ayx.tools.KuangUI;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * 负责各个Screen的管理
 */
public class Game extends GameFather {
    public Story story;                        // 剧情界面
    public MapJieShao jieshao;                // 地图介绍界面
    public ChoseMap map;                    // 选地界面
    public ChoseMode mode;                    // 选择模式界面
    public HeroChose hero;                    // 选择英雄界面
    public MainGame game;                    // 游戏主界面
    /**
     * Canvas handed to most screen constructors and to MainGame.
     */
    public MainCanvas mc;
    /**
     * Frame drawn behind screens 01 to 05; it is set to null on entering screen 06 and recreated
     * by makeKuang for screens 01, 02, 03 and 05.
     */
    public KuangUI kuangUI;

    /**
     * game_index is still -1 from GameFather here, so the teardown switch in process_init matches
     * no case and only screen 01 is built.
     */
    public Game(MainCanvas mc) {
        this.mc = mc;
        kuangUI = new KuangUI();
        process_init(GAME_SCREEN_01);
    }

    /**
     * 界面的重新初始化
     *
     * @param index
     */
    public void process_init(int index) {
        // 给个锁，重新初始化完毕之前禁止操作
        process_lock = true;

        // 销毁上一个界面
        switch (game_index) {
            // Teardown uses the old game_index, so only the screen being left loses its reference,
            // and the switch to it later creates a fresh instance.
            case GAME_SCREEN_01:
                mode = null;
                break;
            case GAME_SCREEN_02:
                map = null;
                break;
            case GAME_SCREEN_03:
                story = null;
                break;
            case GAME_SCREEN_04:
                jieshao = null;
                break;
            case GAME_SCREEN_05:
                hero = null;
                break;
            case GAME_SCREEN_06:
                game = null;
                break;
        }
        // Updated before the new screen is built, so a constructor that reads game_index already
        // sees the new value.
        game_index = index;

        // 创建下一个界面
        switch (index) {
            case GAME_SCREEN_01:  this.makeKuang();
                mode = new ChoseMode(mc, this);
                break;
            case GAME_SCREEN_02:  this.makeKuang();
                map = new ChoseMap(mc, this);
                break;
            case GAME_SCREEN_03:  this.makeKuang();
                story = new Story(mc, this, mapstate);
                break;
            // No makeKuang call here, so this screen relies on kuangUI still existing from the
            // screen before it, since draw uses it for this index.
            case GAME_SCREEN_04:  jieshao = new MapJieShao(this, mapstate);
                break;
            case GAME_SCREEN_05:  this.makeKuang();
                hero = new HeroChose(this);
                break;
            // The frame is not used by MainGame, so it is released; a later return to a menu
            // screen rebuilds it via makeKuang.
            case GAME_SCREEN_06: kuangUI = null;
                game = new MainGame(mc, mapstate, game_mode, vector);
                break;
        }
        // If a screen constructor throws, this line is never reached and all dispatch methods keep
        // ignoring calls.
        process_lock = false;
    }

    /**
     * Creates the frame only when it is missing, so repeated menu switches reuse one KuangUI.
     */
    public void makeKuang() {
        if(kuangUI == null) kuangUI = new KuangUI();
    }

    /**
     * 界面的绘画
     */
    public void draw(Graphics g) {
        // For screens 01 to 05 the frame is drawn first so the screen paints over it.
        if (!process_lock)
            switch (game_index) {
                case GAME_SCREEN_01:
                	kuangUI.draw(g);
                	mode.draw(g);
                	break;
                case GAME_SCREEN_02:
                	kuangUI.draw(g);
                	map.draw(g);
                	break;
                case GAME_SCREEN_03:
                	kuangUI.draw(g);
                	story.draw(g);
                	break;
                case GAME_SCREEN_04:
                	kuangUI.draw(g);
                	jieshao.draw(g);
                	break;
                case GAME_SCREEN_05:kuangUI.draw(g); 
                	hero.draw(g);
                	break;
                case GAME_SCREEN_06:game.paint(g);
                	break;
            }
    }

    /**
     * Screens 01 and 02 receive no logic tick, only drawing and input.
     */
    public void logic() {
        if (!process_lock)
            switch (game_index) {
            case GAME_SCREEN_03:
                story.logic();
                break;
            case GAME_SCREEN_04:
                jieshao.logic();
                break;
            case GAME_SCREEN_05:
                hero.logic();
                break;
            case GAME_SCREEN_06:
                game.logic();
                break;
        }
    }

    public void keyDown(int keyCode) {
        if (!process_lock) {
            switch (game_index) {
                case GAME_SCREEN_01:
                    mode.keyDown(keyCode);
                    break;
                case GAME_SCREEN_02:
                    map.keyDown(keyCode);
                    break;
                case GAME_SCREEN_03:
                    story.keyDown(keyCode);
                    break;
                case GAME_SCREEN_04:
                    jieshao.keyDown(keyCode);
                    break;
                case GAME_SCREEN_05:
                    hero.keyDown(keyCode);
                    break;
                case GAME_SCREEN_06:
                    game.onKeyDown(keyCode);
                    break;
            }
        }
    }

    /**
     * The raw MotionEvent is passed on unchanged; each screen does its own coordinate handling.
     */
    public void touchEvent(MotionEvent event) {
        if (!process_lock) {
            switch (game_index) {
                case GAME_SCREEN_01:
                    mode.touchEvent(event);
                    break;
                case GAME_SCREEN_02:
                    map.touchEvent(event);
                    break;
                case GAME_SCREEN_03:
                    story.touchEvent(event);
                    break;
                case GAME_SCREEN_04:
                    jieshao.touchEvent(event);
                    break;
                case GAME_SCREEN_05:
                    hero.touchEvent(event);
                    break;
                case GAME_SCREEN_06:
                    game.touchEvent(event);
                    break;
            }
        }
    }

    /**
     * Only MainGame receives key releases; every other screen ignores them.
     */
    public void keyUp(int keyCode) {
        if (!process_lock) {
            switch (game_index) {
                case GAME_SCREEN_06:
                    game.onKeyUP(keyCode);
                    break;
            }
        }
    }
}
