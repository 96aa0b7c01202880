/*
 * Fetches proxy acceleration settings for an STP domain and a Relay domain through an HTTP DNS
 * service and reports them to a listener as one flat JSON string. requestProxyInfo reads a JSON
 * parameter, then sends service-IP requests to several start-up URLs at once. The first usable
 * reply picks the region and starts DNS lookups for both domains. Their extras are copied into
 * string fields and also stored in SharedPreferences. A Handler drives the rest: failed lookup
 * rounds are retried up to three times, then the stored results are tried, and the listener is
 * told it failed only when none are stored. init must run before requestProxyInfo, and release
 * wipes memory, storage and the singleton.
 */
package galnefen.net.meetingproxymanager;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import galnefen.net.meetingproxy.MeetingProxy;
import galnefen.net.meetingproxy.MeetingProxyListener;
import galnefen.net.meetingproxymanager.util.HttpUtils;

import cn.obvolor.log.CustomLog;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpDNSMeetingProxy extends MeetingProxy {
    /**
     * Created lazily by getInstance and set back to null by release, so the first getInstance
     * after a release builds a fresh, uninitialized object.
     */
    private static HttpDNSMeetingProxy instance = null;
    private static final String TAG = "HttpDNSMeetingProxy";
    
    //本地缓存使用的键
    public static final String HTTPDNS_RELAY_RESULT_CACHE = "HTTPDNS_RELAY_RESULT_CACHE";
    /**
     * This key and the Relay key above hold the Gson JSON of the latest accepted lookup result for
     * each domain. getHttpDnsFromCache reads them back when live lookups fail.
     */
    public static final String HTTPDNS_STP_RESULT_CACHE = "HTTPDNS_STP_RESULT_CACHE";
    /**
     * Name of the private SharedPreferences file that holds both cached results; clearCacheInfo
     * empties the whole file.
     */
    private static final String HTTPDNS_CACHE_DATA = "HTTPDNS_CACHE_DATA";

    //http协议
    private static final String HTTP_SCHEMA = "http://";

    //常量定义
    private static final int MSG_GET_SERVE_IP_SUCCESS = 1001;
    /**
     * These codes, together with the success code above, are the only messages mHandler acts on:
     * service IP found or not found, lookup extras found or not found, and no stored data to fall
     * back on.
     */
    private static final int MSG_GET_SERVE_IP_FAILED = 1002;
    private static final int MSG_GET_HOST_INFO_SUCCESS = 1003;
    private static final int MSG_GET_HOST_INFO_FAILED = 1004;
    private static final int MSG_GET_CACHE_HTTPDNS_FAILED = 1005;

    //获取业务失败信息
    private static final int ERROR_GET_SERVE_IP_FAILED = -101;   //获取服务IP失败
    /**
     * Passed to onFailed only when both the live lookup and the stored fallback have failed.
     */
    private static final int ERROR_GET_HOST_INFO_FAILED = -102;   //获取加速配置信息失败

    /**
     * Kept from init because initHttpDNServer needs it again when the account changes, and the
     * location code uses it for permissions and system services.
     */
    private Context mContext;

    /**
     * Listener of the current request. It is set to null right after its first onSuccess or
     * onFailed call, so each request is answered at most once.
     */
    private MeetingProxyListener mMeetingProxyListener;

    // 通过HttpDNS功能构造时，指定AccountID
    private HttpDnsService httpDnsService;

    //STP和Relay域名
    private static String STP_DOMAIN = "stprc.example";
    /**
     * Static, and overwritten on every requestProxyInfo call with stprc_domain and relay_domain;
     * optString yields an empty string when a key is missing.
     */
    private static String RELAY_DOMAIN = "relay.example";

    //本地缓存HTTPDNS数据的SharedPreferences
    private SharedPreferences mHttpDNSCache = null;

    //动态生成的CacheKey，如果当前的aCode不变，就是用上次的值；如果当前的aCode发生变化，就不能再使用上次的cacheKey,必须重新生成一个cacheKey
    private String stpCacheKey = "";
    private String relayCacheKey = "";
    /**
     * Last area code applied by setAreaCode; the next value is compared with it to decide whether
     * the cache keys must be regenerated.
     */
    private String mAreaCode = "";
    /**
     * Used to obtain the HTTP DNS service and as a path segment of the generated start-up URLs.
     * setAccountID replaces it only with a non-empty, different value.
     */
    private String mAccountId = "YOUR_ACCOUNT_ID";

    //域名解析结果
    private HTTPDNSResult stpDomainResult = null;
    /**
     * Latest lookup results, either from the live service or deserialized from SharedPreferences;
     * clearCacheInfo sets both to null.
     */
    private HTTPDNSResult relayDomainResult = null;

    //请求URL列表，如果配置中没有提供URL列表，则使用本地的启动IP生成请求列表
    private List<String> mStartUpIPList = new ArrayList<>();
    /**
     * Holds the starturl_list entries from the request parameter. When non-empty, they are
     * requested as they are, and no URLs are generated.
     */
    private List<String> mStartServerIPList = new ArrayList<>();
    /**
     * URLs actually requested for a service IP. Its size is the number of failures needed before
     * the whole step counts as failed.
     */
    private List<String> mGetServeIPRequestList = new ArrayList<>();
    /**
     * Region of the first start-up URL that returned a service IP. The value china is turned into
     * an empty region when the service is configured.
     */
    private String mStartupRegion = "hk"; //默认为香港

    //自定义字段，加上防止aCode获取不到的时候也能缓存判断
    private Map<String, String> mExtraParamMap = null;

    //位置信息
    private String mLongitude = "";
    /**
     * Filled as decimal strings from the first non-null location fix.
     */
    private String mLatitude = "";
    private LocationManager locationManager;
    private String provider;

    /**
     * Either 0 or 1, recomputed each time lookup success is handled, and emitted as the type field
     * of the JSON.
     */
    private int extraType = 0;

    //是否成功获取到域名解析结果标志位
    private boolean getServeIPSuccessFlag = false;  //是否成功获取到服务IP
    /**
     * Counts failed or empty start-up replies; startToGetServeIP resets it, and
     * notifyGetServerIPFailed compares it with the request list size.
     */
    private int getServeIPFailedCount = 0;    //获取服务IP失败次数
    /**
     * Set when a lookup result carries a type extra. analysisResult reports success if this flag
     * or the Relay flag is set.
     */
    private boolean getStpExtraSuccessFlag = false; //是否成功获取到STP的extra信息
    private boolean getRelayExtraSuccessFlag = false;  //是否成功获取到relay的extra信息
    /**
     * Counts failed lookup rounds. getHostInfo resets it, so each request gets three rounds.
     */
    private int getHttpDnsFailedCount = 0;   //获取HttpDNS失败次数

    //STP的extra类型，为"1"时使用加速数据
    private String stpExtraType = "0";
    //解析的extra信息
    private String HostIpMap = "";
    /**
     * STP extras copied from lookup results and emitted unchanged by getHttpDNSJsonInfo;
     * clearExtraInfo resets them to empty strings.
     */
    private String HostIpMultiPathMap = "";
    private String StpRCUrl = "";
    private String StpProxyMap = "";
    private String StpMultiPathMap = "";

    private String relayExtraType = "0";
    /**
     * Relay extras, handled like the STP ones; RelayWhiteList is stored with its commas replaced
     * by vertical bars.
     */
    private String ReceiverIPMap = "";
    private String RecverIPMultiPathMap = "";
    private String RelayWhiteList = "";
    private String logUploadAccUrl = "";

    /**
     * Becomes INIT only after init has obtained an HTTP DNS service, and goes back to NONE in
     * release. getHostInfo, setAreaCode and getHttpDNSData return early while it is NONE.
     */
    public InitState mInitState = InitState.NONE;


        /**
         * Private, so instances come only from getInstance.
         */
        private HttpDNSMeetingProxy() {

    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the singleton. Every queued message and delayed retry runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_SERVE_IP_SUCCESS:   //收到获取服务IP成功
                    CustomLog.d(TAG, "获取服务IP成功，开始获取HttpDNS域名解析数据");
                    // Without a service no lookup starts, and the listener gets no callback for
                    // this request.
                    if (httpDnsService == null) {
                        break;
                    }
                    // The region of the winning start-up URL arrives in msg.obj from
                    // parseServerIPResponse.
                    mStartupRegion = (String) msg.obj;
                    CustomLog.d(TAG, "获取的最优的Region为：" + mStartupRegion);
                    //设置使用哪个区域的HTTPDNS数据
                    if ("china".equals(mStartupRegion)) {
                        // china selects the service's default region through an empty string; hk
                        // and sg are passed through as they are.
                        httpDnsService.setRegion("");
                    } else {
                        httpDnsService.setRegion(mStartupRegion);
                    }
                    getHttpDNSData();
                    break;
                // Sent only after every start-up request has failed, so the stored results are
                // tried directly and no live lookup is made.
                case MSG_GET_SERVE_IP_FAILED:   //逐次获取服务IP失败
                    CustomLog.d(TAG, "获取服务IP失败");
                    //服务IP获取失败，尝试从缓存中获取HttpDNS数据
                    getHttpDnsFromCache();
                    break;
                // Reached both after live lookups and after a cache load; the JSON is built from
                // whatever the fields hold at this point.
                case MSG_GET_HOST_INFO_SUCCESS:   //域名解析获取数据都成功
                    CustomLog.d(TAG, "获取HttpNDS域名解析数据中extra信息成功" );
                    //获取数据成功
                    if ("1".equals(stpExtraType) || "1".equals(relayExtraType)) {
                        // extraType is 1 when either domain's extras carry type "1"; it is the only int
                        // in the JSON handed to the listener.
                        extraType = 1;
                    } else {
                        extraType = 0;
                    }
                    String jsonInfo = getHttpDNSJsonInfo();
                    if (mMeetingProxyListener != null) {
                        mMeetingProxyListener.onSuccess(jsonInfo);
                        // Cleared so that a later success or failure message from the same request
                        // does not call the listener a second time.
                        mMeetingProxyListener = null;
                    }
                    break;
                // Sent after the third failed lookup round. The stored results are tried next,
                // which ends in either success or MSG_GET_CACHE_HTTPDNS_FAILED.
                case MSG_GET_HOST_INFO_FAILED:  //获取域名解析数据对应的extra数据失败
                    CustomLog.e(TAG, "获取HttpNDS域名解析数据中extra信息失败");
                    getHttpDnsFromCache();
                    break;
                case MSG_GET_CACHE_HTTPDNS_FAILED:   //缓存数据也获取失败，通知外部
                    CustomLog.e(TAG, "获取缓存的HttpNDS数据失败");
                    if (mMeetingProxyListener != null) {
                        mMeetingProxyListener.onFailed(ERROR_GET_HOST_INFO_FAILED, "获取HttpDNS加速配置信息失败");
                        mMeetingProxyListener = null;
                    }
                    break;
            }
        }
    };

    /**
     * 定位的回调
     */
    private LocationListener locationListener = new LocationListener() {
        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            CustomLog.d(TAG, "onLocationChanged()");
            // A non-null fix is stored and further updates are removed, so the listener acts on
            // only one fix.
            getPositionInfo(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            CustomLog.d(TAG, "onStatusChanged(), provider =" + provider + ", status =" + status);
            // Reads the last known location again from the provider whose status changed.
            getLocationByCurProvider(provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            CustomLog.d(TAG, "onProviderEnabled(), provider =" + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            CustomLog.d(TAG, "onProviderDisabled(), provider =" + provider);
        }
    };


    /**
     * 获取单例
     * @return
     */
    public static synchronized HttpDNSMeetingProxy getInstance() {
        // Synchronized so that concurrent first calls create only one instance.
        if (instance == null) {
            instance = new HttpDNSMeetingProxy();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // A null context changes nothing and leaves mInitState at NONE.
        if (context != null) {
            mContext = context;
            //初始化本地数据SharedPreferences
            mHttpDNSCache = context.getSharedPreferences(HTTPDNS_CACHE_DATA,
                    Context.MODE_PRIVATE);
            //初始化自定义字段
            mExtraParamMap = new HashMap<>();
            // Seeds aCode with the current area code, an empty string on first use, so the key is
            // always present among the lookup parameters.
            mExtraParamMap.put("aCode", mAreaCode);
            //更新缓存的CacheKey
            stpCacheKey = getRandomString(5);
            // Both cache keys are regenerated on every init, so keys from before a release are not
            // reused.
            relayCacheKey = getRandomString(5);
            //初始化HttpDNS服务
            if (0 == initHttpDNServer()) {
                // If no service is obtained, the state stays NONE and later requests end in
                // getHostInfo without a callback.
                mInitState = InitState.INIT;
            }
        }
    }

    /**
     * 释放数据
     */
    public void release() {
        CustomLog.d(TAG, "release()");
        // Nothing to undo when init never succeeded.
        if(mInitState == InitState.NONE){
            return;
        }

        //清除特殊信息
        clearExtraInfo();

        //清除缓存信息
        clearCacheInfo();

        //释放对象
        if (mStartUpIPList != null) {
            mStartUpIPList.clear();
            mStartUpIPList = null;
        }

        if (mGetServeIPRequestList != null) {
            mGetServeIPRequestList.clear();
            mGetServeIPRequestList = null;
        }

        if (mStartServerIPList != null) {
            mStartServerIPList.clear();
            mStartServerIPList = null;
        }

        // Left empty; a later service-IP success sets it again before any lookup is made.
        mStartupRegion = "";
        mAreaCode = "";
        mLongitude = "";
        mLatitude = "";

        if (mExtraParamMap != null) {
            mExtraParamMap.clear();
            mExtraParamMap = null;
        }

        getServeIPSuccessFlag = false;
        getStpExtraSuccessFlag = false;
        getRelayExtraSuccessFlag = false;

        getServeIPFailedCount = 0;
        getHttpDnsFailedCount = 0;

        mMeetingProxyListener=null;

        httpDnsService=null;
        mInitState = InitState.NONE;
        // Dropping the singleton means the next getInstance returns a new object that needs init
        // again.
        instance = null;
    }


    /**
     * 请求加速配置信息
     *
     * @param param 配置参数
     */
    @Override
    public void requestProxyInfo(Object param, MeetingProxyListener listener) {
        // param must be a JSON string. A null param or malformed JSON fails the listener with -1
        // at once; otherwise the chain continues asynchronously through the start-up requests and
        // the Handler.
        super.requestProxyInfo(param, listener);
        mMeetingProxyListener = listener;

        if (param == null) {
            if (mMeetingProxyListener != null) {
                mMeetingProxyListener.onFailed(-1, "参数异常");
                mMeetingProxyListener = null;
            }
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject((String) param);
            String aCode = jsonObject.optString("aCode");
            String accountID = jsonObject.optString("accountID");
            JSONArray jsonArray = jsonObject.optJSONArray("starturl_list");
            // An absent or empty starturl_list keeps the previous list, so URLs configured earlier
            // stay in use.
            if (jsonArray != null && jsonArray.length() > 0) {
                if (mStartServerIPList != null) {
                    mStartServerIPList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        mStartServerIPList.add(jsonArray.optString(i));
                    }
                }
            }
            STP_DOMAIN = jsonObject.optString("stprc_domain");
            RELAY_DOMAIN = jsonObject.optString("relay_domain");

            // The account is applied first: a changed account brings in a new service, and
            // setAreaCode then clears parameters and sets the region on that new service.
            setAccountID(accountID);
            setAreaCode(aCode);

        } catch (JSONException e) {
            CustomLog.e(TAG, "requestProxyInfo error 配置参数异常 e=" + e.toString());
            if (mMeetingProxyListener != null) {
                mMeetingProxyListener.onFailed(-1, "参数异常");
                mMeetingProxyListener = null;
            }
            return;
        }

        //先重置参数
        getServeIPSuccessFlag = false;
        // The flags are reset so that results from an earlier request do not count as success for
        // this one.
        getStpExtraSuccessFlag = false;
        getRelayExtraSuccessFlag = false;
        getHostInfo();
    }

    /**
     * 获取域名解析数据
     */
    private void getHostInfo() {
        CustomLog.d(TAG, "getHostInfo()");
        // Without init there is no service, so the request ends here and the listener is never
        // called.
        if (mInitState == InitState.NONE) {
            CustomLog.e(TAG, "HttpDNSManager not init, return!");
            return;
        }

        //先重置获取HTTPDNS的次数
        getHttpDnsFailedCount = 0;

        //获取服务IP
        getServeIPByStartIP();
    }

    /**
     * 通过startIP获取serverIP列表
     */
    private void getServeIPByStartIP() {
        CustomLog.d(TAG, "getServeIPByStartIP()");
        // Recreated if release set it to null; the list is rebuilt on every request.
        if (mGetServeIPRequestList == null) {
            mGetServeIPRequestList = new ArrayList<>();
        }
        mGetServeIPRequestList.clear();

        // Configured start URLs take precedence over generated ones.
        if (mStartServerIPList != null && mStartServerIPList.size() > 0) {
            mGetServeIPRequestList.addAll(mStartServerIPList);
        } else {
            //随机生成3个请求URL添加到待请求列表中
            if (mStartUpIPList == null) {
                mStartUpIPList = new ArrayList<>();
            }
            mStartUpIPList.clear();
            // Four fixed start-up addresses, from which three distinct ones are drawn below.
            mStartUpIPList.add("203.107.1.1");
            mStartUpIPList.add("203.107.1.33");
            mStartUpIPList.add("203.107.1.34");
            mStartUpIPList.add("203.107.1.35");

            // Each pick removes its entry, so the next bound shrinks. Example: indices 2, 0, 1 on
            // [A,B,C,D] take C and leave [A,B,D], then take A and leave [B,D], then take D.
            Random random = new Random();
            int index1 = random.nextInt(4);  // 第一次随机获取的数字范围是[0,3]
            int index2 = random.nextInt(3); // 第二次随机获取的数字范围是[0,2]
            int index3 = random.nextInt(2); // 第三次随机获取的数字范围是[0,1]

            String ip1 = mStartUpIPList.get(index1);
            // The first URL asks for region hk, the second for sg, and the third names no region.
            // startToGetServeIP later infers the reply's region from this text.
            String url1 = HTTP_SCHEMA + ip1 + "/" + mAccountId + "/ss?region="+"hk";
            mStartUpIPList.remove(index1);

            String ip2 = mStartUpIPList.get(index2);
            String url2 = HTTP_SCHEMA + ip2 + "/" + mAccountId + "/ss?region="+"sg";
            mStartUpIPList.remove(index2);

            String ip3 = mStartUpIPList.get(index3);
            String url3 = HTTP_SCHEMA + ip3 + "/" + mAccountId + "/ss";

            mGetServeIPRequestList.add(url1);
            mGetServeIPRequestList.add(url2);
            mGetServeIPRequestList.add(url3);
        }

        //开始请求服务IP地址
        startToGetServeIP();
    }

    /**
     * 开始请求服务IP地址
     */
    private void startToGetServeIP() {
        CustomLog.d(TAG, "startToGetServeIP");
        getServeIPSuccessFlag = false;
        getServeIPFailedCount = 0;

        // All requests are sent without waiting for each other; replies are counted rather than
        // ordered, and the first usable one wins.
        if (mGetServeIPRequestList != null && mGetServeIPRequestList.size() > 0) {
            for (int i = 0; i < mGetServeIPRequestList.size(); i++) {
                final String requestUrl = mGetServeIPRequestList.get(i);
                HttpUtils.sendHttpRequest(requestUrl, new HttpUtils.HttpCallbackListener() {

                    @Override
                    public void onFinish(String response) {
                        //解析服务器返回的数据
                        CustomLog.d(TAG, "getServeIP, onFinish, response =" + response);
                        // The region is inferred from the URL text: containing hk gives hk,
                        // otherwise containing sg gives sg, otherwise china. The same rule applies
                        // to configured start URLs.
                        if (requestUrl.contains("hk")) {
                            parseServerIPResponse(response, "hk");
                        } else if(requestUrl.contains("sg")) {
                            parseServerIPResponse(response, "sg");
                        }else {
                            parseServerIPResponse(response, "china");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        CustomLog.e(TAG, "getServeIP, onError, msg =" + msg);
                        //有可能某一次请求失败
                        notifyGetServerIPFailed(msg);
                    }
                });
            }
        }
    }

    /**
     * 开始解析服务器返回的服务IP数据
     *
     * @param response 服务器返回的json串
     */
    private void parseServerIPResponse(String response, String region) {
        // Replies that arrive after the first success are dropped and are not counted as failures.
        if (getServeIPSuccessFlag) {
            CustomLog.d(TAG, "has already got serveIP, return!");
            return;
        }

        // An empty body, a reply without a non-empty service_ip array, and unparsable JSON each
        // count as one failure.
        if (TextUtils.isEmpty(response)) {
            notifyGetServerIPFailed("获取的服务IP列表为空");
        } else {
            try {
                JSONObject jObject = new JSONObject(response); //转换成Json对象
                List<String> serviceIPList = new ArrayList<>();
                if (jObject.has("service_ip")) {
                    JSONArray jsonArray = jObject.optJSONArray("service_ip");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            serviceIPList.add((String) jsonArray.get(i));
                        }
                    }
                }

                // Only the presence of at least one address matters; the region, not the address,
                // is passed on to the Handler.
                if (serviceIPList.size() > 0) {
                    String firstServeIP = serviceIPList.get(0);
                    Message message = new Message();
                    message.what = MSG_GET_SERVE_IP_SUCCESS;
                    message.obj = region;
                    mHandler.sendMessage(message);
                    // The flag is set after the message is queued; the message itself is handled
                    // later on the Handler's thread.
                    getServeIPSuccessFlag = true;
                } else {
                    notifyGetServerIPFailed("获取的服务IP列表为空");
                }
            } catch (JSONException e) {
                CustomLog.d(TAG, "parseServerIPResponse error e=" + e.toString());
                notifyGetServerIPFailed(e.toString());
            }
        }
    }

    /**
     * 获取服务IP失败
     *
     * @param msg
     */
    private void notifyGetServerIPFailed(String msg) {
        CustomLog.d(TAG, "notifyGetServerIPFailed(), msg =" + msg);
        // Example with three URLs: two failures leave the count at 2 and nothing is sent, and the
        // third raises it to 3 and queues MSG_GET_SERVE_IP_FAILED once. If one request succeeds,
        // the other two can reach at most 2.
        getServeIPFailedCount++;

        //所有请求都失败时才通知获取服务IP失败
        if (mGetServeIPRequestList != null && getServeIPFailedCount >= mGetServeIPRequestList.size()) {
            Message message = new Message();
            message.what = MSG_GET_SERVE_IP_FAILED;
            message.obj = msg;
            mHandler.sendMessage(message);
        }
    }


    /**
     * 通过HttpDNS相关方法获取域名解析数据
     */
    private void getHttpDNSData() {
        CustomLog.d(TAG, "getHttpDNSData()");
        // Runs on the Handler's thread, both on the first call and on each delayed retry.
        if (mInitState == InitState.NONE) {
            CustomLog.e(TAG, "not init, return!");
            return;
        }

        // 通过HttpDNS获取STP域名解析结果
        stpDomainResult = httpDnsService.getIpsByHostAsync(STP_DOMAIN, mExtraParamMap, stpCacheKey);
        // 通过HttpDNS获取Relay域名解析结果
        relayDomainResult = httpDnsService.getIpsByHostAsync(RELAY_DOMAIN, mExtraParamMap, relayCacheKey);

        CustomLog.d(TAG, "STP_DOMAIN =" + STP_DOMAIN + ", cacheKey1 =" + stpCacheKey );
        CustomLog.d(TAG, "RELAY_DOMAIN =" + RELAY_DOMAIN + ", cacheKey2 =" + relayCacheKey );

        CustomLog.d(TAG, "自定义参数如下：");
        for (Map.Entry<String, String> entry : mExtraParamMap.entrySet()) {
            CustomLog.d(TAG, "Key：" + entry.getKey() + ", Value：" + entry.getValue());
        }
        CustomLog.d(TAG, "通过HttpDNS获取到的STP域名对应的解析结果： " + stpDomainResult.toString());
        CustomLog.d(TAG, "通过HttpDNS获取到的Relay域名对应的解析结果： " + relayDomainResult.toString());

        //处理获取的HTTPDNS域名解析结果
        if (stpDomainResult != null) {
            // Each parse sets its own flag, and analysisResult then decides on both together.
            parseStpDomainResult();
        }
        if (relayDomainResult != null) {
            parseRelayDomainResult();
        }
        //解析结果
        analysisResult();
    }


    /**
     * 解析STP域名解析后的数据中的Extra信息
     */
    private void parseStpDomainResult() {
        CustomLog.d(TAG, "parseStpDomainResult()");
        // A result is accepted only if its extras contain a type key; the key's presence, not its
        // value, sets the success flag.
        Map<String, String> extras = stpDomainResult.getExtras();
        if (extras.containsKey("type")) {
            //当前Extra信息中存在"type"字段，说明Extra信息中存放的有我们需要的特殊信息
            CustomLog.d(TAG, "成功获取到Stp域名解析后的数据中的我们需要的Extra信息");
            //首先保存基础数据
            if (!TextUtils.isEmpty(extras.get("type"))) {
                // type and STPRCAccUrl are taken even when type is not 1, and an empty value
                // leaves the previous one in place.
                this.stpExtraType = extras.get("type");
            }
            if (!TextUtils.isEmpty(extras.get("STPRCAccUrl"))) {
                this.StpRCUrl = extras.get("STPRCAccUrl");
            }
            //如果上述条件满足，再保存加速相关数据，否则置为空字符串
            if ("1".equals(stpExtraType)) {
                // For type 1, each map is replaced only by a non-empty value, so an absent key
                // keeps the value from an earlier result.
                if (!TextUtils.isEmpty(extras.get("HostIpMap"))) {
                    this.HostIpMap = extras.get("HostIpMap");
                }
                if (!TextUtils.isEmpty(extras.get("HostIpMultiPathMap"))) {
                    this.HostIpMultiPathMap = extras.get("HostIpMultiPathMap");
                }
                if (!TextUtils.isEmpty(extras.get("StpProxyMap"))) {
                    this.StpProxyMap = extras.get("StpProxyMap");
                }
                if (!TextUtils.isEmpty(extras.get("StpMultiPathMap"))) {
                    this.StpMultiPathMap = extras.get("StpMultiPathMap");
                }
            }else {
                // Any other type clears the acceleration maps, so values left from an earlier type
                // 1 result are not emitted.
                this.HostIpMap = "";
                this.HostIpMultiPathMap = "";
                this.StpProxyMap = "";
                this.StpMultiPathMap = "";
            }
            //Extra信息获取成功
            getStpExtraSuccessFlag = true;

            //保存HTTPDNS的数据到SharedPreferences中
            Gson gson = new Gson();
            // The whole result is stored, so the cache fallback can read every extra again later.
            String jsonString = gson.toJson(stpDomainResult);
            SharedPreferences.Editor edit = mHttpDNSCache.edit();
            edit.putString(HTTPDNS_STP_RESULT_CACHE, jsonString);
            // apply writes to disk in the background, while the in-memory preferences see the new
            // value at once.
            edit.apply();
        } else {
            getStpExtraSuccessFlag = false;
            CustomLog.e(TAG, "获取Stp域名解析后的数据中的Extra信息失败！");
        }
    }

    /**
     * 解析Relay域名解析后的数据中的Extra信息
     */
    private void parseRelayDomainResult() {
        CustomLog.d(TAG, "parseRelayDomainResult()");
        Map<String, String> extras = relayDomainResult.getExtras();
        // Acceptance works as for STP: only the presence of a type key matters.
        if (extras.containsKey("type")) {
            //当前Extra信息中存在"type"字段，说明Extra信息中存放的有我们需要的特殊信息
            CustomLog.d(TAG, "成功获取到Relay域名解析后的数据中的我们需要的Extra信息");
            //首先保存基础数据
            if (!TextUtils.isEmpty(extras.get("type"))) {
                this.relayExtraType = extras.get("type");
            }

            if ("1".equals(relayExtraType)) {
                if (!TextUtils.isEmpty(extras.get("RecverIPMap"))) {
                    this.ReceiverIPMap = extras.get("RecverIPMap");
                }
                if (!TextUtils.isEmpty(extras.get("RecverIPMultiPathMap"))) {
                    this.RecverIPMultiPathMap = extras.get("RecverIPMultiPathMap");
                }
                if (!TextUtils.isEmpty(extras.get("RelayWhiteList"))) {
                    String relayWhitelist = extras.get("RelayWhiteList");
                    if (!TextUtils.isEmpty(relayWhitelist)) {
                        if(relayWhitelist.contains(",")){
                            // In replaceAll, the replacement \| inserts a literal vertical bar, so
                            // a,b,c becomes a|b|c.
                            this.RelayWhiteList = relayWhitelist.replaceAll(",", "\\|");
                        }else {
                            this.RelayWhiteList = relayWhitelist;
                        }
                    }
                }
                if (!TextUtils.isEmpty(extras.get("logUploadAccUrl"))) {
                    this.logUploadAccUrl = extras.get("logUploadAccUrl");
                }
            }else {
                // Any other type clears every Relay extra, including the log upload URL.
                this.ReceiverIPMap = "";
                this.RecverIPMultiPathMap = "";
                this.RelayWhiteList = "";
                this.logUploadAccUrl = "";
            }

            // relay的Extra信息获取成功
            getRelayExtraSuccessFlag = true;

            //保存HTTPDNS的数据到SharedPreferences中
            Gson gson = new Gson();
            String jsonString = gson.toJson(relayDomainResult);
            SharedPreferences.Editor edit = mHttpDNSCache.edit();
            edit.putString(HTTPDNS_RELAY_RESULT_CACHE, jsonString);
            edit.apply();
        } else {
            getRelayExtraSuccessFlag = false;
            CustomLog.e(TAG, "获取Relay域名解析后的数据中的Extra信息失败！");
        }
    }

    private void analysisResult() {
        CustomLog.d(TAG, "analysisResult()");
        // One accepted domain is enough for success.
        if (getStpExtraSuccessFlag || getRelayExtraSuccessFlag) {
            Message message = new Message();
            message.what = MSG_GET_HOST_INFO_SUCCESS;
            mHandler.sendMessage(message);
        } else {
            //解析HTTPDNS数据Extra失败，1秒后重新获取HttpDNS域名数据
            getHttpDnsFailedCount++;
            // Failed rounds 1 and 2 schedule a retry after 1000 ms, and round 3 gives up, so there
            // are three lookup rounds in all.
            if (getHttpDnsFailedCount >= 3) {
                //如果尝试3次获取HTTPDNS数据依然失败；那么放弃尝试，回调对外获取失败
                Message message = new Message();
                message.what = MSG_GET_HOST_INFO_FAILED;
                mHandler.sendMessage(message);
                CustomLog.e(TAG, "获取httpDNS解析数据失败达到3次，不再继续获取，对外回调获取数据失败");
            } else {
                CustomLog.e(TAG, "获取httpDNS解析数据失败，需要重新获取HttpDNS解析数据");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHttpDNSData();
                    }
                }, 1000);
            }
        }
    }

    /**
     * 通过HttpDNS获取数据失败时，采用从本地缓存中获取域名解析数据
     */
    private void getHttpDnsFromCache() {
        CustomLog.d(TAG, "getHttpDnsFromCache()");
        // Missing keys read as empty strings, which count as no stored data.
        String stpCacheJson = mHttpDNSCache.getString(HTTPDNS_STP_RESULT_CACHE, "");
        String relayCacheJson = mHttpDNSCache.getString(HTTPDNS_RELAY_RESULT_CACHE, "");

        Gson gson = new Gson();
        Type type = new TypeToken<HTTPDNSResult>() {
        }.getType();
        if (!TextUtils.isEmpty(stpCacheJson)) {
            // The deserialized results replace the in-memory ones.
            stpDomainResult = gson.fromJson(stpCacheJson, type);
            if (stpDomainResult != null) {
                CustomLog.d(TAG, "缓存的STP域名对应的解析结果： " + stpDomainResult.toString());
                // Unlike the live parse, every stored extra is copied whatever the type is, again
                // only when non-empty.
                Map<String, String> extras = stpDomainResult.getExtras();
                if (!TextUtils.isEmpty(extras.get("type"))) {
                    this.stpExtraType = extras.get("type");
                }

                if (!TextUtils.isEmpty(extras.get("STPRCAccUrl"))) {
                    this.StpRCUrl = extras.get("STPRCAccUrl");
                }

                if (!TextUtils.isEmpty(extras.get("HostIpMap"))) {
                    this.HostIpMap = extras.get("HostIpMap");
                }
                if (!TextUtils.isEmpty(extras.get("HostIpMultiPathMap"))) {
                    this.HostIpMultiPathMap = extras.get("HostIpMultiPathMap");
                }
                if (!TextUtils.isEmpty(extras.get("StpProxyMap"))) {
                    this.StpProxyMap = extras.get("StpProxyMap");
                }
                if (!TextUtils.isEmpty(extras.get("StpMultiPathMap"))) {
                    this.StpMultiPathMap = extras.get("StpMultiPathMap");
                }
            }
        }
        if (!TextUtils.isEmpty(relayCacheJson)) {
            // Relay extras are restored the same way, including the comma-to-bar conversion of the
            // whitelist.
            relayDomainResult = gson.fromJson(relayCacheJson, type);
            if (relayDomainResult != null) {
                CustomLog.d(TAG, "缓存的Relay域名对应的解析结果： " + relayDomainResult.toString());
                Map<String, String> extras = relayDomainResult.getExtras();
                if (!TextUtils.isEmpty(extras.get("type"))) {
                    this.relayExtraType = extras.get("type");
                }
                if (!TextUtils.isEmpty(extras.get("RecverIPMap"))) {
                    this.ReceiverIPMap = extras.get("RecverIPMap");
                }
                if (!TextUtils.isEmpty(extras.get("RecverIPMultiPathMap"))) {
                    this.RecverIPMultiPathMap = extras.get("RecverIPMultiPathMap");
                }

                if (!TextUtils.isEmpty(extras.get("RelayWhiteList"))) {
                    String relayWhitelist = extras.get("RelayWhiteList");
                    if (!TextUtils.isEmpty(relayWhitelist)) {
                        if(relayWhitelist.contains(",")){
                            this.RelayWhiteList = relayWhitelist.replaceAll(",", "\\|");
                        }else {
                            this.RelayWhiteList = relayWhitelist;
                        }
                    }
                }
                if (!TextUtils.isEmpty(extras.get("logUploadAccUrl"))) {
                    this.logUploadAccUrl = extras.get("logUploadAccUrl");
                }
            }
        }

        // Success here depends only on whether either stored string exists. Stored data without
        // usable extras still reports success with whatever the fields already hold.
        if (TextUtils.isEmpty(stpCacheJson) && TextUtils.isEmpty(relayCacheJson)) {
            CustomLog.w(TAG, "没有获取到缓存的HTTPDNS数据");
            Message message = new Message();
            message.what = MSG_GET_CACHE_HTTPDNS_FAILED;
            mHandler.sendMessage(message);
        } else {
            CustomLog.d(TAG, "有缓存的HTTPDNS数据，并且解析数据后获取Extra信息成功");
            Message message = new Message();
            message.what = MSG_GET_HOST_INFO_SUCCESS;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 设置AccountID
     *
     * @param accountID
     */
    private void setAccountID(String accountID) {
        CustomLog.d(TAG, "setAccountID(), accountID =" + accountID);
        // An empty or unchanged ID keeps the current service.
        if (!TextUtils.isEmpty(accountID) && !mAccountId.equals(accountID)) {
            mAccountId = accountID;
            // Fetches the service for the new account; if that returns null, the previous service
            // is kept.
            initHttpDNServer();
        }
    }


    /**
     * 在开启入会/组会的时候设置areaCode
     *
     * @param areaCode
     */
    private void setAreaCode(String areaCode) {
        CustomLog.d(TAG, "setAreaCode(), areaCode =" + areaCode);
        // Guarding on the state ensures httpDnsService is non-null below.
        if (mInitState == InitState.NONE) {
            CustomLog.e(TAG, "HttpDNSManager not init, return!");
            return;
        }

        // Cases: a non-empty value that differs from the old one gives new keys; an equal value
        // returns; an empty value after a non-empty one gives new keys; two empty values return.
        // Example: old x1, new x2 gives new keys; old x1, new empty gives new keys and aCode
        // becomes empty.
        if (!TextUtils.isEmpty(areaCode)) {
            //如果不为空才需要重新判断一下是否要重新开个随机数CacheKey
            if (!areaCode.equals(mAreaCode)) {
                CustomLog.d(TAG, "设置的areaCode与之前不一致，产生新的随机数作为cacheKey");
                stpCacheKey = getRandomString(5);
                relayCacheKey = getRandomString(5);
            } else {
                CustomLog.w(TAG, "与之前设置的areaCode一致，return！");
                return;
            }
        } else if (!TextUtils.isEmpty(mAreaCode)) {
            //如果传入的是空字符串，而之前设置的有值，需要更新缓存CacheKey
            CustomLog.d(TAG, "之前设置的areaCode不为空，现在设置为空，需要产生新的随机数作为cacheKey");
            stpCacheKey = getRandomString(5);
            relayCacheKey = getRandomString(5);
        } else {
            //如果都为空，就没必要执行
            CustomLog.d(TAG, "与之前设置的areaCode一致，都为空，return！");
            return;
        }

        // Reached only when the keys were regenerated; global lookup parameters are then cleared,
        // and aCode and the region are applied again.
        mAreaCode = areaCode;

        //将所有HTTPDNS数据全部清除
        httpDnsService.clearSdnsGlobalParams();

        //设置最新的aCode
        if (mExtraParamMap != null) {
            mExtraParamMap.put("aCode", mAreaCode);
        }
        //设置使用哪个区域的HTTPDNS数据
        if ("china".equals(mStartupRegion)) {
            // Before any service-IP reply, the region is the default hk, or empty after release.
            httpDnsService.setRegion("");
        } else {
            httpDnsService.setRegion(mStartupRegion);
        }
    }

    /**
     * 初始化HttpDNS服务
     */
    private int initHttpDNServer() {
        CustomLog.d(TAG, "initHttpDNServer()");
        HttpDnsService httpDns = HttpDns.getService(mContext, mAccountId);
        if (httpDns != null) {
            //判断获取到的对象是否为空做下判断
            this.httpDnsService = httpDns;
        }
        // This fails only when neither the new lookup nor any earlier call produced a service.
        if(httpDnsService == null){
            CustomLog.e(TAG, "initHttpDNServer error httpDnsService==null");
            return -1;
        }

        // 设置https请求支持
        httpDnsService.setHTTPSRequestEnabled(true);
        //设置超时时间
        httpDnsService.setTimeoutInterval(15000);
        //开启日志
        httpDnsService.setLogEnabled(true);
        // 0 signals success to init, which then switches to INIT.
        return 0;
    }

    /**
     * 生成指定长度的随机小写字母串，用作cacheKey
     *
     * @param length
     */
    private String getRandomString(int length) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character comes from a random index 0 to 23 of the alphabet string; a length of
            // 5 gives keys such as qhbwe.
            builder.append("abcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(24)));
        }
        return builder.toString();
    }

    /**
     * 获取定位数据
     */
    private void getLocationData() {
        CustomLog.d(TAG, "getLocationData()");
        boolean coarsePermission = false;
        boolean finePermission = false;
        // Below API 23 both flags stay false, so no location service is started there.
        if (Build.VERSION.SDK_INT >= 23) {
            coarsePermission = mContext.checkSelfPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            //此程序是否具有 ACCESS_FINE_LOCATION 权限
            finePermission = mContext.checkSelfPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        if (!coarsePermission && !finePermission) {
            //如果没有权限
            CustomLog.w(TAG, "没有授权获取粗略位置权限");
        } else {
            //有权限进行定位获取
            CustomLog.d(TAG, "有授权获取粗略位置权限，可以初始化定位");
            // Either permission is enough to start the location listener.
            initLocationService();
        }
    }

    /**
     * 初始化定位监听
     */
    private void initLocationService() {
        CustomLog.d(TAG, "initLocationService()");
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        // Only enabled providers are listed. GPS is preferred over network, and with neither
        // enabled the method returns without registering for updates.
        List<String> providerList = locationManager.getProviders(true);
        CustomLog.d(TAG, "获取的位置控制器列表：" + providerList);
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            provider = LocationManager.GPS_PROVIDER;
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            //没有可用的位置提供器
            return;
        }

        //获取当前定位提供器的位置信息
        getLocationByCurProvider(provider);

        //监听位置
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 2, locationListener);
        // Updates are requested from both providers with a 3000 ms and 2 m minimum; the first
        // non-null fix in getPositionInfo removes them.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 2, locationListener);
    }

    /**
     * 根据当前的定位Provider获取位置
     *
     * @param provider
     */
    private void getLocationByCurProvider(String provider) {
        CustomLog.d(TAG, "getLocationByCurProvider(), provider =" + provider);
        // Returns null when the provider has no cached fix, in which case getPositionInfo only
        // logs.
        Location location = locationManager.getLastKnownLocation(provider);
        getPositionInfo(location);
    }

    /**
     * 获取位置信息
     *
     * @param location
     */
    private void getPositionInfo(Location location) {
        CustomLog.d(TAG, "getPositionInfo()");
        if (location != null) {
            CustomLog.d(TAG, "获取到的位置信息： "
                    + "纬度： " + location.getLatitude()
                    + "，经度： " + location.getLongitude()
                    + "，海拔： " + location.getAltitude()
                    + "，速度： " + location.getSpeed()
                    + "，航向： " + location.getBearing()
                    + "，时间： " + location.getTime());
            // String.valueOf of the doubles, so a longitude of 114.1 is stored as "114.1".
            mLongitude = String.valueOf(location.getLongitude());
            mLatitude = String.valueOf(location.getLatitude());
            if (locationManager != null) {
                // Removing updates after the first fix stops further callbacks.
                locationManager.removeUpdates(locationListener);
            }
        } else {
            CustomLog.e(TAG, "获取到的Location为空");
        }
    }

    /**
     * 清除域名解析数据
     */
    private void clearExtraInfo() {
        CustomLog.d(TAG, "clearExtraInfo()");
        // Only the emitted values are reset here; the stored preferences are cleared separately by
        // clearCacheInfo.
        extraType = 0;
        HostIpMap = "";
        HostIpMultiPathMap = "";
        StpRCUrl = "";
        StpProxyMap = "";
        StpMultiPathMap = "";
        ReceiverIPMap = "";
        RecverIPMultiPathMap = "";
        RelayWhiteList = "";
        logUploadAccUrl = "";
    }

    /**
     * 清除缓存，包括内存和本地缓存
     */
    private void clearCacheInfo() {
        CustomLog.d(TAG, "clearCacheInfo()");
        stpDomainResult = null;
        relayDomainResult = null;
        // Removes every key in the cache file, so a later fallback finds nothing until a live
        // lookup stores results again.
        mHttpDNSCache.edit().clear().apply();
    }

    /**
     * 获取httpdns的json数据
     * @return
     */
    private String getHttpDNSJsonInfo(){
        CustomLog.d(TAG, "getHttpDNSJsonInfo()");
        // Builds a flat object with type as an int and every extra as a string under its field
        // name, for example {"type":1,"StpRCUrl":"","HostIpMap":"",...}.
        JSONObject json = new JSONObject();
        try {
            json.put("type", extraType);
            json.put("StpRCUrl", StpRCUrl);
            json.put("HostIpMap", HostIpMap);
            json.put("HostIpMultiPathMap", HostIpMultiPathMap);

            json.put("StpProxyMap", StpProxyMap);
            json.put("StpMultiPathMap", StpMultiPathMap);
            json.put("ReceiverIPMap", ReceiverIPMap);
            json.put("RecverIPMultiPathMap", RecverIPMultiPathMap);
            json.put("RelayWhiteList", RelayWhiteList);
            json.put("logUploadAccUrl", logUploadAccUrl);
        }catch (JSONException e){
            CustomLog.e(TAG, "getHttpDNSJsonInfo error e=" + e.toString());
        }
        // Returned even after a JSONException, in which case it contains only the keys put before
        // the error.
        return json.toString();
    }

    /**
     * NONE until init obtains a service; release sets it back to NONE.
     */
    public enum InitState {
        NONE,INIT
    }
}
