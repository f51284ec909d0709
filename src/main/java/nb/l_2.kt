package nb

interface l_2<P1, R> : kotlin.Function<R> {
    /**
     * The invoke operator lets instances be called like functions taking one argument.
     */
    operator fun invoke(p1: P1): R
}
