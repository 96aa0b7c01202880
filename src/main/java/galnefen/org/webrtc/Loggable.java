/*
 * Callback that receives each log message with its severity and tag.
 */
package galnefen.org.webrtc;

public interface Loggable {
  void onLogMessage(String message, Logging.Severity severity, String tag);
}
