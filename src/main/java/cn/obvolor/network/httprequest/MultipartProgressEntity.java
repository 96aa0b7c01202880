/*
 * Multipart request body that reports upload progress as a whole percentage. writeTo wraps the
 * destination stream in a counting filter, and each change of percent is posted as a message to a
 * Handler, which passes it to the optional PostContentProgress callback on the thread whose Looper
 * that Handler was created on.
 */
package cn.obvolor.network.httprequest;

import android.os.Handler;
import android.os.Message;

import cn.obvolor.log.CustomLog;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 带上传进度回调的 MultipartEntity
 */
public class MultipartProgressEntity extends MultipartEntity
{
	private  String tag;
	{
		tag = MultipartProgressEntity.class.getName();
	}

	private CalcOutputProcgress outputProgress;
	private PostContentProgress multipartProgress;

	/**
	 * 初始化
	 * @param multipartProgress 输出回调
     */
	public MultipartProgressEntity(PostContentProgress multipartProgress)
	{
		super();

		this.multipartProgress = multipartProgress;

	}


	/**
	 * 初始化
	 */
	public MultipartProgressEntity()
	{
		this(null);
	}


	private class CalcOutputProcgress extends FilterOutputStream
	{
		private int totalLen = 0;
		/**
		 * Starts at -1 so that, for a positive length, the first counted write always posts a
		 * value; after that only changes are posted, so a body yields about one message per
		 * percent.
		 */
		private int percent =-1;
		public CalcOutputProcgress(OutputStream out)
		{
			super(out);
		}

		@Override
		public void write(byte[] buffer, int offset, int length) throws IOException
		{
			super.write(buffer, offset, length);
			totalLen +=length;
			if(0==contentLength){
				CustomLog.w(tag,"total content length is zero");
				return;
			}
			// Example: 512 of 2048 bytes written gives 512/2048*100 = 25.
			int newPercent = (int)((float)totalLen /contentLength *100);
			if(newPercent!=percent){
				percent =newPercent ;
				Message msg = Message.obtain();
				msg.what =WRITE_MESSAGE;
				msg.arg1 = percent;
				messageHandler.sendMessage(msg);
			}
		}

	}
	private long contentLength =0;
	@Override
	public void writeTo(OutputStream outstream) throws IOException
	{
		// Each call counts into a new stream over the given one, so a resend goes to its own
		// stream and its progress starts again from zero.
		outputProgress=new CalcOutputProcgress(outstream);
		contentLength=getContentLength();
		 super.writeTo(outputProgress);
		 //多线程同时调用writeTo时有问题

	}

	private final int WRITE_MESSAGE =1;
	/**
	 * Created with the entity, so it and the progress callback run on the Looper of the thread
	 * that constructed the entity.
	 */
	private final Handler messageHandler =new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
				case WRITE_MESSAGE:
					if (multipartProgress != null) {
						multipartProgress.onPostProgress(msg.arg1);
					}
					break;
				default:
					break;
			}
		}

	};
}
