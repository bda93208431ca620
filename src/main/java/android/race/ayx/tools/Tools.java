package android.race.ayx.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;
import android.util.Log;

import anroid.race.mobile.main.SGSC_MobileActivity;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Transform codes match the lcdui Sprite transform numbering. The anchor bits combine by OR:
 * LEFTTOP is TOP|LEFT (16+4=20), CENTER is HCENTER|VCENTER, RIGHTBOM is BOTTOM|RIGHT (32+8=40).
 */
public class Tools {
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_MIRROR_ROT90 = 7;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_NONE = 0;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int RIGHT = 8;
	public static final int LEFT = 4;
	public static final int VCENTER = 2;
	public static final int HCENTER = 1;
	public static final int CENTER = 3;
	public static final int LEFTTOP = 20;
	public static final int RIGHTTOP = 24;
	public static final int LEFTBOM = 36;
	public static final int RIGHTBOM = 40;
	public static final int CENTERTOP = 17;
	public static final int LEFTCENTER = 6;
	public static final int TRANS_MIRROR = 2;
	public static final int SIZE_LARGE = 24;
	public static final int SIZE_MEDIUM = 22;
	public static final int SIZE_SMALL = 20;

	public static void drawString(Graphics g, String text, int point_x,
			int point_y, int color, int size, boolean bistroke, int strockcolor) {
		g.setFont(size);// 设置字体
		if (bistroke) {// 画描边
			g.setColor(strockcolor);
			for (int i = 0; i < 2; i++) {
				g.drawString(text, i * 2 + point_x - 1, point_y);
				g.drawString(text, point_x, i * 2 + point_y - 1);
			}
		}

		g.setColor(color);// 设置颜色
		g.drawString(text, point_x, point_y);
	}

	public static void drawString(int lineHeight, Graphics g, String text,
			int point_x, int point_y, int color, int size, boolean bistroke,
			int strockcolor) {
		g.setFont(size);// 设置字体
		if (bistroke) {// 画描边
			g.setColor(strockcolor);
			for (int i = 0; i < 2; i++) {
				g.drawString(lineHeight, text, i * 2 + point_x - 1, point_y, 0);
				g.drawString(lineHeight, text, point_x, i * 2 + point_y - 1, 0);
			}
		}

		g.setColor(color);// 设置颜色
		g.drawString(lineHeight, text, point_x, point_y);
	}

	/**
	 * 自动换行
	 * 
	 * @param g
	 *            画布
	 * @param text
	 *            内容
	 * @param point_x
	 *            x
	 * @param point_y
	 *            y
	 * @param length
	 *            换行长度
	 * @param spaceY
	 *            行间距
	 * @param color
	 *            颜色
	 * @param size
	 *            字体大小
	 * @param bistroke
	 *            是否有描边
	 * @param strockcolor
	 *            描边颜色
	 */
	public static void drawString(Graphics g, String text, int point_x,
			int point_y, int length, int spaceY, int color, int size,
			boolean bistroke, int strockcolor) {

		Font f = Font.getFont(0, 0, size);
		g.setFont(f);

		Vector<String> stringVector = splitStr(f, text, length);
		// Line spacing is never below 40 px, whatever is passed.
		if (spaceY <= 40) {
			spaceY = 40;
		}
		if (bistroke) {
			g.setColor(strockcolor);
			for (int j = 0; j < 2; j++) {
				for (int i = 0; i < stringVector.size(); i++) {
					g.drawString(stringVector.elementAt(i), j * 2 + point_x - 1,
							i * spaceY + point_y, 0);
					g.drawString(stringVector.elementAt(i), point_x, j * 2 + point_y - 1 + i
							* spaceY, 0);
				}
			}
		}
		g.setColor(color);

		for (int i = 0; i < stringVector.size(); i++) {
			g.drawString(stringVector.elementAt(i), point_x, point_y + i * spaceY, 0);
		}
	}

	public static void drawString(int lineHeight, Graphics g, String text,
			int point_x, int point_y, int length, int spaceY, int color,
			int size, boolean bistroke, int strockcolor) {

		Font f = Font.getFont(0, 0, size);
		g.setFont(f);

		Vector<String> stringVector = splitStr(f, text, length);
		// Here lineHeight also serves as the minimum line spacing.
		if (spaceY <= lineHeight) {
			spaceY = lineHeight;
		}
		if (bistroke) {
			g.setColor(strockcolor);
			for (int j = 0; j < 2; j++) {
				for (int i = 0; i < stringVector.size(); i++) {
					g.drawString(lineHeight, stringVector.elementAt(i), j * 2 + point_x
							- 1, point_y + i * spaceY, 0);
					g.drawString(lineHeight, stringVector.elementAt(i), point_x, j * 2 + point_y
							- 1 + i * spaceY, 0);
				}
			}
		}
		g.setColor(color);

		for (int i = 0; i < stringVector.size(); i++) {
			g.drawString(lineHeight, stringVector.elementAt(i), point_x, point_y + i
					* spaceY, 0);
		}
	}

