/*
 * A press-and-hold roll-call button: pressing the area asks the conference SDK to start calling
 * out to the assist account, and releasing asks it to end. The button image, label and tip group
 * change at each step. Both requests are wrapped as QueueTasks and added to a QueueExecutor. Each
 * SDK callback reports completion to its task and then posts view changes through mHandler. show()
 * registers a conference listener that drives the voice-level line for this account, and it
 * replaces the executor if dismiss() shut it down; dismiss() removes the listener and shuts the
 * executor down.
 */
package cn.obvolor.menuview.view;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.custom_view.VoiceLineView;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import galnefen.net.conference.uitl.queue.QueueExecutor;
import galnefen.net.conference.uitl.queue.QueueTask;

/**
 * 点名
 */
public class CallOutView extends BaseMenuView {

    private LinearLayout llCallOut;
    private ImageView ivCallOut;
    private TextView tvCallOut;
    private VoiceLineView voiceLineView;
    private Group groupTips;
    private Animation animation;
    private ConferenceSDK mConferenceSDK;
    private final String TAG = "CallOutView";
    private String mAccountId;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs it; SDK callbacks
     * post their view changes there.
     */
    private Handler mHandler = new Handler();
    private QueueExecutor queueExecutor = new QueueExecutor();
    /**
     * True from dismiss() until the next show().
     */
    private boolean queueExecutorShutdown = false;

    public CallOutView(Context context, ConferenceSDK mConferenceSDK, String accountId) {
        super(context, R.layout.meeting_room_view_call_out);
        this.mConferenceSDK = mConferenceSDK;
        this.mAccountId = accountId;
        // Views must be looked up before initAnimate and initListener use them, so this order
        // matters.
        initView();
        initAnimate();
        initListener();
    }

    private void initView() {
        llCallOut = findViewById(R.id.ll_call_out);
        ivCallOut = findViewById(R.id.iv_call_out);
        tvCallOut = findViewById(R.id.tv_call_out);
        voiceLineView = findViewById(R.id.btn_call_out_voice);
        groupTips = findViewById(R.id.gp_call_out_tip);
    }

