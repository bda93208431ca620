package android.race.ayx.scene;

import android.content.res.AssetManager;

import anroid.race.mobile.main.SGSC_MobileActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class ResManager {
	/**
	 * Cache keyed by name only, so the charType of the first load wins for later callers.
	 */
	public static Hashtable animatContain = new Hashtable();
	/**
	 * Returns null if loading fails; the failure is not cached, so the next call tries again.
	 */
	public static DAnimat getDAnimat(String name , int charType)
	{
		DAnimat anim = null;
		  
		try {
			if(animatContain.get(name) != null)
					anim = (DAnimat)animatContain.get(name);
			else
			{
				anim = new DAnimat(openDataFileStream(name), name, charType);
					animatContain.put(name, anim);
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return anim;
		
	}
	public static InputStream openFileStream(String s) {
		
		return getInputStreamFromRes(s);
	}

	public static DataInputStream openDataFileStream(String s) {
		return new DataInputStream(openFileStream(s));
	}

	/**
	 * read only;
	 * default offset 0;
	 * 
	 * @param dis DataInputStream
	 * @return byte[] raw data
	 * @throws IOException
	 */
	public static byte[] openStream(DataInputStream dis) throws IOException {
		return openStream(dis, 0);
	}

	/**
	 * read only; read a length-prefixed raw data block from given offset;
	 * 
	 * @param dis DataInputStream
	 * @return byte[]
	 * @throws IOException
	 */
	public static byte[] openStream(DataInputStream dis, int offset)
			throws IOException {
		// skip may skip fewer bytes than asked, and the return value is ignored.
		dis.skip(offset);
		// Block layout is a 4-byte big-endian length followed by that many bytes; a negative
		// length makes the array allocation throw.
		final int size = dis.readInt(); // legal length
		final byte[] data = new byte[size]; // real data
		dis.readFully(data);
		return data;
	}

	public static DataInputStream loadSubStream(DataInputStream dis)
			throws IOException {
		return new DataInputStream(new ByteArrayInputStream(openStream(dis)));
	}

	 
	private static InputStream getInputStreamFromRes(String fileName) {
		try {
			AssetManager am = SGSC_MobileActivity.DEFAULT_ACTIVITY
					.getAssets();
			// Asset paths are relative, so the leading slash from callers is dropped; the name
			// must be non-empty.
			fileName = fileName.substring(1);
			// The asset is read whole and closed here, so the stream that callers decode from and
			// drop holds no asset open.
			InputStream is = am.open(fileName);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = is.read(buffer)) != -1;)
				data.write(buffer, 0, n);
			is.close();
			return new ByteArrayInputStream(data.toByteArray());
		} catch (Exception e) {
			throw new RuntimeException("error loading file " + fileName, e);
		}
	}
}
