/*
 * Builds an XML request and reads values out of an XML reply. write appends one escaped element
 * per call, with a lowercased tag, to protocols. getData and getProtocols wrap those elements, in
 * insertion order, in a declaration and a request root, returning UTF-8 bytes or a string.
 * getValue removes elements from a ContextString one at a time.
 */
package android.race.ayx.net;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * 协议实体
 */
public class Protocols {

	/**
	 * Holds the finished element strings. Nothing removes them, so calling getData a second time
	 * repeats every earlier write.
	 */
	public Vector protocols = new Vector();// 请求协议集合
	
	public String serverURL;// 服务地址
	
	public Protocols(String serverURL)
	{
		this.serverURL = serverURL;
	}
	
	/**
	 * 写入字符串结构
	 */
	public void write(String tag, String value) {
		// '&', '<' and '>' in the value are escaped, so it cannot break the XML.
		protocols.addElement("<" + tag.toLowerCase() + ">"
				+ value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</"
				+ tag.toLowerCase() + ">");
	}

	/**
	 * 获得系统中所有的request
	 */
	public byte[] getData() {
		StringBuffer strbuff = new StringBuffer();
		strbuff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(
				"<request>");
		for (int i = 0; i < this.protocols.size(); i++) {
			strbuff.append(protocols.elementAt(i).toString());
			// Also prints each element to standard output, with no separator between them.
			System.out.print(protocols.elementAt(i).toString());
		}
		strbuff.append("</request>");
		byte[] bytes = null;
		try {
			// Java guarantees that UTF-8 is supported, so the catch does not run in practice and
			// the returned bytes are not null.
			bytes = strbuff.toString().getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 * 获得系统中所有的request
	 */
	public String getProtocols() {
		StringBuffer strbuff = new StringBuffer();
		// The same document as getData, as text.
		strbuff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(
				"<request>");
		for (int i = 0; i < this.protocols.size(); i++) {
			strbuff.append(protocols.elementAt(i).toString());
		}
		strbuff.append("</request>");
		return strbuff.toString();
	}

	/**
	 * 描述：根据标签得到标签下内容，然后截取掉已经使用过的内容
	 * 
	 * @param tag
	 *            标签名
	 * @param context
	 *            关联服务器返回XML内容
	 * @return String 返回标签中的内容
	 */
	public static String getValue(String tag, ContextString context) {
		String value = "";
		// Tag names are lowercased, so getValue("A") matches "<a>" but never "<A>" in the reply.
		String tag1= "<" + tag.toLowerCase() + ">";
		String tag2= "</" + tag.toLowerCase() + ">";
		// Only the first occurrence is read. If the opening tag is absent, the result stays empty
		// and the text is unchanged.
		if(context.text.indexOf(tag1)>=0)
		{
			int begin = context.text.indexOf(tag1) + tag1.length();
			int end = context.text.indexOf(tag2);
			// For the text "<a>1</a><a>2</a>", getValue("a") returns "1" and leaves "<a>2</a>", so
			// the next call returns "2". If the closing tag is missing, end is -1 and substring
			// throws a StringIndexOutOfBoundsException, which nothing here catches.
			value = context.text.substring(begin, end);
			// 清空已经用过的XML内容
			begin = context.text.indexOf(tag1);
			end = context.text.indexOf(tag2) + tag2.length();
			context.text = context.text.substring(0, begin)
					+ context.text.substring(end);
		}

		return value;// 返回内容
	}
}
