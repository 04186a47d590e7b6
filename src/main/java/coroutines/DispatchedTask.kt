package coroutines

/** A unit of work queued on an event loop. */
abstract class DispatchedTask<in T> : Runnable
