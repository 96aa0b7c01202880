/*
 * Four meeting view modes, passed to the listeners' click, exit and switch callbacks.
 */
package cn.obvolor.modeview.vo;

public enum ModeType {
	VoiceMode,
	SpeakMode,
	GalleryMode,
	ScreenShare
}
