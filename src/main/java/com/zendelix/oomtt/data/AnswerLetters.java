package com.zendelix.oomtt.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnswerLetters {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Turns the option digits 1-4 in an answer into the letters A-D
        public final String toLetters(String answer) {
            String str = g.b0.g_2.D(answer, "1", false, 2, null) ? "A" : "";
            if (g.b0.g_2.D(answer, "2", false, 2, null)) {
                str = str + "B";
            }
            if (g.b0.g_2.D(answer, "3", false, 2, null)) {
                str = str + "C";
            }
            if (g.b0.g_2.D(answer, "4", false, 2, null)) {
                return str + "D";
            }
            return str;
        }
    }
}
