/*
 * Holds exposure settings in the first entry of a nested list, and accessors cover anti-flicker,
 * backlight, wide dynamic range and glare inhibition. Each setter for the last three writes its
 * own value and sets the other two to 0, so after any of those calls at most one of them is
 * non-zero. Getters return 0, and setters change nothing, when the entry is absent.
 */
package com.weldenor.model;

import java.util.List;

public class VideoInExposure {

	public String name;
	public List<List<Data>> table;

	/**
	 * Fields are package-private, so outside this package they are reached only through the
	 * accessors below.
	 */
	public static class Data {
		int Mode;
		float Value1;
		int Gain;
		int GainMax;
		int Compensation;
		int AntiFlicker; // 抗闪烁
		int Iris;
		int ShutterSpeed;
		int WideDynamicRange;
		boolean SlowShutter;
		int SlowAutoExposure;
		int Backlight; // 背光补偿
		int WideDynamicRangeMode;
		int GlareInhibition;
		int RecoveryTime;
		BackLightData backLightRegion;
	}

	public static class BackLightData {
		int Rect[];
	}

	public int getAntiFlicker() {
		try {
			return table.get(0).get(0).AntiFlicker;
		} catch (Exception e) {
			return 0;
		}
	}

	public int getWideDynamicRangeMode() {
		try {
			return table.get(0).get(0).WideDynamicRangeMode;
		} catch (Exception e) {
			return 0;
		}
	}

	public int getGlareInhibition() {
		try {
			return table.get(0).get(0).GlareInhibition;
		} catch (Exception e) {
			return 0;
		}
	}

	public int getBacklight() {
		try {
			return table.get(0).get(0).Backlight;
		} catch (Exception e) {
			return 0;
		}
	}

	public void setAntiFlicker(int AntiFlicker) {
		try {
            table.get(0).get(0).AntiFlicker = AntiFlicker;
        } catch (Exception e) {

        }
	}

	public void setBacklight(int Backlight) {
		try {
			// The lookup comes before any write, so a missing entry leaves all three fields
			// untouched. For example, setBacklight(2) on data with WideDynamicRangeMode 1 ends
			// with Backlight 2 and the other two at 0.
			Data data = table.get(0).get(0);
			data.Backlight = Backlight;
			data.WideDynamicRangeMode = 0; // 设置为背光，将宽动态设置为0
			data.GlareInhibition = 0; // 设置为背光，将强光抑制设置为0
		} catch (Exception e) {

		}
	}

	public void setWideDynamicRangeMode(int WideDynamicRangeMode) {
		try {
			Data data = table.get(0).get(0);
			data.Backlight = 0; // 设置为宽动态，将背光补偿设置为0
			data.WideDynamicRangeMode = WideDynamicRangeMode;
			data.GlareInhibition = 0; // 设置为宽动态，将强光抑制设置为0
		} catch (Exception e) {
			
		}
	}

	public void setGlareInhibition(int GlareInhibition) {
		try {
			Data data = table.get(0).get(0);
			data.Backlight = 0; // 设置为强光抑制，将背光补偿设置为0
			data.WideDynamicRangeMode = 0;// 设置为强光抑制，将宽动态设置为0
			data.GlareInhibition = GlareInhibition;
		} catch (Exception e) {
			
		}
	}
}
