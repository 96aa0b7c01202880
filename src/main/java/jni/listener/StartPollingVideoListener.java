/*
 * Reports a polling video start: success passes a string array of users, failure an int code.
 */
package jni.listener;

public interface StartPollingVideoListener {

    void onStartPollingVideoSuccess(String[] user_array);

    void onStartPollingVideoFailed(int code);

}
