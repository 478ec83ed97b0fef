// Stand-in for Firebase Sessions' application info: only the members this app calls.
package services

interface ServiceInfo
