/*
 * Checks, by reflection over the classes nested in R, that the generated resource ids follow one
 * layout. Each class except styleable must hold ids that share one type id in the upper 16 bits
 * and have entry numbers 0 to count-1 in the lower 16. Those type ids together must cover exactly
 * 0x7f01 to 0x7f0b. Each styleable array must ascend, and each index constant must name one
 * distinct position whose id matches the attribute in its name. The three tests share no state.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class RTest {

    @Test
    public void eachResourceClassHasOneTypeIdAndEntriesZeroToCount() throws Exception {
        Set<Integer> typeIds = new TreeSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Set<Integer> ownTypeIds = new HashSet<>();
            BitSet entries = new BitSet();
            Field[] fields = type.getFields();
            for (Field field : fields) {
                int id = field.getInt(null);
                // id >>> 16 keeps the package and type bytes and id & 0xffff the entry, so
                // 0x7f020003 gives type 0x7f02 and entry 3.
                ownTypeIds.add(id >>> 16);
                assertFalse(type.getSimpleName() + "." + field.getName() + " repeats an entry",
                        entries.get(id & 0xffff));
                entries.set(id & 0xffff);
            }
            assertEquals(type.getSimpleName() + " type ids", 1, ownTypeIds.size());
            // No entry repeats, so nextClearBit(0) equals fields.length only when the entries fill
            // 0 to length-1 with no gap.
            assertEquals(type.getSimpleName() + " entries", fields.length, entries.nextClearBit(0));
            typeIds.addAll(ownTypeIds);
        }
        Set<Integer> expected = new TreeSet<>();
        for (int typeId = 0x7f01; typeId <= 0x7f0b; typeId++) {
            expected.add(typeId);
        }
        assertEquals(expected, typeIds);
    }

    @Test
    public void eachStyleableIndexPointsAtTheAttributeItNames() throws Exception {
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            // Index constants are named set_attr, so the text before the first underscore names
            // the int[] field, e.g. MapAttrs_mapType reads MapAttrs.
            int[] set = (int[]) R.styleable.class.getField(name.substring(0, name.indexOf('_'))).get(null);
            String attr = name.substring(name.indexOf('_') + 1);
            int value = set[field.getInt(null)];
            // Attributes from the android namespace have no field in R.attr, so only their 0x0101
            // prefix is checked.
            if (attr.startsWith("android_")) {
                assertEquals(name, 0x0101, value >>> 16);
            } else {
                assertEquals(name, R.attr.class.getField(attr).getInt(null), value);
            }
        }
    }

    @Test
    public void eachStyleableSetAscendsWithOneIndexPerPosition() throws Exception {
        Map<String, int[]> indexCounts = new HashMap<>();
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                int[] set = (int[]) field.get(null);
                for (int i = 1; i < set.length; i++) {
                    // Strictly ascending order also rules out a repeated id within one set.
                    assertTrue(field.getName() + " at " + i, set[i - 1] < set[i]);
                }
                indexCounts.put(field.getName(), new int[set.length]);
            }
        }
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int.class) {
                String setName = field.getName().substring(0, field.getName().indexOf('_'));
                // An index past the end of its set would throw here rather than fail an assertion.
                indexCounts.get(setName)[field.getInt(null)]++;
            }
        }
        for (Map.Entry<String, int[]> entry : indexCounts.entrySet()) {
            for (int i = 0; i < entry.getValue().length; i++) {
                // Zero hits means a position no constant names, and two means two constants share
                // one position.
                assertEquals(entry.getKey() + " index " + i, 1, entry.getValue()[i]);
            }
        }
    }
}
