package com.ur.polyscope.controllerinterface.i18n;

import java.util.Properties;

/**
 * The labels that the log view shows, read from the language pack's texts.
 */
public class TextResource {

    private final Properties texts;

    /**
     * Each label is "" when its key is missing. The texts object is held, not copied, so later
     * changes to it show.
     */
    public TextResource(Properties texts) {
        this.texts = texts;
    }

    public String RuntimeException() {
        return texts.getProperty("label.runtimeException", "");
    }

    public String details() {
        return texts.getProperty("label.details", "");
    }

    public String suggestion() {
        return texts.getProperty("label.suggestion", "");
    }
}
