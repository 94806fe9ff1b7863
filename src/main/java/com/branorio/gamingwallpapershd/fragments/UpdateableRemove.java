/*
 * Event carrying the saved search text that CategoryFragment just deleted from history.
 */
package com.branorio.gamingwallpapershd.fragments;

public class UpdateableRemove {
    public String newText;

    public UpdateableRemove(String text) {
        newText = text;
    }
}
