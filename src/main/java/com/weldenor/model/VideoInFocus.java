/*
 * Holds focus mode, sensitivity, limit-select mode and far limit in the first entry of a nested
 * list. Each setter does nothing, and each getter returns its own fixed fallback, when that entry
 * can't be reached. FocusFarLimitRange lists five far-limit values, indexed 0 to 4 in ascending
 * order.
 */
package com.weldenor.model;

import java.util.ArrayList;
import java.util.List;

public class VideoInFocus {

	public String name;
	public List<List<Data>> table;

	/**
	 * Filled by an instance initializer block of an anonymous ArrayList subclass, which is why it
	 * declares a serialVersionUID.
	 */
	public static final ArrayList<Integer> FocusFarLimitRange = new ArrayList<Integer>() {
		private static final long serialVersionUID = 1L;
		{
			add(1000); // 0
			add(2000); // 1
			add(3000); // 2
			add(5000); // 3
			add(10000); // 4
		}
	};

	public static class Data {
		public int Sensitivity = 0; // 焦点精度
		public int FocusLimit;
		public int FocusFarLimit; // 景深远点
		public String FocusLimitSelectMode;
		public int Mode;
	}

	public void setMode(int Mode) {
		try {
			table.get(0).get(0).Mode = Mode;
		} catch (Exception e) {
			
		}
	}

	public void setSensitivity(int sensitivity) {
		try {
			table.get(0).get(0).Sensitivity = sensitivity;
		} catch (Exception e) {
			
		}
	}

	public void setFocusLimitSelectMode(String mode) {
		try {
			table.get(0).get(0).FocusLimitSelectMode = mode;
		} catch (Exception e) {
			
		}
	}

	public void setFocusFarLimit(int nFarLimit) {
		try {
			table.get(0).get(0).FocusFarLimit = nFarLimit;
		} catch (Exception e) {
			
		}
	}

	public int getMode() {
		
		try {
			return table.get(0).get(0).Mode;
		} catch (Exception e) {

		}

		// Fallbacks differ per getter: 2 for mode, 0 for sensitivity, "Auto" for the select mode,
		// and 1000 for the far limit, which matches the first value in FocusFarLimitRange.
		return 2;
	}

	public int getSensitivity() {
		try {
			return table.get(0).get(0).Sensitivity;
		} catch (Exception e) {

		}

		return 0;
	}

	public String getFocusLimitSelectMode() {
		try {
			return table.get(0).get(0).FocusLimitSelectMode;
		} catch (Exception e) {

		}

		return "Auto";
	}

	public int getFocusFarLimit() {
		try {
			return table.get(0).get(0).FocusFarLimit;
		} catch (Exception e) {

		}

		return 1000;
	}

	@Override
	public String toString() {
		return "VideoInFocus [getMode()=" + getMode() + ", getSensitivity()="
				+ getSensitivity() + ", getFocusLimitSelectMode()="
				+ getFocusLimitSelectMode() + "]";
	}
}
