// Stand-in for Firebase transport's TransportScheduleCallback: only the members this app calls.
package transport

interface ScheduleCallback
