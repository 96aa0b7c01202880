/*
 * Direction value passed with the listeners' mode exit and mode switch callbacks.
 */
package cn.obvolor.modeview.vo;

public enum SwitchType {
	Left, Right
}
