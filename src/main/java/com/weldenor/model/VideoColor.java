/*
 * Holds picture color settings in a nested list, where only the first entry of the first row is
 * read or written. Each accessor reaches table.get(0).get(0) inside a try, so a null or empty
 * table makes setters change nothing and makes getters fall back to 50.
 */
package com.weldenor.model;

import java.util.List;

/**
 * 视频色彩设置类
 */
public class VideoColor {

	public String name = "VideoColor";
	public List<List<Data>> table;

	public static class Data {
		public int Brightness; 	// 亮度
        public int Contrast; 	// 对比度
        public int Saturation; 	// 饱和度
        public int Gamma; 		// 伽玛
        public int Hue; 		// 色度
        public int Style;
        public int ChromaSuppress;
    }

	public void setBrightness(int value) {
		try {
			table.get(0).get(0).Brightness = value;
		} catch (Exception e) {
			
		}
	}

	public void setContrast(int value) {
		try {
			table.get(0).get(0).Contrast = value;
		} catch (Exception e) {
			
		}
	}

	/**
	 * Fallback returned by each getter here when the first entry can't be reached, for example
	 * while table is still null.
	 */
	private static final int defaultValue = 50;

	public int getBrightness() {
		try {
			return table.get(0).get(0).Brightness;
		} catch (Exception e) {

		}
		return defaultValue;
	}

	public int getContrast() {
		try {
			return table.get(0).get(0).Contrast;
		} catch (Exception e) {

		}
		return defaultValue;
	}

	public void setSaturation(int value) {
		try {
			table.get(0).get(0).Saturation = value;
		} catch (Exception e) {
		}
	}

	public int getSaturation() {
		try {
			return table.get(0).get(0).Saturation;
		} catch (Exception e) {

		}
		return defaultValue;
	}

	@Override
	public String toString() {
		// Built from the getters, so a missing entry prints 50 for all three values.
		return "CamParams [getBrightness()=" + getBrightness()
				+ ", getContrast()=" + getContrast() + ", getSaturation()="
				+ getSaturation() + "]";
	}

}
