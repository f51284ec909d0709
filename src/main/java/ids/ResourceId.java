package ids;

/** The id that a {@code lookup.Resolver} maps to its resource; no caller reads a member of it. */
public class ResourceId {
}
