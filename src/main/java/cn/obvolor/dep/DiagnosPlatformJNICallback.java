package cn.obvolor.dep;

/**
 * Receiver for results from the native diagnosis library: relay info, bandwidth figures,
 * connectedness outcomes and detection progress, each carrying an nSeq like the sequence arguments
 * of DiagnosPlatformJNI's requests.
 */
public interface DiagnosPlatformJNICallback 
{ 
	public void GetRelayInfoCallback( final int nSeq, final int nResult, final String strDiagnosisInfo, final int nType );
	
	public void DetectBandwidthTaskResultCallback(final int nSeq, final int nResult, final String strErrorDesc, final int nUploadBandwidth, final int nDownloadBandwidth );
	
	public void DetectConnectTaskResultCallback( final int nSeq, final int nResult, final String strErrorDesc, final int nDuration, final int nCategory);
	
	public void DetectTaskCallback( final int nSeq, final String strDiagnosisInfo, final int nCategory );
	
}
