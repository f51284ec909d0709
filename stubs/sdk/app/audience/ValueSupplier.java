// Stand-in for play-services-measurement's flag value supplier (not served): gives a flag's current value.
package app.audience;

interface ValueSupplier {
    Object get();
}
