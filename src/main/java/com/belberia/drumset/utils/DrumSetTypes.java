/*
 * Lists the four drum kit variants: classic, double bass, big concert and electric.
 */
package com.belberia.drumset.utils;

public enum DrumSetTypes {
    CLASSIC,
    DOUBLE_BASS,
    BIG_CONCERT,
    ELECTRIC
}