	/**
	 * Breaks text into lines no wider than length pixels, measured char by char with the font.
	 * Null text returns null, not an empty vector. Empty text returns an empty vector.
	 */
	public static Vector<String> splitStr(Font f, String text, int length) {
		if (text == null) {
			return null;
		}
		Vector<String> showMsg = new Vector<String>();
		StringBuffer showstr = new StringBuffer();
		int lenthtemp = 0;
		char[] cha = text.toCharArray();
		for (int h = 0; h < cha.length; h++) {
			char ca = cha[h];
			// The width is added before the test, so the char that overflows starts the next line
			// instead of sticking out past length.
			lenthtemp += f.charWidth(ca);
			if (lenthtemp <= length && ca != '\n') {
				showstr.append(ca);
			} else {
				showMsg.addElement(showstr.toString());
				showstr = new StringBuffer();
				lenthtemp = f.charWidth(ca);
				if (ca != '\n') {
					showstr.append(ca);
				}
			}
		}
		if (showstr.length() > 0) {
			showMsg.addElement(showstr.toString());
		}
		return showMsg;
	}

	/***
	 * 根据数组的值获得数据
	 * 
	 * @param savaData
	 *            读取的数组
	 * @param key
	 *            数组的项
	 * @return 返回String类型的值
	 */
	public static String getString(Hashtable savaData, String key) {
		// Throws if key is absent, since get returns null.
		String data = savaData.get(key).toString();
		return data;
	}

	/***
	 * 根据数组savaDate的值获得StringArray
	 * 
	 * @param savaDate
	 *            数组
	 * @return 返回String[]类型的值
	 */
	public static String[] getStringArray(int[] savaDate) {
		String[] data = new String[savaDate.length];
		for (int j = 0; j < data.length; j++) {
			data[j] = getString(savaDate[j]);
		}
		return data;
	}

	public static String[] getStringArray(double[] savaDate) {
		String[] data = new String[savaDate.length];
		for (int j = 0; j < data.length; j++) {
			data[j] = Double.toString(savaDate[j]);
		}
		return data;
	}

	/**
	 * Flattens row-major, using the first row's length for every row. {{1,2},{3,4}} gives
	 * {"1","2","3","4"}.
	 */
	public static String[] getStringArrayData(int[][] saveDate) {
		String[] data = new String[saveDate.length * saveDate[0].length];
		for (int i = 0; i < data.length; i++) {
			data[i] = getString(saveDate[i / saveDate[0].length][i
					% saveDate[0].length]);
		}
		return data;
	}

	/***********************************************************************
	 * 返回StringArray中的值并返回 即，根据数组的内容遍历StringArray
	 * 
	 * @param str
	 *            数组
	 * @return 返回一个int[]
	 */

	public static int[] getIntArray(String[] str) {
		int[] data = new int[str.length];
		for (int i = 0; i < data.length; i++) {
			data[i] = getInt(str[i]);
		}
		return data;
	}

	/***********************************************************************
	 * 返回StringArray中的值并返回 即，根据数组的内容遍历StringArray
	 * 
	 * @param str
	 *            数组
	 * @return 返回一个double[]
	 */

	public static double[] getDoubleArray(String[] str) {
		double[] data = new double[str.length];
		for (int i = 0; i < data.length; i++) {
			data[i] = Double.parseDouble(str[i]);
		}
		return data;
	}

