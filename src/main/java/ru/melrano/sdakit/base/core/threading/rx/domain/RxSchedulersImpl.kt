/*
 * Maps the general scheduler roles to the RxJava and RxAndroid defaults, and builds single-thread
 * schedulers on request.
 */
package ru.melrano.sdakit.base.core.threading.rx.domain

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Inject

internal class RxSchedulersImpl @Inject constructor(
) : RxSchedulers {

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun io(): Scheduler = Schedulers.io()

    override fun computation(): Scheduler = Schedulers.computation()

    override fun createSingleThreadScheduler(threadName: String): Scheduler {
        // Kotlin assert runs only when JVM assertions are enabled, so a blank name otherwise goes
        // through unchecked.
        assert(threadName.isNotBlank())
        // Each call creates a new executor with its own named thread.
        return Schedulers.from(
            Executors.newSingleThreadScheduledExecutor {
                Thread(it, threadName)
            }
        )
    }

    override fun timeout(): Scheduler = Schedulers.from(TIMEOUT)

    companion object {
        // Held in the companion object, so all timeout() schedulers share one thread.
        private val TIMEOUT: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    }
}
