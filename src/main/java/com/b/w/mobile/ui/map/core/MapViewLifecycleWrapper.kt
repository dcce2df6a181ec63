/*
 * Gives the map delegate its own AndroidX Lifecycle by mapping each forwarded map-view callback
 * onto a LifecycleRegistry state. An inner observer keeps a main-thread coroutine scope in step
 * with that registry. Every override is @CallSuper, so a subclass that skips super stops the state
 * and scope from following the view.
 */
package com.b.w.mobile.ui.map.core

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.navsearch.MapDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class MapViewLifecycleWrapper: MapDelegate, LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * Ties scope to the registry: ON_CREATE installs a fresh Main-dispatched scope with its own
     * Job, ON_DESTROY cancels it and clears it, and other events leave it as is.
     */
    inner class LifecycleScopeManager: LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when(event) {
                Lifecycle.Event.ON_CREATE -> scope = CoroutineScope(Dispatchers.Main + Job())

                Lifecycle.Event.ON_DESTROY -> {
                    scope?.cancel()
                    scope = null
                }

                else -> Unit

            }
        }
    }

    /**
     * Runs after lifecycleRegistry is initialized because it is declared above, so lifecycle
     * already returns the registry here; the observer starts at INITIALIZED and gets no event yet.
     */
    init {
        lifecycle.addObserver(LifecycleScopeManager())
    }

    // Coroutine scope associated with mapView lifecycle.
    private var scope: CoroutineScope? = CoroutineScope(Dispatchers.Main + Job())

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    @CallSuper
    override fun onDestroy() {
        // Reaching DESTROYED from a created state sends ON_DESTROY, so the observer may already
        // have cancelled and cleared scope; the safe call then does nothing.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        scope?.cancel()
        scope = null

    }

    @CallSuper
    override fun onPause() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    @CallSuper
    override fun onResume() {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    @CallSuper
    override fun onSaveInstanceState(savedInstanceState: Bundle?) {
        // Moves down to CREATED, so from RESUMED the registry sends ON_PAUSE then ON_STOP to
        // observers.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    @CallSuper
    override fun onStart() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    @CallSuper
    override fun onStop() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    @CallSuper
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

}
