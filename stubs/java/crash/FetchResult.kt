// Stand-in for Crashlytics' settings fetch result: only the members this app calls.
package crash

class FetchResult
