package com.ur.polyscope.controllerinterface;

import com.ur.polyscope.controllerinterface.i18n.TextResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The texts shown for message codes, read once from language.properties beside this class.
 * Explanations and suggestions are keyed "C{code}A{argument}.explanation" and
 * "C{code}A{argument}.suggestion".
 */
public final class LanguagePack {

    /**
     * Static fields initialise in this order, so TEXTS must come first or TextResource would
     * receive null. A load failure surfaces as an error when the class is first used.
     */
    private static final Properties TEXTS = load("language.properties");
    private static final TextResource TEXT_RESOURCE = new TextResource(TEXTS);

    private LanguagePack() {
    }

    private static Properties load(String name) {
        Properties properties = new Properties();
        try (InputStream stream = LanguagePack.class.getResourceAsStream(name);
             Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }

    public static TextResource getTextResource() {
        return TEXT_RESOURCE;
    }

    /**
     * Returns the explanation for this code and argument, or "" when there is none.
     */
    public static String getFriendlyMessageCodeExplanation(int code, int argument) {
        return lookUp(code, argument, "explanation");
    }

    /**
     * Returns the suggestion for this code and argument, or "" when there is none. It may hold
     * the message's data placeholder.
     */
    public static String getFriendlyMessageCodeSuggestion(int code, int argument) {
        return lookUp(code, argument, "suggestion");
    }

    private static String lookUp(int code, int argument, String kind) {
        // For code 103 and argument 2 the key is "C103A2.explanation".
        return TEXTS.getProperty("C" + code + "A" + argument + "." + kind, "");
    }
}
