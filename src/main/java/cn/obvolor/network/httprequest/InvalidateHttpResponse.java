/*
 * Unchecked exception that carries only a message; callers need not declare it.
 */
package cn.obvolor.network.httprequest;

public class InvalidateHttpResponse extends RuntimeException {
    private static final long serialVersionUID = 1L;


    public InvalidateHttpResponse(String message) {
        super(message);

    }
}
