/*
 * Converts Chinese characters to toneless lowercase pinyin with pinyin4j and uses the result to
 * order a list of names by the initial of their first character, optionally prefixing each new
 * initial as a section header. getPinYin stores every converted string in a static map that
 * compare and pinYinPaiXu both draw on, so repeated lookups of the same first character come from
 * that map.
 */
package com.zaldetec.kaifaban.guagua.activity.release;

import com.example.arouter.log.ALog;

import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class hanZiToPinYin {
	/**
	 * Keyed by the untrimmed input text; never cleared, so it grows with each distinct string
	 * converted.
	 */
	private static HashMap<String,String> pinYinMap = new HashMap<>();

	// 中文字符-->英文字符
	public static String getPinYin(String text) {
		if (pinYinMap.containsKey(text))
			return pinYinMap.get(text);

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);    // 设置输出为小写
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE); // 设置发音不带音标
		format.setVCharType(HanyuPinyinVCharType.WITH_V);     // 设置 v为字母v

		// Each character of the trimmed text is handled alone: a CJK ideograph in U+4E00..U+9FA5
		// becomes the first reading pinyin4j returns, so a character with several readings gets
		// only one; anything else is copied as is, e.g. "中a" gives "zhonga".
		char[] input = text.trim().toCharArray();
		String output = "";
		try {
			for (char curchar : input) {
				String hanZiRegex = "[\\u4E00-\\u9FA5]+";
				// 汉字正则比较值
				boolean zWen = Character.toString(curchar).matches(hanZiRegex);
				if (zWen) {
					// 汉字直接返回第一个值 [0] 获取字符
					String[] strings = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
					output += strings[0];
				} else {
					// 非汉字直接拼接
					output += Character.toString(curchar);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		// A failed format combination still stores and returns whatever was built up to that
		// point.
		pinYinMap.put(text, output);
		return output;
	}

	//拼音排序
	public static List<String> pinYinPaiXu(List<String> names, String titleSort){
		int i, j;//定义数组的下标
		// Bubble sort in place on the caller's list, comparing only the pinyin initial of each
		// name's first character; pairs with an empty name are never swapped, and equal initials
		// keep their order because only a strictly positive comparison swaps.
		for(i = 0; i < names.size() - 1; i++) {
			for(j = 0; j < names.size() - 1 - i; j++) {
				String s0 = names.get(j);
				String s1 = names.get(j + 1);
				if (s0.length() > 0 && s1.length() > 0){
					if(compare(s0.substring(0, 1), s1.substring(0, 1))> 0) {
						names.set(j, s1);
						names.set(j + 1, s0);
					}
				}
			}
		}

		// With a non-empty titleSort, the first name of each run of equal initials gets the
		// capital initial plus four spaces in front, later names get six spaces, and empty names
		// become five spaces; e.g. ["张三","赵四"] becomes ["Z    张三","      赵四"].
		if (titleSort != null && !titleSort.equals("")){
			String prefix = "";
			for (int k = 0; k < names.size(); k++) {
				String allName = names.get(k);
				if (allName.equals("")){
					names.set(k, "     ");
					continue;
				}

				String pinYin = getPinYin(allName.substring(0, 1));// 寻拼音

				if (pinYin.length() > 0 && !prefix.equals(pinYin.substring(0, 1).toUpperCase())){
					names.set(k, pinYin.substring(0, 1).toUpperCase() + "    " + allName);
					ALog.i("测试拼音：" + prefix + "==" + pinYin.substring(0, 1).toUpperCase() + "    " + allName);
					prefix = pinYin.substring(0, 1).toUpperCase();
				}else{
					names.set(k, "      " + allName);
				}
			}
		}

		// Returns the same list object that was passed in, now reordered and possibly prefixed.
		return names;
	}

	//去除第一个字符
	public static String trimFirstLetter(String name) {
		// Drops the first character and trims the rest; an empty name throws.
		return name.substring(1).trim();
	}

	/**
	 * Works like compareTo: blank pinyin sorts first, otherwise the uppercase first letters are
	 * compared, so "b" against "a" gives 'B' - 'A' = 1.
	 */
	private static int compare(String s0, String s1) {
		String pinYin0 = getPinYin(s0);
		String pinYin1 = getPinYin(s1);
		// 判断是否为空 空的靠前排列
		if (isEmpty(pinYin0) && isEmpty(pinYin1))
			return 0;
		else if (isEmpty(pinYin0))
			return -1;
		else if (isEmpty(pinYin1))
			return 1;

		String initial0 = "";
		String initial1 = "";
		try {
			initial0 = pinYin0.toUpperCase().substring(0, 1);
			initial1 = pinYin1.toUpperCase().substring(0, 1);
		}catch (Exception ex){
			ALog.i("某个str为\" \" 空");
		}
		return initial0.compareTo(initial1);
	}

	private static boolean isEmpty(String str) {
		return "".equals(str.trim());
	}
}