    private void initAnimate() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_anim);//加载点击动画
        // fillAfter keeps the icon at the animation's end state while the press lasts;
        // clearAnimation on release restores it.
        animation.setFillAfter(true);//组件保持动画加载的结束状态
    }

    /**
     * Time of the last ACTION_DOWN, accepted or rejected, used to ignore presses less than one
     * second apart.
     */
    private long lastDownTime = 0;

    private void initListener() {
        llCallOut.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        CustomLog.d(TAG, "MotionEvent.ACTION_DOWN");
                        long time = System.currentTimeMillis();
                        // Example: presses at 0 ms and 600 ms; the second is rejected and
                        // lastDownTime becomes 600, so the next press must come at or after 1600
                        // ms. Returning false leaves this down event unconsumed, and no request or
                        // animation starts.
                        if ((time - lastDownTime) < 1000) {
                            CustomLog.d(TAG, "点击时间间隔太短");
                            lastDownTime = time;
                            return false;
                        }

                        lastDownTime = time;
                        //开始响应点名请求
                        showCallOutView(true);
                        // The pressed look is applied before the request is queued; if the request
                        // fails, callOut's failure path restores the released look.
                        callOut();
                        if (animation != null) {
                            //开始点名动画
                            ivCallOut.startAnimation(animation);
                        }
                        break;
                    // Release and cancel are handled the same way, so a gesture taken over by a
                    // parent still queues the end request.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        CustomLog.d(TAG, "MotionEvent.ACTION_UP");
                        //结束点击动画
                        groupTips.setVisibility(GONE);
                        ivCallOut.clearAnimation();
                        callOutOver();
                        break;
                }
                return true;
            }
        });
    }

    private void callOutOver() {
        CustomLog.d(TAG, "callOutOver");
        if (mConferenceSDK != null) {

            // A one-element array lets the Runnable reach the QueueTask that wraps it, because a
            // local variable cannot be used inside its own initializer.
            QueueTask[] queueTasks = new QueueTask[1];
            queueTasks[0] = new QueueTask(queueExecutor, new Runnable() {
                @Override
                public void run() {
                    String[] accounts = new String[]{MeetingOuterManager.getInstance().getAssistAccount()};
                    mConferenceSDK.userAskForCallOutOver(accounts, new ConferenceSDK.UserCallOutListener() {
                        @Override
                        public void onSuccess() {
                            CustomLog.d(TAG, "userAskForCallOutOver onSuccess");
                            // Completion is reported on both success and failure, before any view
                            // is touched.
                            queueTasks[0].callbackComplete();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The button returns to its released look only after the end
                                    // is confirmed.
                                    showCallOutView(false);
                                    groupTips.setVisibility(GONE);
                                }
                            });

                        }

                        @Override
                        public void onFailed(int i, String s) {
                            CustomLog.d(TAG, "userAskForCallOutOver onFailed code=" + i + " msg=" + s);
                            queueTasks[0].callbackComplete();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the button is set to the pressed look, showing
                                    // the call-out as still running.
                                    showCallOutView(true);
                                }
                            });
                        }
                    });
                }
            });
            queueExecutor.addTask(queueTasks[0]);
        }
    }

    private void callOut() {
        CustomLog.d(TAG, "callOut");
        if (mConferenceSDK != null) {
            QueueTask[] queueTasks = new QueueTask[1];
            queueTasks[0] = new QueueTask(queueExecutor, new Runnable() {
                @Override
                public void run() {
                    // The assist account is read when the task runs, not when it is queued.
                    String[] accounts = new String[]{MeetingOuterManager.getInstance().getAssistAccount()};
                    mConferenceSDK.userAskForCallOut(accounts, new ConferenceSDK.UserCallOutListener() {
                        @Override
                        public void onSuccess() {
                            CustomLog.d(TAG, "userAskForCallOut onSuccess");
                            queueTasks[0].callbackComplete();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The tip group is shown only after the start is confirmed.
                                    groupTips.setVisibility(VISIBLE);
                                }
                            });

                        }

                        @Override
                        public void onFailed(int i, String s) {
                            CustomLog.d(TAG, "userAskForCallOut onFailed code=" + i + " msg=" + s);
                            queueTasks[0].callbackComplete();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Failure puts the button back to its released look.
                                    showCallOutView(false);
                                }
                            });
                        }
                    });
                }
            });
            queueExecutor.addTask(queueTasks[0]);
        }
    }

    /**
     * 切换点名按钮的按下/抬起状态
     */
    private void showCallOutView(boolean isDown) {
        CustomLog.d(TAG, "showCallOutView isShow=" + isDown);
        //显示按钮
        if (isDown) {
            ivCallOut.setImageResource(R.drawable.iv_call_out_scale);
            tvCallOut.setTextColor(getResources().getColor(R.color.color_FF2C2C));
            tvCallOut.setVisibility(INVISIBLE);
        } else {
            ivCallOut.setImageResource(R.drawable.iv_btn_call_out);
            tvCallOut.setTextColor(getResources().getColor(R.color.color_4990FF));
            tvCallOut.setVisibility(VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This also runs from the base constructor, when mConferenceSDK and queueExecutor are
        // still null; these checks allow for that.
        if (mConferenceSDK != null) {
            mConferenceSDK.removeConferenceListener(conferenceListener);
        }
        if (queueExecutor != null) {
            // The executor is shut down here, and show() creates a new one.
            queueExecutor.shutdown();
            queueExecutorShutdown = true;
        }
    }

    @Override
    public void show() {
        super.show();
        // Only a shut-down executor is replaced, so repeated show() calls keep the current one.
        if (queueExecutorShutdown) {
            queueExecutor = new QueueExecutor();
            queueExecutorShutdown = false;
        }
        if (mConferenceSDK != null) {
            // Registered here and removed again in dismiss().
            mConferenceSDK.addConferenceListener(conferenceListener);
        }
    }

    private ConferenceListener conferenceListener = new ConferenceListener() {
        @Override
        public void onSpeakerVolumeChange(String s, int volume) {
            super.onSpeakerVolumeChange(s, volume);
            try {
                // Only this account's volume is used, and only while the icon is visible; a null
                // speaker id throws here, and the exception is caught and logged.
                if (s.equals(mAccountId) && voiceLineView != null) {
                    if (ivCallOut.getVisibility() == VISIBLE) {
                        // Volume is scaled by 8 before drawing, so 10 becomes 80.
                        voiceLineView.setVolume(volume * 8);
                    }
                }
            } catch (Exception e) {
                CustomLog.d(TAG, "onSpeakerVolumeChange 错误 e=" + e.toString());
            }
        }
    };
}
