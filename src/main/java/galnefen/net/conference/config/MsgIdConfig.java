/*
 * Holds one shared integer message-id constant for other code to reference.
 */
package galnefen.net.conference.config;

public interface MsgIdConfig {
	/**<p>电子白板*/
	int ELECTRONIC_WHITEBOARD = 518;
}
