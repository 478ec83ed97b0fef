// Stand-in for the BidMachine SDK's Rendering protobuf enums: only the types this app names.
package io.bidmachine.protobuf.rendering

class Rendering private constructor() {
    class Phase private constructor() {
        class Event private constructor() {
            class Task private constructor() {
                enum class TaskName
            }

            enum class EventName
        }

        class ViewComponent private constructor() {
            enum class ViewComponentType
        }
    }

    class Image private constructor() {
        enum class ScaleType
    }
}
