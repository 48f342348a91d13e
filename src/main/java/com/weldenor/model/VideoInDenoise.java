/*
 * Holds a 2D noise-reduction level in the first entry of a nested list; the getter returns 0 and
 * the setter does nothing when that entry can't be reached.
 */
package com.weldenor.model;

import java.util.List;

public class VideoInDenoise {

	public String name;
	public List<List<Data>> table;

	public class Data {
		public int m2DLevel; // 2D降噪强度
		public String m3DType;

	}
	
	public int get2DLevel() {
		try {
			return table.get(0).get(0).m2DLevel;
		} catch (Exception e) {
			return 0;
		}
	}
	
	public void set2DLevel(int m2DLevel) {
		try {
			table.get(0).get(0).m2DLevel = m2DLevel;
		} catch (Exception e) {
			
		}
	}
}
