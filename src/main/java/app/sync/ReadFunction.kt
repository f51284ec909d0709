/*
 * Named one-argument function type adding nothing beyond Function1's invoke.
 */
package app.sync

interface ReadFunction<in P, out R>: Function1<P, R>
