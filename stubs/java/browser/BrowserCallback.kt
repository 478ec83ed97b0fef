// Stand-in for the MRAID library's browser-open callback: only the members this app calls.
package browser

interface BrowserCallback
