package app.content

internal class SynchronizerStatePublisher(
    private val synchronizer: ContentSynchronizer,
) {
    /**
     * A new publisher is built for each state and only forwards it.
     */
    suspend operator fun invoke(state: SynchronizerState) {
        synchronizer.publishState(state)
    }
}
