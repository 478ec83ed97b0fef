// Stand-in for the Google transport runtime's Priority.
package priority

enum class Priority { DEFAULT, HIGHEST }
