// Stand-in for the service type a bundled SDK's Dagger module provides: the app only checks and hands it on.
package services

interface ProvidedService
