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
            String str = kotlin.text.StringsKt.contains(answer, "1", false) ? "A" : "";
            if (kotlin.text.StringsKt.contains(answer, "2", false)) {
                str = str + "B";
            }
            if (kotlin.text.StringsKt.contains(answer, "3", false)) {
                str = str + "C";
            }
            if (kotlin.text.StringsKt.contains(answer, "4", false)) {
                return str + "D";
            }
            return str;
        }
    }
}
