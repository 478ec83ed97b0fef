// Stand-in for kotlin's SuspendLambda under the name one caller gives it; the same class as ps.i.
package ps

typealias SuspendLambdaBase = i
