/*
 * Converts answer strings of option digits into letter form through a stateless helper reached via
 * the static companion field.
 */
package com.zendelix.oomtt.data;

public final class AnswerLetters {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        // Turns the option digits 1-4 in an answer into the letters A-D
        public final String toLetters(String answer) {
            // Each digit is checked only for presence, so "312" and "1123" both give "ABC", and ""
            // gives "".
            String letters = answer.contains("1") ? "A" : "";
            if (answer.contains("2")) {
                letters = letters + "B";
            }
            if (answer.contains("3")) {
                letters = letters + "C";
            }
            if (answer.contains("4")) {
                return letters + "D";
            }
            return letters;
        }
    }
}
