/*
 * Volume settings panel with two rows: index 0 adjusts yx_level, which is applied to 21 sound
 * channels, and index 1 adjusts yy_level, which is applied to the music. init loads the bitmaps
 * and sets onDraw, paint draws the panel, and setKey or setTouchEvent move the row selection and
 * step the selected level within 0 to 10. Each level is sent to the player as level * 0.5, so
 * level 10 gives 5.0. The back key or back button calls noDraw, which clears onDraw and nulls most
 * bitmaps, so init must run again before the next paint.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Tools;
import android.test.debug.Systemm;
import android.view.KeyEvent;
import android.view.MotionEvent;

import anroid.race.mobile.main.MainCanvas;
import anroid.race.mobile.main.SGSC_MobileActivity;

import javax.microedition.lcdui.Graphics;

public class GameSet {
    // 类变量
    public static int yx_level = 10;
    public static int yy_level = 10;
    public boolean onDraw;
    public int index;
    /**
     * Which step button was last touched (0 minus, 1 plus); paint uses it to place img_di at x 515
     * or 705.
     */
    private int index1;
    public Bitmap jiao;
    Bitmap img_jia, img_jian, img_di;

    public Bitmap yx, yy, xz;
    public Bitmap volume_back, volume, button, fanhui;
    MainCanvas mc;
    private float touchX;
    private float touchY;

    public GameSet(MainCanvas mc) {
        this.mc = mc;
    }

    public void init() {
        onDraw = true;
        jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
        yx = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/wwww.png"));
        yy = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/wwww1.png"));

        xz = BitmapFactory.decodeStream(ResManager.openFileStream("/volume/bk_on.png"));
        volume_back = BitmapFactory.decodeStream(ResManager.openFileStream("/volume/12.png"));
        volume = BitmapFactory.decodeStream(ResManager.openFileStream("/volume/11.png"));
        button = BitmapFactory.decodeStream(ResManager.openFileStream("/menu/an8.png"));
        fanhui = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/zt3.png"));
        img_jia = BitmapFactory.decodeStream(ResManager.openFileStream("/volume/jia.png"));
        img_jian = BitmapFactory.decodeStream(ResManager.openFileStream("/volume/jian.png"));
        img_di = BitmapFactory.decodeStream(ResManager.openFileStream("/volume/di.png"));
    }

    public void paint(Graphics g) {
        Tools.drawAndFillRect(g, 2968168, 0, 450, 151, 420, 423);
        // Right-hand corners sit at x 870 - width + 4; for a 30-pixel-wide corner image that is
        // 844.
        drawSiJiao(g, 446, 145, 870 - jiao.getWidth() + 4,
                574 - jiao.getHeight() + 5);
        // Marker y is 206 for row 0 and 376 for row 1, 5 pixels above the labels at 211 and 381.
        g.drawImage(xz, 500, index * 170 + 206);
        g.drawImage(yx, 521, 211);
        g.drawImage(yy, 521, 381);
        g.drawImage(img_di, index1 * 190 + 515, 275);
        g.drawImage(img_jian, 530, 300);
        g.drawImage(img_jia, 720, 290);
        g.drawImage(volume_back, yx.getWidth() + 500 + 50, 211);
        // The clip width reveals level * 20 pixels of the full bar: level 10 shows 200, level 3
        // shows 60, and level 0 hides it entirely.
        g.setClip(yx.getWidth() + 500 + 50, 211, yx_level * 20, 33);
        g.drawImage(volume, yx.getWidth() + 500 + 50, 211);
        // Clip is reset to the full 1280x720 area before drawing continues; otherwise later images
        // would be cut to the bar.
        g.setClip(0, 0, 1280, 720);
        g.drawImage(volume_back, yy.getWidth() + 500 + 50, 381);
        g.setClip(yy.getWidth() + 500 + 50, 381, yy_level * 20, 33);
        g.drawImage(volume, yy.getWidth() + 500 + 50, 381);
        g.setClip(0, 0, 1280, 720);
        g.drawImage(button, (420 - button.getWidth()) / 2 + 450, 481);
        g.drawImage(fanhui, (420 - button.getWidth()) / 2 + 450 + 32, 482);
    }

    /**
     * Draws jiao at the four points (x1,y1), (x2,y1), (x1,y2) and (x2,y2), each with a different
     * value in the seventh argument.
     */
    public void drawSiJiao(Graphics g, int x1, int y1, int x2, int y2) {
        Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2, x1, y1, 0);
        Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0, x2, y1, 0);
        Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3, x1, y2, 0);
        Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1, x2, y2, 0);
    }

    /**
     * img_jia, img_jian and img_di are not cleared here, but paint still needs the others, so init
     * must precede the next paint.
     */
    public void noDraw() {
        onDraw = false;
        jiao = null;
        yx = null;
        yy = null;
        xz = null;
        volume_back = null;
        volume = null;
        button = null;
        fanhui = null;
    }

    /**
     * UP and DOWN only pick the row; LEFT and RIGHT step the selected row's level by one and push
     * the new volume at once.
     */
    public void setKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                noDraw();
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                index = 0;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                index = 1;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (index == 0) {
                    // Clamped at 0: from 1 the result is 0, and from 0 it stays 0.
                    yx_level = yx_level - 1 > 0 ? yx_level - 1 : 0;
                    // Every one of the 21 sound channels gets the same left and right volume.
                    for (int i = 0; i < 21; i++)
                        mc.sound.setVolume(i, yx_level * 0.5f, yx_level * 0.5f);
                } else {
                    yy_level = yy_level - 1 > 0 ? yy_level - 1 : 0;
                    mc.music.setVolume(yy_level * 0.5f);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (index == 0) {
                    yx_level = yx_level + 1 >= 10 ? 10 : yx_level + 1;
                    for (int i = 0; i < 21; i++)
                        mc.sound.setVolume(i, yx_level * 0.5f, yx_level * 0.5f);
                } else {
                    yy_level = yy_level + 1 < 10 ? yy_level + 1 : 10;
                    mc.music.setVolume(yy_level * 0.5f);
                }
                break;
        }
    }

    /**
     * 处理触屏事件
     *
     * @param event
     */
    public void setTouchEvent(MotionEvent event) {
        // Divides by the activity's scale factors to turn screen pixels into the layout
        // coordinates the hit tests below use.
        touchX = event.getX() / SGSC_MobileActivity.sx;
        touchY = event.getY() / SGSC_MobileActivity.sy;
        Systemm.print("按下了");
        // Touching a row label selects it on any action, including press and move; the step and
        // back buttons act only on ACTION_UP, so one tap changes a level by exactly one.
        if (whichIndex() != -1)
            index = whichIndex();
        else {
            if (touchJian() && event.getAction() == MotionEvent.ACTION_UP)
                if (index == 0) {
                    yx_level = yx_level - 1 > 0 ? yx_level - 1 : 0;
                    for (int i = 0; i < 21; i++)
                        mc.sound.setVolume(i, yx_level * 0.5f, yx_level * 0.5f);
                } else {
                    yy_level = yy_level - 1 > 0 ? yy_level - 1 : 0;
                    mc.music.setVolume(yy_level * 0.5f);
                }
            else if (touchJia() && event.getAction() == MotionEvent.ACTION_UP)
                if (index == 0) {
                    yx_level = yx_level + 1 >= 10 ? 10 : yx_level + 1;
                    for (int i = 0; i < 21; i++)
                        mc.sound.setVolume(i, yx_level * 0.5f, yx_level * 0.5f);
                } else {
                    yy_level = yy_level + 1 < 10 ? yy_level + 1 : 10;
                    mc.music.setVolume(yy_level * 0.5f);
                }
            // Checked separately from the step buttons; the back region does not overlap them, so
            // at most one of them acts per event.
            if (touchBack() && event.getAction() == MotionEvent.ACTION_UP)
                noDraw();
        }
    }

    // 判断触屏是否点击在返回按钮上
    boolean touchBack() {
        return (touchX >= 560
                && touchX <= 760
                && touchY >= 480
                && touchY <= 540);
    }

    int whichIndex() {
        // Returns 0 for the box x 500-600, y 180-260, 1 for x 500-600, y 350-440, and -1
        // otherwise; it has no side effects, so calling it twice gives the same value.
        return touchX >= 500
                && touchX <= 600
                && touchY >= 180
                && touchY <= 260 ? 0 : touchX >= 500
                && touchX <= 600
                && touchY >= 350
                && touchY <= 440 ? 1 : -1;
    }

    boolean touchJian() {
        boolean b = false;
        // Sets index1 as a side effect, so the highlight moves on press even before the ACTION_UP
        // that changes the level.
        if (touchX >= 530 && touchX <= 580 && touchY >= 290 && touchY <= 340) {
            index1 = 0;
            b = true;
        }
        return b;
    }

    boolean touchJia() {
        boolean b = false;
        if (touchX >= 720 && touchX <= 770 && touchY >= 290 && touchY <= 340) {
            index1 = 1;
            b = true;
        }
        return b;
    }
}
