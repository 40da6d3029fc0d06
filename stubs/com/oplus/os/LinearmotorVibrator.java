package com.oplus.os;

/** Stand-in for the vendor linear-motor vibrator service; this machine has no motor. */
public class LinearmotorVibrator {
    public void vibrate(WaveformEffect effect) {
    }
}
