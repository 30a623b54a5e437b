/*
 * Stand-in for the Google Maps v1 add-on (a map renderer and service that is not rebuilt here):
 * it draws no map and only keeps what the app sets, so it can be read back.
 */
package com.google.android.maps;

/**
 * Has none of the add-on's draw or tap callbacks.
 */
public abstract class Overlay {
}
