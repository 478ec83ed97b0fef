// Stand-in for the Facebook SDK's Graph response (obfuscated w_2): only used as a type here.
package com.facebook

open class w_2
