/*
 * Holds an id and a tag, both public ints set by the constructor.
 */
package com.lorlelia.animals_qater;

public class FlipButtonData {

	public FlipButtonData(int id, int tag) {
		this.id  = id;
		this.tag = tag;
	}

	public int id;

	public int tag;
}
