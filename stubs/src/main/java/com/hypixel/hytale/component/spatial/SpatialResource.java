// Stand-in for the Hytale server: a spatial resource.
package com.hypixel.hytale.component.spatial;

import com.hypixel.hytale.component.*;
import java.util.*;

public abstract class SpatialResource<T, ECS> implements Resource<ECS> {
    private static final ThreadLocal<List<Object>> LIST = ThreadLocal.withInitial(ArrayList::new);
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <ECS> List<Ref<ECS>> getThreadLocalReferenceList() { List l = LIST.get(); l.clear(); return l; }
    public abstract SpatialStructure<T> getSpatialStructure();
}
