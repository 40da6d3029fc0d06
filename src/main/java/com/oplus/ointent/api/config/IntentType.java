package com.oplus.ointent.api.config;

/** What a piece of text was recognised as; name() is the JSON value and the panel's type key. */
public enum IntentType {
    TOKEN, EMAIL, WEB_URL, PHONE, BOOK, CURRENCY_RATE, ID_NUM, BANK_NUM, NER, NAME, SCHEDULE,
    SCHEDULE_ALL, SCHEDULE_COMPAT, ADDRESS, TRANSLATE, FIGHT_NUM, TRAIN_NUM, EXPRESS_NUM,
    UNIT_AREA, UNIT_LENGTH, UNIT_VOLUME, UNIT_WEIGHT, UNIT_TEMPERATURE, UNIT_POWER, UNIT_SPEED,
    UNIT_PRESSURE, UNKNOWN
}
