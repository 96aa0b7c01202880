/*
 * Hosts the Flutter UI and connects launch links, meeting broadcasts and lifecycle events to the
 * meeting manager, the application object and the Flutter channel singleton. onCreate starts
 * logging, parses the launching intent and registers a receiver. onNewIntent and onResume parse
 * again when the isParsed flag allows it, unless the floating meeting window is showing.
 * parseIntent strips the scheme and routes the rest: long payloads go through a launch or leave
 * command with query parameters, and short ones are read as a numeric meeting id. A leave command
 * stores minimize and exit choices that the end-meeting broadcast later acts on.
 */
package cn.galnefen.redmeeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import galnefen.net.conference.ConferenceSDK;

import cn.galnefen.redmeeting.boot.bean.SchemaUserSetInfo;
import cn.galnefen.redmeeting.callreminder.CallReminderManager;
import cn.galnefen.redmeeting.channelmanager.GalnefenFlutterChannelManager;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.obvolor.log.CustomLog;
import cn.obvolor.log.LogMonitor;
import cn.obvolor.log.LogcatFileManager;
import cn.obvolor.util.ReceiverUtil;

import com.obvolor.keyeventwrite.KeyEventFileManager;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MainActivity extends FlutterActivity {

  private static String TAG = "MainActivity";


  // 频道管理类
  private GalnefenFlutterChannelManager channelManager = null;
  /**
   * Holds a short link payload as a meeting id, emptied when it is not all digits, before it is
   * handed to the application object.
   */
  private String urlMeetingId;

  //标记当前intent是否已经解析过
  private boolean isParsed = false;

  //广播类
  private BroadcastReceiver receiver = new BroadcastReceiver(){

    @Override
    public void onReceive(Context context, Intent intent){
      String action = intent.getAction();
      CustomLog.d(TAG,"onReceive, action = " + action);
      // The end-meeting action only has an effect when the last recorded schema type is leave; see
      // handleEndMeetingBroadcast.
      if("cn.obvolor.jmeetingsdk.meetingroom.endmeeting".equals(action)) {
        CustomLog.d(TAG,"收到结束会议广播");
        handleEndMeetingBroadcast(intent);
      }  else if("BACK_DESKTOP_BACK".equals(action)){
        CustomLog.d(TAG,"收到退出应用到后台的广播");
        // Passing false moves the task back only when this activity is the root of its task,
        // unlike the true used after a schema leave.
        moveTaskToBack(false);
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //保持屏幕常亮
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    //添加日志
    CustomLog.i(TAG, "onCreate()");

    //设置窗口旋转时调整布局的监听
    ConferenceSDK.setRotateListener();
    //配置log记录
    LogcatFileManager.getInstance().setAbsLogDir(CommonUtil.getFilePath(this,getPackageName() + "/main"));
    LogcatFileManager.getInstance().start(getPackageName());
    //error日志监控上报（服务器地址和key为空时只缓存不提交），关键事件记录
    LogMonitor.getInstance().init(SettingData.getInstance().logAppkey, SettingData.getInstance().logUrl, "");
    KeyEventFileManager.getInstance().start(getPackageName());

    // 每次启动执行此逻辑
    parseIntent();

    //注册监听器
    IntentFilter filter = new IntentFilter();
    // These strings must match the ones onReceive compares against, or the broadcasts are filtered
    // out before they arrive.
    filter.addAction("cn.obvolor.jmeetingsdk.meetingroom.endmeeting");
    filter.addAction("BACK_DESKTOP_BACK");

    // Registered after the first parse and unregistered in onDestroy with the same context.
    ReceiverUtil.registerReceiver(getContext(), receiver, filter);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    //添加日志
    CustomLog.d(TAG, "onNewIntent()");

    //大前台状态下，禁止schema拉起和新会议接入
    if (!MedicalMeetingManage.getInstance().isShowFloatWindow()) {
      //从应用前台服务通知栏点击应用前台服务通知拉回
      boolean isFromForgroundstart = intent.getBooleanExtra("isFromForeground", false);
      CustomLog.i(TAG,"是否是从点击应用前台服务通知跳转：" + isFromForgroundstart);
      // A non-empty active meeting id is what marks a meeting in progress, here, in onResume and
      // in the leave command.
      String meetingId = MedicalMeetingManage.getInstance().getActiveMeetingId();
        //会议中点击了前台通知栏，直接恢复进入会议室
      if(isFromForgroundstart && !TextUtils.isEmpty(meetingId)){
        CustomLog.i(TAG,"会议中点击了前台通知栏，直接恢复进入会议室");
        MedicalMeetingManage.getInstance().resumeMeeting();
        }

      // Clearing the flag lets this intent be parsed; parseIntent sets it back to true as soon as
      // it sees a non-null intent.
      if (isParsed) {
        //先重置标识为false，在parseIntent里面判断为true后，才会处理点链接后进入的情况
        isParsed = false;
      }
      //此句必须添加，否则无法获取新intent里面的内容
      setIntent(intent);
      //解析是否是由短信链接启动
      parseIntent();
    }
  }


  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    super.configureFlutterEngine(flutterEngine);

    //添加日志
    CustomLog.i(TAG, "configureFlutterEngine-----, flutterEngine = " + flutterEngine.toString() + " | " + this);

    //保持flutterengine
    FlutterEngineCache.getInstance().put("engine_hyhy", flutterEngine);

    // 注册频道管理
    channelManager = GalnefenFlutterChannelManager.getInstance();
    // channelManager is assigned only here, and onDestroy calls release on it, so teardown depends
    // on this method having run.
    channelManager.init(this);
    channelManager.configMethodChannel();
  }

  @Override
  protected void onResume() {
    super.onResume();
    //添加日志
    CustomLog.i(TAG, "onResume()");

    //大前台状态下，禁止schema拉起和新会议接入
    if (!MedicalMeetingManage.getInstance().isShowFloatWindow()) {
      // Reached only when the floating window is not showing, so links that arrive while it shows
      // are neither parsed nor marked as parsed.
      CallReminderManager.getInstance().setActivityContext(this);
      //通知Flutter当前应用状态，isBackground代表flutter app切换到后台
      CallReminderManager.getInstance().notifyFlutterInBackground(false);
      // parseIntent sets the flag whenever getIntent is non-null, so after onCreate or onNewIntent
      // this call is skipped.
      if (!isParsed) {
        //处理点击短信链接
        parseIntent();
      }
      //会议SDK初始化完成再处理业务
      if (GalnefenFlutterChannelManager.getInstance().getMeetingSDKInitStatus()) {
        CustomLog.i(TAG, "当前会议SDK已经初始化成功，检测是否有需要加入的会议");
        // Runs on every resume with an active meeting once the SDK is initialised, not only after
        // a notification tap.
        if (!TextUtils.isEmpty(MedicalMeetingManage.getInstance().getActiveMeetingId())) {
          CustomLog.i(TAG, "会议中点击了前台通知栏，直接恢复进入会议室");
          MedicalMeetingManage.getInstance().resumeMeeting();
        }
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    CustomLog.d(TAG, "onPause()");
  }


  @Override
  protected void onStop() {
    super.onStop();
    CustomLog.d(TAG, "onStop()");
    //提供切换Flutter app的到后台的能力
    CallReminderManager.getInstance().notifyFlutterInBackground(true);
  }


  /**
   * Releases the meeting manager and stops the log writers, then finish leads to onDestroy, which
   * repeats these calls, releases the channel manager, unregisters the receiver and drops the
   * cached engine.
   */
  public void exit(){
    MedicalMeetingManage.getInstance().release();
    LogcatFileManager.getInstance().stop();
    LogMonitor.getInstance().release();
    KeyEventFileManager.getInstance().stop();
    finish();
  }

  @Override
  protected void onDestroy() {
    //添加日志
    CustomLog.i(TAG, "onDestroy()");

    // Teardown runs before super.onDestroy; the cached engine is removed only after it.
    MedicalMeetingManage.getInstance().release();
    LogcatFileManager.getInstance().stop();
    LogMonitor.getInstance().release();
    KeyEventFileManager.getInstance().stop();
    channelManager.release();
    ReceiverUtil.unregisterReceiver(getContext(), receiver);
    super.onDestroy();
    releaseFlutterEngine();
  }

  /**
   * Drops the engine cached by configureFlutterEngine; the key must match the one used there, or
   * the entry stays in the cache.
   */
  private void releaseFlutterEngine(){
    CustomLog.i(TAG, "releaseFlutterEngine()");
    FlutterEngineCache instance = FlutterEngineCache.getInstance();
    instance.get("engine_hyhy");
    //在 MainActivity 退出的时候就销毁了！
    instance.remove("engine_hyhy");
  }

  /**
   * Reads the current intent's data string, which must start with http or the configured link
   * scheme, and cuts away everything up to and including the first ://. A remainder of 8
   * characters or fewer is a bare meeting id, and a longer one is a command. Any exception is
   * logged and swallowed so startup continues.
   */
  private void parseIntent(){
    CustomLog.i(TAG, "parseIntent::");
    Intent intent = getIntent();
    if (intent != null) {
      // Set before the data is checked, so an intent with no link still counts as parsed.
      isParsed = true; //标记已经处理
      String data = intent.getDataString();
      CustomLog.i(TAG, "判断是否是通过短信链接启动应用: " + data);
      if (data != null && (data.startsWith("http") || data.startsWith(SettingData.getInstance().LINK_SCHEMEA))) {

        // 进到这里代表是由短信链接启动, 获得 meetingID
        // 获取URL字符串
        try {
          CustomLog.d(TAG, "  url = " + data);

          //截掉协议头及其后的"://"
          data = data.substring(data.indexOf("://") + "://".length());

          // 待处理数据
          if(data.length() > 8) {
            // Example: launch?meetingid=123&openmic=true splits into launch and
            // meetingid=123&openmic=true. A 9-character payload without a known command, such as
            // 123456789, lands in default and is ignored, while 12345678 goes to the meeting-id
            // branch.
            String[] dataArray = data.split("\\?");
            switch(dataArray[0]) { // 根据接口首key选择不同处理方式
              case "launch": {// 处理launch逻辑
                CustomLog.d(TAG,"收到第三方应用拉起应用schema  ===launch===");
                // Without a ? part, dataArray has one element, so this index throws and the outer
                // catch logs it.
                String[] resourceArray = dataArray[1].split("&");
                Map<String, String> paraMap = new HashMap<>();
                for (int i = 0; i < resourceArray.length; i++) {
                  // Splits at the first =, so userId=a=b maps userId to a=b; a repeated key
                  // overwrites the earlier value.
                  int index = resourceArray[i].indexOf("=");
                  // 没有“=”号说明该参数格式异常，跳过不处理
                  if (index < 0) {
                    continue;
                  }
                  paraMap.put(
                      resourceArray[i].substring(0, index),
                      resourceArray[i].substring(index + 1)
                  );
                }

                // Absent keys become empty strings, which getBoolean reads as false and which is
                // stored as an empty meeting id.
                String joinMeeting = paraMap.containsKey("joinmeeting") ? paraMap.get("joinmeeting") : "";
                String addList =  paraMap.containsKey("addlist") ? paraMap.get("addlist") : "";
                String meetingId = paraMap.containsKey("meetingid") ? paraMap.get("meetingid") : "";
                String openMic =  paraMap.containsKey("openmic") ? paraMap.get("openmic") : "";
                String openCamera =  paraMap.containsKey("opencamera") ? paraMap.get("opencamera") : "";
                String hideonidle = paraMap.containsKey("hideonidle") ? paraMap.get("hideonidle") : "";
                String nickname = paraMap.containsKey("nickname") ? paraMap.get("nickname") : "";

                MedicalApplication.shareInstance().setIsFromMessageLink(true);
                MedicalApplication.shareInstance().setSchemaType("launch");
                MedicalApplication.shareInstance().setJoinMeeting(getBoolean(joinMeeting));
                MedicalApplication.shareInstance().setAddList(getBoolean(addList));

                SchemaUserSetInfo schemaUserSetInfo = new SchemaUserSetInfo();
                schemaUserSetInfo.setMeetingId(meetingId);
                schemaUserSetInfo.setOpenMic(getBoolean(openMic));
                schemaUserSetInfo.setOpenCamera(getBoolean(openCamera));
                schemaUserSetInfo.setHideonidle(getBoolean(hideonidle));
                // Decoded twice, so nickname=a%2520b becomes a%20b and then a b.
                nickname = Uri.decode(Uri.decode(nickname));
                schemaUserSetInfo.setNickName(nickname);

                //配置参数保存到本地
                MedicalApplication.shareInstance().setSchemaUserSetInfo(schemaUserSetInfo);

                // Keys are case-sensitive: userId here, lower-case keys above. Without login data,
                // processData runs now only if the SDK is already initialised.
                if (paraMap.containsKey("userId")) {
                  //带登录参数，交给Flutter处理
                  GalnefenFlutterChannelManager.getInstance().invokeMethod_link("link_sdklogin_param", paraMap);
                } else if (GalnefenFlutterChannelManager.getInstance().getMeetingSDKInitStatus()) {
                  //无登录参数且会议SDK已经初始化成功，可以直接业务处理了
                  GalnefenFlutterChannelManager.getInstance().processData();
                }
                break;
              }
              case "leave":{
                //实现三方应用关闭桌面小程序
                CustomLog.d(TAG,"收到第三方应用拉起应用schema  leave ");
                String[] resourceArray = dataArray[1].split("&");
                Map<String, String> paraMap = new HashMap<>();
                for(int i= 0;i<resourceArray.length;i++){
                  // Unlike launch, this splits on every =, so exitprocess=a=b keeps only a, and a
                  // bare key like minimized gives one element and is skipped.
                  String[] paramArray= resourceArray[i].split("=");//以“=”号切割
                  // 如果长度小于2 说明该数据格式异常，跳过这个参数不处理
                  if(paramArray.length < 2) {
                    continue;
                  }
                  paraMap.put(paramArray[0], paramArray[1]);
                }

                String minimized = paraMap.containsKey("minimized") ? paraMap.get("minimized") : "";
                String exitprocess = paraMap.containsKey("exitprocess") ? paraMap.get("exitprocess") : "";

                CustomLog.d(TAG," minimized ="+minimized+" exitprocess = "+exitprocess);
                //判断是否有正在进行的会议
                if (!TextUtils.isEmpty(MedicalMeetingManage.getInstance().getActiveMeetingId())) {
                  CustomLog.d(TAG," 在会议中，处理退会事件 = "+MedicalMeetingManage.getInstance().getActiveMeetingId());

                  MedicalApplication.shareInstance().setIsFromMessageLink(true);
                  MedicalApplication.shareInstance().setSchemaType("leave");

                /*
                  最小化：minimized=true、exitprocess=false
                  不最小化：minimized=false、exitprocess=true
                 */
                  MedicalApplication.shareInstance().setMinimized(getBoolean(minimized));
                  MedicalApplication.shareInstance().setExitprocess(getBoolean(exitprocess));

                  // The flags stored above are read back by handleEndMeetingBroadcast when the
                  // end-meeting broadcast arrives.
                  MedicalMeetingManage.getInstance().quitMeeting();
                } else {
                  CustomLog.d(TAG," 没有在会议中，不处理退会事件");
                }
                break;
              }
              default: {
                break;
              }
            }
          } else {
            // isNumeric also accepts the empty string, so an empty payload still sets oldSchema; a
            // non-numeric id is stored as empty.
            urlMeetingId = data;
            CustomLog.i(TAG, "urlMeetingId =" + urlMeetingId);
            if(isNumeric(urlMeetingId)){
              MedicalApplication.shareInstance().setSchemaType("oldSchema");//记录SchmeaType
              MedicalApplication.shareInstance().setIsFromMessageLink(true);
            }else{
              urlMeetingId = "";
            }
            //将meetingId保存到应用变量中
            MedicalApplication.shareInstance().setSMSLinkMeetingId(urlMeetingId);
            CustomLog.i(TAG, "通过短信链接获取到的 meetingId:" + urlMeetingId);

            //解析短信链接出来的中间过程
            if (GalnefenFlutterChannelManager.getInstance().getMeetingSDKInitStatus()){
              //当前已经收到sdkinited消息了,所以这里需要进行业务处理
              GalnefenFlutterChannelManager.getInstance().processData();
            }
          }

        }catch(Exception e){
          e.printStackTrace();
          CustomLog.e(TAG," schema解析异常 继续走启动逻辑 e="+e.getMessage());
        }

      } else {
        CustomLog.i(TAG, "SplashActivity::parseIntent intent内容为空，继续走启动逻辑");
      }
    } else {
      CustomLog.i(TAG, "SplashActivity::parseIntent 不是通过短信链接启动，继续走启动逻辑");
    }
  }

  /**
   * True only for the exact lower-case string true; null, empty, TRUE or 1 all give false.
   */
  private boolean getBoolean(String str) {
    boolean result = false;

    if(!TextUtils.isEmpty(str) && str.equals("true")) {
      result = true;
    }

    return result;
  }

  /**
   * With matches(), [0-9]* needs every character to be an ASCII digit and also matches zero
   * characters, so an empty string returns true.
   */
  public boolean isNumeric(String str){
    Pattern pattern = Pattern.compile("[0-9]*");
    if(!pattern.matcher(str).matches()){
      return false;
    }
    return true;
  }

  // 处理退会事件
  private void handleEndMeetingBroadcast(Intent intent){
    // The code defaults to 0 when absent and is only logged.
    int code = intent.getIntExtra("eventCode", 0);
    CustomLog.i(TAG, "收到退出会议广播，状态码为：" + code);
    // The two flags give four cases: minimize only, exit only, both, and neither, which does
    // nothing.
    if(MedicalApplication.shareInstance().getSchemaType().equals("leave")){
      CustomLog.d(TAG, "通过schema退会,收到退出会议广播");

      // 退出应用到后台
      if(MedicalApplication.shareInstance().getIsMinimized() && !MedicalApplication.shareInstance().getIsExitprocess()){
        CustomLog.d(TAG, "通过schema退会,收到退出会议广播最小化");
        GalnefenFlutterChannelManager.getInstance().clearSchemaInfo();
        moveTaskToBack(true);
      }
      // 退出进程
      else if(!MedicalApplication.shareInstance().getIsMinimized() && MedicalApplication.shareInstance().getIsExitprocess()){
        CustomLog.d(TAG, "通过schema退会,收到退出会议广播直接进程");
        GalnefenFlutterChannelManager.getInstance().clearSchemaInfo();
        // These preferences are cleared before finishing; the minimize-only path leaves them
        // intact.
        SharedPreferences sp = getSharedPreferences("PREFS_INTERCEPTED_MEETING", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        finish();
      }
      //退出应用到后台,退出进程
      else if(MedicalApplication.shareInstance().getIsMinimized() && MedicalApplication.shareInstance().getIsExitprocess()){
        CustomLog.d(TAG, "通过schema退会,收到退出会议广播最小化");
        GalnefenFlutterChannelManager.getInstance().clearSchemaInfo();
        // Moves the task back and then finishes, so both choices are carried out.
        moveTaskToBack(true);
        SharedPreferences sp = getSharedPreferences("PREFS_INTERCEPTED_MEETING", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        finish();
      }
    }
  }


  // 唯一的启动场景打开 MainPage
  @Override
  public String getInitialRoute() {
    // Flutter starts at the MainPage route.
    return "MainPage";
  }
}
