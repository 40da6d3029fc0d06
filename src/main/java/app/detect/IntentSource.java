package app.detect;

/** Where a text to recognise comes from; name() is the scene that SceneManager builds for it. */
public enum IntentSource {
    DEFAULT, CLIPBOARD, SCREEN_OCR, OCR_NER
}
