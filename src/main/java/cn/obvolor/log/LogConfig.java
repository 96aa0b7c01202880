/*
 * Lazily created shared holder for the two public flags that CustomLog.log() reads on every call.
 */
package cn.obvolor.log;

public class LogConfig {
	public boolean LOG_SWITCH = true;// 控制输出日志开关,默认是true
	public boolean LOG_CONSOLE = true;// 本地console控制输出日志开关,默认是true
	private static LogConfig mInstance;

	public static synchronized LogConfig getInstance() {
		if (mInstance == null) {
			mInstance = new LogConfig();
		}
		return mInstance;
	}
}
