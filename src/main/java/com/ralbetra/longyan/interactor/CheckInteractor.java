/*
 * Loader contract that adds a boolean check to the inherited load(int).
 */
package com.ralbetra.longyan.interactor;

public interface CheckInteractor extends LoadInteractor {

    boolean check();
}
