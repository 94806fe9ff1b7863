/*
 * Single no-argument update callback; each implementer decides what updating involves.
 */
package com.branorio.gamingwallpapershd.fragments;

public interface Updateable {
    public void update();
}