	/**
	 * Rebuilds rows of num. Entries beyond the last full multiple of num are dropped.
	 */
	public static int[][] getIntArrayData(String[] saveDate, int num) {
		int[][] data = new int[saveDate.length / num][num];
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[0].length; j++) {
				data[i][j] = getInt(saveDate[i * num + j]);
			}
		}
		return data;
	}

	/**
	 * Splits on a one-char separator, since each single char is compared with it. The work array
	 * is sized to the string length + 1, which bounds the number of pieces.
	 */
	public static String[] split(String original, String separator) {
		String[] str = new String[original.length() + 1];
		int index = 0;
		int begin = 0;
		for (int i = 0; i < original.length(); i++) {
			if (original.substring(i, i + 1).equals(separator)) {
				int end = i;
				str[index] = original.substring(begin, end);
				index++;
				begin = end + 1;
			}

		}
		// indexOf never equals length(), so the tail after the last separator is always added.
		// "a,b," gives {"a","b",""}.
		if (original.indexOf(separator) != original.length()) {
			str[index] = original.substring(begin, original.length());
			index++;
		}

		String[] result = new String[index];
		System.arraycopy(str, 0, result, 0, index);
		return result;
	}

	public static String addString(String separator, String[] st) {
		String str = "";
		for (int i = 0; i < st.length; i++) {
			if (i > 0) {
				str += separator;
			}
			str += st[i];

		}
		return str;
	}

	/**
	 * 将int转为字符串
	 * 
	 * @param int
	 *            temp 需要转换的int
	 */
	public static String getString(int temp) {
		return Integer.toString(temp);
	}

	/**
	 * Logs only when the activity's debug flag is set.
	 */
	public static void println(String string) {
		if (SGSC_MobileActivity.debug) {
			Log.v("System.out.println", string);
		}
	}

	/**
	 * 将字符串转为int
	 * 
	 * @param String
	 *            str 需要转换的字符串
	 */
	public static int getInt(String str) {
		return Integer.parseInt(str.toString());
	}

	/**
	 * 加载图片
	 * 
	 * @param name
	 *            图片名称
	 * @return
	 */
	public static Bitmap readImage(String name) {
		return BitmapFactory.decodeStream(ResManager.openFileStream("/" + name + ".png"));
	
	}

	public static Bitmap createImage(String src) {
		return BitmapFactory.decodeStream(ResManager.openFileStream(src));
	}

	public static Bitmap readImageJpg(String name) {

		return BitmapFactory.decodeStream(ResManager.openFileStream("/" + name + ".jpg"));
	}

	/**
	 * 画图片
	 * 
	 * @param g
	 * @param image
	 * @param x
	 * @param y
	 */
	public static void drawImage(Graphics g, Bitmap image, int x, int y) {
		g.getCanvas().drawBitmap(image, x, y, null);
	}

	/**
	 * 画矩形
	 * 
	 * @param g
	 *            画笔
	 * @param x
	 *            矩形坐标
	 * @param y
	 *            矩形坐标
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param rectcolor
	 *            底色
	 * @param isFill
	 *            是否画边框
	 * @param fillcolor
	 *            边框颜色
	 */
	public static void drawRect(Graphics g, int x, int y, int width,
			int height, int rectcolor, boolean isFill, int fillcolor) {
		g.setColor(rectcolor);
		g.fillRect(x, y, width, height);
		if (isFill) {
			g.setColor(fillcolor);
			g.drawRect(x, y, width, height);
		}
	}

	/**
	 * 画圆角矩形
	 * 
	 * @param g
	 *            画笔
	 * @param x
	 *            矩形坐标
	 * @param y
	 *            矩形坐标
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param arg1
	 *            圆弧宽
	 * @param arg2
	 *            圆弧高
	 * @param rectcolor
	 *            底色
	 * @param isFill
	 *            是否画边框
	 * @param fillcolor
	 *            边框颜色
	 */
	public static void drawRoundRect(Graphics g, int x, int y, int width,
			int height, int arg1, int arg2, int rectcolor, boolean isFill,
			int fillcolor) {
		g.setColor(rectcolor);
		g.fillRoundRect(x, y, width, height, arg1, arg2);
		if (isFill) {
			g.setColor(fillcolor);
			g.drawRoundRect(x, y, width, height, arg1, arg2);
		}
	}

	/**
	 * The sheet holds ten digit cells side by side, 0 to 9. num2 is the digit count minus one, and
	 * m holds digits least significant first. For 305: num2=2, m={5,0,3}.
	 */
	public static void draw(Graphics g, Bitmap sheng, int num, int x, int y,
			int anthor) {
		int w = sheng.getWidth() / 10;
		int h = sheng.getHeight();
		int[] m;
		int num1 = num;
		int time = 0;
		int num2 = 0;

		while (num > 9) {
			num /= 10;
			num2 += 1;
		}
		m = new int[num2 + 1];
		for (int i = 0; i < num2 + 1; i++) {
			m[i] = num1 % 10;
			num1 /= 10;
		}

		if (anthor == 0) {// 左对齐
			for (int i = 0; i < num2 + 1; i++) {
				// The clip exposes one cell, and the whole sheet is shifted left by m[i] cells so
				// only that digit shows. The clip is then reset to the full 1280x720 screen for
				// later draws.
				g.setClip(x - (((w) * num2) / 2) - i * (w), y, w, h);
				g.drawImage(sheng, x - (((w) * num2) / 2) - m[i] * (w) - i
						* (w), y);
				g.setClip(0, 0, 1280, 720);
			}
		} else {
			for (int i = num2; i >= 0; i--) {
				g.setClip(x - (((w) * num2) / 2) + (-i + num2) * (w), y, w, h);
				g.drawImage(sheng, x - (((w) * num2) / 2) - m[i] * (w)
						+ (-i + num2) * (w), y);
				g.setClip(0, 0, 1280, 720);
				time += 1;
			}
		}
	}

	private static final int[][] NUM_COORD = { { 35, 14 }, { 50, 20 },
			{ 57, 35 }, { 50, 50 }, { 35, 57 }, { 20, 50 }, { 14, 35 },
			{ 20, 20 }, };
	private static int[] num = { 0, 1, 2, 3, 4, 5, 6, 7 };
	private static int time = 0;

	/**
	 * 画加载界面
	 * 
	 * @param g
	 *            画笔
	 * @param image
	 *            图片
	 * @param x
	 * 
	 * @param y
	 */
	public static void drawLoad(Graphics g, Bitmap[] image, int x, int y) {

		// Every third call rotates all eight dot slots one step around NUM_COORD, and the
		// positions wrap back to 0 after 7.
		time++;
		if (time % 3 == 0) {
			for (int i = 0; i < 8; i++) {
				num[i]++;
			}
		}
		for (int i = 0; i < 8; i++) {
			if (num[i] > 7) {
				num[i] = 0;
			}
		}

		g.drawImage(image[0], x, y);
		// Four dots use frame 0. The trailing slots 7, 6, 5 and 4 use frames 1 to 4 of the strip.
		for (int i = 0; i < 4; i++) {
			circle(g, image[1], 0, NUM_COORD[num[i]][0] + x, NUM_COORD[num[i]][1]
					+ y);
		}
		circle(g, image[1], 1, NUM_COORD[num[7]][0] + x, NUM_COORD[num[7]][1]
				+ y);
		circle(g, image[1], 2, NUM_COORD[num[6]][0] + x, NUM_COORD[num[6]][1]
				+ y);
		circle(g, image[1], 3, NUM_COORD[num[5]][0] + x, NUM_COORD[num[5]][1]
				+ y);
		circle(g, image[1], 4, NUM_COORD[num[4]][0] + x, NUM_COORD[num[4]][1]
				+ y);
	}

	/**
	 * 画圆形轨迹 用于加载页面
	 * 
	 * @param g
	 * @param image
	 * @param index
	 * @param x
	 * @param y
	 */
	public static void circle(Graphics g, Bitmap image, int index, int x, int y) {
		// Each frame in the strip is 11 px wide. The clip shows only the frame that index selects.
		g.setClip(x, y, 11, 100);
		g.drawImage(image, x - index * 11, y);
		g.setClip(0, 0, 1280, 720);
	}

	/**
	 * 随机数
	 * 
	 * @param per百分比
	 * @return
	 */
	public static boolean randomNext(double per) {
		// Returns true with probability about per. A per of 0 or less is almost never true, and a
		// per of 1 or more is always true.
		Random r = new Random();
		double a = r.nextDouble();
		boolean b;
		if (a >= 0 && a <= per) {
			b = true;
		} else {
			System.out.println("false");
			b = false;
		}
		return b;
	}

	/** 画图形翻转 */
	public static void drawRegion(Graphics g, Bitmap img, int x_src, int y_src,
			int width, int height, int transform, int x_dest, int y_dest,
			int anchor) {
		// The anchor argument is not used; the draw always uses LEFTTOP.
		g.drawRegion(img, x_src, y_src, width, height, transform, x_dest,
				y_dest, LEFTTOP);
	}

	/**
	 * 画方框
	 * 
	 * @param g
	 *            画布
	 * @param color1
	 *            内部颜色
	 * @param color2
	 *            边框颜色
	 * @param x
	 * @param y
	 * @param w
	 *            宽
	 * @param h
	 *            高
	 */
	public static void drawAndFillRect(Graphics g, int color1, int color2,
			int x, int y, int w, int h) {

		g.setColor(color1);
		g.fillRect(x, y, w, h);
		Bitmap shutiao, hengtiao;
		// Both border images are decoded on every call. One extra tile (n, nn) covers any
		// remainder, and the clip trims the overhang.
		hengtiao = Tools.readImage("game_ui/222");
		shutiao = Tools.readImage("game_ui/444");
		int n = w / hengtiao.getWidth() + 1;
		int nn = h / shutiao.getHeight() + 1;
		g.setClip(x, y - 3, w, hengtiao.getHeight());
		for (int i = 0; i < n; i++) {
			g.drawImage(hengtiao, hengtiao.getWidth() * i + x, y - 3);
		}
		g.setClip(0, 0, 1280, 720);

		g.setClip(x, y + h, w, hengtiao.getHeight());
		for (int i = 0; i < n; i++) {
			g.drawImage(hengtiao, hengtiao.getWidth() * i + x, y + h);
		}
		g.setClip(0, 0, 1280, 720);

		g.setClip(x - 5, y, shutiao.getWidth(), h);
		for (int i = 0; i < nn; i++) {
			// The left border is the right border image mirrored.
			drawRegion(g, shutiao, 0, 0, shutiao.getWidth(),
					shutiao.getHeight(), TRANS_MIRROR, x - 5, y
							+ shutiao.getHeight() * i, 0);
		}
		g.setClip(0, 0, 1280, 720);
		g.setClip(x + w, y, shutiao.getWidth(), h);
		for (int i = 0; i < nn; i++) {
			g.drawImage(shutiao, x + w, shutiao.getHeight() * i + y);
		}
		g.setClip(0, 0, 1280, 720);
	}

	/**
	 * 画字
	 * 
	 * @param g画笔
	 * @param text内容
	 * @param point_x坐标
	 * @param point_y坐标
	 * @param color颜色
	 * @param size大小
	 * @param bistroke
	 *            是否有描边
	 * @param strockcolor描边颜色
	 * @param anthor锚点
	 */
	public static void drawString(Graphics g, String text, int point_x,
			int point_y, int color, int size, boolean bistroke,
			int strockcolor, int anthor) {

		// anthor: 0 is left, 1 centres on point_x, 2 right-aligns at point_x, using the font's
		// measured width. Other values are treated as 0.
		Font f = Font.getFont(0, 0, size);
		switch (anthor) {
		case 0:
			break;
		case 1:
			point_x -= f.stringWidth(text) / 2;
			break;
		case 2:
			point_x -= f.stringWidth(text);
			break;
		}
		g.setFont(f);// 设置字体
		// The outline is four copies offset by one pixel left, right, up and down, drawn before
		// the main colour so the text sits on top.
		if (bistroke) {// 画描边
			g.setColor(strockcolor);
			for (int i = 0; i < 2; i++) {
				g.drawString(text, i * 2 + point_x - 1, point_y, 0);
				g.drawString(text, point_x, i * 2 + point_y - 1, 0);
			}
		}

		g.setColor(color);// 设置颜色
		g.drawString(text, point_x, point_y, 0);
	}

	/**
	 * 画图片数字
	 * 
	 * @param g
	 *            画笔
	 * @param number
	 *            数字
	 * @param image
	 *            图片
	 * @param range
	 *            数字范围
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param interval
	 *            间距
	 * @param anthor
	 */
	public static void drawNumber(Graphics g, String number, Bitmap image,
			String range, int x, int y, int interval, int anthor) {
		// Each char of number is looked up in range, which gives the glyph order in the image. A
		// char missing from range aborts before anything is drawn.
		if (image == null) {
			return;
		}
		int addX = 0;
		int rangeLength = range.length();// 数字范围
		int num = number.length();// 数字个数
		int[] m = new int[num];// 数字个数

		for (int i = 0; i < num; i++) {
			char temp = number.charAt(i);// 数字
			m[i] = range.indexOf(temp);// 第几个
			if (m[i] == -1) {
				return;
			}
		}
		int wi = image.getWidth() / rangeLength;// 图片宽度
		addX = wi + interval;
		if (anthor == 0) {
			for (int i = 0; i < num; i++) {// 左对齐
				drawRegion(g, image, m[i] * wi, 0, wi, image.getHeight(), 0, x
						+ addX * i, y, 0);
			}
		} else if (anthor == 1) {
			for (int i = num - 1; i >= 0; i--) {// 右对齐
				drawRegion(g, image, m[i] * wi, 0, wi, image.getHeight(), 0, x
						- addX * (num - i - 1), y, 0);
			}
		} else if (anthor == 2) {
			// The run is num cells with an interval between each two, centred on x.
			for (int i = 0; i < num; i++) {// 居中以x为中点去劈
				int ww = addX * num - interval;
				drawRegion(g, image, m[i] * wi, 0, wi, image.getHeight(), 0, x
						- (ww / 2) + addX * i, y, 0);
			}
		}

	}

	/**
	 * 画图片数字
	 * 
	 * @param g
	 *            画笔
	 * @param image
	 *            图片
	 * @param number
	 *            数字
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param anthor
	 *            对齐方式
	 * 
	 */
	public static void drawNumCenter(Graphics g, Bitmap image, int number,
			int x, int y, int anthor) {
		// The sheet has six cells. number-1 is written in base 6. For number=8: num2=1, num1=7,
		// m={1,1}. The count loop counts the same base-6 digits that the digit loop writes.
		int w = image.getWidth() / 6;
		int h = image.getHeight();
		int[] m;
		int num1 = number - 1;
		int num2 = 0;
		number = num1;
		while (number > 5) {
			number /= 6;
			num2 += 1;
		}
		m = new int[num2 + 1];
		for (int i = 0; i < num2 + 1; i++) {
			m[i] = num1 % 6;
			num1 /= 6;
		}
		if (anthor == 0) {// 左对齐
			for (int i = 0; i < m.length; i++) {
				drawRegion(g, image, w * m[i], 0, w, h, 0, x - (w) - i * (w), y,
						0);
			}
		} else if (anthor == 1) {
			for (int i = num2; i >= 0; i--) {
				drawRegion(g, image, w * m[i], 0, w, h, 0, x + (-i + num2) * w,
						y, 0);
			}
		} else {
			for (int i = num2; i >= 0; i--) {
				drawRegion(g, image, w * m[i], 0, w, h, 0, x - ((num2 + 1) * w) / 2 + (-i + num2) * w,
						y, 0);
			}
		}
	}

	/**
	 * 按宽度换行，以x为中点居中
	 * 
	 * @param g
	 * @param str
	 * @param x
	 * @param y
	 * @param w
	 *            换行宽度
	 * @param line
	 *            行间距
	 * @param color颜色
	 * @param fontSize字体大小
	 */
	public static void drawStringMiddle(Graphics g, String str, int x, int y,
			int w, int line, int color, int fontSize) {
		g.setColor(color);
		// Every char is assumed to be fontSize pixels wide. geShu is the number of chars per line.
		// Example: 10 chars, fontSize 20, w 100: sumLength 200, lie 3, geShu 5, so the lines are
		// chars 0-5, 5-10, then an empty last line.
		int sumLength = str.length() * fontSize;
		// With w of 0 there is no wrapping, and the single line is centred on x.
		if (w == 0) {
			g.drawString(str, x - sumLength / 2, y);
		} else {
			int lie = sumLength / w + 1;// 将字符串分成多少个换行显示
			int geShu = w / fontSize;
			for (int i = 0; i < lie; i++) {
				if (i != lie - 1) {
					g.drawString(str.substring(geShu * i, geShu * i + geShu), x - (geShu * fontSize)
							/ 2, i * line + y);
				} else {
					g.drawString(str.substring(geShu * i), x - (geShu * fontSize)
							/ 2, i * line + y);
				}
			}
		}
	}

	/**
	 * 按宽度换行，宽度居左
	 * 
	 * @param g
	 * @param str
	 * @param x
	 * @param y
	 * @param w
	 *            换行宽度
	 * @param line
	 *            行间距
	 * @param color颜色
	 * @param fontSize字体大小
	 */
	public static void drawStringHuanHang(Graphics g, String str, int x, int y,
			int w, int line, int color, int fontSize) {

		int sumLength = str.length() * fontSize;
		g.setColor(color);
		if (w == 0) {
			g.drawString(str, x - sumLength / 2, y);
		} else {
			int lie = sumLength / w + 1;// 将字符串分成多少个换行显示
			int geShu = w / fontSize;
			for (int i = 0; i < lie; i++) {
				if (i != lie - 1) {
					g.drawString(str.substring(geShu * i, geShu * i + geShu),
							x,
							i * line + y);
				} else {
					g.drawString(str.substring(geShu * i),
							x,
							i * line + y);
				}
			}
		}
	}

}
