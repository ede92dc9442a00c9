/*
 * Reorders a set of fetched values to match a given key order, dropping keys that have no value.
 */
package com.jz.common.utils.collection;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

public class OrderTool {

    /**
     * 按keys的顺序排列values
     */
    public static <K, V> List<V> keepOrder(Collection<K> keys, Collection<V> values, Function<V, K> keyOf) {
        // When two values share a key, the merge function keeps the one met first.
        Map<K, V> key2Value = values.stream().collect(Collectors.toMap(keyOf, v -> v, (a, b) -> a));
        // A key with no value maps to null and is filtered out, so keys [a, b, c] with values only
        // for c and a give [value of a, value of c].
        return keys.stream().map(key2Value::get).filter(Objects::nonNull).collect(Collectors.toList());
    }
}
