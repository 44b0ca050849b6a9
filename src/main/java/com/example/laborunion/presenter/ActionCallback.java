/*
 * Contract for presenters that have a parameterless load and a detach step.
 */
package com.example.laborunion.presenter;

public interface ActionCallback {
    void load();
    void detach();
}
