/*
 * Plain JUnit tests, without Robolectric, of how digit answers become letters, how question types
 * get names, and how scores are divided and rounded. The question helper sets only Type and the
 * digit answer string.
 */
package com.zendelix.oomtt.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zendelix.oomtt.entity.QuestionEntity;

import org.junit.Test;

public class RulesTest {

    private static QuestionEntity question(int type, String answer) {
        QuestionEntity q = new QuestionEntity();
        q.Type = type;
        q.AnswerTrue = answer;
        return q;
    }

    @Test
    public void answersShowAsOrderedLettersAndTypesAreNamed() {
        assertEquals("A", question(1, "1").getShowAnswer());
        assertEquals("C", question(2, "3").getShowAnswer());
        // A digit outside 1 to 4 gives an empty string, and so does the two-digit answer on a Type
        // 1 question. For a Type 3 question, "431" comes out sorted as "ACD".
        assertEquals("", question(2, "5").getShowAnswer());
        assertEquals("", question(1, "12").getShowAnswer());
        assertEquals("ACD", question(3, "431").getShowAnswer());

        assertEquals("判断题", question(1, "1").getTypeName());
        assertEquals("单选题", question(2, "1").getTypeName());
        assertEquals("多选题", question(3, "1").getTypeName());
        // Type 7 falls back to the multi-choice name.
        assertEquals("多选题", question(7, "1").getTypeName());

        assertEquals("ABD", AnswerLetters.companion.toLetters("421"));
        // toLetters returns nothing for a string with no answer digits.
        assertEquals("", AnswerLetters.companion.toLetters("[, ]"));
    }

    @Test
    public void divisionRoundsHalfUpAndRejectsNegativeScale() {
        // 2/3 = 0.666… rounds to 0.67, 1/8 = 0.125 rounds half up to 0.13, and 7/2 = 3.5 at scale
        // 0 becomes 4.0.
        assertEquals(0.67, ScoreStats.divideRounded(2, 3), 0);
        assertEquals(0.13, ScoreStats.divideRounded(1, 8), 0);
        assertEquals(4.0, ScoreStats.divideWithScale(7, 2, 0), 0);
        assertEquals(0.333, ScoreStats.divideWithScale(1, 3, 3), 0);
        // A negative scale is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ScoreStats.divideWithScale(1, 3, -1));
    }
}
