/*
 * Event object that carries the name of the newly selected NPS environment.
 */
package cn.galnefen.redmeeting.boot.bean;

/**
 * 选中的 NPS 环境变化事件（EventBus），带环境名称
 */
public class EnvironmentEnty {
    public String name;

    public EnvironmentEnty(String name) {
        this.name = name;
    }
}
