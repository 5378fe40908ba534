// Stand-in for the Hytale server: entity filter for systems.
package com.hypixel.hytale.component.query;

import com.hypixel.hytale.component.*;
import java.util.Arrays;

public interface Query<ECS> {
    boolean test(Store<ECS> store, Ref<ECS> ref);
    @SafeVarargs
    static <ECS> Query<ECS> and(Query<ECS>... queries) { return (s, r) -> Arrays.stream(queries).allMatch(q -> q.test(s, r)); }
}
