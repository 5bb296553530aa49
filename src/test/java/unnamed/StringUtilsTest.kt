/*
 * Checks that StringUtils.javaHash matches String.hashCode ("ab" is 97*31+98 = 3105), and that
 * isEmpty is true for null and "" but false for a single space.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StringUtilsTest {
    @Test
    fun javaHashFollowsStringHashCode() {
        assertEquals(3105, StringUtils.javaHash("ab"))
        assertEquals("answer".hashCode(), StringUtils.javaHash("answer"))
    }

    @Test
    fun isEmptyTakesNullAndEmpty() {
        assertTrue(StringUtils.isEmpty(null))
        assertTrue(StringUtils.isEmpty(""))
        assertFalse(StringUtils.isEmpty(" "))
    }
}
