package zj

/** Marks a callback bound to one screen of an activity. */
interface ActivityCallback
