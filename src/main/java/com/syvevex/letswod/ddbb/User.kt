package com.syvevex.letswod.ddbb

/**
 * One entry under "users" in the realtime database; the database fills it by field name.
 */
class User {
    /**
     * Mutable and defaulted to null, so the object can be built with no arguments and filled in by
     * field name. It stays null when the entry has no referred_by.
     */
    var referred_by: String? = null
}
