package nb

interface q_2<P1, P2, P3, R> : kotlin.Function<R> {
    /**
     * This is named d rather than invoke, so instances cannot use call syntax.
     */
    fun d(p1: P1, p2: P2, p3: P3): R
}
