/*
 * Callback interface with a single method that takes two ints.
 */
package com.calnebex.zenrotro.ext;

public interface IIntIntEventHandler {
    void eventAction(int index, int sizeChanged);
}
