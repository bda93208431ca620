package javax.microedition.lcdui;

import android.graphics.Paint;

/**
 * A text size in design pixels, measured with the same paint setup that Graphics draws with.
 */
public class Font {
	final Paint paint;

	private Font(int size) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(size);
	}

	/** face and style are not used; size is the text size in design pixels. */
	public static Font getFont(int face, int style, int size) {
		// Every call builds a new paint, so keep the Font rather than fetching it per frame.
		return new Font(size);
	}

	public int charWidth(char ch) {
		// Rounded up, so for example 20.3 gives 21, and a box sized with it is not narrower than
		// the text.
		return (int) Math.ceil(paint.measureText(String.valueOf(ch)));
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}
}
