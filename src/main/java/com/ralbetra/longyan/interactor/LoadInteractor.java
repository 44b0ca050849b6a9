/*
 * Single-method contract to start a load chosen by an int type.
 */
package com.ralbetra.longyan.interactor;

public interface LoadInteractor {

	public void load(int type);

}
