/*
 * Single entry point that takes positional params; the password-change and logout interactors
 * implement it.
 */
package com.ralbetra.longyan.interactor.json;

public interface JsonInteractor {

  void requestJson(Object[] params);

}
