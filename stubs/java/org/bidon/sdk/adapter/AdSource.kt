// Stand-in for the Bidon SDK's AdSource: only the members this app calls.
package org.bidon.sdk.adapter

interface AdSource {
    interface Banner : AdSource
}
