/*
 * Uses reflection to check every field of each nested class of R: each id's top byte must be 0x7f,
 * one nested class shares one upper-16-bit type, and no type or id repeats.
 */
package com.sellerex.books22685;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    @Test
    public void idsAreUniqueAndInTheirTypesRange() throws Exception {
        Map<Integer, String> types = new HashMap<>();
        Map<Integer, String> ids = new HashMap<>();
        // The first field of each nested class sets that class's type, so a nested class with no
        // fields claims none.
        for (Class<?> nested : R.class.getDeclaredClasses()) {
            Integer type = null;
            for (Field field : nested.getDeclaredFields()) {
                String name = nested.getSimpleName() + "." + field.getName();
                // getInt(null) reads a static field, so a non-static or non-int field throws and
                // fails the test.
                int id = field.getInt(null);
                assertEquals(name + " is outside package 0x7f", 0x7f, id >>> 24);
                if (type == null) {
                    // For example, 0x7f030001 >>> 16 gives 0x7f03, which still includes the 0x7f
                    // byte.
                    type = id >>> 16;
                    String other = types.put(type, nested.getSimpleName());
                    assertTrue(nested.getSimpleName() + " shares its type with " + other, other == null);
                }
                assertEquals(name + " is outside its type's range", (int) type, id >>> 16);
                String twin = ids.put(id, name);
                assertTrue(name + " repeats the id of " + twin, twin == null);
            }
        }
    }
}
