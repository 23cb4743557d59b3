/*
 * Persists string key-value pairs in record 1 of one record store. In memory they live in two
 * parallel static Vectors, where the same index pairs a key with its value. load reads record 1 as
 * one UTF string and parse splits it into the vectors. put and set add or replace pairs in memory,
 * and save joins them back as "key|value~" entries and writes them. The five best scores live
 * under keys TOP_0 to TOP_4, highest first; addScore changes only memory until save is called.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * 存储游戏数据（单例模式）
 */
public final class SaveStore {

	private static String KEY_PREFIX = "TOP_";
	private static SaveStore instance;

	/**
	 * 用于存储数据
	 */
	private static RecordStore recordStore;

	/**
	 * 存储用的键值对
	 */
	private static Vector keys;
	private static Vector values;

	/**
	 * 最高成绩
	 */
	private static int[] topScores;

	public static SaveStore getInstance() {
		if (instance == null) {
			instance = new SaveStore();
		}
		return instance;
	}
	
	/**
	 * loading游戏数据
	 */
	public final void load() throws Exception {
		recordStore = RecordStore.openRecordStore("Nirvana_Reebok2", true);
		ByteArrayInputStream byteStream;
		// The store is created when absent. An empty store means nothing was saved yet, so it is
		// closed and the vectors stay as they were, null on a first run, which makes get return
		// null.
		if (recordStore == null || recordStore.getNumRecords() == 0) {
			if (recordStore != null) {
				recordStore.closeRecordStore();
			}
			return;
		} else {
			byte[] data;
			String strKvs=null;
			data = recordStore.getRecord(1);
			byteStream = new ByteArrayInputStream(data);
			DataInputStream dataIn = new DataInputStream(byteStream);
			// readUTF expects a two-byte length followed by modified UTF-8, so the bytes save
			// writes must use that layout.
			strKvs = dataIn.readUTF();
			try {
				dataIn.close();
				byteStream.close();
				recordStore.closeRecordStore();
			} catch (Exception e) {
			}

			// The vectors are replaced only when the text holds both "|" and "~"; otherwise the
			// current pairs remain.
			if (strKvs != null && !strKvs.equals("")) {
				parse(strKvs);
				new StringBuffer("读取记录成功! 记录Nirvana_Reebok2内容: ").append(strKvs).toString();
			}
		}
	}

	/**
	 * game存储方法
	 */
	public final void save() throws Exception {
		recordStore = RecordStore.openRecordStore("Nirvana_Reebok2", true);
		byte[] data;
		String recKvs = "";
		if (keys != null && values != null) {

			StringBuffer sb = new StringBuffer();

			// Example: keys mode and TOP_0 with values 2 and 150 become "mode|2~TOP_0|150~".
			for (int i = 0; i < keys.size(); i++) {

				sb.append(keys.elementAt(i));
				sb.append("|");
				sb.append(values.elementAt(i));
				sb.append("~");
			}
			recKvs = sb.toString();
		}
		data = TextUtil.toUtfBytes(recKvs);
		// Record 1 is overwritten when any record exists; otherwise the data is added as the
		// store's first record, which gets id 1.
		if (recordStore != null && recordStore.getNumRecords() != 0) {
			recordStore.setRecord(1, data, 0, data.length);
		} else {
			recordStore.addRecord(data, 0, data.length);
		}
		recordStore.closeRecordStore();
		new StringBuffer("存储记录Nirvana_Reebok2成功!").append(recKvs).toString();
	}

	/**
	 * 获取存储的成绩数据
	 */
	public final int[] loadScores() {
		topScores = new int[5];

		for (int i = 0; i < topScores.length; i++) {
			// A missing TOP_i key reads as 0, while a non-numeric value throws
			// NumberFormatException out of this method.
			if (get(new StringBuffer(String.valueOf(KEY_PREFIX)).append(i)
					.toString()) == null) {
				topScores[i] = 0;
			} else {
				topScores[i] = Integer.parseInt(get(new StringBuffer(
						String.valueOf(KEY_PREFIX)).append(i).toString()));
			}
		}

		return topScores;
	}

	/**
	 * 存储成绩数据
	 */
	public final void addScore(int score) {
		if (topScores == null) {
			loadScores();
		}
		// start stays at the array length when the score beats no entry. The first strictly
		// smaller entry is taken, so a tie ranks below the existing score. Example: scores
		// 90,70,50,0,0 and a new 70 give start 2 and become 90,70,70,50,0.
		int start = topScores.length;

		for (int i = 0; i < topScores.length; i++) {
			if (score > topScores[i]) {
				start = i;
				break;
			}
		}

		if (start < topScores.length) {
			for (int i = topScores.length - 1; i > start; i--) {

				topScores[i] = topScores[i - 1];

			}
			topScores[start] = score;

		}
		// All five entries are rewritten even when the score did not place.
		for (int i = 0; i < topScores.length; i++) {
			set(new StringBuffer(String.valueOf(KEY_PREFIX)).append(i)
					.toString(), String.valueOf(topScores[i]));
		}
	}

	/**
	 * 根据键获取存储的值
	 */
	public static String get(String key) {
		if (keys != null && values != null) {
			if (keys.contains(key)) {
				return (String) values.elementAt(keys.indexOf(key));
			}
		}
		return null;
	}

	/**
	 * put and set behave the same way: they replace the value at the key's index or append a new
	 * pair. Both vectors are created when either is null.
	 */
	public final synchronized void put(String key, String value) {
		if (keys != null && values != null) {
			int index = keys.indexOf(key);
			if (index != -1) {
				values.setElementAt(value, index);
				return;
			}
		} else {
			keys = new Vector();
			values = new Vector();
		}
		keys.addElement(key);
		values.addElement(value);
	}

	public final synchronized void set(String key, String value) {
		if (keys != null && values != null) {
			int index = keys.indexOf(key);
			if (index != -1) {
				values.setElementAt(value, index);
				return;
			}
		} else {
			keys = new Vector();
			values = new Vector();
		}
		keys.addElement(key);
		values.addElement(value);
	}

	/**
	 * 解析"键|值~"格式的存储文本
	 */
	private static void parse(String keyValues) {
		if (keyValues != null && keyValues.indexOf("|") != -1 && keyValues.indexOf("~") != -1) {

			 keys = new Vector();
			 values = new Vector();
			 
			// Each pass takes the text before the first "|" as the key and the text up to the next
			// "~" as the value, and it stops when that "~" ends the string. "a|1~b|2~" yields keys
			// a, b and values 1, 2. A tail lacking "|" or "~" makes substring throw
			// StringIndexOutOfBoundsException.
			while(true) {
				keys.addElement(keyValues.substring(0, keyValues.indexOf("|")));
				keyValues = keyValues.substring(keyValues.indexOf("|") + 1,
						keyValues.length());
				values.addElement(keyValues.substring(0, keyValues
						.indexOf("~")));
				if (keyValues.indexOf("~") + 1 >= keyValues.length()) {
					break;
				}
				keyValues = keyValues.substring(keyValues.indexOf("~") + 1, keyValues.length());
			}

		}

	}

	private SaveStore() {
	}

}
