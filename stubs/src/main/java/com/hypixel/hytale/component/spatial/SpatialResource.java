// Stand-in for the Hytale server: resource exposing a spatial structure.
package com.hypixel.hytale.component.spatial;

import com.hypixel.hytale.component.*;
import java.util.*;

/** Holds a spatial structure; subclasses may override getSpatialStructure. */
public class SpatialResource<T, ECS> implements Resource<ECS> {
    private static final ThreadLocal<List<Object>> LIST = ThreadLocal.withInitial(ArrayList::new);
    private final SpatialStructure<T> structure;

    public SpatialResource(SpatialStructure<T> structure) { this.structure = structure; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <ECS> List<Ref<ECS>> getThreadLocalReferenceList() { List l = LIST.get(); l.clear(); return l; }

    public SpatialStructure<T> getSpatialStructure() { return structure; }
}
