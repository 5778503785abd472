package com.dradario.rhy.CX.v3.util.Event;

/**
 * Posted to close the screens that listen for it.
 */
public class KillEvent {
}
