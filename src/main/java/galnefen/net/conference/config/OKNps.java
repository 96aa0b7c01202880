/*
 * Loads meeting NPS data through AcquireParameter and passes the JSON text to
 * SettingData.disposeNpsData, which applies it to the in-memory settings. One process-wide
 * instance keeps the request parameters given to init, and every fetch path checks them before any
 * network call, so init must come first. The Callback path falls back to the local cache when
 * parameters are missing, the request fails or the reply is empty. The CompleteCallback path
 * reports one result code without using the cache. updateNpsDataPerHour starts silent periodic
 * refreshes on a Timer until release cancels it.
 */
package galnefen.net.conference.config;

import android.content.Context;
import android.text.TextUtils;

import cn.obvolor.datacenter.meetingmanage.AcquireParameter;
import cn.obvolor.log.CustomLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class OKNps {

	private final String TAG = "OKNps";

	/**
	 * Created on the first getInstance call and never reset.
	 */
	private static OKNps mInstance;

	private final Context context;

	/**
	 * Result codes are 0 for success and negative values that name where a failure came from.
	 * Results from disposeNpsData are judged by sign (>= 0), not by equality with this value.
	 */
	public final int PARSE_NPS_SUCC = 0;

	public final int INVOKE_NPS_API_FAILED = -1;

	public final int PARSE_NPS_JSON_FAILED = -2;

	public final int LACK_REQUEST_PARAM_FAILED = -3;

	public final int READ_CACHE_FAILED = -4;

	private String mAccountId;

	private String mAppKey;

	private List<String> requestParamList;

	private String npsDeviceType;

	private String virtualNum;

	/**
	 * Set by each Callback-style fetch and read later by parseNpsFromServer, so a newer fetch
	 * replaces the listener that an earlier pending reply will notify.
	 */
	private Callback callback;

	/**
	 * Created by updateNpsDataPerHour and cancelled by release.
	 */
	private Timer timer;

	private OKNps(final Context context) {
		this.context = context;
	}

	/**
	 * Later calls return the first instance and ignore their context argument.
	 */
	public static OKNps getInstance(final Context context) {
		if (mInstance == null) {
			mInstance = new OKNps(context);
		}

		return mInstance;
	}

	/**
	 * Only stores the values and fetches nothing. Fetch methods treat a null or empty list, device
	 * type or virtual number as missing parameters. The app key and account id are passed on
	 * unchecked.
	 */
	public void init(final List<String> requestParamList,
					 final String npsDeviceType, final String virtualNum,
					 final String accountId, final String appKey) {
		CustomLog.i(TAG, "init() | npsDeviceType = " + npsDeviceType + " | virtualNum = "
				+ virtualNum + " | accountId = " + accountId + " | appkey = "
				+ (TextUtils.isEmpty(appKey) ? "" : "******"));

		this.requestParamList = requestParamList;
		this.npsDeviceType = npsDeviceType;
		this.virtualNum = virtualNum;
		this.mAccountId = accountId;
		this.mAppKey = appKey;
	}

	/**
	 * The first refresh comes only after the delay, not at once. Each run executes on the Timer's
	 * own background thread and reports nothing to callers.
	 */
	public void updateNpsDataPerHour() {
		timer = new Timer();
		final TimerTask updateTask = new TimerTask() {
			@Override
			public void run() {
				CustomLog.i(TAG, "updateNpsDataPerHour");
				fetchAndParseNpsDataBackground();
			}
		};
		// first run and repeat interval: two hours
		timer.schedule(updateTask, 7200000L, 7200000L);
	}

	/**
	 * canUseOldData picks the flow. When it is true and the cache parses, onSuccess fires at once
	 * and the server request then refreshes data silently: a failed or empty reply is ignored, and
	 * a good reply updates settings without a second callback. If the cache fails, the method
	 * calls itself with false, so the caller waits on the server.
	 */
	public void fetchAndParseNpsData(final Callback callback,
									 final boolean canUseOldData) {
		CustomLog.i(TAG, "fetchAndParseNpsData() | canUseOldData = "
				+ canUseOldData);

		this.callback = callback;

		final AcquireParameter acquireParameter = new AcquireParameter() {
			@Override
			protected void onSuccess(final JSONObject jsonObject) {
				super.onSuccess(jsonObject);

				CustomLog.d(TAG, "AcquireParameter, onSuccess, responseContent ="
						+ jsonObject);
				if ((jsonObject != null) && !jsonObject.toString().isEmpty()) {
					parseNpsFromServer(canUseOldData, jsonObject.toString());
				} else {
					// With canUseOldData the caller was already told of success from the cache, so
					// an empty reply is dropped.
					if (canUseOldData) {
						return;
					}
					CustomLog.e(TAG, "从服务器获取的会议nps数据内容为空，再从缓存中获取");

					final int resultCode = parseNpsFromCache();
					if (resultCode == PARSE_NPS_SUCC) {
						callback.onSuccess();
					} else {
						callback.onFailed(resultCode);
					}
				}
			}

			@Override
			protected void onFail(final int statusCode, final String error) {
				super.onFail(statusCode, error);
				CustomLog.e(
						TAG,
						"AcquireParameter, onFail, statusCode =" + statusCode
								+ ", statusInfo =" + error);

				if (canUseOldData) {
					return;
				}
				CustomLog.e(TAG, "从服务器获取的会议nps数据失败，再从缓存中获取");

				final int resultCode = parseNpsFromCache();
				if (resultCode == PARSE_NPS_SUCC) {
					callback.onSuccess();
				} else {
					// A cache failure here reports INVOKE_NPS_API_FAILED instead of the cache's
					// own code, so the caller sees the network cause.
					callback.onFailed(INVOKE_NPS_API_FAILED);
				}
			}
		};

		// Missing parameters skip the network entirely and answer from the cache alone, reporting
		// LACK_REQUEST_PARAM_FAILED if that fails.
		if ((requestParamList == null) || requestParamList.isEmpty()
				|| TextUtils.isEmpty(npsDeviceType) || TextUtils.isEmpty(virtualNum)) {
			CustomLog.e(TAG, "请求会议nps参数不全，再从缓存中获取");

			final int resultCode = parseNpsFromCache();
			if (resultCode == PARSE_NPS_SUCC) {
				callback.onSuccess();
			} else {
				callback.onFailed(LACK_REQUEST_PARAM_FAILED);
			}
		} else {
			if (canUseOldData) {
				int resultCode = parseNpsFromCache();
				if (resultCode == PARSE_NPS_SUCC) {
					callback.onSuccess();

					acquireParameter.acquire(requestParamList, npsDeviceType,
							virtualNum, mAppKey, mAccountId);
				} else {
					// The recursive call with false goes straight to the server branch because the
					// parameters were already checked, so it recurses at most once.
					fetchAndParseNpsData(callback, false);
				}
			} else {
				acquireParameter.acquire(requestParamList, npsDeviceType,
						virtualNum, mAppKey, mAccountId);
			}
		}
	}

	/**
	 * Network-only variant that never reads the cache or touches the shared callback field.
	 * onComplete is called exactly once: with the disposeNpsData result when data arrives,
	 * INVOKE_NPS_API_FAILED on failure or an empty reply, or LACK_REQUEST_PARAM_FAILED when
	 * parameters are missing.
	 */
	public void fetchAndParseNpsData(final CompleteCallback completeCallback) {
		CustomLog.i(TAG, "fetchAndParseNpsData()");

		final AcquireParameter acquireParameter = new AcquireParameter() {
			@Override
			protected void onSuccess(final JSONObject jsonObject) {
				super.onSuccess(jsonObject);

				CustomLog.d(TAG, "AcquireParameter, onSuccess, responseContent ="
						+ jsonObject);
				if ((jsonObject != null) && !jsonObject.toString().isEmpty()) {
					updateDiskNpsCache(jsonObject.toString());
					final int resultCode = updateMemNpsCache(jsonObject.toString());
					// The raw disposeNpsData value is passed on without mapping to PARSE_NPS_SUCC,
					// so callers must accept any value that method returns.
					completeCallback.onComplete(resultCode);
				} else {
					CustomLog.e(TAG, "从服务器获取的会议nps数据内容为空");

					completeCallback.onComplete(INVOKE_NPS_API_FAILED);
				}
			}

			@Override
			protected void onFail(final int statusCode, final String error) {
				super.onFail(statusCode, error);
				CustomLog.e(
						TAG,
						"AcquireParameter, onFail, statusCode =" + statusCode
								+ ", statusInfo =" + error);

				completeCallback.onComplete(INVOKE_NPS_API_FAILED);
			}
		};

		if ((requestParamList == null) || requestParamList.isEmpty()
				|| TextUtils.isEmpty(npsDeviceType) || TextUtils.isEmpty(virtualNum)) {
			CustomLog.e(TAG, "请求会议nps参数不全，再从缓存中获取");

			completeCallback.onComplete(LACK_REQUEST_PARAM_FAILED);
		} else {
			acquireParameter.acquire(requestParamList, npsDeviceType, virtualNum,
					mAppKey, mAccountId);
		}
	}

	/**
	 * Run by the timer. It checks parameters the same way as the fetch methods but does nothing
	 * when they are missing, and results only update settings, with no callback.
	 */
	private void fetchAndParseNpsDataBackground() {
		final AcquireParameter acquireParameter = new AcquireParameter() {
			@Override
			protected void onSuccess(final JSONObject jsonObject) {
				super.onSuccess(jsonObject);

				CustomLog.d(TAG, "后台静默更新nps, onSuccess, responseContent ="
						+ jsonObject);
				if ((jsonObject != null) && !jsonObject.toString().isEmpty()) {
					updateDiskNpsCache(jsonObject.toString());
					updateMemNpsCache(jsonObject.toString());
				} else {
					CustomLog.e(TAG, "NPS 数据返回异常");
				}
			}

			@Override
			protected void onFail(final int statusCode, final String error) {
				super.onFail(statusCode, error);
				CustomLog.e(
						TAG,
						"后台静默更新nps, onFail, statusCode =" + statusCode
								+ ", statusInfo =" + error);
			}
		};

		if ((requestParamList != null) && !requestParamList.isEmpty()
				&& !TextUtils.isEmpty(npsDeviceType) && !TextUtils.isEmpty(virtualNum)) {
			acquireParameter.acquire(requestParamList, npsDeviceType, virtualNum,
					mAppKey, mAccountId);
		}
	}

	/**
	 * Returns the disposeNpsData code unchanged, and callers treat any value >= 0 as a successful
	 * parse.
	 */
	private int updateMemNpsCache(final String npsData) {
		CustomLog.i(TAG, "updateMemNpsCache, npsData =" + npsData);

		final int resultCode = SettingData.getInstance().disposeNpsData(npsData);
		CustomLog.i(TAG, "解析服务器返回的nps数据结果为：" + resultCode);

		return resultCode;
	}

	/**
	 * With canUseOldData the caller already received onSuccess, so this method only updates data.
	 * Otherwise a parse failure falls back to the cache and passes on the cache's own code through
	 * the shared callback field.
	 */
	private void parseNpsFromServer(final boolean canUseOldData,
									final String npsData) {
		CustomLog.i(TAG, "parseNpsFromServer(), canUseOldData = "
				+ canUseOldData);
		updateDiskNpsCache(npsData);
		// Any non-negative result counts as success, for example 0 or 1, not only PARSE_NPS_SUCC.
		boolean isParseNpsSucc = updateMemNpsCache(npsData) >= 0;
		if (!canUseOldData && isParseNpsSucc) {
			callback.onSuccess();
		} else if (!canUseOldData && !isParseNpsSucc) {
			CustomLog.e(TAG, "解析从服务器获取的会议nps数据失败，再从缓存中获取");

			final int resultCode = parseNpsFromCache();
			if (resultCode == PARSE_NPS_SUCC) {
				callback.onSuccess();
			} else {
				callback.onFailed(resultCode);
			}
		}
	}

	/**
	 * Maps the cache outcome to this class's codes: READ_CACHE_FAILED when nothing is read,
	 * PARSE_NPS_JSON_FAILED when disposeNpsData returns a negative value, and PARSE_NPS_SUCC
	 * otherwise.
	 */
	private int parseNpsFromCache() {
		CustomLog.i(TAG, "parseNpsFromCache()");

		final String npsCache = readNpsCache();
		if (TextUtils.isEmpty(npsCache)) {
			CustomLog.e(TAG, "获取到的缓存的会议nps数据为空");
			return READ_CACHE_FAILED;
		}

		boolean isParseNpsSucc = SettingData.getInstance()
				.disposeNpsData(npsCache) >= 0;
		int resultCode = isParseNpsSucc ? PARSE_NPS_SUCC : PARSE_NPS_JSON_FAILED;

		CustomLog.i(TAG, "parseNpsFromCache() | resultCode = " + resultCode);
		return resultCode;
	}

	private String readNpsCache() {
		CustomLog.i(TAG, "readNpsCache()");
		if (context == null) {
			return "";
		}
		CustomLog.i(TAG, "上一次缓存的 NPS 数据，NPS Cache = " + "");
		return "";
	}

	public void updateDiskNpsCache(final String npsData) {
		CustomLog.i(TAG, "updateDiskNpsCache()");
		return;
	}

	/**
	 * Used by the cache-fallback fetch, where onFailed receives one of the negative codes defined
	 * above.
	 */
	public interface Callback {

		void onSuccess();

		void onFailed(int errorCode);
	}

	/**
	 * onComplete receives either one of the negative codes above or the raw value from
	 * disposeNpsData.
	 */
	public interface CompleteCallback {

		void onComplete(int resultCode);
	}

	/**
	 * Stops future background refreshes, though a run already in progress may still finish. The
	 * instance and its stored parameters remain, so fetches still work afterwards.
	 */
	public void release() {
		if (timer != null) {
			timer.cancel();
		}
	}
}
