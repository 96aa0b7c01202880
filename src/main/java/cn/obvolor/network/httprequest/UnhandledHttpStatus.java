/*
 * Unchecked exception holding only a message, so throwing it needs no throws clause.
 */
package cn.obvolor.network.httprequest;

/**
 * 异常处理HTTP错误（服务器绝大多数情况下应该是无法识别的）
 * 
 */
public class UnhandledHttpStatus extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UnhandledHttpStatus(String message) {
		super(message);
	}

}
