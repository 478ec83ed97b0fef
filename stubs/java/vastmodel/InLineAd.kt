// Stand-in for the VAST model's InLine tag: only the members this app calls.
package vastmodel

class InLineAd : AdElement()
