/*
 * Two-button dialog drawn inside a TiShiKuang box, with index marking the selected button, 0 on
 * the left or 1 on the right. Key input moves the selection within 0..1 and returns it on confirm.
 * Touch input maps the x position straight to a button and returns -1 outside the button strip.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

/**
 * 余额不足对话框
 */
public class GoldLack {
    public String[] textID = {"tishi/chongzhi", "tishi/fh"};    // 文本图资源
    public String[] buttonID = {"ui/xuanzhong", "ui/nn4"};    // 按钮图资源
    public int index = 0;
    public TiShiKuang tiShi = new TiShiKuang();
    public Bitmap[] text = new Bitmap[2];    // 文本图
    public Bitmap[] button;    // 按钮图
    public DCharacter shan;

    public GoldLack() {
        for (int i = 0; i < text.length; i++)
            text[i] = Tools.readImage(textID[i]);
        button = new Bitmap[2];
        for (int i = 0; i < button.length; i++)
            button[i] = Tools.readImage(buttonID[i]);
        shan = new DCharacter(ResManager.getDAnimat("/anniu.role", 0));
    }

    public void draw(Graphics g) {
        tiShi.draw(g, 390, 230, 500, 260,
                2968168, 0x000000);
        // Both slots are first drawn with button[1], then button[0] and the shan animation are
        // drawn over the selected slot at x 415 or 665.
        for (int i = 0; i < button.length; i++)
            Tools.drawImage(g, button[1], 250 * i + 415, 410);
        Tools.drawImage(g, button[0], 250 * index + 415, 410);//及时绘制移动
        shan.logicAnimation(250 * index + 415, 410);
        shan.drawAnimation(g);
        for (int i = 0; i < text.length; i++)
            Tools.drawImage(g, text[i], i * 250 + 485, 412);

        Tools.drawString(g, "提示:爱豆不足，请充值", 430, 310, 0xFFFF00, 24, false, 0);
    }

    /**
     * 处理键盘事件
     *
     * @param keyCode
     * @return 按下确认键时的选中项，否则返回-1
     */
    public int keyDown(int keyCode) {
    		switch(keyCode){
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// At 0, --index gives -1, which is clamped back to 0; RIGHT likewise caps at 1.
				index = --index < 0 ? 0 : index;
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				index = ++index <= 1 ? index : 1;
				break;

			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// Only confirm keys return a selection; every other key, including moves, yields
				// -1.
				return index;
			}
        return -1;
    }

    /**
     * 处理触屏事件
     *
     * @param event
     * @param x     触摸事件的x坐标
     * @param y     触摸事件的y坐标
     * @return 触摸到的按钮项，如果没有触摸到按钮则返回-1
     */
    int touchEvent(MotionEvent event, float x, float y) {
        // The button strip spans x 415-865 and y 410-464 in layout coordinates; the event's action
        // is not checked, so any touch inside selects.
        if (x < 415 || x > 865
                || y < 410 || y > 464)
            return -1;
        // Integer column of width 250: x 600 gives 185/250 = 0, x 700 gives 285/250 = 1, and x 865
        // gives 450/250 = 1.
        index = (int) (x - 415) / 250 > 1 ? 1 : (int) (x - 415) / 250;
        return (int) (x - 415) / 250 > 1 ? 1 : (int) (x - 415) / 250;
    }
}
