/*
 * Fixed-size byte buffers for one key/value pair, 128 bytes for the key and 1024 for the value.
 */
package jni.sdkDataStructure;

/**
 * 键值对缓存数据
 */
public class BCS_KeyValueInfo {
	public final static int BCS_KEYNAME_LEN        =128;
	public final static int BCS_EXTRAINFO_LEN      =1024;
	// 键
	public final byte[]      m_key;
	// 值
	public final byte[]      m_value;

	public BCS_KeyValueInfo() {
		super();
		m_key = new byte[BCS_KEYNAME_LEN];
		m_value = new byte[BCS_EXTRAINFO_LEN];
	}
}
