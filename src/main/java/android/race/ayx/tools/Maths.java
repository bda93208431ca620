/*
 * Static helpers for random numbers, number parsing, and conversion between Vectors, int arrays,
 * String arrays and delimited strings such as saved data.
 */
package android.race.ayx.tools;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class Maths {
	private static final Random r = new Random();

	// 0--n
	public final static int nextInt(final int n) {
		// Clearing the sign bit keeps the modulo non-negative: -7 becomes 2147483641, and % 10
		// gives 1; n must be positive.
		return (r.nextInt() & 0x7fffffff) % n;
	}

	// a--n
	public final static int nextInt(final int n, final int a) {
		int tmp;
		do {
			// Draws at least once and retries until the value is at least a; a above n-1 never
			// ends.
			tmp = (r.nextInt(n) & 0x7fffffff) % n;
		} while (tmp < a);
		return tmp;
	}
	
	
	public static int getIntValue(String name) {
		int value = Integer.valueOf(name).intValue();
		return value;
	}

	public static float getFloatValue(String name) {
		float value = Float.valueOf(name).floatValue();
		return value;
	}

	public static int getVectorInt(Vector vector, int id) {
		return ((Integer) vector.elementAt(id)).intValue();
	}

	public static int[] getVectorArray(Vector vector) {
		int[] arr = new int[vector.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = getVectorInt(vector, i);
		}
		return arr;
	}

	// 寻找最小值
	// 返回最小的数的下标值
	public static int getLow(final int[] num, final int pos) {
		// Finds an index of the smallest value by jumping to the first element smaller than the
		// current one and repeating: {5, 3, 1} from pos 0 goes 0 → 1 → 2 and returns 2. If
		// num[pos] already holds a minimum, pos is returned even when an earlier element ties with
		// it.
		int ipos = pos;
		for (int i = 0; i < num.length; i++) {
			if (num[i] < num[pos]) {
				ipos = i;
				break;
			}
		}
		if (ipos != pos) {
			ipos = getLow(num, ipos);
		}
		return ipos;
	}

	public static int getRandomNum(int time, int[] num) {
		Random r = new Random();
		int length = num.length;
		// One shuffle step: time counts the earlier draws, so the pick comes from the first length
		// - time slots and is swapped into slot length - 1 - time, which later picks never reach;
		// calling with time 0, 1, 2… returns distinct elements, and time must stay below length.
		int ranNum = (r.nextInt() & 0x7fffffff) % (length - time);
		int temp = num[length - 1 - time];
		num[length - 1 - time] = num[ranNum];
		num[ranNum] = temp;
		return num[length - 1 - time];
	}

	
	/**
	 * 
	 * @param regex
	 *            分隔合并符
	 */
	public static String addString(String regex, String[] st) {
		// Puts regex between elements; an empty array gives an empty string.
		String str = "";
		for (int i = 0; i < st.length; i++) {
			if (i > 0) {
				str = str + regex;
			}
			str = str + st[i];
		}
		return str;
	}

	/**
	 * 分割字符串 自定义分隔符
	 */
	public static String[] split(String str, String s) {
		// A string can have at most str.length() + 1 pieces, so that size always suffices.
		String[] ss = new String[str.length() + 1];
		int start = 0;
		int length = 0;
		// Only a one-character s can match, since each step compares a single character.
		for (int i = 0; i < str.length(); i++) {
			if (str.substring(i, i + 1).equals(s)) {
				ss[length] = str.substring(start, i);
				length++;
				start = i + 1;
			}
		}
		// indexOf never returns length, so the text after the last separator is always added, even
		// when empty: a,b, split on a comma gives a, b and an empty string.
		if (str.indexOf(s) != str.length()) {
			ss[length] = str.substring(start, str.length());
			length++;
		}
		String[] result = new String[length];
		System.arraycopy(ss, 0, result, 0, length);
		return result;
	}
	
	
	/**
	 * int类型转换为String类型
	 */
	public static String getString(int number) {
		String str = Integer.toString(number);
		return str;
	}
	
	/**
	 * int 数组转换为String 数组
	 */
	public static String[] getStringArray(int[] savaData) {
		String[] data = new String[savaData.length];
		for (int i = 0; i < data.length; i++) {
			data[i] = getString(savaData[i]);
		}
		return data;
	}

	
	/**
	 * int 数组转换为String 数组
	 */
	public static String[] getStringArrayData(int[][] saveData) {
		// Flattens row by row and sizes every row like row 0; for 2 × 3 data, i 4 reads [1][1].
		String[] data = new String[saveData.length * saveData[0].length];
		for (int i = 0; i < data.length; i++) {
			data[i] = getString(saveData[i / saveData[0].length][i % saveData[0].length]);
		}
		return data;
	}

	
	/**
	 * 哈希表取出指定字符串
	 */
	public static String getString(Hashtable table, String str) {
		// A missing key makes get return null, so toString throws NullPointerException.
		return table.get(str).toString();
	}

	/**
	 * String 数组转换为int数组
	 */
	public static int[] getIntArray(String[] str) {
		int[] data = new int[str.length];
		for (int i = 0; i < data.length; i++) {
			data[i] = getInt(str[i]);
		}
		return data;
	}

	
	/**
	 * 把string数组转换成int数组
	 */
	public static int[][] getIntArrayData(String[] saveData, int number) {
		// Integer division drops leftovers: 7 strings with number 3 give 2 rows, and the last
		// string is ignored.
		int[][] data = new int[saveData.length / number][number];
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[0].length; j++) {
				data[i][j] = getInt(saveData[i * number + j]);
			}
		}
		return data;
	}

	/**
	 * String类型转换为int类型
	 */
	public static int getInt(String temp) {
		// Throws NumberFormatException on non-numeric text.
		return Integer.parseInt(temp.toString());
	}

}
