package timesync

/** A cached sync result. */
class CachedResponse
