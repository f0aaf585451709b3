package timesync

/** The device's own clock, which a sync response is read against. */
open class DeviceClock
