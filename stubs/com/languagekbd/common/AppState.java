package com.languagekbd.common;

/**
 * Stand-in for the maker's library class of the same name (no registry serves it): the counter
 * that the splash resets.
 */
public class AppState {
    public static int counter;
}
