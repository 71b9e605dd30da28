package app.content

internal class MultiInitCollector(
    private val owner: Multi2,
) {
    /**
     * A new collector is built for each state and only forwards it.
     */
    suspend operator fun invoke(state: MultiInitializationState) {
        owner.emitInitialState(state)
    }
}
