/*
 * Plays short raw-resource sounds through a shared static MediaPlayer or a shared static
 * SoundPool, each created on first use. One isPlaying flag covers both paths. playSoundByMedia
 * refuses to start while it is set, whereas playSound only logs and plays anyway. The flag is
 * cleared by the completion listener, the load-complete listener or an error path. release frees
 * both players; the next play call builds them again.
 */
package cn.obvolor.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import cn.obvolor.log.CustomLog;

import java.io.IOException;

public class SoundUtils {

    private final static String TAG = "SoundUtils";
    
    private static MediaPlayer mMediaPlayer;
    /**
     * Kept open between plays so repeating the same resource does not reopen it.
     */
    private static AssetFileDescriptor audioFile;
    private static int audioResId;
  //播放完毕后重置播放状态
    private final static MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
        	isPlaying = false;
        	CustomLog.d(TAG,"playSoundByMedia onCompletion");
        }
    };
    
    private static SoundPool mSoundPool;
    private static int mSampleId;
    
    private static boolean isPlaying = false;
    
    public static void playSoundByMedia(Context context,int resId){
    	// Only one MediaPlayer sound plays at a time; a request made while one is playing is
    	// dropped, not queued.
    	if(isPlaying){
    		CustomLog.e(TAG,"playSoundByMedia 当前正在播放声音!");
    		return;
    	}
    	CustomLog.d(TAG,"playSoundByMedia begin");
    	isPlaying = true;
    	try{
	    	if(mMediaPlayer == null) {
	            mMediaPlayer = new MediaPlayer();
	            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	            mMediaPlayer.setOnCompletionListener(beepListener);
	        }
	    	try {
	            //首次使用或资源变化时加载音频资源
	            if(audioFile == null || audioResId != resId){
	            	if(audioFile != null){
	            		audioFile.close();
	            		audioFile = null;
	            	}
	            	// Example: playing resource A twice reuses A's descriptor; then playing B
	            	// closes A and opens B.
	            	audioFile = context.getResources().openRawResourceFd(resId);
	            	audioResId = resId;
	            }
	                //重置当前MediaPlayer
	                mMediaPlayer.reset();
	                //重新设置MediaPlayer的DataSource
	                mMediaPlayer.setDataSource(audioFile.getFileDescriptor(), audioFile.getStartOffset(), audioFile.getLength());
	                //设置音量
	                mMediaPlayer.setVolume(0.5f,0.5f);
	                //准备播放歌曲
	                mMediaPlayer.prepare();
	                //开始播放
	                mMediaPlayer.start();
	        } catch (IOException e) {
	            // After an I/O failure the player is discarded, so the next call starts with a new
	            // one.
	            mMediaPlayer.release();
	            mMediaPlayer = null;
	            isPlaying = false;
	            CustomLog.d(TAG,"playSoundByMedia 1 error e="+e.toString());
	        }
    	}catch (Exception e) {
    		// Catches other failures, such as a missing resource, without discarding the player.
    		isPlaying = false;
    		CustomLog.d(TAG,"playSoundByMedia 2 error e="+e.toString());
		}

    	CustomLog.d(TAG,"playSoundByMedia end");
    }

    public static void playSound(Context context,int resId){
    	// Unlike playSoundByMedia, this does not return, so overlapping calls still load and play.
    	if(isPlaying){
    		CustomLog.e(TAG,"playSound 当前正在播放声音!");
    	}
    	CustomLog.d(TAG,"playSound begin");
    	isPlaying = true;
    	if(null == mSoundPool){
    		// 支持21以上的
    		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
    			// With one stream allowed, a new play can take over from the sound still playing.
    			SoundPool.Builder builder= new SoundPool.Builder();
    			//同时支持多少个音频 一般也就一个
    			builder.setMaxStreams(1);
    			AudioAttributes.Builder  attrBuilder = new AudioAttributes.Builder();
    			//告诉系统播放的声音是什么类型
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(attrBuilder.build());
                mSoundPool = builder.build();
    		}
    		else{
                /**
                 * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
                 * 第二个参数：int streamType：AudioManager中描述的音频流类型
                 * 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。
                 */
    			mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
    		}
    	}
    	else{
    		// The previous sample is unloaded first, so the pool holds only the most recent sound.
    		mSoundPool.unload(mSampleId);
    		
    	}
    	// Loading is asynchronous; playback starts in the load-complete listener set below, which
    	// replaces any earlier listener.
    	mSampleId = mSoundPool.load(context,resId,1);
        //加载完成后播放
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Plays the sample just loaded at full left and right volume, priority 0, no loop,
				// normal rate.
				soundPool.play(sampleId, 1, 1, 0, 0, 1);
				CustomLog.d(TAG,"playSound onLoadComplete");
				isPlaying = false;
			}
		});
    	
    	CustomLog.d(TAG,"playSound end");

    }
    
    /**
     * Frees both players; a later play call creates them again.
     */
    public static void release(){
    	
    	if(mMediaPlayer != null){
    		mMediaPlayer.release();
    		mMediaPlayer = null;
    	}
    	if(mSoundPool != null){
    		mSoundPool.release();
    		mSoundPool = null;
    	}
    }

}
