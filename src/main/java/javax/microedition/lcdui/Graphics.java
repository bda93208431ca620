package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * MIDP-style drawing over an android.graphics.Canvas in the 1280x720 design space: setClip
 * replaces the clip, colours are opaque 0xRRGGBB, drawRegion takes the MIDP sprite transforms,
 * anchors place the drawn box, and text is placed by its top.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	/** Text size when no font has been set this frame. */
	public static final int DEFAULT_FONT_SIZE = 40;

	private final Canvas canvas;
	private final Paint paint;
	/**
	 * -1 means no clip has been saved yet. Afterwards it holds the save count that undoes the
	 * current clip.
	 */
	private int clipSave = -1;

	public Graphics(Canvas canvas, Paint paint) {
		this.canvas = canvas;
		this.paint = paint;
		paint.setAntiAlias(true);
		paint.setTextSize(DEFAULT_FONT_SIZE);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void setColor(int rgb) {
		// The alpha is forced to opaque, so any high byte in rgb is ignored; for example 0xffffff
		// becomes 0xFFFFFFFF.
		paint.setColor(0xFF000000 | rgb);
	}

	/** Replaces the current clip, as MIDP does. */
	public void setClip(int x, int y, int w, int h) {
		if (clipSave >= 0) {
			// The previous clip is undone before the new one is applied, so clips replace each
			// other instead of intersecting, and the save stack stays one level deep.
			canvas.restoreToCount(clipSave);
		}
		clipSave = canvas.save();
		// A negative width or height gives an empty clip.
		canvas.clipRect(x, y, x + Math.max(w, 0), y + Math.max(h, 0));
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawRect(x, y, x + w, y + h, paint);
		// The style is reset to FILL so later fills that don't set a style still paint filled.
		paint.setStyle(Paint.Style.FILL);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStrokeWidth(1);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		paint.setStyle(Paint.Style.FILL);
		// MIDP arcs are full diameters while Android takes radii; for example arcW 20 gives radius
		// 10.
		canvas.drawRoundRect(new RectF(x, y, x + w, y + h), arcW / 2f, arcH / 2f, paint);
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawRoundRect(new RectF(x, y, x + w, y + h), arcW / 2f, arcH / 2f, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	public void drawImage(Bitmap img, int x, int y) {
		canvas.drawBitmap(img, x, y, null);
	}

	public void drawImage(Bitmap img, int x, int y, int anchor) {
		canvas.drawBitmap(img, anchorX(x, img.getWidth(), anchor), anchorY(y, img.getHeight(), anchor), null);
	}

	/**
	 * Draws the source rectangle (sx, sy, w, h) turned by a MIDP sprite transform; the anchor
	 * places the transformed box, whose width and height swap for transforms 4 to 7.
	 */
	public void drawRegion(Bitmap img, int sx, int sy, int w, int h, int transform,
			int x, int y, int anchor) {
		int boxW = transform >= 4 ? h : w;
		int boxH = transform >= 4 ? w : h;
		Matrix m = new Matrix();
		// Transform 0 has no case, so the matrix stays identity and the region is drawn unturned.
		switch (transform) {
		case 1: // mirror + rot180
			m.setValues(new float[] { 1, 0, 0, 0, -1, h, 0, 0, 1 });
			break;
		case 2: // mirror
			m.setValues(new float[] { -1, 0, w, 0, 1, 0, 0, 0, 1 });
			break;
		case 3: // rot180
			m.setValues(new float[] { -1, 0, w, 0, -1, h, 0, 0, 1 });
			break;
		case 4: // mirror + rot270
			m.setValues(new float[] { 0, 1, 0, 1, 0, 0, 0, 0, 1 });
			break;
		case 5: // rot90
			m.setValues(new float[] { 0, -1, h, 1, 0, 0, 0, 0, 1 });
			break;
		case 6: // rot270
			m.setValues(new float[] { 0, 1, 0, -1, 0, w, 0, 0, 1 });
			break;
		case 7: // mirror + rot90
			m.setValues(new float[] { 0, -1, h, -1, 0, w, 0, 0, 1 });
			break;
		}
		canvas.save();
		// The anchor is applied first, then the turn. The matrix maps the w x h region into a boxW
		// x boxH box at the origin.
		canvas.translate(anchorX(x, boxW, anchor), anchorY(y, boxH, anchor));
		canvas.concat(m);
		canvas.drawBitmap(img, new Rect(sx, sy, sx + w, sy + h), new Rect(0, 0, w, h), null);
		// Restoring here keeps the translation and turn from leaking into later draws; the clip
		// set by setClip lies below and survives.
		canvas.restore();
	}

	public void drawScaleImage(Bitmap img, double scale, int x, int y, int anchor) {
		// The size is truncated; for example a 101-pixel image at scale 0.5 becomes 50.
		int w = (int) (img.getWidth() * scale);
		int h = (int) (img.getHeight() * scale);
		int left = anchorX(x, w, anchor);
		int top = anchorY(y, h, anchor);
		canvas.drawBitmap(img, null, new Rect(left, top, left + w, top + h), null);
	}

	public void setFont(int size) {
		paint.setTextSize(size);
	}

	public void setFont(Font font) {
		paint.setTextSize(font.paint.getTextSize());
	}

	public void drawString(String str, int x, int y) {
		drawString(str, x, y, 0);
	}

	/** y is the top of the text. */
	public void drawString(String str, int x, int y, int anchor) {
		paint.setStyle(Paint.Style.FILL);
		int w = (int) paint.measureText(str);
		// The box height for VCENTER and BOTTOM is the text size, not the measured glyph height.
		int h = (int) paint.getTextSize();
		// drawText takes a baseline. ascent is negative, so subtracting it moves the top y down to
		// the baseline.
		canvas.drawText(str, anchorX(x, w, anchor), anchorY(y, h, anchor) - paint.ascent(), paint);
	}

	public void drawString(int lineHeight, String str, int x, int y) {
		drawString(lineHeight, str, x, y, 0);
	}

	/** The text is centred vertically in a line lineHeight high whose top is y. */
	public void drawString(int lineHeight, String str, int x, int y, int anchor) {
		// For example, lineHeight 60 with text size 24 draws at y + 18.
		drawString(str, x, y + (lineHeight - (int) paint.getTextSize()) / 2, anchor);
	}

	private static int anchorX(int x, int w, int anchor) {
		// HCENTER wins when RIGHT is also set. LEFT and 0 both leave x unchanged; w 75 centred
		// gives x - 37.
		if ((anchor & HCENTER) != 0) {
			return x - w / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - w;
		}
		return x;
	}

	private static int anchorY(int y, int h, int anchor) {
		// VCENTER wins over BOTTOM, and TOP behaves like 0.
		if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - h;
		}
		return y;
	}
}
