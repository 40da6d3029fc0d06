/*
 * Holds one immutable effect type, set through Builder; unset, it is 0.
 */
package com.oplus.os;

/** Stand-in for the vendor linear-motor waveform: one predefined effect type. */
public final class WaveformEffect {
    private final int effectType;

    private WaveformEffect(int effectType) {
        this.effectType = effectType;
    }

    public int getEffectType() {
        return effectType;
    }

    public static final class Builder {
        private int effectType;

        public Builder setEffectType(int type) {
            effectType = type;
            return this;
        }

        public WaveformEffect build() {
            return new WaveformEffect(effectType);
        }
    }
}
