/*
 * Fetches the user's subscribed official accounts and orders them by the pinyin spelling of their
 * names. appGetSubscribeOffAccs posts the token to offacc/listsuboffaccs through the inherited
 * exec. parseContentBody reads each element of the "data" array into an OffAccdetailInfo and
 * URL-decodes its text fields. It uses getPingYin to derive the sort key, then sorts with a
 * comparator built on getAscii, unless the configured app type is "jhy".
 */
package cn.obvolor.datacenter.offaccscenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.offaccscenter.data.OffAccdetailInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取已订阅公众号列表
 */
public abstract class MDSAppGetSubscribeOffAccs extends
		MDSAbstractBusinessData<List<OffAccdetailInfo>> {

	/**
	 * Log tag shared by every log call in this class.
	 */
	private String tag = MDSAppGetSubscribeOffAccs.class.getName();

	/**
	 * 获取已订阅公众号列表
	 */
	public int appGetSubscribeOffAccs(String token) {
		CustomLog.d(tag, "appGetSubscribeOffAccs");
		JSONObject jo = new JSONObject();
		try {
			jo.put("token", token);
		} catch (Exception e) {
			// Any exception while building the body returns -3 without a request.
			return -3;
		}
		String url = ConstConfig.getMedicalCenterUrl() + "offacc/listsuboffaccs";
		return exec(url, jo.toString());
	}

	/**
	 * A null response throws InvalidateResponseException. A missing "data" array yields an empty
	 * list.
	 */
	@Override
	protected List<OffAccdetailInfo> parseContentBody(JSONObject response)
			throws InvalidateResponseException {
		List<OffAccdetailInfo> offAccInfoList = new ArrayList<OffAccdetailInfo>();
		try {

			if (null == response) {
				CustomLog.e(tag, "appGetSubscribeOffAccs jo = null");
				throw new InvalidateResponseException();
			}
			JSONArray data = response.optJSONArray("data");
			if (null != data) {
				for (int i = 0; i < data.length(); i++) {
					// A non-object element throws JSONException, which is rethrown below as
					// InvalidateResponseException.
					JSONObject b = data.getJSONObject(i);
					OffAccdetailInfo offAccInfo = new OffAccdetailInfo();
					offAccInfo.id = b.optString("id");
					offAccInfo.name = b.optString("name");
					offAccInfo.logoUrl = b.optString("logoUrl");
					offAccInfo.functionIntroduction = URLDecoder.decode(b.optString("introduction"));
					// Keys are renamed on the way in: "customerPhone" fills serviceTel, "scope"
					// fills businessScope, "entIntroduction" fills enterpriseIntroduction and
					// "homeIntroduction" fills introduction.
					offAccInfo.serviceTel = b.optString("customerPhone");
					offAccInfo.businessScope = URLDecoder.decode(b.optString("scope"));
					offAccInfo.enterpriseIntroduction = URLDecoder.decode(b.optString("entIntroduction"));
					offAccInfo.themeBackgroundUrl = b.optString("themeBackgroundUrl");
					offAccInfo.introduction = URLDecoder.decode(b.optString("homeIntroduction"));
					offAccInfo.subscribeNumber = b.optString("subscribeNumber");
					offAccInfo.entName = b.optString("entName");
					offAccInfo.articleIntro = URLDecoder.decode(b.optString("articleIntro"));
					offAccInfo.articlePreviewUrl = b.optString("articlePreviewUrl");
					// nameInitial holds the whole lowercase pinyin of the name, and nameSpell
					// holds its first character upper-cased, so "健康" gives "jiankang" and "J".
					offAccInfo.nameInitial = getPingYin(offAccInfo.name);
					offAccInfo.nameSpell = offAccInfo.nameInitial.substring(0,1).toUpperCase();

					offAccInfoList.add(offAccInfo);
					
				}
			}
		} catch (JSONException je) {
			CustomLog.e(tag, "appGetSubscribeOffAccs invalidate reponse");
			throw new InvalidateResponseException();
		}
		// When APP_TYPE equals "jhy" no sort is done, and the list keeps the server's order.
		if(!ConstConfig.APP_TYPE.equals("jhy")){
			Collections.sort(offAccInfoList, new Comparator<OffAccdetailInfo>() {

				@Override
				public int compare(OffAccdetailInfo o1, OffAccdetailInfo o2) {
					// The first characters are compared by their getAscii values. The comparator
					// returns 1 if o1's value is larger and -1 if it is smaller.
					char c1 = o1.nameInitial.charAt(0);
					char c2 = o2.nameInitial.charAt(0);
					int pinyin1 = getAscii(c1);
					int pinyin2 = getAscii(c2);
					if (pinyin1 > pinyin2) {
						return 1;
					} else if (pinyin1 == pinyin2) {
						// maxL is the shorter of the two lengths, which keeps charAt in range for
						// both strings. For "abc" against "abd", the loop reaches index 2, finds
						// 'c' below 'd', and returns -1.
						int maxL = o1.nameInitial.length() >= o2.nameInitial
								.length() ? o2.nameInitial.length()
								: o1.nameInitial.length();
						for (int i = 0; i < maxL; i++) {
							char a1 = o1.nameInitial.charAt(i);
							char a2 = o2.nameInitial.charAt(i);
							int aa1 = getAscii(a1);
							int aa2 = getAscii(a2);
							if (aa1 == aa2) {
								continue;
							} else {
								if (aa1 > aa2) {
									return 1;
								} else {
									return -1;
								}
							}
						}
						// A name whose pinyin is a prefix of the other's sorts first, so "ab"
						// comes before "abc".
						return o1.nameInitial.length() - o2.nameInitial.length();
					}
					// Reached only when o1's first character has the smaller getAscii value.
					return -1;
				}
			});
		}
		return offAccInfoList;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

	/**
	 * Builds a lowercase pinyin string. Each character in U+4E00–U+9FA5 is replaced by its first
	 * reading from pinyin4j, without tone and with ü written as v. Any other character is appended
	 * unchanged, so "A健" gives "ajian".
	 */
	public static String getPingYin(String src) {
		char[] srcChars = src.toCharArray();
		String[] pinyinArray = new String[srcChars.length];
		HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
		outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
		int charCount = srcChars.length;
		String pinyin = "";
		try {
			for (int i = 0; i < charCount; i++) {
				// 判断是否为汉字字符
				if (java.lang.Character.toString(srcChars[i]).matches(
						"[\\u4E00-\\u9FA5]+")) {
					// pinyinArray is replaced for every Chinese character, so the array allocated
					// above is never read.
					pinyinArray = PinyinHelper.toHanyuPinyinStringArray(srcChars[i], outputFormat);
					pinyin += pinyinArray[0];
				} else
					pinyin += java.lang.Character.toString(srcChars[i]);
			}
			return pinyin.toLowerCase();
		} catch (BadHanyuPinyinOutputFormatCombination e1) {
			e1.printStackTrace();
		}
		return pinyin.toLowerCase();
	}

	/**
	 * Encodes the character with the platform default charset. A one-byte result returns that
	 * signed byte, so 'a' gives 97. Any other byte count, such as three, leaves 0.
	 */
	public static int getAscii(char ch) {
		String str = String.valueOf(ch);
		byte[] temp = str.getBytes();
		int ascii = 0;
		if (temp.length == 1) {
			ascii = temp[0];
		} else if (temp.length == 2) {
			// The two signed bytes are combined into one value. For bytes -67 and -95 it gives
			// 256*189 + 256 - 95 - 65536 = -16991.
			ascii = 256 * (256 + temp[0]) + 256 + temp[1] - 65536;
		}
		return ascii;
	}

}
