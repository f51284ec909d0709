/*
 * Marker interface: a one-argument function with no members beyond invoke.
 */
package app.sync

interface ParamFunction<in P, out R>: Function1<P, R>
