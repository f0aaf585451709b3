package util

/** The review screens' name for helpers.ImageDefaults. */
typealias ImageDefaults = helpers.ImageDefaults
