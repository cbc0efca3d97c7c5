/*
 * Holds one greeting message shown as a list row.
 */
package com.dalvanor.newyeargreeting;

public class ListModel {

	private String wishes;

	public ListModel(String wishes) {
		this.wishes = wishes;
	}

	public String getWishes() {
		return wishes;
	}
}
