package galnefen.net.conference.data;

/**
 * @description 云台控制类型
 */

public interface YunTaiControlType {
    int ZOOMIN = 0;			//放大
    int ZOOMOUT = 1;		//缩小
    int FOCUSIN = 2;		//聚焦+
    int FOCUSOUT = 3;		//聚焦-
    int AUTOFOCUS = 4;		//自动聚焦
    int GOHOME = 5;			//移动到Home点
    /**
     * Directional moves come in START/STOP pairs: each START is even and its STOP is the next
     * value, e.g. MOVELEFT is 6 and 7. MOVE_STOP 14 halts every direction.
     */
    int MOVELEFT_START = 6;	//左移动开始
    int MOVELEFT_STOP = 7;	//左移动结束
    int MOVERIGHT_START = 8;	//右移动开始
    int MOVERIGHT_STOP = 9;	//右移动结束
    int MOVEUP_START = 10;	//上移动开始
    int MOVEUP_STOP = 11;	//上移动结束
    int MOVEDOWN_START = 12;	//下移动开始
    int MOVEDOWN_STOP = 13;	//下移动结束
    int MOVE_STOP = 14;		//停止所有移动
    int SETPRESET = 15;		//设置预置位
    int GOTOPRESET = 16;	//移动到预置位
    int DELETEPRESET = 17;	//删除预置位
    int SETPRESETNAME = 18;	//设置预置位名称
    int SETMIRROR = 19;		//图像反转
    int SWITCHCAMRA = 20;	//摄像头切换
    int MOVE_SPEED = 21;	//点击云台移动
}
