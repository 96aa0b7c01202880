package cn.obvolor.menuview.vo;

/**
 * 通讯录中的一个人；DataChangedListener 以两个 Person 列表回调数据变化
 */
public class Person {
}
