/*
 * Unchecked exception that carries only a message; callers need not declare it.
 */
package cn.obvolor.network.httprequest;

public class InvalidateOperateException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InvalidateOperateException(String message) {
        super(message);
    }
}
