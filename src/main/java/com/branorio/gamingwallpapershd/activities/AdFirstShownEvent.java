/*
 * Declares an empty class with no fields or methods.
 */
package com.branorio.gamingwallpapershd.activities;

public class AdFirstShownEvent {
}
