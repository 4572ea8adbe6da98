package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API, which no registry serves: why a player could not be
 * made. The stand-in's player is always made, so it names no reason.
 */
public enum YouTubeInitializationResult {
}
