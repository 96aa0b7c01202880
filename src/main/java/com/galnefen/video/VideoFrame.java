package com.galnefen.video;

/**
 * A captured frame handed from a capture session to its capturer.
 */
public class VideoFrame {
}
