/*
 * Empty event posted on EventBus; CategoryFragment rebuilds its whole list on receipt.
 */
package com.branorio.gamingwallpapershd.fragments;

public class SearchChangedEvent {
}
