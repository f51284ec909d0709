package nb

interface a_2<R> : kotlin.Function<R> {
    /**
     * The invoke operator lets instances be called like functions taking no arguments.
     */
    operator fun invoke(): R
}
