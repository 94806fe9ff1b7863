/*
 * Empty class with no fields, so only its type can carry meaning.
 */
package com.branorio.gamingwallpapershd.fragments;

public class FavChangedEvent {

}
