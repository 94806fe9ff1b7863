/*
 * Wraps one search string in the public newText field set by the constructor.
 */
package com.branorio.gamingwallpapershd.fragments;

public class UpdateableSearch {

    public String newText;

    public UpdateableSearch(String text) {
        newText = text;
    }

}
