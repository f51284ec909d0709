/*
 * Checks that HashPMap is persistent: put returns a new map, and the empty map and the one-entry
 * map keep their entries after later puts on the maps derived from them.
 */
package pcollections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HashPMapTest {

    @Test
    fun putReturnsANewMapAndLeavesTheOldOneUnchanged() {
        val empty = HashPMap.empty<String, Int>()
        val one = empty.put("a", 1)
        val replaced = one.put("a", 2).put("b", 3)
        assertNull(empty.get("a"))
        assertEquals(1, one.get("a"))
        assertEquals(2, replaced.get("a"))
        assertEquals(3, replaced.get("b"))
    }
}
