package javax.microedition.lcdui;

/**
 * MIDP image type; the game draws android.graphics.Bitmap and keeps this only as a parameter type.
 */
public class Image {
}
