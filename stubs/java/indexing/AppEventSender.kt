// Stand-in for the Facebook SDK's app-event sender, used here only as a crash-guard key.
package indexing

class AppEventSender
