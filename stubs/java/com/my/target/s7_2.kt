// Stand-in for a myTarget SDK internal (renamed by R8): only its type is used here.
package com.my.target

open class s7_2
