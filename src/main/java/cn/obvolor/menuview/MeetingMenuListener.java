package cn.obvolor.menuview;

import cn.obvolor.butelopensdk.constconfig.PtzInfo;

import java.util.List;

/**
 * A concrete class with empty bodies, so a subclass overrides only the callbacks it needs; calling
 * any method on this base itself does nothing.
 */
public class MeetingMenuListener {
    
    /**
     * 显示绘言、普通消息、QOS等信息
     * @param flag true：表示可以显示（无发言人不在pdf文档页面）；false：表示不可以显示（有发言人、或者在pdf页面）
     */
    public void isAllowShowNonVideoState(boolean flag) {
    }
    /**
     * TODO 发起者切换pdf后，mcu通知新发言人，普通会场同时通知所有成员，本端作为新的发言人存储本地，点击屏幕共享时本地提醒用户
     */
    public void clickScreenShareBtn() {
    }

    /**
     * TODO   提示用户已转移至【区分】
     */
    public void showSwitchAudioModeDialog() {
    }
    
    /**
     * TODO 控制三方接口，回调此方法  验证三方结果是否成功
     * @param showFlag true：表示控制成功；显示摄像头，调镜焦按钮（终端摄像头控制页面）；false：表示控制失败；隐藏摄像头（终端摄像头控制页面）
     */
    public void notifyShowMorePopMenu(boolean showFlag) {
    }
    
    /**
     * @param showTitle 要显示的终端名字（此话显示在自定义dialog的标题中）；
     * @param cameraBeans  终端摄像头   （此话显示在自定义dialog的每个按钮里）；
     */
    public void showCameraControlPage(String showTitle,List<PtzInfo> cameraBeans) {
    }
    
    /**
     * TODO 调用真机控制，切换["键盘摄像头"、"UVC摄像头"]之间
     * @param type
     */
    public void changeToCamera(int type) {
    }
}
