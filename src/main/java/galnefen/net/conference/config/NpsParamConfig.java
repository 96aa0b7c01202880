/*
 * Gathers string constants that name configuration keys and groups, so other code refers to each
 * key through one shared field instead of repeating a literal.
 */
package galnefen.net.conference.config;

/**
 * Holds only static final strings, so nothing here is instantiated or changed at run time.
 */
public class NpsParamConfig {
	public final static String REQUEST_PARAM_MD_CONFIG = "Android_MD_Config";
	public final static String BootParams = "BootParams";

	public final static String PASS_URL = "PASS_URL";
	public final static String UNIFIED_RC = "UnifiedRC";
	/**
	 * Field names and their values often differ: GW_URLS holds "https_Urls" and COMMON holds
	 * "X1MeetingCommon". When matching data, search by the string value, not the field name.
	 */
	public final static String GW_URLS = "https_Urls";
	public final static String GW_ENABLE = "Enable";
	public final static String DEFAULT_NET_ID = "DefaultNetID";
	public final static String HttpDNS = "HttpDNS";
	/**
	 * Constants with the HttpDNS_ prefix are grouped after HttpDNS by name and position only,
	 * since nothing in the class links them.
	 */
	public final static String HttpDNS_ACCOUNTID = "accountID";
	
	public final static String HttpDNS_STP_DOMAIN = "stprc_domain";
	public final static String HttpDNS_RELAY_DOMAIN = "relay_domain";
	public final static String HttpDNS_START_URL_LIST = "starturl_list";
	public final static String DOMAIN_MAPPING = "domainMapping";

	public final static String COMMON = "X1MeetingCommon";
	public final static String COMMON_RC_URL = "RC_URL";
	public final static String COMMON_REPORT_SERVER_URL = "ReportServeURL";
	public final static String COMMON_MAX_SPEAKER_NUM = "maxSpeakerNum";
	public final static String Medical_COMMON = "JMeetingCommon";
	public final static String Medical_COMMON_VMS_SERVER_URL = "vmsServerUrl";
	public final static String RELAYINFO = "X86MeetingRelayCfg";
	public final static String LogUpload = "JustMeetingLogUpload";
	public final static String LogUpload_serverIp = "ServerIP";
	public final static String LogUpload_serverPort = "ServerPort";
	public final static String LogUpload_LogRecvServerUrl = "LogRecvServerUrl";

	public final static String STP_CRYPTO = "StpCrypto";
	public final static String HostIPMap = "HostIpMap";
	public final static String RecverIPMap = "RecverIPMap";
	public final static String RelayUrlMap = "RelayUrlMap";
	public final static String StpUrlMap = "StpUrlMap";

}
