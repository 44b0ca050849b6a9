package com.ralbetra.efficacy.base;

/**
 * Marker interface for views.
 */
public interface ViewMarker {
}
