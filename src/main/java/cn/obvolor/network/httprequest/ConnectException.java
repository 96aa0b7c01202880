/*
 * Unchecked exception that carries only a message; callers need not declare it.
 */
package cn.obvolor.network.httprequest;

public class ConnectException extends RuntimeException {

    private static final long serialVersionUID = -4189274759209163548L;
    
    public ConnectException(String message) {
        super(message);
    }
}
