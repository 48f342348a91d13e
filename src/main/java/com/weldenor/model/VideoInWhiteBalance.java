/*
 * Holds the white-balance mode and the red and blue gains in the first entry of a nested list.
 * When that entry can't be reached, each accessor logs the exception message under the tag
 * "WhiteBalance". Setters then change nothing, and getters fall back to 50 for either gain and to
 * "Auto" for the mode.
 */
package com.weldenor.model;

import android.util.Log;

import java.util.List;

public class VideoInWhiteBalance {

	public String name;
	//白平衡
	public List<List<Data>> table;

	public class Data {
		public String Mode;
		public int GainBlue;
		public int GainRed;
	}

	public void setGainRed(int data) {
		try {
			table.get(0).get(0).GainRed = data;
		} catch (Exception e) {
			Log.e("WhiteBalance", "setGainRed " + e.getMessage());
		}
	}
	
	public int getGainRed() {
		try {
			return table.get(0).get(0).GainRed;
		} catch (Exception e) {
			Log.e("WhiteBalance", "getGainRed " + e.getMessage());
		}
		
		return 50;
	}
	
	public void setGainBlue(int data) {
		try {
			table.get(0).get(0).GainBlue = data;
		} catch (Exception e) {
			Log.e("WhiteBalance", "setGainBlue " + e.getMessage());
		}
	}
	
	public int getGainBlue() {
		try {
			return table.get(0).get(0).GainBlue;
		} catch (Exception e) {
			Log.e("WhiteBalance", "getGainBlue " + e.getMessage());
		}
		
		return 50;
	}

	public void setMode(String data) {
		try {
			table.get(0).get(0).Mode = data;
		} catch (Exception e) {
			Log.e("WhiteBalance", "setMode " + e.getMessage());
		}
	}
	
	public String getMode() {
		try {
			// A reachable entry whose Mode is null returns null, not "Auto".
			return table.get(0).get(0).Mode;
		} catch (Exception e) {
			Log.e("WhiteBalance", "getMode " + e.getMessage());
		}
		
		return "Auto";
	}
}
