// Stand-in for a result payload handed to a result listener: only the members this app calls.
package data

class ResultData
