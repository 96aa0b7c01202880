/*
 * Gathers everything one recording needs: file format, segment length, mixed or single stream, the
 * user and media type recorded, video and audio encoder settings, a mixing layout, extra audio
 * streams and five watermark styles. The encoder, layout, stream and style fields are not
 * initialised, so they stay null until the caller sets them.
 */
package jni.sdkDataStructure;

import java.util.Arrays;

/**
 * 录制参数(上传字典)
 */
public class BCS_MediaInfoParam {
	// 0：ts	1：mp4	2：rec
	public int                              m_fileType;
	// 切片时间 单位：秒 mp4录制有效
	public int                              m_segmentDuration = 0;
	// true：混流录制 false：单流录制
	public boolean                          m_bmixVideo = false;
	// userId
	public String                           m_userid;
	// MediaType(BCS_MEDIA_TYPE_VIDEO_PERSON、BCS_MEDIA_TYPE_VIDEO_DOC、BCS_MEDIA_TYPE_DESKTOP)
	public int                              m_media_type;
	// 视频编码参数
	public BCS_VideoEncParam                m_videoEncParam;
	// 音频编码参数
	public BCS_AudioEncParam                m_audioEncParam;
	// 混流时信息
	public BCS_VideoLayoutInfo              m_videoLayoutInfo;
	// 音频辅流信息
	public BCS_AudioStreamInfo[]            m_audio_streams;
	// 昵称水印
	public BCS_NickNameStyle                m_nickNameStyle;
	// 时间水印
	public BCS_TimeStyle                    m_timeStyle;
	// 图片水印
	public BCS_PictureStyle                 m_pictureStyle;
	// 字幕水印
	public BCS_SubtitleStyle                m_subtitleStyle;
	// 主题标题水印
	public BCS_TopicStyle                   m_topicStyle;

	@Override
	public String toString() {
		// Nested objects print through their own toString. The audio stream array goes through
		// Arrays.toString so that its elements appear rather than the array identity. A null field
		// or array prints as null.
		return "BCS_MediaInfoParam{" +
				"m_fileType=" + m_fileType +
				", m_segmentDuration=" + m_segmentDuration +
				", m_bmixVideo=" + m_bmixVideo +
				", m_userid='" + m_userid + '\'' +
				", m_media_type=" + m_media_type +
				", m_videoEncParam=" + m_videoEncParam +
				", m_audioEncParam=" + m_audioEncParam +
				", m_videoLayoutInfo=" + m_videoLayoutInfo +
				", m_audio_streams=" + Arrays.toString(m_audio_streams) +
				", m_nickNameStyle=" + m_nickNameStyle +
				", m_timeStyle=" + m_timeStyle +
				", m_pictureStyle=" + m_pictureStyle +
				", m_subtitleStyle=" + m_subtitleStyle +
				", m_topicStyle=" + m_topicStyle +
				'}';
	}
}
