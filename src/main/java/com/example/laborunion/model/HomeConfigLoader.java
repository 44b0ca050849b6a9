/*
 * Declares a single asynchronous load of home configuration data.
 */
package com.example.laborunion.model;

import com.example.laborunion.presenter.ErrorCallback;

public interface HomeConfigLoader {
    void loadConfig(ErrorCallback callback);
}
