/*
 * Collects a POST response as text and reports it through onRequestFinished(int, String). Raw
 * bytes from onReadData(byte[], int) pile up in a buffer sized by onStart. When the response is
 * gzip-encoded, the string given to onReadData(String) is used instead; otherwise the bytes are
 * decoded with getContentCharset().
 */
package cn.obvolor.network.httprequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.ByteArrayBuffer;

public class PostTextHttp extends AsyncHttpPost {
	private ByteArrayBuffer textBuffer;
	private String contentBuffer;

	@Override
	protected void onStart(int length) {

		int capacity = length;

		// -1 means no known length; the buffer then starts at 8192 bytes and grows as data is
		// appended.
		if (capacity == -1) {
			capacity = 8192;

		}
		textBuffer = new ByteArrayBuffer(capacity);

	}

	/**
	 * Empty here; a subclass overrides it to get the status code and decoded body.
	 */
	protected void onRequestFinished(int statusCode, String responseBody) {

	}

	@Override
	protected void onRequestFailed(int statusCode) {

	}

	@Override
	protected void onReadData(byte[] buffer, int count) {

		textBuffer.append(buffer, 0, count);

	}

	@Override
	protected void onReadData(String responseBody) {
		this.contentBuffer = responseBody;

	}

	protected void onRequestFinished(int statusCode, HttpResponse response) {

	}

	@Override
	protected void onRequestFinished(HttpResponse response) {

		try {
			boolean isGzip = false;

			Header[] encodingHeaders = response.getHeaders("Content-Encoding");
			// Any Content-Encoding header whose value is exactly gzip selects the string path.
			for (Header header : encodingHeaders) {
				if ("gzip".equals(header.getValue())) {
					isGzip = true;
					break;
				}
			}
			if(isGzip)
			{
				onRequestFinished(response.getStatusLine().getStatusCode(), contentBuffer);
			}
			else
			{
				onRequestFinished(
						response.getStatusLine().getStatusCode(),
						new String(textBuffer.buffer(), 0, textBuffer.length(),
								getContentCharset()));
			}

		} catch (UnsupportedEncodingException e) {
			onRequestFailed(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_ENCODING);

		}

	}

	@Override
	protected void onRequestFinished(HttpURLConnection response) {

		try {
			if("gzip".equals(response.getHeaderField("Content-Encoding")))
			{
				onRequestFinished(response.getResponseCode(),contentBuffer);
			}
			else
			{
				onRequestFinished(response.getResponseCode(),new String(textBuffer.buffer(),0,textBuffer.length(),getContentCharset()));
			}
		} catch (UnsupportedEncodingException e) {
			onRequestFailed(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_ENCODING);

		}
		catch (IOException e) {
			// A failure to read the response code is reported with the same error code.
			onRequestFailed(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_ENCODING);
		}


	}

}
