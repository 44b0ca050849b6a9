package com.ralbetra.longyan.interactor;

/**
 * Paired do and undo operations, both keyed by requestCode with positional params.
 */
public interface ActionInteractor {

  public void performAction(int requestCode,Object[] params);

  public void undoAction(int requestCode,Object[] params);

}
