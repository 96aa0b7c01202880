package cn.galnefen.redmeeting.profiles.activity;

import cn.galnefen.redmeeting.accountoperate.activity.SetInformationActivity;

/**
 * 修改会议中显示的名称：即设置昵称界面
 */
public class ChangeMeetingNameActivity2 extends SetInformationActivity {
}
