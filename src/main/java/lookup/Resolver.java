package lookup;

import ids.ResourceId;

/**
 * Resolves a resource for a resource id.
 *
 */
public interface Resolver {
    /**
     * Maps one ResourceId to its Resource; each implementation decides what the lookup returns.
     */
    public Resource resolve(ResourceId resourceId);
}
