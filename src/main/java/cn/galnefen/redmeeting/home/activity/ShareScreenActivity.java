package cn.galnefen.redmeeting.home.activity;

/**
 * 共享屏幕：先按会议号加入会议，在会议中共享屏幕
 */
public class ShareScreenActivity extends JoinMeetingActivity {
}
