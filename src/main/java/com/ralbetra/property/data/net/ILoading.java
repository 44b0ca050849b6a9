/*
 * Lets a screen show and hide a progress indicator around a BaseCallback request.
 */
package com.ralbetra.property.data.net;

public interface ILoading {

    public void showLoading();

    public void dismissLoading();

}
