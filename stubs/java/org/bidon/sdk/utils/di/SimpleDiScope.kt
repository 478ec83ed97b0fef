// Stand-in for the Bidon SDK's dependency scope.
package org.bidon.sdk.utils.di

class SimpleDiScope
