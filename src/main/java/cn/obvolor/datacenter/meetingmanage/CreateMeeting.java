/*
 * Builds and sends a "CreateMeeting" request to a meeting server. Each full overload checks the
 * token and the configured address, packs its arguments into one JSON object with an
 * "invotedUsers" array of phone ids, URL-encodes it, and passes a form-style body to the inherited
 * exec, whose result it returns. The overloads differ only in which optional fields they add:
 * speakersNum, manageNube, effectiveHour, endDateTime or meetingPwd. The three short forms fill in
 * the JIHY app id, an empty topic and an empty start time. The overrides parseContentBody and
 * getParser give the base class the reply mapping and the parser, and no state is kept between
 * calls apart from the log tag.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataSubVms;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.MeetingInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The type argument MeetingInfo ties the base class's result type to the object that
 * parseContentBody builds. The class is abstract, so callers work through a subclass.
 */
public abstract class CreateMeeting extends
		AbstractBusinessDataSubVms<MeetingInfo> {
	/**
	 * 即时会议
	 */
	public static final int MEETINGTYPE_INSTANT = 1;
	/**
	 * 预约会议
	 */
	public static final int MEETINGTYPE_RESERVE = 2;
	/**
	 * 当前集合医应用的app id。
	 */
	public static final String MEETING_APP_JIHY = "JIHY";
	/**
	 * 当前科室集合医应用的app id。
	 */
	public static final String MEETING_APP_KESHI_JIHY = "KESHI_JIHY";
	/**
	 * BUTEL会诊应用的app id。
	 */
	public static final String MEETING_APP_GALNEFEN_CONSULTATION = "HVS";
	/**
	 * Further app ids for the "app" field. Like the ones above, these are sent verbatim and are
	 * never checked against the request before it goes out.
	 */
	public static final String MEETING_APP_JHY_CONSULTATION = "JHY_MOBILE";
	public static final String MEETING_APP_ZG_CONSULTATION="zghy";
	/**
	 * Log tag for every message in this class. It comes from CreateMeeting itself rather than
	 * getClass(), so subclasses log under the same name.
	 */
	private String tag = CreateMeeting.class.getName();

	/**
	 * Shortest form: it sends app JIHY with an empty topic and an empty beginDateTime. It returns
	 * exactly what the six-argument overload returns, including its -5, -4 and -3 codes.
	 */
	public int createMeeting(String appToken, int type, List<String> userList) {
		return createMeeting(CreateMeeting.MEETING_APP_JIHY, "", userList,
				appToken, type, "");
	}

	/**
	 * Uses the same defaults as above plus speakersNum. Because the last argument is an int, the
	 * call binds to the seven-argument int overload, not the one whose last argument is a String
	 * effectiveHour.
	 */
	public int createMeeting(String appToken, int type, List<String> userList,
			int speakersNum) {
		return createMeeting(CreateMeeting.MEETING_APP_JIHY, "", userList,
				appToken, type, "", speakersNum);
	}

	/**
	 * Adds manageNube to the same defaults and forwards to the overload whose last two parameters
	 * are int speakersNum and String manageNube.
	 */
	public int createMeeting(String appToken, int type, List<String> userList,
			int speakersNum, String manageNube) {
		return createMeeting(CreateMeeting.MEETING_APP_JIHY, "", userList,
				appToken, type, "", speakersNum, manageNube);
	}

	/**
	 * 
	 * 
	 * 创建会议。
	 * 
	 * @param app
	 *            应用的app id。取值为{@link #MEETING_APP_KESHI_JIHY}、
	 *            {@link #MEETING_APP_JIHY}、 {@link #MEETING_APP_JHY_CONSULTATION}和
	 *            {@link #MEETING_APP_GALNEFEN_CONSULTATION}
	 * @param userList
	 *            被邀请人的电话号码列表
	 * @param token
	 *            创建会议凭证
	 * @param type
	 *            取值为{@link #MEETINGTYPE_INSTANT}或{@link #MEETINGTYPE_RESERVE}
	 * @param beginDateTime
	 *            预约会议的开始时间
	 * @return 请参考{@link #exec(String, String)}
	 */
	public int createMeeting(String app, String topic, List<String> userList,
			String token, int type, String beginDateTime) {

		// Every full overload repeats the same steps in the same order: token check, address
		// check, JSON build, encoding, address choice and exec. A change to any step must be
		// copied into all fifteen of them to keep their behaviour the same.
		CustomLog.i(tag, "call createMeeting");
		// The token is checked first, so a missing token returns -5 even when the server address
		// is also missing. Both null and "" count as missing.
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		// Returns -4 when the create-meeting address is unset. The check runs even when
		// VMS_MASTER_URL is set and the master address is used below, so this address must be
		// configured in both cases.
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		// The body is built fresh on every call. The invitee array is filled before any top-level
		// key is added, so a failure in the loop returns -3 before the object holds anything.
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			// A null userList throws inside the try and is caught below, giving -3. An empty list
			// sends "invotedUsers":[]. For a list of "1001" and "1002", the array becomes
			// [{"phoneId":"1001"},{"phoneId":"1002"}], in list order.
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			// String fields go in as given, with no format or length check. org.json drops a key
			// whose value is null instead of storing it, so a null app or topic leaves that key
			// out of the body.
			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			// Keys are sent exactly as spelled here, including "invotedUsers". Renaming any of
			// them changes the request the server receives.
			jsonObject.put("invotedUsers", array);
			// beginDateTime is a plain string that is not parsed. The three short forms always
			// pass "" here.
			jsonObject.put("beginDateTime", beginDateTime);
		} catch (Exception e) {
			// Any exception from the build, such as the null-list case, is logged and reported as
			// -3, and nothing is sent.
			CustomLog.e(tag, e.getMessage());
			return -3;
		}

		// The one-argument URLEncoder.encode uses the platform default charset. For example,
		// {"app":"JIHY"} becomes %7B%22app%22%3A%22JIHY%22%7D, which is appended after params= in
		// the body.
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		// A non-empty VMS_MASTER_URL switches the target to the master address followed by
		// bmsWebDomainSuffix. Either way the body carries service=CreateMeeting, so only the
		// address differs between the two paths.
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			// Reached when VMS_MASTER_URL is null or empty. The -4 check above already read this
			// same getter, so the value is expected to be non-empty here.
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 
	 * 
	 * 创建会议
	 */
	public int createMeeting(String app, String topic, List<String> userList,
			String token, int type, String beginDateTime, int speakersNum) {
		// Identical to the six-argument overload except that speakersNum is also sent. The codes
		// -5, -4 and -3 mean the same as there, and any other value comes from exec.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				// A null element in userList does not fail: put with a null value adds no key, so
				// that invitee is sent as an empty object {}.
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			// speakersNum is an int, so it is always present in the body, with no range check. A
			// caller passing 0 sends "speakersNum":0.
			jsonObject.put("speakersNum", speakersNum);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}

		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 
	 * 
	 * 创建会议
	 */
	public int createMeeting(String app, String topic, List<String> userList,
			String token, int type, String beginDateTime, int speakersNum,
			String manageNube) {
		// Same as the previous overload, plus manageNube. It is the target of the
		// three-argument-plus-manageNube convenience form near the top.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("speakersNum", speakersNum);
			// manageNube is added last. As a String, a null value leaves the key out of the body
			// rather than sending null.
			jsonObject.put("manageNube", manageNube);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}

		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 
	 * 
	 * 创建预约会议
	 */
	public int createMeeting(String app, String topic, List<String> userList,
			String token, int type, String beginDateTime, String effectiveHour) {
		// This overload and createMeetingWithEndTime have identical parameter types, and Java
		// tells overloads apart only by parameter types, so they need different names. Here the
		// last String is sent as effectiveHour.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			// effectiveHour is sent as the caller's string. It is not parsed, converted to a
			// number or checked here.
			jsonObject.put("effectiveHour", effectiveHour);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 创建预约会议
	 */
	public int createMeeting(String app, String topic, List<String> userList,
			String token, int type, String beginDateTime, String effectiveHour,
			int speakersNum) {
		// Sends both effectiveHour and speakersNum. Only the extra int parameter separates it from
		// the seven-argument String form above.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("effectiveHour", effectiveHour);
			jsonObject.put("speakersNum", speakersNum);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 创建预约会议
	 */
	public int createMeeting(String app, String topic, List<String> userList,
			String token, int type, String beginDateTime, String effectiveHour,
			int speakersNum, String manageNube) {
		// The fullest effectiveHour form without a password: it also sends manageNube. Validation,
		// encoding and address choice match every other overload.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("effectiveHour", effectiveHour);
			jsonObject.put("speakersNum", speakersNum);
			jsonObject.put("manageNube", manageNube);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 
	 * 
	 * 创建预约会议
	 */
	public int createMeetingWithEndTime(String app, String topic,
			List<String> userList, String token, int type,
			String beginDateTime, String endDateTime) {
		// Sends endDateTime instead of effectiveHour. The log line still reads "call
		// createMeeting", so logs do not tell the end-time forms apart from the others.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			// beginDateTime and endDateTime are both passed through as strings. No ordering
			// between them is enforced here.
			jsonObject.put("endDateTime", endDateTime);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 创建预约会议
	 */
	public int createMeetingWithEndTime(String app, String topic,
			List<String> userList, String token, int type,
			String beginDateTime, String endDateTime, int speakersNum) {
		// The seven-argument end-time form plus speakersNum, which is always present because it is
		// an int.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("endDateTime", endDateTime);
			jsonObject.put("speakersNum", speakersNum);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 创建预约会议
	 */
	public int createMeetingWithEndTime(String app, String topic,
			List<String> userList, String token, int type,
			String beginDateTime, String endDateTime, int speakersNum,
			String manageNube) {
		// Adds manageNube. None of the end-time forms sends effectiveHour, and none of the
		// effectiveHour forms sends endDateTime.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("endDateTime", endDateTime);
			jsonObject.put("speakersNum", speakersNum);
			jsonObject.put("manageNube", manageNube);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 
	 * 
	 * 创建预约会议
	 */
	public int createMeeting(String app, String topic, String meetingPwd,
			List<String> userList, String token, int type,
			String beginDateTime, String effectiveHour) {

		// meetingPwd comes third, before userList. Because of that, these password forms have
		// different parameter types from the forms that take userList third, and the overloads do
		// not clash.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("effectiveHour", effectiveHour);
			// The password goes into the JSON as given and is URL-encoded along with the rest of
			// the body. Nothing else is done to it here.
			jsonObject.put("meetingPwd", meetingPwd);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 创建会议
	 */
	public int createMeeting(String app, String topic, String meetingPwd,
			List<String> userList, String token, int type,
			String beginDateTime, String effectiveHour, int speakersNum) {

		// The password form with speakersNum. Whatever its doc text says, it sends the same
		// effectiveHour field as the reserve forms.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("effectiveHour", effectiveHour);
			jsonObject.put("meetingPwd", meetingPwd);
			jsonObject.put("speakersNum", speakersNum);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 创建会议
	 */
	public int createMeeting(String app, String topic, String meetingPwd,
			List<String> userList, String token, int type,
			String beginDateTime, String effectiveHour, int speakersNum,
			String manageNube) {

		// The fullest effectiveHour variant: password, speakersNum and manageNube together, on top
		// of the common fields.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("effectiveHour", effectiveHour);
			jsonObject.put("meetingPwd", meetingPwd);
			jsonObject.put("speakersNum", speakersNum);
			// manageNube is the last key added. As elsewhere, a null value leaves it out of the
			// body.
			jsonObject.put("manageNube", manageNube);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 创建会议
	 */
	public int createMeetingWithEndTime(String app, String topic,
			String meetingPwd, List<String> userList, String token, int type,
			String beginDateTime, String endDateTime) {

		// Password plus endDateTime. The two password end-time forms after this one add
		// speakersNum and then manageNube, mirroring the end-time family above.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("endDateTime", endDateTime);
			// meetingPwd is added after endDateTime. The order of put calls does not fix the key
			// order in the serialized JSON.
			jsonObject.put("meetingPwd", meetingPwd);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 创建会议
	 */
	public int createMeetingWithEndTime(String app, String topic,
			String meetingPwd, List<String> userList, String token, int type,
			String beginDateTime, String endDateTime, int speakersNum) {

		// Same as the previous password end-time form, plus speakersNum.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("endDateTime", endDateTime);
			jsonObject.put("meetingPwd", meetingPwd);
			jsonObject.put("speakersNum", speakersNum);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 创建会议
	 */
	public int createMeetingWithEndTime(String app, String topic,
			String meetingPwd, List<String> userList, String token, int type,
			String beginDateTime, String endDateTime, int speakersNum,
			String manageNube) {

		// The fullest end-time variant: password, speakersNum and manageNube.
		CustomLog.i(tag, "call createMeeting");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < userList.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("phoneId", userList.get(i));
				array.put(json);
			}

			jsonObject.put("app", app);
			jsonObject.put("topic", topic);
			jsonObject.put("token", token);
			jsonObject.put("meetingType", type);
			jsonObject.put("invotedUsers", array);
			jsonObject.put("beginDateTime", beginDateTime);
			jsonObject.put("endDateTime", endDateTime);
			jsonObject.put("meetingPwd", meetingPwd);
			jsonObject.put("speakersNum", speakersNum);
			jsonObject.put("manageNube", manageNube);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String requestString = URLEncoder.encode(jsonObject.toString());

		String createMeetingUrl = "";
		if (ConstConfig.VMS_MASTER_URL != null
				&& ConstConfig.VMS_MASTER_URL.length() > 0) {
			createMeetingUrl = ConstConfig.getVmsMasterUrl()
					+ ConstConfig.bmsWebDomainSuffix;
		} else {
			createMeetingUrl = ConstConfig.getCreateMeetingUrl();
		}
		/**
		 * 添加新+旧地址请求参数逻辑处理，即传递新地址参数和域名地址。.
		 */
		return exec(createMeetingUrl, "service=CreateMeeting&params="
				+ requestString);
	}

	/**
	 * 解析返回json数据
	 */
	@Override
	protected MeetingInfo parseContentBody(JSONObject resultJsonObject)
			throws InvalidateResponseException {
		// A null reply is logged and turned into InvalidateResponseException. It is the only
		// failure this method raises itself.
		if (resultJsonObject == null) {
			CustomLog.e(tag, "CREATEMEETING JSONObject == null");
			throw new InvalidateResponseException();
		}
		MeetingInfo response_meetingInfo = new MeetingInfo();
		// optString yields "" for a missing key, so an incomplete reply still produces a
		// MeetingInfo, with an empty meetingId or adminPhoneId, instead of failing. Callers should
		// check for empty values.
		response_meetingInfo.meetingId = resultJsonObject.optString("meetingId");
		response_meetingInfo.adminPhoneId = resultJsonObject
				.optString("adminPhoneId");
		// Only meetingId and adminPhoneId are filled. Any other MeetingInfo field keeps whatever
		// its constructor sets.
		return response_meetingInfo;
	}

	/**
	 * 获取解析类
	 */
	@Override
	protected Parser getParser() {
		// A new MeetingManageParser is made on each call, so this method never hands the same
		// parser instance to two requests.
		return new MeetingManageParser();
	}

}
