package com.valmezo.sipsdk;

public interface SmSdkCBInterface {
	/**
	 * Video Control
	 *
	 * @param smSID session id
	 * @param buf message bytes
	 */

	public void SMSDK_CallBack(int smSID, byte[] buf);

	/**
	 * dataLen arrives beside pData; take it as the count of bytes to read from pData.
	 */
	public void SMSDK_AudioRawFrameCallback(int audiotype, byte[] pData,
			int dataLen, int smSid, int isShare);
}
