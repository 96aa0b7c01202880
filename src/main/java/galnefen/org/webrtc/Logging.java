package galnefen.org.webrtc;

/**
 * Log levels of the WebRTC-based engine, as a Loggable receives them.
 */
public class Logging {

    public enum Severity {
        LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }
}
