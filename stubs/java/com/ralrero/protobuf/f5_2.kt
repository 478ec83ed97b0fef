// Stand-in for a protobuf runtime marker interface (obfuscated f5_2).
package com.ralrero.protobuf

interface f5_2
