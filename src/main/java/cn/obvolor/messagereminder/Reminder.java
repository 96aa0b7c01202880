/*
 * Shows one notice on a MessageReminderView, optionally plays an alarm sound, and hides itself
 * after a fixed delay. startShow checks its inputs and state, fills the icon and text and
 * schedules a Timer, then either plays the alarm or calls playAlarmFinished straight away. When
 * the timer fires it posts to a Handler, which tears down the timer, player, subclass work and
 * view, then calls onAutoHide. stopShow does the same teardown without that callback. The state
 * field guards both paths, so a second show is refused and a second hide ignored. Subclasses hook
 * in through stopInternal, playAlarmFinished and onAutoHide.
 */
package cn.obvolor.messagereminder;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obvolor.log.CustomLog;
import cn.obvolor.util.MResource;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public abstract class Reminder {

    enum State {
        SHOW, // 显示
        HIDE // 隐藏
    }

    private String tag = Reminder.class.getName();

    protected Context context;

    private MessageReminderView mMessageReminderView;

    private WindowManager windowManager;

    private WindowManager.LayoutParams windowManagerParams;

    private LinearLayout msgLinearLayout;

    // 是否开启声音提示
    protected boolean openSound = true;

    // 消息提示铃声的路径
    private String alarmPath;

    // 消息提示铃声播放
    private MediaPlayer mp;

    // 消息内容
    private String message;

    // 消息icon 的id
    private int messageIconID;

    /**
     * The what code for the hide tick sent from the timer thread to this object's handler.
     */
    private int HIDE_MESSAGE_WINDOW = 1;

    // message window hide timer
    private Timer hideMessageTimer;

    // 消息提示框的展示时长
    private int messageWindowShowTime = 10000;

    // 消息提示框的宽度
    private int messageWindowWidth = 1280;

    // 消息提示框的高度
    private int messageWindowHeight = 68;

    /**
     * Becomes SHOW only at the end of startShow and HIDE at the start of teardown, so late player
     * callbacks and hide ticks see HIDE and return.
     */
    State state = State.HIDE;

    /**
     * playAlarm appends this text to an android.resource URI, so it should be the decimal text of
     * a raw resource id.
     */
    public void setAlarm(String alarmPath) {
        this.alarmPath = alarmPath;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageIcon(int id) {
        this.messageIconID = id;
    }

    public void setOpenSound(boolean openSound) {
        this.openSound = openSound;
    }

    /**
     * Returns -1 when alarm or message is null or empty, -2 when already showing, -3 when the
     * alarm fails to start, else 0.
     */
    public int startShow(Context context, MessageReminderView messageReminderView) {
        CustomLog.i(tag, "show message reminder");

        if (null == alarmPath || null == message || alarmPath.isEmpty() || message.isEmpty()) {
            CustomLog.e(tag, "need set init parameter");
            return -1;
        }

        if (State.SHOW == state) {
            CustomLog.e(tag, "message windows is show now");
            return -2;
        }

        this.context = context;
        initUI(messageReminderView);

        // Timer tasks run on a background thread, so the task only posts to the handler and leaves
        // view and player teardown to the handler's thread. The delay is in milliseconds, 10000 by
        // default.
        hideMessageTimer = new Timer();
        hideMessageTimer.schedule(new TimerTask() {
            public void run() {
                CustomLog.i(tag, "deadtime, hide message window");
                handler.sendEmptyMessage(HIDE_MESSAGE_WINDOW);
            }
        }, messageWindowShowTime);
        int ret = 0;
        // With sound off the finished hook runs at once, so subclasses start their follow-up work
        // without waiting for a player.
        if (openSound) {
            ret = playAlarm();
        } else {
            playAlarmFinished();
        }
        state = State.SHOW;
        return ret;
    }

    /**
     * Manual hide: the same steps as the timed hide, but onAutoHide is not called. The timer is
     * non-null here because state becomes SHOW only after startShow created it.
     */
    public void stopShow() {
        CustomLog.i(tag, "hide message reminder");
        if (State.HIDE == state) {
            CustomLog.e(tag, "message windows has hide");
            return;
        }
        state = State.HIDE;

        hideMessageTimer.cancel();
        hideMessageTimer = null;

        stopPlayAlarm();

        stopInternal();

        releaseUI();
    }

    protected void stopInternal() {

    }

    /**
     * findViewById returns null when the view lacks one of these ids, and the next call would then
     * throw, so the view must hold the inflated reminder layout.
     */
    private void initUI(MessageReminderView messageReminderView) {
        CustomLog.i(tag, "show ui");
        mMessageReminderView = messageReminderView;
        msgLinearLayout = (LinearLayout) mMessageReminderView.findViewById(MResource.getIdByName(context, "id",
                "msgLinearLayout"));
        msgLinearLayout.setVisibility(View.VISIBLE);

        ImageView iconView = (ImageView) mMessageReminderView.findViewById(MResource.getIdByName(context, "id",
                "msgIcon"));
        iconView.setBackgroundResource(this.messageIconID);
        TextView textView = (TextView) mMessageReminderView.findViewById(MResource.getIdByName(context, "id",
                "msgTextView"));
        textView.setText(this.message);

        mMessageReminderView.setVisibility(View.VISIBLE);
    }

    private void releaseUI() {
        CustomLog.i(tag, "hide ui");
        mMessageReminderView.setVisibility(View.INVISIBLE);
    }

    /**
     * prepare runs synchronously on this thread. The completion and error listeners release the
     * player and call playAlarmFinished unless the window has already hidden.
     */
    protected int playAlarm() {
        CustomLog.i(tag, "begin play alarm:" + alarmPath);
        mp = new MediaPlayer();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (State.HIDE == state) {
                    CustomLog.w(tag, "message windows has hide");
                    return;
                }
                if (mp != null) {
                    mp.release();
                }
                CustomLog.i(tag, "play alarm finish");
                playAlarmFinished();
            }
        });// 为MediaPlayer对象注册一个播放完成时的监听者
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (State.HIDE == state) {
                    CustomLog.w(tag, "message windows has hide");
                    return false;
                }
                if (mp != null) {
                    mp.release();
                }
                CustomLog.i(tag, "play alarm failed");
                playAlarmFinished();
                return false;
            }
        });// 为MediaPlayer对象注册一个异常抛出时的监听者
        try {
            mp.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + alarmPath));
            mp.prepare();// 要播放的音频文件已经完成MediaPlayer对象中的设置于是调用 prepare()方法让MediaPlayer进入Prepared状态
            mp.start();// 让MediaPlayer进入Started状态
        } catch (IllegalArgumentException e) {
            CustomLog.e(tag, "play alarm error:" + e.getMessage());
            e.printStackTrace();
            return -3;
        } catch (IllegalStateException e) {
            CustomLog.e(tag, "play alarm error:" + e.getMessage());
            e.printStackTrace();
            return -3;
        } catch (IOException e) {
            CustomLog.e(tag, "play alarm error:" + e.getMessage());
            e.printStackTrace();
            return -3;
        }
        return 0;
    }

    protected void playAlarmFinished() {

    }

    protected void stopPlayAlarm() {
        CustomLog.i(tag, "release mediaplayer");
        if (null != mp) {
            // stop throws IllegalStateException in player states that do not allow it; catching it
            // lets release still run.
            try {
                mp.stop();
            } catch (IllegalStateException e) {
                CustomLog.e(tag, "stop mediaplayer error:" + e.getMessage());
            }
            mp.release();
            mp = null;
        }
    }

    /**
     * Created without a Looper argument, so hide ticks run on the thread that constructed the
     * reminder.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            if (HIDE_MESSAGE_WINDOW == msg.what) {
                CustomLog.i(tag, "handle HIDE_MESSAGE_WINDOW message");
                if (State.HIDE == state) {
                    CustomLog.e(tag, "message windows has hide");
                    return;
                }
                state = State.HIDE;
                // The timer task has already fired; cancel ends the timer's thread.
                hideMessageTimer.cancel();
                hideMessageTimer = null;

                stopPlayAlarm();

                stopInternal();

                releaseUI();

                // Called last, after the view is hidden, so a caller can start the next reminder
                // on the same view.
                onAutoHide();
            }
        };
    };

    // 提示框显示时间到、自动隐藏后回调
    protected abstract void onAutoHide();

}
