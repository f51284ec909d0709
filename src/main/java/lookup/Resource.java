package lookup;

/** What a {@link Resolver} returns for a resource id; no caller reads a member of it. */
public class Resource {
}
