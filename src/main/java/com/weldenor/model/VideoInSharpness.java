/*
 * Holds one sharpness level in the first entry of a nested list; the getter returns 0 and the
 * setter does nothing when that entry is missing.
 */
package com.weldenor.model;

import java.util.List;

/**
 * 图像清晰度
 */
public class VideoInSharpness {

	public String name;
	//图像清晰度
	public List<List<Data>> table;

	public class Data {
		public int Level;
	}
	
	public int getLevel() {
		try {
			return table.get(0).get(0).Level;
		} catch (Exception e) {
			return 0;
		}
	}
	
	public void setLevel(int data) {
		try {
			table.get(0).get(0).Level = data;
		} catch (Exception e) {
			
		}
	}
}
