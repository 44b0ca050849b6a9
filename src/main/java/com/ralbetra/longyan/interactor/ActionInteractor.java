package com.ralbetra.longyan.interactor;

/**
 * Password recovery by SMS: request a code for a phone, then reset the password with it. Both
 * calls are keyed by requestCode and take positional params.
 */
public interface ActionInteractor {

  public void requestSmsCode(int requestCode,Object[] params);

  public void resetPassword(int requestCode,Object[] params);

}
