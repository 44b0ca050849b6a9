/*
 * Contract to start or cancel an operation chosen by an int type.
 */
package com.ralbetra.longyan.interactor;

public interface CommandInteractor {

  void execute(int type);

  void cancel(int type);
}
