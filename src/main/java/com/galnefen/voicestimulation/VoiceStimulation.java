/*
 * Chooses one active speaker from per-user loudness reports. Callers register users, then feed one
 * dB value per audio packet; values under -45 dB are dropped, and each Speaker keeps only the
 * newest latest_ms_ / kPacketMs values, 300 / 20 = 15 by default. Start launches a thread that,
 * after each period_ ms sleep, averages every full window under the write lock, keeps the previous
 * speaker while it is still above threshold, and otherwise switches to the loudest one. The
 * callback fires on that thread after the lock is released.
 */
package com.galnefen.voicestimulation;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class VoiceStimulation implements Runnable
{
	private Thread thread_;

	// Public interface for VoiceStimulation.
	public static interface Callback
	{
		public void SpeakerChanged(String current_speaker);
	}

	/**
	 * Debug override: the first line of the file gives period_ and the second latest_ms_, both in
	 * ms; if the file is missing or reading fails, the defaults remain.
	 */
	public VoiceStimulation()
	{
		// Debug
		FileReader file;
		try {
			file = new FileReader("/sdcard/voice.txt");
			BufferedReader reader = new BufferedReader(file);
			try {
				String line = reader.readLine();
				int period = Integer.parseInt(line);
				line = reader.readLine();
				int latest = Integer.parseInt(line);

				period_ = period;
				latest_ms_ = latest;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		Log.i("VoiceStimulation", "period : " + period_ + ", lates ms : " + latest_ms_);
		// End
	}

	public boolean Start()
	{
		run_ = true;
		thread_ = new Thread(this);
		thread_.start();

		return true;
	}

	/**
	 * The thread checks run_ only after its sleep, so this call can block for up to period_ ms.
	 */
	public void Stop()
	{
		run_ = false;
		try {
			thread_.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public boolean AddSpeaker(String uid)
	{
		lock_.writeLock().lock();
		if (speakers_.containsKey(uid)) {
			lock_.writeLock().unlock();
			return true;
		}

		// A duplicate uid returns above and keeps its existing window.
		speakers_.put(uid, new Speaker(latest_ms_ / kPacketMs));
		lock_.writeLock().unlock();
		return true;
	}

	public boolean RemoveSpeaker(String uid)
	{
		lock_.writeLock().lock();
		if (!speakers_.containsKey(uid)) {
			lock_.writeLock().unlock();
			return true;
		}

		speakers_.remove(uid);
		// Clearing it lets the next decision switch straight to the loudest candidate.
		if (last_speaker_.equals(uid))
			last_speaker_ = "";
		lock_.writeLock().unlock();
		return true;
	}

	public boolean OnSpeakerAudioDB(String uid, float db)
	{
		// Quiet packets never enter the window, so a window fills only with packets at or above
		// the threshold. Returns false only for an unregistered uid.
		if (db < kThreshold)
			return true;

		lock_.readLock().lock();
		if (!speakers_.containsKey(uid)) {
			lock_.readLock().unlock();
			return false;
		}

		speakers_.get(uid).OnAudioDB(db);
		lock_.readLock().unlock();
		return true;
	}

	public void SetCallback(Callback callback)
	{
		callback_ = callback;
	}

	@Override
	public void run() {
		while (run_) {
			try {
				Thread.sleep(period_);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			Set<String> candidate = new HashSet<String>();
			String current = "";
			String changed = null;
			float loudest = -90;
			// Write lock, because GetAverageDB clears each window.
			lock_.writeLock().lock();
			for (Map.Entry<String, Speaker> i : speakers_.entrySet()) {
				float db = i.getValue().GetAverageDB();
				if (db > kThreshold) {
					candidate.add(i.getKey());
				 	if (db > loudest) {
				 		current = i.getKey();
				 		loudest = db;
				 	}
				}
			}

			// Log
			String log = "Last speaker : " + (last_speaker_ == "" ? "No last speaker" : last_speaker_) + ", Candidates : ";
			if (!candidate.isEmpty()) {
				for (String i : candidate) {
					log += i + ", ";
				}

				// Switch only when there is no last speaker or it dropped out of the candidates.
				// Example: with last speaker A, A at -30 dB and B at -20 dB keeps A; if A falls
				// below -45 dB, B takes over.
				if (last_speaker_.equals("") || !candidate.contains(last_speaker_)) {
					if (!current.equals("") && !current.equals(last_speaker_)) {
						last_speaker_ = current;
						changed = current;
					}
				}

				log += "Curent speaker : " + last_speaker_;
			}
			lock_.writeLock().unlock();
			if (changed != null && callback_ != null) {
				callback_.SpeakerChanged(changed);
			}
			Log.i("VoiceStimulation", log);

		}
	}

	private class Speaker
	{
		public Speaker(int kLatest)
		{
			dbs_ = new ArrayList<Float>();
			kLatest_ = kLatest;
		}

		/**
		 * Drops the oldest values so the list never holds more than kLatest_ entries.
		 */
		void OnAudioDB(float db)
		{
			while (dbs_.size() >= kLatest_) {
				dbs_.remove(0);
			}
			dbs_.add(db);
		}

		/**
		 * A window that is not yet full yields -90, below the threshold. Both paths clear the
		 * list, so each decision period needs a fresh full window: with 15 slots, 15 loud packets
		 * since the last decision give their mean, 10 give -90.
		 */
		float GetAverageDB()
		{
			if (dbs_.size() < kLatest_) {
				dbs_.clear();
				return -90;
			}

			float sum = 0;
			for (float db : dbs_) {
				sum += db;
			}
			float ret = sum / dbs_.size();

			dbs_.clear();

			return ret;
		}

		private List<Float> dbs_;
		private int kLatest_ = 0;
	};

	private HashMap<String, Speaker> speakers_ = new HashMap<String, Speaker>();
	private ReentrantReadWriteLock lock_ = new ReentrantReadWriteLock();
	/**
	 * Written by Start and Stop, read by the worker thread.
	 */
	private volatile boolean run_ = false;
	/**
	 * Empty means no current speaker.
	 */
	private String last_speaker_ = "";
	private Callback callback_ = null;

	private final static float kThreshold = -45.0f;					 // -45dB
	private final static int kLatestMs = 300;							 // Count DB to calculate latest 300ms
	private final static int kPacketMs = 20;							   // 20ms per packet
	// Debug
	private int period_ = 2000;											 // Every 2s to make one decision
	private int latest_ms_ = kLatestMs;										 // Latest 300ms
	// End
}
