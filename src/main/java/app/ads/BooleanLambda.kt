package app.ads

// Callback that ignores the boolean it is given
class BooleanLambda(val variant: Int) : (Boolean) -> Unit {
    /**
     * Every variant does nothing. The four instances differ only by variant.
     */
    override fun invoke(value: Boolean): Unit = when (variant) {
        0 -> {}
        1 -> {}
        2 -> {}
        else -> {}
    }

    companion object {
        val noOpFirst = BooleanLambda(0)
        val noOpSecond = BooleanLambda(1)
        val noOpThird = BooleanLambda(2)
        val noOpFourth = BooleanLambda(3)
    }
}
