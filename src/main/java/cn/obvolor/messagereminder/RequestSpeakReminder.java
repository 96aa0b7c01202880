package cn.obvolor.messagereminder;

/**
 * "Asks to speak" reminder: shown and spoken like the speaking-now reminder (text, alarm, TTS).
 */
public abstract class RequestSpeakReminder extends SpeakingNowReminder {
}
