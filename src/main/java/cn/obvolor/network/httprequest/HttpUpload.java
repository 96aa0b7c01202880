/*
 * Uploads multipart form data with an anonymous AsyncHttpPost. upload refuses a second call while
 * one is RUNNING, posts the parts with a progress callback, buffers the response bytes, and
 * decodes them for OnUploadFinish. Failures, and decoding errors, reset the status and call
 * OnUploadFail. The first overload builds three fields, a fixed service name, a JSON params string
 * and the file, and passes them down to the map-based upload.
 */
package cn.obvolor.network.httprequest;

import cn.obvolor.log.CustomLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

/**
 * 此类的功能是通过HTTP上传文件。
 * */
public abstract class HttpUpload {

	private String tag = HttpUpload.class.getName();

	enum UploadStatus {
		NONE, RUNNING;
	};

	/**
	 * RUNNING from the start of upload until finish, failure or cancel.
	 */
	UploadStatus uploadStatus = UploadStatus.NONE;
	private ByteArrayBuffer textBuffer;

	private AsyncHttpPost httpPost;

	public abstract void OnUploadFinish(int statusCode, String content);

	public abstract void OnUploadFail(int statusCode);

	public void onUploadProgress(int percent) {
	}

	public int upload(String httpUrl, String phoneId, String imei,
			String telnum, String filePath, String tooken) {
		Map<String, ContentBody> fileParams = new HashMap<String, ContentBody>();
		// The "service" field is a fixed plain-text value in UTF-8.
		fileParams.put("service",
				StringBody.create("Suggestion", "text/plain",
						Charset.forName("UTF-8")));

		JSONObject params = null;
		// The token, contact number, IMEI and phone id are packed into one JSON object sent as the
		// "params" field.
		try {
			params = new JSONObject();
			params.put("token", tooken);
			params.put("contactInfo", telnum);
			params.put("imei", imei);
			params.put("phoneId", phoneId);
		} catch (Exception e) {

		}
		fileParams.put(
				"params",
				StringBody.create(params.toString(), "text/plain",
						Charset.forName("UTF-8")));
		fileParams.put("file", new FileBody(new File(filePath)));

		// The "file" field is a FileBody read from filePath when the body is written.
		return upload(httpUrl, fileParams);
	}

	public int upload(String httpUrl, String fileName,
			ContentBody fileToUpload) {
		Map<String, ContentBody> body = new HashMap<String, ContentBody>();
		body.put(fileName, fileToUpload);
		return upload(httpUrl, body);
	}

	public int upload(String httpUrl, Map<String, ContentBody> fileToUpload) {

		// -1 is returned both for a null argument and for an upload already running.
		if ((null == httpUrl) || (null == fileToUpload)) {
			return -1;
		}

		CustomLog.i(tag, "http upload url:" + httpUrl
				+ ", upload parameter count:" + fileToUpload.size());

		// 如果正在上传,则返回-1
		if (UploadStatus.RUNNING == uploadStatus) {
			CustomLog.e(tag, "already uploading...");
			return -1;
		}

		// Set before the request is sent, so a second upload call made meanwhile is refused.
		uploadStatus = UploadStatus.RUNNING;

		// 重载处理应答
		httpPost = new AsyncHttpPost() {

			// 未用,空处理即可
			@Override
			protected void onReadData(String content) {

			}

			// 开始接收数据后
			protected void onStart(int Length) {
				int length = Length;
				if (length == -1)
					length = 8192; // 默认8K
				// Same 8K default as in GetTextHttp when the response length is unknown.
				textBuffer = new ByteArrayBuffer(length);
			}

			// 读取数据缓冲
			protected void onReadData(byte[] data, int Length) {
				textBuffer.append(data, 0, Length);
			}

			// 当文件上传完成后，回调此函数
			protected void onRequestFinished(HttpResponse response) {
				// The status is reset before OnUploadFinish, so that callback can start another
				// upload.
				uploadStatus = UploadStatus.NONE;

				try {
					OnUploadFinish(response.getStatusLine().getStatusCode(),
							new String(textBuffer.buffer(), 0, textBuffer.length(), getContentCharset()));
				} catch (UnsupportedEncodingException e) {
					// A decoding failure goes through onRequestFailed, which also resets the
					// status and calls OnUploadFail.
					onRequestFailed(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_ENCODING);
				}

			}

			// Left empty; results are reported only through the HttpResponse overload.
			@Override
			protected void onRequestFinished(HttpURLConnection response) {
			}

			// 当文件上传失败后，回调此函数
			protected void onRequestFailed(int statusCode) {
				uploadStatus = UploadStatus.NONE;
				OnUploadFail(statusCode);
			}
		};

		httpPost.setURL(httpUrl);

		// 使用Post方式提交文件到服务器
		return httpPost.postMultipartContent(fileToUpload,
				new PostContentProgress() {

					// 远程网络上传的时候，用来获取上传的进度。
					@Override
					public void onPostProgress(int percent) {
						CustomLog.d(tag, "upload percent:" + percent
								+ httpPost.toString());
						// Forwards the percentage from the multipart entity to the overridable
						// hook.
						onUploadProgress(percent);
					}
				});
	}

	public void cancel() {
		CustomLog.i(tag, "cancel upload");

		// 如果未上传文件
		if (UploadStatus.NONE == uploadStatus) {
			CustomLog.w(tag, "don't upload");
			return;
		}

		// NONE is set before cancelling the request, so a later upload call is accepted.
		uploadStatus = UploadStatus.NONE;
		httpPost.cancel();
	}
}
