package nb

interface l_2<P1, R> : cb.d_2<R> {
    /**
     * The invoke operator lets instances be called like functions taking one argument.
     */
    operator fun invoke(p1: P1): R
}
