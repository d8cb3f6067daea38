/*
 * Wraps Android's TextToSpeech. init starts the engine asynchronously, and onInitListener later
 * applies the chosen locale (US English if none) and sets isLoaded. The speak methods drop text
 * with a log until then. setLocale only takes effect if it is called before the engine finishes
 * initialising.
 */
package com.brirelin.mobile.ecobm.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

public class TTSManager {
	private TextToSpeech mTts = null;
	private Locale loc = null;
	/**
	 * Becomes true after a successful init, even when the language is reported missing or
	 * unsupported.
	 */
	private boolean isLoaded = false;

	public void init(Context context) {
		try {
			mTts = new TextToSpeech(context, onInitListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setLocale(Locale loc) {
		this.loc = loc;
	}
	
	/**
	 * shutDown, playSilence and isSpeaking use mTts without a check, so init must have been called
	 * first.
	 */
	public void shutDown() {
		mTts.shutdown();
	}

	public void addQueue(String text) {
		if (isLoaded) mTts.speak(text, TextToSpeech.QUEUE_ADD, null);
		else Log.e("error", "TTS Not Initialized");
	}

	public void initQueue(String text) {
		if (isLoaded)
			//On lance le tts en force flush
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		else Log.e("error", "TTS Not Initialized");
	}
	
	public int playSilence(long durationInMs, int queueMode, HashMap<String, String> params){
		return mTts.playSilence(durationInMs, queueMode, params);
	}
	
	public boolean isSpeaking(){
		return mTts.isSpeaking();
	}

	//onInitListner
	private TextToSpeech.OnInitListener onInitListener= new TextToSpeech.OnInitListener()
	{
		public void onInit(int status)
		{
			if (status == TextToSpeech.SUCCESS) {
				int result;
				
				//setLanguage Par Défaut anglais
				if(loc == null){
					result = mTts.setLanguage(Locale.US);
				}else{
					result = mTts.setLanguage(loc);
				}
				
				isLoaded = true;
				//On teste si la langue est supportée
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Log.e("error", "This Language is not supported");
				}

			} else
				Log.e("error", "Initialization Failed!");
		}
	};

}
