package cn.obvolor.datacenter.uploadimg;

import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;
import cn.obvolor.network.httprequest.HttpUpload;

/**
 * Turns HttpUpload callbacks into onSuccess and onFail, so subclasses implement only those two.
 */
public abstract class UpLoadImg extends HttpUpload
{
	public void onUploadProgress(int progress)
	{
		CustomLog.d("onUploadProgress:", "upload progress:" + progress);
	}

	public void OnUploadFail(int errorCode)
	{
	    onFail(errorCode);
	}

	/**
	 * Only a result of 200 reaches onSuccess. Any other result, the timeout code included, reaches
	 * onFail.
	 */
	public void OnUploadFinish(int result, String responseData)
	{
	    // -65540: 连接超时
	    if(result==HttpErrorCode.HTTP_CONNECT_TIMEOUT){
	    	CustomLog.e("HTTP_CONNECT_TIMEOUT", result+"");
	    	onFail(result);
	    }else if(result==200){
	    	onSuccess(responseData);
	    }else{
	    	onFail(result);
	    }
	}

	/**
	 * 上传失败
	 * 
	 * @param statusCode 失败错误码
	 */
	protected abstract void onFail(int statusCode);

	/**
	 * 上传成功
	 * 
	 * @param responseData 返回数据
	 */
	protected abstract void onSuccess(String responseData);
}
