/*
 * Lets a signed-in user schedule a meeting. It proposes a start on a later quarter-hour mark and
 * an end one hour after it, and lets the user change either time with a date dialog chained to a
 * time dialog. It can pass the slot to the system calendar app, can attach a random six-digit
 * password, and on the title bar's complete button checks the topic and times and sends a create
 * request to the meeting service. Both times exist only as "yyyy/MM/dd HH:mm" text in two
 * TextViews, and getPreciseTime parses them back to epoch milliseconds whenever they are compared
 * or sent. The end is derived from the begin, so the begin field must be set first.
 */
package cn.galnefen.redmeeting.home.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.meeting.util.CommonUtil;
import cn.galnefen.redmeeting.profiles.view.SwitchButton;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.vmscenter.VmsCreateMeeting;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderMeetingActivity extends BaseActivity {
    private String TAG = "OrderMeetingActivity";
    private TitleBar titleBar;
    private Dialog dialog;
    private Dialog mdialog;
    private View view;
    private TextView schedule_title, schedule_theme, schedule_time;
    private TextView scheduleAddTv, scheduleCencelTv;
    private TextView reserveBeginTv, reservefinishTv, meetingEncyptionTxt;
    private TextView meeting_theme_ed,
            meeting_start_time_tv,
            meeting_finish_time_tv;
    private EditText reserve_title_Ed;
    private SwitchButton calenderSwitch, encryptionSwitch, muteSwitch;
    private boolean iscalender = false;          //跟手机日历关联
    /**
     * Mirrors the encryption switch; the password itself travels in meetingEncyptionTxt's text,
     * not in this flag.
     */
    private boolean isencryption = false;      //会议数加密
    private boolean ismute = false;            //进入静音
    private StringBuffer stringBuffer = null;
    /**
     * Created but not shown by showtimepickdialog; onDateSet shows it, so the time step appears
     * only after a date is confirmed.
     */
    private TimePickerDialog timePickerDialog;
    private static ContentResolver contentResolver;
    private static Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
    /**
     * Target of the calendar insert intent in addschedule.
     */
    private static Uri eventUri = CalendarContract.Events.CONTENT_URI;
    private static Uri reminderUri = CalendarContract.Reminders.CONTENT_URI;
    /**
     * Filled in reserveMeeting from the second space-separated word of the password label, or
     * empty when encryption is off.
     */
    private String meetingpwd;

    private boolean isAllDay = false;
    private SwitchButton allDaySwitchbtn;
    /**
     * Set only when the account has a non-empty nickname; stays empty otherwise.
     */
    private String nickname = "";//昵称
    private TextView reserveMeetingBeginTimeTv;
    private TextView reserveMeetingEndTimeTv;
    private TextView reserveMeetingCalendarTv;
    private TextView reserveMeetingCalendarPromptTv;
    private TextView reserveMeetingEncryptSwitchTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_meeting);
        // Widget set-up must follow setContentView, since every findViewById lookup needs the
        // inflated layout.
        initWidght();
    }

    /**
     * 初始化控件
     */
    private void initWidght() {
        titleBar = getTitleBar();
        // Every visible label is fetched from OemManager by resource id plus key name rather than
        // read from the resource directly.
        titleBar.setBackText(OemManager.getInstance().getTextName(R.string.reserve_meeting_cancel, "reserve_meeting_cancel"));
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.home_reserve_meeting, "home_reserve_meeting"));
        // The right title-bar button, drawn in opaque black, is the only path to reserveMeeting.
        titleBar.enableRightBtnWithColor(OemManager.getInstance().getTextName(R.string.reserve_meeting_complete,"reserve_meeting_complete"), 0xff000000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserveMeeting(); //预约会议
            }
        });
        reserveMeetingBeginTimeTv = findViewById(R.id.reserve_meeting_begin_time_tv);
        reserveMeetingEndTimeTv = (TextView) findViewById(R.id.reserve_meeting_end_time_tv);
        reserveMeetingCalendarTv = (TextView) findViewById(R.id.reserve_meeting_calendar_tv);
        reserveMeetingCalendarPromptTv = (TextView) findViewById(R.id.reserve_meeting_calendar_prompt_tv);
        reserveMeetingEncryptSwitchTv = (TextView) findViewById(R.id.reserve_meeting_encrypt_switch_tv);

        reserveMeetingBeginTimeTv.setText(OemManager.getInstance().getTextName(R.string.reserve_meeting_begin_time,"reserve_meeting_begin_time"));
        reserveMeetingEndTimeTv.setText(OemManager.getInstance().getTextName(R.string.reserve_meeting_end_time,"reserve_meeting_end_time"));
        reserveMeetingCalendarTv.setText(OemManager.getInstance().getTextName(R.string.reserve_meeting_calendar,"reserve_meeting_calendar"));
        reserveMeetingCalendarPromptTv.setText(OemManager.getInstance().getTextName(R.string.reserve_meeting_calendar_prompt,"reserve_meeting_calendar_prompt"));
        reserveMeetingEncryptSwitchTv.setText(OemManager.getInstance().getTextName(R.string.reserve_meeting_encrypt_switch,"reserve_meeting_encrypt_switch"));
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        reserveBeginTv = findViewById(R.id.reserve_date_tv);
        reserveBeginTv.setOnClickListener(mbtnHandleEventListener);
        reservefinishTv = findViewById(R.id.reserve_time_tv);
        reservefinishTv.setOnClickListener(mbtnHandleEventListener);
        calenderSwitch = findViewById(R.id.calender_Switch);
        meetingEncyptionTxt = findViewById(R.id.meeting_encyption_txt);   //加密数字显示
        encryptionSwitch = findViewById(R.id.encryption_Switch);
        muteSwitch = findViewById(R.id.mute_Switch);
        calenderSwitch.setOnBackgroundResource(R.drawable.switch_true);
        calenderSwitch.setOffBackgroundResource(R.drawable.switch_false);
        encryptionSwitch.setOnBackgroundResource(R.drawable.switch_true);
        encryptionSwitch.setOffBackgroundResource(R.drawable.switch_false);
        muteSwitch.setOnBackgroundResource(R.drawable.switch_true);
        muteSwitch.setOffBackgroundResource(R.drawable.switch_false);

        reserve_title_Ed = (EditText) findViewById(R.id.reserve_title_Ed);
        reserve_title_Ed.setFocusable(false);
        reserve_title_Ed.setTextColor(0x61000000);
        reserve_title_Ed.setOnClickListener(mbtnHandleEventListener);
        // The watcher trims edits back to 42 units, the same limit used for the default title
        // below.
        reserve_title_Ed.addTextChangedListener(mTextWatcher);
        String nickName = AccountManager.getInstance(this).getVmsuserinfo().nickname;
        // No nickname gives a fixed default topic; otherwise the nickname plus a fixed suffix is
        // cut to 42 units by CommonUtil.getLimitSubstring.
        if (TextUtils.isEmpty(nickName)) {
            reserve_title_Ed.setText(OemManager.getInstance().getTextName(R.string.reserve_no_name_order_consultation, "reserve_no_name_order_consultation"));
        } else {
            nickname = nickName;
            reserve_title_Ed.setText(CommonUtil.getLimitSubstring(nickName + OemManager.getInstance().getTextName(R.string.reserve_is_reserve_consultation,"reserve_is_reserve_consultation"),42));
        }
        // Switching on records the flag and also launches the calendar app with the current title
        // and times, so later edits to the title or times are not passed to that app; switching
        // off only records the flag.
        calenderSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                reserve_title_Ed.setFocusable(false);
                reserve_title_Ed.setTextColor(0x61000000);
                iscalender = isChecked;
                if (isChecked) {
                    addschedule();
                }
            }
        });
        //加密按钮
        encryptionSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                reserve_title_Ed.setFocusable(false);
                reserve_title_Ed.setTextColor(0x61000000);
                isencryption = isChecked;
                if (isencryption) {
                    // The label reads the localized prefix, one space, then a fresh six-digit
                    // number; reserveMeeting takes the word after the first space as the password,
                    // so that prefix must contain no space. Each switch-on draws a new number.
                    meetingEncyptionTxt.setText(OemManager.getInstance().getTextName(R.string.convene_meeting_random_pwd,"convene_meeting_random_pwd") + " " + creatmeetpwd());
                    meetingEncyptionTxt.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the text is what tells reserveMeeting there is no password;
                    // INVISIBLE keeps the row's space in the layout.
                    meetingEncyptionTxt.setText("");
                    meetingEncyptionTxt.setVisibility(View.INVISIBLE);
                }
            }
        });
        //静音按钮
        muteSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ismute = isChecked;
            }
        });
        //显示现在的开始时间和结束时间
        reserveBeginTv.setText(getBeginNow());
        reservefinishTv.setText(getFinishNow());
        // Splits the begin text into year, month, day, hour and minute and sets them on startcd;
        // the month is reduced by one because Calendar months count from 0.
        String s = reserveBeginTv.getText().toString();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar startcd = Calendar.getInstance();
        String[] startsp = s.split(" ");
        String[] startday = startsp[0].split("/");
        String[] starthour = startsp[1].split(":");
        startcd.set(Integer.valueOf(startday[0]), Integer.valueOf(startday[1]) - 1, Integer.valueOf(startday[2]), Integer.valueOf(starthour[0]), Integer.valueOf(starthour[1]));

    }

    /**
     * ** 预约会议
     * 主题输入表情过滤
     */
    private void reserveMeeting() {
        // The class covers every surrogate code unit, so any character outside the Basic
        // Multilingual Plane, such as most emoji, gets the topic rejected.
        Pattern p = Pattern.compile("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]");
        // Trimmed first, so a topic of only spaces counts as empty.
        final String meetingTopic = reserve_title_Ed.getText().toString().trim();
        if (TextUtils.isEmpty(meetingTopic)) {
            CustomToast.show(this, "主题不能为空", Toast.LENGTH_LONG);
            return;
        }
        Matcher m = p.matcher(meetingTopic);
        if (m.find()) {
            CustomToast.show(this, OemManager.getInstance().getTextName(R.string.reserve_theme_format_error, "reserve_theme_format_error"), Toast.LENGTH_SHORT);
            return;
        } else if (getPreciseTime(reservefinishTv) < getPreciseTime(reserveBeginTv)) {
            CustomToast.show(this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT);
        } else {
            // Example: a label "prefix 482913" splits into "prefix" and "482913", so the password
            // becomes "482913".
            if (!meetingEncyptionTxt.getText().toString().equals("")) {
                String[] s = meetingEncyptionTxt.getText().toString().split(" ");
                meetingpwd = s[1];
            } else {
                meetingpwd = "";
            }
            // The password itself is not logged, only a mask when one exists.
            Log.i("hjh", "会议密码: " + (TextUtils.isEmpty(meetingpwd) ? "" : "******"));
            final VmsCreateMeeting vmsCreateMeeting = new VmsCreateMeeting() {
                // A non-empty response, logged as the meeting id, closes the screen; an empty one
                // keeps it open with a failure toast.
                @Override
                protected void onSuccess(String responseContent) {
                    CustomLog.d(TAG, "VmsCreateMeeting  onSuccess()  meetingid =" + responseContent);
                    removeLoadingView();
                    if (!TextUtils.isEmpty(responseContent)) {
                        finish();
                    } else {
                        CustomToast.show(OrderMeetingActivity.this, "预约失败", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                protected void onFail(int statusCode, String statusInfo) {
                    CustomLog.e(TAG, "VmsCreateMeeting  onFail, statusCode =" + statusCode + ", statusInfo =" + statusInfo);
                    removeLoadingView();
                    MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1009, 2003, statusCode, statusInfo);
                    if (HttpErrorCode.checkNetworkError(statusCode)) {
                        CustomToast.show(OrderMeetingActivity.this, OemManager.getInstance().getTextName(R.string.toast_network_fail,"toast_network_fail"), Toast.LENGTH_LONG);
                    } else {
                        if (statusCode == -80098) { // token失效
                            AccountManager.getInstance(MedicalApplication.shareInstance()).tokenAuthFail(statusCode);
                            return;
                        }
                    }

                }
            };
            // The request takes the start as "yyyy-MM-dd HH:mm" and the length in whole minutes;
            // begin 14:45 and end 15:45 differ by 3600000 ms, giving 60, and any leftover seconds
            // are dropped by the integer division.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long beginLong = getPreciseTime(reserveBeginTv);
            long finishLong = getPreciseTime(reservefinishTv);
            String starttime = df.format(beginLong);
            int meetingtime = (int) ((finishLong - beginLong) / 60000);
            CustomLog.i(TAG, "starttime =  " + starttime + " finishtime = " + meetingtime);

            // Token and meeting number are read from the current account's VMS user info at send
            // time.
            vmsCreateMeeting.create(AccountManager.getInstance(MedicalApplication.shareInstance()).
                    getVmsuserinfo().token, meetingTopic, AccountManager.getInstance(MedicalApplication.shareInstance()).
                    getVmsuserinfo().meetingnube, meetingpwd, starttime, meetingtime, false, false, 1, null);
            // The loading view appears after the request is sent; cancelling it aborts the request
            // and dismisses the dialog, leaving the screen open.
            showLoadingView(OemManager.getInstance().getTextName(R.string.reserve_consultation, "reserve_consultation"), new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (vmsCreateMeeting != null) {
                        vmsCreateMeeting.cancel();
                    }
                    dialog.cancel();
                }
            });
        }
    }

    @Override
    public void todoClick(int id) {
        super.todoClick(id);
        switch (id) {
            case R.id.reserve_date_tv:
                reserve_title_Ed.setFocusable(false);
                reserve_title_Ed.requestFocus();
                reserve_title_Ed.setTextColor(0x61000000);
                stringBuffer = new StringBuffer();
                showtimepickdialog(reserveBeginTv);
                break;
            case R.id.reserve_time_tv:
                reserve_title_Ed.setFocusable(false);
                reserve_title_Ed.requestFocus();
                reserve_title_Ed.setTextColor(0x61000000);
                stringBuffer = new StringBuffer();
                showtimepickdialog(reservefinishTv);
                break;
            case R.id.reserve_title_Ed:
                CustomLog.i(TAG, "todoClick reserve_title_Ed");
                reserve_title_Ed.setTextColor(Color.parseColor("#333333"));
                reserve_title_Ed.setFocusable(true);
                reserve_title_Ed.setFocusableInTouchMode(true);
                reserve_title_Ed.requestFocus();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        CustomLog.i(TAG, "点击退出键");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void onBack() {
        finish();
    }

    /**
     * Expects the field to hold "yyyy/MM/dd HH:mm"; any other shape makes the split or parseInt
     * throw. The date dialog opens at once on the field's current date (month minus one for the
     * zero-based picker), while the time dialog is only prepared here with the field's hour and
     * minute in 24-hour mode.
     */
    private void showtimepickdialog(TextView textView) {
        String tv = textView.getText().toString().trim();
        String[] time = tv.split(" ");
        String[] str = time[0].split("/");
        MyDatePickerDialog myDatePickerDialog = new MyDatePickerDialog();
        DatePickerDialog dialog = new DatePickerDialog(OrderMeetingActivity.this, myDatePickerDialog, Integer.parseInt(str[0]), Integer.parseInt(str[1]) - 1, Integer.parseInt(str[2]));

        dialog.show();
        String[] s = time[1].split(":");
        MyTimePickerDialog myTimePickerDialog = new MyTimePickerDialog(textView);
        // 时间选择框在日期选定后显示
        timePickerDialog = new TimePickerDialog(OrderMeetingActivity.this, myTimePickerDialog, Integer.parseInt(s[0]), Integer.parseInt(s[1]), true);

    }

    /**
     * Completes the date half of a picker run and then opens the time half; cancelling the date
     * dialog leaves the field untouched.
     */
    public class MyDatePickerDialog implements DatePickerDialog.OnDateSetListener {

        public MyDatePickerDialog() {
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String month, day;
            // The picker's month is zero-based; for example month index 2 and day 5 become "03"
            // and "05", keeping two-digit parts that getPreciseTime can parse.
            int mon = monthOfYear + 1;
            if (mon < 10) {
                month = "0" + mon;
            } else {
                month = "" + mon;
            }
            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            } else {
                day = "" + dayOfMonth;
            }
            // Showing the time dialog before appending does not change the result, since the time
            // listener only reads the buffer after the user confirms a time.
            timePickerDialog.show();
            stringBuffer.append(year + "/" + month + "/" + day + " ");
        }
    }

    /**
     * Bound to the field being edited, so one listener class serves both begin and end.
     */
    public class MyTimePickerDialog implements TimePickerDialog.OnTimeSetListener {
        private TextView showtv;

        public MyTimePickerDialog(TextView textView) {
            showtv = textView;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String hour, min;
            if (hourOfDay < 10) {
                hour = "0" + hourOfDay;
            } else {
                hour = "" + hourOfDay;
            }
            if (minute < 10) {
                min = "0" + minute;
            } else {
                min = "" + minute;
            }
            stringBuffer.append(hour + ":" + min);
            showtv.setText(stringBuffer.toString());
            // A new begin always resets the end to one hour later, discarding any end picked
            // before.
            if (showtv == reserveBeginTv) {
                reservefinishTv.setText(getFinishNow());
            }

            // Validation runs after the field is written, so reserTime may replace the value just
            // picked.
            reserTime(showtv);
        }
    }

    // 六位随机会议密码（100000-999999）
    private int creatmeetpwd() {
        // nextInt(900000) returns 0 to 899999, so adding 100000 gives 100000 to 999999, always six
        // digits.
        return new SecureRandom().nextInt(900000) + 100000;
    }

    //获取时间
    private String getBeginNow() {
        long mill = System.currentTimeMillis();
        // The trailing space in this pattern does no harm, because getCalendar's parse(String)
        // stops once its own pattern is matched.
        SimpleDateFormat nowtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        String createTimeStr = nowtime.format(new Date(mill));
        Calendar c = getCalendar(createTimeStr);
        // Past minute 40 the hour is advanced through Calendar, so 23:50 rolls over to 00:00 of
        // the next day, month or year.
        if (c.get(Calendar.MINUTE) > 40) {
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        int createDay = c.get(Calendar.DATE);                // 日
        int createYear = c.get(Calendar.YEAR);               // 年
        int createHour = c.get(Calendar.HOUR_OF_DAY);        // 获取当前的时间的小时数
        int createMinute = c.get(Calendar.MINUTE);           // 获取当前时间的分钟数
        CustomLog.e(TAG, "createHour=" + createHour);
        CustomLog.e(TAG, "createMinute=" + createMinute);
        CustomLog.e(TAG, "createl=" + mill);
        int createMonth = c.get(Calendar.MONTH) + 1;  //month是从0开始。所以加1
        String time = "";
        time = time + createYear;
        if (createMonth < 10) {
            time = time + "/0" + createMonth;
        } else {
            time = time + "/" + createMonth;
        }
        if (createDay < 10) {
            time = time + "/0" + createDay;
        } else {
            time = time + "/" + createDay;
        }
        // Only the minute decides the branch, since HOUR_OF_DAY never exceeds 23. Minutes up to 10
        // map to :15, 11 to 25 to :30, 26 to 40 to :45 and over 40 to :00 of the next hour: 14:00
        // gives 14:15, 14:11 gives 14:30, 14:37 gives 14:45 and 14:52 gives 15:00; seconds are
        // ignored.
        if (createMinute > 40 && createHour <= 59) {//分钟大于40 00
            if (createHour < 10) {
                time = time + " 0" + createHour;
            } else {
                time = time + " " + createHour;
            }
            time = time + ":00";
        } else {
            if (createHour < 10) {
                time = time + " 0" + createHour;
            } else {
                time = time + " " + createHour;
            }
            if (createMinute <= 10) {
                time = time + ":15";
            } else if (createMinute > 10 && createMinute <= 25) {
                time = time + ":30";
            } else if (createMinute > 25 && createMinute <= 40) {
                time = time + ":45";
            }
        }
        CustomLog.i(TAG, "开始时间" + time);
        return time;
    }

    private String getFinishNow() {
        // The end is one hour after whatever the begin field shows, not after the current time; if
        // that text fails to parse, getPreciseTime yields 0 and the end becomes one hour after the
        // epoch.
        long d = getPreciseTime(reserveBeginTv);
        long mill = d + 3600000;
        // The sum is formatted and parsed back into a Calendar only to read its fields; unlike
        // getBeginNow, the minutes are kept as they are, zero-padded.
        SimpleDateFormat nowtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String createTimeStr = nowtime.format(new Date(mill));
        Calendar c = getCalendar(createTimeStr);
        int createDay = c.get(Calendar.DATE);                // 日
        int createYear = c.get(Calendar.YEAR);               // 年
        int createHour = c.get(Calendar.HOUR_OF_DAY);        // 获取当前的时间的小时数
        CustomLog.e(getLogTag(), "createHour=" + createHour);
        CustomLog.e(getLogTag(), "createl=" + mill);
        int createMinute = c.get(Calendar.MINUTE);           // 获取当前时间的分钟数
        int createMonth = c.get(Calendar.MONTH) + 1;  //month是从0开始。所以加1
        String time = "";
        time = time + createYear;
        if (createMonth < 10) {
            time = time + "/0" + createMonth;
        } else {
            time = time + "/" + createMonth;
        }
        if (createDay < 10) {
            time = time + "/0" + createDay;
        } else {
            time = time + "/" + createDay;
        }
        if (createHour < 10) {
            time = time + " 0" + createHour;
        } else {
            time = time + " " + createHour;
        }
        if (createMinute < 10) {
            time = time + ":0" + createMinute;
        } else {
            time = time + ":" + createMinute;
        }
        return time;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone; on a parse failure it logs and
     * returns the calendar still set to the current time.
     */
    public Calendar getCalendar(String datestr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = GregorianCalendar.getInstance();            // Calendar引用的是子类对象GregorianCalendar
        try {
            calendar.setTime(sdf.parse(datestr));
        } catch (ParseException e) {
            CustomLog.e(TAG, "getCalendar  " + e.toString());
        }
        return calendar;
    }

    //判断开始时间比现在时间大;
    private void reserTime(TextView showtv) {
        // Runs after each pick: a begin earlier than the current time resets both fields to the
        // proposed slot, and an end earlier than the begin resets only the end to begin plus one
        // hour. Equal times pass.
        TextView textView = showtv;
        if (textView == reserveBeginTv) {
            if (getPreciseTime(reserveBeginTv) < System.currentTimeMillis()) {
                Log.i("hjh", "开始时间: " + getPreciseTime(reserveBeginTv) + "当前时间" + System.currentTimeMillis());
                CustomToast.show(this, OemManager.getInstance().getTextName(R.string.toast_outer_start_not_small_end,"toast_outer_start_not_small_end"), Toast.LENGTH_SHORT);
                textView.setText(getBeginNow());
                reservefinishTv.setText(getFinishNow());
                return;
            }
        } else {
            if (getPreciseTime(reservefinishTv) < getPreciseTime(reserveBeginTv)) {
                CustomToast.show(this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT);
                textView.setText(getFinishNow());
                return;
            }
        }
    }

    //字符串转long
    private long getPreciseTime(TextView timeTv) {
        // Appends ":00" so "yyyy/MM/dd HH:mm" fits the seconds pattern, turning "14:45" into
        // "14:45:00", and returns epoch milliseconds in the default time zone. Text that fails to
        // parse yields 0, which compares as earlier than any real time.
        Calendar dayc1 = new GregorianCalendar();
        Date daystart;
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        long l = System.currentTimeMillis();

        String curtime = df.format(l);

        try {
            String dt = timeTv.getText().toString() + ":00";
            CustomLog.e(TAG, dt + "=dt");
            daystart = df.parse(dt);
            dayc1.setTime(daystart);
            CustomLog.e(TAG, "" + dayc1.getTimeInMillis());
            CustomLog.e(TAG, dayc1.getTime() + "=====");
            CustomLog.e(TAG, System.currentTimeMillis() + "=====");
            return dayc1.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 添加日程
     */
    private void addschedule() {
        // Opens the system calendar's insert screen prefilled with the topic as both title and
        // description, the two field times, confirmed status, an alarm flag and the device time
        // zone; the event is saved only if the user confirms there.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(eventUri);
        intent.putExtra(CalendarContract.Events.TITLE, reserve_title_Ed.getText().toString());
        intent.putExtra(CalendarContract.Events.DESCRIPTION, reserve_title_Ed.getText().toString());
        String[] starttimesp = reserveBeginTv.getText().toString().split(" ");
        String[] startdatesp = starttimesp[0].split("/");
        String[] starthoursp = starttimesp[1].split(":");
        Calendar beginTime = Calendar.getInstance();
        // Calendar.set with five fields keeps the seconds and milliseconds of the current time, so
        // start and end carry those too.
        beginTime.set(Integer.valueOf(startdatesp[0]), Integer.valueOf(startdatesp[1]) - 1, Integer.valueOf(startdatesp[2]), Integer.valueOf(starthoursp[0]), Integer.valueOf(starthoursp[1]));
        long start = beginTime.getTimeInMillis();

        String[] finishtimesp = reservefinishTv.getText().toString().split(" ");
        String[] finishdatesp = finishtimesp[0].split("/");
        String[] finishhoursp = finishtimesp[1].split(":");
        Log.i("hjh", "addschedule: " + Integer.valueOf(finishdatesp[0]) + Integer.valueOf(finishdatesp[1]) + Integer.valueOf(finishdatesp[2]) + Integer.valueOf(finishhoursp[0]) + Integer.valueOf(finishhoursp[1]));
        Calendar endTime = Calendar.getInstance();
        endTime.set(Integer.valueOf(finishdatesp[0]), Integer.valueOf(finishdatesp[1]) - 1, Integer.valueOf(finishdatesp[2]), Integer.valueOf(finishhoursp[0]), Integer.valueOf(finishhoursp[1]));
        long end = endTime.getTimeInMillis();

        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
        intent.putExtra(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
        intent.putExtra(CalendarContract.Events.HAS_ALARM, 1);
        intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // Request code 101 is paired with onActivityResult, which only passes the result to super,
        // so the outcome does not change this screen.
        startActivityForResult(intent, 101);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Caps the topic at MAX_COUNT as measured by CommonUtil.calculateLength, by deleting text just
     * before the cursor until it fits.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        private int editStart;
        private int editEnd;
        private int MAX_COUNT = 42;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            editStart = reserve_title_Ed.getSelectionStart();
            editEnd = reserve_title_Ed.getSelectionEnd();

            // 先去掉监听器，否则会出现栈溢出
            reserve_title_Ed.removeTextChangedListener(mTextWatcher);

            // Each pass removes the character before the cursor together with any selected text,
            // then moves both ends back by one; pasting two characters too many at the end removes
            // them over two passes.
            while (CommonUtil.calculateLength(editable.toString()) > MAX_COUNT) { // 当输入字符个数超过限制的大小时，进行截断操作
                editable.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // The cursor goes back to where the last deletion ended, so typing continues at the
            // same spot.
            reserve_title_Ed.setSelection(editStart);

            // 恢复监听器
            reserve_title_Ed.addTextChangedListener(mTextWatcher);
        }
    };

    /**
     * Reads the theme's textColorHint from a one-entry attribute array, hence index 0, falls back
     * to opaque grey 0xff808080 when the theme does not resolve it, and recycles the TypedArray
     * after reading as that API requires.
     */
    public int getHintTextColor() {
        int[] attrsArray = new int[] {
                android.R.attr.textColorHint
        };
        int indexOfAttrTextColorHint = 0;
        TypedArray typedArray = obtainStyledAttributes(attrsArray);
        int textColor = typedArray.getColor(indexOfAttrTextColorHint,
                0xff808080);
        typedArray.recycle();
        return textColor;
    }
}
