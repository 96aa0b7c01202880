package cn.obvolor.network.config;

import cn.obvolor.log.CustomLog;

/********
 * 
 * <pre>
 * 全局http相关配置；
 * 代理类型，1:直连；2:http代理；3:socket5代理
 * <pre>
 * 
 */
public class GlobalHttpConfig {
	private static final String TAG = "GlobalHttpConfig";
	
	/**
	 * Lazily created singleton; getInstance is synchronized so concurrent first calls still end up
	 * with one shared instance.
	 */
	private static GlobalHttpConfig mInstance = null;
	// 代理设置
	/** 是否使用代理 **/
	private boolean mUseProxy = false;
	/** 代理域名 **/
	private String mProxyDomain = "";
	/** 代理端口号 **/
	private int mProxyPort;
	/** 代理类型 **/
	private int mProxyType;
	
	/**
	 * Values for mProxyType. The field starts at 0, which matches none of these until setProxyType
	 * is called.
	 */
	public static final int PROXY_DIRECT = 1;//直连
	public static final int PROXY_HTTP = 2;//http代理
	public static final int PROXY_SOCKS = 3;//socket5;
	
	
	/** 套接字超时，默认10s **/
	private int mSocketTimeout = 10 * 1000;
	/** 连接超时，默认10s **/
	private int mConnectionTimeout = 10 * 1000;
	/** 证书判定标志，默认"0" */
	private String closeHttpsCer="0";
	
	
	public static synchronized GlobalHttpConfig getInstance() {
		if (mInstance == null) {
			mInstance = new GlobalHttpConfig();
		}
		return mInstance;
	}

    /**
     * 是否使用代理
     */
    public boolean useProxy() {
        return mUseProxy;
    }
    
    /**
     * 设置是否使用代理
     * @param useProxy
     */
    public void setUseProxy(boolean useProxy) {
        CustomLog.d(TAG, "setUseProxy useProxy=" + useProxy);
        mUseProxy = useProxy;
    }
    
    /**
     * 获取代理服务器域名地址
     * @return  域名地址
     */
    public String getProxyDomain() {
        return mProxyDomain;
    }
    
    /**
     * 设置代理服务器域名地址
     * @param proxyDomain  域名地址
     */
    public void setProxyDomain(String proxyDomain) {
        CustomLog.d(TAG, "setProxyDomain proxyDomain=" + proxyDomain);
        mProxyDomain = proxyDomain;
    }
    
    /**
     * 获取代理服务器端口，未设置时为80
     * @return  端口号
     */
    public int getProxyPort() {
        // An unset port (int default 0) reads as 80. Explicitly setting 0 also yields 80.
        return mProxyPort == 0? 80: mProxyPort;
    }
    
    /**
     * 设置代理服务器端口
     * @param proxyPort 端口号
     */
    public void setProxyPort(int proxyPort) {
        CustomLog.d(TAG, "setProxyPort proxyPort=" + proxyPort);
        mProxyPort = proxyPort;
    }
    
    /**
     * 获取代理类型
     * @return http代理/直连/socket5代理  ， 代理类型，1:直连；2:http代理;3:socket5代理
     */
    public int getProxyType() {
        return mProxyType;
    }
    
    /**
     * 设置代理类型
     * @param proxyType 代理类型，1:直连；2:http代理;3:socket5代理
     */
    public void setProxyType(int proxyType) {
    	CustomLog.d(TAG, "setProxyType proxyType=" + proxyType);
    	mProxyType = proxyType;
    }

    /**
     * 设置套接字超时， 默认10s
     * @param socketTimeout   套接字超时时间
     */
    public void setSocketTimeout(int socketTimeout){
        // Stored as given with no range check, in milliseconds like the 10 * 1000 default.
        mSocketTimeout  = socketTimeout;
    }

    /**
     * 获取套接字超时， 默认10s
     * @return 套接字超时时间
     */
    public int getSocketTimeout(){
        return mSocketTimeout;
    }
    
    /**
     * 设置连接超时
     * @param connectionTimeout  连接超时时间
     */
    public void setConnectionTimeout(int connectionTimeout){
        mConnectionTimeout = connectionTimeout;
    }
    
    /**
     * 获取当前连接超时
     * @return 连接超时时长
     */
    public int getConnectionTimeout(){
        return mConnectionTimeout;
    }
    
    
    
    /**
     * 设置证书判定标志
     * 
     */
    public  void setCloseHttpsCer(String flag) {
		// Stored as given with no validation.
		closeHttpsCer=flag;
	}
    /**
     * 获取证书判定标志
     * @return 证书判定标志
     */
    public String getCloseHttpsCer(){
        return closeHttpsCer;
    }
}
