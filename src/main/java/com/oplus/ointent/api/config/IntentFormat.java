package com.oplus.ointent.api.config;

/** The form of a recognised intent's data. */
public enum IntentFormat {
    TEXT
}
