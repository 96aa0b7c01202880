/*
 * Adds speech text and a speech switch to Reminder. startShow returns -1 before touching the view
 * when the speech text is null or empty, otherwise it defers to the base. The stop and finished
 * hooks here only log.
 */
package cn.obvolor.messagereminder;

import android.content.Context;

import cn.obvolor.log.CustomLog;

public abstract  class SpeakingNowReminder extends Reminder {


    private String TAG=getClass().getName();

    private String playText;

    private String voicer = "xiaoyan";

    protected boolean openTTS = false;

    public void setTTS(String playText) {
        this.playText = playText;
    }

    public void setOpenTTS(boolean openTTS) {
        this.openTTS = openTTS;
    }

    @Override
    public int startShow(Context context, MessageReminderView messageReminderView) {
        if (null == playText || playText.isEmpty()) {
            CustomLog.e(TAG, "need set init parameter");
            return -1;
        }

        int ret = super.startShow(context, messageReminderView);
        // Example: a base result of -3 becomes -2 when speech is off and passes through when it is
        // on; a base 0 is returned unchanged.
        if (0 != ret){
            if(!openTTS){
                CustomLog.e(TAG, "TTS 语音播报关闭!");
                ret = -2;
            }
        }

        return ret;
    }

    @Override
    protected void stopInternal() {
        CustomLog.i(TAG, "stop tts speak");

    }

    @Override
    protected void playAlarmFinished() {

        CustomLog.i(TAG, " begin init tts");
    }

    private void initTTSSpeech(){
    }

}
