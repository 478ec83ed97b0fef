// Stand-in for Firebase Sessions' component interface.
package sessions

interface SessionsComponent
