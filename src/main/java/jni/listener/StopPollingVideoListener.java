/*
 * Reports a polling video stop: success passes a string array of users, failure a code.
 */
package jni.listener;

public interface StopPollingVideoListener {

    void onStopPollingVideoSuccess(String[] user_array);

    void onStopPollingVideoFailed(int code);
}
