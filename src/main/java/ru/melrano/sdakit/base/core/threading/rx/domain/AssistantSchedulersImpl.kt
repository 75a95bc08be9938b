/*
 * Supplies the assistant's dedicated RxJava schedulers. Their executors live in the companion
 * object, so every instance of this class shares the same threads. mainSchedulers just forwards
 * the injected general-purpose RxSchedulers.
 */
package ru.melrano.sdakit.base.core.threading.rx.domain

import io.reactivex.Scheduler
import io.reactivex.internal.schedulers.IoScheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Inject

internal class AssistantSchedulersImpl @Inject constructor(
    val rxSchedulers: RxSchedulers
) : AssistantSchedulers {

    override val mainSchedulers: RxSchedulers = rxSchedulers

    // Single-thread executor for storage work
    override fun storage(): Scheduler = Schedulers.from(STORAGE)

    /**
     * Each call wraps the shared single-thread KPSS executor in a new Scheduler, so work from all
     * returned schedulers runs one task at a time.
     */
    override fun kpss(): Scheduler = Schedulers.from(KPSS)

    /**
     * Returns the same Scheduler instance on every call, unlike storage() and kpss().
     */
    override fun remoteResourceMapper(): Scheduler = REMOTE_RESOURCE_MAPPER_SCHEDULER

    override fun outgoingAudio(): Scheduler = OUTGOING_AUDIO_SCHEDULER

    companion object {

        private val STORAGE: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor {
            Thread(it, "ASSISTANT_STORAGE_THREAD")
        }

        /**
         * Uses the default thread factory, so unlike STORAGE its thread gets no custom name.
         */
        private val KPSS: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

        // Pool of 2 threads
        private val REMOTE_RESOURCE_MAPPER_SCHEDULER: Scheduler =
            Schedulers.from(Executors.newScheduledThreadPool(2))

        // Dedicated IoScheduler instance, separate from Schedulers.io()
        private val OUTGOING_AUDIO_SCHEDULER = IoScheduler()
    }
}
