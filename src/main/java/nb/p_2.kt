package nb

interface p_2<P1, P2, R> : kotlin.Function<R> {
    /**
     * The invoke operator lets instances be called like functions taking two arguments.
     */
    operator fun invoke(p1: P1, p2: P2): R
}
