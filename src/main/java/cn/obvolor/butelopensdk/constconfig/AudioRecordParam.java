/*
 * Holds an audio sample rate and channel count, and prints both in toString.
 */
package cn.obvolor.butelopensdk.constconfig;

public class AudioRecordParam {
	public int sampleRate;
	public int channels;
	public String toString(){
		return "AudioRecordParam{"+"sampleRate="+sampleRate+", channels="+channels+"}";
	}
}
