// Stand-in for protobuf's InvalidProtocolBufferException.
package com.google.protobuf

import java.io.IOException

class InvalidProtocolBufferException(message: String?) : IOException(message)
